/*
 * Collects the fifteen required children of the activity_timing layout: three buttons, a
 * LinearLayout, navBarView, two TextViews outside the numbered run, a TimePicker and seven
 * numbered repeat TextViews. inflate builds the tree and hands its root to bind. bind looks up
 * each id in the alphabetical order of the names and returns a holder only if all fifteen are
 * present. The first absent id ends the search and is named in a NullPointerException, so callers
 * never see a partly bound instance.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

public final class ActivityTimingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddScheduleActionOff;

  @NonNull
  public final Button btnAddScheduleActionOn;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final LinearLayout llAddScheduleActionPower;

  @NonNull
  public final BedgearNavBarView navBarView;

  /**
   * Required like the others, so the layout must keep a view with the id textView even though the
   * field name says nothing of its role.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TimePicker tpAddTimer;

  @NonNull
  public final TextView tvAddScheduleRepeat;

  /**
   * Each numbered repeat field has its own id; bind checks the unnumbered tvAddScheduleRepeat
   * first, then 1 through 7 in order.
   */
  @NonNull
  public final TextView tvAddScheduleRepeat1;

  @NonNull
  public final TextView tvAddScheduleRepeat2;

  @NonNull
  public final TextView tvAddScheduleRepeat3;

  @NonNull
  public final TextView tvAddScheduleRepeat4;

  @NonNull
  public final TextView tvAddScheduleRepeat5;

  @NonNull
  public final TextView tvAddScheduleRepeat6;

  @NonNull
  public final TextView tvAddScheduleRepeat7;

  /**
   * The parameter order matches the lookup order in bind; many parameters share the TextView type,
   * so swapping two arguments would still compile but bind the wrong views to the fields.
   */
  private ActivityTimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddScheduleActionOff, @NonNull Button btnAddScheduleActionOn,
      @NonNull Button btnRemove, @NonNull LinearLayout llAddScheduleActionPower,
      @NonNull BedgearNavBarView navBarView, @NonNull TextView textView,
      @NonNull TimePicker tpAddTimer, @NonNull TextView tvAddScheduleRepeat,
      @NonNull TextView tvAddScheduleRepeat1, @NonNull TextView tvAddScheduleRepeat2,
      @NonNull TextView tvAddScheduleRepeat3, @NonNull TextView tvAddScheduleRepeat4,
      @NonNull TextView tvAddScheduleRepeat5, @NonNull TextView tvAddScheduleRepeat6,
      @NonNull TextView tvAddScheduleRepeat7) {
    this.rootView = rootView;
    this.btnAddScheduleActionOff = btnAddScheduleActionOff;
    this.btnAddScheduleActionOn = btnAddScheduleActionOn;
    this.btnRemove = btnRemove;
    this.llAddScheduleActionPower = llAddScheduleActionPower;
    this.navBarView = navBarView;
    this.textView = textView;
    this.tpAddTimer = tpAddTimer;
    this.tvAddScheduleRepeat = tvAddScheduleRepeat;
    this.tvAddScheduleRepeat1 = tvAddScheduleRepeat1;
    this.tvAddScheduleRepeat2 = tvAddScheduleRepeat2;
    this.tvAddScheduleRepeat3 = tvAddScheduleRepeat3;
    this.tvAddScheduleRepeat4 = tvAddScheduleRepeat4;
    this.tvAddScheduleRepeat5 = tvAddScheduleRepeat5;
    this.tvAddScheduleRepeat6 = tvAddScheduleRepeat6;
    this.tvAddScheduleRepeat7 = tvAddScheduleRepeat7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; attaching afterward through
    // addView keeps bind's argument correct.
    View root = inflater.inflate(R.layout.activity_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The buttons are checked first, so a layout missing both a button and a repeat TextView
      // reports the button.
      id = R.id.btnAddScheduleActionOff;
      Button btnAddScheduleActionOff = ViewBindings.findChildViewById(rootView, id);
      if (btnAddScheduleActionOff == null) {
        break missingId;
      }

      id = R.id.btnAddScheduleActionOn;
      Button btnAddScheduleActionOn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddScheduleActionOn == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.llAddScheduleActionPower;
      LinearLayout llAddScheduleActionPower = ViewBindings.findChildViewById(rootView, id);
      if (llAddScheduleActionPower == null) {
        break missingId;
      }

      id = R.id.navBarView;
      BedgearNavBarView navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tpAddTimer;
      TimePicker tpAddTimer = ViewBindings.findChildViewById(rootView, id);
      if (tpAddTimer == null) {
        break missingId;
      }

      id = R.id.tvAddScheduleRepeat;
      TextView tvAddScheduleRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScheduleRepeat == null) {
        break missingId;
      }

      id = R.id.tvAddScheduleRepeat1;
      TextView tvAddScheduleRepeat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScheduleRepeat1 == null) {
        break missingId;
      }

      id = R.id.tvAddScheduleRepeat2;
      TextView tvAddScheduleRepeat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScheduleRepeat2 == null) {
        break missingId;
      }

      id = R.id.tvAddScheduleRepeat3;
      TextView tvAddScheduleRepeat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScheduleRepeat3 == null) {
        break missingId;
      }

      id = R.id.tvAddScheduleRepeat4;
      TextView tvAddScheduleRepeat4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScheduleRepeat4 == null) {
        break missingId;
      }

      id = R.id.tvAddScheduleRepeat5;
      TextView tvAddScheduleRepeat5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScheduleRepeat5 == null) {
        break missingId;
      }

      id = R.id.tvAddScheduleRepeat6;
      TextView tvAddScheduleRepeat6 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScheduleRepeat6 == null) {
        break missingId;
      }

      // Last lookup; if only tvAddScheduleRepeat7 is missing, the fourteen views before it are
      // found and discarded and the message names tvAddScheduleRepeat7.
      id = R.id.tvAddScheduleRepeat7;
      TextView tvAddScheduleRepeat7 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScheduleRepeat7 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityTimingBinding((ConstraintLayout) rootView, btnAddScheduleActionOff,
          btnAddScheduleActionOn, btnRemove, llAddScheduleActionPower, navBarView, textView,
          tpAddTimer, tvAddScheduleRepeat, tvAddScheduleRepeat1, tvAddScheduleRepeat2,
          tvAddScheduleRepeat3, tvAddScheduleRepeat4, tvAddScheduleRepeat5, tvAddScheduleRepeat6,
          tvAddScheduleRepeat7);
    }
    // Shared exit for every break above; id holds the single id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
