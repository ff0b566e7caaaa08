/*
 * Fragment screen where the user describes a scene and submits a storyboard generation request.
 * onViewCreated runs initView to look up views and build the loading dialog, then initData to
 * attach listeners, then styles the two progress nodes with the first one active. Editor generate
 * requests go to VipUtils.checkVipStatus with a TaggedDispatcher holding the parameters. generate
 * itself checks points, description and editor state before posting through AIDataApi with an
 * OpenIdRequestTask callback. onResume reloads the per-lens cost and the shown balance, and the
 * other lifecycle and result callbacks are forwarded to the editor.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.model.common.TypePointBean;
import com.garlario.flashai.model.video.Image2VideoParams;
import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.ui.dialog.LoadingDialog;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.VipUtils;
import com.garlario.flashai.view.editor.EditorContainer;
import com.garlario.flashai.view.editor.EditorView;

import java.util.HashMap;
import java.util.List;

public class SubmitFragment extends BaseFragment implements EditorContainer.OnGenerateListener, EditorView.ScrollCallback {
    public EditorContainer editorContainer;
    public LinearLayout storyGenerationNode;
    public LinearLayout storyboardRenderingNode;
    public ImageView storyGenerationIcon;
    public ImageView storyboardRenderingIcon;
    public TextView storyGenerationText;
    public TextView storyboardRenderingText;
    public View progressLineLeft;
    public View progressLineRight;
    public LinearLayout nextStepButton;
    public TextView costValueText;
    public TextView costDescText;
    /**
     * Set when a request is sent and checked first in generate, blocking repeat submits; no code
     * in this class sets it back to false.
     */
    public boolean generatingAnimation = false;
    /**
     * Points charged per lens; starts at 5 and is replaced in onResume from the matching
     * TypePointBean.
     */
    public int oneGenerSpendCoin = 5;
    public NestedScrollView nestedScrollView;
    public LoadingDialog loadingDialog;
    public boolean bottomNavHidden = false;

    @Override
    public final void initObservers() {
    }

    @Override
    public final void initData() {
        if (editorContainer != null) {
            editorContainer.setOnGenerateListener(this);
            editorContainer.setNumSelectedListener(new NumSelectedHandler(this, 3));
        }
        if (nextStepButton != null) {
            nextStepButton.setOnClickListener(new ClickDispatcher2(this, 0));
        }
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new BottomNavScrollListener(this));
        }
    }

    @Override
    public final void initView(View rootView) {
        // setHostComponent is called on the result right away, so the layout must contain
        // create_view or this throws NullPointerException.
        editorContainer = rootView.findViewById(R.id.create_view);
        editorContainer.setHostComponent(this);

        ConstraintLayout progressContainer = rootView.findViewById(R.id.custom_progress_container);

        storyGenerationNode = rootView.findViewById(R.id.node_story_generation);
        storyboardRenderingNode = rootView.findViewById(R.id.node_storyboard_rendering);

        storyGenerationIcon = rootView.findViewById(R.id.icon_story_generation);
        storyboardRenderingIcon = rootView.findViewById(R.id.icon_storyboard_rendering);

        storyGenerationText = rootView.findViewById(R.id.text_story_generation);
        storyboardRenderingText = rootView.findViewById(R.id.text_storyboard_rendering);

        progressLineLeft = rootView.findViewById(R.id.progress_line_left);
        progressLineRight = rootView.findViewById(R.id.progress_line_right);

        ImageView rocketIcon = rootView.findViewById(R.id.rocket_icon);

        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // fails before the dialog is built.
        requireActivity();
        // The dialog gets an OpenIdRequestTask of kind 5 whose state and payload are both
        // Boolean.FALSE, stored in its a_4 field.
        OpenIdRequestTask dialogConfig = new OpenIdRequestTask(5);
        dialogConfig.state = dialogConfig.payload = Boolean.FALSE;
        LoadingDialog dialog = new LoadingDialog(requireActivity());
        dialog.a_4 = dialogConfig;
        loadingDialog = dialog;

        LinearLayout nextButtonContainer = rootView.findViewById(R.id.next_button_container);
        nextStepButton = rootView.findViewById(R.id.next_step_button);
        TextView nextButtonText = rootView.findViewById(R.id.next_button_text);

        costValueText = rootView.findViewById(R.id.tv_cost_value);
        costDescText = rootView.findViewById(R.id.tv_cost_desc);

        editorContainer.configureDisplay(false, false, true, true, true, true, false, true);

        nestedScrollView = rootView.findViewById(R.id.content_scroll_view);

    }

    /**
     * Checks run in order and each stops with a toast: a request already running, too few points,
     * an empty description, then editorContainer.isDisplay() being true. Example: with 3 lenses at
     * 5 points each, 15 are needed, so a counter of 14 is refused.
     */
    public final void generate(Image2VideoParams vdoParams) {
        if (generatingAnimation) return;
        int valueCount = FlashDreamApplication.instance.counter;
        if (valueCount < vdoParams.getNum() * oneGenerSpendCoin) {
            ToastUtil.show("当前创作值已不足,请前往充值");
            return;
        }
        if (TextUtils.isEmpty(vdoParams.getDescription())) {
            ToastUtil.show("请输入画面描述");
            return;
        }
        if (this.editorContainer.isDisplay()) {
            ToastUtil.show("文字正在生成中，请等待");
            return;
        }
        // The flag and loading dialog are set before the network call, so a second tap during the
        // request returns at the first check.
        generatingAnimation = true;
        loadingDialog.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("description", vdoParams.getDescription());
        params.put("styleName", vdoParams.getStyleName());
        params.put("styleId", vdoParams.getStyleId());
        params.put("pictureSizeId", vdoParams.getPictureSizeId());
        params.put("pictureSize", vdoParams.getPictureSize());
        params.put("lensNum", vdoParams.getNum());
        // The points sent equal the amount checked above, so 3 lenses at 5 points sends 15.
        int costPoint = vdoParams.getNum() * oneGenerSpendCoin;
        params.put("points", costPoint);
        // The map is serialized to JSON, sent as the request body and enqueued, so the reply goes
        // to an OpenIdRequestTask of kind 1 holding this fragment and the parameters.
        AIDataApi AIRetrofit = NetworkManager.getIns().createService(AIDataApi.class);
        AIRetrofit.create(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(params)))
                .enqueue(new OpenIdRequestTask(1, this, vdoParams));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置状态栏透明，让背景延伸到状态栏区域
        if (getActivity() instanceof com.garlario.flashai.ui.activity.BaseActivity) {
            ((com.garlario.flashai.ui.activity.BaseActivity) getActivity()).setTransparentStatusBar();
        }

        // initView must come first, because initData and the styling below use the views it looks
        // up.
        initView(view);
        initData();

        // 创建渐变边框Drawable
        int[] gradientColors = {
                getResources().getColor(R.color.progress_node_border_start),
                getResources().getColor(R.color.progress_node_border_end)
        };
        int[] backgroundColors = {
                Color.parseColor("#14FFFFFF"),
                Color.parseColor("#14FFFFFF")
        };
        // Sizes are converted from dp to pixels by density; at density 3.0 the corner radius is
        // about 77.1 px and the border 3 px.
        float density = getResources().getDisplayMetrics().density;
        float cornerRadius = density * 25.71429f;  // 圆角25.71429dp
        float borderWidth = 1f * density;  // 边框宽度1dp
        float[] radii = {
                cornerRadius, cornerRadius,  // top-left
                cornerRadius, cornerRadius,  // top-right
                cornerRadius, cornerRadius,  // bottom-right
                cornerRadius, cornerRadius   // bottom-left
        };

        GradientBorderDrawable gradientDrawable = new GradientBorderDrawable(gradientColors, backgroundColors, borderWidth, radii, 1, 1);
        storyGenerationNode.setBackground(gradientDrawable);

        //第一个为分镜创作，另一个为分镜渲染
        storyboardRenderingNode.setBackgroundResource(R.drawable.custom_progress_node_unselected_bg);
        storyGenerationText.setTextColor(Color.WHITE);
        storyboardRenderingText.setTextColor(0x73FFFFFF);

        // 设置图标
        storyGenerationIcon.setImageResource(R.drawable.ic_storyboard_generation);
        storyboardRenderingIcon.setImageResource(R.drawable.ic_storyboard_rendering_unselected);

        // 间隔线颜色
        progressLineLeft.setBackgroundResource(R.drawable.custom_progress_line_colored);
        progressLineRight.setBackgroundResource(R.drawable.custom_progress_line_gray);

    }

    /**
     * The parameters are handed to VipUtils.checkVipStatus inside a TaggedDispatcher of kind 0,
     * together with this fragment.
     */
    @Override
    public final void onGenerate(Image2VideoParams params) {
        VipUtils.checkVipStatus(requireContext(), new TaggedDispatcher(0, this, params));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (editorContainer != null) {
            editorContainer.onViewResume();
        }
        // refreshData runs only while needsRefresh is false, and the flag goes back to true right
        // after. Each time it is set false, one later resume shows the bottom navigation again.
        if (!needsRefresh) {
            this.refreshData();
            needsRefresh = true;
        }
        // The balance shown is the stored creative value when logged in and 0 otherwise.
        UserPreferences userPreferences = new UserPreferences(this.requireContext());
        if(userPreferences.isLoggedIn()){
            costValueText.setText(String.valueOf(userPreferences.getUserCreativeValue()));
        }else{
            costValueText.setText("0");
        }

        // The cast is unchecked, so an element of another type fails only when the loop reads it.
        List<TypePointBean> typePointList = (List<TypePointBean>) FlashDreamApplication.instance.activities;

        for (TypePointBean type: typePointList
        ) {
            // Only the entry named 创作 counts. If several match, the last wins, and with none the
            // old cost stays. Example: points "5" and lensCount 2 give a cost of 5 and a label
            // total of 10. A non-numeric points string throws NumberFormatException.
            if("创作".equals(type.getName())){
                oneGenerSpendCoin = Integer.parseInt(type.getPoints());
                costDescText.setText("本次制作消耗"+(Integer.valueOf(type.getPoints())*lensCount) + "创作值");
            }
        }


    }

    @Override
    public final void onPause() {
        super.onPause();
        if (editorContainer != null) {
            editorContainer.onViewPause();
        }
    }

    /**
     * Destroy, permission and activity-result callbacks reach the editor only when it exists, and
     * the editor is torn down before the superclass call.
     */
    @Override
    public final void onDestroyView() {
        if (editorContainer != null) {
            editorContainer.onViewDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (editorContainer != null) {
            editorContainer.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (editorContainer != null) {
            editorContainer.handleActivityResult(requestCode, resultCode, data);
        }
    }

    //滚动到建议区域位置
    @Override
    public final void scrollToSuggestion() {
        if (nestedScrollView == null || editorContainer == null) return;

        View suggestionView = editorContainer.findViewById(R.id.suggestion_container);
        if (suggestionView == null) return;

        final int[] location = new int[2];
        suggestionView.getLocationInWindow(location);

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The target keeps the suggestion a fifth of the screen below the top, minus another 100
        // px, clamped at 0. Example: top 1500 and screen height 2000 give 1500 - 400 = 1100, then
        // 1000.
        int scrollY = Math.max(0, suggestionView.getTop() - screenHeight / 5);
        final int extraOffset = 100;
        scrollY = Math.max(0, scrollY - extraOffset);

        // The scroll is animated over 800 ms with deceleration from the current scrollY, and each
        // frame's value goes to an AnimatorUpdateHandler of kind 0.
        ValueAnimator animator = ValueAnimator.ofInt(nestedScrollView.getScrollY(), scrollY);
        animator.setDuration(800);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        animator.start();
    }

    /** Shows the bottom navigation again after the VIP dialog hid it. */
    public final void refreshData() {
        // The view is looked up in the host activity, so nothing happens when that layout has no
        // bottom_navigation.
        View bottomNav = requireActivity().findViewById(R.id.bottom_navigation);
        if (bottomNav != null) {
            bottomNav.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts true, so the first resume does not call refreshData.
     */
    public boolean needsRefresh = true;

    /**
     * Multiplies the per-lens cost in onResume's cost label; starts at 1.
     */
    public int lensCount = 1;

    public boolean pendingAction;

}
