package app.ads;

/**
 * Failure handler that only builds a message string; nothing is retried or recorded.
 */
public class LoggingFailCallback2 extends f.g.b.a.a.c {

    public LoggingFailCallback2(AdManager manager) {
    }

    @Override
    public void r(f.g.b.a.a.o loadAdError) {
        String error = "onNativeAdFailedToLoad: " + loadAdError;
    }
}
