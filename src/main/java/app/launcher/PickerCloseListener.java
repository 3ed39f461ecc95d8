package app.launcher;

import android.view.View;

/**
 * The action picker's toolbar navigation: closes the picker. A single-select picker closed this
 * way returns no action.
 */
public final class PickerCloseListener implements View.OnClickListener {
    public final SystemActionFragment fragment;

    public PickerCloseListener(SystemActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requireActivity().finish();
    }
}
