/*
 * Retrofit callback for the template explorer screen, whose role is chosen by mode. Mode 0 handles
 * the template detail response: it reads fields from the body, prepares share data, fills the text
 * views, sizes the template frame from the intent's aspect ratio, and loads the cover, the avatar
 * and, for video templates, looping playback. Any other mode handles a create request: success
 * opens the creation record screen, and in every case the creating flag is cleared and the loading
 * dialog dismissed. A failure in mode 0 changes nothing.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.CreationRecordActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.utils.JsonParseUtil;
import com.garlario.flashai.widget.NoOperationVideoPlayer;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public final class TemplateDetailCallback implements Callback {
	public final int mode;
	public final TemplateExplorerActivity activity;

	public TemplateDetailCallback(TemplateExplorerActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	private final void ignoreError(Call call, Throwable t) {
	}

	@Override
	public final void onFailure(Call call, Throwable t) {
		switch (this.mode) {
		case 0:
			break;
		default:
			// A failed create request returns the screen to its idle state, in the same way a
			// finished one does in onResponse.
			this.activity.isCreating = false;
			this.activity.loadingDialog.dismiss();
		}

	}

	@Override
	public final void onResponse(Call call, Response response) {
		TemplateExplorerActivity activity = this.activity;
		switch (this.mode) {
		case 0:
			if (response.isSuccessful()) {
				Object body = response.body();
				int defaultMode = TemplateExplorerActivity.defaultMode;
				String name = JsonParseUtil.getStringParamByKey(body, "name");
				String description = JsonParseUtil.getStringParamByKey(body, "description");
				// pointCost and templateCover are kept on the activity because later steps read
				// them back, namely the points text and the share image.
				activity.pointCost = JsonParseUtil.getIntParamByKey(body, "points");
				activity.templateCover = JsonParseUtil.getStringParamByKey(body, "coverUrl");
				String shareVideoId = activity.templateId;
				{
					shareVideoId = activity.templateId;
					// Sharing is offered only when the activity has a template id; without one the
					// share button is hidden. The share title falls back to a fixed label when the
					// body has no name.
					if (shareVideoId != null && !shareVideoId.isEmpty()) {
						activity.shareUrl = "https://share-app.example/index.html?id=".concat(shareVideoId);
						activity.shareTitle = name != null ? name : "AI创作模板";

						String coverUrl = activity.templateCover;
						// The share image is set only when a cover URL exists; otherwise
						// shareImage keeps its previous value.
						if (coverUrl != null && !coverUrl.isEmpty()) {
							coverUrl = activity.templateCover;
							String shareUrl = activity.shareUrl;
							String shareTitle = activity.shareTitle;
							activity.shareLink = shareUrl;
							activity.shareText = shareTitle;
							activity.shareImage = coverUrl;
						} else {
							String shareUrl = activity.shareUrl;
							String shareTitle = activity.shareTitle;
							activity.shareLink = shareUrl;
							activity.shareText = shareTitle;
						}

						View shareButton = activity.shareButtonContainer;
						if (shareButton != null) {
							shareButton.setVisibility(View.VISIBLE);
						}
					} else {
						View shareButton = activity.shareButtonContainer;
						if (shareButton != null) {
							shareButton.setVisibility(View.GONE);
						}
					}
				}

				// Views are looked up once, and a null promptTextView signals that this group has
				// not been bound yet.
				if (activity.promptTextView == null) {
					activity.promptTextView = (TextView) activity.findViewById(R.id.prompt_text_view);
					TextView promptLabel = (TextView) activity.findViewById(R.id.prompt_label);
					activity.createCountText = (TextView) activity.findViewById(R.id.create_button_count);
					activity.subtitleText = (TextView) activity.findViewById(R.id.subtitle_text);
					activity.authorText = (TextView) activity.findViewById(R.id.author_text);
				}

				String author = JsonParseUtil.getStringParamByKey(body, "author");
				if (activity.subtitleText != null && author != null && !author.isEmpty()) {
					activity.subtitleText.setText("作者：".concat(author));
				}

				String type = JsonParseUtil.getStringParamByKey(body, "type");
				StringBuilder typeBuilder = new StringBuilder();
				// Any type other than "image", including null, gets the video label. The text is
				// the label, " | ", then the name, and a null name is appended as "null".
				String typeLabel = "image".equals(type) ? "图片" : "视频";
				typeBuilder.append(typeLabel);
				typeBuilder.append(" | ");
				typeBuilder.append(name);
				String typeText = typeBuilder.toString();
				if (activity.authorText != null && typeText != null && !typeText.isEmpty()) {
					activity.authorText.setText(typeText);
				}

				int useCount = JsonParseUtil.getIntParamByKey(body, "useCount");
				String useCountText;
				// Counts of 10000 or more are shown in units of ten thousand with one decimal, so
				// 12345 becomes "1.2万". Smaller counts show as plain integers, such as 9999.
				if (useCount >= 10000) {
					useCountText = String.format("%.1f万", (float) useCount / 10000.0F);
				} else {
					useCountText = String.valueOf(useCount);
				}

				if (activity.createCountText != null && useCountText != null && !useCountText.isEmpty()) {
					activity.createCountText.setText(" " + useCountText + "次");
				}

				if (activity.promptTextView != null) {
					// When the description is missing or empty, a fixed placeholder text is shown
					// instead.
					if (description != null && !description.isEmpty()) {
						activity.promptTextView.setText(description);
					} else {
						activity.promptTextView.setText("暂无提示词");
					}
				}

				// pointsText is used without a null check, so it must already be bound when this
				// runs.
				activity.pointsText.setText("" + activity.pointCost);
				Object detail = response.body();
				Intent intent = activity.getIntent();
				String imageUrl;
				// For video templates, a resize query asking for a fixed 292 by 392 image is
				// appended to the cover URL. Image templates use the cover URL as it is.
				if ("video".equals(JsonParseUtil.getStringParamByKey(detail, "type"))) {
					StringBuilder sb = new StringBuilder();
					sb.append(JsonParseUtil.getStringParamByKey(detail, "coverUrl"));
					sb.append("?x-tos-process=image/resize,w_292,h_392,m_fixed");
					imageUrl = sb.toString();
				} else {
					imageUrl = JsonParseUtil.getStringParamByKey(detail, "coverUrl");
				}

				// The aspect ratio defaults to 0.75 when the intent has none. A positive ratio
				// becomes the frame's dimensionRatio, formatted with Locale.US so the decimal
				// separator is always a dot: 0.75 gives "0.75:1".
				double aspectRatio = intent.getDoubleExtra("image_aspect_ratio", 0.75D);
				FrameLayout templateLayout = (FrameLayout) activity.findViewById(R.id.fl_template);
				activity.templateContainer = templateLayout;
				if (templateLayout != null && aspectRatio > 0.0D) {
					// Exceptions here, such as layout params of a different type, are caught so
					// that the rest of the detail still loads.
					try {
						ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) templateLayout.getLayoutParams();
						if (layoutParams != null) {
							layoutParams.dimensionRatio = String.format(Locale.US, "%.2f:1", aspectRatio);
							activity.templateContainer.setLayoutParams(layoutParams);
							// The posted task runs from the view's message queue, after the new
							// layout params have been set.
							activity.templateContainer.post(new TemplateExplorerTask(activity, 0));
						}
					} catch (Exception e) {
						e.getMessage();
					}
				}

				if (activity.templateImageView == null) {
					activity.templateImageView = (ImageView) activity.findViewById(R.id.template_image_view);
				}

				// The video player is looked up on every response and used without a null check,
				// so the layout must contain it.
				activity.videoPlayer = (NoOperationVideoPlayer) activity.findViewById(R.id.guide_video_player);
				activity.videoPlayer.setIsTouchWiget(false);
				if (activity.avatarImageView == null) {
					activity.avatarImageView = (ImageView) activity.findViewById(R.id.user_avatar);
				}

				if (activity.templateImageView != null && imageUrl != null && !imageUrl.isEmpty()) {
					// The cover is cached on disk in all forms, loaded untransformed at immediate
					// priority and without animation. A failed load shows the error image.
					RequestOptions options = new RequestOptions().dontTransform()
							.diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE)
							.placeholder(null).error(R.drawable.error_image).dontAnimate();
					Glide.with(activity).load(imageUrl).apply(options).listener(new ActivityRequestListener(activity, 1))
							.into(activity.templateImageView);
				}

				if ("video".equals(JsonParseUtil.getStringParamByKey(detail, "type"))) {
					// For video templates, the player engine is switched to Exo2PlayerManager
					// before the player is configured. Playback then starts at once, looping and
					// caching while it plays.
					PlayerFactory.setPlayManager(Exo2PlayerManager.class);
					new VideoConfigBuilder().setUrl(JsonParseUtil.getStringParamByKey(detail, "contentUrl"))
							.setCacheWithPlay(true).setLooping(true).setRotateViewAuto(false).setLockLand(false)
							.setIsTouchWiget(false).setShowFullAnimation(false).setNeedLockFull(false)
							.setVideoAllCallBack(new ActivityTaskHandler(activity, 2)).build(activity.videoPlayer);
					GSYVideoType.setShowType(-4);
					activity.videoPlayer.startPlayLogic();
				}

				String avatarUrl = JsonParseUtil.getStringParamByKey(detail, "profilePicture");
				if (activity.avatarImageView != null && avatarUrl != null && !avatarUrl.isEmpty()) {
					Glide.with(activity).load(avatarUrl).placeholder(R.drawable.default_avatar)
							.error(R.drawable.default_avatar).into(activity.avatarImageView);
				}
			}
			break;
		default:
			// A successful create opens the record screen with initial tab 0 and initial category
			// -1.
			if (response.isSuccessful()) {
				Intent intent = new Intent(activity.getBaseContext(), CreationRecordActivity.class);
				intent.putExtra("initial_tab", 0);
				intent.putExtra("initial_category", -1);
				activity.startActivity(intent);
			}

			// The busy state is cleared whether or not the response was successful.
			activity.isCreating = false;
			activity.loadingDialog.dismiss();
		}

	}
}
