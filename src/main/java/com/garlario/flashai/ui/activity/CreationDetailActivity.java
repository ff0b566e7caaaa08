/*
 * Shows one creation, passed as JSON in the "dataString" extra, either as a looping video or as an
 * image sized to the record's pictureSize ratio. onCreate parses the record, lays out the matching
 * view and starts playback or the Glide load. The lifecycle callbacks then resume, pause and
 * release the player. checkAndShowContent posts a delayed task once both readiness flags are true.
 * downloadContent saves the record's content into the public Downloads directory, and bottom_space
 * follows the navigation-bar inset each time the window gains focus.
 */
package com.garlario.flashai.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.garlario.flash.obfuscated.ActivityRequestListener;
import com.garlario.flash.obfuscated.ActivityTaskHandler;
import com.garlario.flash.obfuscated.DetailClickListener;
import com.garlario.flash.obfuscated.DispatchTask;
import com.garlario.flash.obfuscated.DownloadAuthCallback;
import com.garlario.flash.obfuscated.GlobalLayoutListener;
import com.garlario.flash.obfuscated.OpenIdRequestTask;
import com.garlario.flash.obfuscated.VideoConfigBuilder;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.download.DownloadUtil;
import com.garlario.flashai.model.user.CreateRecordBean;
import com.garlario.flashai.ui.dialog.LoadingDialog;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.NavigationBarUtils;
import com.garlario.flashai.widget.NoOperationVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class CreationDetailActivity extends BaseActivity {

    public static final int DEFAULT_STATE2 = 0;

    public TextView saveButton;
    public TextView againButton;
    public View buttonContainer;
    /**
     * Both start false; checkAndShowContent acts only when both are true.
     */
    public boolean isContentReady = false;
    public boolean isViewReady = false;
    public ImageView imageView;
    public CreateRecordBean.Records records;
    public LoadingDialog loadingDialog;

    public ConstraintLayout videoContainer;

    public NoOperationVideoPlayer videoPlayer;

    public ImageView videoCover;

    /**
     * Posts DispatchTask with index 6 after 300 ms, and posts again on each call made while both
     * flags stay true. new Handler() binds to the calling thread's looper, so this must be called
     * from a thread that has one, such as the main thread.
     */
    public static void checkAndShowContent(CreationDetailActivity activity) {
        if (activity.isContentReady && activity.isViewReady) {
            new Handler().postDelayed(new DispatchTask(activity, 6), 300L);
        }
    }

    public final void downloadContent() {
        // The file name is the content URL from its last "/" onward. A URL without "/" makes
        // substring(-1, …) throw. records must already have been set by onCreate.
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + records.getContent().substring(records.getContent().lastIndexOf("/"), records.getContent().length());
        DownloadUtil.download(records.getContent(), savePath, new DownloadAuthCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_detail);
        // The loading dialog's a_4 field gets an OpenIdRequestTask built with 5, whose state and
        // payload are both Boolean.FALSE.
        OpenIdRequestTask dialogConfig = new OpenIdRequestTask(5);
        dialogConfig.state = dialogConfig.payload = Boolean.FALSE;
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.a_4 = dialogConfig;
        loadingDialog = dialog;

        this.buttonContainer = findViewById(R.id.fl_button_container);
        this.videoContainer = (ConstraintLayout) findViewById(R.id.cl_video);
        final ConstraintLayout author_container = (ConstraintLayout)findViewById(R.id.content_view);
        this.imageView = (ImageView)findViewById(R.id.image_view);
        this.videoPlayer = (NoOperationVideoPlayer)findViewById(R.id.guide_video_player);
        this.videoCover = (ImageView)findViewById(R.id.video_cover);
        this.videoPlayer.setIsTouchWiget(false);

        this.saveButton = (TextView)findViewById(R.id.tv_save_button);
        this.againButton = (TextView)findViewById(R.id.tv_again);
        this.saveButton.setOnClickListener(new DetailClickListener(this, 0));
        this.againButton.setOnClickListener(new DetailClickListener(this, 1));
        setTransparentStatusBar();
        // 0 is boxed to a non-null Integer, so the bar gets color 0, which is fully transparent.
        setTransparentNavigationBar(0);
        final View rootView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(0, this, rootView));

        setupTitleBar("创作详情", true, true);
        // The title text is hidden while the back button stays.
        setTitleTextVisible(false);
        setTitleBarVisible(true);
        if (this.titleBar != null) {
            this.titleBar.setBackgroundColor(0);
        }

        String json = getIntent().getStringExtra("dataString");
        // Without the extra nothing is loaded, and records stays null.
        if (!TextUtils.isEmpty(json)) {
            CreateRecordBean.Records record = JsonParseUtil.parseObject(json, CreateRecordBean.Records.class);
            records = record;
            // Any createType other than "video", including null, takes the image path.
            if ("video".equals(record.getCreateType())) {
                this.videoContainer.setVisibility(View.VISIBLE);
                // A missing or empty pictureSize falls back to "3:4", as in the image path.
                if (TextUtils.isEmpty(this.records.getPictureSize())) {
                    this.records.setPictureSize("3:4");
                }

                String[] size = this.records.getPictureSize().split(":");
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.videoContainer.getLayoutParams();
                // For example, "3:4" splits into "3" and "4" and becomes the ratio "w,4:3", with
                // the parts swapped.
                params.dimensionRatio = "w," + size[1] + ":" + size[0];
                this.videoContainer.setLayoutParams(params);

                // The player manager is chosen through a static call before the player is
                // configured.
                PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                // The cover loads from the content URL with the "?vframe/jpeg/offset/1" suffix
                // appended, and falls back to the placeholder on error. The player itself uses the
                // bare URL.
                Glide.with(this)
                        .load(this.records.getContent() + "?vframe/jpeg/offset/1")
                        .placeholder(R.drawable.storyboard_placeholder_image)
                        .error(R.drawable.storyboard_placeholder_image)
                        .into(this.videoCover);
                GSYVideoType.setShowType(-5);
                // Height over width as a float; for example, "3:4" gives 4/3 ≈ 1.333. Non-numeric
                // parts throw NumberFormatException.
                float scale = (float) (Double.parseDouble(size[1]) / Double.parseDouble(size[0]));
                GSYVideoType.setScreenScaleRatio(scale);
                // Caches while playing and loops, with ActivityTaskHandler index 0 as the
                // callback. startPlayLogic follows the build, so playback uses these options.
                new VideoConfigBuilder().setUrl(this.records.getContent()).setCacheWithPlay(true).setLooping(true).setRotateViewAuto(false).setLockLand(false).setIsTouchWiget(false).setShowFullAnimation(false).setNeedLockFull(false).setVideoAllCallBack(new ActivityTaskHandler(this, 0)).build(videoPlayer);
                this.videoPlayer.startPlayLogic();
            } else {
                this.imageView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(this.records.getPictureSize())) {
                    this.records.setPictureSize("3:4");
                }
                // Throws if pictureSize has no ':'.
                String[] size = this.records.getPictureSize().split(":");
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.imageView.getLayoutParams();
                params.dimensionRatio = "w," + size[1] + ":" + size[0];
                this.imageView.setLayoutParams(params);

                // dontTransform keeps Glide from applying any transformation. All cache variants
                // are stored on disk, the load runs at the highest priority, and nothing shows
                // until it finishes or fails.
                RequestOptions requestOptions = new RequestOptions()
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(null)
                        .error(R.drawable.error_image);

                Glide.with(this)
                        .load(this.records.getContent())
                        .apply(requestOptions)
                        .listener(new ActivityRequestListener(this, 0))
                        .into(this.imageView);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public final void onDestroy() {
        if (videoPlayer != null) {
            // Released before super.onDestroy and then set to null, so any later onResume or
            // onPause skips it.
            videoPlayer.release();
            videoPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus resizes the space. For example, a 132 px inset gives a visible 132 px
        // space, while an inset of 0 hides it.
        if (hasFocus) {
            View bottomSpace = findViewById(R.id.bottom_space);
            if (bottomSpace != null) {
                int bottomInsetHeight = NavigationBarUtils.getBottomInsetHeight();
                if (bottomInsetHeight > 0) {
                    ViewGroup.LayoutParams params = bottomSpace.getLayoutParams();
                    params.height = bottomInsetHeight;
                    bottomSpace.setLayoutParams(params);
                    bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    bottomSpace.setVisibility(View.GONE);
                }
            }
        }
    }
}
