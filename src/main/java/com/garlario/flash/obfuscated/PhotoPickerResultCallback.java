/*
 * Passes a Uri from an activity result launcher to a PhotoPickerUtils instance. The kind value
 * picks between the activity-hosted delivery path and the fragment-hosted one.
 */
package com.garlario.flash.obfuscated;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.garlario.flashai.utils.PhotoPickerUtils;

public final class PhotoPickerResultCallback implements ActivityResultCallback {
    public final int kind;
    public final PhotoPickerUtils picker;

    public PhotoPickerResultCallback(PhotoPickerUtils picker, int kind) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 0 uses the activity path and any other value uses the fragment path. A null result
        // is cast and passed on as is.
        switch (kind) {
            case 0:
                PhotoPickerUtils.deliverActivityResult(picker, (Uri) result);
                break;
            default:
                PhotoPickerUtils.deliverFragmentResult(picker, (Uri) result);
                break;
        }
    }
}
