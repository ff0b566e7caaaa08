/*
 * Takes the upload result for a picked image and, when the upload gave an address, builds the JSON
 * body for the picture-to-video task and sends it through the AI data API. The enqueued
 * Image2VideoCallback handles the reply. On an empty address it clears the activity's submitting
 * flag and dismisses its loading dialog instead, so the user can submit again.
 */
package com.garlario.flash.obfuscated;

import android.text.TextUtils;

import com.garlario.flashai.model.video.Image2VideoParams;
import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.upload.ImageUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * Image to video, after the picked image is uploaded: creates the task with the uploaded image's
 * address (user/create/pictureGenerateVideo). A failed upload (empty address) ends the submit.
 */
public final class UploadImageCallback implements ImageUploader.BackResult {
    public final Image2VideoActivity activity;
    public final int kind;
    public final Image2VideoParams params;
    public final String aspectRatio;

    public UploadImageCallback(Image2VideoActivity activity, int kind, Image2VideoParams params, String aspectRatio) {
        this.activity = activity;
        this.kind = kind;
        this.params = params;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final void getUrl(String url) {
        // A null address counts as a failed upload, the same as an empty one.
        if (TextUtils.isEmpty(url)) {
            activity.submitting = false;
            activity.loadingDialog.dismiss();
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("description", params.getDescription());
        body.put("imgUrl", url);
        body.put("aspectRatio", aspectRatio);
        body.put("styleName", params.getStyleName());
        body.put("styleId", params.getStyleId());
        // Music is sent only when the user kept it; with no music both keys are left out of the
        // body instead of being sent empty.
        if (!params.isNoMusic()) {
            body.put("musicName", params.getMusicName());
            body.put("musicUrl", params.getMusicUrl());
        }
        // The cost is read from the activity when the upload finishes, not from params.
        body.put("points", activity.pointsCost);
        NetworkManager.getIns().createService(AIDataApi.class)
                .createPictureGenerateVideo(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(body)))
                .enqueue(new Image2VideoCallback(activity, 1));
    }
}
