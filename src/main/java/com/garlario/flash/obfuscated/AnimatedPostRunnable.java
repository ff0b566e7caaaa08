package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garlario.flashai.R;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.CreationRecordActivity;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.ui.dialog.LoadingDialog;

/**
 * Runnable shared by several screens (posted to views, handlers or threads); kind picks the work
 * and target is the object it works on. Each area adds its cases.
 * 3 (CreationRecordActivity): on resume, the cards redraw their remaining time and status.
 * 8 (StoryboardRenderActivity): posted on resume, removed on pause; while the lens pictures are
 * still being made, reloads the draft every 3 s.
 * 9 (TemplateExplorerActivity): binds the views and actions, then loads the template detail.
 * 10 (a Context, with an image): on a worker thread, saves the image viewer's current image to
 * the album once the storage permission is granted, and toasts the outcome.
 */
public final class AnimatedPostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public final Object item;

    public AnimatedPostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.item = null;
    }

    public AnimatedPostRunnable(Context context, Object item) {
        this.target = context;
        this.kind = 10;
        this.item = item;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                CreationFragment fragment = ((CreationRecordActivity) this.target).creationFragment;
                if (fragment != null && fragment.isAdded() && fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 8: {
                StoryboardRenderActivity activity = (StoryboardRenderActivity) this.target;
                if (!activity.isStoryboardReady) {
                    activity.loadDraftContent();
                    activity.handler.postDelayed(this, 3000L);
                }
                break;
            }
            case 9: {
                TemplateExplorerActivity activity = (TemplateExplorerActivity) this.target;
                activity.loadingDialog = new LoadingDialog(activity);
                activity.pointsText = activity.findViewById(R.id.template_points_text);
                activity.contentContainer = activity.findViewById(R.id.template_content);
                activity.revealView = activity.findViewById(R.id.template_info_panel);
                activity.coverImage = activity.findViewById(R.id.template_image_view);
                activity.findViewById(R.id.template_copy_prompt).setOnClickListener(new TemplateActionListener(activity, 0));
                activity.findViewById(R.id.template_create_same).setOnClickListener(new TemplateActionListener(activity, 1));
                activity.isPageReady = true;
                NetworkManager.getIns().createService(CommonDataApi.class).getTemplateDetail(activity.templateId)
                        .enqueue(new TemplateDetailCallback(activity, 0));
                break;
            }
            case 10: {
                Context context = (Context) this.target;
                boolean saved;
                try {
                    // Runs off the main thread, so Glide's blocking fetch may wait here.
                    Bitmap bitmap = Glide.with(context).asBitmap().load(this.item).submit().get();
                    saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), null) != null;
                } catch (Exception e) {
                    saved = false;
                }
                final String message = saved ? "已保存到相册" : "保存失败";
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                break;
            }
            default:
                break;
        }
    }
}
