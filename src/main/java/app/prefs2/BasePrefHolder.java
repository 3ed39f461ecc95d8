/*
 * Binds a BasePref to a title-and-summary row. createView inflates the layout, findViews caches
 * its icon, title and summary views, and bind fills them from the pref. findViews must run before
 * bind or updateSummary, because both read the cached views. The subclasses here extend findViews
 * and bind, and each calls super first.
 */
package app.prefs2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.android.systemmoncon.R;

import app.prefs.PrefHolder;

public abstract class BasePrefHolder extends PrefHolder {
    public TextView title;
    public final BasePref pref;
    public TextView summary;
    public ImageView icon;

    public BasePrefHolder(BasePref pref, Context ctx, LinearLayout root) {
        super(pref, ctx, root);
        this.pref = pref;
    }

    @Override
    public void bind() {
        TextView title = this.title;
        BasePref pref = this.pref;
        // The pref's key doubles as the visible title text.
        title.setText(pref.key);
        this.updateSummary();
        // The icon view is always hidden.
        this.icon.setVisibility(View.GONE);
        this.icon.setVisibility(View.GONE);
    }

    @Override
    public void findViews(View view) {
        this.icon = (ImageView) view.findViewById(R.id.igview_icon);
        this.title = (TextView) view.findViewById(R.id.igview_title);
        this.summary = (TextView) view.findViewById(R.id.igview_summery);
    }

    @Override
    public View createView(LayoutInflater inflater, LinearLayout inflateParent) {
        return inflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_title_summery, inflateParent, false);
    }

    /**
     * Called from bind and from BasePref.setSummary. A null summary hides the view; otherwise the
     * text is parsed as HTML, so tags in it are rendered rather than shown literally.
     */
    public final void updateSummary() {
        BasePref pref = this.pref;
        if (pref.summary != null) {
            this.summary.setVisibility(View.VISIBLE);
            this.summary.setText(Html.fromHtml(pref.summary));
        } else {
            this.summary.setVisibility(View.GONE);
        }
    }
}
