/*
 * One object, configured by its constructor, acts both as an ExoPlayer ListenerSet event and as a
 * play-button listener. holder and item are untyped and are cast according to their use. For mode
 * 0 they are an EventTime and a MediaItem; for other modes they are two PositionInfo values. For
 * clicks they are an InspirationAdapter and an InspirationItem.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.garlario.flashai.R;
import com.garlario.flashai.model.inspiration.InspirationItem;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.view.MediaContentView;

// Mode 0 forwards a media item transition to an analytics listener, any other
// mode forwards a position discontinuity to a player listener. Play button
// clicks open the template page for the clicked inspiration item.
public final class PlaybackEventHandler implements ListenerSet.Event, MediaContentView.OnPlayButtonClickListener {
  public final int eventType;
  public final int position;
  public final Object holder;
  public final Object item;

  /**
   * This constructor fixes eventType at 2, so invoke takes the default branch; position is passed
   * to the listener as the discontinuity reason.
   */
  public PlaybackEventHandler(Player.PositionInfo holder, Player.PositionInfo item, int position) {
    eventType = 2;
    this.position = position;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void invoke(Object arg) {
    switch (eventType){
      case 0: {
        AnalyticsListener listener = (AnalyticsListener) arg;
        // Here position is passed as the media item transition reason.
        listener.onMediaItemTransition((AnalyticsListener.EventTime) holder, (MediaItem) item, position);
        break;
      }
      default:{
        Player.Listener listener = (Player.Listener) arg;
        // The older single-argument callback is called first and then the three-argument form, so
        // a listener that overrides either one receives the event.
        listener.onPositionDiscontinuity(position);
        listener.onPositionDiscontinuity((Player.PositionInfo) holder, (Player.PositionInfo) item, position);
      }
    }
  }

  /**
   * General constructor; eventType 0 expects an EventTime holder and a MediaItem item.
   */
  public PlaybackEventHandler(Object holder, int position,int eventType, Object item){
    this.eventType = eventType;
    this.holder = holder;
    this.item = item;
    this.position = position;
  }

  @Override
  public void onPlayButtonClick(String videoUrl) {
    InspirationItem item1 = (InspirationItem) item;
    int position1 = position;
    // When the adapter has no click listener, the click is ignored.
    AdapterHolder listener = ((InspirationAdapter) holder).clickListener;
    if (listener == null) {
      return;
    }
    InspirationCategoryFragment fragment = listener.fragment;
    try {
      // Finds the clicked row's media view by adapter position; if no view holder is bound at that
      // position the call throws, and the catch shows a toast.
      MediaContentView imageViewForHolder =
          (MediaContentView) fragment.recyclerView.findViewHolderForAdapterPosition(position1)
              .itemView.findViewById(R.id.mediaContent);
      double imageAspectRatio = 1.0;
      if (imageViewForHolder != null) {
        ImageView imageView = imageViewForHolder.getImageView();
        if (imageView != null && imageView.getDrawable() != null) {
          Drawable drawable = imageView.getDrawable();
          int width = drawable.getIntrinsicWidth();
          int height = drawable.getIntrinsicHeight();
          // Intrinsic width divided by height; for example, 1080 by 1920 gives 0.5625. A
          // non-positive height, such as the -1 reported for an unknown size, keeps 1.0.
          imageAspectRatio = height > 0 ? (double) width / height : 1.0;
        }
      }
      Intent intent =
          new Intent(fragment.getActivity(), TemplateExplorerActivity.class);
      intent.putExtra("template_id", item1.getId());
      intent.putExtra("image_aspect_ratio", imageAspectRatio);
      fragment.startActivity(intent);
    } catch (Exception e) {
      fragment.getClass();
      // Any failure while finding the view or starting the activity ends here with a fixed toast
      // message.
      ToastUtil.show("\u65e0\u6cd5\u6253\u5f00\u6a21\u677f\u9875\u9762");
    }
  }
}
