/*
 * Serves many unrelated click handlers from one View.OnClickListener: kind picks the branch in
 * onClick, and first and second carry the two objects that branch casts and acts on. first is
 * usually the host (an adapter, fragment, activity, dialog or manager) and second the clicked
 * item, view or helper, but the exact pair for each kind is fixed only by the casts in its branch.
 * A kind built with objects of other types throws ClassCastException on click. Kinds 0 to 12 are
 * explicit and any other value runs the update-now dialog action.
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.youth.banner.adapter.BannerAdapter;
import com.garlario.flashai.model.GuideModel;
import com.garlario.flashai.model.banner.HomeBannerBean;
import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.ui.activity.FullscreenPlayerActivity;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.ui.activity.WebViewActivity;
import com.garlario.flashai.utils.ImageUtils;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.garlario.flashai.utils.OnClickUtil;
import com.garlario.flashai.utils.UpdateDialogUtils;
import com.garlario.flashai.view.StoryboardCardSelectorManager;
import com.garlario.flashai.view.editor.EditorEventHandler;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        // The local names fit the banner case only; in other branches these two locals hold
        // whatever objects that kind was built with.
        Object viewHolder = this.second;
        Object adapter = this.first;
        switch (this.kind) {
            case 0:
                // The banner library's item click: the holder's tags give the item and its real
                // position, handed to the adapter's OnBannerListener, which it keeps private (no
                // public getter in banner 2.2.3).
                try {
                    java.lang.reflect.Field field = BannerAdapter.class.getDeclaredField("mOnBannerListener");
                    field.setAccessible(true);
                    com.youth.banner.listener.OnBannerListener bannerListener = (com.youth.banner.listener.OnBannerListener) field.get(adapter);
                    // With no listener set, the click is ignored.
                    if (bannerListener != null) {
                        View itemView = ((RecyclerView.ViewHolder) viewHolder).itemView;
                        // The position tag is unboxed to int, so a holder without that tag throws
                        // NullPointerException, which the catch below does not handle.
                        bannerListener.OnBannerClick(itemView.getTag(com.youth.banner.R.id.banner_data_key), (int) itemView.getTag(com.youth.banner.R.id.banner_pos_key));
                    }
                } catch (ReflectiveOperationException e) {
                    // A reflection failure is swallowed and the click does nothing.
                    e.getMessage();
                }
                break;
            case 1:
                BaseFragment fragment = (BaseFragment) adapter;
                fragment.getClass();
                View loadingView = (View) viewHolder;
                // A visible loading view is hidden on click.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                // A new device UUID is requested only when the device manager lacks a valid one;
                // the true flag is passed through to requestDeviceUuid.
                if (!fragment.deviceManager.hasValidDeviceUuid()) {
                    fragment.requestDeviceUuid(true);
                    break;
                }
                break;
            case 2:
                EditorEventHandler controller = (EditorEventHandler) adapter;
                EditText editText = (EditText) viewHolder;
                EditorEventHandler.onEditTextClick(controller, editText, v);
                break;
            case 3:
                GuideAdapter adapter1 = (GuideAdapter) adapter;
                GuideModel item = (GuideModel) viewHolder;
                String videoUrl = item.getVideoUrl();
                String desc = item.getDescription();
                // The title is the description's first line: for "Intro\nMore" it is "Intro"; a
                // description without a newline, or null, is used unchanged.
                String title = desc != null && desc.contains("\n") ? desc.split("\n")[0] : desc;
                // The shared player's position is read before playback pauses, so the fullscreen
                // screen is handed the point the inline video had reached.
                long position = VideoManager.getPlayer().getCurrentPosition();
                VideoManager.pausePlayback();
                Intent intent1 = new Intent(adapter1.context, FullscreenPlayerActivity.class);
                intent1.putExtra("extra_video_url", videoUrl);
                intent1.putExtra("extra_position", position);
                // The fullscreen player is asked to start playing at once from that position.
                intent1.putExtra("extra_auto_play", true);
                intent1.putExtra("extra_title", title);
                adapter1.context.startActivity(intent1);
                break;
            case 4:
                HomeBannerAdapter homeBannerAdapter = (HomeBannerAdapter) adapter;
                HomeBannerBean bannerBean = (HomeBannerBean) viewHolder;
                // Nothing happens without a jump state, or when OnClickUtil rejects the click for
                // this view id.
                if (!TextUtils.isEmpty(bannerBean.getJumpState()) && OnClickUtil.isNormalClick(v.getId())) {
                    // Only the exact state "inner" opens in-app screens; any other non-empty state
                    // treats the address as a web page.
                    boolean isNormal = "inner".equals(bannerBean.getJumpState());
                    Intent intent = null;
                    if (isNormal) {

                        // Addresses are matched by substring in this order, so one containing both
                        // templateExplorer and create opens the template explorer.
                        if (bannerBean.getJumpAddress().contains("templateExplorer")) {
                            intent = new Intent(homeBannerAdapter.activity, TemplateExplorerActivity.class);
                            // The template id is everything after the first question mark:
                            // "templateExplorer?42" gives "42"; with no question mark indexOf
                            // returns -1, so the whole address is passed.
                            intent.putExtra("template_id",
                                    bannerBean.getJumpAddress().substring(
                                            bannerBean.getJumpAddress().indexOf("?") + 1,
                                            bannerBean.getJumpAddress().length()));
                            homeBannerAdapter.activity.startActivity(intent);
                            break;
                        } else if (bannerBean.getJumpAddress().contains("create")) {
                            ((MainActivity) homeBannerAdapter.activity).viewPager.setCurrentItem(2);
                            break;
                        } else if (bannerBean.getJumpAddress().contains("pictureToVideo")) {
                            // For a user who is not logged in, this branch starts nothing and the
                            // click ends at the final break.
                            if (LoginStatusCheckUtil.isLogin(homeBannerAdapter.activity)) {
                                // The picture, text and drawing entries all open
                                // Image2VideoActivity, differing only in title and the four
                                // boolean flags.
                                intent = Image2VideoActivity.buildIntent(homeBannerAdapter.activity,
                                        "图生视频", true, false, true, false);
                                homeBannerAdapter.activity.startActivity(intent);
                                break;
                            }
                        } else if (bannerBean.getJumpAddress().contains("textToVideo")) {
                            if (LoginStatusCheckUtil.isLogin(homeBannerAdapter.activity)) {
                                intent = Image2VideoActivity.buildIntent(homeBannerAdapter.activity,
                                        "文生视频", false, false, true, true);
                                homeBannerAdapter.activity.startActivity(intent);
                                break;
                            }
                        } else if (bannerBean.getJumpAddress().contains("aiDrawPicture")) {
                            if (LoginStatusCheckUtil.isLogin(homeBannerAdapter.activity)) {
                                intent = Image2VideoActivity.buildIntent(homeBannerAdapter.activity,
                                        "AI绘图", false, true, false, true);
                                homeBannerAdapter.activity.startActivity(intent);
                                break;
                            }
                        }
                    } else if (!TextUtils.isEmpty(bannerBean.getJumpAddress())) {
                        // Non-inner states open the address in the web view, titled with the
                        // banner description; an empty address does nothing.
                        intent = WebViewActivity.createIntent(homeBannerAdapter.activity, bannerBean.getJumpAddress(), bannerBean.getDescription());
                        homeBannerAdapter.activity.startActivity(intent);
                        break;
                    }
                }
                break;
            case 5:
                PopupAdapter popupAdapter = (PopupAdapter) adapter;
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // Without a selection listener the click is dropped.
                if (popupAdapter.listener != null) {
                    // Position among the items, not counting the header views
                    int index = holder.getAdapterPosition() - popupAdapter.headers.size();
                    // With one header, a holder at adapter position 3 reports item 2; a holder
                    // with no position (-1) gives a negative index.
                    ItemSelectListener listener = popupAdapter.listener;
                    Intrinsics.checkNotNull(listener);
                    LaunchState.checkNotNullExpressionValue(v, "v");
                    listener.onItemSelected(index);
                    break;
                }
                break;
            case 6:
                ((MusicSelectDialogFragment) adapter).selectItem((View) viewHolder);
                break;
            case 7:
                // The snackbar's action: its listener runs, then the snackbar goes.
                ((View.OnClickListener) viewHolder).onClick(v);
                ((Snackbar) adapter).dismiss();
                break;
            case 8:
                StoryboardCardSelectorManager.handleCheckboxClick((StoryboardCardSelectorManager) adapter, (StoryboardCardItem) viewHolder, v);
                break;
            case 9:
                // second holds the image address; requireContext throws IllegalStateException if
                // the fragment is no longer attached.
                ImageUtils.showImagePreview(((SubmitDialogFragment) adapter).requireContext(), (String) viewHolder);
                break;
            case 10:
                ((StoryboardRenderActivity) adapter).applyVoiceActor();
                ((BottomSheetDialog) viewHolder).dismiss();
                break;
            case 11:
                StoryboardViewHolder holder1 = (StoryboardViewHolder) adapter;
                int adapterPosition = holder1.getAdapterPosition();
                // A holder not bound to a position reports -1 (RecyclerView.NO_POSITION), and the
                // click is then ignored.
                if (adapterPosition != -1) {
                    StoryboardItem item1 = holder1.adapter.items.get(adapterPosition);

                    // Only items with a non-empty image address open a preview.
                    if (item1.imageUrl != null && !item1.imageUrl.isEmpty()) {
                        ImageUtils.showImagePreview(((View) viewHolder).getContext(), item1.imageUrl);
                    }

                }
                break;
            case 12:
                // The later and update-now buttons are forwarded to UpdateDialogUtils with their
                // dialog and the clicked view.
                Dialog dialog = (Dialog) viewHolder;
                UpdateDialogUtils.onLaterClick((UpdateDialogUtils.OnUpdateDialogListener) adapter, dialog, v);
                break;
            default:
                UpdateDialogUtils.onUpdateNowClick((Dialog) adapter, (TextView) viewHolder, v);
                break;
        }
    }

    // The int argument is ignored; this always builds the guide video click.
    public ClickDispatcher(GuideAdapter first, GuideModel second, int ignored) {
        // Kind 3 is the guide video branch, which reads second as a GuideModel.
        this.kind = 3;
        this.first = first;
        this.second = second;
    }
}
