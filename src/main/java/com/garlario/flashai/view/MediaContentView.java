/*
 * Shows one piece of media as an image loaded from a URL with Glide, with a play button on top
 * when the content is a video. setMediaContent stores the image URL and media type, starts or
 * clears the image load, and toggles the button. setVideoUrl stores the video URL separately. A
 * tap on the button reaches the registered listener only when the type is video and a video URL is
 * set, so play needs both setMediaContent with "video" and setVideoUrl.
 */
package com.garlario.flashai.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garlario.flashai.R;

/**
 * 自定义媒体内容视图组件
 * 用于统一管理图片和视频内容的显示
 */
public class MediaContentView extends FrameLayout {

    private ImageView imageContent;
    private ImageView playButton;

    /**
     * Compared case-insensitively against "video"; any other value, including null, counts as
     * non-video.
     */
    private String mediaType = "image"; // 默认为图片类型
    private String imageUrl = "";
    /**
     * Stays empty until setVideoUrl is called; hasVideo treats null and empty alike as no video.
     */
    private String videoUrl = "";

    // 播放按钮点击监听器
    private OnPlayButtonClickListener playButtonClickListener;

    public interface OnPlayButtonClickListener {
        void onPlayButtonClick(String videoUrl);
    }

    public MediaContentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MediaContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors: inflates view_media_content into this FrameLayout and
     * caches the image and play button views.
     */
    private void init(Context context) {
        // 从布局资源文件加载视图
        LayoutInflater.from(context).inflate(R.layout.view_media_content, this, true);

        // 初始化组件引用
        imageContent = findViewById(R.id.imageContent);
        playButton = findViewById(R.id.playButton);

        // 关闭裁剪模式，确保边框能够正常显示
        setClipToOutline(false);
        imageContent.setClipToOutline(false);

        // 播放按钮点击事件
        playButton.setOnClickListener(v -> handlePlayClick(this, v));
    }

    /**
     * All three conditions must hold (a listener, a video media type and a non-empty video URL);
     * otherwise the tap does nothing. The view is passed in explicitly rather than used through
     * this.
     */
    public static void handlePlayClick(MediaContentView view, View v) {
        if (view.playButtonClickListener != null && "video".equalsIgnoreCase(view.mediaType) && view.hasVideo()) {
            view.playButtonClickListener.onPlayButtonClick(view.videoUrl);
        }
    }

    /**
     * 设置媒体内容
     * @param imageUrl 图片URL
     * @param mediaType 媒体类型（image 或 video）
     */
    public void setMediaContent(String imageUrl, String mediaType) {
        // Stored even when null or empty. In that case no load runs; any pending load is
        // cancelled and the ImageView is cleared.
        this.imageUrl = imageUrl;
        this.mediaType = mediaType;

        // 加载图片内容
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // 图片加载选项
            RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH) // 设置高优先级
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.error_image)
                // 不使用变换选项
                .dontTransform()
                // 使用centerInside确保图片完整显示，避免裁剪
                .centerInside();

            // The load is bound to this view's context and targets imageContent, which replaces
            // any earlier request on the same ImageView.
            Glide.with(getContext())
                .load(imageUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) {
                            new StringBuilder(", 错误: ").append(e.getMessage());
                        }
                        // Returning false lets Glide apply its normal failure handling, so the
                        // error drawable is shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dataSource.name();
                        // Returning false lets Glide set the loaded drawable into imageContent
                        // itself.
                        return false;
                    }
                })
                .into(imageContent);
        } else {
            Glide.with(getContext()).clear(imageContent);
            imageContent.setImageDrawable(null);
        }

        // 如果是视频类型，显示播放按钮
        if ("video".equalsIgnoreCase(mediaType)) {
            // Visibility depends only on mediaType, not on whether a video URL is set, so a
            // visible button can still do nothing when tapped.
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置视频URL
     * @param videoUrl 视频URL
     */
    public void setVideoUrl(String videoUrl) {
        // Nothing on screen changes; the value is only read when the play button is tapped.
        this.videoUrl = videoUrl;
    }

    /**
     * 获取媒体类型
     * @return 媒体类型（image 或 video）
     */
    public String getMediaType() {
        return mediaType;
    }

    /**
     * 获取图片URL
     * @return 图片URL
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 获取视频URL
     * @return 视频URL
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 设置播放按钮点击监听器
     * @param listener 监听器
     */
    public void setOnPlayButtonClickListener(OnPlayButtonClickListener listener) {
        this.playButtonClickListener = listener;
    }

    /**
     * 获取图片视图
     * @return ImageView实例
     */
    public ImageView getImageView() {
        return imageContent;
    }

    /**
     * 判断是否为视频类型
     * @return 是视频返回true，否则返回false
     */
    public boolean isVideo() {
        // Same test that controls the play-button visibility in setMediaContent; a null type gives
        // false.
        return "video".equalsIgnoreCase(mediaType);
    }

    /**
     * 判断是否有视频URL
     * @return 有视频URL返回true，否则返回false
     */
    public boolean hasVideo() {
        return videoUrl != null && !videoUrl.isEmpty();
    }
}
