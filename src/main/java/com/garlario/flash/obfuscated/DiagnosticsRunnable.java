/*
 * Holds one ProfileInstaller diagnostics callback with its code and data so it can be run later.
 * Type 0 delivers them as a diagnostic, and any other type delivers them as a result.
 */
package com.garlario.flash.obfuscated;

import androidx.profileinstaller.ProfileInstaller;

public final class DiagnosticsRunnable implements Runnable {
    public final int type;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int code;
    public final Object data;

    /**
     * Argument order differs from field order: the int code comes second and the selector type
     * comes last.
     */
    public DiagnosticsRunnable(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int i, Object obj, int i2) {
        this.type = i2;
        this.callback = diagnosticsCallback;
        this.code = i;
        this.data = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.callback.onDiagnosticReceived(this.code, this.data);
                break;
            default:
                this.callback.onResultReceived(this.code, this.data);
                break;
        }
    }
}
