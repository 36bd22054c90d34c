/*
 * Holds typed references to the views of the adapter_ble_dev layout, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or hand an already inflated root to bind directly. bind looks up each
 * required child by id and throws if any is absent, so a returned instance has every field set.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;

public final class AdapterBleDevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout edit;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * Same object as rootView, because bind puts the cast root itself into this field rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout view;

  private AdapterBleDevBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout edit,
      @NonNull ImageView imgIcon, @NonNull TextView tvContent, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.edit = edit;
    this.imgIcon = imgIcon;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBleDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBleDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params for the root; attaching is left to
    // the addView below, when asked.
    View root = inflater.inflate(R.layout.adapter_ble_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBleDevBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.edit;
      RelativeLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      ConstraintLayout view = (ConstraintLayout) rootView;

      return new AdapterBleDevBinding((ConstraintLayout) rootView, edit, imgIcon, tvContent, view);
    }
    // Reached only after a break, with id holding the first missing view in check order; for
    // example, if edit is found but imgIcon is absent, the message names imgIcon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
