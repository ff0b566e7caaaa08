/*
 * Helpers for background-music screens: a static listener that showMusicDialog hands to a new
 * MusicSelectDialogFragment, Glide loading of a cover image with rounded corners, and starting an
 * animated drawable. The listener is held statically until it is replaced, so it outlives the
 * screen that set it unless set to null again.
 */
package com.garlario.flashai.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.garlario.flash.obfuscated.MusicSelectDialogFragment;
import com.garlario.flashai.R;
import com.garlario.flashai.model.common.BgmBean;

public class MusicUtils {
    private static final String TAG = "MusicUtils";
    
    // 特殊标记：关闭音乐
    public static final String DISABLE_MUSIC_TAG = "disable_music";
    
    // 音乐选择回调接口
    public interface OnMusicSelectedListener {
        void onMusicSelected(BgmBean musicItem, boolean isInstrumental);
    }
    
    // 音乐选择回调监听器
    private static OnMusicSelectedListener musicSelectedListener;
    
    /**
     * 设置音乐选择回调监听器
     * @param listener 音乐选择回调监听器
     */
    public static void setOnMusicSelectedListener(OnMusicSelectedListener listener) {
        musicSelectedListener = listener;
    }
    
    /**
     * 获取音乐选择回调监听器
     * @return 音乐选择回调监听器
     */
    public static OnMusicSelectedListener getMusicSelectedListener() {
        return musicSelectedListener;
    }
    
    /**
     * 显示音乐选择对话框
     * @param activity 当前Activity
     */
    public static void showMusicDialog(FragmentActivity activity) {
        try {
            MusicSelectDialogFragment dialogFragment = new MusicSelectDialogFragment();
            // 如果已设置回调监听器，则传递给对话框
            if (musicSelectedListener != null) {
                // Copied only when set; otherwise the fragment's field keeps whatever value the
                // fragment gives it.
                dialogFragment.musicSelectedListener = musicSelectedListener;
            }
            // The tag "MusicDialog" names the fragment in the FragmentManager; show throws
            // IllegalStateException after the Activity has saved its state, and the catch swallows
            // it.
            dialogFragment.show(activity.getSupportFragmentManager(), "MusicDialog");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 加载封面图片
     * @param context 上下文
     * @param imageView 图片视图
     * @param coverUrl 封面URL
     */
    public static void loadCoverImage(Context context, ImageView imageView, String coverUrl) {
        // 计算圆角半径（10dp转换为像素）
        int cornerRadius = (int) (10f * context.getResources().getDisplayMetrics().density);
        
        // The radius cast truncates, so 10 dp at density 2.625 is 26.25 and gives 26 px.
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image; Glide.with throws for a destroyed Activity, which the catch absorbs.
        try {
            Glide.with(context)
                    .load(coverUrl)
                    .centerCrop()
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .placeholder(R.drawable.placeholder_image) // 占位图
                    .error(R.drawable.error_image) // 错误图
                    .into(imageView);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 启动图标动画
     * @param view 要应用动画的视图
     */
    public static void startAnimation(ImageView view) {
        // A null drawable or a non-animated one fails the instanceof check, and nothing happens.
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
