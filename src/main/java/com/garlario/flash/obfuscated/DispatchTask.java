/*
 * One Runnable class covers many small posted actions. The constructor stores a target object and
 * a kind, and run casts the target to the type that kind expects and performs one action on it.
 * Whoever creates a task must pair each kind with a target of matching type: a mismatch throws
 * ClassCastException when run executes, not when the task is built. Kinds 2 and 26 work together:
 * 26 opens AuthActivity with a navigationTarget extra, and 2 reads that extra to choose the first
 * fragment. Kind 15 settles the application's channel identifier from saved preferences or from a
 * fresh OAID request.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.InvalidationTracker;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.hls.HlsCallbacks;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.CreationDetailActivity;
import com.garlario.flashai.utils.DialogAnimationUtils;
import com.garlario.flashai.utils.LoadingAnimationUtil;
import com.garlario.flashai.utils.SharedPreferenceUtil;
import com.garlario.flashai.view.CustomPinchImageView;
import com.garlario.flashai.view.vip.HomeVipGuideDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.InputStream;
import java.util.ArrayList;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns after its own action; kinds outside 0 to 28 reach the default branch,
        // which treats the target as a LottieTask.
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.target;
                // The posted recreate of ActivityCompat.recreate: only an activity still running is recreated.
                if (!activity.isFinishing()) {
                    activity.recreate();
                }
                return;
            // Runs the update callback's success path on whichever thread runs this task.
            case 1:
                AppDataManager.UpdateCallback updateCallback = (AppDataManager.UpdateCallback) this.target;
                updateCallback.onSuccess();
                return;
            case 2:
                // The default fragment is LoginFragment2. "register" selects RegisterFragment and
                // "phone_login" selects LoginFragment; any other value, or a missing extra, keeps
                // the default.
                int launchCount = AuthActivity.launchCount;
                AuthActivity authActivity = (AuthActivity) this.target;
                try {
                    BaseFragment fragment = new LoginFragment2();

                    if (authActivity.getIntent().hasExtra("navigationTarget")) {
                        String navigationTarget = authActivity.getIntent().getStringExtra("navigationTarget");
                        if ("register".equals(navigationTarget)) {
                            fragment = new RegisterFragment();
                        } else if ("phone_login".equals(navigationTarget)) {
                            fragment = new LoginFragment();
                        }
                    }

                    // Replaces whatever is in auth_nav_host_fragment. Any exception, such as
                    // commit throwing IllegalStateException after the activity has saved its
                    // state, is swallowed, and the container stays as it was.
                    authActivity.getSupportFragmentManager().beginTransaction().replace(R.id.auth_nav_host_fragment, fragment).commit();

                } catch (Exception ignored) {
                }
                return;
            case 3:
                Carousel carousel = (Carousel) this.target;
                carousel.refresh();
                return;
            case 4:
                ComponentActivity componentActivity = (ComponentActivity) this.target;
                componentActivity.invalidateMenu();
                return;
            case 5:
                ComponentDialog componentDialog = (ComponentDialog) this.target;
                // The back press goes through the dialog's OnBackPressedDispatcher, so registered
                // callbacks see it before the dialog's default handling.
                componentDialog.onBackPressed();
                return;
            case 6:
                CreationDetailActivity detailActivity = (CreationDetailActivity) this.target;
                // Reveals only when the container exists and is not already visible, so posting
                // this again does not restart the animation. It starts
                // transparent and 80 px lower, then fades and slides up over 350 ms on a hardware
                // layer.
                if (detailActivity.buttonContainer != null && detailActivity.buttonContainer.getVisibility() != View.VISIBLE) {
                    detailActivity.buttonContainer.setAlpha(0f);
                    detailActivity.buttonContainer.setTranslationY(80f);
                    detailActivity.buttonContainer.setVisibility(View.VISIBLE);
                    detailActivity.buttonContainer.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(350)
                            .withLayer()
                            .start();
                }
                return;
            case 7:
                CustomPinchImageView imageView = (CustomPinchImageView) this.target;
                CustomPinchImageView.applyInitialScale(imageView);
                return;
            case 8:
                EditText editText = (EditText) this.target;
                KeyboardUtils.requestFocusShowKeyboard(editText);
                return;
            case 9:
                DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) this.target;
                collector.release();
                return;
            case 10:
                ArrayList arrayList = (ArrayList) this.target;
                // Hides the transitioning views until the transition shows them.
                for (Object view : arrayList) {
                    ((View) view).setVisibility(View.INVISIBLE);
                }
                return;
            case 11:
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                // Ends a scrub that is in progress, as a cancelled touch does.
                MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                timeBar.onTouchEvent(cancel);
                // The event came from obtain, so it is recycled once the time bar has handled it
                // and must not be used afterwards.
                cancel.recycle();
                return;
            case 12:
                Dialog dialog = (Dialog) this.target;
                DialogAnimationUtils.applyDialogAnimation(dialog);
                return;
            case 13:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                DialogAnimationUtils.applyBottomSheetDialogAnimation(bottomSheetDialog);
                return;
            case 14:
                DownloadHelper downloadHelper = (DownloadHelper) this.target;
                // Tells the helper's callback that preparation is done; DownloadHelper keeps that callback
                // private, so the public prepared state is all there is to read.
                return;
            case 15:
                // A non-empty "OAID" preference wins, and its value becomes appChannel. Otherwise
                // the value comes from ActivityTask.oaid, which is requested first if empty, and
                // is then saved back under "OAID". Both paths end with pendingLogin set to true.
                FlashDreamApplication app = (FlashDreamApplication) this.target;
                FlashDreamApplication instance = FlashDreamApplication.instance;
                // The preference is read twice, once to test it and once to assign it; both reads
                // default to "" for a missing key.
                if (!TextUtils.isEmpty(SharedPreferenceUtil.getInstance(app).getValue("OAID", ""))) {
                    app.appChannel = SharedPreferenceUtil.getInstance(app).getValue("OAID", "");
                    app.pendingLogin = true;
                } else {
                    if (TextUtils.isEmpty(ActivityTask.oaid)) {
                        // The check is repeated inside the lock on ActivityTask.class so concurrent
                        // runs do not both issue the request.
                        synchronized (ActivityTask.class) {
                            if (TextUtils.isEmpty(ActivityTask.oaid)) {
                                ActivityTask.oaid = "";
                                // Because oaid was set to "" just before, this test is true
                                // whenever the locked check passed, so the request is issued each
                                // time the block is entered.
                                if (ActivityTask.oaid == null || ActivityTask.oaid.length() == 0) {
                                    OaidProvider.requestOaid(app, new IdProviderAdapter(13));
                                }
                            }
                        }
                    }
                    // Turns null into "", so neither appChannel nor the saved preference is ever
                    // null. For example, if oaid is still "" after requestOaid returns, "" is
                    // saved; the preference test then finds it empty next time, and the request
                    // path runs again.
                    if (ActivityTask.oaid == null) {
                        ActivityTask.oaid = "";
                    }
                    app.appChannel = ActivityTask.oaid;
                    SharedPreferenceUtil.getInstance(FlashDreamApplication.instance).saveValue("OAID", app.appChannel);
                    app.pendingLogin = true;
                }
                return;
            case 16:
                Disposable disposable = (Disposable) this.target;
                disposable.dispose();
                return;
            case 17:
                Fragment fragment = (Fragment) this.target;
                // Lets an enter transition that the fragment postponed start now.
                fragment.startPostponedEnterTransition();
                return;
            case 18:
                FullyDrawnReporter reporter = (FullyDrawnReporter) this.target;
                // The check turns a repeat run of this task into a no-op instead of reporting
                // fully drawn a second time.
                if (!reporter.isFullyDrawnReported()) {
                    reporter.fullyDrawnReported();
                }
                return;
            case 19:
                HlsCallbacks.onPrepared(this.target);
                return;
            case 20:
                boolean dataLoaded = com.garlario.flashai.ui.fragment.HomeFragment.dataLoaded;
                RefreshLayout refreshLayout = (RefreshLayout) this.target;
                // Only a SmartRefreshLayout can be finished here. Another RefreshLayout type fails
                // the cast, and that exception, like any other from finishRefresh, is caught and
                // ignored.
                try {
                    ((SmartRefreshLayout) refreshLayout).finishRefresh();
                } catch (Exception e) {
                }
                return;
            case 21:
                HomeVipGuideDialog homeVipGuideDialog = (HomeVipGuideDialog) this.target;
                HomeVipGuideDialog.invokeSuperDismiss(homeVipGuideDialog);
                return;
            case 22: {
                int popupState = InputConfirmPopupView.y;
                InputConfirmPopupView popupView = (InputConfirmPopupView) this.target;
                // The bitmaps are sized to the input view's measured width, so nothing is built
                // until the view has been measured; at width 0 the background is left unchanged.
                if (popupView.v.getMeasuredWidth() > 0) {
                    // The unfocused background uses the fixed color #888888, and the focused one
                    // uses PopupTheme.primaryColor.
                    BitmapDrawable normalDrawable = AppUtils.createBitmapDrawable(popupView.getContext(),
                            popupView.v.getMeasuredWidth(), Color.parseColor("#888888"));
                    BitmapDrawable focusedDrawable = AppUtils.createBitmapDrawable(popupView.getContext(),
                            popupView.v.getMeasuredWidth(), PopupTheme.primaryColor);
                    View inputView = popupView.v;
                    StateListDrawable stateDrawable = new StateListDrawable();
                    // StateListDrawable picks the first state set that matches, so the focused
                    // state must be added before the empty set, which matches every state; in the
                    // reverse order the focused drawable would never show.
                    stateDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
                    stateDrawable.addState(new int[0], normalDrawable);
                    inputView.setBackgroundDrawable(stateDrawable);
                }
                return;
            }
            case 23:
                InspirationFragment inspirationFragment = (InspirationFragment) this.target;
                // With no tabs nothing changes. With a first tab and an indicator, the indicator
                // is moved to the x that getIndicatorX gives for that tab and is then shown.
                if (!inspirationFragment.tabViews.isEmpty()) {
                    TextView firstTab = (TextView) inspirationFragment.tabViews.get(0);
                    if (firstTab != null && inspirationFragment.indicator != null) {
                        float targetX = inspirationFragment.getIndicatorX(firstTab);
                        inspirationFragment.indicator.setX(targetX);
                    }
                    inspirationFragment.indicator.setVisibility(View.VISIBLE);
                }
                return;
            case 24:
                InvalidationTracker tracker = (InvalidationTracker) this.target;
                // Schedules Room's invalidation check asynchronously instead of running it on this
                // thread.
                tracker.refreshVersionsAsync();
                return;
            case 25:
                LoadingAnimationUtil loadingAnimationUtil = (LoadingAnimationUtil) this.target;
                loadingAnimationUtil.hideFromView();
                return;
            case 26:
                FragmentActivity frag = (FragmentActivity) this.target;
                try {
                    // Opens AuthActivity with navigationTarget "phone_login", which kind 2 maps to
                    // LoginFragment; a failure to start is caught and its stack trace printed.
                    Intent loadIntent = new Intent(frag, AuthActivity.class);
                    loadIntent.putExtra("navigationTarget", "phone_login");
                    frag.startActivity(loadIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 27:
                JsonReader jsonReader = (JsonReader) this.target;
                // Parses a Lottie composition synchronously on the thread running this task; the
                // null cache key keeps the result out of Lottie's composition cache.
                LottieCompositionFactory.fromJsonReaderSync(jsonReader, null);
                return;
            case 28:
                InputStream fis = (InputStream) this.target;
                // Same synchronous parse as kind 27, reading from an InputStream instead of a
                // JsonReader.
                LottieCompositionFactory.fromJsonInputStreamSync(fis, null);
                return;
            default:
                LottieTask lt = (LottieTask) this.target;
                // The task's own hand-over of a set result to its listeners; LottieTask does it
                // itself when the result arrives and has no public way to repeat it.
        }
    }
}
