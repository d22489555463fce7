/*
 * Runs asynchronous queries on the given ContentResolver through AsyncQueryHandler, overriding no
 * completion callbacks and holding no state of its own.
 */
package app.badge.shortcut.sony;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class BadgeQueryHandler extends AsyncQueryHandler {
    public BadgeQueryHandler(SonyHomeBadger sonyHomeBadger, ContentResolver contentResolver) {
        super(contentResolver);
    }
}
