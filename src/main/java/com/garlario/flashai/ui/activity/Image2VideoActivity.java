/*
 * Hosts an editor page that submits one of three generation jobs, chosen by the title: a
 * text-to-image draw, an image-to-video job or a text-to-video job. buildIntent packs the display
 * flags and title into extras, and onCreate reads them back, inflates the skeleton layout and
 * posts a delayed init runnable. The editor calls onGenerate, which hands the params to a VIP
 * check. submitGeneration checks points, editor state and inputs before sending the request or
 * upload. The submitting flag and loadingDialog are shared across these steps, and lifecycle and
 * result callbacks reach editorContainer only once it is set.
 */
package com.garlario.flashai.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlario.flash.obfuscated.Image2VideoCallback;
import com.garlario.flash.obfuscated.Image2VideoInitRunnable;
import com.garlario.flash.obfuscated.Image2VideoPhotoListener;
import com.garlario.flash.obfuscated.TaggedDispatcher;
import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flash.obfuscated.UploadImageCallback;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.model.video.Image2VideoParams;
import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.dialog.LoadingDialog;
import com.garlario.flashai.utils.ImageUtils;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.PhotoPickerUtils;
import com.garlario.flashai.utils.VipUtils;
import com.garlario.flashai.utils.upload.ImageUploader;
import com.garlario.flashai.view.editor.EditorContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * 图生视频页：根据标题提交 AI绘图、图生视频或文生视频任务
 */
public class Image2VideoActivity extends BaseActivity implements EditorContainer.OnGenerateListener {

    // 创作记录默认标签页
    public static final int DEFAULT_TAB = 0;

    // 视图组件声明
    public LinearLayout containerLayout;
    public TextView subtitleView;
    public TextView hintView;
    public TextView titleView;
    public EditorContainer editorContainer;
    public PhotoPickerUtils photoPicker;

    // 配置参数
    public boolean showImageUploader = true;      // 是否显示图片添加按钮
    public boolean showSmartOptimize = false;     // 是否显示智能优化按钮
    public boolean showGenerateNow = false;       // 是否显示立即生成按钮
    public boolean showSuggestion = true;         // 是否显示建议风格
    public boolean showStyleSelector = true;      // 是否显示风格选择器
    public boolean showMusicSelector = true;      // 是否显示背景音乐选择器

    public boolean showAspectRatioSelector = true; // 是否显示画幅比例选择器
    /**
     * Selects the branch in submitGeneration: exactly "AI绘图" draws an image, exactly "图生视频"
     * uploads a picture for video, and any other value, including a custom title from the intent,
     * goes to text-to-video.
     */
    public String title = "图生视频";
    // 默认积分消耗
    public int pointsCost = 5;

    // 加载弹窗
    public LoadingDialog loadingDialog;
    /**
     * Set true just before a request or upload starts, so any further submitGeneration call
     * returns at once while it stays set.
     */
    public boolean submitting = false;

    // 初始化状态标志
    public boolean initialized = false;

    /**
     * 构建启动Intent
     *
     * @param context 上下文
     * @return Intent
     */
    public static Intent buildIntent(Context context, String title, boolean showImageUploader,
                                     boolean showStyleSelector, boolean showMusicSelector, boolean showAspectRatioSelector) {
        // Smart optimize is always on here, generate-now and suggestions are always off, and the
        // progress-container extra is always false; only the title and four selector flags come
        // from the caller.
        Intent intent = new Intent(context, Image2VideoActivity.class);
        intent.putExtra("show_image_uploader", showImageUploader);
        intent.putExtra("show_smart_optimize", true);
        intent.putExtra("show_generate_now", false);
        intent.putExtra("show_suggestion", false);
        intent.putExtra("show_style_selector", showStyleSelector);
        intent.putExtra("show_music_selector", showMusicSelector);
        intent.putExtra("show_aspect_ratio_selector", showAspectRatioSelector);
        intent.putExtra("show_progress_container", false);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从Intent读取配置参数
        Intent intent = getIntent();
        if (intent != null) {
            // These defaults differ from the field initialisers: with no extras, the image
            // uploader, style and music selectors and suggestions end up hidden, while the
            // aspect-ratio selector stays shown.
            showImageUploader = intent.getBooleanExtra("show_image_uploader", false);
            showSmartOptimize = intent.getBooleanExtra("show_smart_optimize", false);
            showSuggestion = intent.getBooleanExtra("show_suggestion", false);
            showStyleSelector = intent.getBooleanExtra("show_style_selector", false);
            showMusicSelector = intent.getBooleanExtra("show_music_selector", false);
            showAspectRatioSelector = intent.getBooleanExtra("show_aspect_ratio_selector", true);
            showGenerateNow = intent.getBooleanExtra("show_generate_now", false);

            intent.getBooleanExtra("show_progress_container", false);
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }

        }
        setTransparentStatusBar();
        setContentView(R.layout.activity_image2video_skeleton);

        // 设置标题栏标题（如果有导航栏）
        String pageTitle = title != null ? title : "图生视频";
        // getStringExtra returns null when the title extra was stored as null, so the page title
        // falls back to the default label.
        setupTitleBarWithBackground(pageTitle, true);
        setTransparentNavigationBar(0);
        // 初始化图片选择器
        // editorContainer is not assigned in onCreate, so a pick that arrives while it is null
        // is dropped.
        photoPicker = new PhotoPickerUtils(this, new Image2VideoPhotoListener(this));

