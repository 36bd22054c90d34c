/*
 * Wraps the activity_timer_list layout, exposing its navBarView and timerListRecyclerView. inflate
 * builds the tree and calls bind, which checks both children by id in that order. A missing child
 * ends in a NullPointerException naming its id; otherwise the ConstraintLayout root and both views
 * are stored.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

public final class ActivityTimerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BedgearNavBarView navBarView;

  /**
   * Required by bind, so any layout variant must keep a view with this id beneath the root.
   */
  @NonNull
  public final RecyclerView timerListRecyclerView;

  private ActivityTimerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BedgearNavBarView navBarView, @NonNull RecyclerView timerListRecyclerView) {
    this.rootView = rootView;
    this.navBarView = navBarView;
    this.timerListRecyclerView = timerListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_timer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.navBarView;
      BedgearNavBarView navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      // Runs only if navBarView was found; a missing navBarView is reported first even when this
      // view is also absent.
      id = R.id.timerListRecyclerView;
      RecyclerView timerListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timerListRecyclerView == null) {
        break missingId;
      }

      return new ActivityTimerListBinding((ConstraintLayout) rootView, navBarView,
          timerListRecyclerView);
    }
    // id is final here because every break follows its assignment, so the reported name is always
    // that of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
