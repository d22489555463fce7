/*
 * Interface that declares no methods.
 */
package app.base.nav;

public interface LauncherListener {
}
