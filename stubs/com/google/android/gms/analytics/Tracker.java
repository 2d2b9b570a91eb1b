// Stand-in for Google Analytics' tracker: it sends nothing.
package com.google.android.gms.analytics;

public class Tracker {

    public void a(String value) {
    }

    public void c(boolean value) {
    }
}
