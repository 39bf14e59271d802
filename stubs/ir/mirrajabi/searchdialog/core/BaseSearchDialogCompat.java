// Stand-in for the search dialog library's BaseSearchDialogCompat, which no registry here
// serves: written from cajaActivity's use alone. A plain Dialog (show, dismiss).
package ir.mirrajabi.searchdialog.core;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseSearchDialogCompat extends Dialog {
    public BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
