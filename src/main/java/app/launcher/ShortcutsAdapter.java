/*
 * Binds a list of LaunchShortcutAction entries to rows that each show an icon, a name and a delete
 * button. The list and the ShortcutsFragment are held by reference. ShortcutDeleteListener edits
 * this same list and then asks the fragment to refresh. The adapter itself never copies or
 * reorders the list.
 */
package app.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalin.android.systemmoncon.R;

import java.util.ArrayList;
import java.util.List;

import app.shortcuts.ShortcutsFragment;
import com.nordalin.android.bin.actions.LaunchShortcutAction;
import kotlin.jvm.internal.Intrinsics;
import util.IconLoader;

public final class ShortcutsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List shortcuts;
    public final ShortcutsFragment shortcutsFragment;

    /**
     * Both arguments must be non-null. The list is stored as given, so changes the caller makes to
     * it later show up in getItemCount and in binding.
     */
    public ShortcutsAdapter(ArrayList arrayList, ShortcutsFragment shortcutsFragment2) {
        Intrinsics.checkNotNullParameter(arrayList, "launchShortcutActions");
        Intrinsics.checkNotNullParameter(shortcutsFragment2, "shortcutsFragment");
        this.shortcuts = arrayList;
        this.shortcutsFragment = shortcutsFragment2;
    }

    @Override
    public final int getItemCount() {
        return this.shortcuts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortcutViewHolder shortcutHolder = (ShortcutViewHolder) holder;
        LaunchShortcutAction shortcut = (LaunchShortcutAction) this.shortcuts.get(position);
        // The icon drawable is resolved from the row's context together with the shortcut.
        View itemView = shortcutHolder.view;
        ((ImageView) itemView.findViewById(R.id.icon)).setImageDrawable(IconLoader.loadIcon(itemView.getContext(), shortcut));
        TextView nameView = (TextView) itemView.findViewById(R.id.name);
        String name = shortcut.name;
        // A shortcut whose name was never set throws here, so every shortcut in the list needs a
        // name before it is bound. Each bind also attaches a new delete listener that holds this
        // row's current position.
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }
        nameView.setText(name);
        ((ImageView) itemView.findViewById(R.id.delete)).setOnClickListener(new ShortcutDeleteListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.systemmonitor_system_action_shortcut_view, parent, false);
        return new ShortcutViewHolder(view);
    }

    /** Re-binds the rows to the live list (DeferredCleanupJob runs it once). */
    public final void cleanup() {
        // notifyDataSetChanged rebinds every visible row. After a removal, this gives each delete
        // listener the row's new position.
        notifyDataSetChanged();
    }
}
