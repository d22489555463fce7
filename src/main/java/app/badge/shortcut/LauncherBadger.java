/*
 * Contract for setting an app badge: a badger reports a list of package names and writes
 * badgeCount for a component, signalling failure with ShortcutBadgeException.
 */
package app.badge.shortcut;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface LauncherBadger {
    List<String> getLauncherPackages();

    void applyBadge(final Context context, final ComponentName componentName, final int badgeCount)
            throws ShortcutBadgeException;
}