        // 延迟执行初始化
        getWindow().getDecorView().postDelayed(new Image2VideoInitRunnable(this, 0), 10L);
    }

    // ==================== 编辑器容器集成 ====================

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check keeps a result that arrives while editorContainer is still unset from
        // throwing; such a result is simply not forwarded.
        if (editorContainer != null) {
            editorContainer.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same guard as for activity results: permission outcomes reach the editor only once it
        // exists.
        if (editorContainer != null) {
            editorContainer.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    // ==================== 回调实现 ====================

    @Override
    public final void onGenerate(Image2VideoParams params) {
        // VIP校验
        VipUtils.checkVipStatus(this, new TaggedDispatcher(17, this, params));
    }

    /**
     * Checks run in a fixed order, and each failure shows a toast and returns without setting
     * submitting: a submission already running, too few points, text still being optimised, then
     * the branch's own input checks. With counter 4 and pointsCost 5, for example, the call stops
     * at the points check. Only after every check passes do submitting turn true and the loading
     * dialog show.
     */
    public final void submitGeneration(Image2VideoParams params) {
        if (submitting) {
            return;
        }

        // 积分检查
        if (FlashDreamApplication.instance.counter < pointsCost) {
            ToastUtil.show("当前创作值已不足,请前往充值");
            return;
        }

        // 检查AI是否正在优化文字
        if (editorContainer.isDisplay()) {
            ToastUtil.show("文字正在优化中，请等待");
            return;
        }

        if ("AI绘图".equals(title)) {
            // 文生图：提示词不能为空
            if (TextUtils.isEmpty(params.getDescription())) {
                ToastUtil.show("请输入画面描述");
                return;
            }
            // The flag and dialog are set only after validation, so a rejected input leaves the
            // page ready for another try.
            submitting = true;
            loadingDialog.showLoading();
            Map<String, Object> params1 = new HashMap<>();
            params1.put("description", params.getDescription());
            params1.put("styleName", params.getStyleName());
            params1.put("styleId", params.getStyleId());
            params1.put("pictureSizeId", params.getPictureSizeId());
            params1.put("pictureSize", params.getPictureSize());
            // pointsCost is sent with the request as points, so the server receives the same value
            // the local balance was checked against.
            params1.put("points", pointsCost);
            String jsonBody = JsonParseUtil.toJSONString(params1);
            RequestBodyFactory requestBodyFactory = new RequestBodyFactory();
            // Callback tag 0 marks the draw request; the text-to-video request below uses tag 2.
            NetworkManager.getIns().createService(AIDataApi.class).createAiDraw(requestBodyFactory.createRequestBody(jsonBody)).enqueue(new Image2VideoCallback(this, 0));


        } else if ("图生视频".equals(title)) {
            // 图生视频：必须有图片
            if (params.getPictureUri() == null) {
                ToastUtil.show("请添加图片");
                return;
            }
            // 提示词不能为空
            if (TextUtils.isEmpty(params.getDescription())) {
                ToastUtil.show("请输入画面描述");
                return;
            }
            submitting = true;

            loadingDialog.showLoading();
            // 图片比例
            int[] ratioArray = ImageUtils.getIntegerAspectRatio(this, params.getPictureUri());
            // The picture's integer width:height ratio is sent along, so {16, 9} becomes "16:9";
            // if no ratio can be read, "3:4" is used.
            String aspectRatio = (ratioArray != null) ? ratioArray[0] + ":" + ratioArray[1] : "3:4";
            // Only the upload starts here. The callback carries the params and the ratio, so this
            // method creates no video job request itself.
            ImageUploader.uploadImage(getBaseContext(), params.getPictureUri(), new UploadImageCallback(this, 2, params, aspectRatio));
        } else {
            // 文生视频：提示词不能为空
            if (TextUtils.isEmpty(params.getDescription())) {
                ToastUtil.show("请输入画面描述");
                return;
            }
            submitting = true;
            loadingDialog.showLoading();
            Map<String, Object> params1 = new HashMap<>();
            params1.put("description", params.getDescription());
            params1.put("styleName", params.getStyleName());
            params1.put("styleId", params.getStyleId());
            params1.put("pictureSizeId", params.getPictureSizeId());
            params1.put("pictureSize", params.getPictureSize());
            // When the user chose no music, the music fields are left out of the body entirely
            // rather than sent empty.
            if (!params.isNoMusic()) {
                params1.put("musicName", params.getMusicName());
                params1.put("musicUrl", params.getMusicUrl());
            }
            params1.put("points", pointsCost);
            String jsonBody = JsonParseUtil.toJSONString(params1);
            RequestBodyFactory requestBodyFactory = new RequestBodyFactory();
            NetworkManager.getIns().createService(AIDataApi.class).createTextGenerateVideo(requestBodyFactory.createRequestBody(jsonBody))
                    .enqueue(new Image2VideoCallback(this, 2));
        }

    }


    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Refreshes the bottom navigation each time the window regains focus, such as after
            // returning from another screen or a dialog.
            updateBottomNavigation();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (editorContainer != null) {
            // onViewPause is sent from both onPause and onStop, so the editor may receive it twice
            // in a row while the page is being hidden.
            editorContainer.onViewPause();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (editorContainer != null) {
            editorContainer.onViewPause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (editorContainer != null) {
            // Forwarded after super.onDestroy so the editor is torn down with the page; skipped if
            // the editor was never created.
            editorContainer.onViewDestroy();
        }
    }

    /**
     * 打开创作记录页面
     *
     * @param activity Activity对象
     */
    public static void openCreationRecord(Image2VideoActivity activity) {
        // Opens the record list on tab 0 (DEFAULT_TAB), with -1 passed as the initial category.
        Intent intent = new Intent(activity, CreationRecordActivity.class);
        intent.putExtra("initial_tab", DEFAULT_TAB);
        intent.putExtra("initial_category", -1);
        activity.startActivity(intent);
    }
}
