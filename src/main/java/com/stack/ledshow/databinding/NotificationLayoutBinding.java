/*
 * Binds the notification_layout layout, a LinearLayout root holding an image, three ImageButtons
 * and two TextViews, so callers reach each view through a field rather than a lookup. inflate
 * creates the view tree and passes it to bind, and bind can also be called on a root inflated
 * elsewhere. bind checks six ids in a fixed order and throws a NullPointerException naming the
 * first one absent, so a constructed binding has all six children.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final ImageButton notificationNext;

  @NonNull
  public final ImageButton notificationPlay;

  @NonNull
  public final ImageButton notificationQuit;

  @NonNull
  public final TextView notificationSinger;

  @NonNull
  public final TextView notificationSong;

  private NotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationImage, @NonNull ImageButton notificationNext,
      @NonNull ImageButton notificationPlay, @NonNull ImageButton notificationQuit,
      @NonNull TextView notificationSinger, @NonNull TextView notificationSong) {
    this.rootView = rootView;
    this.notificationImage = notificationImage;
    this.notificationNext = notificationNext;
    this.notificationPlay = notificationPlay;
    this.notificationQuit = notificationQuit;
    this.notificationSinger = notificationSinger;
    this.notificationSong = notificationSong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, which bind takes from the rootView it was
    // passed.
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater itself never attaches; parent, if given, only sets the
    // root's layout params, and the addView below attaches on request.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run image, next, play, quit, singer, then song; id is rewritten before each, so a
      // break leaves it on the failed one.
      id = R.id.notification_image;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_next;
      ImageButton notificationNext = ViewBindings.findChildViewById(rootView, id);
      if (notificationNext == null) {
        break missingId;
      }

      id = R.id.notification_play;
      ImageButton notificationPlay = ViewBindings.findChildViewById(rootView, id);
      if (notificationPlay == null) {
        break missingId;
      }

      id = R.id.notification_quit;
      ImageButton notificationQuit = ViewBindings.findChildViewById(rootView, id);
      if (notificationQuit == null) {
        break missingId;
      }

      id = R.id.notification_singer;
      TextView notificationSinger = ViewBindings.findChildViewById(rootView, id);
      if (notificationSinger == null) {
        break missingId;
      }

      id = R.id.notification_song;
      TextView notificationSong = ViewBindings.findChildViewById(rootView, id);
      if (notificationSong == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout; any other type throws
      // ClassCastException here.
      return new NotificationLayoutBinding((LinearLayout) rootView, notificationImage,
          notificationNext, notificationPlay, notificationQuit, notificationSinger, notificationSong);
    }
    // For example, with every view present except notification_singer, the message is the prefix
    // followed by that id's resource name, and notification_song is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
