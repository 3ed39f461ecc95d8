package app.mail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.nordalin.android.systemmoncon.R;

/** Opens the user's mail app with a message to the support address. */
public final class EmailHelper {
    private EmailHelper() {
    }

    public static void sendEmail(Activity activity, String subject, String body) {
        String address = activity.getString(R.string.support_email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "There are no e-mail apps available!", Toast.LENGTH_LONG).show();
        }
    }
}
