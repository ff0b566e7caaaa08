package com.garlario.flashai.ui.activity;

import android.os.Bundle;

import androidx.core.view.WindowCompat;

import com.garlario.flash.obfuscated.DispatchTask;
import com.garlario.flashai.R;

/**
 * Login and registration host. auth_nav_host_fragment holds LoginFragment2 by default, RegisterFragment
 * for navigationTarget "register" and LoginFragment for "phone_login" (DispatchTask case 2 picks it).
 */
public class AuthActivity extends BaseActivity {
    /** How many times the screen was created in this process. */
    public static int launchCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        launchCount++;
        applyStatusBarStyle(true);
        if (savedInstanceState == null) {
            new DispatchTask(this, 2).run();
        }
    }

    /**
     * Transparent status bar over the content; dark icons when lightBackground is true, light icons otherwise.
     */
    public final void applyStatusBarStyle(boolean lightBackground) {
        setTransparentStatusBar();
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(lightBackground);
    }
}
