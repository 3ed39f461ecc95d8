package com.nordalin.android.bin.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import lookup.KeyLookup;

import java.util.LinkedHashMap;

import app.log.Logs;
import app.common.ui.SharedUtils;

public final class UIContextActivity extends AppCompatActivity {

   public static final int noAnimation;
   public boolean finishScheduled;
   public final Handler handler = new Handler(Looper.getMainLooper());

   @Override
   public final void onPause() {
      overridePendingTransition(noAnimation, noAnimation);
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      overridePendingTransition(noAnimation, noAnimation);
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);

      if (!finishScheduled && hasFocus) {
         finishScheduled = true;
         try {
            handler.postDelayed(new UIContextTask(this), 250L);
            return;
         } catch (Exception e) {
            SharedUtils.SHARED_G.reportError(e);
            KeyLookup.getStore().remove("7f95c446249040b3b912d6bd9f6760d0");
         }
      } else if (!finishScheduled || !hasFocus) {
         return;
      }
      this.finish();
   }

   public UIContextActivity() {
      new LinkedHashMap<>();
   }

   static {
      noAnimation = 0;
   }
}
