package ir.landalin.medguide;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
