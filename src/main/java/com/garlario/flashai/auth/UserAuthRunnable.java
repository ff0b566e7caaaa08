package com.garlario.flashai.auth;

public final class UserAuthRunnable implements Runnable {
    @Override
    public final void run() {
        // Delegates straight to UserAuthManager$4.killProcess(); this class keeps no state.
        UserAuthManager$4.killProcess();
    }
}
