/*
 * Receives the photo chosen in the picker and shows it in the content editor of the
 * Image2VideoActivity.
 */
package com.garlario.flash.obfuscated;

import android.net.Uri;

import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.utils.PhotoPickerUtils;
import com.garlario.flashai.view.editor.EditorContainer;

public final class Image2VideoPhotoListener implements PhotoPickerUtils.OnPhotoSelectedListener {

    public final Image2VideoActivity activity;

    public Image2VideoPhotoListener(Image2VideoActivity image2VideoActivity) {
        this.activity = image2VideoActivity;
    }

    @Override
    public final void onPhotoSelected(Uri uri) {
        // A null uri does nothing.
        if (uri != null) {
            uri.toString();
            Image2VideoActivity image2VideoActivity = this.activity;
            EditorContainer editorContainer = image2VideoActivity.editorContainer;
            // If the editor container or its content editor is absent, the selection is dropped
            // instead of throwing NullPointerException.
            if (editorContainer != null && editorContainer.getContentEditor() != null) {
                image2VideoActivity.editorContainer.getContentEditor().showUploadedImage(uri);
            }
        }
    }
}
