package com.nordalin.android.app;

import analytics.Analytics;

import android.app.Application;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.ads.MobileAds;

import app.work.a0_2;
import app.work.d0_2;
import app.work.d_2;
import app.work.g_2;
import app.work.o_2;
import app.work.p_2;
import app.work.z_2;

import i2.g0_2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.common.ui.SharedUtils;

import app.panel.AdMobInitListener;
import app.panel.AnalyticsTracker;

import app.util.AccessibilityUtils;

import y8.l_2;

public final class IGApplication extends Application {
   public static IGApplication instance;
   public static AnalyticsTracker reporter;

   @Override
   public final void onCreate() {
      SharedUtils logger = SharedUtils.SHARED_G;
      super.onCreate();
      instance = this;
      reporter = new AnalyticsTracker(AccessibilityUtils.getApplicationInstance());
      try {
         g0_2 workManager = g0_2.M(this);
         d0_2 requestBuilder = new z_2(TimeUnit.HOURS);
         requestBuilder.c.add("IGFirebase.fetch");
         Set set = l_2.c0(new LinkedHashSet<>());
         requestBuilder.b.j = new d_2(
               2,
               false,
               false,
               false,
               false,
               -1L,
               -1L,
               set
         );
         workManager.L((a0_2) requestBuilder.a());
      } catch (IllegalStateException e) {
         logger.reportError(e);
      }
      MobileAds.a(this, new AdMobInitListener(0));
      logger.logMessage("Application created. isDebuggable: false");
   }

   // ================================
   // Background workers
   // ================================

   // Periodic Firebase data fetching
   public static final class FetchWork extends Worker {

      public FetchWork(Context appContext, WorkerParameters workerParams) {
         super(appContext, workerParams);
      }

      @Override
      public final p_2 doWork() {
         SharedUtils.SHARED_G.logMessage("Called.");
         boolean fetched = Analytics.fetched;
         Analytics.fetch();
         return new o_2(g_2.b);
      }
   }
}
