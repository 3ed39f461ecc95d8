// Stand-in for Play Core's dialog wrapper activity that shows the review flow.
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
