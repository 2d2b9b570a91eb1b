// Stand-in for Google Analytics' logger: it logs nothing.
package com.google.android.gms.analytics;

public class Logger {

    /**
     * The level is ignored here.
     */
    public void setLogLevel(int level) {
    }
}
