package app.prefs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The views of one settings row. build() inflates the row into the group's layout, finds its views
 * and binds them from the pref; it runs after construction, once the subclass has its fields.
 */
public abstract class PrefHolder {
    public final Context context;
    public final LinearLayout root;
    public View view;

    public PrefHolder(PrefBase pref, Context context, LinearLayout root) {
        this.context = context;
        this.root = root;
    }

    public abstract View createView(LayoutInflater inflater, LinearLayout inflateParent);

    public abstract void findViews(View view);

    public abstract void bind();

    public final View build() {
        view = createView(LayoutInflater.from(context), root);
        findViews(view);
        bind();
        return view;
    }
}
