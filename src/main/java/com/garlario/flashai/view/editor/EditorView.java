/*
 * Builds a composite editor widget out of an inflated layout: a text box with a character count,
 * an optional image uploader, optimize/generate buttons, a suggestion row and a read-only display
 * area. EditorView owns the view references and the public API, and delegates the work to three
 * collaborators: EditorConfig (attribute-driven settings), EditorHelper (display, animation, focus
 * and image UI) and EditorEventHandler (click, text and image-selection logic plus listener
 * dispatch). All three are created in init before the layout is inflated, then handed the found
 * views before any listener is attached. Picked images from every picker path funnel into the
 * event handler's selection handling.
 */
package com.garlario.flashai.view.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mmin18.widget.RealtimeBlurView;
import com.garlario.flashai.R;
import com.garlario.flashai.utils.PhotoPickerUtils;

import java.util.List;

public class EditorView extends FrameLayout {
    private static final String TAG = "ContentEditorView";
    /**
     * The three collaborators are created once in init and are non-null for the rest of the view's
     * life; most public setters simply forward to one of them.
     */
    private EditorConfig config;
    private EditorHelper helper;
    private EditorEventHandler eventHandler;

    // 显示类型：1-使用智能优化按钮，2-使用立即生成按钮
    private int showType = 1;

    // ========== 控件引用 ==========

    private FrameLayout contentContainer;
    /**
     * Its visibility is toggled only through setShowImageUploader after the layout has been
     * applied.
     */
    private LinearLayout imageUploaderContainer;

    private TextView tvUploaderHint;
    private FrameLayout flUploadImage;
    private FrameLayout flUploadedImageContainer;
    private ImageView ivUploadedImage;
    private View viewImageBorder;
    private FrameLayout flCancelImageContainer;
    private LinearLayout textEditorContainer;
    private EditText etEditorInput;
    private TextView tvCharCount;

    private FrameLayout btnClear;
    private ImageView ivClearIcon;

    private FrameLayout btnSmartOptimize;
    private ImageView ivOptimizeIcon;
    private TextView tvOptimizeText;

    private FrameLayout btnGenerateNow;
    private ImageView ivGenerateIcon;
    private TextView tvGenerateText;

    /**
     * The in-progress button is passed to the helper together with the optimize and generate
     * buttons, so the helper can swap them while a generation runs.
     */
    private FrameLayout btnGenerating;
    private ImageView ivProcessing;
    private TextView tvGeneratingText;

    private LinearLayout suggestionContainer;
    private TextView tvSuggestionLabel;
    private TextView tvSuggestionContent;
    private ImageView ivSuggestionRefresh;
    private FrameLayout flSuggestionRefreshContainer;

    // 内容展示区域
    private FrameLayout contentDisplayContainer;
    private TextView tvContentDisplay;


    // 相册选择工具类
    @Nullable
    private PhotoPickerUtils photoPickerUtils;

    // 滚动回调接口
    private ScrollCallback scrollCallback;

    /**
     * 滚动回调接口
     */
    public interface ScrollCallback {
        /**
         * 滚动到返回建议位置
         */
        void scrollToSuggestion();
    }

    /**
     * 文本变化监听接口
     */
    public interface TextChangeListener {
        /**
         * 当文本内容发生变化时回调
         * @param currentText 当前文本内容
         */
        void onTextChanged(String currentText);
    }

    // 图片选择监听接口
    public interface ImageSelectedListener {
        /**
         * 当图片被选择时回调
         * @param imageUri 选择的图片URI
         */
        void onImageSelected(Uri imageUri);

        /**
         * 当图片被移除时回调
         */
        void onImageRemoved();
    }

    // 操作监听接口（智能优化/立即生成/清空）
    public interface OperationListener {
        /**
         * 点击智能优化按钮时回调
         * @param currentText 当前输入的文本
         */
        void onSmartOptimize(String currentText);

        /**
         * 点击立即生成按钮时回调
         * @param currentText 当前输入的文本
         */
        void onGenerateNow(String currentText);

