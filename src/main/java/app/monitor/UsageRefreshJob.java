/*
 * Runs one refresh pass of the data usage panel as a Kotlin suspend lambda: for each listener in
 * the tracker it writes today's Wi-Fi totals, per-SIM mobile totals and changed quota bars, each
 * part only when its show flag is set. Listeners are cast to SlideFromTopActivity, so the list
 * must hold only that type. Once every listener is drawn, it clears the quota updated flags, and
 * while the tracker is still running it posts refreshTask to the tracker's handler for another
 * pass one minute later. No step suspends, so each pass runs straight through.
 */
package app.monitor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.nordalin.android.systemmoncon.R;
import com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity;

import kotlin.Unit;
import app.common.ui.SharedUtils;
import app.log.Logs;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import text.StringUtil;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import monitor.UsageListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNull;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class UsageRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Posted again at the end of each pass while the tracker runs; that post is what keeps the
     * refresh repeating.
     */
    public final UsageRefreshTask refreshTask;
    public final UsageTracker tracker;
    public final boolean showMobile;
    public final boolean showQuota;
    public final boolean showWifi;

    public UsageRefreshJob(UsageTracker usageTracker, UsageRefreshTask task, boolean z, boolean z2, boolean z3, Continuation continuation) {
        super(2, continuation);
        tracker = usageTracker;
        refreshTask = task;
        // The three booleans arrive in the order Wi-Fi, mobile, quota; create must pass them in
        // that same order, or a copy would swap sections.
        showWifi = z;
        showMobile = z2;
        showQuota = z3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the tracker, task and flags onto the new continuation; the scope argument is not
        // used.
        return new UsageRefreshJob(tracker, refreshTask, showWifi, showMobile, showQuota, continuation);
    }

    @Override
    public final  Object invoke(Object obj, Object obj2) {
        // Builds a fresh job and runs it right away with the Unit value.
        UsageRefreshJob job = (UsageRefreshJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SimInfo sim;
        // Rethrows if the coroutine was resumed with a failure result, before any view is touched.
        ResultKt.throwOnFailure(obj);
        UsageTracker monitor = tracker;
        ArrayList<? extends UsageListener> listeners = monitor.listeners;
        for (UsageListener listener : listeners) {
            if (showWifi) {
                // Raw byte counts from the tracker; each formatted string takes element 0 of
                // formatBytesDefault's result, and the total row shows their sum.
                long j = monitor.wifiRx;
                long j2 = monitor.wifiTx;
                SlideFromTopActivity slider = (SlideFromTopActivity) listener;
                ((TextView) slider.findCachedView(R.id.wifi_rx)).setText(SharedUtils.formatBytesDefault(j)[0].toString());
                ((TextView) slider.findCachedView(R.id.wifi_tx)).setText(SharedUtils.formatBytesDefault(j2)[0].toString());
                ((TextView) slider.findCachedView(R.id.total_wifi_rx_tx)).setText(SharedUtils.formatBytesDefault(j + j2)[0].toString());
                // Only hidden sections are turned on, and
                // INVISIBLE ones are left as they are.
                if (((LinearLayout) slider.findCachedView(R.id.today_data_usage)).getVisibility() == View.GONE) {
                    ((LinearLayout) slider.findCachedView(R.id.today_data_usage)).setVisibility(View.VISIBLE);
                }
                if (((TableRow) slider.findCachedView(R.id.today_data_usage_wifi)).getVisibility() == View.GONE) {
                    ((TableRow) slider.findCachedView(R.id.today_data_usage_wifi)).setVisibility(View.VISIBLE);
                }
            }
            if (showMobile) {
                Context context = monitor.context;
                checkNotNullParameter(context, "context");
                // The repository is created on first use from the tracker's context and kept in
                // its static field for later passes.
                if (QuotaRepository.instance == null) {
                    synchronized (QuotaRepository.class) {
                        QuotaRepository.instance = new QuotaRepository(context);
                    }
                }
                QuotaRepository subscriptionsRepository = QuotaRepository.instance;
                checkNotNull(subscriptionsRepository);
                // Loaded on first access and reused by later passes.
                List<SimInfo> subscriptions = subscriptionsRepository.quotaState.getValue();
                // Both arrays are indexed by a SIM's position in the subscriptions list, so each
                // must be at least as long as that list and hold no null element, or the lookups
                // below fail.
                Long[] mobileTotalRxs = (Long[]) monitor.mobileRxFlow.getValue();
                Long[] mobileTotalTxs = (Long[]) monitor.mobileTxFlow.getValue();
                SlideFromTopActivity slider = (SlideFromTopActivity) listener;
                slider.getClass();
                checkNotNullParameter(subscriptions, "sims");
                checkNotNullParameter(mobileTotalRxs, "mobileTotalRx");
                checkNotNullParameter(mobileTotalTxs, "mobileTotalTx");
                ((TextView) slider.findCachedView(R.id.mobile_sim)).setText("");
                ((TextView) slider.findCachedView(R.id.mobile_rx)).setText("");
                ((TextView) slider.findCachedView(R.id.mobile_tx)).setText("");
                ((TextView) slider.findCachedView(R.id.total_mobile_rx_tx)).setText("");
                // index is the zero-based array index, number the one-based label, so the second SIM
                // is shown as "#2".
                int index = 0;
                // The four columns were emptied above, so each pass rebuilds them. A SIM whose
                // received plus sent bytes equal 0 adds no line but still uses up its number, so
                // with two SIMs where only the second has traffic, the only line reads "#2 " and
                // its label.
                for (Object item : subscriptions) {
                    int number = index + 1;
                    // index turns negative only if the count overflows int, and that case is
                    // reported by throwIndexOverflow.
                    if (index >= 0) {
                        sim = (SimInfo) item;
                        long simRx = mobileTotalRxs[index];
                        if (mobileTotalTxs[index].longValue() + simRx != 0) {
                            ((TextView) slider.findCachedView(R.id.mobile_sim)).setText(!areEqual(((TextView) slider.findCachedView(R.id.mobile_sim)).getText(), "") ? 
                                new StringBuilder()
                                .append((Object) ((TextView) slider.findCachedView(R.id.mobile_sim)).getText()).append("\n#").append(number).append(' ')
                                .append(areEqual(sim.subscriptionId, "#") ? 
                                    slider.getString(R.string.slide_from_top_heading_quota) : 
                                    StringUtil.toMenuLabel(sim.subscriptionInfo.getDisplayName().toString())
                                ).toString() : new StringBuilder("#").append(number).append(' ') +
                                    (areEqual(sim.subscriptionId, "#") ? 
                                        slider.getString(R.string.slide_from_top_heading_quota) : 
                                        StringUtil.toMenuLabel(sim.subscriptionInfo.getDisplayName().toString())
                                    ));
                            // Each column adds its new text after a newline only when it already
                            // holds text, so the first SIM shown has no leading blank line; the
                            // SIM column above is built the same way, using the quota heading when
                            // the id is "#" and the menu label of the display name otherwise.
                            TextView rxView = (TextView) slider.findCachedView(R.id.mobile_rx);
                            String displayValue = SharedUtils.formatBytesDefault(mobileTotalRxs[index])[0].toString();
                            if (!areEqual(((TextView) slider.findCachedView(R.id.mobile_rx)).getText(), "")) {
                                displayValue = ((Object) ((TextView) slider.findCachedView(R.id.mobile_rx)).getText()) + "\n" + displayValue;
                            }
                            rxView.setText(displayValue);
                            TextView txView = (TextView) slider.findCachedView(R.id.mobile_tx);
                            String s = SharedUtils.formatBytesDefault(mobileTotalTxs[index])[0].toString();
                            if (!areEqual(((TextView) slider.findCachedView(R.id.mobile_tx)).getText(), "")) {
                                s = ((Object) ((TextView) slider.findCachedView(R.id.mobile_tx)).getText()) + "\n" + s;
                            }
                            txView.setText(s);
                            TextView totalView = (TextView) slider.findCachedView(R.id.total_mobile_rx_tx);
                            long rx = mobileTotalRxs[index];
                            // The total column shows rx plus tx for the same SIM, so 5000 received
                            // and 3000 sent bytes are formatted as one 8000-byte value.
                            String displayValue2 = SharedUtils.formatBytesDefault(mobileTotalTxs[index] + rx)[0].toString();
                            if (!areEqual(((TextView) slider.findCachedView(R.id.total_mobile_rx_tx)).getText(), "")) {
                                displayValue2 = ((Object) ((TextView) slider.findCachedView(R.id.total_mobile_rx_tx)).getText()) + "\n" + displayValue2;
                            }
                            totalView.setText(displayValue2);
                        }
                        // number was computed before the traffic test, so index advances for every
                        // SIM, shown or not.
                        index = number;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // The mobile section is revealed even when no SIM had traffic, which leaves its
                // columns empty.
                LinearLayout linearLayout = (LinearLayout) slider.findCachedView(R.id.today_data_usage);
                if (linearLayout.getVisibility() == View.GONE) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                TableRow tableRow = (TableRow) slider.findCachedView(R.id.today_data_usage_mobile);
                if (tableRow.getVisibility() == View.GONE) {
                    tableRow.setVisibility(View.VISIBLE);
                }
            }
            if (showQuota) {
                // A quota is shown only when its updated flag is set. The flag is cleared once
                // every observer has had its pass, even when nothing was drawn.
                Iterator it = monitor.getQuotas().iterator();
                while (it.hasNext()) {
                    DataQuota quota2 = (DataQuota) it.next();
                    if (quota2.updated) {
                        SlideFromTopActivity slider = (SlideFromTopActivity) listener;
                        slider.getClass();
                        long j5 = quota2.totalQuota;
                        // A total of -1 counts as no quota: nothing is drawn for it, though its
                        // flag is still cleared after the loop.
                        if (j5 != -1) {
                            LinearLayout quotaContainer = (LinearLayout) slider.findCachedView(R.id.data_quota_container);
                            if (quotaContainer.getVisibility() == View.GONE) {
                                quotaContainer.setVisibility(View.VISIBLE);
                            }
                            String totalText = SharedUtils.formatBytesDefault(quota2.totalQuota)[0].toString();
                            String usedText = SharedUtils.formatBytesDefault(quota2.usedQuota)[0].toString();
                            Logs logger = Logs.INSTANCE;
                            String name = quota2.displayName;
                            String subscriptionId = quota2.subscriptionId;
                            logger.logMessage(name + " : " + subscriptionId + " : " + usedText + " of total " + totalText + " : " + j5 + " / " + quota2.usedQuota);
                            // One row per subscription is kept under data_quota_view and found by
                            // its tag; the first pass for a subscription inflates and tags a row,
                            // and later passes reuse and overwrite it.
                            View view = (LinearLayout) ((LinearLayout) slider.findCachedView(R.id.data_quota_view)).findViewWithTag(subscriptionId);
                            if (view == null) {
                                view = slider.getLayoutInflater().inflate(R.layout.systemmonitor_components_floating_system_monitor_slider_view_quota, null, false);
                                view.setTag(subscriptionId);
                                ((LinearLayout) slider.findCachedView(R.id.data_quota_view)).addView(view);
                            }
                            ProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) view.findViewById(R.id.data_quota_progress);
                            contentLoadingProgressBar.setMax(100);
                            // Percent is used over total as doubles, times 100, truncated by the
                            // int cast: 750 of 1000 gives 75, and 999 of 1000 gives 99.
                            contentLoadingProgressBar.setProgress((int) ((((double) quota2.usedQuota) / ((double) j5)) * 100.0));
                            logger.logMessage("Percent: " + contentLoadingProgressBar.getProgress());
                            TextView textView2 = (TextView) view.findViewById(R.id.data_quota_progress_message);
                            // The message string receives the formatted used amount first and the
                            // total second.
                            textView2.setText(slider.getString(R.string.slide_from_top_display_info_quota, usedText, totalText));
                            ((TextView) view.findViewById(R.id.data_quota_progress_for)).setText(name);
                        }
                    }
                }
            }
        }
        // Rows drawn earlier keep their last values until their quota is marked updated again.
        if (showQuota) {
            for (DataQuota quota : monitor.getQuotas()) {
                quota.updated = false;
            }
        }
        monitor = tracker;
        // Setting running to false ends the loop after the current pass, because nothing is posted
        // then.
        if (monitor.running) {
            monitor.handler.postDelayed(refreshTask, 60000L);
        }
        return Unit.INSTANCE;
    }
}
