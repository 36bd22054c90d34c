/*
 * Binds the activity_about layout, giving typed access to an image, a navigation bar view and two
 * text views under a ConstraintLayout root. inflate creates the views and hands them to bind,
 * which resolves each id in turn. It either builds the binding or throws for the first id it
 * cannot find.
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
import com.stack.ledshow.widgets.BedgearNavBarView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final BedgearNavBarView navBarView;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textAppVer;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAbout,
      @NonNull BedgearNavBarView navBarView, @NonNull TextView textAppName,
      @NonNull TextView textAppVer) {
    this.rootView = rootView;
    this.imgAbout = imgAbout;
    this.navBarView = navBarView;
    this.textAppName = textAppName;
    this.textAppVer = textAppVer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout parameters. Adding the view to it is done
    // separately below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgAbout;
      ImageView imgAbout = ViewBindings.findChildViewById(rootView, id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.navBarView;
      // The generic lookup is cast to BedgearNavBarView at this assignment, so a view of another
      // class under this id throws ClassCastException instead of the missing-id error.
      BedgearNavBarView navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textAppVer;
      TextView textAppVer = ViewBindings.findChildViewById(rootView, id);
      if (textAppVer == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, imgAbout, navBarView,
          textAppName, textAppVer);
    }
    // id holds the last value set before the break. For example, if textAppVer is missing after
    // three successful lookups, the message reports R.id.textAppVer by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
