// Stand-in for cardview's package-private CardViewDelegate (shrunk to q2.d_2, a name the shrinker also
// gave Play Billing's product builder): f = the card background, g = the CardView, h = setShadowPadding.
package n;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

public final class CardViewDelegate {
    public Drawable f;
    public CardView g;

    public void h(int left, int top, int right, int bottom) {
        g.setPadding(left, top, right, bottom);
    }
}
