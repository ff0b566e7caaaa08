/*
 * One View.OnClickListener class serves many screens. The type given at construction picks a
 * branch in onClick, and target is cast to the class that branch expects, so a mismatched pair
 * fails with ClassCastException on the first click. Several branches forward to static handlers on
 * the target's class along with the clicked view. Others reach into the target's fields to submit
 * editor content, retry loading, log out, open a storyboard edit dialog or switch the audio
 * choice. Types without a case of their own, including negative ones, fall to the VIP benefits
 * handler.
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.garlario.flashai.device.DevicePreferences;
import com.garlario.flashai.model.user.PointCostRecordBean;
import com.garlario.flashai.network.api.AuthApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.activity.SettingsActivity;
import com.garlario.flashai.ui.widget.ErrorView;
import com.garlario.flashai.utils.ImageUtils;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.garlario.flashai.utils.OnClickUtil;
import com.garlario.flashai.view.MediaContentView;
import com.garlario.flashai.view.PaymentMethodView;
import com.garlario.flashai.view.StoryboardCardView;
import com.garlario.flashai.view.editor.EditorContainer;
import com.garlario.flashai.view.editor.EditorView;
import com.garlario.flashai.view.vip.VipCenterBenefitsView;

import java.util.HashMap;

public final class ClickDispatcher2 implements View.OnClickListener
{
    /**
     * Branch selector for onClick: types 0 to 14 have their own case, and any other value reaches
     * default.
     */
    public final int type;
    /**
     * Object that the chosen branch casts and acts on; its class must match what that type's case
     * expects.
     */
    public final Object target;

    /**
     * Always builds a type 1 dispatcher with the adapter as its target.
     */
    public ClickDispatcher2(final CreationValueAdapter adapter, final PointCostRecordBean.Records records, final int position) {
        super();
        this.type = 1;
        this.target = adapter;
    }

    /**
     * General form: the caller pairs each type with a target of the matching class, for example
     * type 5 with an Image2VideoActivity.
     */
    public ClickDispatcher2(final Object target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final SubmitFragment submitFragment = (SubmitFragment)this.target;
                submitFragment.getClass();
                // Submits only when OnClickUtil accepts the click for this view id and the user is
                // logged in. Because of the short-circuit, the login check runs only for clicks
                // that pass the first test.
                if (OnClickUtil.isNormalClick(view.getId()) && LoginStatusCheckUtil.isLogin(submitFragment.requireActivity())) {
                    submitFragment.editorContainer.submitContent();
                }
                return;
            }
            case 1: {
                ((CreationValueAdapter)this.target).listener.getClass();
                final int defaultIndex = CreationValueActivity.DEFAULT_CATEGORY;
                return;
            }
            case 2: {
                EditorContainer.handleMusicSelectorClick((EditorContainer)this.target, view);
                return;
            }
            case 3: {
                EditorView.dispatchSuggestionClick((EditorView)this.target, view);
                return;
            }
            case 4: {
                // When no retry listener was set on the ErrorView, nothing happens. When one is
                // set, it must be an ActivityActionListener whose target is a BaseFragment.
                final Marker2 retryListener = ((ErrorView)this.target).retryListener;
                if (retryListener != null) {
                    final BaseFragment baseFragment = (BaseFragment)((ActivityActionListener)retryListener).target;
                    // State is reset first; data is then reloaded with true only when the device
                    // manager lacks a valid device UUID.
                    baseFragment.resetState();
                    if (!baseFragment.deviceManager.hasValidDeviceUuid()) {
                        baseFragment.loadData(true);
                    }
                }
                return;
            }
            case 5: {
                final EditorContainer editorContainer = ((Image2VideoActivity)this.target).editorContainer;
                // A null editorContainer makes the click a no-op.
                if (editorContainer != null) {
                    editorContainer.submitContent();
                }
                return;
            }
            case 6: {
                ImageUtils.dismissDialogOnClick((Dialog)this.target, view);
                return;
            }
            case 7: {
                // The picker's switch between calendar and text input; MaterialDatePicker keeps that
                // toggle private and handles its own header button.
                final MaterialDatePicker datePicker = (MaterialDatePicker)this.target;
                return;
            }
            case 8: {
                MediaContentView.handlePlayClick((MediaContentView)this.target, view);
                return;
            }
            case 9: {
                PaymentMethodView.dispatchPaymentSwitchClick((PaymentMethodView)this.target, view);
                return;
            }
            case 10: {
                final SettingsActivity settingsActivity = (SettingsActivity)this.target;
                final int defaultOption = SettingsActivity.defaultOption;
                final DevicePreferences devicePreferences = new DevicePreferences(settingsActivity.getApplicationContext(), null);
                // The logout request body is a one-entry map from deviceId to the stored device
                // UUID, serialised to JSON; capacity 1 fits that single key.
                final HashMap<String, String> hashMap = new HashMap<String, String>(1);
                hashMap.put("deviceId", devicePreferences.getDeviceUuid());
                // The call is enqueued asynchronously, and its response goes to an
                // ActivityActionListener built with type 17 on this activity.
                NetworkManager.getIns().createService(AuthApi.class).loginOut(new RequestBodyFactory().createRequestBody(JsonParseUtil.toJSONString(hashMap))).enqueue(new ActivityActionListener(settingsActivity, 17));
                return;
            }
            case 11: {
                StoryboardCardView.dispatchContinueClick((StoryboardCardView)this.target, view);
                return;
            }
            case 12: {
                final StoryboardViewHolder storyboardViewHolder = (StoryboardViewHolder)this.target;
                // -1 is RecyclerView.NO_POSITION, returned when the holder has no bound adapter
                // position (for example during removal); such clicks are dropped.
                final int adapterPosition = storyboardViewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    final StoryboardCardAdapter adapter = storyboardViewHolder.adapter;
                    final StoryboardItem storyboardItem = adapter.items.get(adapterPosition);
                    // An item whose description equals this fixed marker gets only a toast; any
                    // other item opens the edit dialog.
                    if ("\u751f\u6210\u4e2d".equals(storyboardItem.description)) {
                        ToastUtil.showToast("\u955c\u5934\u751f\u6210\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                    else {
                        final FragmentManager supportFragmentManager = adapter.activity.getSupportFragmentManager();
                        // Results from the dialog come back through this MultiEventAdapter of type
                        // 5, bound to the same holder.
                        final MultiEventAdapter multiEventAdapter = new MultiEventAdapter(storyboardViewHolder, 5);
                        final SubmitDialogFragment submitDialogFragment = new SubmitDialogFragment();
                        final Bundle arguments = new Bundle();
                        final String recordId = storyboardItem.recordId;
                        // recordId is stored under both creatorRecordId and lens_number, so the
                        // dialog can read it by either key.
                        arguments.putString("creatorRecordId", recordId);
                        arguments.putString("lens_number", recordId);
                        arguments.putString("subtitle", storyboardItem.subtitle);
                        arguments.putString("description", storyboardItem.description);
                        arguments.putString("image_url", storyboardItem.imageUrl);
                        arguments.putString("styleId", storyboardItem.styleId);
                        arguments.putString("styleName", storyboardItem.styleName);
                        arguments.putInt("pictureSizeId", storyboardItem.pictureSizeId);
                        arguments.putString("pictureSize", storyboardItem.pictureSize);
                        submitDialogFragment.setArguments(arguments);
                        // Besides the Bundle arguments, the item and the callback are set directly
                        // on fragment fields.
                        submitDialogFragment.storyboardItem = storyboardItem;
                        submitDialogFragment.callback = multiEventAdapter;
                        submitDialogFragment.show(supportFragmentManager, "StoryboardEditFragment");
                    }
                }
                return;
            }
            case 13: {
                final ItemAdapter itemAdapter = (ItemAdapter)this.target;
                // Choosing the value that is already selected does nothing. Otherwise the adapter
                // marks this fixed value at index 1, redraws every row, and reports the value to
                // listener when one is set.
                if (!"\u9759\u97f3".equals(itemAdapter.selectedValue)) {
                    itemAdapter.selectedValue = "\u9759\u97f3";
                    itemAdapter.selectedIndex = 1;
                    itemAdapter.notifyDataSetChanged();
                    final OpenIdRequestTask listener = itemAdapter.listener;
                    if (listener != null) {
                        listener.applyAudioSource("\u9759\u97f3", "", "");
                    }
                }
                return;
            }
            case 14: {
                // A click on one of the player's own controls; StyledPlayerControlView handles those in
                // its private listener.
                final StyledPlayerControlView controlView = (StyledPlayerControlView)this.target;
                return;
            }
            default: {
                // Reached by type 15 and above, and by any negative type.
                VipCenterBenefitsView.onBenefitClick((VipCenterBenefitsView)this.target, view);
                return;
            }
        }
    }
}
