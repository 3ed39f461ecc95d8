package com.nordalin.android.app;

import analytics.Analytics;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.ads.MobileAds;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.log.Logs;

import app.panel.AdMobInitListener;
import app.panel.AnalyticsTracker;

import kotlin.collections.CollectionsKt;
import app.common.ui.SharedUtils;
import app.util.AccessibilityUtils;

public final class IGApplication extends Application implements Configuration.Provider {
   public static IGApplication instance;
   public static AnalyticsTracker reporter;

   @Override
   public final void onCreate() {
      Logs logger = Logs.INSTANCE;
      super.onCreate();
      instance = this;
      reporter = new AnalyticsTracker(AccessibilityUtils.getApplicationInstance());
      try {
         WorkManager workManager = WorkManager.getInstance(this);
         PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(FetchWork.class, 1, TimeUnit.HOURS);
         requestBuilder.addTag("IGFirebase.fetch");
         Set set = CollectionsKt.toSet(new LinkedHashSet<>());
         requestBuilder.setConstraints(new Constraints(
               NetworkType.CONNECTED,
               false,
               false,
               false,
               false,
               -1L,
               -1L,
               set
         ));
         workManager.enqueue(requestBuilder.build());
      } catch (IllegalStateException e) {
         logger.reportError(e);
      }
      MobileAds.a(this, new AdMobInitListener(0));
      logger.logMessage("Application created. isDebuggable: false");
   }

   /** WorkManager starts on demand with the default configuration (no startup provider runs it). */
   @Override
   public final Configuration getWorkManagerConfiguration() {
      return new Configuration.Builder().build();
   }

   /** Something was launched through the app (a stored shortcut): that counts as use of the app. */
   public final void notifyLaunched() {
      reporter.recordSession();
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
      public final Result doWork() {
         SharedUtils.SHARED_G.logMessage("Called.");
         boolean fetched = Analytics.fetched;
         Analytics.fetch();
         return Result.success();
      }
   }
}
