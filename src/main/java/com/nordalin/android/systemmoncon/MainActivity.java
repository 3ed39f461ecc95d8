/*
 * Runs the app's main screen: a toolbar and drawer bound to one NavController, drawer items that
 * either start external intents (browser, mail, store listing, share sheet) or navigate, and an
 * options menu that shows consent privacy options or starts the in-app purchase that removes ads.
 * onCreate must run before the other callbacks, because it sets appBarConfiguration, which
 * onSupportNavigateUp reads, and igGooglePlay, which the remove-ads item reads. The purchase path
 * finds the matching product, checks and builds launch parameters and a Bundle of extras, and
 * waits at most 5000 ms for the request. Failures go to the billing client's logger and its
 * handler. When an ad controller is set, it is paused, resumed and destroyed along with the
 * activity.
 */
package com.nordalin.android.systemmoncon;

import a7.k1_2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.ads.AdsController;
import analytics.Analytics;
import app.billing.BillingManager;
import app.callbacks.ConsentCallback;
import app.log.Logs;
import app.consent.ConsentManager;
import app.helpers.UpdateCheckCallback;
import app.launcher.RemoveAdsHelper;
import app.launcher.ResultStatusListener;
import app.launcher.StableKeyHolder;
import app.mail.EmailHelper;
import app.tasks.AppUpdateChecker;

import base.BaseActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.common.ui.SharedUtils;

/**
 * Main screen: sets up the toolbar, the navigation drawer, billing for ad removal, ad consent and
 * the update check. It is registered as the drawer's item listener in onCreate, so drawer taps
 * arrive in onNavigationItemSelected.
 */
