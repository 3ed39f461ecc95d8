/*
 * Handles the buttons of the data-quota screen, with the index choosing the button. 0 cancels, and
 * 1 builds the quota as JSON, saves it and returns it. 2 to 5 open date and time pickers, 6 raises
 * the days field by one, and any other index lowers it. The pickers' listeners write into the
 * fragment's start and end calendars, which step 1 then reads, so the saved dates are whatever the
 * pickers last set. All work runs inside one try, so checked exceptions leave through
 * rethrowUnchecked.
 */
package app.launcher;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.R;

import org.json.JSONObject;

import java.util.Calendar;

@SuppressWarnings("all")
public final class HomeOptionClickListener implements View.OnClickListener  {
    public final int index;
	public final HomeFragment.DataQuotaFragment owner;

    public HomeOptionClickListener(HomeFragment.DataQuotaFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

	@Override
	public final void onClick(View view) {
		try {
			switch (this.index) {
				case 0: {
					final HomeFragment.DataQuotaFragment fragment = this.owner;
					Activity activity = fragment.requireActivity();
					// Nothing is saved or returned.
					activity.setResult(Activity.RESULT_CANCELED);
					activity.finish();
					return;
				}
				case 1: {
					final HomeFragment.DataQuotaFragment fragment2 = this.owner;
                    Activity activity = fragment2.requireActivity();
                    // The quota type serves both as the result intent's action and as the suffix
                    // of the preferences key, so each quota type keeps its own saved JSON.
                    String quotaFor = fragment2.quotaType;
                    Intent intent = new Intent(quotaFor);
                    JSONObject obj = new JSONObject();
                    obj.put("data_quota_track_by", ((Spinner) activity.findViewById(R.id.data_quota_track_by)).getSelectedItemPosition());
                    double d = 0.0;
                    // Track-by position 2 stores -1.0 without reading the amount or unit fields.
                    if (((Spinner) activity.findViewById(R.id.data_quota_track_by)).getSelectedItemPosition() == 2) {
                        d = -1.0;
                    } else {
                        String str = ((EditText) activity.findViewById(R.id.data_quota)).getText().toString();
                        // Text that doesn't parse, including an empty field, leaves the amount at
                        // 0.0 with no error.
                        try {
                            d = Double.parseDouble(str);
                        } catch (Exception e) {
                        }
                        // Scale the entered amount to bytes by the selected unit
                        double d2 = 1.0;
                        String text = ((Spinner) activity.findViewById(R.id.data_quota_value)).getSelectedItem().toString();
                        // Upper-casing lets "mb" match "MB". Each hash test is paired with an
                        // equals check, so only the exact unit names below scale the amount. Any
                        // other text leaves it unscaled.
                        String upperCase = text.toUpperCase();
                        int hashCode = upperCase.hashCode();
                        if (hashCode != 2267) {
                            if (hashCode != 2391) {
                                if (hashCode != 2453) {
                                    if (hashCode != 2564) {
                                        if (hashCode != 2670) {
                                        } else if (upperCase.equals("TB")) {
                                            // TB multiplies by 1000 four times, so 2 TB becomes
                                            // 2,000,000,000,000.
                                            d2 = 1000.0d;
                                            d *= d2;
                                            d *= d2;
                                            d *= d2;
                                            d *= d2;
                                        }
                                    } else if (upperCase.equals("PT")) {
                                        // PT multiplies by 1000 five times, a factor of 10^15.
                                        d2 = 1000.0d;
                                        d *= d2;
                                        d *= d2;
                                        d *= d2;
                                        d *= d2;
                                        d *= d2;
                                    }
                                } else if (upperCase.equals("MB")) {
                                    // Example: 2.5 MB becomes 2,500,000.
                                    d2 = 1000000.0d;
                                    d *= d2;
                                }
                            } else if (upperCase.equals("KB")) {
                                d2 = 1000.0d;
                                d *= d2;
                            }
                        } else if (upperCase.equals("GB")) {
                            d2 = 1.0E9d;
                            d *= d2;
                        }
                    }
                    // JSONObject.put throws JSONException for NaN or infinite doubles. An entry
                    // such as "NaN" therefore stops the save here, and the exception propagates.
                    obj.put("data_quota", d);
                    // Positions 0 and 2 save no dates. Any other position saves the start and end
                    // calendars as epoch milliseconds.
                    if (((Spinner) activity.findViewById(R.id.data_quota_track_by)).getSelectedItemPosition() == 0 || ((Spinner) activity.findViewById(R.id.data_quota_track_by)).getSelectedItemPosition() == 2) {
                        obj.remove("start_date_time");
                        obj.remove("end_date_time");
                    } else {
                        obj.put("start_date_time", fragment2.getCalendarStartDate().getTimeInMillis());
                        obj.put("end_date_time", fragment2.getCalendarEndDate().getTimeInMillis());
                    }
                    // The same JSON string goes into the result's "data" extra and into
                    // preferences.
                    intent.putExtra("data", obj.toString());
                    Context context = fragment2.requireContext();
                    SharedPreferences defaultSharedPreferences = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                    edit.putString("b022874237edf20d61007414833edcb9".concat(quotaFor), obj.toString());
                    edit.apply();
                    // setResult must come before finish for the caller to receive the intent.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
                case 2: {
                    final HomeFragment.DataQuotaFragment fragment4 = owner;
                    // MONTH is zero-based.
                    // DateSetListener index 0 edits the start date and 1 edits the end date.
                    new DatePickerDialog(fragment4.requireActivity(), new DateSetListener(fragment4, 0), fragment4.getCalendarStartDate().get(Calendar.YEAR), fragment4.getCalendarStartDate().get(Calendar.MONTH), fragment4.getCalendarStartDate().get(Calendar.DAY_OF_MONTH)).show();
                    return;
                }
                case 3: {
                    final HomeFragment.DataQuotaFragment fragment5 = owner;
                    // Index 1 makes the listener edit the end date, and the picker is seeded from
                    // the end calendar.
                    new DatePickerDialog(fragment5.requireActivity(), new DateSetListener(fragment5, 1), fragment5.getCalendarEndDate().get(Calendar.YEAR), fragment5.getCalendarEndDate().get(Calendar.MONTH), fragment5.getCalendarEndDate().get(Calendar.DAY_OF_MONTH)).show();
                    return;
                }
                case 4: {
                    final HomeFragment.DataQuotaFragment fragment6 = owner;
                    // false shows a 12-hour dialog.
                    new TimePickerDialog(fragment6.requireActivity(), new TimeSetListener(fragment6, 0), fragment6.getCalendarStartDate().get(Calendar.HOUR_OF_DAY), fragment6.getCalendarStartDate().get(Calendar.MINUTE), false).show();
                    return;
                }
                case 5: {
                    final HomeFragment.DataQuotaFragment fragment7 = owner;
                    // TimeSetListener index 1 edits the end time, seeded from the end calendar.
                    new TimePickerDialog(fragment7.requireActivity(), new TimeSetListener(fragment7, 1), fragment7.getCalendarEndDate().get(Calendar.HOUR_OF_DAY), fragment7.getCalendarEndDate().get(Calendar.MINUTE), false).show();
                    return;
                }
                case 6: {
                    final HomeFragment.DataQuotaFragment fragment8 = owner;
                    EditText c = (EditText)fragment8.findCachedView(R.id.days);

                    // The days field is changed as text only, and neither calendar moves. Text
                    // that isn't an integer makes parseInt throw NumberFormatException, which
                    // passes through the catch below.
                    c.setText(String.valueOf(Integer.parseInt(((EditText) fragment8.findCachedView(R.id.days)).getText().toString()) + 1));
                    return;
                }
                default: {
                    final HomeFragment.DataQuotaFragment fragment9 = this.owner;
                    // Any index outside 0 to 6 lands here and lowers the days by one. The value is
                    // not clamped, so 0 becomes -1.
                    Integer.parseInt(((EditText) fragment9.findCachedView(R.id.days)).getText().toString());
                    ((EditText) fragment9.findCachedView(R.id.days)).setText(String.valueOf(Integer.parseInt(((EditText) fragment9.findCachedView(R.id.days)).getText().toString()) - 1));
                    return;
                }
            }
        } catch (Throwable th) {
            // rethrowUnchecked never returns. The throw only satisfies the compiler's need for a
            // terminating statement.
            throw rethrowUnchecked(th);
		}
	}

    // Rethrows checked exceptions (such as those from JSONObject) unwrapped
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
