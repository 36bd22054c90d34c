/*
 * Holds the three required children of the activity_rainbow layout as typed final fields. Both
 * inflate overloads end in bind. bind finds desText, modePicker and navBarView by id in that
 * order. It throws a NullPointerException naming the first one absent, and otherwise wraps them
 * with the ConstraintLayout root that getRoot returns.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;
import com.stack.ledshow.widgets.QNumberPicker;

public final class ActivityRainbowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desText;

  /**
   * Typed as QNumberPicker, so the view found under R.id.modePicker must be of that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final QNumberPicker modePicker;

  @NonNull
  public final BedgearNavBarView navBarView;

  private ActivityRainbowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desText,
      @NonNull QNumberPicker modePicker, @NonNull BedgearNavBarView navBarView) {
    this.rootView = rootView;
    this.desText = desText;
    this.modePicker = modePicker;
    this.navBarView = navBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRainbowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller is responsible for placing getRoot in the
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRainbowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rainbow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRainbowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.modePicker;
      QNumberPicker modePicker = ViewBindings.findChildViewById(rootView, id);
      if (modePicker == null) {
        break missingId;
      }

      id = R.id.navBarView;
      BedgearNavBarView navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      // Reached only when none of the three lookups returned null.
      return new ActivityRainbowBinding((ConstraintLayout) rootView, desText, modePicker, navBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