public final class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Is null until onCreate builds it with nav_home as the only top-level destination and the
     * drawer as the openable layout; onSupportNavigateUp passes it to NavigationUI.navigateUp.
     */
    public AppBarConfiguration appBarConfiguration;
    public Toolbar toolbar;
    /**
     * Created in onCreate around removeAdsHelper; the remove-ads menu item reads its
     * productDetails, billingClient and activity fields, so it must exist before that item can be
     * handled.
     */
    public BillingManager igGooglePlay;
    /**
     * May be null: onPause, onResume and onDestroy each read it into a local and check it before
     * calling its manager.
     */
    public AdsController adsController;
    /**
     * Stays null until the first onResume; later resumes find it set and build no new checker, so
     * there is one checker per activity instance.
     */
    public AppUpdateChecker appUpdateChecker;
    /**
     * Built with the activity itself at construction time and handed to BillingManager in
     * onCreate.
     */
    public final RemoveAdsHelper removeAdsHelper = new RemoveAdsHelper(this);

    /**
     * Receives taps on drawer items. Known items launch intents and return true. Other items go to
     * navigation through NavigationUI.onNavDestinationSelected, and the drawer closes only when that
     * call returns true.
     */
    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Each handled case ends in break and reaches the final return true; only the default
        // branch can return false.
        switch (menuItem.getItemId()) {
            case R.id.nav_blog:
                // ensureInitialized runs before getConfig is read; a value stored under the key
                // wins over the fallback URL given as the second argument. The policy link and
                // both social links follow the same pattern with their own keys.
                Analytics.ensureInitialized();
                String string = Analytics.getConfig().getString("website", "http://app.example/how-to");
                Intent intent = new Intent("android.intent.action.VIEW");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; the same flag is added to each
                // intent this method builds with new Intent.
                intent.addFlags(268435456);
                intent.setData(Uri.parse(string));
                startActivity(intent);
                break;
            case R.id.nav_email_bug:
                // The subject resource takes the app name as its format argument, so the mail
                // subject carries the app's displayed name.
                String string2 = getString(R.string.drawer_email_bug_subject, getString(R.string.app_name));
                // trimIndent drops the blank first and last lines and the shared leading
                // indentation. The body therefore begins with Device info: and puts brand, model
                // and SDK level on their own lines. On an API 33 device the fourth line reads SDK:
                // 33, followed by an empty line and Having issue as...
                EmailHelper.sendEmail(this, string2, StringsKt.trimIndent("\n                        Device info:\n                        Brand: " + Build.BRAND + "\n                        Model: " + Build.MODEL + "\n                        SDK: " + Build.VERSION.SDK_INT + "\n                        \n                        Having issue as...\n                        \n                    "));
                break;
            case R.id.nav_email_others:
                String string3 = getString(R.string.drawer_email_others_subject, getString(R.string.app_name));
                // The other-topics and suggestion mails differ only in their subject resource;
                // both send an empty body.
                EmailHelper.sendEmail(this, string3, "");
                break;
            case R.id.nav_email_suggest:
                String string4 = getString(R.string.drawer_email_suggest_subject, getString(R.string.app_name));
                EmailHelper.sendEmail(this, string4, "");
                break;
            case R.id.nav_facebook:
                Analytics.ensureInitialized();
                String string5 = Analytics.getConfig().getString("facebook", "https://www.facebook.com/exampledeveloper");
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.addFlags(268435456);
                intent2.setData(Uri.parse(string5));
                startActivity(intent2);
                break;
            case R.id.nav_policy:
                Analytics.ensureInitialized();
                String string6 = Analytics.getConfig().getString("policy", "http://app.example/privacy-policy");
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.addFlags(268435456);
                intent3.setData(Uri.parse(string6));
                startActivity(intent3);
                break;
            case R.id.nav_rate:
                // The application context's package name identifies this app's own listing in both
                // the store URI and the web fallback below.
                String packageName = getApplicationContext().getPackageName();
                try {
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.addFlags(268435456);
                    // The market: scheme needs an app that handles it. If startActivity throws any
                    // exception, the catch retries with the https listing for the same package.
                    intent4.setData(Uri.parse("market://details?id=" + packageName));
                    startActivity(intent4);
                    break;
                } catch (Exception unused4) {
                    Intent intent5 = new Intent("android.intent.action.VIEW");
                    intent5.addFlags(268435456);
                    intent5.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    startActivity(intent5);
                    break;
                }
            case R.id.nav_share:
                String string7 = getString(R.string.app_name);
                // Shares the https store listing of this package, with the app name as the subject
                // extra.
                String str = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent6 = new Intent("android.intent.action.SEND");
                intent6.addFlags(268435456);
                intent6.setType("text/plain");
                intent6.putExtra("android.intent.extra.SUBJECT", string7);
                intent6.putExtra("android.intent.extra.TEXT", str);
                try {
                    // A null title leaves the chooser title to the system. When no app can receive
                    // text/plain, ActivityNotFoundException leads to a long toast, since 1 is
                    // Toast.LENGTH_LONG.
                    startActivity(Intent.createChooser(intent6, null));
                    break;
                } catch (ActivityNotFoundException unused5) {
                    Toast.makeText(this, "There are no apps available to share!", 1).show();
                    break;
                }
            case R.id.nav_twitter:
                Analytics.ensureInitialized();
                String string8 = Analytics.getConfig().getString("twitter", "https://twitter.com/exampledeveloper");
                Intent intent7 = new Intent("android.intent.action.VIEW");
                intent7.addFlags(268435456);
                intent7.setData(Uri.parse(string8));
                startActivity(intent7);
                break;
            default:
                View findViewById = findViewById(R.id.drawer_layout);
                DrawerLayout drawerLayout = (DrawerLayout) findViewById;
                View findViewById2 = findViewById(R.id.nav_view);
                NavigationView navigationView = (NavigationView) findViewById2;
                // onNavDestinationSelected navigates when the item id matches a destination in the
                // graph. Returning false tells NavigationView the tap was not handled, so the item
                // is not shown as selected. The handled cases above return true and are shown as
                // selected.
                if (NavigationUI.onNavDestinationSelected(menuItem, Navigation.findNavController(this, R.id.nav_host_fragment))) {
                    drawerLayout.closeDrawer(navigationView, true);
                    return true;
                }
                return false;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The lookups below expect this layout to supply the toolbar, drawer_layout, nav_view and
        // nav_host_fragment ids; no other layout is set.
        setContentView(R.layout.activity_main);
        View findViewById = findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        this.toolbar = toolbar;
        // Installs the toolbar as the support action bar.
        setSupportActionBar(toolbar);
        View findViewById2 = findViewById(R.id.drawer_layout);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById2;
        View findViewById3 = findViewById(R.id.nav_view);
        // The first child of the drawer's header container must be the header holding app_version.
        // If that child is missing, getHeaderView returns null and this line throws
        // NullPointerException.
        TextView textView = (TextView) ((NavigationView) findViewById3).getHeaderView(0).findViewById(R.id.app_version);
        // The header shows the literal text v1.6.9_ap; the value is fixed in code, not read from
        // the package manager.
        textView.setText("v".concat("1.6.9_ap"));
        NavigationView navigationView = (NavigationView) findViewById3;
        // The fragment under nav_host_fragment must be a NavHostFragment. Its controller is the
        // one that both the action bar and the drawer are bound to below.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // Only nav_home is top level, so only there does the up button open the drawer in onSupportNavigateUp().
        Set<Integer> topLevelIds = Collections.singleton(R.id.nav_home);
        // The Builder receives a mutable copy holding the same single id as the immutable
        // singleton.
        Set<Integer> destinationIds = new HashSet<>();
        destinationIds.addAll(topLevelIds);
        // The Builder gets StableKeyHolder as the listener for up actions that
        // NavigationUI.navigateUp cannot handle itself.
        StableKeyHolder fallbackListener = new StableKeyHolder();
        // The configuration is kept in the field for onSupportNavigateUp and passed to the next
        // call, so the action bar and later up handling share one top-level set and one drawer.
        AppBarConfiguration configuration = appBarConfiguration = new AppBarConfiguration.Builder(destinationIds).setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener(fallbackListener).build();
        // Makes the action bar title and up indicator follow the controller's current destination.
        NavigationUI.setupActionBarWithNavController(this, navController, configuration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // This call replaces the listener installed just above, so drawer taps reach onNavigationItemSelected
        // first and unknown items are forwarded from its default branch.
        navigationView.setNavigationItemSelectedListener(this);
        // Billing is set up on every onCreate, whether or not ads are enabled, so the remove-ads
        // item can run regardless of the flag read below.
        igGooglePlay = new BillingManager(this, this.removeAdsHelper);
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCES", 0);
        // Ads count as enabled unless this key is stored as false; with no stored value the
        // default true applies. 0 is Context.MODE_PRIVATE.
        boolean z = sharedPreferences.getBoolean("da4a664481faa894b1593c621b18ba77", true);
        Logs logger = Logs.INSTANCE;
        logger.logMessage("Ads enabled: " + z);
        // A ConsentManager is created only when ads are enabled and Analytics.isFeatureEnabled(0)
        // returns true; otherwise onCreate ends without one.
        if (z) {
            if (Analytics.isFeatureEnabled(0)) {
                logger.logMessage("Taking Mobile Ads consent.");
                // The instance is not stored in a field; what follows is left to the
                // ConsentCallback that holds this activity.
                new ConsentManager(this, new ConsentCallback(this, 1));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose action_ads_policy and action_remove_ads items are handled in
        // onOptionsItemSelected; returning true lets the menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The ad manager is destroyed before super.onDestroy tears down the activity.
        AdsController controller = this.adsController;
        if (controller != null) {
            controller.manager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Both handled items break to the final return true; any other item goes to the
        // superclass.
        switch (menuItem.getItemId()) {
            case R.id.action_ads_policy:
                ResultStatusListener listener = new ResultStatusListener();
                // Shows the consent privacy options with this activity as host.
                // ResultStatusListener receives the outcome.
                zzc.zza(this).zzc().zze(this, listener);
                break;
            case R.id.action_remove_ads:
                BillingManager googlePlay = this.igGooglePlay;
                // A null productDetails is treated like a list with no match: billingResult ends
                // up null and no purchase is attempted.
                Iterable products = googlePlay.productDetails;
                v2.l_2 removeAdsProduct;
                if (products != null) {
                    removeAdsProduct = null;
                    for (Object product : products) {
                        // The first product whose field c equals this fixed id is used; later
                        // entries with the same id are ignored.
                        if ("1656780b1783d685959ba0828d26bc79".equals(((v2.l_2) product).c)) {
                            removeAdsProduct = (v2.l_2) product;
                            break;
                        }
                    }
                } else {
                    removeAdsProduct = null;
                }
                v2.h_2 billingResult;
                if (removeAdsProduct != null) {
                    // The builder stores the matched product in e. When a() is non-null, the
                    // builder's f takes that object's a value as the offer token.
                    q2.m_2 paramsBuilder = new q2.m_2((androidx.activity.h_2) null);
                    paramsBuilder.e = removeAdsProduct;
                    // If a() returns null, f keeps the value the builder's constructor left, and
                    // the offer-token check below receives that value.
                    if (removeAdsProduct.a() != null) {
                        paramsBuilder.f = removeAdsProduct.a().a;
                    }
                    zzm.zzc((v2.l_2) paramsBuilder.e, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc((String) paramsBuilder.f, "offerToken is required for constructing ProductDetailsParams.");
                    // listOf wraps the single params object, and the ArrayList copy holds that one
                    // entry. All checks and the launch below read this copy.
                    List paramsList = CollectionsKt.listOf(new v2.e_2(paramsBuilder));
                    ArrayList<v2.e_2> productParams = new ArrayList<>(paramsList);
                    boolean hasProducts = !productParams.isEmpty();
                    if (!hasProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    v2.e_2 firstParams = productParams.get(0);
                    // Entry 0 is only null-checked; each later entry must share entry 0's product
                    // type unless its own type is play_pass_subs. With the one entry built above,
                    // the loop runs once and only the null check applies.
                    for (int i = 0; i < productParams.size(); i++) {
                        v2.e_2 params = productParams.get(i);
                        if (params == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            v2.l_2 details = params.a;
                            if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    // The first entry's packageName, read with optString, must equal each entry's
                    // own unless the first entry or that entry is play_pass_subs.
                    String optString = firstParams.a.b.optString("packageName");
                    for (v2.e_2 params : productParams) {
                        if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                && !optString.equals(params.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    // flowParams gathers the launch options. c is true when the first product has
                    // a non-empty packageName. Because a, b, d and every update field are cleared
                    // here, c alone decides hasExtraParams below.
                    v2.f_2 flowParams = new v2.f_2(0);
                    flowParams.c = hasProducts && !productParams.get(0).a.b.optString("packageName").isEmpty();
                    flowParams.a = null;
                    flowParams.b = null;
                    boolean hasOldSku = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
                    boolean hasExternalId = !TextUtils.isEmpty(null);
                    if (hasOldSku && hasExternalId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // updateParams holds the subscription-update fields as they are read later: g
                    // is the old purchase token, e and f are proration values, and h is the
                    // original external transaction id. All are cleared here, so the extras get
                    // none of them.
                    androidx.activity.result.h_2 updateParams = new androidx.activity.result.h_2(null);
                    updateParams.g = null;
                    updateParams.e = 0;
                    updateParams.f = 0;
                    updateParams.h = null;
                    flowParams.e = updateParams;
                    // g starts as an empty list, so skuDetailsList, which is copied from it, is
                    // empty and the extras are built from productDetailsParams.
                    flowParams.g = new ArrayList<>();
                    flowParams.d = false;
                    // zzu.zzj turns the params list into the list that is read back at launch as
                    // productDetailsParams.
                    flowParams.f = zzu.zzj(productParams);
                    v2.b_2 billingClient = googlePlay.billingClient;
                    // When billingClient.a() returns false, no launch is attempted; the result is
                    // v2.r_2.j, logged with code 2.
                    boolean ready = billingClient.a();
                    Handler handler = billingClient.c;
                    // break launch skips the shared log-and-post at the end of this block. It is
                    // taken after a successful startActivity, or after a nonzero response that has
                    // already been logged and posted. Every other path sets billingLogger,
                    // billingResult and logEvent and falls through to the shared reporting.
                    launch: {
                        q2.f_2 billingLogger;
                        zzfb logEvent;
                        // Each refusal passes its own first argument to k1_2.A. Here those are 2,
                        // 9, 18, 19, 20 and 21, with 4 for timeout or cancellation and 5 for any
                        // other exception while waiting.
                        if (!ready) {
                            billingLogger = billingClient.f;
                            billingResult = v2.r_2.j;
                            logEvent = k1_2.A(2, 2, billingResult);
                        } else {
                            ArrayList skuDetailsList = new ArrayList<>();
                            skuDetailsList.addAll((ArrayList) flowParams.g);
                            List productDetailsParams = (zzu) flowParams.f;
                            androidx.activity.h_2.r(zzz.zza(skuDetailsList, null));
                            // launchParams is the first entry of productDetailsParams; its product
                            // id and type are passed to whichever callable is built below.
                            v2.e_2 launchParams = (v2.e_2) zzz.zza(productDetailsParams, null);
                            v2.l_2 productDetails = launchParams.a;
                            String productId = productDetails.c;
                            String productType = productDetails.d;
                            // A subs product needs client flag i. Any other product type passes
                            // this check; a subs product without i stops with v2.r_2.l and code 9.
                            if (productType.equals("subs") && !billingClient.i) {
                                zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                                billingLogger = billingClient.f;
                                billingResult = v2.r_2.l;
                                logEvent = k1_2.A(9, 2, billingResult);
                            } else {
                                androidx.activity.result.h_2 subscriptionParams;
                                boolean hasExtraParams;
                                if (flowParams.a == null && flowParams.b == null
                                        && (String) (subscriptionParams = (androidx.activity.result.h_2) flowParams.e).h == null
                                        && subscriptionParams.e == 0 && subscriptionParams.f == 0 && !flowParams.c && !flowParams.d) {
                                    hasExtraParams = false;
                                } else {
                                    hasExtraParams = true;
                                }
                                // For example, a product whose JSON has a packageName makes c
                                // true, so a client with k false stops here with v2.r_2.f and code
                                // 18.
                                if (hasExtraParams && !billingClient.k) {
                                    zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    billingLogger = billingClient.f;
                                    billingResult = v2.r_2.f;
                                    logEvent = k1_2.A(18, 2, billingResult);
                                } else if (skuDetailsList.size() > 1 && !billingClient.o) {
                                    zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                                    billingLogger = billingClient.f;
                                    billingResult = v2.r_2.m;
                                    logEvent = k1_2.A(19, 2, billingResult);
                                } else if (productDetailsParams.isEmpty() || billingClient.p) {
                                    boolean supportsExtraParams = billingClient.k;
                                    Activity activity = googlePlay.activity;
                                    int failureCode;
                                    // Each break out of failed first sets failureCode,
                                    // billingLogger and billingResult; the line after the block
                                    // builds logEvent from them.
                                    failed: {
                                        Callable callable;
                                        // Only a client with flag k sends the full extras Bundle
                                        // through v2.t_2. Without k, v2.u_2 gets only the product
                                        // id, the type and 3.
                                        if (supportsExtraParams) {
                                            boolean pendingPurchases = billingClient.l;
                                            boolean alternativeBilling = billingClient.s;
                                            Bundle extras = new Bundle();
                                            // The Bundle starts with the client's library version
                                            // string from its field b.
                                            extras.putString("playBillingLibraryVersion", billingClient.b);
                                            Object subscription = flowParams.e;
                                            // A non-zero f wins over e for prorationMode.
                                            // updateParams cleared both to 0, so neither value is
                                            // added.
                                            if (((androidx.activity.result.h_2) subscription).f != 0) {
                                                extras.putInt("prorationMode", ((androidx.activity.result.h_2) subscription).f);
                                            } else if (((androidx.activity.result.h_2) subscription).e != 0) {
                                                extras.putInt("prorationMode", ((androidx.activity.result.h_2) subscription).e);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.a)) {
                                                extras.putString("accountId", flowParams.a);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                extras.putString("obfuscatedProfileId", flowParams.b);
                                            }
                                            if (flowParams.d) {
                                                extras.putBoolean("isOfferPersonalizedByDeveloper", true);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extras.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                                            }
                                            if (!TextUtils.isEmpty((String) ((androidx.activity.result.h_2) flowParams.e).g)) {
                                                extras.putString("oldSkuPurchaseToken",
                                                        (String) ((androidx.activity.result.h_2) flowParams.e).g);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extras.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty((String) ((androidx.activity.result.h_2) flowParams.e).h)) {
                                                extras.putString("originalExternalTransactionId",
                                                        (String) ((androidx.activity.result.h_2) flowParams.e).h);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extras.putString("paymentsPurchaseParams", null);
                                            }
                                            // Client flags l and s each add their key only when
                                            // true.
                                            if (pendingPurchases) {
                                                extras.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (alternativeBilling) {
                                                extras.putBoolean("enableAlternativeBilling", true);
                                            }
                                            if (!skuDetailsList.isEmpty()) {
                                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                new ArrayList<>();
                                                new ArrayList<>();
                                                new ArrayList<>();
                                                new ArrayList<>();
                                                Iterator iterator = skuDetailsList.iterator();
                                                if (iterator.hasNext()) {
                                                    androidx.activity.h_2.r(iterator.next());
                                                    throw null;
                                                }
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                }
                                                if (skuDetailsList.size() > 1) {
                                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                    if (1 < skuDetailsList.size()) {
                                                        androidx.activity.h_2.r(skuDetailsList.get(1));
                                                        throw null;
                                                    }
                                                    extras.putStringArrayList("additionalSkus", additionalSkus);
                                                    extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                }
                                            } else {
                                                // Builds per-product lists. With one entry,
                                                // offerTokens gets that entry's b, skuDetailsTokens
                                                // gets details.f when it is non-empty, and the
                                                // doc-id list gets g when it is non-empty.
                                                // additionalSkus stays empty because only indices
                                                // above 0 go there, so neither additional key is
                                                // written.
                                                ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParams.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParams.size() - 1);
                                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                ArrayList<String> offerTokens = new ArrayList<>();
                                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                                for (int index = 0; index < productDetailsParams.size(); index++) {
                                                    v2.e_2 params = (v2.e_2) productDetailsParams.get(index);
                                                    v2.l_2 details = params.a;
                                                    if (!details.f.isEmpty()) {
                                                        skuDetailsTokens.add(details.f);
                                                    }
                                                    offerTokens.add(params.b);
                                                    String docId = details.g;
                                                    if (!TextUtils.isEmpty(docId)) {
                                                        serializedDocIds.add(docId);
                                                    }
                                                    if (index > 0) {
                                                        additionalSkus.add(((v2.e_2) productDetailsParams.get(index)).a.c);
                                                        additionalSkuTypes.add(((v2.e_2) productDetailsParams.get(index)).a.d);
                                                    }
                                                }
                                                // This key is written in this branch even when the
                                                // list is empty, so the flag-m check below applies
                                                // to every product-details launch.
                                                extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                }
                                                if (!serializedDocIds.isEmpty()) {
                                                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                }
                                                if (!additionalSkus.isEmpty()) {
                                                    extras.putStringArrayList("additionalSkus", additionalSkus);
                                                    extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                }
                                            }
                                            // A client without flag m stops here with v2.r_2.n and
                                            // code 21, before any request is sent.
                                            if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                                billingLogger = billingClient.f;
                                                billingResult = v2.r_2.n;
                                                failureCode = 21;
                                                break failed;
                                            }
                                            v2.l_2 launchDetails = launchParams.a;
                                            boolean hasSkuPackage;
                                            // skuPackageName is written only when the launched
                                            // product's packageName is non-empty; hasSkuPackage
                                            // records whether it was written, for the API version
                                            // choice below.
                                            if (!TextUtils.isEmpty(launchDetails.b.optString("packageName"))) {
                                                extras.putString("skuPackageName", launchDetails.b.optString("packageName"));
                                                hasSkuPackage = true;
                                            } else {
                                                hasSkuPackage = false;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extras.putString("accountName", null);
                                            }
                                            // The hosting activity's launch intent may carry
                                            // PROXY_PACKAGE. When it does, that package and its
                                            // versionName go into the extras, or package not found
                                            // when the package manager cannot find it. A null
                                            // intent is only logged.
                                            Intent intent = activity.getIntent();
                                            if (intent == null) {
                                                zzb.zzj("BillingClient", "Activity's intent is null.");
                                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                                extras.putString("proxyPackage", stringExtra);
                                                try {
                                                    extras.putString("proxyPackageVersion",
                                                            billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException unused) {
                                                    extras.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // Picks 17 when p is set and product params exist,
                                            // else 15 when n is set and skuPackageName was
                                            // written, else 9 when l is set, else 6. Example: p
                                            // false, n true and a packageName present give 15; n
                                            // true with no packageName and l true give 9.
                                            int apiVersion = billingClient.p && !productDetailsParams.isEmpty() ? 17
                                                    : billingClient.n && hasSkuPackage ? 15 : billingClient.l ? 9 : 6;
                                            callable = new v2.t_2(billingClient, apiVersion, productId, productType, flowParams, extras);
                                        } else {
                                            callable = new v2.u_2(billingClient, productId, productType, 3);
                                        }
                                        // The future is waited on for at most 5000 ms below, and
                                        // results are posted to this same handler.
                                        Future future = billingClient.e(callable, 5000L, null, handler);
                                        Exception timeout;
                                        timedOut: {
                                            done: {
                                                try {
                                                    try {
                                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                        // zzb.zzb reads the response code and zzb.zzf the
                                                        // debug message from the returned Bundle; only a
                                                        // zero code goes on to read BUY_INTENT.
                                                        int responseCode = zzb.zzb(response, "BillingClient");
                                                        String debugMessage = zzb.zzf(response, "BillingClient");
                                                        // A non-zero code is logged with code 3 and posted
                                                        // here. break done then skips the success result and
                                                        // leaves launch, so the shared post at the end does
                                                        // not post it a second time.
                                                        if (responseCode != 0) {
                                                            zzb.zzj("BillingClient",
                                                                    "Unable to buy item, Error response code: " + responseCode);
                                                            billingResult = new v2.h_2();
                                                            billingResult.a = responseCode;
                                                            billingResult.b = debugMessage;
                                                            billingClient.f.n(k1_2.A(3, 2, billingResult));
                                                            // Thread.interrupted() also clears the thread's
                                                            // interrupt flag; when the thread was interrupted,
                                                            // the post is skipped.
                                                            if (Thread.interrupted()) {
                                                                break done;
                                                            }
                                                            handler.post(new androidx.appcompat.widget.j_2(billingClient, billingResult, 16));
                                                            break done;
                                                        }
                                                        // The pending intent under BUY_INTENT is forwarded
                                                        // to ProxyBillingActivity, which is started from the
                                                        // hosting activity.
                                                        Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                        activity.startActivity(buyIntent);
                                                    } catch (TimeoutException e) {
                                                        timeout = e;
                                                        break timedOut;
                                                    } catch (CancellationException e) {
                                                        timeout = e;
                                                        break timedOut;
                                                    }
                                                } catch (Exception e) {
                                                    zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                                    billingLogger = billingClient.f;
                                                    billingResult = v2.r_2.j;
                                                    failureCode = 5;
                                                    break failed;
                                                }
                                                // Reached only after startActivity returns. This
                                                // success result is not logged or posted here,
                                                // because break launch follows.
                                                billingResult = v2.r_2.i;
                                            }
                                            break launch;
                                        }
                                        zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", timeout);
                                        billingLogger = billingClient.f;
                                        billingResult = v2.r_2.k;
                                        failureCode = 4;
                                    }
                                    logEvent = k1_2.A(failureCode, 2, billingResult);
                                } else {
                                    zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                    billingLogger = billingClient.f;
                                    billingResult = v2.r_2.o;
                                    logEvent = k1_2.A(20, 2, billingResult);
                                }
                            }
                        }
                        // Shared reporting for the refusal and failure paths: the event goes to
                        // the client's logger, then the result is posted to the handler unless the
                        // thread was interrupted.
                        billingLogger.n(logEvent);
                        if (!Thread.interrupted()) {
                            handler.post(new androidx.appcompat.widget.j_2(billingClient, billingResult, 16));
                        }
                    }
                } else {
                    billingResult = null;
                }
                // billingResult is null only when no product matched the fixed id, and then
                // nothing is logged here.
                if (billingResult != null) {
                    SharedUtils.SHARED_G.logMessage("Remove ads launched. responseCode: " + billingResult.a);
                }
                // This event is logged on each tap of the item, including when no product matched
                // or the launch failed.
                Analytics.logEvent("purchasing_remove_ads");
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public final void onPause() {
        AdsController controller = this.adsController;
        if (controller != null) {
            // The ad manager pauses before super.onPause, the reverse of onResume, which resumes
            // it after super.onResume.
            controller.manager.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdsController controller = this.adsController;
        if (controller != null) {
            controller.manager.resume();
        }
        if (appUpdateChecker == null) {
            // The checker is built with this activity and an UpdateCheckCallback holding this
            // activity and 6. It is created here rather than in onCreate, so it exists only once
            // the activity has resumed.
            appUpdateChecker = new AppUpdateChecker(this, new UpdateCheckCallback(this, 6));
        }
    }

    /**
     * Handles the toolbar's up action. Returns true when a drawer opened, a stack was rebuilt or
     * navigation went up; otherwise defers to super.onSupportNavigateUp().
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // Looked up through nav_host_fragment on each call; this resolves to the controller bound
        // to the action bar and drawer in onCreate.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // At nav_home, the only top-level destination, this opens the drawer; elsewhere it
        // navigates up, and unhandled up actions go to the fallback in appBarConfiguration.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
