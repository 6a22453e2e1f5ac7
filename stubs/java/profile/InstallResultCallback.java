/*
 * Stand-in for profile.InstallResultCallback, the AndroidX ProfileInstaller.DiagnosticsCallback as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package profile;

public interface InstallResultCallback {
    void onInstallResult(int code, Object data);

    void onDiagnosticCompressed();
}
