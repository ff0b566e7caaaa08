/*
 * Hosts an editing panel that combines a text and image editor with style, count, aspect-ratio and
 * music pickers, and turns the user's choices into Image2VideoParams when submitContent is called.
 * Each constructor calls init, which inflates the layout, switches every show flag on, finds the
 * child views, builds the two grids, applies visibility, configures the shared SSE client and
 * schedules a music-dialog preload after 500 ms. The editor's generate and optimize actions stream
 * text from the SSE client back into the editor, sharing isDisplay and accumulatedText across the
 * callbacks. A host Activity or Fragment must be supplied through setHostComponent before photo
 * picking and the music dialog can work. Only a Fragment host allows the dialog to be preloaded.
 */
package com.garlario.flashai.view.editor;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.MusicSelectDialogFragment;
import com.garlario.flash.obfuscated.NumSelectionListener;
import com.garlario.flash.obfuscated.NumberAdapter;
import com.garlario.flash.obfuscated.OpenIdRequestTask;
import com.garlario.flash.obfuscated.StyleListAdapter;
import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flashai.R;
import com.garlario.flashai.callback.Image2VideoCallbackManager;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.Style;
import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.model.video.Image2VideoParams;
import com.garlario.flashai.network.NativeSSEClient;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.security.SecureNative;
import com.garlario.flashai.ui.adapter.AdapterFetchCallback;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.MusicUtils;
import com.garlario.flashai.utils.NetWorkUtil;
import com.garlario.flashai.utils.OnClickUtil;
import com.garlario.flashai.utils.PhotoPickerUtils;
import com.garlario.flashai.utils.StringUtils;
import com.garlario.flashai.view.AspectRatioSelector;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 创作内容输入容器 - 负责管理内容输入、样式选择等功能
 */
public class EditorContainer extends FrameLayout {
    private static final String TAG = "CreateView";
    /**
     * Receives the value picked in the count grid. It is set through setNumSelectedListener and
     * may stay null, in which case selections are ignored.
     */
    private SelectedCallback selectedCallback;
    
    /**
     * Called by submitContent with the built params before the global dispatch. If it is null,
     * only the dispatch happens.
     */
    private OnGenerateListener onGenerateListener;
    private TextView tvSelectMusic;

    // ========== 样式选择 ==========
    private LinearLayout styleSection;
    private RecyclerView styleRecyclerView;
    /**
     * submitContent reads this adapter's selected index and items to choose the style. Nothing
     * else records the selection.
     */
    private StyleListAdapter styleAdapter;
    // ========== 样式选择 ==========

    // ========== 创作数量 ==========
    private LinearLayout numSection;
    private RecyclerView numRecyclerView;
    /**
     * submitContent reads this adapter's selected index and items to get the count. Its items come
     * from a local cache and then from the network.
     */
    private NumberAdapter numAdapter;

    /**
     * Receives the finished parameter object each time submitContent runs.
     */
    public interface OnGenerateListener {
        void onGenerate(Image2VideoParams params);
    }

    /**
     * Called with the item value from the count grid, not with its position.
     */
    public interface SelectedCallback {
        void OnSelected(int num);
    }
    // ========== 创作数量 ==========

    // ========== 画幅比例 ==========
    private AspectRatioSelector.AspectRatioItem nowSelectedItem = null;
    /**
     * Shown or hidden as a whole by updateComponentVisibility according to
     * showAspectRatioSelector.
     */
    private LinearLayout aspectRatioContainer; // 画幅比例组件容器

    // 选中的音乐信息
    private BgmBean selectedBgm;
    /**
     * True only when the dialog returned the no-music choice. In that case selectedBgm is null,
     * which lets submitContent tell an explicit no-music choice from a panel where nothing was
     * picked yet.
     */
    private boolean isNoMusic = false; // 是否选择无音乐

    // 预加载相关
    private boolean isPreloading = false; // 是否正在预加载
    /**
     * Preload runs, dialog re-preloads and the flag reset are all posted here. onViewDestroy
     * removes every pending message from it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()); // 主线程Handler

    // 子组件
    private EditorView contentEditor; // 内容输入编辑器
    /**
     * Built in initViews around the inner LinearLayout of the aspect-ratio view. It stays null if
     * that inner view is not a LinearLayout.
     */
    private AspectRatioSelector aspectRatioSelector; // 画幅比例选择器
    private TextView imageDescTitle; // 图片描述标题
    /**
     * Clicking it opens the music dialog, but only if the listener was attached in initListeners.
     */
    private View musicSelector; // 音乐选择器
    