        /**
         * 点击清空图标时回调
         */
        void onClear();
    }

    // 生命周期管理方法
    public void onFragmentPause() {
        // Pausing hides the RealtimeBlurView children of the uploaded-image container, so no live
        // blur sits in a paused screen.
        disableAllBlurViews();
    }

    public void onFragmentResume() {
        // Resuming restores only blur views tagged "blur_overlay"; see enableBlurViewsInContainer.
        enableAllBlurViews();
    }

    public void triggerScrollToSuggestion() {
        // With no callback registered, the request is silently dropped.
        if (scrollCallback != null) {
            scrollCallback.scrollToSuggestion();
        }
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    private void disableAllBlurViews() {
        // The container is looked up again on each call; a missing id yields null, which fails
        // instanceof, so nothing happens.
        if (findViewById(R.id.fl_uploaded_image_container) instanceof ViewGroup) {
            disableBlurViewsInContainer((ViewGroup) findViewById(R.id.fl_uploaded_image_container));
        }
    }

    private void disableBlurViewsInContainer(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // A blur view is hidden but not searched further; any other ViewGroup is searched
            // recursively, so nested blur views are also reached.
            if (child instanceof RealtimeBlurView) {
                child.setVisibility(View.GONE);
            } else if (child instanceof ViewGroup) {
                disableBlurViewsInContainer((ViewGroup) child);
            }
        }
    }

    private void enableAllBlurViews() {
        if (findViewById(R.id.fl_uploaded_image_container) instanceof ViewGroup) {
            enableBlurViewsInContainer((ViewGroup) findViewById(R.id.fl_uploaded_image_container));
        }
    }

