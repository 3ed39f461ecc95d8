/*
 * Deletes one shortcut when its delete icon is clicked. It removes the entry at the captured
 * position from the adapter's shared list, then asks the owning ShortcutsFragment to refresh with
 * false.
 */
package app.launcher;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutDeleteListener implements View.OnClickListener {
    public final int position;
    public final ShortcutsAdapter shortcutsAdapter;

    public ShortcutDeleteListener(ShortcutsAdapter shortcutsAdapter2, int i) {
        this.shortcutsAdapter = shortcutsAdapter2;
        this.position = i;
    }

    @Override
    public final void onClick(View it) {
        ShortcutsAdapter adapter = shortcutsAdapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // List.remove(int) removes by index, so every later entry shifts down by one.
        adapter.shortcuts.remove(position);
        adapter.shortcutsFragment.refresh(false);
    }
}
