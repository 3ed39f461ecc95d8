package app.launcher;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.R;

/**
 * Index 0 edits the start time and any other index edits the end time. Only the hour and
 * minute change: the date, seconds and milliseconds are kept, and the days count isn't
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
            // Only the end time text is refreshed from the updated calendar.
            dataQuotaFragment.getCalendarEndDate().set(Calendar.HOUR_OF_DAY, hourOfDay);
            dataQuotaFragment.getCalendarEndDate().set(Calendar.MINUTE, minute);
            ((EditText) dataQuotaFragment.findCachedView(R.id.end_time)).setText(dataQuotaFragment.timeFormat.format(dataQuotaFragment.getCalendarEndDate().getTime()));
        } else {
            dataQuotaFragment.getCalendarStartDate().set(Calendar.HOUR_OF_DAY, hourOfDay);
            dataQuotaFragment.getCalendarStartDate().set(Calendar.MINUTE, minute);
            ((EditText) dataQuotaFragment.findCachedView(R.id.start_time)).setText(dataQuotaFragment.timeFormat.format(dataQuotaFragment.getCalendarStartDate().getTime()));
        }
    }
}