    private void enableBlurViewsInContainer(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof RealtimeBlurView) {
                // Only blur views tagged exactly "blur_overlay" become visible again; any untagged
                // blur view hidden on pause stays GONE after resume.
                if (child.getTag() != null && "blur_overlay".equals(child.getTag())) {
                    child.setVisibility(View.VISIBLE);
                }
            } else if (child instanceof ViewGroup) {
                enableBlurViewsInContainer((ViewGroup) child);
            }
        }
    }

    public EditorView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public EditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The order matters: config reads attributes, the layout is inflated, views are found and
     * handed to config and helper, configuration is applied, and only then are listeners attached,
     * so no listener fires on half-initialised state.
     */
    private void init(Context context, AttributeSet attrs) {
        // 初始化主要工具类
        config = new EditorConfig(this);
        // Attributes are read before inflation; they are applied to the views later, in
        // applyConfiguration.
        config.init(context, attrs);
        helper = new EditorHelper(this, context);
        eventHandler = new EditorEventHandler(this, helper, config);

        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.common_content_editor, this, true);

        // 初始化控件
        initViews();

        // 应用配置
        applyConfiguration();

        // 设置监听器
        setupListeners();

        // Runs after the listeners are set, so the edit box does not grab focus and raise the
        // keyboard when the view first appears.
        helper.preventAutoFocus(this);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The helper decides whether the touch is consumed; returning true stops it from
                // reaching this view's normal handling.
                return helper.handleTouchEvent(event, v);
            }
        });
    }

    private void initViews() {
        contentContainer = (FrameLayout) findViewById(R.id.editor_content_container);

        imageUploaderContainer = (LinearLayout) findViewById(R.id.image_uploader);
        tvUploaderHint = (TextView) findViewById(R.id.tv_uploader_hint);
        flUploadImage = (FrameLayout) findViewById(R.id.fl_upload_image);
        flUploadedImageContainer = (FrameLayout) findViewById(R.id.fl_uploaded_image_container);
        ivUploadedImage = (ImageView) findViewById(R.id.iv_uploaded_image);
        viewImageBorder = findViewById(R.id.view_image_border);
        flCancelImageContainer = (FrameLayout) findViewById(R.id.fl_cancel_image_container);
        textEditorContainer = (LinearLayout) findViewById(R.id.text_editor);
        etEditorInput = (EditText) findViewById(R.id.et_editor_input);
        tvCharCount = (TextView) findViewById(R.id.tv_char_count);

        btnClear = (FrameLayout) findViewById(R.id.btn_clear);
        ivClearIcon = (ImageView) findViewById(R.id.iv_clear_icon);
        btnSmartOptimize = (FrameLayout) findViewById(R.id.btn_smart_optimize);
        ivOptimizeIcon = (ImageView) findViewById(R.id.iv_optimize_icon);
        tvOptimizeText = (TextView) findViewById(R.id.tv_optimize_text);
        btnGenerateNow = (FrameLayout) findViewById(R.id.btn_generate_now);
        ivGenerateIcon = (ImageView) findViewById(R.id.iv_generate_icon);
        tvGenerateText = (TextView) findViewById(R.id.tv_generate_text);
        btnGenerating = (FrameLayout) findViewById(R.id.btn_generating);
        ivProcessing = (ImageView) findViewById(R.id.iv_processing);
        tvGeneratingText = (TextView) findViewById(R.id.tv_generating_text);

        suggestionContainer = (LinearLayout) findViewById(R.id.suggestion_container);
        tvSuggestionLabel = (TextView) findViewById(R.id.tv_suggestion_label);
        tvSuggestionContent = (TextView) findViewById(R.id.tv_suggestion_content);
        ivSuggestionRefresh = (ImageView) findViewById(R.id.iv_suggestion_refresh);
        flSuggestionRefreshContainer = (FrameLayout) findViewById(R.id.fl_suggestion_refresh_container);

        // 初始化内容展示区域
        contentDisplayContainer = (FrameLayout) findViewById(R.id.content_display_container);
        tvContentDisplay = (TextView) findViewById(R.id.tv_content_display);

        // 动态设置最大高度
        setContentDisplayMaxHeight();

        // 设置 Helper 控件引用
        config.setViews(etEditorInput, tvCharCount, tvUploaderHint);
        // Config and helper keep their own references to these views, so initViews must finish
        // before applyConfiguration or any helper call.
        config.setComponentContainers(imageUploaderContainer, btnSmartOptimize, btnGenerateNow, suggestionContainer);
        helper.setGeneratingComponents(ivProcessing, tvGeneratingText,
                btnSmartOptimize, btnGenerateNow, ivOptimizeIcon, ivGenerateIcon, tvOptimizeText, tvGenerateText, btnGenerating);
        helper.setClearIcon(ivClearIcon);
        helper.setSuggestionComponents(tvSuggestionLabel, tvSuggestionContent,
                flSuggestionRefreshContainer, ivSuggestionRefresh);
        helper.setDisplayComponents(contentDisplayContainer, tvContentDisplay);
        helper.setFocusControlComponents(etEditorInput);
        helper.setImageComponents(flUploadImage, flUploadedImageContainer, ivUploadedImage,
                viewImageBorder, flCancelImageContainer);
    }

    /**
     * 设置内容展示区域的最大高度为屏幕高度的20%
     */
    private void setContentDisplayMaxHeight() {
        // Guarded because the display container may be absent from the layout. Example: a 2400 px
        // tall screen gives (int)(2400 × 0.2) = 480 px as the scroll view's maximum height.
        if (contentDisplayContainer != null) {
            // 获取屏幕高度
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            // 计算20%的屏幕高度
            int maxHeight = (int) (screenHeight * CONTENT_DISPLAY_MAX_HEIGHT_RATIO);

            // 获取ScrollView并设置最大高度
            EditorScrollView scrollView = contentDisplayContainer.findViewById(R.id.content_scroll_view);
            if (scrollView != null) {
                // The cap is applied only when the inner EditorScrollView exists.
                scrollView.setMaxHeight(maxHeight);
            }
        }
    }

    /**
     * 设置所有监听器
     */
    private void setupListeners() {
        eventHandler.setupUploadImageListener(flUploadImage);
        eventHandler.setupCancelImageListener(flCancelImageContainer);
        eventHandler.setupSmartOptimizeListener(btnSmartOptimize);
        eventHandler.setupGenerateNowListener(btnGenerateNow);
        eventHandler.setupClearButtonListener(btnClear, etEditorInput);
        eventHandler.setupTextChangeListener(etEditorInput);
        eventHandler.setupSuggestionRefreshListener(flSuggestionRefreshContainer);

        // Tapping anywhere on the suggestion row routes through onSuggestionClick to the event
        // handler's try-suggestion logic.
        suggestionContainer.setOnClickListener(this::onSuggestionClick);
    }

    private void applyConfiguration() {
        config.applyConfiguration();
        // Button state is refreshed after the configuration is applied, so the buttons match the
        // initial text and settings.
        eventHandler.updateButtonState();
    }

    private void clearFocusAndHideKeyboard() {
        helper.clearFocusAndHideKeyboard();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (helper != null) {
            // Stops the generating animation so it does not keep running once the view leaves the
            // window.
            helper.stopGeneratingAnimation();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cap is recomputed on each size change, so it follows the current display height, for
        // example after a rotation.
        setContentDisplayMaxHeight();
    }

    public void refreshSuggestion() {
        helper.refreshSuggestion();
    }

    public int getShowType() {
        return showType;
    }

    public EditorEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * 外部获取当前内容
     */
    public String getText() {
        // Non-empty display-area text takes priority over the edit box; if both are unavailable,
        // the result is an empty string.
        if (tvContentDisplay != null && !TextUtils.isEmpty(tvContentDisplay.getText())) {
            return tvContentDisplay.getText().toString();
        }
        if (etEditorInput != null) {
            return etEditorInput.getText().toString();
        }
        return "";
    }

    /**
     * 外部设置内容
     */
    public void setText(String text) {
        // A null text is ignored and the current input is kept; an empty string clears the box.
        if (etEditorInput != null && text != null) {
            etEditorInput.setText(text);
        }
    }

    /**
     * 设置最大字符数
     */
    public void setMaxLength(int maxLength) {
        config.setMaxLength(maxLength);
    }

    /**
     * 设置编辑框最小行数
     */
    public void setMinLines(int minLines) {
        config.setMinLines(minLines);
    }

    /**
     * 设置编辑框最大行数
     */
    public void setMaxLines(int maxLines) {
        config.setMaxLines(maxLines);
    }

    /**
     * 显示/隐藏字符计数
     */
    public void setShowCharCount(boolean show) {
        config.setShowCharCount(show);
    }

    /**
     * 显示/隐藏图片上传功能
     */
    public void setShowImageUploader(boolean show) {
        if (imageUploaderContainer != null) {
            imageUploaderContainer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * 显示/隐藏智能优化功能
     */
    public void setShowSmartOptimizeButton(boolean show) {
        if (btnSmartOptimize != null) {
            if (show) {
                // Hiding the button leaves showType unchanged; with both buttons shown, the last
                // setter called with true decides (1 here, 2 in setShowGenerateButton).
                showType = 1;
            }
            btnSmartOptimize.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * 显示/隐藏立即生成功能
     */
    public void setShowGenerateButton(boolean show) {
        if (btnGenerateNow != null) {
            if (show) {
                showType = 2;
            }
            btnGenerateNow.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * 显示/隐藏下方建议内容
     */
    public void setShowSuggestion(boolean show) {
        if (suggestionContainer != null) {
            suggestionContainer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * 设置编辑框占位文本
     */
    public void setEditorHint(String hint) {
        config.setEditorHint(hint);
    }

    /**
     * 设置上传区域提示文本
     */
    public void setUploaderHintText(String hintText) {
        config.setUploaderHintText(hintText);
    }

    /**
     * 设置操作监听器
     */
    public void setOperationListener(OperationListener listener) {
        eventHandler.setOperationListener(listener);
    }

    /**
     * 设置文本变化监听器
     */
    public void setTextChangeListener(TextChangeListener listener) {
        eventHandler.setTextChangeListener(listener);
    }

    /**
     * 设置图片选择监听器
     */
    public void setImageSelectedListener(ImageSelectedListener listener) {
        eventHandler.setImageSelectedListener(listener);
    }

    /**
     * 刚开始显示生成状态
     */
    public void showGeneratingState(boolean waiting) {
        // Delegates to the event handler, which switches the buttons into their generating
        // appearance; the flag is passed through as given.
        if (eventHandler != null) {
            eventHandler.showGeneratingState(waiting);
        }
    }

    /**
     * 获取编辑框内容
     */
    public String getEditTextContent() {
        if (etEditorInput != null) {
            return etEditorInput.getText().toString();
        }
        return "";
    }

    /**
     * 获取内容展示区域内容
     */
    public String getContentInDisplay() {
        if (helper != null) {
            return helper.getContentInDisplayArea();
        }
        return "";
    }

    /**
     * 显示内容到展示区域
     */
    public void showContentInDisplay(String content) {
        if (helper != null) {
            helper.showContentInDisplayArea(content);
        }
    }

    /**
     * 隐藏内容展示区域
     */
    public void hideContentDisplay() {
        if (helper != null) {
            helper.hideContentDisplayArea();
        }
    }

    /**
     * 获取编辑框对象（用于直接操作）
     */
    public EditText getEditText() {
        return etEditorInput;
    }

    /**
     * 获取当前选择的图片URI
     */
    public Uri getSelectedImageUri() {
        if (eventHandler != null) {
            return eventHandler.getSelectedImageUri();
        }
        return null;
    }

    /**
     * 是否已有选择的图片
     */
    public boolean hasSelectedImage() {
        return eventHandler != null && eventHandler.hasSelectedImage();
    }

    /**
     * 初始化相册选择工具类
     */
    public void initPhotoPickerUtils(FragmentActivity activity) {
        // The picker is created only once, but the event handler is re-initialised with the
        // activity on every call.
        if (photoPickerUtils == null) {
            photoPickerUtils = new PhotoPickerUtils(activity, this::onPickedImageFromActivity);
        }
        if (eventHandler != null) {
            eventHandler.initPhotoPickerUtils(activity);
        }
    }

    public void initPhotoPickerUtils(Fragment fragment) {
        if (photoPickerUtils == null) {
            // Unlike the activity and view overloads, the event handler is initialised only when
            // this call creates the picker.
            photoPickerUtils = new PhotoPickerUtils(fragment, this::onPickedImage);
            if (eventHandler != null) {
                eventHandler.initPhotoPickerUtils(fragment);
            }
        }
    }

    public void initPhotoPickerUtils(View fragmentRoot) {
        if (photoPickerUtils == null) {
            photoPickerUtils = new PhotoPickerUtils(fragmentRoot, this::onPickedImageFromView);
        }
        if (eventHandler != null) {
            eventHandler.initPhotoPickerUtils(fragmentRoot);
        }
    }

    public void initPhotoPickerUtils(Activity activity) {
        // A FragmentActivity is routed to its dedicated overload, which registers a result
        // callback.
        if (activity instanceof FragmentActivity) {
            initPhotoPickerUtils((FragmentActivity) activity);
            return;
        }
        if (photoPickerUtils == null) {
            // A plain Activity gets a picker without a callback, so its results arrive through
            // handleActivityResult rather than onPickedImage*.
            photoPickerUtils = new PhotoPickerUtils(activity);
            if (eventHandler != null) {
                eventHandler.initPhotoPickerUtils(activity);
            }
        }
    }

    /**
     * 设置预先初始化的相册选择工具类
     */
    public void setPreInitializedPhotoPickerUtils(@Nullable PhotoPickerUtils photoPickerUtils) {
        if (photoPickerUtils == null) {
            return;
        }
        // The supplied picker replaces any existing one, and its completion listener is
        // overwritten with this view's handler.
        this.photoPickerUtils = photoPickerUtils;
        photoPickerUtils.setOnSelectCompleteListener(new PhotoPickerUtils.OnSelectCompleteListener() {
            @Override
            public void onSelectComplete(List<Uri> uris) {
                // Null or empty selections are ignored, leaving any current image unchanged.
                if (uris == null || uris.isEmpty()) {
                    return;
                }
                handleSelectedPhotos(uris);
            }
        });

        applyPresetSelections();
        if (eventHandler != null) {
            eventHandler.setPhotoPickerUtils(photoPickerUtils);
        }
    }

    private void applyPresetSelections() {
    }

    private void handleSelectedPhotos(List<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            return;
        }
        // Only the first URI is used; any extra selections are dropped.
        Uri selectedUri = uris.get(0);
        String imagePath = selectedUri.toString();

        // 处理选择的图片URI
        if (eventHandler != null) {
            // With an event handler, the URI goes through its selection handling and listener
            // dispatch; without one, the image is only shown through the helper.
            eventHandler.handleImageSelected(selectedUri);
        } else {
            // 如果eventHandler为空，则直接处理
            updateSelectedPhotoUI(selectedUri);
        }
    }

    private void handleSelectedImage(Uri selectedUri) {
        // A null URI, or a missing event handler, means nothing happens.
        if (selectedUri != null && eventHandler != null) {
            eventHandler.handleImageSelected(selectedUri);
        }
    }

    /** The picker callbacks of an activity, a fragment and a view host, in that order. */
    public static void onPrimaryPhotoSelected(EditorView view, Uri uri) {
        // Each static entry point forwards to the matching private callback, letting code outside
        // the instance feed picker results in.
        view.onPickedImageFromActivity(uri);
    }

    public static void onSecondaryPhotoSelected(EditorView view, Uri uri) {
        view.onPickedImage(uri);
    }

    public static void onExtraPhotoSelected(EditorView view, Uri uri) {
        view.onPickedImageFromView(uri);
    }

    /**
     * All three private picker callbacks behave the same: each passes its URI to
     * handleSelectedImage.
     */
    private void onPickedImage(Uri result) {
        handleSelectedImage(result);
    }

    private void onPickedImageFromActivity(Uri uri) {
        handleSelectedImage(uri);
    }

    private void onPickedImageFromView(Uri uri) {
        handleSelectedImage(uri);
    }

    public static void dispatchSuggestionClick(EditorView view, View v) {
        view.onSuggestionClick(v);
    }

    private void onSuggestionClick(View v) {
        // The event handler decides what trying the suggestion does to the editor content.
        eventHandler.handleTrySuggestion();
    }

    /**
     * 统一更新UI
     */
    private void updateSelectedPhotoUI(Uri photoUri) {
        // Shows the image without notifying any ImageSelectedListener, because it bypasses the
        // event handler.
        showUploadedImage(photoUri);
    }

    /**
     * 在需要处理Activity结果的地方调用
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Hosts must forward their own result callback here so picker and camera results reach the
        // event handler.
        eventHandler.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在需要处理权限请求结果的地方调用
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        eventHandler.handlePermissionResult(requestCode, permissions, grantResults);
    }

    public int getMaxTextLength() {
        // This returns a fixed 500 and does not read the limit set through setMaxLength.
        return 500;
    }

    /**
     * Fraction of the display height used as the display area's scroll cap in
     * setContentDisplayMaxHeight.
     */
    private static final float CONTENT_DISPLAY_MAX_HEIGHT_RATIO = 0.2f; // 20%

    /**
     * 显示已上传的图片
     * @param imageUri 图片URI
     */
    public void showUploadedImage(Uri imageUri) {
        if (helper != null) {
            // The helper does the image loading and the switch from upload prompt to preview.
            helper.showUploadedImage(imageUri);
        }
    }

    /**
     * 隐藏已上传的图片
     */
    public void hideUploadedImage() {
        if (helper != null) {
            // The helper restores the upload prompt.
            helper.hideUploadedImage();
        }
    }
}
