/*
 * Row without a key whose holder depends on kind. Kind 0 gives a CustomHolder, which expects an
 * ActionCallback value; every other kind gives a HeadingHolder, which expects a String. A null
 * value is accepted by both.
 */
package app.prefs2;

import android.content.Context;
import android.widget.LinearLayout;

import app.prefs.PrefBase;
import app.prefs.PrefHolder;

public final class PrefItem extends PrefBase {
    public final int kind;
    public final Object value;

    public PrefItem(Object value, int type) {
        super();
        this.kind = type;
        this.value = value;
    }

    @Override
    public final PrefHolder createHolder(Context ctx, LinearLayout root) {
        switch (this.kind) {
            case 0:
                return (PrefHolder)(new CustomHolder(this, ctx, root));
            default:
                return (PrefHolder)(new HeadingHolder(this, ctx, root));
        }
    }
}
