/*
 * Shows a PrefItem whose kind is not 0 as a section heading. findViews caches the heading
 * TextView, and bind copies the item's value into it.
 */
package app.prefs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.android.systemmoncon.R;

import app.prefs.PrefHolder;

public final class HeadingHolder extends PrefHolder {
    public final PrefItem item;
    public TextView textView;

    public HeadingHolder(PrefItem prefItem, Context ctx, LinearLayout rootView) {
        super(prefItem, ctx, rootView);
        this.item = prefItem;
    }

    @Override
    public final void bind() {
        // value must be a String or null. With null, the text view keeps whatever text the layout
        // gave it.
        String heading = (String) this.item.value;
        if (heading != null) {
            this.textView.setText(heading);
        }

    }

    @Override
    public final void findViews(View view) {
        this.textView = (TextView) view.findViewById(R.id.igview_heading);
    }

    @Override
    public final View createView(LayoutInflater inflater, LinearLayout inflateParent) {
        return inflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_heading, inflateParent, false);
    }
}
