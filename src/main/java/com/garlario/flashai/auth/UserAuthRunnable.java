package com.garlario.flashai.auth;

public final class UserAuthRunnable implements Runnable {
    @Override
    public final void run() {
        // Delegates straight to ProcessKiller.killProcess(); this class keeps no state.
        ProcessKiller.killProcess();
    }
}
