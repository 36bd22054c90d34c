/*
 * Binds the popup_rulepicker layout, a LinearLayout root with cancel and confirm TextViews and a
 * NumberPicker, into an object with a field per view. inflate builds the tree and calls bind, and
 * bind may also wrap a root inflated elsewhere. bind finds the three children in order and throws,
 * naming the first one it cannot find.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;

public final class PopupRulepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupRulepickerCancel;

  @NonNull
  public final TextView popupRulepickerConfirm;

  /**
   * The NumberPicker from the layout, returned as found; bind sets no range or value on it.
   */
  @NonNull
  public final NumberPicker popupRulepickerNp;

  private PopupRulepickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupRulepickerCancel, @NonNull TextView popupRulepickerConfirm,
      @NonNull NumberPicker popupRulepickerNp) {
    this.rootView = rootView;
    this.popupRulepickerCancel = popupRulepickerCancel;
    this.popupRulepickerConfirm = popupRulepickerConfirm;
    this.popupRulepickerNp = popupRulepickerNp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRulepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRulepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens just when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_rulepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRulepickerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in the order cancel, confirm, np; if cancel is absent it is reported first,
      // whatever else is missing.
      id = R.id.popup_rulepicker_cancel;
      TextView popupRulepickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (popupRulepickerCancel == null) {
        break missingId;
      }

      id = R.id.popup_rulepicker_confirm;
      TextView popupRulepickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (popupRulepickerConfirm == null) {
        break missingId;
      }

      id = R.id.popup_rulepicker_np;
      NumberPicker popupRulepickerNp = ViewBindings.findChildViewById(rootView, id);
      if (popupRulepickerNp == null) {
        break missingId;
      }

      // Needs a LinearLayout root; the unchecked cast throws ClassCastException otherwise.
      return new PopupRulepickerBinding((LinearLayout) rootView, popupRulepickerCancel,
          popupRulepickerConfirm, popupRulepickerNp);
    }
    // The id left by the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
