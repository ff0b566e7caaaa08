/*
 * Complaint form screen. onCreate wires four category tabs, an image-upload area, two remove-image
 * controls, a submit area and a text watcher on the complaint text, to ComplaintClickListener and
 * ComplaintTextWatcher instances told apart by index. updateComplaintTabs highlights one tab for
 * modes 0 to 3 and stores that tab's label in complaintType. Photo picking runs through
 * PhotoPickerUtils: this activity forwards activity and permission results to it, and
 * onPhotoSelected records the picked URI and starts an upload through ImageUploader.
 */
package com.garlario.flashai.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlario.flash.obfuscated.CallbackAction;
import com.garlario.flash.obfuscated.ComplaintClickListener;
import com.garlario.flash.obfuscated.ComplaintTextWatcher;
import com.garlario.flashai.R;
import com.garlario.flashai.utils.PhotoPickerUtils;
import com.garlario.flashai.utils.upload.ImageUploader;

import java.util.regex.Pattern;

public class ComplaintActivity extends BaseActivity implements PhotoPickerUtils.OnPhotoSelectedListener {
    
    /**
     * Matches 11-digit strings whose first digit is 1 and second digit is 3 to 9. For example,
     * "13900000000" matches, while "12900000000" and "1390000000" do not.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public TextView userTab;
    public TextView contentTab;
    public TextView copyrightTab;
    public TextView otherTab;
    public EditText complaintInput;
    public EditText contactInput;
    public TextView charCountText;
    public FrameLayout uploadImageContainer;
    public FrameLayout uploadedImageContainer;
    public ImageView uploadedImageView;
    public ImageView cancelImageView;
    public View cancelImageContainer;
    public View submitContainer;
    
    /**
     * Set in onPhotoSelected just before the upload starts.
     */
    public Uri selectedImageUri;

    /**
     * Matches the label that updateComplaintTabs sets for mode 0.
     */
    public String complaintType = "用户举报";

    public String category;

    /**
     * Created in onCreate. The two result callbacks below use it without a null check.
     */
    public PhotoPickerUtils photoPicker;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the picker unfiltered.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        photoPicker.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setTransparentStatusBar();
        setupTitleBar("投诉", true, true);
        // The activity serves as both the context and the selection listener, so picked photos
        // come back through onPhotoSelected.
        photoPicker = new PhotoPickerUtils(this, this);
        this.userTab = (TextView)findViewById(R.id.tv_complaint_tab_user);
        this.contentTab = (TextView)findViewById(R.id.tv_complaint_tab_content);
        this.copyrightTab = (TextView)findViewById(R.id.tv_complaint_tab_copyright);
        this.otherTab = (TextView)findViewById(R.id.tv_complaint_tab_other);
        this.complaintInput = (EditText)findViewById(R.id.et_complaint_input);
        this.contactInput = (EditText)findViewById(R.id.et_contact_input);
        this.charCountText = (TextView)findViewById(R.id.tv_char_count);
        this.uploadImageContainer = (FrameLayout)findViewById(R.id.fl_upload_image);
        this.uploadedImageContainer = (FrameLayout)findViewById(R.id.ll_uploaded_image_container);
        // The uploaded-image container and its children are optional. The tab, input, upload and
        // submit views are used without checks and must exist in the layout.
        if (this.uploadedImageContainer != null) {
            this.uploadedImageView = (ImageView)this.uploadedImageContainer.findViewById(R.id.iv_uploaded_image);
            this.cancelImageView = (ImageView)this.uploadedImageContainer.findViewById(R.id.iv_cancel_image);
            this.cancelImageContainer = this.uploadedImageContainer.findViewById(R.id.fl_cancel_image_container);
        }
        this.submitContainer = findViewById(R.id.cl_complaint_submit_container);
        if (this.uploadedImageContainer != null) {
            // Starts hidden.
            this.uploadedImageContainer.setVisibility(View.GONE);
        }
        userTab.setOnClickListener(new ComplaintClickListener(this, 0));
        contentTab.setOnClickListener(new ComplaintClickListener(this, 1));
        copyrightTab.setOnClickListener(new ComplaintClickListener(this, 2));
        otherTab.setOnClickListener(new ComplaintClickListener(this, 3));
        uploadImageContainer.setOnClickListener(new ComplaintClickListener(this, 4));
        View cancelImageView = this.cancelImageView;
        if (cancelImageView != null) {
            cancelImageView.setOnClickListener(new ComplaintClickListener(this, 5));
        }
        View cancelImageContainer = this.cancelImageContainer;
        if (cancelImageContainer != null) {
            cancelImageContainer.setOnClickListener(new ComplaintClickListener(this, 6));
        }
        submitContainer.setOnClickListener(new ComplaintClickListener(this, 7));
        complaintInput.addTextChangedListener(new ComplaintTextWatcher(this, 0));
    }
    
    /**
     * 处理照片选择结果
     */
    @Override
    public final void onPhotoSelected(Uri photoUri) {
        selectedImageUri = photoUri;

        // Passes getBaseContext() rather than the activity. The result arrives through a
        // CallbackAction built with this activity and index 2.
        ImageUploader.uploadImage(getBaseContext(), photoUri, new CallbackAction(this, 2));
    }
    
    public final void updateComplaintTabs(int mode) {

        // All four tabs are reset first, so only the chosen one ends up with the selected
        // background. A mode outside 0 to 3 leaves every tab normal and complaintType unchanged.
        userTab.setBackground(getResources().getDrawable(R.drawable.bg_complaint_tab_normal, getTheme()));
        contentTab.setBackground(getResources().getDrawable(R.drawable.bg_complaint_tab_normal, getTheme()));
        copyrightTab.setBackground(getResources().getDrawable(R.drawable.bg_complaint_tab_normal, getTheme()));
        otherTab.setBackground(getResources().getDrawable(R.drawable.bg_complaint_tab_normal, getTheme()));
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        this.complaintType = "其他";
                        otherTab.setBackground(getResources().getDrawable(R.drawable.bg_complaint_tab_selected, getTheme()));
                    }
                } else {
                    this.complaintType = "侵权投诉";
                    copyrightTab.setBackground(getResources().getDrawable(R.drawable.bg_complaint_tab_selected, getTheme()));
                }
            } else {
                this.complaintType = "内容违规";
                contentTab.setBackground(getResources().getDrawable(R.drawable.bg_complaint_tab_selected, getTheme()));
            }
        } else {
            this.complaintType = "用户举报";
            userTab.setBackground(getResources().getDrawable(R.drawable.bg_complaint_tab_selected, getTheme()));
        }
    }
}
