/*
 * Runs the two set-up stages of an Image2VideoActivity. Mode 0 sets the layout, title bar, editor
 * container and loading dialog, then schedules mode 1 on the decor view 350 ms later. Any other
 * mode wires the generate button and shows the user's creative value and the points cost that
 * matches the activity's title. Mode 1 looks up views in the layout that mode 0 sets, so it must
 * run after mode 0.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.model.common.TypePointBean;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.dialog.LoadingDialog;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.view.editor.EditorContainer;

import java.util.List;

public final class Image2VideoInitRunnable implements Runnable {
    public final int mode;
    public final Image2VideoActivity activity;

    public Image2VideoInitRunnable(Image2VideoActivity image2VideoActivity, int i) {
        this.mode = i;
        this.activity = image2VideoActivity;
    }

    @Override
    // java.lang.Runnable
    public final void run() {
        Image2VideoActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = Image2VideoActivity.DEFAULT_TAB;
                activity.setContentView(R.layout.activity_fragment_container);
                String title = activity.title;
                // A fixed title is used when the activity has none.
                if (title == null) {
                    title = "图生视频";
                }
                activity.setupTitleBarWithBackground(title, true);
                activity.setTransparentNavigationBar(0);
                EditorContainer editorContainer = (EditorContainer) activity.findViewById(R.id.create_view);
                activity.editorContainer = editorContainer;
                // The editor may be missing from the layout, so every use of it is guarded by a
                // null check.
                if (editorContainer != null) {
                    editorContainer.setHostComponent(activity, activity.photoPicker);
                    activity.editorContainer.setOnGenerateListener(activity);
                }
                EditorContainer editorContainer2 = activity.editorContainer;
                if (editorContainer2 != null) {
                    // The fifth display flag is always false here; the other seven come from the
                    // activity's show settings.
                    editorContainer2.configureDisplay(activity.showImageUploader, activity.showSmartOptimize, activity.showGenerateNow, activity.showSuggestion, false, activity.showStyleSelector, activity.showMusicSelector, activity.showAspectRatioSelector);
                    activity.editorContainer.onViewResume();
                }
                // The task is built with mode 5 and with false in both payload and state, then
                // assigned to the dialog's a_4 field before the dialog is stored on the activity.
                OpenIdRequestTask openIdRequestTask = new OpenIdRequestTask(5);
                openIdRequestTask.payload = Boolean.FALSE;
                openIdRequestTask.state = Boolean.FALSE;
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.a_4 = openIdRequestTask;
                activity.loadingDialog = loadingDialog;
                // Posting through the decor view runs the mode 1 stage on the UI thread after 350
                // ms, once the layout set above is in place.
                activity.getWindow().getDecorView().postDelayed(new Image2VideoInitRunnable(activity, 1), 350L);
                View findViewById = activity.findViewById(R.id.editor_scroll_view);
                if (findViewById != null) {
                    // The scroll view's task is posted, so it runs later on the UI thread rather
                    // than during this set-up.
                    findViewById.post(new ViewPostTask(findViewById, 5));
                    return;
                }
                return;
            default:
                int i2 = Image2VideoActivity.DEFAULT_TAB;
                activity.containerLayout = (LinearLayout) activity.findViewById(R.id.create_button_container);
                activity.titleView = (TextView) activity.findViewById(R.id.create_button_text);
                LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.ll_cost_info);
                activity.hintView = (TextView) activity.findViewById(R.id.tv_cost_value);
                activity.subtitleView = (TextView) activity.findViewById(R.id.tv_cost_desc);
                activity.titleView.setText("立即生成");
                View view = activity.containerLayout;
                // The button is made enabled and fully opaque whenever the container view exists.
                if (view != null) {
                    view.setEnabled(true);
                    activity.containerLayout.setAlpha(1.0f);
                }
                UserPreferences userPreferences = new UserPreferences(activity.getBaseContext(), null);
                activity.hintView.setText(String.valueOf(userPreferences.getUserCreativeValue()));
                // Scans the application's list for entries whose name equals the activity title. A
                // null title never matches, duplicate names leave the last match in effect, and
                // with no match pointsCost and the cost text keep their earlier values.
                for (TypePointBean typePointBean : (List<TypePointBean>) FlashDreamApplication.instance.activities) {
                    if (activity.title != null && activity.title.equals(typePointBean.getName())) {
                        // The points string must parse as an int, otherwise parseInt throws
                        // NumberFormatException.
                        activity.pointsCost = Integer.parseInt(typePointBean.getPoints());
                        activity.subtitleView.setText("本次制作消耗" + typePointBean.getPoints() + "创作值");
                    }
                }
                // The click listener is attached last, after the cost has been filled in.
                activity.containerLayout.setOnClickListener(new ClickDispatcher2(activity, 5));
                return;
        }
    }
}
