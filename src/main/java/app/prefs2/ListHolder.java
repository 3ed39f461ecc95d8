package app.prefs2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.q2_2;

import app.menu.MenuBuilder;
import app.menu.MenuPopupHelper;
import app.popup.PopupMenu2;

public final class ListHolder extends BasePrefHolder implements View.OnClickListener, q2_2, DialogInterface.OnClickListener {
    public final ListPref pref4;
    public PopupMenu2 popup;

    public ListHolder(ListPref pref, Context ctx, LinearLayout root) {
        this.pref4 = pref;
        super(pref, ctx, root);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ListPref pref = this.pref4;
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
        PopupMenu2 popup = this.popup;
        // The popup is built on the first click and reused, so labels changed later are not
        // reflected.
        if (popup == null) {
            this.popup = new PopupMenu2(this.context, this.view);

            // Each item carries its own index as an extra keyed by its label.
            for (int index = 0; index < pref.labels.length; ++index) {
                Intent intent = new Intent((String) pref.labels[index]);
                intent.putExtra((String) pref.labels[index], index);
                ((MenuBuilder) this.popup.menu).a(0, 0, 0, pref.labels[index]).g = intent;
            }

            this.popup.listener = (q2_2) this;
        }

        MenuPopupHelper helper = (MenuPopupHelper) this.popup.popupHelper;
        boolean shown = false;
        // A popup that is already showing counts as shown. Otherwise it is shown only when an
        // anchor is present, and without one this throws.
        if (!helper.b()) {
            if (helper.f != null) {
                helper.d(0, 0, false, false);
                shown = true;
            }
        } else {
            shown = true;
        }

        if (!shown) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Reads the index back using the title as key. Each item has its own intent, so duplicate
        // labels still keep their own index. A missing extra gives 0.
        int selected = item.getIntent().getIntExtra((String) item.getTitle(), 0);
        ListPref pref = this.pref4;
        pref.selected = selected;
        if (pref.listener != null) {
            pref.poster.post(pref.changeRunnable);
        }

        MenuPopupHelper helper = (MenuPopupHelper) this.popup.popupHelper;
        boolean showing = helper.b();
        // Dismisses the popup only if it is still showing.
        if (showing) {
            helper.j.dismiss();
        }

        return true;
    }
}
