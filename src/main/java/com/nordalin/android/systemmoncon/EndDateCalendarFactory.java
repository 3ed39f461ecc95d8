/*
 * Produces the end date-time for a DataQuotaFragment as a Calendar: the stored "end_date_time"
 * millis from the fragment's quota JSON, or today at 23:59 when none is stored; seconds are forced
 * to 59 either way.
 */
package com.nordalin.android.systemmoncon;

import java.util.Calendar;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndDateCalendarFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.DataQuotaFragment fragment;

    public EndDateCalendarFactory(HomeFragment.DataQuotaFragment dataQuotaFragment) {
        super(0);
        this.fragment = dataQuotaFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(this.fragment.getQuotaJson().optLong("end_date_time", currentTimeMillis));
        // no stored end: default to the end of today
        if (calendar.getTimeInMillis() == currentTimeMillis) {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
        }
        calendar.set(Calendar.SECOND, 59);
        return calendar;
    }
}
