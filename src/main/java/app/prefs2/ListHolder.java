/*
 * Lets the user choose one label of a ListPref. A row click opens a popup menu of pref.labels. Two
 * paths then set pref.selected: onMenuItemClick for the popup, and onClick(DialogInterface) for a
 * dialog that registers this holder. Either path posts changeRunnable only when a listener is set;
 * neither path updates the summary.
 */
package app.prefs2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;

public final class ListHolder extends BasePrefHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, DialogInterface.OnClickListener {
    public final ListPref pref4;
    public PopupMenu popup;

    public ListHolder(ListPref pref, Context ctx, LinearLayout root) {
        super(pref, ctx, root);
        this.pref4 = pref;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ListPref pref = this.pref4;
        // which is taken directly as the chosen index, so selected only matches labels if the
        // dialog lists its items in the same order.
        pref.selected = which;
        if (pref.listener != null) {
            pref.poster.post(pref.changeRunnable);
        }

        dialog.dismiss();
    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ListPref pref = this.pref4;
        PopupMenu popup = this.popup;
        // The popup is built on the first click and reused afterwards, so labels changed after
        // that click are not shown.
        if (popup == null) {
            this.popup = new PopupMenu(this.context, this.view);

            // Each item carries its own index as an extra keyed by its label.
            for (int index = 0; index < pref.labels.length; ++index) {
                // Each label is cast to String, so it must be a String instance rather than some
                // other CharSequence.
                Intent intent = new Intent((String) pref.labels[index]);
                intent.putExtra((String) pref.labels[index], index);
                this.popup.getMenu().add(0, 0, 0, pref.labels[index]).setIntent(intent);
            }

            this.popup.setOnMenuItemClickListener(this);
        }

        this.popup.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The index is read back using the item's title as the extra key. For example, choosing
        // "B" from labels A, B, C yields 1. A missing extra falls back to 0.
        int selected = item.getIntent().getIntExtra((String) item.getTitle(), 0);
        ListPref pref = this.pref4;
        pref.selected = selected;
        if (pref.listener != null) {
            pref.poster.post(pref.changeRunnable);
        }

        this.popup.dismiss();

        return true;
    }
}
