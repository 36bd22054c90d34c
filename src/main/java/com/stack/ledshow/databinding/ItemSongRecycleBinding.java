/*
 * Binds the item_song_recycle layout into one object with its divider and indicator views, a head
 * ImageView, title and other TextViews, and the root itself under the name itemRoot. The inflate
 * overloads create the tree and delegate to bind, which also accepts an existing root. bind
 * resolves the five child ids in a fixed order and throws on the first one missing, so no field of
 * a returned binding is null.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;

public final class ItemSongRecycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View indicator;

  /**
   * Same object as rootView; bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView songHeadImage;

  @NonNull
  public final TextView songOther;

  @NonNull
  public final TextView songTitle;

  private ItemSongRecycleBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View indicator, @NonNull ConstraintLayout itemRoot, @NonNull ImageView songHeadImage,
      @NonNull TextView songOther, @NonNull TextView songTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.indicator = indicator;
    this.itemRoot = itemRoot;
    this.songHeadImage = songHeadImage;
    this.songOther = songOther;
    this.songTitle = songTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent contributes only layout params, and attaching, if asked,
    // follows.
    View root = inflater.inflate(R.layout.item_song_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongRecycleBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Placed between lookups, this cast runs after divider and indicator are found, and throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.song_head_image;
      ImageView songHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (songHeadImage == null) {
        break missingId;
      }

      id = R.id.song_other;
      TextView songOther = ViewBindings.findChildViewById(rootView, id);
      if (songOther == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      return new ItemSongRecycleBinding((ConstraintLayout) rootView, divider, indicator, itemRoot,
          songHeadImage, songOther, songTitle);
    }
    // For example, if divider, indicator and song_head_image exist but song_other does not, id
    // holds song_other and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
