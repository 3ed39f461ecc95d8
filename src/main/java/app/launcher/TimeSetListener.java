package app.launcher;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.R;

/**
 * Index 0 edits the start time and any other index edits the end time. Fields 11 and 12 are
 * HOUR_OF_DAY (0–23) and MINUTE. The date and seconds are kept, and the days count isn't
 * recomputed.
 */
@SuppressWarnings("all")
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final int index;

    public final HomeFragment.DataQuotaFragment owner;

    public TimeSetListener(HomeFragment.DataQuotaFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        int i = this.index;
        HomeFragment.DataQuotaFragment dataQuotaFragment = this.owner;
        if (i != 0) {
            int i2 = HomeFragment.DataQuotaFragment.defaultIndex;
            // Only the end time text is refreshed from the updated calendar.
            dataQuotaFragment.getCalendarEndDate().set(11, hourOfDay);
            dataQuotaFragment.getCalendarEndDate().set(12, minute);
            ((EditText) dataQuotaFragment.findCachedView(R.id.end_time)).setText(dataQuotaFragment.timeFormat.format(dataQuotaFragment.getCalendarEndDate().getTime()));
        } else {
            int i3 = HomeFragment.DataQuotaFragment.defaultIndex;
            dataQuotaFragment.getCalendarStartDate().set(11, hourOfDay);
            dataQuotaFragment.getCalendarStartDate().set(12, minute);
            ((EditText) dataQuotaFragment.findCachedView(R.id.start_time)).setText(dataQuotaFragment.timeFormat.format(dataQuotaFragment.getCalendarStartDate().getTime()));
        }
    }
}
