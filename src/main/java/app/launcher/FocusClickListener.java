package app.launcher;

import android.view.View;
import android.widget.EditText;

import com.nordalin.android.systemmoncon.HomeFragment;

/**
 * Turns gaining focus into a click, so a field reached by keyboard opens the same handler as a
 * tap. Every index behaves the same way.
 */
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
                int i2 = HomeFragment.DataQuotaFragment.defaultIndex;
                // Losing focus does nothing. Only a focus gain triggers the click.
                if (hasFocus) {
                    this.editText.callOnClick();
                }
                return;
            case 1:
                i2 = HomeFragment.DataQuotaFragment.defaultIndex;
                if (hasFocus) {
                    this.editText.callOnClick();
                }
                return;
            case 2:
                i2 = HomeFragment.DataQuotaFragment.defaultIndex;
                if (hasFocus) {
                    this.editText.callOnClick();
                }
                return;
            default:
                i2 = HomeFragment.DataQuotaFragment.defaultIndex;
                if (hasFocus) {
                    this.editText.callOnClick();
                    return;
                }
                return;
        }
    }
}
