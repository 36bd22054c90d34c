/*
 * Binds the activity_user_guide layout, which must contain a Banner and navBarView under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind looks up banner
 * and then navBarView, throwing a NullPointerException that names the first one missing.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;
import com.youth.banner.Banner;

public final class ActivityUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Banner class from com.youth.banner, so the view under R.id.banner must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final BedgearNavBarView navBarView;

  private ActivityUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull BedgearNavBarView navBarView) {
    this.rootView = rootView;
    this.banner = banner;
    this.navBarView = navBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    // Adding the inflated root here, rather than inside inflate, leaves root pointing at the
    // layout itself for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.navBarView;
      BedgearNavBarView navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      // Only reached when both banner and navBarView were found; a missing banner is reported even
      // if navBarView is also absent.
      return new ActivityUserGuideBinding((ConstraintLayout) rootView, banner, navBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
