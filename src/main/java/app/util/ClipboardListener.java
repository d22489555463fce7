/*
 * Abstract base for primary-clipboard-change callbacks; subclasses supply onPrimaryClipChanged.
 */
package app.util;

import android.content.ClipboardManager;

public abstract class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
}
