/*
 * Turns a view gaining focus into a click on the stored EditText, so focusing the field runs the
 * same handler as tapping it. Every index behaves the same, and losing focus does nothing.
 */
package app.launcher;

import android.view.View;
import android.widget.EditText;

public final class FocusClickListener implements View.OnFocusChangeListener {
	public final EditText editText;
    public final int index;

    public FocusClickListener(EditText editText, int index) {
        this.index = index;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.index) {
            case 0:
                if (hasFocus) {
                    // callOnClick only runs the attached OnClickListener and does nothing if none
                    // is set. The view argument is ignored.
                    this.editText.callOnClick();
                }
                return;
            case 1:
                if (hasFocus) {
                    this.editText.callOnClick();
                }
                return;
            case 2:
                if (hasFocus) {
                    this.editText.callOnClick();
                }
                return;
            default:
                if (hasFocus) {
                    this.editText.callOnClick();
                    return;
                }
                return;
        }
    }
}
