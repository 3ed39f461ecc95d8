package com.nordalin.android.systemmoncon

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Calendar

/**
 * Watches the days field of the quota editor: a day count that differs from the current range
 * moves the end date to the start date plus that many days (the end time stays); the end date
 * field then shows the end date (also after the end date picker, which sets the days).
 */
class DaysFieldWatcher(private val fragment: HomeFragment.DataQuotaFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val days = s?.toString()?.toIntOrNull() ?: return
        val start = fragment.startCalendar
        val end = fragment.endCalendar
        if (((end.timeInMillis - start.timeInMillis) / 8.64E7).toLong() != days.toLong()) {
            end.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
            end.add(Calendar.DAY_OF_MONTH, days)
        }
        (fragment.findCachedView(R.id.end_date) as EditText).setText(fragment.dateFormat.format(end.time))
    }
}
