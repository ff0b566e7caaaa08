/*
 * Restyles a bottom sheet dialog of StoryboardRenderActivity each time it is shown. It finds the
 * dialog's design_bottom_sheet view and gives it a rounded-top background, with no margins and no
 * elevation. It sizes the bottom_space spacer from the navigation bar inset. Finally it makes the
 * sheet's parent background transparent.
 */
package com.garlario.flash.obfuscated;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.utils.NavigationBarUtils;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final StoryboardRenderActivity activity;
    public final BottomSheetDialog bottomSheet;

    public BottomSheetShowListener(StoryboardRenderActivity storyboardRenderActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = storyboardRenderActivity;
        this.bottomSheet = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = StoryboardRenderActivity.defaultMode;
        AppCompatActivity storyboardRenderActivity = this.activity;
        storyboardRenderActivity.getClass();
        View sheet = this.bottomSheet.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundResource(R.drawable.dialog_top_rounded_background);
            ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
            }
            // The params are set back even when they are not margin params; setLayoutParams makes
            // the view request a new layout.
            sheet.setLayoutParams(layoutParams);
            // Zero elevation drops the sheet's shadow, so only its rounded background outlines it.
            sheet.setElevation(0.0f);
            View bottomSpace = sheet.findViewById(R.id.bottom_space);
            if (bottomSpace != null) {
                // The bottom spacer takes the navigation inset height so content sits above it.
                // With an inset of 0 or less it is set to GONE and takes no space.
                int bottomInsetHeight = NavigationBarUtils.getBottomInsetHeight();
                if (bottomInsetHeight > 0) {
                    ViewGroup.LayoutParams spaceLayoutParams = bottomSpace.getLayoutParams();
                    spaceLayoutParams.height = bottomInsetHeight;
                    bottomSpace.setLayoutParams(spaceLayoutParams);
                    // Raises the spacer by the tab_elevation dimension, converted to whole pixels.
                    bottomSpace.setElevation(storyboardRenderActivity.getResources().getDimensionPixelSize(R.dimen.tab_elevation));
                    bottomSpace.setVisibility(View.VISIBLE);
                    NavigationBarUtils.isGestureNavigationEnabled();
                } else {
                    bottomSpace.setVisibility(View.GONE);
                }
            }
        }
        View parent = (View) sheet.getParent();
        if (parent != null) {
            // Color 0 is fully transparent, so nothing rectangular shows behind the sheet's
            // rounded corners.
            parent.setBackgroundColor(0);
        }
    }
}
