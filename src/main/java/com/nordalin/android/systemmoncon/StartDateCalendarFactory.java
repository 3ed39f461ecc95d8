/*
 * Produces the start date-time for a DataQuotaFragment as a Calendar: the stored "start_date_time"
 * millis from the fragment's quota JSON, or today at 00:00:01 when none is stored; a stored value
 * only has its seconds cleared.
 */
package com.nordalin.android.systemmoncon;

import java.util.Calendar;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartDateCalendarFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.DataQuotaFragment fragment;

    public StartDateCalendarFactory(HomeFragment.DataQuotaFragment dataQuotaFragment) {
        super(0);
        this.fragment = dataQuotaFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(this.fragment.getQuotaJson().optLong("start_date_time", currentTimeMillis));
        // no stored start: default to the start of today
        if (calendar.getTimeInMillis() == currentTimeMillis) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            // Only hour, minute and second are set, so milliseconds keep the value of the current
            // time in this branch.
            calendar.set(Calendar.SECOND, 1);
        } else {
            calendar.set(Calendar.SECOND, 0);
        }
        return calendar;
    }
}
