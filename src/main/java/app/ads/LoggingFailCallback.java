package app.ads;

/**
 * Failure handler that only builds a message string; no state changes and no retry.
 */
public class LoggingFailCallback extends f.g.b.a.a.c {

    public LoggingFailCallback(AdManager manager) {
    }

    @Override
    public void r(f.g.b.a.a.o loadAdError) {
        String error = "onNativeAdFailedToLoad: " + loadAdError;
    }
}
