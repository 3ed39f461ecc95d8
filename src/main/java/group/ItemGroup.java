package group;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefBase;
import app.prefs.PrefHolder;

/**
 * A section of settings rows, shown as one block of a SettingsRecycler. Rows added after the
 * section is shown are built at once.
 */
public final class ItemGroup {
    public final int kind;
    public final List<PrefBase> items = new ArrayList<>();
    public LinearLayout layout;

    public ItemGroup(int kind) {
        this.kind = kind;
    }

    public final void addItem(PrefBase item) {
        items.add(item);
        if (layout != null) {
            addRow(item);
        }
    }

    /** Builds the section's layout and the rows added so far. */
    public final LinearLayout createView(Context context) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (PrefBase item : items) {
            addRow(item);
        }
        return layout;
    }

    private void addRow(PrefBase item) {
        PrefHolder holder = item.createHolder(layout.getContext(), layout);
        layout.addView(holder.build());
        item.holder = holder;
        item.setItemEnabled(item.itemEnabled);
    }
}
