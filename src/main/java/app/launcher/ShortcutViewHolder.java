/*
 * Holds one inflated shortcut row and exposes it to ShortcutsAdapter through the view field.
 */
package app.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ShortcutViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public ShortcutViewHolder(View view2) {
        super(view2);
        this.view = view2;
    }
}
