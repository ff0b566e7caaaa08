/*
 * Loads images into ImageViews through Glide with center-crop and rounded corners, and reads an
 * image's pixel size and reduced aspect ratio. It also shows a full-screen preview dialog. The
 * three loadRoundedImage overloads differ only in source type. getImageDimensions decodes bounds
 * only, and getIntegerAspectRatio divides both sides by their greatest common divisor. Each public
 * preview method rejects null or empty input and calls showFullScreenImage, which checks
 * connectivity for http and https strings, builds the dialog in code with a CustomPinchImageView
 * and a close button, and shows it.
 */
package com.garlario.flashai.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garlario.flash.obfuscated.ClickDispatcher2;
import com.garlario.flashai.R;
import com.garlario.flashai.view.CustomPinchImageView;

import java.io.InputStream;

/**
 * 图片处理工具类，提供图片加载、圆角处理和预览功能
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /**
     * 关闭按钮点击事件的入口，供点击监听器调用
     */
    public static void onCloseButtonClick(Dialog dialog, View v) {
        dismissDialogOnClick(dialog, v);
    }
    
    /**
     * 将dp转换为px
     */
    public static int dpToPx(float dp) {
        // Uses system display metrics and truncates: 16 dp at density 2.625 gives 42.0, returned
        // as 42.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    
    /**
     * 加载URI图片并应用圆角
     * @param context 上下文
     * @param imageUri 图片URI
     * @param imageView 目标ImageView
     * @param cornerRadiusDp 圆角半径(dp)
     */
    public static void loadRoundedImage(Context context, Uri imageUri, ImageView imageView, int cornerRadiusDp) {
        int cornerRadiusPx = dpToPx(cornerRadiusDp);
        // The crop runs before rounding, so corners are cut on the final cropped bitmap; 8 dp at
        // density 3.0 gives a 24 px radius.
        RequestOptions glideOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx));
        Glide.with(context)
                .load(imageUri)
                .apply(glideOptions)
                .into(imageView);
    }
    
    /**
     * 加载网络图片并应用圆角
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     * @param cornerRadiusDp 圆角半径(dp)
     */
    public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView, int cornerRadiusDp) {
        int cornerRadiusPx = dpToPx(cornerRadiusDp);
        RequestOptions glideOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx));
        Glide.with(context)
                .load(imageUrl)
                .apply(glideOptions)
                .into(imageView);
    }
    
    /**
     * 加载本地图片资源并应用圆角
     * @param context 上下文
     * @param resourceId 资源ID
     * @param imageView 目标ImageView
     * @param cornerRadiusDp 圆角半径(dp)
     */
    public static void loadRoundedImage(Context context, int resourceId, ImageView imageView, int cornerRadiusDp) {
        int cornerRadiusPx = dpToPx(cornerRadiusDp);
        RequestOptions glideOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx));
        Glide.with(context)
                .load(Integer.valueOf(resourceId))
                .apply(glideOptions)
                .into(imageView);
    }
    
    /**
     * 获取带圆角的Glide请求选项
     * @param cornerRadiusDp 圆角半径(dp)
     * @return 居中裁剪并带圆角的RequestOptions
     */
    public static RequestOptions getRoundedCornerOptions(int cornerRadiusDp) {
        int cornerRadiusPx = dpToPx(cornerRadiusDp);
        // Same transform as the loadRoundedImage overloads, for callers that compose their own
        // Glide request.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx));
    }

    /**
     * 获取图片的宽高
     * @param context 上下文
     * @param imageUri 图片URI
     * @return 返回图片的宽高数组[宽度,高度]，如果获取失败则返回null
     */
    public static int[] getImageDimensions(Context context, Uri imageUri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read: decodeStream returns no bitmap and just fills outWidth and
            // outHeight, so a large image costs no pixel memory.
            options.inJustDecodeBounds = true;
            
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(inputStream, null, options);
            
            if (inputStream != null) {
                inputStream.close();
            }
            
            // A stream that isn't a decodable image leaves the sizes at -1 and gives null; an
            // unreadable Uri throws, is caught below, and also gives null.
            if (options.outWidth > 0 && options.outHeight > 0) {
                return new int[]{options.outWidth, options.outHeight};
            } else {
                return null;
            }
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    
    /**
     * 获取图片的整数比例
     * @param context 上下文
     * @param imageUri 图片URI
     * @return 返回图片的简化比例数组[宽比,高比]，如果获取失败则返回null
     */
    public static int[] getIntegerAspectRatio(Context context, Uri imageUri) {
        int[] dimensions = getImageDimensions(context, imageUri);
        if (dimensions == null) {
            return null;
        }
        
        int width = dimensions[0];
        int height = dimensions[1];
        
        // 计算最大公约数
        int gcd = findGCD(width, height);
        
        // 返回简化的比例
        return new int[]{width / gcd, height / gcd};
    }
    
    /**
     * 计算两个数的最大公约数
     * @param a 第一个数
     * @param b 第二个数
     * @return 最大公约数
     */
    private static int findGCD(int a, int b) {
        // Euclid's algorithm: (1920, 1080) to (1080, 840) to (840, 240) to (240, 120) to (120, 0),
        // returning 120.
        if (b == 0) {
            return a;
        }
        return findGCD(b, a % b);
    }

    /**
     * 处理图片预览对话框关闭按钮点击事件
     */
    public static void dismissDialogOnClick(Dialog dialog, View v) {
        // The clicked view is ignored, and dialog must be non-null.
        dialog.dismiss();
    }

    /**
     * 显示全屏图片预览
     * @param context 上下文环境
     * @param imageSource 图片源，可以是URI、资源ID或URL
     * @param transitionImageView 源图片视图（当前未使用）
     */
    private static void showFullScreenImage(Context context, Object imageSource, ImageView transitionImageView) {
        if (context == null || imageSource == null) {
            return;
        }

        // Only http and https strings need the network; file paths, other strings, Uris and
        // resource ids skip the check.
        if (imageSource instanceof String) {
            String url = (String) imageSource;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (!isNetworkAvailable(context)) {
                    Toast.makeText(context, "网络连接不可用，无法加载网络图片", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        try {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // requestWindowFeature must run before setContentView, which is called last, or the
            // platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Together with the black fullscreen theme, this hides the status bar while the
            // preview is open.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            final CustomPinchImageView imageView = new CustomPinchImageView(context);
            imageView.setLayoutParams(params);
            imageView.setParentDialog(dialog);
            
            // 处理不同类型的图片加载
            if (imageSource instanceof String) {
                Glide.with(context).load((String) imageSource).into(imageView);
            } else if (imageSource instanceof Uri) {
                Glide.with(context).load((Uri) imageSource).into(imageView);
            } else if (imageSource instanceof Integer) {
                Glide.with(context).load((Integer) imageSource).into(imageView);
            }

            final ImageView closeButton = new ImageView(context);
            // The button is 60 dp square with 12 dp padding on each side, leaving 36 dp for the
            // icon.
            ViewGroup.LayoutParams closeParams = new ViewGroup.LayoutParams(dpToPx(60f), dpToPx(60f));
            closeButton.setLayoutParams(closeParams);
            closeButton.setImageResource(R.drawable.ic_cancel_alt);
            closeButton.setPadding(dpToPx(12f), dpToPx(12f), dpToPx(12f), dpToPx(12f));
            closeButton.setOnClickListener(new ClickDispatcher2(dialog, 6));

            // The container places its children itself: the image fills its whole area, and the
            // close button sits 16 dp from the top-left corner. The button is drawn over the image
            // because it is added second.
            ViewGroup layout = new ViewGroup(context) {
                @Override
                public void onLayout(boolean changed, int l, int t, int r, int b) {
                    imageView.layout(0, 0, getWidth(), getHeight());
                    int buttonSize = closeParams.width;
                    int margin = dpToPx(16f);
                    closeButton.layout(margin, margin, margin + buttonSize, margin + buttonSize);
                }
            };
            layout.setLayoutParams(params);
            layout.addView(imageView);
            layout.addView(closeButton);

            dialog.setContentView(layout);
            dialog.show();

        } catch (Exception e) {
            // Failures from dialog setup or Glide are reported in a toast with the exception
            // message rather than thrown to the caller.
            e.printStackTrace();
            Toast.makeText(context, "图片预览失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示URI图片预览
     * @param context 上下文环境
     * @param imageUri 图片URI
     */
    public static void showImagePreview(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return;
        }
        showFullScreenImage(context, imageUri, null);
    }

    /**
     * 显示URL图片预览
     * @param context 上下文环境
     * @param imageUrl 图片URL
     */
    public static void showImagePreview(Context context, String imageUrl) {
        // Empty strings stop here, so showFullScreenImage never receives one.
        if (context == null || imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        showFullScreenImage(context, imageUrl, null);
    }

    /**
     * 显示资源图片预览
     * @param context 上下文环境
     * @param resourceId 图片资源ID
     */
    public static void showImagePreview(Context context, int resourceId) {
        // Zero is never a valid resource id, so it is treated as no image. The int is autoboxed to
        // Integer and later takes the Integer branch.
        if (context == null || resourceId == 0) {
            return;
        }
        showFullScreenImage(context, resourceId, null);
    }

    /**
     * 显示URL图片预览
     * @param context 上下文环境
     * @param sourceImageView 源图片视图
     * @param imageUrl 图片URL
     */
    public static void showImagePreviewWithTransition(Context context, ImageView sourceImageView, String imageUrl) {
        // Apart from requiring a non-null sourceImageView, this opens the same dialog as
        // showImagePreview with a String.
        if (context == null || sourceImageView == null || imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        
        // 使用通用预览方法
        showFullScreenImage(context, imageUrl, sourceImageView);
    }

    /**
     * 根据文件路径显示图片预览
     * @param context 上下文环境
     * @param filePath 图片文件的路径
     */
    public static void showImagePreviewFromPath(Context context, String filePath) {
        if (context == null || filePath == null || filePath.isEmpty()) {
            return;
        }
        
        // 将文件路径作为URL传递给 showFullScreenImage
        showFullScreenImage(context, filePath, null);
    }

    /**
     * 测试图片预览功能
     * @param context 上下文环境
     */
    public static void testImageViewer(Context context) {
        if (context == null) {
            return;
        }
        
        try {
            // Uses a fixed public image URL. With no network, showFullScreenImage shows its own
            // toast and this test toast still follows it.
            showImagePreview(context, "https://picsum.photos/id/1015/600");
            Toast.makeText(context, "正在测试图片预览功能", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "图片预览测试失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查是否有网络连接
     * @param context 上下文环境
     * @return 是否有网络连接
     */
    private static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        
        ConnectivityManager connectivityManager = (ConnectivityManager) 
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if (connectivityManager == null) {
            return false;
        }
        
        // No ConnectivityManager or no active network counts as offline, and so does an active
        // network that is not yet connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
