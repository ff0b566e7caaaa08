/*
 * Serves three roles through one set of untyped fields, with each method casting them to what its
 * role stores. For permissions, collectPermissions keeps only requested names the package
 * declares, and openAppSettings opens this app's settings page when some activity can handle it.
 * dispatchResult then starts a background job for the popup's current item when nothing was denied
 * or everything was granted, and drops the callback. For the countdown, setCountdown and
 * showCountdown split numbers across two-digit views and cancelTimer stops the timer. For the
 * card, openVipPage and updateVipCard switch between member and non-member screens.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.VipBenefitDetailActivity;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.utils.LoginStatusCheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Shared holder: each field keeps a different object depending on whether the
 * instance drives the permission flow, the countdown views or the VIP card.
 */
public final class VipPermissionHelper {
    /**
     * Permissions the package declares, refilled on each collectPermissions call and shared by all
     * instances.
     */
    public static List requestedPermissions;
    public static VipPermissionHelper instance;
    /** Granted permissions, or the card's label view. */
    public Object grantedOrLabel;
    /** Context, countdown timer, or the card layout. */
    public Object contextOrTimer;
    /** Hour views, result callback, or the card's content layout. */
    public Object hoursOrCallback;
    /** Minute views, permissions to request, or the expiry view. */
    public Object minutesOrPermissions;
    /** Second views, denied permissions, or the action view. */
    public Object secondsOrDenied;
    /** Rejected permissions, or the VIP level icon. */
    public Object rejectedOrIcon;
    /** Hosting profile fragment. */
    public Object fragment;

    /**
     * Hours and minutes are zero-padded and split across tens and ones views, so 7 hours shows "0"
     * and "7"; seconds arrive already split. Null views are skipped, and a value of 123 would show
     * only "1" and "2".
     */
    public static void showCountdown(VipPermissionHelper helper, int hours, int minutes, int secondsTens, int secondsOnes) {
        String hourText = String.format("%02d", Integer.valueOf(hours));
        // Each view array needs at least two entries, and nothing in this method catches an
        // indexing error.
        TextView hourTens = ((TextView[]) helper.hoursOrCallback)[0];
        if (hourTens != null) {
            hourTens.setText(String.valueOf(hourText.charAt(0)));
        }
        TextView hourOnes = ((TextView[]) helper.hoursOrCallback)[1];
        if (hourOnes != null) {
            hourOnes.setText(String.valueOf(hourText.charAt(1)));
        }
        String minuteText = String.format("%02d", Integer.valueOf(minutes));
        TextView minuteTens = ((TextView[]) helper.minutesOrPermissions)[0];
        if (minuteTens != null) {
            minuteTens.setText(String.valueOf(minuteText.charAt(0)));
        }
        TextView minuteOnes = ((TextView[]) helper.minutesOrPermissions)[1];
        if (minuteOnes != null) {
            minuteOnes.setText(String.valueOf(minuteText.charAt(1)));
        }
        TextView secondTens = ((TextView[]) helper.secondsOrDenied)[0];
        if (secondTens != null) {
            secondTens.setText(String.valueOf(secondsTens));
        }
        TextView secondOnes = ((TextView[]) helper.secondsOrDenied)[1];
        if (secondOnes != null) {
            secondOnes.setText(String.valueOf(secondsOnes));
        }
    }

    public void openVipPage() {
        ProfileFragment profileFragment = (ProfileFragment) this.fragment;
        // A logged-out user gets nothing; members go to the benefit detail screen and everyone
        // else to the VIP center.
        if (LoginStatusCheckUtil.isLogin(profileFragment.requireActivity())) {
            if (profileFragment.userPreferences.getUserIsVip()) {
                profileFragment.startActivity(new Intent(profileFragment.requireContext(), VipBenefitDetailActivity.class));
                return;
            }
            profileFragment.startActivity(new Intent(profileFragment.requireContext(), VipCenterActivity.class));
        }
    }