    // 可见性配置
    private boolean showImageUploader = false;          // 是否显示图片上传
    private boolean showSmartOptimize = false;          // 是否显示智能优化
    private boolean showGenerateNow = true;            // 是否显示立刻生成
    private boolean showSuggestion = true;             // 是否显示提示
    private boolean showNumSelector = true;            // 是否显示数量选择
    private boolean showStyleSelector = true;          // 是否显示样式选择
    private boolean showMusicSelector = false;          // 是否显示音乐选择
    private boolean showAspectRatioSelector = false;    // 是否显示画幅比例选择
    
    // 当前配置
    private Uri mImageUri = null;

    /**
     * True from the start of a generate or optimize request until its stream closes or fails.
     * Callers read it through isDisplay().
     */
    private boolean isDisplay = false; // 标记当前是否正在显示生成内容

    // ========== SSE相关 ==========
    private boolean isInitSSE = false; // 标记是否初始化SSE

    private ValueAnimator currentAnimator; // 当前动画引用

    // 预加载的音乐选择Dialog
    private MusicSelectDialogFragment preloadedMusicDialog;

    /**
     * Each constructor defers all setup to init.
     */
    public EditorContainer(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public EditorContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditorContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The order of steps matters. The layout must be inflated before any findViewById, and the
     * flags must be set before initViews, because initViews applies visibility from them.
     * Listeners come last because they need the views to exist.
     */
    private void init(Context context, AttributeSet attrs) {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.view_editor_container, this, true);

        // 设置默认配置
        setDefaultConfiguration();

        // Also configures the SSE client, so it must run before any generate or optimize request.
        initViews();
        // Dereferences contentEditor and aspectRatioSelector, which initViews has just looked up.
        initListeners();

        // 延迟预加载音乐选择Dialog
        handler.postDelayed(this::runPreloadMusicDialog, 500); // 500ms延迟
    }
    
