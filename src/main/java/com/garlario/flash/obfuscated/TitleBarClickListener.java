package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.view.View;

import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.utils.ShareUtils;

/**
 * The buttons of BaseActivity's title bar: kind 0 back, 1 share (the share area adds its case:
 * ShareUtils.showShareDialog with the activity's shareUrl/shareTitle/shareContent and a
 * template's shareImage), 2 the guide
 * ("攻略") list.
 */
public final class TitleBarClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public TitleBarClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The template detail keeps its cover as the share image (shareImage).
                String image = activity instanceof TemplateExplorerActivity ? ((TemplateExplorerActivity) activity).shareImage : null;
                ShareUtils.showShareDialog(activity, activity.shareUrl, activity.shareTitle, activity.shareContent, image);
                return;
            case 2:
                activity.startActivity(new Intent().setClassName(activity,
                        "com.garlario.flashai.ui.activity.GuideActivity"));
                return;
            default:
                return;
        }
    }
}
