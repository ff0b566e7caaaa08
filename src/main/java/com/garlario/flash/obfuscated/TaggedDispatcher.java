/*
 * Multi-purpose callback whose behaviour depends on kind and on two untyped slots, first and
 * second, which each method casts to the types it needs. As an analytics ListenerSet event it
 * passes an event time and a payload to one AnalyticsListener method. As a VIP status listener it
 * either submits an image-to-video request or shows a VIP dialog. Other methods convert
 * inspiration records, relay editor confirmations, update an interceptor's cache config, show a
 * toast before running a home-screen step, or end an animator on cancel. Only the method that
 * matches how the instance was built may be called, because a mismatched cast throws
 * ClassCastException.
 */
package com.garlario.flash.obfuscated;

import android.animation.Animator;
import android.view.View;
import android.widget.Toast;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.inspiration.InspirationCategoryBean;
import com.garlario.flashai.model.inspiration.InspirationItem;
import com.garlario.flashai.model.video.Image2VideoParams;
import com.garlario.flashai.network.base.interceptor.ProcessingInterceptor;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.utils.UpdateDialogUtils;
import com.garlario.flashai.utils.VipUtils;
import com.garlario.flashai.view.editor.EditorEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class TaggedDispatcher implements VipUtils.OnVipStatusListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, CancellationSignal.OnCancelListener, ConfirmCallback, UpdateDialogUtils.OnUpdateDialogListener, NetRoomManager.ResultCallback {
    // Selects which wrapped call this instance performs.
    public final int kind;
    /**
     * The types of first and second depend on which interface method the instance serves, so read
     * each method's casts before building one.
     */
    public final Object first;
    public final Object second;

    public TaggedDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Appends one InspirationItem per record to the ArrayList in first, then hands that same list
     * to the ListCallback in second. An empty input still triggers the callback, with first
     * unchanged.
     */
    public void convertRecords(List list) {
        for (int i = 0; i < list.size(); i++) {
            String templateId = ((InspirationCategoryBean.Records) list.get(i)).getTemplateId();
            String description = ((InspirationCategoryBean.Records) list.get(i)).getDescription();
            String coverUrl = ((InspirationCategoryBean.Records) list.get(i)).getCoverUrl();
            // The use count is stored on the item as a string.
            String valueOf = String.valueOf(((InspirationCategoryBean.Records) list.get(i)).getUseCount());
            String type = ((InspirationCategoryBean.Records) list.get(i)).getType();
            String contentUrl = ((InspirationCategoryBean.Records) list.get(i)).getContentUrl();
            // first is never cleared here, so a second call keeps appending after the earlier
            // items.
            ArrayList arrayList = (ArrayList) this.first;
            // Argument order differs from getter order: contentUrl comes before the use-count
            // string, and points sits between it and type.
            arrayList.add(new InspirationItem(templateId, description, coverUrl, contentUrl, valueOf, ((InspirationCategoryBean.Records) list.get(i)).getPoints(), type, ((InspirationCategoryBean.Records) list.get(i)).getName(), ((InspirationCategoryBean.Records) list.get(i)).getAuthor(), ((InspirationCategoryBean.Records) list.get(i)).getProfilePicture()));
        }
        ((ListCallback) this.second).onListReady((ArrayList) this.first);
    }

    @Override
    public void onConfirm(boolean z) {
        // Passes the editor, the view and the confirmation flag unchanged to a static handler.
        EditorEventHandler.handleConfirm((EditorEventHandler) this.first, (View) this.second, z);
    }

    // The track infos of DefaultTrackSelector are a private type of it; none are made outside it.
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Each call returns a new empty list, whatever the kind, index, track group or array.
        switch (this.kind) {
            case 13:
                return new ArrayList();
            default:
                return new ArrayList();
        }
    }

    @Override
    public void invoke(Object obj) {
        // The listener is cast for every kind, so only AnalyticsListener instances may be passed
        // in.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Kind 3 and any kind above 10 have no case and fall to default. For example, kind 3 with
        // a VideoSize in second calls onVideoSizeChanged.
        switch (this.kind) {
            case 1:
                analyticsListener.onAudioAttributesChanged((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second);
                return;
            case 2:
                analyticsListener.onPlaybackParametersChanged((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second);
                return;
            case 4:
                // Kinds 4 and 7 both call onCues but reach different overloads: 4 with a CueGroup,
                // 7 with a plain cue list.
                analyticsListener.onCues((AnalyticsListener.EventTime) this.first, (CueGroup) this.second);
                return;
            case 5:
                analyticsListener.onAvailableCommandsChanged((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second);
                return;
            case 6:
                analyticsListener.onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second);
                return;
            case 7:
                analyticsListener.onCues((AnalyticsListener.EventTime) this.first, (List) this.second);
                return;
            case 8:
                analyticsListener.onTracksChanged((AnalyticsListener.EventTime) this.first, (Tracks) this.second);
                return;
            case 9:
                analyticsListener.onDeviceInfoChanged((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second);
                return;
            case 10:
                analyticsListener.onMetadata((AnalyticsListener.EventTime) this.first, (Metadata) this.second);
                return;
            default:
                analyticsListener.onVideoSizeChanged((AnalyticsListener.EventTime) this.first, (VideoSize) this.second);
                return;
        }
    }

    @Override
    public void isNeedRefresh(boolean z) {
        // first supplies the string and second the CountDownLatch, which are passed on with the
        // refresh flag to the interceptor's static update.
        CountDownLatch countDownLatch = (CountDownLatch) this.second;
        ProcessingInterceptor.updateCacheConfig((String) this.first, countDownLatch, z);
    }

    @Override
    public void onButtonClick() {
        boolean z = HomeFragment.dataLoaded;
        // Shows a short toast on the fragment's activity, then runs the VipGuideRunnable held in
        // second on the calling thread.
        Toast.makeText(((HomeFragment) this.first).getActivity(), "开始下载新版本...", Toast.LENGTH_SHORT).show();
        ((VipGuideRunnable) this.second).run();
    }

    @Override
    public void onCancel() {
        // kind is ignored; first must be an Animator and second an Operation.
        // A cancelled operation ends its animator at once.
        ((Animator) this.first).end();
    }

    @Override
    public void onVipStatusChecked(boolean z) {
        // Kind 0 serves a submit fragment and kind 17 the image-to-video activity, both with
        // params in second. Any other kind passes a boolean array in first and an activity in
        // second to the shared VIP handler.
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0:
                SubmitFragment submitFragment = (SubmitFragment) obj2;
                Image2VideoParams image2VideoParams = (Image2VideoParams) obj;
                // Without VIP, generation still goes ahead if pendingAction is set. The VIP dialog
                // appears only when both checks are false.
                if (z) {
                    submitFragment.generate(image2VideoParams);
                    return;
                } else if (submitFragment.pendingAction) {
                    submitFragment.generate(image2VideoParams);
                    return;
                } else {
                    VipUtils.showVipDialog(submitFragment.requireActivity(), new VipDialogCallbackListener(submitFragment));
                    return;
                }
            case 17:
                Image2VideoActivity image2VideoActivity = (Image2VideoActivity) obj2;
                Image2VideoParams image2VideoParams2 = (Image2VideoParams) obj;
                // Same rule as kind 0, with the activity's initialized flag as the bypass.
                if (z) {
                    int i = Image2VideoActivity.DEFAULT_TAB;
                    image2VideoActivity.submitGeneration(image2VideoParams2);
                    return;
                } else if (image2VideoActivity.initialized) {
                    image2VideoActivity.submitGeneration(image2VideoParams2);
                    return;
                } else {
                    VipUtils.showVipDialog(image2VideoActivity, new Image2VideoVipListener(image2VideoActivity));
                    return;
                }
            default:
                VipUtils.handleVipCheckResult((boolean[]) obj2, (FragmentActivity) obj, z);
                return;
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // The collector's batch of events for one player: the event times it pairs with the flags
        // are private to DefaultAnalyticsCollector, which reports the batch itself.
        DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) this.first;
    }
}
