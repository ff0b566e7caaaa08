/*
 * One listener class serves five StoryboardRenderActivity buttons, chosen by actionType. Action 0
 * submits the compositing request, 1 opens the voice actor sheet and 2 opens the subtitle on/off
 * sheet. Action 3 opens the font picker, and any other value opens the music picker. Every action
 * first passes the view id to OnClickUtil.isNormalClick and does nothing when it returns false.
 * Action 0 reads the settings held on the activity: selected bgm, voice fields, subtitle flag and
 * font.
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.model.common.FontBean;
import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.ui.activity.FetchDispatchCallback;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.utils.ImageUtils;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.OnClickUtil;
import com.garlario.flashai.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public final class StoryboardRenderClickListener implements View.OnClickListener {
  public final int actionType;
  public final StoryboardRenderActivity activity;

  public StoryboardRenderClickListener(StoryboardRenderActivity activity, int actionType) {
    this.actionType = actionType;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    StoryboardRenderActivity activity = this.activity;
    switch (actionType) {
      case 0:
        {
          int value = StoryboardRenderActivity.defaultMode;
          // When isCompositing is set, the click does nothing, so a second submit cannot start
          // once one has been sent.
          if (OnClickUtil.isNormalClick(view.getId()) && !activity.isCompositing) {
            if (!activity.isStoryboardReady) {
              // While the storyboard is not ready, only a toast is shown and no flag changes.
              ToastUtil.show("\u5206\u955c\u6570\u636e\u751f\u6210\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            } else {
              // The flag and the loading dialog are set before the request is built and enqueued.
              activity.isCompositing = true;
              activity.loadingDialog.showLoading();
              // Request body is a JSON map keyed by the server field names; the three bgm keys are
              // added only when a bgm is selected.
              HashMap map = new HashMap<Object, Object>();
              map.put("creatorRecordId", activity.recordId);
              BgmBean bgmBean = activity.selectedBgm;
              if (bgmBean != null) {
                map.put("bgmUrl", bgmBean.getBgmUrl());
                map.put("bgmName", activity.selectedBgm.getBgmName());
                map.put("bgmCover", activity.selectedBgm.getBgmCover());
              }
              // isCaptions is sent as 1 or 0 rather than as a boolean.
              map.put("isCaptions", activity.subtitleEnabled ? 1 : 0);
              if (activity.subtitleEnabled) {
                // Voice fields are sent only when subtitles are on, and are skipped when
                // voiceActor equals the fixed placeholder name that action 1 also uses as its
                // default.
                if (!TextUtils.equals(activity.voiceActor, "\u9759\u97f3")) {
                  map.put("voiceUrl", activity.voiceUrl);
                  map.put("voiceReferenceText", activity.voiceReferenceText);
                  map.put("voiceActor", activity.voiceActor);
                }
                // A bean matches when getFontCNName() contains subtitleFont. Every match writes
                // the key, so the last match in fontOptions decides; with no match, no font key is
                // sent.
                for (FontBean bean : activity.fontOptions) {
                  if (bean.getFontCNName().contains(activity.subtitleFont)) {
                    map.put("font", bean.getFontENName());
                  }
                }
              }
              // The reply is handled asynchronously by ActivityActionListener with code 22.
              NetworkManager.getIns()
                  .createService(AIDataApi.class)
                  .compositeVideo(
                      new RequestBodyFactory()
                          .createRequestBody(JsonParseUtil.toJSONString(map)))
                  .enqueue(new ActivityActionListener(activity, 22));
            }
          }
          break;
        }
      case 1:
        {
          int value = StoryboardRenderActivity.defaultMode;
          if (OnClickUtil.isNormalClick(view.getId())) {
            // Builds the voice actor bottom sheet; the close and confirm buttons each get their
            // own listener, which holds the dialog.
            BottomSheetDialog dialog =
                new BottomSheetDialog(activity, R.style.OptimizedBottomSheetDialog);
            View dialogView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.storyboard_render_voice_actor_dialog, null);
            dialogView
                .findViewById(R.id.iv_close_container)
                .setOnClickListener(new DismissClickListener(dialog, 1));
            dialogView
                .findViewById(R.id.btn_confirm)
                .setOnClickListener(new ClickDispatcher(10, activity, dialog));
            RecyclerView voiceActorList =
                (RecyclerView) dialogView.findViewById(R.id.rv_voice_actors);
            // One-element holder, so that callbacks created before the adapter exists can reach it
            // once adapterRef[0] is set below.
            ItemAdapter[] adapterRef = new ItemAdapter[1];
            String selectedVoice = activity.voiceActor;
            OpenIdRequestTask callback = new OpenIdRequestTask(7, activity, adapterRef);
            ArrayList voiceActors = ItemAdapter.items;
            // Columns: 5 when the screen width minus 32dp is at least 360dp. Otherwise the width
            // is divided by 2 * 8.5dp + 60dp per column and clamped to 3..5. For example, a 320dp
            // screen leaves 288dp, and 288 / 77 rounds down to 3 columns.
            int availableWidth =
                activity.getResources().getDisplayMetrics().widthPixels
                    - ImageUtils.dpToPx(32.0F);
            int threshold = ImageUtils.dpToPx(360.0F);
            int spanCount = 5;
            if (availableWidth < threshold) {
              int itemWidth = ImageUtils.dpToPx(60.0F);
              spanCount =
                  Math.min(
                      Math.max(
                          3, availableWidth / (ImageUtils.dpToPx(8.5F) * 2 + itemWidth)),
                      5);
            }
            voiceActorList.setLayoutManager(new GridLayoutManager(activity, spanCount));
            // A null or empty voice is shown as the placeholder entry.
            if (selectedVoice == null || selectedVoice.isEmpty()) {
              selectedVoice = "\u9759\u97f3";
            }
            ItemAdapter adapter = new ItemAdapter(ItemAdapter.items, selectedVoice, callback);
            // Any voice other than the placeholder starts with position 1 selected, whichever
            // actor it is.
            if (!"\u9759\u97f3".equals(selectedVoice)) {
              adapter.selectedPosition = 1;
            }
            voiceActorList.setAdapter(adapter);
            int halfHeight = activity.getResources().getDisplayMetrics().heightPixels / 2;
            // PostedLayoutRunnable is given half the screen height and runs once the list handles
            // the posted message.
            voiceActorList.post(
                new PostedLayoutRunnable(voiceActorList, halfHeight, 1));
            // Set after the adapter is attached to the list; the callbacks built with adapterRef
            // get this adapter through the array.
            adapterRef[0] = adapter;
            Call voiceList =
                NetworkManager.getIns().createService(CommonDataApi.class).getVoiceList();
            // The request URL's host is the key passed to both the NetRoomManager lookup and the
            // OpenIdRequestTask that handles the network reply.
            String host = StringUtils.substringHost(voiceList.request().url().toString());
            NetRoomManager.getInstance()
                .fetchLocalData(host, new FetchDispatchCallback(activity, adapterRef));
            voiceList.enqueue(new OpenIdRequestTask(host, 8, adapterRef, false));
            dialog.setContentView(dialogView);
            activity.registerDialog(dialog);
            dialog.show();
          }
          break;
        }
      case 2:
        {
          int value = StoryboardRenderActivity.defaultMode;
          if (OnClickUtil.isNormalClick(view.getId())) {
            View subtitleFontContainer =
                activity.findViewById(R.id.subtitle_font_container);
            View voiceActorContainer =
                activity.findViewById(R.id.voice_actor_container);
            View backgroundMusicContainer =
                activity.findViewById(R.id.background_music_container);
            // The current subtitle flag seeds the sheet's initial choice.
            boolean captionsEnabled = activity.subtitleEnabled;
            // Carries the activity and the three containers to the confirm handler.
            SubtitleSettingsHolder settingsHolder =
                new SubtitleSettingsHolder(
                    activity,
                    subtitleFontContainer,
                    voiceActorContainer,
                    backgroundMusicContainer);
            BottomSheetDialog dialog =
                new BottomSheetDialog(activity, R.style.OptimizedBottomSheetDialog);
            View dialogView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.storyboard_render_subtitle_dialog, null);
            dialogView
                .findViewById(R.id.iv_close_container)
                .setOnClickListener(new DismissClickListener(dialog, 2));
            View optionYes = dialogView.findViewById(R.id.option_yes);
            View optionNo = dialogView.findViewById(R.id.option_no);
            ImageView yesConfirmIcon =
                (ImageView) dialogView.findViewById(R.id.iv_yes_confirm);
            ImageView noConfirmIcon =
                (ImageView) dialogView.findViewById(R.id.iv_no_confirm);
            // This one-element array is shared by both toggles and the confirm handler, so they
            // see the same choice. activity.subtitleEnabled itself is not changed here.
            boolean[] captionsState = new boolean[1];
            captionsState[0] = captionsEnabled;
            // The icons and the font and voice containers show the initial choice right away; the
            // music container is not changed here.
            ResultFactory.updateConfirmIcons(yesConfirmIcon, noConfirmIcon, captionsState[0]);
            ResultFactory.setContainerEnabled(subtitleFontContainer, captionsState[0]);
            ResultFactory.setContainerEnabled(voiceActorContainer, captionsState[0]);
            // ToggleClickListener modes 0 and 1 are bound to the yes option and the no option.
            optionYes.setOnClickListener(
                new ToggleClickListener(captionsState, yesConfirmIcon, noConfirmIcon, 0));
            optionNo.setOnClickListener(
                new ToggleClickListener(captionsState, yesConfirmIcon, noConfirmIcon, 1));
            dialogView
                .findViewById(R.id.btn_confirm)
                .setOnClickListener(
                    new ClickActionHandler(settingsHolder, captionsState, dialog, 2));
            dialog.setContentView(dialogView);
            activity.registerDialog(dialog);
            dialog.show();
          }
          break;
        }
      case 3:
        {
          int value = StoryboardRenderActivity.defaultMode;
          if (OnClickUtil.isNormalClick(view.getId())) {
            ArrayList fontList = activity.fontItems;
            // With an empty fontItems list, only a fixed toast is shown and no dialog opens.
            if (fontList.isEmpty()) {
              ToastUtil.show("\u5b57\u4f53\u8d44\u6e90\u4e0b\u53d1\u5931\u8d25\uff0c\u8bf7\u9000\u51fa\u5f53\u524d\u9875\u9762\u518d\u6b21\u5c1d\u8bd5");
            } else {
              try {
                Dialog fontDialog =
                    FontListAdapter.showFontDialog(
                        activity, fontList, activity.subtitleFont, new FontSelectCallback(activity));
                // The cast expects showFontDialog to return a BottomSheetDialog; a
                // ClassCastException or any other failure while building or showing it ends in the
                // catch with a short toast.
                BottomSheetDialog dialog = (BottomSheetDialog) fontDialog;
                activity.registerDialog(dialog);
                dialog.show();
              } catch (Exception exception) {
                exception.getMessage();
                Toast.makeText(activity, "\u6253\u5f00\u5b57\u4f53\u9009\u62e9\u5668\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT)
                    .show();
              }
            }
          }
          break;
        }
      default:
        {
          int value = StoryboardRenderActivity.defaultMode;
          if (OnClickUtil.isNormalClick(view.getId())) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The same FontSelectCallback type is handed the music selection through
            // musicSelectedListener.
            FontSelectCallback fontCallback = new FontSelectCallback(activity);
            MusicSelectDialogFragment musicDialog = new MusicSelectDialogFragment();
            musicDialog.musicSelectedListener = fontCallback;
            musicDialog.show(supportFragmentManager, "MusicBottomSheetDialog");
          }
          break;
        }
    }
  }
}
