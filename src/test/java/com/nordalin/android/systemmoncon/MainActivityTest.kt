package com.nordalin.android.systemmoncon

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val adsFlag = "da4a664481faa894b1593c621b18ba77"
    private val updateTime = "a34448d48a8310f08aed1ae9bcea10a4"

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun prefs(activity: MainActivity) = activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { it.msg.contains(text) }

    private fun tap(activity: MainActivity, item: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun next(activity: MainActivity): Intent = shadowOf(activity.application).nextStartedActivity

    @After
    fun unpaid() {
        v2.b_2.testPurchases = null
    }

    @Test
    fun launchShowsToolbarVersionAndHomeTabs() {
        val activity = launch()
        assertNotNull(activity.supportActionBar)
        val header = activity.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0)
        assertEquals("v1.6.9_ap", header.findViewById<TextView>(R.id.app_version)!!.text)
        assertEquals(R.id.nav_home, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        assertTrue(activity.findViewById<View>(R.id.tab_layout)!!.isShown)
    }

    @Test
    fun drawerItemsOpenLinksMailsStoreShareAndHome() {
        val activity = launch()
        val links = mapOf(R.id.nav_blog to "http://app.example/how-to", R.id.nav_facebook to "https://www.facebook.com/exampledeveloper",
            R.id.nav_twitter to "https://twitter.com/exampledeveloper", R.id.nav_policy to "http://app.example/privacy-policy")
        for ((item, url) in links) {
            tap(activity, item)
            assertEquals(Uri.parse(url), next(activity).data)
        }
        val subjects = mapOf(R.id.nav_email_bug to "SystemMonCon: bug report", R.id.nav_email_others to "SystemMonCon: other",
            R.id.nav_email_suggest to "SystemMonCon: suggestion")
        for ((item, subject) in subjects) {
            tap(activity, item)
            val mail = next(activity)
            assertEquals(Uri.parse("mailto:support@app.example"), mail.data)
            assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT))
            if (item == R.id.nav_email_bug) {
                assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Device info:\nBrand: ${Build.BRAND}\nModel: ${Build.MODEL}\nSDK: ${Build.VERSION.SDK_INT}"))
            }
        }
        tap(activity, R.id.nav_share)
        val share = next(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))

        // Nothing handles market: (nor text/plain): the store opens over https, sharing toasts.
        val store = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, store), android.content.pm.ResolveInfo())
        shadowOf(activity.application).checkActivities(true)
        tap(activity, R.id.nav_rate)
        assertEquals(store, next(activity).data)
        tap(activity, R.id.nav_share)
        assertEquals("There are no apps available to share!", ShadowToast.getTextOfLatestToast())

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        drawer.openDrawer(GravityCompat.START, false)
        tap(activity, R.id.nav_home)
        settle(activity)
        assertEquals(R.id.nav_home, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun upButtonAtHomeOpensTheDrawer() {
        val activity = launch()
        val found = ArrayList<View>()
        activity.toolbar.findViewsWithText(found, activity.toolbar.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.single().performClick()
        settle(activity)
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun optionsMenuAdsPrivacyAndRemoveAds() {
        val activity = launch()
        val menu = activity.toolbar.menu
        menu.performIdentifierAction(R.id.action_ads_policy, 0)
        assertTrue(logged("SystemMonCon", "3 : Privacy options form is not required."))
        assertFalse(menu.findItem(R.id.action_remove_ads).isVisible)
        activity.onOptionsItemSelected(menu.findItem(R.id.action_remove_ads))
        assertNull(shadowOf(activity.application).nextStartedActivity)
        assertTrue(logged("Analytics", "purchasing_remove_ads"))

        // Paid: the client's setup answer restores the purchase.
        v2.b_2.testPurchases = listOf(Purchase("""{"productId":"1656780b1783d685959ba0828d26bc79","acknowledged":true}"""))
        app.billing.BillingSetupListener(activity.igGooglePlay).a(v2.r_2.i)
        waitFor { menu.findItem(R.id.action_remove_ads) == null }
        assertFalse(prefs(activity).getBoolean(adsFlag, true))
    }

    @Test
    fun billingConnectsRestoresNothingAndNotifiesUpdates() {
        val activity = launch()
        val client = activity.igGooglePlay.billingClient
        assertEquals(0, client.a)
        assertTrue(shadowOf(activity.application).registeredReceivers.any { it.intentFilter.hasAction("com.android.vending.billing.PURCHASES_UPDATED") })
        assertFalse(activity.igGooglePlay.isPurchased())
        assertNull(activity.igGooglePlay.productDetails)
        assertTrue(prefs(activity).getBoolean(adsFlag, true))

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val pending = Purchase("""{"productId":"1656780b1783d685959ba0828d26bc79","purchaseState":4}""")
        client.listener.onPurchasesUpdated(v2.r_2.i, listOf(pending))
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(63)
        assertEquals("Purchase", notification.extras.getString("android.title"))
    }

    @Test
    fun consentIsAskedWhenAdsAreOn() {
        launch()
        assertTrue(logged("SystemMonCon", "Taking Mobile Ads consent."))
        assertTrue(logged("Consent", "consent not required"))
        ShadowLog.clear()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
            .edit().putBoolean(adsFlag, false).commit()
        launch()
        assertFalse(logged("Consent", "consent not required"))
    }

    @Test
    fun updateCheckRunsAtMostEveryTwelveHours() {
        val activity = launch()
        val first = prefs(activity).getLong(updateTime, 0L)
        assertTrue(System.currentTimeMillis() - first < 60_000)
        assertTrue(logged("SystemMonCon", "Starting app update check."))
        prefs(activity).edit().putLong(updateTime, first - 3_600_000).commit()
        launch()
        assertEquals(first - 3_600_000, prefs(activity).getLong(updateTime, 0L))
        assertTrue(logged("SystemMonCon", "Update checked recently."))
        prefs(activity).edit().putLong(updateTime, first - 13 * 3_600_000L).commit()
        launch()
        assertTrue(prefs(activity).getLong(updateTime, 0L) >= first)
    }

    @Test
    fun reviewPromptButtonsStoreRateLaterNever() {
        val first = launch()
        assertNull(ShadowDialog.getLatestDialog())
        fun prompt(button: Int): AlertDialog {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
            return dialog
        }
        // The update check ran at the first start; the next start asks for a rating.
        launch()
        prompt(DialogInterface.BUTTON_POSITIVE)
        assertFalse(prefs(first).contains("1b8eeafc611fe2dcd092f2f4c1be0d8e"))
        launch()
        prompt(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(System.currentTimeMillis() - prefs(first).getLong("fe35da35c12ba2d092fe1ba23def9bfb", 0L) < 60_000)
        val shown = ShadowDialog.getShownDialogs().size
        launch()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        prefs(first).edit().remove("fe35da35c12ba2d092fe1ba23def9bfb").commit()
        launch()
        prompt(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(prefs(first).getBoolean("1b8eeafc611fe2dcd092f2f4c1be0d8e", false))
        launch()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
    }

    // Runs the drawer's slide to its end (DrawerLayout settles while it is drawn).
    private fun settle(activity: MainActivity) {
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            activity.window.decorView.draw(canvas)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