    /**
     * 初始化视图
     */
    private void initViews() {
        // 找到内容编辑器
        contentEditor = findViewById(R.id.content_editor);
        // 找到图片描述标题
        imageDescTitle = findViewById(R.id.tv_image_desc_title);

        // 初始化aspectRatioContainer
        aspectRatioContainer = findViewById(R.id.ll_aspect_ratio_section);

        // 找到比例选择器
        View aspectRatioSelector2 = findViewById(R.id.aspect_ratio_selector);
        // The instanceof test already rejects null. The selector wraps only the inner
        // ll_aspect_ratio_container, not the outer view.
        if (aspectRatioSelector2 != null && aspectRatioSelector2 instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) aspectRatioSelector2;
            View view = v.findViewById(R.id.ll_aspect_ratio_container);
            if (view instanceof LinearLayout) {
                aspectRatioSelector = new AspectRatioSelector(getContext(), (LinearLayout) view);
            }
        }
        // 找到音乐选择器
        musicSelector = findViewById(R.id.music_selector);
        // 找到音乐选择的文字部分
        tvSelectMusic = findViewById(R.id.tv_select_music);
        // hostComponent has no initializer and is set only by setHostComponent, so it is still
        // null while init runs from a constructor. The setHostComponent overloads do this
        // photo-picker setup instead.
        if (hostComponent != null) { // 如果宿主组件不为空
            // 判断宿主组件类型并初始化
            if (hostComponent instanceof Fragment) { // 如果是Fragment
                contentEditor.initPhotoPickerUtils((Fragment) hostComponent); // 初始化照片选择工具
            } else if (hostComponent instanceof FragmentActivity) { // 如果是FragmentActivity
                contentEditor.initPhotoPickerUtils((FragmentActivity) hostComponent); // 初始化照片选择工具
            } else if (hostComponent instanceof View) { // 如果是View
                contentEditor.initPhotoPickerUtils((View) hostComponent); // 初始化照片选择工具
            }
        }
        // The section views are the parents whose visibility follows the show flags. The
        // RecyclerViews inside them hold the actual choices.
        styleSection = findViewById(R.id.ll_style_section);
        numSection = findViewById(R.id.ll_num_section);
        styleRecyclerView = findViewById(R.id.rv_style_selector);
        numRecyclerView = findViewById(R.id.rv_num_selector);
        // A grid is set up only if the layout contains it. Otherwise its adapter stays null, and
        // submitContent leaves that field out of the params.
        if (styleRecyclerView != null) {
            initStyleSelector();
        }
        if (numRecyclerView != null) {
            initNumSelector();
        }
        // 设置组件可见性
        updateComponentVisibility();
        // 初始化SSE客户端
        initSSE();
    }
    
    /**
     * 初始化监听器
     */
    private void initListeners() {
        // 直接为EditorView设置事件监听器
        contentEditor.setImageSelectedListener(new EditorView.ImageSelectedListener() {
            @Override
            public void onImageSelected(Uri imageUri) {
                // The chosen Uri is kept for submitContent and also shown in the editor as a
                // preview.
                mImageUri = imageUri;
                contentEditor.showUploadedImage(imageUri);
            }

            @Override
            public void onImageRemoved() {
                // Once the image is removed, no picture Uri is sent unless another image is
                // picked.
                mImageUri = null;
            }
        });
        
        // Text changes are ignored here. The text is read only when submitContent runs.
        contentEditor.setTextChangeListener(text -> {
        });

        contentEditor.setOperationListener(new EditorView.OperationListener() {

            @Override
            public void onGenerateNow(String idea) {
                // Stops before any UI change, so the editor never shows the generating state
                // without a request behind it.
                if (!NetWorkUtil.checkNetwork(getContext())) {
                    ToastUtil.show("当前网络异常，请稍后重试");
                    return;
                }
                // 显示进度条并等待内容
                contentEditor.showGeneratingState(true);
                // Hides the previous generated output so that the new stream starts from an empty
                // display.
                contentEditor.hideContentDisplay();
                isDisplay = true;

                // The single "message" entry is serialised to JSON and encrypted with SecureNative
                // before it is sent to the story endpoint.
                HashMap<String, Object> params = new HashMap<>(1);
                params.put("message", idea);

                // 调用SSE客户端
                NativeSSEClient.getInstance().send("/api/ai/storyGenerate",
                        SecureNative.getInstance().encrypt(JsonParseUtil.toJSONString(params)),
                        new NativeSSEClient.SSEEventListener() {

                            @Override
                            public void onClose() {
                                // 关闭连接
                                NativeSSEClient.getInstance().close();
                                isDisplay = false;
                                contentEditor.showGeneratingState(false);
                            }

                            @Override
                            public void onError(String message, Throwable throwable) {
                                ToastUtil.show(message);
                                isDisplay = false;
                                contentEditor.showGeneratingState(false);
                            }

                            @Override
                            public void onEvent(String id, String event, String data) {
                                // Events that arrive before onOpen are dropped, because the buffer
                                // is still null. Only "token" events are kept, and each one is
                                // appended and the whole buffer is shown again. For example, the
                                // tokens "Once" and " upon" show "Once" and then "Once upon".
                                if (accumulatedText != null && "token".equals(event)) {
                                    // 累积文本内容
                                    accumulatedText.append(data);
                                    // 更新编辑器内容显示
                                    contentEditor.showContentInDisplay(accumulatedText.toString());
                                }
                            }

                            @Override
                            public void onOpen() {
                                // A new buffer for every request, so output from an earlier
                                // request never leaks into this one. Generate and optimize share
                                // this field.
                                accumulatedText = new StringBuilder();
                            }

                        });
            }

            @Override
            public void onSmartOptimize(String text) {
                if (!NetWorkUtil.checkNetwork(getContext())) {
                    ToastUtil.show("当前网络异常，请稍后重试");
                    return;
                }
                contentEditor.showGeneratingState(true);
                isDisplay = true;

                HashMap<String, Object> params = new HashMap<>(1);
                params.put("message", text);

                // 调用SSE客户端
                NativeSSEClient.getInstance().send("/api/ai/optimizeStoryGenerate",
                        SecureNative.getInstance().encrypt(JsonParseUtil.toJSONString(params)),
                        new NativeSSEClient.SSEEventListener() {

                            @Override
                            public void onClose() {
                                isDisplay = false;
                                // 关闭连接
                                NativeSSEClient.getInstance().close();
                                contentEditor.showGeneratingState(false);
                            }

                            @Override
                            public void onError(String message, Throwable throwable) {
                                ToastUtil.show(message);
                                isDisplay = false;
                                contentEditor.showGeneratingState(false);
                            }

                            @Override
                            public void onEvent(String id, String event, String data) {
                                // The same accumulation as in generate, except the target is the
                                // editable text rather than the display area.
                                if (accumulatedText != null && "token".equals(event)) {
                                    // 累积文本内容
                                    accumulatedText.append(data);
                                    // 更新编辑器内容显示
                                    contentEditor.setText(accumulatedText.toString());
                                }
                            }

                            @Override
                            public void onOpen() {
                                // Resets the shared buffer, so a new stream overwrites the editor
                                // text starting from its first token.
                                accumulatedText = new StringBuilder();
                            }
                        });

            }

            @Override
            public void onClear() {
            }
        });
        
        // 设置画幅比例选择变化监听
        aspectRatioSelector.setOnRatioChangeListener((item, b) -> setNowSelectedItem(item, b));
        
        // 设置音乐选择器点击事件
        if (showMusicSelector && musicSelector != null) {
            // The listener is attached only if the flag is true at init time. Because
            // setDefaultConfiguration turns it on, the listener is attached. If configureDisplay
            // later turns the flag off, showMusicDialog returns early instead.
            musicSelector.setOnClickListener(this::handleMusicSelectorClick);
        }
    }

    /**
     * Shared by the generate and optimize listeners. Each onOpen replaces it.
     */
    private StringBuilder accumulatedText;


    // ========== 样式选择 ==========
    private void initStyleSelector() {
        // Four columns per row.
        GridLayoutManager styleLayoutManager = new GridLayoutManager(getContext(), 4);
        styleRecyclerView.setLayoutManager(styleLayoutManager);

        // With no item animator, selection refreshes redraw at once without change animations.
        styleRecyclerView.setItemAnimator(null);

        StyleListAdapter ada = new StyleListAdapter();
        // The first style is selected from the start, so submitContent finds a style as soon as
        // items exist.
        ada.selected = 0;

        Context context1 = getContext();
        RecyclerView rv = styleRecyclerView;
        ada.context = context1;
        ada.recyclerView = rv;
        ada.items = new ArrayList<>();
        // Fills the items list. onViewResume calls it again to reload the list.
        ada.refreshItems();

        styleAdapter = ada;

        styleRecyclerView.setAdapter(styleAdapter);

        StyleListAdapter adapter = styleAdapter;
        // The listener does not keep the chosen style. submitContent reads styleAdapter.selected
        // instead.
        adapter.listener = new Style.StyleSelectionListener() {

            @Override
            public void onStyleSelected(Style style) {
                style.getName();
            }
        };
    }
    // ========== 样式选择 ==========

    // ========== 创作数量 ==========
    private void initNumSelector() {
        // Four columns per row, as in the style grid.
        GridLayoutManager numLayoutManager = new GridLayoutManager(getContext(), 4);
        numRecyclerView.setLayoutManager(numLayoutManager);
        numRecyclerView.setItemAnimator(null);

        NumberAdapter adapter = new NumberAdapter();
        // Index 0 is preselected. Until items load, submitContent finds no entry at that index and
        // falls back to a count of 1.
        adapter.selected = 0;
        adapter.recyclerView = numRecyclerView;
        adapter.items = new ArrayList<>();
        // 先读取本地缓存，再请求服务器数据
        Call lens = NetworkManager.getIns().createService(CommonDataApi.class).getLens();
        // The host string taken from the request URL keys both the local data read and the request
        // task.
        String host = StringUtils.substringHost(lens.request().url().toString());
        // Cached values are loaded into the adapter first, so the grid can fill in before the
        // network answers.
        NetRoomManager.getInstance().fetchLocalData(host, new AdapterFetchCallback(0, adapter));
        // The request runs asynchronously, and its result is handled by the task built with the
        // same adapter and host.
        lens.enqueue(new OpenIdRequestTask(4, adapter, host));
        numAdapter = adapter;
        numRecyclerView.setAdapter(adapter);
        // 设置数量选择监听
        numAdapter.listener = new NumSelectionListener() {
            @Override
            public void onNumSelected(int num) {
                // Forwards the selected number only if a listener was registered through
                // setNumSelectedListener.
                if (selectedCallback != null) {
                    selectedCallback.OnSelected(num);
                }
            }
        };
    }

    /**
     * Only the item is kept. The boolean from the selector is ignored.
     */
    private void setNowSelectedItem(AspectRatioSelector.AspectRatioItem item, boolean b) {
        nowSelectedItem = item;
    }

    /**
     * 音乐选择器点击处理
     */
    public static void handleMusicSelectorClick(EditorContainer container, View v) {
        // Static entry point that forwards to the private instance handler of the given container.
        container.handleMusicSelectorClick(v);
    }

    private void handleMusicSelectorClick(View v) {
        // Clicks that isNormalClick rejects for this view id are dropped before any dialog work
        // starts.
        if (!OnClickUtil.isNormalClick(v.getId())) { // 如果不是正常的点击事件
            return; // 直接返回，不进行后续处理
        }
        showMusicDialog(); // 显示音乐选择Dialog
    }
    
    /**
     * 将预加载的音乐选择结果应用到UI
     */
    private void applyPreloadedMusicSelection(BgmBean bgm, boolean isNoMusic) {
        // Selection state changes only when the label exists. Without it, both selectedBgm and
        // isNoMusic keep their old values.
        if (tvSelectMusic != null) {
            if (isNoMusic) {
                selectedBgm = null;
                // The no-music choice clears any earlier track so that submitContent sends empty
                // music fields.
                tvSelectMusic.setText("无背景音乐");
                this.isNoMusic = true;
            } else {
                selectedBgm = bgm;
                // Expects a non-null bgm whenever the no-music flag is false.
                tvSelectMusic.setText(bgm.getBgmName());
                this.isNoMusic = false;
            }
        }
        
        // 延迟300毫秒重新预加载音乐选择Dialog
        handler.postDelayed(this::runPreloadMusicDialog, 300);
    }
    
    /**
     * 重置预加载标志
     */
    private void resetPreloadingFlag() {
        // Posted from the worker thread, so the flag is cleared on the main thread where it is
        // also read.
        isPreloading = false;
    }

    /**
     * 创建预加载的音乐选择Dialog实例
     */
    private void createPreloadedMusicDialog() {
        // Runs on the worker thread started by runPreloadMusicDialog. It only builds the fragment
        // and attaches the listener; showing it happens later on the main thread.
        try {
            // 创建MusicSelectDialogFragment实例
            preloadedMusicDialog = new MusicSelectDialogFragment();
            
            // 直接设置监听器
            preloadedMusicDialog.musicSelectedListener = (bgm, noMusic) -> applyPreloadedMusicSelection(bgm, noMusic);
            
            // 标记预加载完成
            handler.post(this::resetPreloadingFlag);
            
        } catch (Exception e) { // 捕获异常
            // If construction fails, preloading is marked as finished and the reference is
            // dropped, so a later runPreloadMusicDialog can try again.
            e.getMessage();
            isPreloading = false; // 标记预加载失败

            preloadedMusicDialog = null; // 清空引用

        }
    }
    
    /**
     * 应用音乐选择结果到UI
     */
    private void applyMusicSelection(BgmBean bgm, boolean isNoMusic) {
        // The same result handling as the preloaded path, used when the dialog is opened through
        // MusicUtils. It also schedules a new preload 300 ms later.
        if (tvSelectMusic != null) {
            if (isNoMusic) {
                selectedBgm = null;
                tvSelectMusic.setText("无背景音乐");
                this.isNoMusic = true;
            } else {
                selectedBgm = bgm;
                tvSelectMusic.setText(bgm.getBgmName());
                this.isNoMusic = false;
            }
        }
        
        // 延迟300毫秒重新预加载音乐选择Dialog
        handler.postDelayed(this::runPreloadMusicDialog, 300);
    }


    /**
     * 运行预加载Dialog
     */
    private void runPreloadMusicDialog() {
        // All three conditions must hold, which prevents a second preload while one is running or
        // while an unused dialog is ready. For example, after a dialog is shown,
        // preloadedMusicDialog becomes null and the 300 ms repost starts a new one.
        if (showMusicSelector && !isPreloading && preloadedMusicDialog == null) { // 如果显示音乐选择器，未在预加载，且预加载Dialog为空
            // 只有在Fragment模式下才能预加载
            if (hostComponent != null && hostComponent instanceof Fragment) { // 如果宿主是Fragment
                // The flag is set on the main thread before the thread starts, so a second call in
                // that window is skipped.
                isPreloading = true; // 标记正在预加载
                new Thread(this::createPreloadedMusicDialog).start();
            }
        }
    }

    /**
     * 设置默认配置
     */
    private void setDefaultConfiguration() {
        // Every show flag is switched on. A host narrows them later through configureDisplay.
        showImageUploader = true;           // 显示图片上传
        showSmartOptimize = true;           // 显示智能优化
        showGenerateNow = true;            // 显示立刻生成
        showSuggestion = true;             // 显示提示
        showStyleSelector = true;          // 显示样式选择
        showNumSelector = true;            // 显示数量选择
        showMusicSelector = true;          // 显示音乐选择
        showAspectRatioSelector = true;    // 显示画幅比例选择
    }
    
    /**
     * 显示音乐选择Dialog
     */
    private void showMusicDialog() {
        // The flag check comes first, so the click listener attached at init becomes a no-op once
        // music is turned off.
        if (!showMusicSelector) { // 如果音乐选择器不显示
            return; // 直接返回
        }
        // Without a host there is no fragment manager to show a dialog with.
        if (hostComponent == null) { // 如果组件为空
            return; // 直接返回
        }
        
        // The preloaded instance is used only for a Fragment host and is shown through the child
        // fragment manager.
        if (preloadedMusicDialog != null && hostComponent instanceof Fragment) {
            // 使用预加载的Dialog实例
            MusicSelectDialogFragment dialogToShow = preloadedMusicDialog; // 获取预加载的对话框
            // Each preloaded instance is shown once. The selection callbacks then schedule a new
            // preload.
            preloadedMusicDialog = null; // 清空引用，避免重复使用
            
            // 预加载的Dialog监听器已经在createPreloadedMusicDialog中设置
            
            dialogToShow.show(((Fragment) hostComponent).getChildFragmentManager(), "MusicDialog"); // 显示对话框
            // Skips the MusicUtils path, because the preloaded dialog already delivers its result
            // to applyPreloadedMusicSelection.
            return; // 直接返回

        }
        
        // 获取FragmentActivity实例（用于回退模式）
        androidx.fragment.app.FragmentActivity activity = null; // 初始化活动实例
        
        // Fallback path: any supported host is resolved to a FragmentActivity. A View host counts
        // only if its context is itself a FragmentActivity.
        if (hostComponent instanceof Fragment) { // 如果是Fragment
            // requireActivity throws if the Fragment is not attached to an activity.
            activity = ((Fragment) hostComponent).requireActivity(); // 获取活动实例
        } else if (hostComponent instanceof androidx.fragment.app.FragmentActivity) { // 如果是FragmentActivity
            activity = (androidx.fragment.app.FragmentActivity) hostComponent; // 获取活动实例
        } else if (hostComponent instanceof View) { // 如果是View
            Context context = ((View) hostComponent).getContext(); // 获取上下文
            if (context instanceof androidx.fragment.app.FragmentActivity) {
                activity = (androidx.fragment.app.FragmentActivity) context; // 获取活动实例
            }
        }
        
        if (activity != null) {
            // The listener is registered before the dialog is shown, so the result goes to
            // applyMusicSelection.
            MusicUtils.setOnMusicSelectedListener(this::applyMusicSelection); // 设置监听器

            MusicUtils.showMusicDialog(activity); // 显示对话框
        } else { // 如果活动为空

            // Reached when the host is a View whose context is not a FragmentActivity.
            Toast.makeText(getContext(), "无法打开音乐选择器", Toast.LENGTH_SHORT).show(); // 显示提示
        }
    }
    
    /**
     * 显示提示信息
     */
    private void showToast(String message) {
        // Goes through the same ToastUtil helper as the network and SSE error messages.
        ToastUtil.show(message);
    }
    
    /**
     * 更新组件可见性
     */
    private void updateComponentVisibility() {
        // 配置EditorView的可见性
        if (contentEditor != null) {
            // The editor's own buttons and suggestion area follow the flags. The editor itself is
            // always made visible.
            contentEditor.setShowImageUploader(showImageUploader);
            contentEditor.setShowSmartOptimizeButton(showSmartOptimize);
            contentEditor.setShowGenerateButton(showGenerateNow);
            contentEditor.setShowSuggestion(showSuggestion);

            // 如果显示提示，刷新文本内容
            if (showSuggestion) {
                // Suggestions are refreshed only when they are shown, so a hidden area does no
                // work.
                contentEditor.refreshSuggestion();
            }
            contentEditor.setVisibility(View.VISIBLE);
        }
        
        
        // 创作数量选择组件（numSelector的父容器）
        if (numSection != null) {
            // GONE rather than INVISIBLE, so a hidden section takes no space in the layout.
            numSection.setVisibility(showNumSelector ? View.VISIBLE : View.GONE);
        }

        // 样式选择组件（styleSelector的父容器）
        if (styleSection != null) {
            styleSection.setVisibility(showStyleSelector ? View.VISIBLE : View.GONE);
        }

        // 音乐选择组件（musicSelector的父容器）
        if (findViewById(R.id.ll_music_section) != null) {
            // The music section has no field, so it is looked up by id each time.
            findViewById(R.id.ll_music_section).setVisibility(showMusicSelector ? View.VISIBLE : View.GONE);
        }

        // 画幅比例选择组件
        if (aspectRatioContainer != null) {
            // Hides the whole aspect-ratio block. submitContent also leaves out the ratio while
            // this flag is false.
            aspectRatioContainer.setVisibility(showAspectRatioSelector ? View.VISIBLE : View.GONE);
        }

        // 强制重新布局
        requestLayout();
        // Asks for a new layout and redraw after the sections change size.
        invalidate();
    }
    /**
     * 配置显示选项
     *
     * @param showImageUploader           是否显示图片上传
     * @param showSmartOptimize           是否显示智能优化
     * @param showGenerateNow             是否显示立刻生成
     * @param showSuggestion              是否显示提示
     * @param showNumSelector             是否显示数量选择
     * @param showStyleSelector           是否显示样式选择
     * @param showMusicSelector           是否显示音乐选择
     * @param showAspectRatioSelector     是否显示画幅比例选择
     */
    public void configureDisplay(boolean showImageUploader,
                                 boolean showSmartOptimize,
                                 boolean showGenerateNow,
                                 boolean showSuggestion,
                                 boolean showNumSelector,
                                 boolean showStyleSelector,
                                 boolean showMusicSelector,
                                 boolean showAspectRatioSelector) {
        // All eight flags are overwritten together and visibility is applied again. The grids are
        // not rebuilt and the music click listener is not attached again.
        this.showImageUploader = showImageUploader;
        this.showSmartOptimize = showSmartOptimize;
        this.showGenerateNow = showGenerateNow;
        this.showSuggestion = showSuggestion;
        this.showNumSelector = showNumSelector;
        this.showStyleSelector = showStyleSelector;
        this.showMusicSelector = showMusicSelector;
        this.showAspectRatioSelector = showAspectRatioSelector;
        
        // 更新组件可见性
        updateComponentVisibility();
    }
    
    /**
     * 获取EditorView实例（用于直接访问）
     */
    public EditorView getContentEditor() {
        // May be null if the layout has no content_editor view.
        return contentEditor;
    }
    
    /**
     * 处理Activity结果
     */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (contentEditor != null) {
            // Photo-picker results go to the editor, which owns the picker.
            contentEditor.handleActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * 处理权限结果
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (contentEditor != null) {
            // Permission results follow the same route as activity results.
            contentEditor.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    public boolean isDisplay() {
        // True while a generate or optimize stream is running.
        return isDisplay;
    }

    /**
     * 当视图从窗口中分离时调用 - 在这里进行资源清理
     */
    @Override
    public void onDetachedFromWindow() {
        // Each detach runs the full cleanup, including clearing all pending handler messages.
        super.onDetachedFromWindow();
        // Shared with hosts that call onViewDestroy themselves.
        onViewDestroy();
    }

    public void onViewDestroy() {
        if (contentEditor != null) {
            // The editor is paused, and any exception from it is swallowed so the rest of the
            // cleanup still runs.
            try {
                contentEditor.onFragmentPause();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // 清理Handler消息
        handler.removeCallbacksAndMessages(null);

        // 清理预加载的Dialog引用
        preloadedMusicDialog = null;
    }

    /**
     * Closes the shared SSE client, which ends any running stream, but only when the editor
     * exists. isDisplay is reset only if the client's close or error callbacks run.
     */
    public void onViewPause() {
        if (contentEditor != null) {
            NativeSSEClient.getInstance().close();
            try {
                contentEditor.onFragmentPause();
            } catch (Exception e){
                e.getMessage();
            }
        }
    }

    public void onViewResume() {
        // Restarts preloading that was cancelled when the handler was cleared, unless a dialog is
        // already ready or being built.
        if (showMusicSelector && preloadedMusicDialog == null && !isPreloading) {
            // 延迟一段时间后执行预加载
            handler.postDelayed(this::runPreloadMusicDialog, 300);
        }

        if (contentEditor != null) {
            try {
                // The editor is resumed and the style list is reloaded inside one try block. An
                // exception from the editor skips the reload.
                contentEditor.onFragmentResume();

                if (styleAdapter != null) {
                    int size = styleAdapter.items.size();
                    // 重新加载样式列表
                    styleAdapter.refreshItems();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Configures the process-wide SSE client with host, headers, timeout and port 443 over HTTPS.
     * Every new EditorContainer calls init on it again.
     */
    private void initSSE(){
        // 创建SSE配置
        NativeSSEClient.SSEConfig config = new NativeSSEClient.SSEConfig.Builder()
                .host("api.example")
                .addHeader("X-API-Version", "v1")
                .addHeader("X-Platform", "android")
                .addHeader("X-App-Version", "1.0.1")
                .socketTimeout(30000)
                .useHttps(true)
                .port(443)
                .wsPort(443)
                .build();

        // 初始化SSE客户端
        NativeSSEClient.getInstance().init(config);

        // Set after init returns.
        isInitSSE = true;
    }

    /**
     * Holds the Activity or Fragment from setHostComponent. Its runtime type decides how photo
     * picking and the music dialog are set up, and only a Fragment allows preloading.
     */
    private Object hostComponent;

    public void setHostComponent(Activity hostComponent) {
        // Stores the host before the editor setup. An Activity host never allows music-dialog
        // preloading.
        this.hostComponent = hostComponent;

        if (contentEditor != null) {
            contentEditor.initPhotoPickerUtils(hostComponent);
        }

    }

    public void setHostComponent(Fragment hostComponent) {
        // A Fragment host turns on preloading on the next runPreloadMusicDialog call.
        this.hostComponent = hostComponent;

        if (contentEditor != null) {
            contentEditor.initPhotoPickerUtils(hostComponent);

            // 设置滚动回调，让Fragment感知用户滚动操作
            if (hostComponent instanceof EditorView.ScrollCallback) {
                // Wired only if the Fragment also implements the editor's scroll callback.
                contentEditor.setScrollCallback((EditorView.ScrollCallback) hostComponent);
            }
        }
    }

    public void setHostComponent(Activity hostComponent, PhotoPickerUtils photoPickerUtils) {
        // Like the single-argument Activity version, but it can take a picker that the caller has
        // already set up.
        this.hostComponent = hostComponent;

        if (contentEditor != null) {
            // 如果传入了预先初始化好的PhotoPickerUtils，直接使用
            if (photoPickerUtils != null) {
                // A supplied picker is used as it is, and no new one is created.
                contentEditor.setPreInitializedPhotoPickerUtils(photoPickerUtils);

            } else {
                // 如果没有传入，则自己初始化
                contentEditor.initPhotoPickerUtils(hostComponent);

            }
        }
    }

    public void setNumSelectedListener(SelectedCallback listener) {
        // Replaces any earlier listener. Passing null turns count callbacks off.
        this.selectedCallback = listener;
    }

    public void setOnGenerateListener(OnGenerateListener listener) {
        // Replaces any earlier listener. Passing null leaves only the global dispatch.
        this.onGenerateListener = listener;
    }

    public void submitContent() {
        // Without the editor, nothing is built or dispatched.
        if (contentEditor == null) {
            return;
        }

        // Leading and trailing whitespace is removed, so input made only of spaces becomes an
        // empty description.
        String content = contentEditor.getText().trim();
        // 没有输入内容时使用""而不是null，避免传null给后台
        String finalContent = android.text.TextUtils.isEmpty(content) ? "" : contentEditor.getText().trim();

        // 获取选中的样式
        Style selectedStyle = null;
        // Bounds check: a negative or out-of-range index, for example 0 with an empty list, leaves
        // the style null, and both name and id become empty strings.
        if (styleAdapter != null && styleAdapter.selected >= 0 && styleAdapter.selected < styleAdapter.items.size()) {
            selectedStyle = styleAdapter.items.get(styleAdapter.selected);
        }

        // 获取选中的创作数量
        Integer selectedCount = null;
        if (numAdapter != null) {
            // When the adapter exists but its items have not loaded yet, for example items empty
            // with selected 0, the count stays null.
            if (numAdapter.selected >= 0 && numAdapter.selected < numAdapter.items.size()) {
                selectedCount = numAdapter.items.get(numAdapter.selected);
            }
        } else {
            // The count defaults to 1 when there is no count adapter, or when its items are not loaded yet.
            selectedCount = 1; // 默认值
        }

        // 样式为空时使用""，避免传null给后台
        String styleName = (selectedStyle != null) ? selectedStyle.getName() : "";
        // The id and the name come from the same selection, so the two always match.
        String styleId = (selectedStyle != null) ? selectedStyle.getStyleId() : "";
        // A null count becomes 1. So a count of 1 is sent before any items load, and also when
        // there is no count adapter.
        int param = (selectedCount != null) ? selectedCount : 1;

        // 构建参数，只包含show*为true的字段
        Image2VideoParams.Builder builder = new Image2VideoParams.Builder()
                .setDescription(finalContent); // description总是设置

        // 画幅比例 - 只有显示时才设置
        if (showAspectRatioSelector && nowSelectedItem != null) {
            // Only the ratio the selector last reported is sent. Before any change event, the
            // ratio is left out.
            builder.setAspectRatio(nowSelectedItem.getId(), nowSelectedItem.getText());
        }

        // 样式 - 只有显示时才设置
        if (showStyleSelector && styleAdapter != null) {
            // Sent whenever the style section is enabled and the grid exists, even if no style is
            // selected, with empty strings in that case.
            builder.setStyle(styleId, styleName);
        }

        // 数量 - 只有显示时才设置
        if (showNumSelector && numAdapter != null) {
            // Sent under the same conditions as the style, with 1 as the fallback count.
            builder.setNum(param);
        }

        // 音乐 - 只有显示时才设置
        if (showMusicSelector) {
            // A chosen track sends its name and URL. Otherwise empty strings are sent, and the
            // isNoMusic flag shows whether "no music" was chosen on purpose.
            if (selectedBgm != null) {
                builder.setMusic(selectedBgm.getBgmName(), selectedBgm.getBgmUrl())
                       .setNoMusic(isNoMusic);
            } else {
                builder.setMusic("", "").setNoMusic(isNoMusic);
            }
        }

        // 图片 - 只有显示时才设置
        if (showImageUploader) {
            // Sends the current Uri, which is null if no image was picked or it was removed.
            builder.setPictureUri(mImageUri);
        }

        // 构建最终参数
        Image2VideoParams params = builder.build();

        String summary = params.getSummary();

        // The direct listener runs first, and the global dispatch below still runs whether or not
        // a listener is set.
        if (onGenerateListener != null) {
            onGenerateListener.onGenerate(params);
        }

        // Every submit is also sent to the app-wide callback manager with the same params object.
        Image2VideoCallbackManager.getInstance().dispatchGenerateEvent(params);
    }
}
