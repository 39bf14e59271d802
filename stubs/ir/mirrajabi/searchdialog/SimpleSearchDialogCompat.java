// Stand-in for the search dialog library's SimpleSearchDialogCompat, which no registry here
// serves: written from cajaActivity's use alone. A dialog built in code: a text field that
// filters the items by title (case-insensitive contains) and a list whose tapped item goes to
// the listener, with its position in the list as shown.
package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat {
    private final List<T> items;
    private final List<T> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    /** The fourth argument is not used (the app passes null). */
    public SimpleSearchDialogCompat(Context context, String title, String hint, Object unused,
                                    List<T> items, final SearchResultListener<T> listener) {
        super(context);
        this.items = items;
        setTitle(title);

        EditText search = new EditText(context);
        search.setHint(hint);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onSelected(SimpleSearchDialogCompat.this, shown.get(position), position);
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        setContentView(layout);
        filter("");
    }

    private void filter(String text) {
        String query = text.toLowerCase(Locale.getDefault());
        shown.clear();
        adapter.clear();
        for (T item : items) {
            if (item.getTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                shown.add(item);
                adapter.add(item.getTitle());
            }
        }
    }
}
