/*
 * One click listener serves several controls on the complaint screen, and the mode given to the
 * constructor decides what a click does. Modes 0 to 3 switch the complaint tab. Mode 4 opens the
 * photo picker. Modes 5 and 6 drop the chosen image. Any other mode checks the input and submits
 * the complaint. All form state lives on the activity, and the listener only keeps the mode and a
 * reference to it.
 */
package com.garlario.flash.obfuscated;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.network.api.UserDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.activity.ComplaintActivity;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class ComplaintClickListener implements View.OnClickListener {
    public final int mode;
    public final ComplaintActivity activity;

    public ComplaintClickListener(ComplaintActivity complaintActivity, int i) {
        this.mode = i;
        activity = complaintActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComplaintActivity complaintActivity = this.activity;
        switch (mode) {
            case 0:
                Pattern pattern = ComplaintActivity.PHONE_PATTERN;
                complaintActivity.updateComplaintTabs(0);
                return;
            case 1:
                Pattern pattern2 = ComplaintActivity.PHONE_PATTERN;
                complaintActivity.updateComplaintTabs(1);
                return;
            case 2:
                Pattern pattern3 = ComplaintActivity.PHONE_PATTERN;
                complaintActivity.updateComplaintTabs(2);
                return;
            case 3:
                Pattern pattern4 = ComplaintActivity.PHONE_PATTERN;
                complaintActivity.updateComplaintTabs(3);
                return;
            case 4:
                complaintActivity.photoPicker.openPhotoPicker();
                return;
            case 5:
                Pattern pattern5 = ComplaintActivity.PHONE_PATTERN;
                // Clearing category also removes the uploaded image address, because submit sends
                // category as "url" only when it is non-empty.
                complaintActivity.selectedImageUri = null;
                complaintActivity.category = "";
                View view2 = complaintActivity.uploadedImageContainer;
                // The uploaded-image container may be null, so it is hidden only when present,
                // while the upload prompt is always made visible again.
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                complaintActivity.uploadImageContainer.setVisibility(View.VISIBLE);
                return;
            case 6:
                Pattern pattern6 = ComplaintActivity.PHONE_PATTERN;
                complaintActivity.selectedImageUri = null;
                complaintActivity.category = "";
                View view3 = complaintActivity.uploadedImageContainer;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                complaintActivity.uploadImageContainer.setVisibility(View.VISIBLE);
                return;
            default:
                // The submit path covers every mode outside 0 to 6. Both fields are trimmed, so
                // input made only of spaces counts as empty.
                String trim = complaintActivity.complaintInput.getText().toString().trim();
                String trim2 = complaintActivity.contactInput.getText().toString().trim();
                // Complaint text is required. A toast is shown and nothing is sent when it is
                // empty.
                if (trim.isEmpty()) {
                    Toast.makeText(complaintActivity, "请输入投诉内容", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!trim2.isEmpty() && !ComplaintActivity.PHONE_PATTERN.matcher(trim2).matches()) {
                    Toast.makeText(complaintActivity, "请输入正确的手机号格式", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The initial capacity of 5 fits the most keys this map can get: type,
                    // details, phone, the optional url, and creatorTemplateId.
                    HashMap hashMap = new HashMap(5);
                    hashMap.put("type", complaintActivity.complaintType);
                    hashMap.put("details", trim);
                    hashMap.put("phone", trim2);
                    // TextUtils.isEmpty is true for both null and "", so the url key is sent only
                    // after an image upload has set category.
                    if (!TextUtils.isEmpty(complaintActivity.category)) {
                        hashMap.put("url", complaintActivity.category);
                    }
                    hashMap.put("creatorTemplateId", FlashDreamApplication.instance.cachedText);
                    // The map is serialised to JSON and sent with enqueue, which is asynchronous.
                    // IdProviderAdapter(9) receives the reply.
                    NetworkManager.getIns().createService(UserDataApi.class).complaintTemplate(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(hashMap))).enqueue(new IdProviderAdapter(9));
                    // The screen closes at once, before any reply arrives, so a failure cannot be
                    // shown on this activity.
                    complaintActivity.finish();
                    return;
                }
        }
    }
}
