package app.clipboard;

import android.view.View;

import r1.c1_2;

/**
 * Keeps the inflated view in its own field for binding.
 */
public final class ClipViewHolder extends c1_2 {
    public final View itemView;

    public ClipViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
