/*
 * Glide request listener shared by two screens: mode 0 serves a CreationDetailActivity, and any
 * other mode serves a TemplateExplorerActivity. On load success and on load failure alike, it
 * marks the host's content as ready and passes the host to that class's static
 * checkAndShowContent, so a failed image does not hold the screen back. Both callbacks return
 * false, which leaves Glide to deliver the result to the target as usual.
 */
package com.garlario.flash.obfuscated;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.ui.activity.CreationDetailActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;

public final class ActivityRequestListener implements com.bumptech.glide.request.RequestListener {
    public final int mode;
    public final BaseActivity host;

    /**
     * The host's class must match mode, otherwise the casts inside the callbacks throw
     * ClassCastException.
     */
    public ActivityRequestListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.host = baseActivity;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object obj, com.bumptech.glide.request.target.Target target, boolean z) {
        switch (this.mode) {
            case 0:
                CreationDetailActivity creationDetailActivity = (CreationDetailActivity) this.host;
                creationDetailActivity.isContentReady = true;
                CreationDetailActivity.checkAndShowContent(creationDetailActivity);
                return false;
            default:
                // Glide may pass a null exception, so it is checked before its message is read.
                if (glideException != null) {
                    glideException.getMessage();
                }
                TemplateExplorerActivity templateExplorerActivity = (TemplateExplorerActivity) this.host;
                templateExplorerActivity.isContentReady = true;
                TemplateExplorerActivity.checkAndShowContent(templateExplorerActivity);
                return false;
        }
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean z) {
        switch (this.mode) {
            case 0:
                Drawable drawable = (Drawable) obj;
                CreationDetailActivity creationDetailActivity = (CreationDetailActivity) this.host;
                // The readiness flag is set before checkAndShowContent runs, so the call sees this
                // image as finished.
                creationDetailActivity.isContentReady = true;
                CreationDetailActivity.checkAndShowContent(creationDetailActivity);
                return false;
            default:
                Drawable drawable2 = (Drawable) obj;
                dataSource.name();
                TemplateExplorerActivity templateExplorerActivity = (TemplateExplorerActivity) this.host;
                templateExplorerActivity.isContentReady = true;
                TemplateExplorerActivity.checkAndShowContent(templateExplorerActivity);
                return false;
        }
    }
}
