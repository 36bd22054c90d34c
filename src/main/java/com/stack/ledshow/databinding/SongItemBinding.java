/*
 * Binds the song_item layout, a LinearLayout root holding duration, image, name and singer views,
 * to typed fields so callers need not look each child up. Both inflate overloads build the view
 * from R.layout.song_item and pass it to bind, which finds every child by ID; bind can also wrap a
 * view that is already inflated.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;

/**
 * Instances are created only through bind, which has checked every field for null first.
 */
public final class SongItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSongDuration;

  @NonNull
  public final ImageView itemSongImage;

  @NonNull
  public final TextView itemSongName;

  @NonNull
  public final TextView itemSongSinger;

  private SongItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemSongDuration,
      @NonNull ImageView itemSongImage, @NonNull TextView itemSongName,
      @NonNull TextView itemSongSinger) {
    this.rootView = rootView;
    this.itemSongDuration = itemSongDuration;
    this.itemSongImage = itemSongImage;
    this.itemSongName = itemSongName;
    this.itemSongSinger = itemSongSinger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, then adds it to
    // parent separately; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this block leaves id at
    // the first view not found, and the exception names that one.
    missingId: {
      id = R.id.item_song_duration;
      TextView itemSongDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemSongDuration == null) {
        break missingId;
      }

      id = R.id.item_song_image;
      ImageView itemSongImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSongImage == null) {
        break missingId;
      }

      id = R.id.item_song_name;
      TextView itemSongName = ViewBindings.findChildViewById(rootView, id);
      if (itemSongName == null) {
        break missingId;
      }

      id = R.id.item_song_singer;
      TextView itemSongSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemSongSinger == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast throws ClassCastException.
      return new SongItemBinding((LinearLayout) rootView, itemSongDuration, itemSongImage,
          itemSongName, itemSongSinger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
