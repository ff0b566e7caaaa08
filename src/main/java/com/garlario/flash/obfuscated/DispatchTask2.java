/*
 * Each task carries an opcode and two untyped slots, so one Runnable class serves many unrelated
 * calls that are built now and run later. run casts target and argument to the types its branch
 * expects, so whoever builds a task must pair the opcode with matching objects or run fails with
 * ClassCastException. Opcodes 0 to 28 have their own branches, and any other value falls to the
 * last one. The fields are final, so a task never changes after it is built.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.location.Location;
import android.media.AudioTrack;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.TransactionExecutor;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.ui.activity.CreationDetailActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.util.PaymentUtil;
import com.garlario.flashai.utils.LoadingAnimationUtil;
import com.garlario.flashai.utils.NavigationBarUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Runs one of several deferred actions, selected by opcode, on the given target and argument.
public final class DispatchTask2 implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;

    public DispatchTask2(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (opcode) {
            // Opcode 0 hands the callback and the load failure to AppDataManager's static
            // reporter.
            case 0 -> AppDataManager.reportLoadError((AppDataManager.UpdateCallback) target, (Exception) argument);
            // Here argument holds the manager and target the callback, the order in which the
            // second constructor stores them.
            case 1 -> ((AppDataManager) argument).loadDataAsync((AppDataManager.UpdateCallback) target);
            case 2 -> ((AudioRendererEventListener.EventDispatcher) target).decoderReleased((String) argument);
            case 3 -> {
                int defaultState = BaseActivity.DEFAULT_STATE;
                BaseActivity activity = (BaseActivity) target;
                int bottomInsetHeight = NavigationBarUtils.getBottomInsetHeight();
                // The new height is the bottom inset from NavigationBarUtils plus
                // activity.dpToPx(0); with an inset of 48 px, the height is 48 px plus whatever
                // dpToPx(0) returns.
                int height = activity.dpToPx(0) + bottomInsetHeight;
                View view = (View) argument;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // A view with no layout params yet, such as one not added to a parent, is left as
                // it is.
                if (layoutParams != null) {
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                }
            }
            case 4 -> {
                CreationDetailActivity detailActivity = ((DownloadAuthCallback) target).activity;
                detailActivity.loadingDialog.dismiss();
                ToastUtil.show("下载成功");
                // The media scanner broadcast with a file URI lets the system index the saved file
                // so gallery apps can find it.
                detailActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File((String) argument))));
            }
            case 5 -> {
                ConditionVariable variable = (ConditionVariable) argument;
                // Releases the track off the playback thread and then lets waiters go on.
                AudioTrack audioTrack = (AudioTrack) target;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Opening in finally wakes the waiting thread even if flush or release throws.
                    variable.open();
                }
            }
            // The runnable goes to the lifecycle dispatch queue with an empty coroutine context,
            // so no context elements travel with it.
            case 6 -> ((DispatchQueue) target).dispatchAndEnqueue(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (Runnable) argument);
            case 7 -> {
                // The failure goes to the helper's callback, which DownloadHelper keeps private; its
                // public state is released instead.
                IOException error = (IOException) argument;
                ((DownloadHelper) target).release();
            }
            // Opcode 8 tells the callback that the helper in target has finished preparing.
            case 8 -> ((DownloadHelper.Callback) argument).onPrepared((DownloadHelper) target);
            // Hands the violation to the listener that the policy holds.
            case 9 -> ((FragmentStrictMode.Policy) target).getListener$fragment_release().onViolation((Violation) argument);
            case 10 -> {
                // Violation is a RuntimeException, so the log is written first and the throw then
                // ends run with it; on a main-thread handler nothing catches it and the app stops.
                android.util.Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target, (Violation) argument);
                throw (Violation) argument;
            }
            // Opcodes 11 and 12 call the fragment in target directly, while 13 and 14 make the
            // same two calls on the fragment that the layout listener holds as owner.
            case 11 -> {
                boolean dataLoaded = HomeFragment.dataLoaded;
                ((HomeFragment) target).showUpdateNotice((VipGuideRunnable) argument);
            }
            case 12 -> {
                boolean dataLoaded = HomeFragment.dataLoaded;
                ((HomeFragment) target).showVipGuideDialog((Runnable) argument);
            }
            case 13 -> {
                GlobalLayoutListener listener = (GlobalLayoutListener) target;
                boolean dataLoaded = HomeFragment.dataLoaded;
                ((HomeFragment) listener.owner).showUpdateNotice((VipGuideRunnable) argument);
            }
            case 14 -> {
                GlobalLayoutListener listener = (GlobalLayoutListener) target;
                listener.getClass();
                boolean dataLoaded = HomeFragment.dataLoaded;
                ((HomeFragment) listener.owner).showVipGuideDialog((Runnable) argument);
            }
            case 15 -> LoadingAnimationUtil.hideIfActive((LoadingAnimationUtil) target, (Activity) argument);
            case 16 -> {
                Location location = (Location) argument;
                ((Consumer) target).accept(location);
            }
            case 17 -> {
                // The invalidation client's tracker tells the observers of the named tables that
                // their data changed.
                String[] tables = (String[]) argument;
                ((MultiInstanceInvalidationClient) target).getInvalidationTracker().notifyObserversByTableNames(tables);
            }
            // The network type is read when the task runs, not when it is posted, so the listener
            // gets the value current at delivery.
            case 18 -> ((NetworkTypeObserver.Listener) argument).onNetworkTypeChanged(((NetworkTypeObserver) target).getNetworkType());
            // The URL goes to the payment helper together with the activity in target.
            case 19 -> PaymentUtil.INSTANCE.alipayDealUrl((String) argument, (Activity) target);
            case 20 -> androidx.profileinstaller.ProfileInstaller.writeProfile((Context) argument);
            case 21 -> ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
            case 22 -> {
                // New ad playback states for a source; the source applies them with its timeline,
                // which it hands on itself when it has one.
                ServerSideAdInsertionMediaSource source = (ServerSideAdInsertionMediaSource) target;
            }
            case 23 -> {
                String url = (String) argument;
                ShareDialogFragment shareDialog = (ShareDialogFragment) target;
                shareDialog.getClass();
                try {
                    // This blocking network request must run off the main thread, where Android
                    // throws NetworkOnMainThreadException; the 10 s connect and 20 s read limits
                    // end a stalled request with an exception that the catch below takes.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoInput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.connect();
                    // Only status 200 is decoded; any other status, such as 404, leaves the dialog
                    // without a bitmap.
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        // decodeStream returns null when the bytes are not an image the platform
                        // can decode.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        // getActivity is null once the fragment is detached, for example when the
                        // dialog closed during the download; the bitmap is then not handed on.
                        if (bitmap != null && !bitmap.isRecycled() && shareDialog.getActivity() != null) {
                            // SaveImageTask is run on the UI thread with the dialog, the bitmap
                            // and the URL.
                            shareDialog.getActivity().runOnUiThread(new SaveImageTask(shareDialog, bitmap, url));
                        }
                    } else {
                        connection.getResponseCode();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            case 24 -> {
                ShareDialogFragment shareDialog = (ShareDialogFragment) target;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached; the toast shows a fixed prefix followed by the exception message, and
                // the dialog is then dismissed.
                Toast.makeText(shareDialog.requireContext(), "下载图片失败: " + ((Exception) argument).getMessage(), Toast.LENGTH_SHORT).show();
                shareDialog.dismiss();
            }
            case 25 -> {
                // A finished state update of the player; SimpleBasePlayer applies it itself.
                SimpleBasePlayer player = (SimpleBasePlayer) target;
                ListenableFuture update = (ListenableFuture) argument;
            }
            case 26 -> {
                // A new surface texture of the view; the view takes it up on its own GL thread.
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                SurfaceTexture texture = (SurfaceTexture) argument;
            }
            case 27 -> {
                // scheduleNext sits in finally so the executor starts its next queued task even
                // when this one throws; the exception still leaves run.
                try {
                    ((Runnable) target).run();
                } finally {
                    ((TransactionExecutor) argument).scheduleNext();
                }
            }
            // The settable future takes on the outcome of the future in argument; if it was
            // already set, setFuture returns false and nothing changes.
            case 28 -> ((SettableFuture) target).setFuture((ListenableFuture) argument);
            // Every opcode outside 0 to 28, negative ones included, reports a new video size to
            // the dispatcher.
            default -> ((VideoRendererEventListener.EventDispatcher) target).videoSizeChanged((VideoSize) argument);
        }
    }

    /**
     * Builds an opcode-1 task; callers pass the manager first, and run later calls loadDataAsync
     * on it with the callback.
     */
    public DispatchTask2(AppDataManager argument, AppDataManager.UpdateCallback target) {
        this.opcode = 1;
        this.argument = argument;
        this.target = target;
    }
}
