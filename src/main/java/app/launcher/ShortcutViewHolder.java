package app.launcher;

import android.view.View;

import r1.c1_2;

/**
 * Row holder for ShortcutsAdapter; f reads view to find its children.
 */
public final class ShortcutViewHolder extends c1_2 {
    public final View view;

    public ShortcutViewHolder(View view2) {
        super(view2);
        this.view = view2;
    }
}
