/*
 * Closes a dialog when one of its buttons is pressed. Action 0 only dismisses the dialog. Any
 * other action first reads a static value from the FAB-click fragment class and then dismisses the
 * dialog as well.
 */
package app.clipboard;

import android.content.DialogInterface;

import com.nordalin.android.systemmoncon.components.clipboardmanager.ClipboardManagerActivity;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every branch ends by dismissing the dialog, so the action value never stops the dialog
        // from closing.
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            default:
                int initialValue = ClipboardManagerActivity.ClipsFragmentFabClick.initialValue;
                dialog.dismiss();
                return;
        }
    }
}
