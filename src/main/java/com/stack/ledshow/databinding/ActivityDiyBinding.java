/*
 * Binds the activity_diy layout, holding typed references to a recycler view, four text views, two
 * seek bars, a navigation bar view and an inner linear layout beneath a LinearLayout root. inflate
 * builds the views and passes the root to bind, which checks nine ids in sequence. It returns a
 * fully populated binding or throws naming the first missing id.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

public final class ActivityDiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView reference is held; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView diyRecycle;

  @NonNull
  public final TextView diyView1;

  @NonNull
  public final TextView diyView2;

  @NonNull
  public final TextView diyView3;

  @NonNull
  public final TextView diyView4;

  @NonNull
  public final SeekBar lightSeekBar;

  @NonNull
  public final BedgearNavBarView navBarView;

  @NonNull
  public final LinearLayout progressLinear;

  @NonNull
  public final SeekBar speedSeekBar;

  private ActivityDiyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView diyRecycle,
      @NonNull TextView diyView1, @NonNull TextView diyView2, @NonNull TextView diyView3,
      @NonNull TextView diyView4, @NonNull SeekBar lightSeekBar,
      @NonNull BedgearNavBarView navBarView, @NonNull LinearLayout progressLinear,
      @NonNull SeekBar speedSeekBar) {
    this.rootView = rootView;
    this.diyRecycle = diyRecycle;
    this.diyView1 = diyView1;
    this.diyView2 = diyView2;
    this.diyView3 = diyView3;
    this.diyView4 = diyView4;
    this.lightSeekBar = lightSeekBar;
    this.navBarView = navBarView;
    this.progressLinear = progressLinear;
    this.speedSeekBar = speedSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the binding's root stays detached until a caller adds it to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToRoot false, the inflater
    // returns the layout root itself, which bind needs. Attaching is separate and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it pointing at the missing
    // view.
    missingId: {
      id = R.id.diyRecycle;
      RecyclerView diyRecycle = ViewBindings.findChildViewById(rootView, id);
      if (diyRecycle == null) {
        break missingId;
      }

      id = R.id.diyView1;
      TextView diyView1 = ViewBindings.findChildViewById(rootView, id);
      if (diyView1 == null) {
        break missingId;
      }

      id = R.id.diyView2;
      TextView diyView2 = ViewBindings.findChildViewById(rootView, id);
      if (diyView2 == null) {
        break missingId;
      }

      id = R.id.diyView3;
      TextView diyView3 = ViewBindings.findChildViewById(rootView, id);
      if (diyView3 == null) {
        break missingId;
      }

      id = R.id.diyView4;
      TextView diyView4 = ViewBindings.findChildViewById(rootView, id);
      if (diyView4 == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      SeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.navBarView;
      BedgearNavBarView navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      id = R.id.progressLinear;
      LinearLayout progressLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressLinear == null) {
        break missingId;
      }

      id = R.id.speedSeekBar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityDiyBinding((LinearLayout) rootView, diyRecycle, diyView1, diyView2,
          diyView3, diyView4, lightSeekBar, navBarView, progressLinear, speedSeekBar);
    }
    // Example: if diyRecycle and diyView1 through diyView4 are found but lightSeekBar is not, id
    // is R.id.lightSeekBar and its resource name ends the exception message. navBarView and the
    // later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
