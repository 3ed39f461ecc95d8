package app.prefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One row of the settings kit (app.prefs2). Its holder is built when the row's group is shown;
 * changes are posted to the main thread through poster, and the row can be greyed out.
 */
public abstract class PrefBase {
    public PrefHolder holder;
    public final Handler poster = new Handler(Looper.getMainLooper());
    /** Free slot for the owner, e.g. the request code of a gesture button. */
    public Object tag;
    public boolean itemEnabled = true;

    public abstract PrefHolder createHolder(Context ctx, LinearLayout root);

    public final boolean hasHolder() {
        return holder != null;
    }

    /** Enables or greys out the row; a row built later starts in this state. */
    public final void setItemEnabled(boolean enabled) {
        itemEnabled = enabled;
        if (hasHolder()) {
            setEnabled(holder.view, enabled);
            holder.view.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
