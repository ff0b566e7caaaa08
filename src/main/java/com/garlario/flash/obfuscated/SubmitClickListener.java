/*
 * Click handler for a storyboard edit dialog. Code 0 just dismisses it; any other code compares
 * the trimmed subtitle and video text inputs with the storyboard item. If either differs, it shows
 * the loading view and sends the edited shot through AIDataApi.flush, with the item's style,
 * picture size and the dialog's points. The reply goes to ActivityActionListener code 21. If
 * neither differs, it reports false to the dialog's callback when one is set, then dismisses.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.HashMap;

/**
 * 提交按钮点击监听
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final int action;
    public final SubmitDialogFragment dialog;

    public SubmitClickListener(SubmitDialogFragment submitDialogFragment, int action) {
        this.action = action;
        this.dialog = submitDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                SubmitDialogFragment dialog = this.dialog;
                String subtitles = dialog.subtitlesInput.getText().toString().trim();
                String videoText = dialog.videoTextInput.getText().toString().trim();
                // Inputs are trimmed before comparing, so adding only leading or trailing spaces
                // is not a change. A null subtitle or description on the item always counts as a
                // change, because equals(null) is false.
                boolean hasChanges = !subtitles.equals(dialog.storyboardItem.subtitle) || !videoText.equals(dialog.storyboardItem.description);
                if (hasChanges) {
                    dialog.loadingView.show();
                    UserPreferences preferences = new UserPreferences(dialog.requireContext());
                    HashMap hashMap = new HashMap();
                    hashMap.put("userId", preferences.getUserId());
                    hashMap.put("lensNum", dialog.storyboardItem.lensNumber);
                    hashMap.put("creatorRecordId", dialog.storyboardItem.recordId);
                    hashMap.put("imgText", dialog.storyboardItem.imageText);
                    hashMap.put("videoText", videoText);
                    hashMap.put("subtitles", subtitles);
                    hashMap.put("points", dialog.points);
                    hashMap.put("styleId", dialog.storyboardItem.styleId);
                    hashMap.put("styleName", dialog.storyboardItem.styleName);
                    hashMap.put("pictureSizeId", dialog.storyboardItem.pictureSizeId);
                    hashMap.put("pictureSize", dialog.storyboardItem.pictureSize);
                    NetworkManager.getIns().createService(AIDataApi.class).flush(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(hashMap))).enqueue(new ActivityActionListener(dialog, 21));
                    // The dialog is not dismissed on this path; ActivityActionListener code 21
                    // receives the response.
                    return;
                }
                MultiEventAdapter multiEventAdapter = dialog.callback;
                if (multiEventAdapter != null) {
                    // hasChanges is always false when this line is reached.
                    multiEventAdapter.handleStoryboardVipResult(hasChanges);
                }
                dialog.dismiss();
        }
    }
}
