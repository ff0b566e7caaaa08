/*
 * Bottom-sheet dialog that lists background-music tracks, lets the user pick a track or a no-music
 * row, and reports the pick to musicSelectedListener. onViewCreated starts a local cached fetch
 * and a network request for the same list, and each callback gets this fragment and the root view;
 * populateList rebuilds the rows from a list of tracks. A row's tag holds its state: the fixed
 * string disable_music for the no-music row, otherwise the track as JSON with a play status that
 * clearPlayingState rewrites and updateItemState reads. A selected row is drawn by adding an
 * overlay and a play icon to its cover container, and deselecting removes them.
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.common.BgmBean;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.BaseActivity;
import com.garlario.flashai.ui.music.MusicFetchCallback;
import com.garlario.flashai.utils.DialogAnimationUtils;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.utils.MusicUtils;
import com.garlario.flashai.utils.StringUtils;

import java.util.Objects;

import java.util.List;

import retrofit2.Call;

public class MusicSelectDialogFragment extends BottomSheetDialogFragment {
    /**
     * The row drawn as selected, or null. selectItem ignores a tap on this same row, and
     * clearPlayingState sets it back to null.
     */
    public View currentSelectedView = null;
    /**
     * Gets a BgmBean and false for a track, or null and true for the no-music row. It may be null,
     * and each caller checks before using it.
     */
    public MusicUtils.OnMusicSelectedListener musicSelectedListener;
    /**
     * Only ever set to null in this class. When non-null, onDismiss and clearPlayingState stop it,
     * release it and set it to null, so it is never released twice.
     */
    public MediaPlayer mediaPlayer = null;
    public String playingTag = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MusicDialogTheme);
        // getContext is null when the fragment is not attached, and preloading is then skipped.
        if (getContext() != null) DialogAnimationUtils.preloadAnimations(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        BaseActivity.applyDialogWindowStyle(dialog, getResources().getColor(R.color.music_dialog_background));
        // The show listener is attached before the dialog is returned, so it is in place for the
        // first show.
        dialog.setOnShowListener(new SheetShowListener(this, 0));
        DialogAnimationUtils.setDialogAnimation(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself, and
        // attaching it here as well would fail.
        View view = inflater.inflate(R.layout.story_activity_music_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismissing goes through onDismiss, which releases any preview player.
        view.findViewById(R.id.close_button_container).setOnClickListener(v -> dismiss());
        Call bgmList = NetworkManager.getIns().createService(CommonDataApi.class).getBgmList();
        // The key from StringUtils.substringHost goes to both the local fetch and the network
        // callback, so both use the same key.
        String urlPrefix = StringUtils.substringHost(bgmList.request().url().toString());
        // Show the cached list first, then refresh it from the network
        NetRoomManager.getInstance().fetchLocalData(urlPrefix, new MusicFetchCallback(this, view));
        // enqueue sends the request asynchronously and is started after the local fetch.
        bgmList.enqueue(new MultiModeCallback(this, 4, urlPrefix, view));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Null when nothing is playing or when clearPlayingState has already released it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The sheet view exists only once the dialog is built, so its height is set here in
            // onStart.
            View bottomSheet = dialog.findViewById(com.garlario.flashai.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The sheet takes 70% of the screen height. For example, a 2400 px tall screen
                // gives (int)(2400 * 0.7f) = 1680 px.
                final int targetHeight = (int) (displayMetrics.heightPixels * 0.7f);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // If the sheet has no layout params, its height is left unchanged.
                if (layoutParams != null) {
                    layoutParams.height = targetHeight;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch: clears the container, adds the no-music row first, then one
     * row per track in list order. bgmList must not be null, and an empty list leaves only the
     * no-music row.
     */
    public final void populateList(List<BgmBean> bgmList, View fl) {
        ViewGroup listContainer = null;
        // Rows live in the scroll view's first child. If that child is missing or is not a
        // ViewGroup, nothing is drawn.
        NestedScrollView scrollView = fl.findViewById(R.id.music_content_container);
        if (scrollView != null && scrollView.getChildCount() != 0) {
            View child = scrollView.getChildAt(0);
            if (child instanceof ViewGroup)
                listContainer = (ViewGroup) child;
        }
        if (listContainer != null) {
            listContainer.removeAllViews();
            View disableMusicItem = LayoutInflater.from(getContext()).inflate(R.layout.story_item_disable_music, listContainer, false);
            // Every other method uses this exact tag to tell the no-music row apart from track
            // rows.
            disableMusicItem.setTag("disable_music");
            disableMusicItem.setOnClickListener(v -> selectItem(disableMusicItem));
            TextView listenButton = disableMusicItem.findViewById(R.id.btn_use_music);
            if (listenButton != null) {
                // The use button selects, reports and dismisses in one step through
                // handleItemClick; tapping the row itself only selects it.
                listenButton.setOnClickListener(v -> handleItemClick(this, disableMusicItem));
            }
            View containerView = disableMusicItem.findViewById(R.id.fl_music_cover_container);
            if (containerView != null) containerView.setOnClickListener(v -> selectItem(disableMusicItem));
            listContainer.addView(disableMusicItem);
            for (BgmBean music : bgmList) {
                View musicItem = LayoutInflater.from(getContext()).inflate(R.layout.story_item_music_list_placeholder, listContainer, false);
                // The bean is stored as JSON. Readers parse the tag back exactly as it is
                // stored.
                musicItem.setTag(JsonParseUtil.toJSONString(music));
                musicItem.setOnClickListener(v -> selectItem(musicItem));
                TextView musicNameTextView = musicItem.findViewById(R.id.tv_music_name);
                TextView musicDurationTextView = musicItem.findViewById(R.id.tv_music_duration);
                musicNameTextView.setText(music.getBgmName());
                // Duration is read as whole seconds, so "125" gives 2 minutes and 5 seconds, shown
                // as 02:05. Text that is not an integer, including null, leaves 00:00.
                String formattedDuration = "00:00";
                try {
                    int totalSeconds = Integer.parseInt(music.getDuration());
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    formattedDuration = String.format("%02d:%02d", minutes, seconds);
                } catch (NumberFormatException ignored) {
                }
                musicDurationTextView.setText(formattedDuration);
                TextView useButton = musicItem.findViewById(R.id.btn_use_music);
                if (useButton != null) {
                    useButton.setOnClickListener(v -> handleItemClick(this, musicItem));
                }
                View ivlBackground = musicItem.findViewById(R.id.iv_music_cover);
                // The cover image is loaded only when the cover view is an ImageView.
                if (ivlBackground instanceof ImageView) MusicUtils.loadCoverImage(requireContext(), (ImageView) ivlBackground, music.getBgmCover());
                listContainer.addView(musicItem);
                // Each new track row starts unselected, which also marks its use button as not
                // selected. The no-music row does not go through this call.
                updateItemState(musicItem, false);
            }
        }
    }

    public final void selectItem(View item) {
        // A tap on the row that is already selected does nothing, so the listener is not told
        // again from here.
        if (currentSelectedView != item) {
            // Clearing first resets every row, stops any preview and nulls currentSelectedView.
            // The new row is drawn and stored only after that.
            clearPlayingState();
            updateItemState(item, true);
            currentSelectedView = item;
            Objects.toString(musicSelectedListener);
            if (musicSelectedListener != null) {
                if ("disable_music".equals(item.getTag())) {
                    musicSelectedListener.onMusicSelected(null, true);
                } else {
                    // The tag is parsed exactly as stored, the same way clearPlayingState
                    // and updateItemState read tags.
                    BgmBean selectedMusic = JsonParseUtil.parseObject(item.getTag().toString(), BgmBean.class);
                    musicSelectedListener.onMusicSelected(selectedMusic, false);
                }
            }
        }
    }

    /**
     * Needs the fragment's view to exist, because requireView throws otherwise.
     */
    public final void clearPlayingState() {
        ViewGroup listContainer = null;
        NestedScrollView scrollView = requireView().findViewById(R.id.music_content_container);
        if (scrollView != null && scrollView.getChildCount() != 0) {
            View child = scrollView.getChildAt(0);
            if (child instanceof ViewGroup)
                listContainer = (ViewGroup) child;
        }
        if (listContainer == null) return;
        for (int i = 0; i < listContainer.getChildCount(); i++) {
            View child = listContainer.getChildAt(i);
            // Only ConstraintLayout children are treated as rows; any other child is skipped.
            if (!(child instanceof ConstraintLayout)) {
                continue;
            }
            try {
                // A track row whose tag says playing gets its play icon set back to the static
                // image. Then every track row's tag is rewritten with the status stop.
                if (!"disable_music".equals(child.getTag())) {
                    String bgmStr = child.getTag().toString();
                    BgmBean bgmBean = JsonParseUtil.parseObject(bgmStr, BgmBean.class);
                    if ("playing".equals(bgmBean.getPlayStatus())) {
                        ViewGroup containerView = child.findViewById(R.id.fl_music_cover_container);
                        if (containerView != null) {
                            for (int j = 0; j < containerView.getChildCount(); j++) {
                                View childView = containerView.getChildAt(j);
                                if (childView != null && "play_icon".equals(childView.getTag())) {
                                    if (childView instanceof ImageView) ((ImageView) childView).setImageResource(R.drawable.ic_audio_play);
                                    break;
                                }
                            }
                        }
                    }
                    bgmBean.setPlayStatus("stop");
                    child.setTag(JsonParseUtil.toJSONString(bgmBean));
                }
                // Every row, the no-music row included, is then drawn unselected.
                updateItemState(child, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared last, after all rows are reset, so that selectItem can store the new row.
        currentSelectedView = null;
    }

    /**
     * Redraws one row as selected or unselected. A row is left as it is unless it has a cover view
     * and a cover container that is a ViewGroup.
     */
    public final void updateItemState(View item, boolean isSelected) {
        View coverContainerView = item.findViewById(R.id.fl_music_cover_container);
        View background = item.findViewById(R.id.iv_music_cover);
        if (coverContainerView == null || background == null || !(coverContainerView instanceof ViewGroup)) return;
        ViewGroup container = (ViewGroup) coverContainerView;
        boolean isDisableMusic = "disable_music".equals(item.getTag());
        if (isSelected) {
            // 4 dp of padding insets the cover inside the border. At density 2.0 that is 8 px on
            // each side.
            int padding = (int) (4 * requireContext().getResources().getDisplayMetrics().density);
            background.setPadding(padding, padding, padding, padding);

            int[] colors = {
                    item.getContext().getResources().getColor(R.color.refresh_button_border_start),
                    item.getContext().getResources().getColor(R.color.refresh_button_border_end)
            };
            int[] fillColors = {0x00000000, 0x00000000};
            // At density 2.0 the stroke value is 2 px and each corner value is 20 px. The fill
            // colors are fully transparent, so only the border shows.
            float strokeWidth = 1.0f * item.getContext().getResources().getDisplayMetrics().density;
            float cornerRadius = 10.0f * item.getContext().getResources().getDisplayMetrics().density;
            float[] cornerRadii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            GradientBorderDrawable gradientBorderDrawable = new GradientBorderDrawable(colors, fillColors, strokeWidth, cornerRadii, 1, 1);
            container.setBackground(gradientBorderDrawable);

            // The old overlay and play icon are removed first, so selecting again never stacks
            // them. The cover moves to index 0 so it draws below every view added after it.
            removeOverlayViews(container);
            container.removeView(background);
            container.addView(background, 0);

            ImageView userSelectedMask = new ImageView(requireContext());
            ViewGroup.LayoutParams maskParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            userSelectedMask.setLayoutParams(maskParams);
            GradientDrawable maskDrawable = new GradientDrawable();
            maskDrawable.setShape(GradientDrawable.RECTANGLE);
            // Dialog background color at 0x66 alpha
            int maskColor = (requireContext().getResources().getColor(R.color.music_dialog_background) & 0x00ffffff) | 0x66000000;
            // For example, 0xFF1A1A1A becomes 0x661A1A1A: the RGB is kept and the alpha is set to
            // 0x66, about 40% opacity.
            maskDrawable.setColor(maskColor);
            float maskCornerRadius = 10.0f * requireContext().getResources().getDisplayMetrics().density;
            maskDrawable.setCornerRadius(maskCornerRadius);
            // Clips the mask to its background's outline, so the mask follows the same rounded
            // corners as the border.
            userSelectedMask.setClipToOutline(true);
            userSelectedMask.setBackground(maskDrawable);
            userSelectedMask.setTag("overlay");
            container.addView(userSelectedMask);

            if (isDisableMusic) {
                ImageView prohibitIcon = item.findViewById(R.id.iv_prohibit);
                if (prohibitIcon != null) {
                    // Removing and re-adding the prohibit icon puts it above the mask that was
                    // just added.
                    container.removeView(prohibitIcon);
                    container.addView(prohibitIcon);
                }
            } else if (background instanceof ImageView) {
                // Track rows get a 24 dp play icon centred over the cover, which is 48 px square
                // at density 2.0.
                ImageView playIconView = new ImageView(requireContext());
                ViewGroup.LayoutParams playParams = new FrameLayout.LayoutParams(
                        (int) (24 * requireContext().getResources().getDisplayMetrics().density),
                        (int) (24 * requireContext().getResources().getDisplayMetrics().density));
                ((FrameLayout.LayoutParams) playParams).gravity = Gravity.CENTER;
                playIconView.setLayoutParams(playParams);

                String bgmStr = item.getTag().toString();
                BgmBean bgmBean = JsonParseUtil.parseObject(bgmStr, BgmBean.class);
                // The icon follows the status saved in the row's tag: the animated playing
                // drawable when the status is playing, otherwise the static play image.
                boolean isPlaying = "playing".equals(bgmBean.getPlayStatus());
                int draw = isPlaying ? R.drawable.avd_audio_playing : R.drawable.ic_audio_play;
                playIconView.setImageResource(draw);
                if (isPlaying) MusicUtils.startAnimation(playIconView);

                playIconView.setOnClickListener(new PlayIconClickListener(this, item, playIconView, 0));

                playIconView.setBackgroundColor(0x00000000);
                playIconView.setClickable(true);
                playIconView.setFocusable(true);
                // This tag lets removeOverlayViews and clearPlayingState find the icon again.
                playIconView.setTag("play_icon");
                container.addView(playIconView);
            }
        } else {
            // Deselecting undoes the selected look: no padding, no border, no overlay or play
            // icon, and the cover back at index 0.
            background.setPadding(0, 0, 0, 0);
            container.setBackground(null);
            removeOverlayViews(container);
            container.removeView(background);
            container.addView(background, 0);
            if (isDisableMusic) {
                ImageView prohibitIcon = item.findViewById(R.id.iv_prohibit);
                // The icon is added only if it has no parent, so one that is still attached is not
                // added twice.
                if (prohibitIcon != null && prohibitIcon.getParent() == null) container.addView(prohibitIcon);
            }
        }
        View useButton = item.findViewById(R.id.btn_use_music);
        // The use button's selected state follows the row's selection.
        if (useButton != null) useButton.setSelected(isSelected);
    }

    // Removes the selection overlay and play icon added by updateItemState
    public static void removeOverlayViews(ViewGroup contentContainer) {
        // The index steps back after each removal because later children shift down. For example,
        // removing child 2 moves the old child 3 to index 2, which would otherwise be skipped.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            View child = contentContainer.getChildAt(i);
            if (child.getTag() != null && ("overlay".equals(child.getTag()) || "play_icon".equals(child.getTag()))) {
                contentContainer.removeView(child);
                i--;
            }
        }
    }

    /**
     * Selects the row, then reports it to the listener even when it was already selected, then
     * dismisses the dialog.
     */
    public static void handleItemClick(MusicSelectDialogFragment fragment, View itemView) {
        fragment.selectItem(itemView);
        if (fragment.musicSelectedListener != null) {
            String musicStr = itemView.getTag().toString();
            if ("disable_music".equals(itemView.getTag())) {
                fragment.musicSelectedListener.onMusicSelected(null, true);
            } else {
                String cleanedMusicStr = musicStr;
                BgmBean selectedMusic = JsonParseUtil.parseObject(cleanedMusicStr, BgmBean.class);
                fragment.musicSelectedListener.onMusicSelected(selectedMusic, false);
            }
        }
        fragment.dismiss();
    }
}
