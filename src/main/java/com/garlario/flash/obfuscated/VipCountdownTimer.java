/*
 * Runs a VIP discount countdown with a 50 ms tick. Each tick stores the remaining whole seconds on
 * the application instance and shows minutes, seconds, a tenths digit and a clock-based flicker
 * digit. Output goes to the helper's fragment as a VipCenterDigitAnimator when it is present, and
 * on any exception falls back to the helper's own display methods. onFinish shows zeros the same
 * way.
 */
package com.garlario.flash.obfuscated;

import android.os.CountDownTimer;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.view.anim.VipCenterDigitAnimator;

public final class VipCountdownTimer extends CountDownTimer {
    public final VipPermissionHelper holder;

    public VipCountdownTimer(VipPermissionHelper holder, long millisInFuture) {
        super(millisInFuture, 50L);
        this.holder = holder;
    }

    @Override  // android.os.CountDownTimer
    public final void onFinish() {
        VipPermissionHelper vipPermissionHelper = this.holder;
        VipCenterDigitAnimator digitAnimator = (VipCenterDigitAnimator)vipPermissionHelper.fragment;
        if(digitAnimator != null) {
            try {
                digitAnimator.setTimeWithoutAnimation(0, 0, 0);
            }
            catch(Exception unused_ex) {
                vipPermissionHelper.setCountdown(0, 0, 0);
            }
        }
        else {
            vipPermissionHelper.setCountdown(0, 0, 0);
        }
        if(vipPermissionHelper.rejectedOrIcon != null) {
            boolean loaded = HomeFragment.dataLoaded;
        }
    }

    @Override  // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        VipPermissionHelper vipPermissionHelper = this.holder;
        try {
            vipPermissionHelper.getClass();
            FlashDreamApplication.instance.discountTime = (int)(millisUntilFinished / 1000L);
            long seconds = millisUntilFinished / 1000L;
            int minutes = (int)(seconds / 60L);
            int secondsOfMinute = (int)(seconds % 60L);
            // For 125678 ms left: seconds 125, minutes 2, secondsOfMinute 5, and 678 / 10 = 67,
            // then 67 / 10 = 6 tenths.
            int tenths = (int)(millisUntilFinished % 1000L / 10L) / 10;
            // Comes from wall-clock time, so it cycles from 0 to 9 about once per second whatever
            // the remaining time is.
            int flicker = (int)(System.currentTimeMillis() / 100L % 10L);
            VipCenterDigitAnimator digitAnimator = (VipCenterDigitAnimator)vipPermissionHelper.fragment;
            if(digitAnimator != null) {
                try {
                    digitAnimator.updateVisibleMilliseconds(minutes, secondsOfMinute, tenths, flicker);
                }
                catch(Exception unused_ex) {
                    VipPermissionHelper.showCountdown(vipPermissionHelper, minutes, secondsOfMinute, tenths, flicker);
                }
            }
            else {
                VipPermissionHelper.showCountdown(vipPermissionHelper, minutes, secondsOfMinute, tenths, flicker);
            }
        }
        catch(Exception unused_ex) {
            // Reached when anything above throws, including the fragment cast; this fallback
            // passes hundredths (67 in the example) rather than tenths, and ignores further
            // errors.
            try {
                long seconds = millisUntilFinished / 1000L;
                int minutes = (int)(seconds / 60L);
                int secondsOfMinute = (int)(seconds % 60L);
                vipPermissionHelper.setCountdown(minutes, secondsOfMinute, (int)(millisUntilFinished % 1000L / 10L));
            }
            catch(Exception ignored) {
            }
        }
    }
}
