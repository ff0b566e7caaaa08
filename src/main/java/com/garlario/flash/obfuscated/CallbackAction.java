package com.garlario.flash.obfuscated;

import android.view.View;

import com.bumptech.glide.Glide;
import com.garlario.flashai.ui.activity.ComplaintActivity;
import com.garlario.flashai.utils.upload.ImageUploader;
import com.garlario.flashai.view.StoryboardCardSelectorManager;

/**
 * Merged callback: the case picks the behaviour for the owner it was made for.
 * 2 (ComplaintActivity): the uploaded complaint image's url, kept for the submission and shown.
 * 5 (CreationFragment): the selection count of the manage mode, shown on the delete button.
 */
public final class CallbackAction implements ImageUploader.BackResult, StoryboardCardSelectorManager.OnSelectionChangedListener {
    public final Object target;
    public final int kind;

    public CallbackAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void getUrl(String url) {
        if (this.kind == 2 && url != null && !url.isEmpty()) {
            ComplaintActivity activity = (ComplaintActivity) this.target;
            activity.runOnUiThread(() -> {
                activity.category = url;
                if (activity.uploadedImageContainer != null && activity.uploadedImageView != null) {
                    Glide.with(activity).load(activity.selectedImageUri).into(activity.uploadedImageView);
                    activity.uploadedImageContainer.setVisibility(View.VISIBLE);
                    activity.uploadImageContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public final void onSelectionChanged(int selectedCount, int totalCount) {
        if (this.kind == 5) {
            CreationFragment fragment = (CreationFragment) this.target;
            if (fragment.btnDeleteFixed != null) {
                fragment.btnDeleteFixed.setText(selectedCount > 0 ? "删除(" + selectedCount + ")" : "删除");
            }
        }
    }
}
