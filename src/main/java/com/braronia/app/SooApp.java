/*
 * Sets up process-wide services for the app. attachBaseContext installs multidex. onCreate then
 * initializes Firebase, adds a CrashlyticsTree to Logger's trees and rebuilds its array snapshot,
 * installs the Play Integrity App Check provider, and enables Realtime Database disk persistence.
 * CrashlyticsTree turns log calls above debug priority into Crashlytics non-fatal reports, with
 * priority, tag and message custom keys.
 */
package com.braronia.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import androidx.multidex.MultiDex;

import app.format.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

public final class SooApp extends Application {

  @Override
  public final void attachBaseContext(Context context) {
    Intrinsics.checkNotNullParameter(context, "base");
    super.attachBaseContext(context);
    // Installs the secondary dex files unless the VM already supports multidex.
    MultiDex.install(this);
  }

  @Override
  @SuppressLint({"StaticFieldLeak"})
  public final void onCreate() {
    super.onCreate();
    // Crashlytics needs the default FirebaseApp; FirebaseInitProvider makes it on a device, but
    // nothing runs that provider before onCreate under Robolectric (initializeApp keeps an existing one).
    FirebaseApp.initializeApp(this);
    Logger.Tree crashlyticsTree = new CrashlyticsTree();
    if (crashlyticsTree == Logger.ROOT) {
      throw new IllegalArgumentException("Cannot plant Timber into itself.");
    } else {
      ArrayList list = Logger.trees;
      // Adding to the list and rebuilding treeArray share one lock, so the array always matches
      // the list after each plant.
      synchronized (list) {
        list.add(crashlyticsTree);
        Logger.treeArray = (Logger.Tree[]) list.toArray(new Logger.Tree[list.size()]);
      }
      FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
      Intrinsics.checkNotNullExpressionValue(firebaseAppCheck, "getInstance()");
      PlayIntegrityAppCheckProviderFactory playIntegrityAppCheckProviderFactory = PlayIntegrityAppCheckProviderFactory.getInstance();
      Intrinsics.checkNotNullExpressionValue(playIntegrityAppCheckProviderFactory, "getInstance()");
      // Installing the provider in onCreate lets Firebase calls made later in the process use Play
      // Integrity App Check tokens.
      firebaseAppCheck.installAppCheckProviderFactory(playIntegrityAppCheckProviderFactory);
      // Firebase requires persistence to be set before the database instance is first used, so
      // this call must stay in onCreate ahead of any database access.
      FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
  }

  /**
   * Logger tree that sends each accepted log call to Crashlytics as a recorded exception.
   */
  public static final class CrashlyticsTree extends Logger.Tree {

    public final FirebaseCrashlytics crashlytics;

    public CrashlyticsTree() {
      FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
      Intrinsics.checkNotNullExpressionValue(firebaseCrashlytics, "getInstance()");
      this.crashlytics = firebaseCrashlytics;
      // Enabling collection here overrides any manifest setting for Crashlytics collection.
      this.crashlytics.setCrashlyticsCollectionEnabled(true);
    }

    @Override
    public final void log(int priority, String tag, String message, Exception exception) {
      Intrinsics.checkNotNullParameter(message, "message");
      // Verbose and debug logs are not reported.
      if (priority != 2 && priority != 3) {
        Throwable throwable = exception;
        if (exception == null) {
          // Without a caught exception, a new Exception carrying the message gives Crashlytics a
          // throwable, with a stack trace that points at this method.
          throwable = new Exception(message);
        }
        // Custom keys are set before recordException so they are attached to this report.
        this.crashlytics.setCustomKey("priority", priority);
        if (StringUtils.isNotEmpty(tag)) {
          FirebaseCrashlytics firebaseCrashlytics = this.crashlytics;
          Intrinsics.checkNotNull(tag);
          firebaseCrashlytics.setCustomKey("tag", tag);
        }
        this.crashlytics.setCustomKey("message", message);
        this.crashlytics.recordException(throwable);
      }
    }
  }
}
