package app.launcher;

import android.view.View;

/**
 * Holds an adapter and a view together. It has no behaviour of its own.
 */
public final class ViewTarget {
	public final ShortcutsAdapter adapter;
	public final View view;

	public ViewTarget(ShortcutsAdapter shortcutsAdapter, View view) {
		this.adapter = shortcutsAdapter;
		this.view = view;
	}
}
