/*
 * Binds the adapter_timer layout, a ConstraintLayout root with three TextViews for the action,
 * hour-minute and repeat-weekday text. Callers get an instance from inflate, which creates the
 * views and calls bind, or from bind on an existing root. bind resolves the three ids in turn and
 * stops at the first absent one, throwing with its name.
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

public final class AdapterTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvHourMinute;

  @NonNull
  public final TextView tvRepeatWeekday;

  private AdapterTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvHourMinute, @NonNull TextView tvRepeatWeekday) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvHourMinute = tvHourMinute;
    this.tvRepeatWeekday = tvRepeatWeekday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attachToParent alone decides whether parent.addView
    // runs.
    View root = inflater.inflate(R.layout.adapter_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id names exactly the view that
      // failed.
      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvHourMinute;
      TextView tvHourMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvHourMinute == null) {
        break missingId;
      }

      id = R.id.tvRepeatWeekday;
      TextView tvRepeatWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWeekday == null) {
        break missingId;
      }

      // Reached only with all three views found; the root cast assumes the layout's top element is
      // a ConstraintLayout.
      return new AdapterTimerBinding((ConstraintLayout) rootView, tvAction, tvHourMinute,
          tvRepeatWeekday);
    }
    // For example, with tvAction and tvHourMinute present but tvRepeatWeekday absent, the message
    // ends with tvRepeatWeekday's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
