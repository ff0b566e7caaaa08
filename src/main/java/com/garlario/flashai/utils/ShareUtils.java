/*
 * Shows a share dialog for a link, title and description, with an optional image given as a
 * Bitmap, a Uri or an image URL. Bitmap images are written to a JPEG file in the app cache, and
 * that file's path goes to the dialog in its arguments. The Uri overload loads a Bitmap and goes
 * through the Bitmap path. Every failure is swallowed, so a caller gets no signal that the dialog
 * did not appear.
 */
package com.garlario.flashai.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.ShareDialogFragment;

import java.io.IOException;

/**
 * 分享功能工具类，简化分享功能的调用
 */
public class ShareUtils {
    private static final String TAG = "ShareUtils";
    
    /**
     * 显示分享对话框
     * 
     * @param fragmentActivity 碎片活动
     * @param shareUrl 分享链接
     * @param title 标题
     * @param description 描述
     * @param bitmap 图片
     */
    public static void showShareDialog(
            FragmentActivity fragmentActivity,
            String shareUrl,
            String title,
            String description,
            Bitmap bitmap) {
        try {
            String imagePath = null;
            if (bitmap != null) {
                try {
                    // 将Bitmap保存为临时文件
                    java.io.File cacheDir = fragmentActivity.getCacheDir();
                    // The file name is fixed, so each share overwrites the previous image, and a
                    // dialog still open from an earlier call would read the new one.
                    java.io.File shareImageFile = new java.io.File(cacheDir, "share_image_temp.jpg");
                    try (java.io.FileOutputStream fos = new java.io.FileOutputStream(shareImageFile)) {
                        // JPEG at quality 90; any transparency in the bitmap is not kept in this
                        // format.
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                    }
                    imagePath = shareImageFile.getAbsolutePath();
                } catch (java.io.IOException e) {
                    // A failed write leaves imagePath null, and the dialog is still shown, just
                    // without an image.
                    e.getMessage();
                }
            }
            
            ShareDialogFragment dialogFragment = new ShareDialogFragment();
            Bundle args = new Bundle();
            args.putString("share_url", shareUrl);
            args.putString("share_title", title);
            args.putString("share_desc", description);
            // The image key is left out of the arguments entirely when there is no file.
            if (imagePath != null) {
                args.putString("share_image_path", imagePath);
            }
            dialogFragment.setArguments(args);
            dialogFragment.show(fragmentActivity.getSupportFragmentManager(), "ShareDialog");
        } catch (Exception e) {
            // Creating or showing the dialog can fail, for example after state is saved; such
            // failures are swallowed here.
            e.getMessage();
        }
    }
    
    /**
     * 显示分享对话框
     * 
     * @param fragmentActivity 碎片活动
     * @param shareUrl 分享链接
     * @param title 标题
     * @param description 描述
     */
    public static void showShareDialog(
            FragmentActivity fragmentActivity,
            String shareUrl, 
            String title, 
            String description) {
        // The cast picks the Bitmap overload; a bare null would be ambiguous between the Bitmap,
        // String and Uri versions.
        showShareDialog(fragmentActivity, shareUrl, title, description, (Bitmap) null);
    }
    
    /**
     * 显示分享对话框
     * 
     * @param fragmentActivity 碎片活动
     * @param shareUrl 分享链接
     * @param title 标题
     * @param description 描述
     * @param imageUrl 图片链接
     */
    public static void showShareDialog(
            FragmentActivity fragmentActivity,
            String shareUrl, 
            String title, 
            String description, 
            String imageUrl) {
        try {
            // The URL is passed on as is and no local image file is written, so the image path
            // argument is null.
            ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(
                    shareUrl, title, description, null, imageUrl);
            dialogFragment.show(fragmentActivity.getSupportFragmentManager(), "ShareDialog");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 显示分享对话框
     * 
     * @param fragmentActivity 碎片活动
     * @param shareUrl 分享链接
     * @param title 标题
     * @param description 描述
     * @param bitmap 图片
     * @param imageUrl 图片链接
     */
    public static void showShareDialog(
            FragmentActivity fragmentActivity,
            String shareUrl,
            String title,
            String description,
            Bitmap bitmap,
            String imageUrl) {
        try {
            // 确认位图的尺寸
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
               
            }
            
            String imagePath = null;
            if (bitmap != null) {
                try {
                    // 将Bitmap保存为临时文件
                    java.io.File cacheDir = fragmentActivity.getCacheDir();
                    java.io.File shareImageFile = new java.io.File(cacheDir, "share_image_temp.jpg");
                    try (java.io.FileOutputStream fos = new java.io.FileOutputStream(shareImageFile)) {
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                    }
                    imagePath = shareImageFile.getAbsolutePath();
                   
                } catch (java.io.IOException e) {
                    e.getMessage();
                }
            }
            
            // Both the local file path and the URL reach the dialog; either can be null.
            ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(
                    shareUrl, title, description, imagePath, imageUrl);
            dialogFragment.show(fragmentActivity.getSupportFragmentManager(), "ShareDialog");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 显示分享对话框
     * 
     * @param fragmentActivity 碎片活动
     * @param shareUrl 分享链接
     * @param title 标题
     * @param description 描述
     * @param imageUri 图片URI
     */
    public static void showShareDialog(
            FragmentActivity fragmentActivity,
            String shareUrl,
            String title,
            String description,
            android.net.Uri imageUri) {
        // 从URI加载Bitmap
        Bitmap bitmap = null;
        if (imageUri != null) {
            try {
                // Decodes the full image into memory; a null Uri or an IOException leaves bitmap
                // null, and the dialog is shown without an image.
                bitmap = MediaStore.Images.Media.getBitmap(
                        fragmentActivity.getContentResolver(), imageUri);
            } catch (IOException e) {
                // Only IOException is caught; other exceptions from decoding go up to the caller.
                e.getMessage();
                // 继续执行，不使用图片
            }
        }
        
        // 调用Bitmap版本的方法
        showShareDialog(fragmentActivity, shareUrl, title, description, bitmap);
    }
}
