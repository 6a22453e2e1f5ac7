/*
 * Stand-in for the Play Core InstallStateUpdatedListener (imported as
 * app.install.InstallStatusListener).
 */
package app.install;

public interface InstallStatusListener {
}
