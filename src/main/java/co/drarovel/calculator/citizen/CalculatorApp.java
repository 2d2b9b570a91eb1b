/*
 * Sets up crash reporting and analytics once, when the app process starts. onCreate registers a
 * Crashlytics kit with Fabric, with its core explicitly left enabled, and then initAnalytics takes
 * the shared GoogleAnalytics instance, picks its settings by build type and creates a tracker from
 * an XML configuration resource.
 */
package co.drarovel.calculator.citizen;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class CalculatorApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(new Fabric.Builder(this).kits(
            new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build()
        ).build());
        initAnalytics();
    }

    private void initAnalytics() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // Only the exact build type "debug" counts here; every other build type gets the non-debug
        // logger level and flag.
        boolean isDebugEnabled = BuildConfig.BUILD_TYPE.equals("debug");
        analytics.getLogger().setLogLevel((isDebugEnabled) ? 0 : 3);
        analytics.a(isDebugEnabled);
        Tracker tracker = analytics.newTracker(R.xml.tracker);
        tracker.a(getString(R.string.app_name));
        tracker.c(true);
    }
}
