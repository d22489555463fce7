package app.util;

import android.content.Context;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

/**
 * Keeps the passed Context; holding an Activity here keeps it alive.
 */
public class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {
    public Context context;

    /**
     * notificationOpened does not read the context; it stays referenced as long as the handler
     * does.
     */
    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    /** OneSignal itself opens the launcher activity on a tap; nothing more is done here. */
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
    }
}