    public boolean canResolve(Intent intent) {
        // Only activities that accept implicit default-category intents count.
        return ((Context) this.contextOrTimer).getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public void openAppSettings() {
        // The URI is built from this app's own package name, so the page shown is for this app.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + ((Context) this.contextOrTimer).getPackageName()));
        // Returns quietly when no activity matches, instead of letting startActivity throw; the
        // new-task flag is then added because the stored context need not be an activity.
        if (!canResolve(intent)) {
            return;
        }
        ((Context) this.contextOrTimer).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void collectPermissions(String... permissions) {
        String[] expanded;
        // A fresh ordered set replaces any earlier result, so repeated calls do not accumulate;
        // insertion order is kept and duplicates collapse.
        this.minutesOrPermissions = new LinkedHashSet();
        String packageName = ((Context) this.contextOrTimer).getPackageName();
        PackageManager packageManager = ((Context) this.contextOrTimer).getPackageManager();
        try {
            // Without GET_PERMISSIONS, requestedPermissions is null and nothing would be kept.
            String[] declared = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            // A package that declares no permissions yields an empty list rather than null.
            requestedPermissions = declared == null ? Collections.emptyList() : Arrays.asList(declared);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            requestedPermissions = Collections.emptyList();
        }
        for (String permission : permissions) {
            // Null entries add nothing, "STORAGE" expands to the storagePermissions group, and any
            // other name is taken as it is.
            if (permission == null) {
                expanded = new String[0];
            } else if (permission.equals("STORAGE")) {
                expanded = ResultFactory.storagePermissions;
            } else {
                expanded = new String[]{permission};
            }
            int length = expanded.length;
            int i = 0;
            while (i < length) {
                String name = expanded[i];
                // Names the package does not declare are dropped; for example, asking for
                // android.permission.CAMERA without declaring it keeps nothing.
                if (requestedPermissions.contains(name)) {
                    ((LinkedHashSet) this.minutesOrPermissions).add(name);
                }
                i++;
            }
        }
    }

    public void dispatchResult() {
        // A null callback means the result was already dispatched or never set, so nothing runs.
        if (((ActivityActionListener) this.hoursOrCallback) == null) {
            return;
        }
        // Succeeds when the denied list is empty or the granted count equals the collected count:
        // 3 collected and 3 granted starts the job, while 3 collected, 2 granted and 1 denied does
        // not.
        if (((ArrayList) this.secondsOrDenied).size() == 0 || ((LinkedHashSet) this.minutesOrPermissions).size() == ((ArrayList) this.grantedOrLabel).size()) {
            ImageViewerPopupView imageViewerPopupView = (ImageViewerPopupView) ((ActivityActionListener) this.hoursOrCallback).target;
            Context context = imageViewerPopupView.getContext();
            // The item is read from the popup's w list at its getRealPosition() index.
            Object item = imageViewerPopupView.w.get(imageViewerPopupView.getRealPosition());
            // A single-thread executor runs the job off the calling thread; calling shutdown right
            // away still lets the queued job finish before the thread ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new AnimatedPostRunnable(context, item));
            executor.shutdown();
        } else {
            // Nothing is reported when permissions were denied.
            ((ArrayList) this.rejectedOrIcon).isEmpty();
        }
        // Clearing the callback makes later calls stop at the first check, so a result is
        // dispatched at most once.
        this.hoursOrCallback = null;
    }

    /**
     * All three values are padded to two digits, so 5, 30 and 9 show "0 5", "3 0" and "0 9". A
     * null or too-short array inside the try is swallowed and the remaining views keep their old
     * text.
     */
    public void setCountdown(int hours, int minutes, int seconds) {
        TextView[] secondViews = (TextView[]) this.secondsOrDenied;
        TextView[] minuteViews = (TextView[]) this.minutesOrPermissions;
        TextView[] hourViews = (TextView[]) this.hoursOrCallback;
        try {
            String hourText = String.format("%02d", Integer.valueOf(hours));
            String minuteText = String.format("%02d", Integer.valueOf(minutes));
            String secondText = String.format("%02d", Integer.valueOf(seconds));
            TextView hourTens = hourViews[0];
            if (hourTens != null) {
                hourTens.setText(String.valueOf(hourText.charAt(0)));
            }
            TextView hourOnes = hourViews[1];
            if (hourOnes != null) {
                hourOnes.setText(String.valueOf(hourText.charAt(1)));
            }
            TextView minuteTens = minuteViews[0];
            if (minuteTens != null) {
                minuteTens.setText(String.valueOf(minuteText.charAt(0)));
            }
            TextView minuteOnes = minuteViews[1];
            if (minuteOnes != null) {
                minuteOnes.setText(String.valueOf(minuteText.charAt(1)));
            }
            TextView secondTens = secondViews[0];
            if (secondTens != null) {
                secondTens.setText(String.valueOf(secondText.charAt(0)));
            }
            TextView secondOnes = secondViews[1];
            if (secondOnes != null) {
                secondOnes.setText(String.valueOf(secondText.charAt(1)));
            }
        } catch (Exception ignored) {
        }
    }

    public void cancelTimer() {
        CountDownTimer countDownTimer = (CountDownTimer) this.contextOrTimer;
        // Clearing the field makes a second call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.contextOrTimer = null;
        }
    }

    public void updateVipCard(String expiry, boolean z) {
        // A missing card, content, label, action or icon view stops the update before anything
        // changes.
        LinearLayout card = (LinearLayout) this.contextOrTimer;
        if (card == null) {
            return;
        }
        LinearLayout content = (LinearLayout) this.hoursOrCallback;
        if (content == null) {
            return;
        }
        TextView label = (TextView) this.grantedOrLabel;
        if (label == null) {
            return;
        }
        TextView actionView = (TextView) this.secondsOrDenied;
        if (actionView == null) {
            return;
        }
        ImageView levelIcon = (ImageView) this.rejectedOrIcon;
        if (levelIcon == null) {
            return;
        }
        TextView expiryView = (TextView) this.minutesOrPermissions;
        // Non-members get the non-VIP background, the level-1 icon, empty expiry text and a
        // visible action view.
        if (!z) {
            card.setBackgroundResource(R.drawable.bg_profile_card_non_vip);
            content.setVisibility(View.VISIBLE);
            label.setText("\u6210\u4e3a\u4f1a\u5458\u89e3\u9501\u5168\u90e8\u529f\u80fd");
            expiryView.setText("");
            actionView.setText("\u5f00\u901a\u4f1a\u5458");
            actionView.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(R.drawable.ic_vip_level1_icon);
            return;
        }
        // Members get the VIP background and the level-4 icon; the expiry text changes only when
        // expiry is non-null, and the action view's visibility is left as it was.
        if (z) {
            card.setBackgroundResource(R.drawable.bg_profile_card);
            content.setVisibility(View.VISIBLE);
            label.setText("\u6709\u6548\u671f\u81f3");
            actionView.setText("\u67e5\u770b\u6743\u76ca");
            levelIcon.setImageResource(R.drawable.ic_vip_level4_icon);
            if (expiry != null) {
                expiryView.setText(expiry);
            }
        }
    }
}
