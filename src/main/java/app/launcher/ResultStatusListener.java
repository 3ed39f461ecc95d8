/*
 * Logs a non-null result's integer a and its b in the form "a : b", for example "3 : done"; a null
 * result is ignored.
 */
package app.launcher;

import com.nordalin.android.systemmoncon.MainActivity;

import java.util.Arrays;

import app.log.Logs;
import app.common.ui.SharedUtils;

public final class ResultStatusListener implements j6.b_2 {
    @Override
    public final void a(j6.h_2 result) {
        int i = MainActivity.DEFAULT_VALUE;
        if (result != null) {
            SharedUtils.INSTANCE.logMessage(String.format("%s : %s", Arrays.copyOf(new Object[]{Integer.valueOf(result.a), result.b}, 2)));
        }
    }
}
