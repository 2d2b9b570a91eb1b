// Stand-in for Crashlytics' core, which cannot be had here: it reports nothing.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {

        /**
         * The flag is ignored; Crashlytics would stop reporting.
         */
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
