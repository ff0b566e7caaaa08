package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * The lens edit dialog of the storyboard ("StoryboardEditFragment"): the lens's subtitle and video
 * text, Cancel and Save. Save sends only a changed lens (user/flush) and tells callback the result.
 */
public class SubmitDialogFragment extends DialogFragment {
    /** The lens being edited. */
    public StoryboardItem storyboardItem;
    /** Told whether the lens was saved (true) or left as it was (false). */
    public MultiEventAdapter callback;
    public int points;
    public EditText subtitlesInput;
    public EditText videoTextInput;
    public Dialog loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setText("镜头 " + (storyboardItem != null ? storyboardItem.lensNumber : ""));
        root.addView(title);
        subtitlesInput = new EditText(requireContext());
        subtitlesInput.setHint("字幕");
        videoTextInput = new EditText(requireContext());
        videoTextInput.setHint("画面描述");
        if (storyboardItem != null) {
            subtitlesInput.setText(storyboardItem.subtitle);
            videoTextInput.setText(storyboardItem.description);
        }
        root.addView(subtitlesInput);
        root.addView(videoTextInput);
        Button cancel = new Button(requireContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new SubmitClickListener(this, 0));
        Button save = new Button(requireContext());
        save.setText("保存");
        save.setOnClickListener(new SubmitClickListener(this, 1));
        root.addView(cancel);
        root.addView(save);
        loadingView = new Dialog(requireContext());
        loadingView.setContentView(new ProgressBar(requireContext()));
        loadingView.setCancelable(false);
        return root;
    }
}
