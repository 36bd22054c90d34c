/*
 * Gives typed access to the six child views of the activity_mode layout so callers avoid repeated
 * id lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks
 * up each child by id and builds the holder only when every lookup succeeds, so no field of an
 * instance is ever null. getRoot returns the inflated ConstraintLayout for the caller to display.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

public final class ActivityModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desSpeed;

  @NonNull
  public final ImageView imgDark;

  @NonNull
  public final ImageView imgSun;

  @NonNull
  public final RecyclerView modeRecyclerView;

  @NonNull
  public final BedgearNavBarView navBarView;

  @NonNull
  public final SeekBar speedSeekBar;

  private ActivityModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desSpeed,
      @NonNull ImageView imgDark, @NonNull ImageView imgSun,
      @NonNull RecyclerView modeRecyclerView, @NonNull BedgearNavBarView navBarView,
      @NonNull SeekBar speedSeekBar) {
    this.rootView = rootView;
    this.desSpeed = desSpeed;
    this.imgDark = imgDark;
    this.imgSun = imgSun;
    this.modeRecyclerView = modeRecyclerView;
    this.navBarView = navBarView;
    this.speedSeekBar = speedSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent,
    // which is what bind needs; the parent still supplies layout params, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // For example, if imgSun is absent, desSpeed and imgDark are found, id then holds R.id.imgSun,
    // and the break skips the constructor so the message names imgSun; later ids are not checked.
    missingId: {
      id = R.id.desSpeed;
      TextView desSpeed = ViewBindings.findChildViewById(rootView, id);
      if (desSpeed == null) {
        break missingId;
      }

      id = R.id.imgDark;
      ImageView imgDark = ViewBindings.findChildViewById(rootView, id);
      if (imgDark == null) {
        break missingId;
      }

      id = R.id.imgSun;
      ImageView imgSun = ViewBindings.findChildViewById(rootView, id);
      if (imgSun == null) {
        break missingId;
      }

      id = R.id.modeRecyclerView;
      RecyclerView modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      id = R.id.navBarView;
      BedgearNavBarView navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      id = R.id.speedSeekBar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityModeBinding((ConstraintLayout) rootView, desSpeed, imgDark, imgSun,
          modeRecyclerView, navBarView, speedSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
