/*
 * Checked exception for badge failures, optionally wrapping the exception that caused it.
 */
package app.badge.shortcut;

public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception exception) {
        super(message, exception);
    }
}
