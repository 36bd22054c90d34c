/*
 * Wraps the inflated actionbar_view layout in an object holding typed references to its nine named
 * children and its root. Callers either go through inflate, which inflates the layout and passes
 * the result to bind, or call bind directly on a view that is already inflated. bind looks up each
 * child id in a fixed order and builds an instance only when every one is found. A missing child
 * stops the lookup and throws an exception naming the first missing id, so a returned binding
 * never holds a null field.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;

public final class ActionbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnChannel1;

  @NonNull
  public final Button btnChannel2;

  @NonNull
  public final Button btnChannel3;

  @NonNull
  public final Button btnChannel4;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final TextView textTitle;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout topView;

  /**
   * Private, so bind is the only way an instance is made, and bind calls it only after every
   * argument has passed its null check.
   */
  private ActionbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnChannel1, @NonNull Button btnChannel2,
      @NonNull Button btnChannel3, @NonNull Button btnChannel4, @NonNull Button btnRight,
      @NonNull ConstraintLayout clTitle, @NonNull LinearLayout llChannel,
      @NonNull TextView textTitle, @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChannel1 = btnChannel1;
    this.btnChannel2 = btnChannel2;
    this.btnChannel3 = btnChannel3;
    this.btnChannel4 = btnChannel4;
    this.btnRight = btnRight;
    this.clTitle = clTitle;
    this.llChannel = llChannel;
    this.textTitle = textTitle;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching it lets the inflater build layout parameters suited to that
    // parent. Attaching happens separately on the next line, and when attachToParent is true the
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.actionbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so when a break leaves this block, id still names
    // the child that was not found. Because ids are checked in this fixed order, only the first
    // missing one is reported.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChannel1;
      Button btnChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel1 == null) {
        break missingId;
      }

      id = R.id.btnChannel2;
      Button btnChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel2 == null) {
        break missingId;
      }

      id = R.id.btnChannel3;
      Button btnChannel3 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel3 == null) {
        break missingId;
      }

      id = R.id.btnChannel4;
      Button btnChannel4 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel4 == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.llChannel;
      LinearLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the view passed in must itself be a
      // ConstraintLayout or the cast throws ClassCastException.
      ConstraintLayout topView = (ConstraintLayout) rootView;

      return new ActionbarViewBinding((ConstraintLayout) rootView, btnBack, btnChannel1,
          btnChannel2, btnChannel3, btnChannel4, btnRight, clTitle, llChannel, textTitle, topView);
    }
    // Reached only through a break. For example, if btnBack is found but btnChannel1 is not, id
    // still holds R.id.btnChannel1 and the message ends with its full resource name, of the form
    // package:id/btnChannel1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
