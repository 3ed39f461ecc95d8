package app.launcher;

import android.view.View;

import r1.c1_2;

/**
 * Keeps the inflated row view for binding code to read.
 */
public final class ActionItemViewHolder extends c1_2 {
    public final View view;

    public ActionItemViewHolder(View view2) {
        super(view2);
        this.view = view2;
    }
}
