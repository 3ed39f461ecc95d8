// Stand-in for Play Billing's ProxyBillingActivity (the target of the buy intent).
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
