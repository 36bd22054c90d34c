/*
 * Binds the adapter_diy layout, whose FrameLayout root holds a DiyColorView and a number TextView,
 * into one object with direct fields. Both inflate variants inflate with the parent only for
 * layout params, optionally attach, then delegate to bind. bind is also the entry point for an
 * already inflated root, and it throws when either child id is missing.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.DiyColorView;

public final class AdapterDiyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DiyColorView diyColorView;

  @NonNull
  public final TextView diyNumber;

  /**
   * Refers to the root FrameLayout itself, so diyView and getRoot return the same view.
   */
  @NonNull
  public final FrameLayout diyView;

  private AdapterDiyBinding(@NonNull FrameLayout rootView, @NonNull DiyColorView diyColorView,
      @NonNull TextView diyNumber, @NonNull FrameLayout diyView) {
    this.rootView = rootView;
    this.diyColorView = diyColorView;
    this.diyNumber = diyNumber;
    this.diyView = diyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiyBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.diyColorView;
      DiyColorView diyColorView = ViewBindings.findChildViewById(rootView, id);
      if (diyColorView == null) {
        break missingId;
      }

      id = R.id.diyNumber;
      TextView diyNumber = ViewBindings.findChildViewById(rootView, id);
      if (diyNumber == null) {
        break missingId;
      }

      // The root must be a FrameLayout, since it is cast without a check; another root type fails
      // here with ClassCastException.
      FrameLayout diyView = (FrameLayout) rootView;

      return new AdapterDiyBinding((FrameLayout) rootView, diyColorView, diyNumber, diyView);
    }
    // If diyColorView is absent, the message names that id even when diyNumber is also absent,
    // since the checks stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
