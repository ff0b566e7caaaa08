/*
 * Serves as one small callback object for several unrelated listener interfaces. Each method casts
 * the single stored target to the type it needs: an easing name, a player, tracks or media
 * metadata, a fragment effects operation, a frame release helper, a payment view, a template
 * explorer activity or a storyboard view holder. Only invoke(Object) reads the type field. Every
 * other method relies on receiving the matching target, and a mismatch shows up as a
 * ClassCastException the first time that method runs.
 */
package com.garlario.flash.obfuscated;

import android.view.Display;

import java.lang.reflect.Method;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.utils.VipUtils;
import com.garlario.flashai.view.PaymentMethodView;
import com.garlario.flashai.view.vip.VipCenterPaymentView;

public final class MultiEventAdapter implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, CancellationSignal.OnCancelListener, VipUtils.OnVipStatusListener, Interpolator, PaymentMethodView.OnPaymentMethodChangeListener {
    public final int type;
    public final Object target;

    public MultiEventAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // Looks up the easing by the stored string on every call, so the target must be a String.
        // The double result is narrowed to float.
        return (float) Easing.getInterpolator((String) this.target).get(f);
    }

    /**
     * Hands the stored Player, with the flag set wrapped as Player.Events, to the listener's
     * onEvents.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        ((Player.Listener) obj).onEvents((Player) this.target, new Player.Events(flagSet));
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Type 0 treats the target as Tracks; any other type treats it as MediaMetadata. The
        // constructor's int must match the object passed with it.
        switch (this.type) {
            case 0:
                ((Player.Listener) obj).onTracksChanged((Tracks) this.target);
                break;
            default:
                ((Player.Listener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                break;
        }
    }

    /**
     * Cancelling the signal cancels the stored fragment special-effects operation.
     */
    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        ((SpecialEffectsController.Operation) this.target).cancel();
    }

    /**
     * The display listener case. The library keeps both its listener type and the refresh-rate
     * update private and offers no public member for it, so the update is reached by its name.
     */
    public void onDefaultDisplayChanged(Display display) {
        try {
            // getDeclaredMethod finds only methods declared on VideoFrameReleaseHelper itself, and
            // setAccessible lets the private method be called from here.
            Method update = VideoFrameReleaseHelper.class.getDeclaredMethod("updateDefaultDisplayRefreshRateParams", Display.class);
            update.setAccessible(true);
            update.invoke((VideoFrameReleaseHelper) this.target, display);
        } catch (ReflectiveOperationException e) {
            // A missing method, denied access, or an exception thrown inside the update (wrapped
            // as InvocationTargetException) is rethrown as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Override // com.garlario.flashai.view.PaymentMethodView.OnPaymentMethodChangeListener
    public void onPaymentMethodChanged(int type, String paymentMethodName) {
        // Forwards to a static method on VipCenterPaymentView, with the view as the first
        // argument.
        VipCenterPaymentView.notifyPaymentMethodChanged((VipCenterPaymentView) this.target, type, paymentMethodName);
    }

    @Override // com.garlario.flashai.utils.VipUtils.OnVipStatusListener
    public void onVipStatusChecked(boolean isVip) {
        TemplateExplorerActivity templateExplorerActivity = (TemplateExplorerActivity) this.target;
        // A VIP user goes straight to createSameVideo. A non-VIP user also does when
        // vipCheckBypassed is set; otherwise the VIP dialog opens with a TemplateVipDialogCallback
        // that holds the activity.
        if (isVip) {
            int i = TemplateExplorerActivity.explorerInitMarker;
            templateExplorerActivity.createSameVideo();
        } else {
            if (templateExplorerActivity.vipCheckBypassed) {
                templateExplorerActivity.createSameVideo();
                return;
            }
            VipUtils.showVipDialog(templateExplorerActivity, new TemplateVipDialogCallback(templateExplorerActivity));
        }
    }

    public void handleStoryboardVipResult(boolean z) {
        StoryboardViewHolder activityHolder = (StoryboardViewHolder) this.target;
        // Only a true result acts, reaching the render activity through the holder's adapter to
        // call loadDraftContent. A false result changes nothing.
        if (!z) {
            activityHolder.getClass();
        } else {
            StoryboardRenderActivity storyboardRenderActivity = activityHolder.adapter.activity;
            int i = StoryboardRenderActivity.defaultMode;
            storyboardRenderActivity.loadDraftContent();
        }
    }
}
