package com.garlario.flash.obfuscated;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.SpecialEffectsController;
import androidx.room.QueryInterceptorDatabase;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.view.HomeBannerIndicator;
import com.garlario.flashai.view.vip.VipCenterExitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * One runnable covers thirteen unrelated deferred calls. The type selects the call and fixes the
 * classes that owner, first and second must have. A mismatch throws ClassCastException only when
 * run executes, not at construction.
 */
public final class ComposedRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * The target becomes owner, and the type is the second argument, not the first.
     */
    public ComposedRunnable(Object target, int taskType, Object data1, Object data2) {
        this.type = taskType;
        this.owner = target;
        this.first = data1;
        this.second = data2;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (type) {
            case 0:
                ((AudioRendererEventListener.EventDispatcher) owner).inputFormatChanged((Format) first, (DecoderReuseEvaluation) second);
                return;
            case 1:
                ArrayList arrayList = (ArrayList) owner;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) first;
                // A completed operation still awaiting its container change gets its final state now.
                if (arrayList.remove(operation)) {
                    operation.getFinalState().applyState(operation.getFragment().getView());
                }
                return;
            case 2:
                // The epicenter is the view's bounds on screen.
                View boundsView = (View) first;
                int[] location = new int[2];
                boundsView.getLocationOnScreen(location);
                ((Rect) second).set(location[0], location[1], location[0] + boundsView.getWidth(), location[1] + boundsView.getHeight());
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) owner;
                ((DrmSessionEventListener) first).onDrmSessionManagerError(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId, (Exception) second);
                return;
            case 4:
                // The casts above run outside the try, so a wrong owner or indicator class still
                // throws.
                ArrayList bannerItems = (ArrayList) first;
                HomeBannerIndicator homeBannerIndicator = (HomeBannerIndicator) second;
                boolean dataLoaded = HomeFragment.dataLoaded;
                HomeFragment homeFragment = (HomeFragment) owner;
                homeFragment.getClass();
                // The indicator is attached only with at least two banner items. With zero or one
                // item nothing changes. Any exception inside, such as a null list or banner, is
                // swallowed and run returns silently.
                try {
                    if (bannerItems.size() > 1) {
                        homeFragment.banner.setIndicator(homeBannerIndicator);
                        HomeFragment.updateIndicatorCount(homeBannerIndicator.getIndicatorView(), bannerItems.size());
                    }
                    bannerItems.size();
                    return;
                } catch (Exception e) {
                    return;
                }
            // Same as case 4, but it accepts any List instead of requiring an ArrayList.
            case 5:
                List list = (List) first;
                HomeBannerIndicator listIndicator = (HomeBannerIndicator) second;
                boolean isDataLoaded = HomeFragment.dataLoaded;
                HomeFragment listFragment = (HomeFragment) owner;
                listFragment.getClass();
                try {
                    if (list.size() > 1) {
                        listFragment.banner.setIndicator(listIndicator);
                        HomeFragment.updateIndicatorCount(listIndicator.getIndicatorView(), list.size());
                        list.size();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 6:
                MediaSourceEventListener.EventDispatcher sourceDispatcher = (MediaSourceEventListener.EventDispatcher) owner;
                ((MediaSourceEventListener) first).onDownstreamFormatChanged(sourceDispatcher.windowIndex, sourceDispatcher.mediaPeriodId, (MediaLoadData) second);
                return;
            case 7:
                // A statement with its arguments for the database's query callback, which Room keeps
                // private to QueryInterceptorDatabase and calls itself.
                QueryInterceptorDatabase database = (QueryInterceptorDatabase) owner;
                return;
            case 8:
                // A query with its bound arguments for the same private callback.
                QueryInterceptorDatabase queryDatabase = (QueryInterceptorDatabase) owner;
                return;
            case 9:
                ListenableFuture listenableFuture = (ListenableFuture) owner;
                SettableFuture settableFuture = (SettableFuture) first;
                // The done input is transformed into the output future; a failure fails the output.
                if (listenableFuture.isCancelled()) {
                    settableFuture.cancel(false);
                    return;
                }
                try {
                    settableFuture.setFuture(((AsyncFunction) second).apply(Futures.getDone(listenableFuture)));
                } catch (Throwable t) {
                    settableFuture.setException(t);
                }
                return;
            case 10:
                // The second value is passed uncast, so any object, including null, is accepted
                // here.
                // Runs the work and completes the future with the given value, unless cancelled.
                SettableFuture completion = (SettableFuture) owner;
                try {
                    if (completion.isCancelled()) {
                        return;
                    }
                    ((Runnable) first).run();
                    completion.set(second);
                } catch (Throwable t) {
                    completion.setException(t);
                }
                return;
            case 11:
                ((VideoRendererEventListener.EventDispatcher) owner).inputFormatChanged((Format) first, (DecoderReuseEvaluation) second);
                return;
            // Every type above 11, and any negative type, lands here and needs a
            // VipCenterExitDialog and two Views.
            default:
                VipCenterExitDialog vipCenterExitDialog = (VipCenterExitDialog) owner;
                View view = (View) first;
                VipCenterExitDialog.positionCloseButton(vipCenterExitDialog, view, (View) second);
                return;
        }
    }
}
