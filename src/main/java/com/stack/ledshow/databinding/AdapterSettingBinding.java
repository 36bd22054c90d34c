/*
 * Binds the adapter_setting layout into an object holding its icon ImageView and text TextView
 * under a ConstraintLayout root. The inflate overloads create the view tree and pass it to bind.
 * bind checks imgIcon, then tvContent, and either builds the instance or throws for the first
 * absent id.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;

public final class AdapterSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvContent;

  private AdapterSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attaching and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params; whether the root joins parent is decided by
    // attachToParent on the next lines.
    View root = inflater.inflate(R.layout.adapter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSettingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order matters for errors: imgIcon is checked first, so a layout missing both views
      // reports imgIcon.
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

      // A root that is not a ConstraintLayout fails this cast after both lookups succeed.
      return new AdapterSettingBinding((ConstraintLayout) rootView, imgIcon, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
