/*
 * Binds the fragment_dialog_up_nick_name layout, whose RelativeLayout root holds a button, an
 * EditText, a TextView and a LinearLayout, into fields a caller can use directly. Both inflate
 * overloads inflate the layout and end in bind, and bind can also wrap an already inflated root.
 * bind looks up the four children in a fixed order and throws for the first one not found.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;

public final class FragmentDialogUpNickNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfire;

  @NonNull
  public final EditText etInputNickname;

  @NonNull
  public final TextView tvBack;

  /**
   * A child LinearLayout located by id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout view;

  private FragmentDialogUpNickNameBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfire, @NonNull EditText etInputNickname, @NonNull TextView tvBack,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.btnConfire = btnConfire;
    this.etInputNickname = etInputNickname;
    this.tvBack = tvBack;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUpNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUpNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment; parent, if non-null, only provides the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_dialog_up_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUpNickNameBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks run btn_confire, et_input_nickname, tv_back, then view; the first absent id is
      // the one reported.
      id = R.id.btn_confire;
      Button btnConfire = ViewBindings.findChildViewById(rootView, id);
      if (btnConfire == null) {
        break missingId;
      }

      id = R.id.et_input_nickname;
      EditText etInputNickname = ViewBindings.findChildViewById(rootView, id);
      if (etInputNickname == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout requires that type at the top of the layout.
      return new FragmentDialogUpNickNameBinding((RelativeLayout) rootView, btnConfire,
          etInputNickname, tvBack, view);
    }
    // getResourceName gives a readable name for id, so the message shows which of the four views
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
