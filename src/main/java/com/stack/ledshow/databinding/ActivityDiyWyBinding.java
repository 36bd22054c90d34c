/*
 * Binds the activity_diy_wy layout to typed references. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up fourteen child views by ID in a fixed
 * order and hands them, with the root, to the private constructor. The first absent view stops the
 * lookups and ends in a NullPointerException naming that ID, so a caller gets either a fully
 * populated instance or none. All fields are final and set once.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

public final class ActivityDiyWyBinding implements ViewBinding {
  /**
   * Top-level container of the inflated layout; kept private and exposed only through getRoot,
   * unlike the child views, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView color1;

  @NonNull
  public final TextView color2;

  @NonNull
  public final TextView color3;

  @NonNull
  public final TextView color4;

  @NonNull
  public final TextView desSpeed;

  @NonNull
  public final ImageView imgDark;

  @NonNull
  public final ImageView imgSun;

  @NonNull
  public final LinearLayout modeRecyclerView;

  @NonNull
  public final BedgearNavBarView navBarView;

  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView wigwag1;

  @NonNull
  public final TextView wigwag2;

  /**
   * Private, so an instance can only come from bind or inflate, and those reach it only after
   * every argument was found in the tree; it stores the arguments without checking them.
   */
  private ActivityDiyWyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView color1,
      @NonNull TextView color2, @NonNull TextView color3, @NonNull TextView color4,
      @NonNull TextView desSpeed, @NonNull ImageView imgDark, @NonNull ImageView imgSun,
      @NonNull LinearLayout modeRecyclerView, @NonNull BedgearNavBarView navBarView,
      @NonNull SeekBar speedSeekBar, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView wigwag1, @NonNull TextView wigwag2) {
    this.rootView = rootView;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.desSpeed = desSpeed;
    this.imgDark = imgDark;
    this.imgSun = imgSun;
    this.modeRecyclerView = modeRecyclerView;
    this.navBarView = navBarView;
    this.speedSeekBar = speedSeekBar;
    this.title1 = title1;
    this.title2 = title2;
    this.wigwag1 = wigwag1;
    this.wigwag2 = wigwag2;
  }

  /**
   * Returns the same ConstraintLayout the constructor received, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyWyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so its layout parameters can be generated, but always with attach
   * false; attaching happens below through addView. Passing attachToParent true with a null parent
   * fails with a NullPointerException at parent.addView.
   */
  @NonNull
  public static ActivityDiyWyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diy_wy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was just attached, so missing views are reported the
    // same way in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityDiyWyBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when the block is left early it still names the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below.
    missingId: {
      id = R.id.color1;
      // findChildViewById searches the tree under rootView and returns null rather than throwing
      // when no view carries the ID.
      TextView color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color2;
      TextView color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color3;
      TextView color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color4;
      TextView color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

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
      LinearLayout modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The resource IDs carry underscores (wigwag_1, wigwag_2) while the fields drop them, so
      // renaming either side means updating this lookup.
      id = R.id.wigwag_1;
      TextView wigwag1 = ViewBindings.findChildViewById(rootView, id);
      if (wigwag1 == null) {
        break missingId;
      }

      id = R.id.wigwag_2;
      TextView wigwag2 = ViewBindings.findChildViewById(rootView, id);
      if (wigwag2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even with all children present.
      return new ActivityDiyWyBinding((ConstraintLayout) rootView, color1, color2, color3, color4,
          desSpeed, imgDark, imgSun, modeRecyclerView, navBarView, speedSeekBar, title1, title2,
          wigwag1, wigwag2);
    }
    // getResourceName yields the package:id/name form, so the message identifies the absent layout
    // ID. If color2 and title1 were both missing, only color2 is reported, because the lookups
    // stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
