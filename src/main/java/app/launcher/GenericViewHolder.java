/*
 * Keeps a single row view, of no particular kind, available to an adapter through its view field.
 */
package app.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GenericViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public GenericViewHolder(View view2) {
        super(view2);
        this.view = view2;
    }
}
