// Stand-in for the search dialog library's SearchResultListener, which no registry here serves:
// written from cajaActivity's use alone. Told which item was tapped.
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
