/*
 * Binds the activity_music layout's eight required child views to final fields, found once by id.
 * inflate creates the tree and delegates to bind. bind searches the root for each id in turn and
 * stops at the first missing one. That id's resource name is then reported in a
 * NullPointerException, so a returned instance always has every field set. getRoot exposes the
 * outer ConstraintLayout.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final ImageButton musicNext;

  @NonNull
  public final ImageButton musicPlay;

  @NonNull
  public final BedgearNavBarView navBarView;

  @NonNull
  public final ImageView songImage;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView songSinger;

  private ActivityMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMenu,
      @NonNull RecyclerView mainRecyclerView, @NonNull ImageButton musicNext,
      @NonNull ImageButton musicPlay, @NonNull BedgearNavBarView navBarView,
      @NonNull ImageView songImage, @NonNull TextView songName, @NonNull TextView songSinger) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.mainRecyclerView = mainRecyclerView;
    this.musicNext = musicNext;
    this.musicPlay = musicPlay;
    this.navBarView = navBarView;
    this.songImage = songImage;
    this.songName = songName;
    this.songSinger = songSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into layout params, so the
    // caller's container decides its size when the root is attached, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clMenu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      // Ids written with underscores in the layout, such as main_recyclerView, map to camel-case
      // fields such as mainRecyclerView.
      id = R.id.main_recyclerView;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageButton musicNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_play;
      ImageButton musicPlay = ViewBindings.findChildViewById(rootView, id);
      if (musicPlay == null) {
        break missingId;
      }

      id = R.id.navBarView;
      BedgearNavBarView navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      id = R.id.song_image;
      ImageView songImage = ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.song_singer;
      TextView songSinger = ViewBindings.findChildViewById(rootView, id);
      if (songSinger == null) {
        break missingId;
      }

      // Arguments follow the lookup order above; the constructor only stores them, so all checking
      // happens before this call.
      return new ActivityMusicBinding((ConstraintLayout) rootView, clMenu, mainRecyclerView,
          musicNext, musicPlay, navBarView, songImage, songName, songSinger);
    }
    // Runs only after a break, when id still holds the first id whose lookup returned null;
    // getResourceName gives its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
