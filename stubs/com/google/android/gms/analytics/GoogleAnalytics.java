// Stand-in for Google Analytics, which cannot be had here: one instance per process that sends
// nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private final Logger logger = new Logger();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Logger getLogger() {
        return logger;
    }

    public void a(boolean value) {
    }

    /**
     * The config resource is ignored, unlike Google Analytics.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
