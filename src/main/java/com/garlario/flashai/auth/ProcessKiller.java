package com.garlario.flashai.auth;

/**
 * The delayed step of deactivateAccount: ends the app's process once the account is gone.
 */
public final class ProcessKiller {
    private ProcessKiller() {
    }

    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
