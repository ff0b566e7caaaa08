/*
 * Retrofit callback for an image-to-video submission. On a successful HTTP response it opens the
 * creation record. After every response or failure it clears the activity's submitting flag and
 * dismisses its loading dialog. All three kind branches do the same work, so the kind value does
 * not change the outcome.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.ui.activity.Image2VideoActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class Image2VideoCallback implements Callback {
    public final int kind;
    public final Image2VideoActivity activity;

    public Image2VideoCallback(Image2VideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                // isSuccessful is true only for 2xx status codes. Any other status skips opening
                // the record but still runs the cleanup below.
                if (response.isSuccessful()) {
                    Image2VideoActivity.openCreationRecord(activity);
                }
                // submitting is cleared and the dialog dismissed for both success and error
                // statuses, so the activity never keeps the loading state after a reply.
                activity.submitting = false;
                activity.loadingDialog.dismiss();
                break;
            case 1:
                if (response.isSuccessful()) {
                    Image2VideoActivity.openCreationRecord(activity);
                }
                activity.submitting = false;
                activity.loadingDialog.dismiss();
                break;
            default:
                if (response.isSuccessful()) {
                    Image2VideoActivity.openCreationRecord(activity);
                }
                activity.submitting = false;
                activity.loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A network error or an exception follows the same cleanup without opening anything, so
        // the dialog is dismissed on every outcome.
        switch (kind) {
            case 0:
                activity.submitting = false;
                activity.loadingDialog.dismiss();
                break;
            case 1:
                activity.submitting = false;
                activity.loadingDialog.dismiss();
                break;
            default:
                activity.submitting = false;
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
