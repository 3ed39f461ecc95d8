package app.launcher;

import android.view.View;

import app.shortcuts.ShortcutsFragment;

/**
 * Holds an adapter, its fragment and a row view together. It has no behaviour of its own.
 */
public final class ViewTarget {
	public final ShortcutsAdapter adapter;
	public final View view;
	public final ShortcutsFragment owner;

	public ViewTarget(ShortcutsAdapter shortcutsAdapter, View view) {
		this.adapter = shortcutsAdapter;
		this.view = view;
		this.owner = shortcutsAdapter.shortcutsFragment;
	}
}
