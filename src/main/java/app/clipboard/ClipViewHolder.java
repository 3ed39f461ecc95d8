/*
 * Holds one inflated clip row; its own itemView field holds the same view as the base class field.
 */
package app.clipboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClipViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public ClipViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
