/*
 * Writes a date picked in a DatePickerDialog into one of the data-quota fragment's calendars and
 * refreshes the matching field. Index 0 sets the start date and shows it formatted. Any other
 * index sets the end date and shows the day count between start and end instead of the date.
 */
package app.launcher;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.R;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final int index;
    public final HomeFragment.DataQuotaFragment owner;

    public DateSetListener(HomeFragment.DataQuotaFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int i = this.index;

        HomeFragment.DataQuotaFragment dataQuotaFragment = this.owner;
        if (i != 0) {
            // MONTH is zero-based, as DatePicker delivers it. The time of day is kept.
            dataQuotaFragment.getCalendarEndDate().set(Calendar.YEAR, year);
            // Calendar.set defers recomputing the time until it is read. Setting year, month and
            // day in turn therefore yields the picked date even when an intermediate combination
            // would not exist, such as day 31 with a shorter month.
            dataQuotaFragment.getCalendarEndDate().set(Calendar.MONTH, month);
            // Example for the count below: a start at 09:00 one day and an end at 09:00 ten days
            // later give 864,000,000 ms / 86,400,000 = 10. The long cast truncates, so 9.9 days
            // shows 9, and an end before the start shows a negative count.
            dataQuotaFragment.getCalendarEndDate().set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Number of whole days between start and end
            ((EditText) dataQuotaFragment.findCachedView(R.id.days)).setText(String.valueOf((long) (((double) (dataQuotaFragment.getCalendarEndDate().getTimeInMillis() - dataQuotaFragment.getCalendarStartDate().getTimeInMillis())) / 8.64E7d)));
        } else {
            // Changing the start date doesn't recompute the day count.
            dataQuotaFragment.getCalendarStartDate().set(Calendar.YEAR, year);
            dataQuotaFragment.getCalendarStartDate().set(Calendar.MONTH, month);
            dataQuotaFragment.getCalendarStartDate().set(Calendar.DAY_OF_MONTH, dayOfMonth);
            ((EditText) dataQuotaFragment.findCachedView(R.id.start_date)).setText(dataQuotaFragment.dateFormat.format(dataQuotaFragment.getCalendarStartDate().getTime()));
        }
    }
}
