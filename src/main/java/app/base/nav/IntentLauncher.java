/*
 * Its constructor takes a context and listener and keeps neither.
 */
package app.base.nav;

import android.content.Context;

public class IntentLauncher {

    public IntentLauncher(Context context, LauncherListener listener) {
    }
}
