/*
 * Keeps the toolbar's remove-ads menu item and the ad banner in line with the purchase state of
 * the activity's BillingManager. It first walks the billing product details. When a product id
 * matches the fixed id and an Analytics selection equals "1", the menu item is enabled and shown.
 * If a purchase is then reported, the item is removed from the menu and the banner's ad is torn
 * down and hidden. Any NullPointerException along the way is reported instead of thrown.
 */
package app.launcher;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import ads.AdBanner;
import analytics.Analytics;
import app.billing.BillingManager;
import app.log.Logs;
import com.nordalin.android.systemmoncon.MainActivity;
import com.nordalin.android.systemmoncon.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import app.common.ui.SharedUtils;

public final class RemoveAdsHelper {
    public final MainActivity activity;

    public RemoveAdsHelper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void updateRemoveAdsState() {
        Logs shared = Logs.INSTANCE;
        final MainActivity mainActivity = this.activity;
        try {
            // The billing manager and toolbar are late-initialised properties. Reading one before
            // it is set throws an UninitializedPropertyAccessException, which the
            // NullPointerException handlers below do not catch.
            final BillingManager billingManager = mainActivity.igGooglePlay;
            if (billingManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("igGooglePlay");
                throw null;
            }
            Iterable products = billingManager.productDetails;
            // A null product list goes straight on to the purchase check.
            if (products != null) {
                Iterator productIterator = products.iterator();
                while (productIterator.hasNext()) {
                    v2.l_2 productDetails = (v2.l_2) productIterator.next();
                    String productId = productDetails.c;
                    // The hash comparison rejects most ids quickly, before the full string
                    // comparison; products that don't match are skipped.
                    if (productId.hashCode() != -1636307030 || !productId.equals("1656780b1783d685959ba0828d26bc79")) {
                        continue;
                    }
                    boolean enabled = Analytics.enabled;
                    // The split on "|" has no limit, so "0|1" gives ["0", "1"] and the second
                    // entry matches.
                    Iterable selections = (Iterable) StringsKt.split(Analytics.getSelections(), new String[]{"|"}, false, 0);
                    Iterator selectionIterator = selections.iterator();
                    // The menu item is shown when any selection equals "1"
                    boolean anySelected = false;
                    while (selectionIterator.hasNext()) {
                        if (Intrinsics.areEqual((String) selectionIterator.next(), "1")) {
                            anySelected = true;
                            break;
                        }
                    }
                    if (anySelected) {
                        Toolbar toolbar = mainActivity.toolbar;
                        if (toolbar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                            throw null;
                        }
                        final MenuItem removeAdsItem = toolbar.getMenu().findItem(R.id.action_remove_ads);
                        removeAdsItem.setEnabled(true);
                        removeAdsItem.setVisible(true);
                    }
                }
            }
            BillingManager billingManager2 = mainActivity.igGooglePlay;
            if (billingManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("igGooglePlay");
                throw null;
            }
            // Without a purchase the method stops here. The menu item keeps the state set above
            // and the banner is left untouched.
            if (!billingManager2.isPurchased()) {
                shared.logMessage("Remove ads not yet purchased!");
                return;
            }
            Toolbar toolbar2 = mainActivity.toolbar;
            if (toolbar2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
            final Toolbar menuToolbar = toolbar2;
            // Once the purchase is reported, the item is removed from the menu entirely, not just
            // hidden.
            menuToolbar.getMenu().removeItem(R.id.action_remove_ads);
            AdBanner adsController = mainActivity.adsController;
            // The teardown below sets adsController to null, so a later call after purchase skips
            // this block.
            if (adsController != null) {
                final AdBanner banner = adsController;
                k3.k_2 ad = banner.ad;
                try {
                    ad.c();
                    ad.a();
                    // 8 is View.GONE, so the container no longer takes up any layout space.
                    banner.container.setVisibility(8);
                    mainActivity.adsController = null;
                } catch (NullPointerException e) {
                    shared.reportError(e);
                }
            }
        } catch (NullPointerException e2) {
            shared.reportError(e2);
        }
    }
}
