package app.core;

import android.view.View;

/**
 * A dialog's button result: the clicked view, the button's code (1 confirm, 0 cancel, or a
 * dialog's own code) and the dialog itself.
 */
public interface DialogCallback<D> {
    void onResult(View view, int which, D dialog);
}
