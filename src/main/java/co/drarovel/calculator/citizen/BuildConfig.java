package co.drarovel.calculator.citizen;

/**
 * Android's build generates this class; this build writes it by hand with the one field the app
 * reads.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
