/*
 * Makes a whole ButtonPref row clickable. A click hands the pref's changeRunnable to its poster,
 * but only when a listener is set.
 */
package app.prefs2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class ButtonHolder extends BasePrefHolder implements View.OnClickListener {
    public final ButtonPref pref5;

    public ButtonHolder(ButtonPref pref, Context ctx, LinearLayout root) {
        super(pref, ctx, root);
        this.pref5 = pref;
    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, a click does nothing at all.
        if (this.pref5.listener != null) {
            this.pref5.poster.post(this.pref5.changeRunnable);
        }

    }
}
