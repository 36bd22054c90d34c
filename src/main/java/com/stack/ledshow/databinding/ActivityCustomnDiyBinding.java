/*
 * Binds the activity_customn_diy layout, exposing twenty-six typed child views under a
 * LinearLayout root: four seek bars, eleven text views, two custom color widgets, an image and
 * eight plain views. Instances come only from bind, reached either directly or through inflate.
 * bind resolves every id in the order the constructor lists them before calling the private
 * constructor. The first id that finds no view ends the lookup and is reported in a
 * NullPointerException, so every field of a returned binding is set.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.ColorPickerView;
import com.stack.ledshow.widgets.DiyColorView;

public final class ActivityCustomnDiyBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it as a LinearLayout, which bind obtains by casting
   * the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four seek bars (blue, green, red and w) are only looked up by id. This class sets no range
   * or listener on them, so their setup comes from the layout or from callers.
   */
  @NonNull
  public final SeekBar blueSeekBar;

  @NonNull
  public final TextView changeModel;

  /**
   * Typed as DiyColorView, so the view with this id in the layout must be that class or a
   * subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final DiyColorView chooseColorDiv;

  @NonNull
  public final TextView colorClear;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final TextView desB;

  @NonNull
  public final TextView desG;

  @NonNull
  public final TextView desR;

  @NonNull
  public final TextView desW;

  /**
   * divColorBox1 to divColorBox8 are declared as plain View, so any widget class placed under
   * these ids satisfies bind. Callers that need a narrower type must cast it themselves.
   */
  @NonNull
  public final View divColorBox1;

  @NonNull
  public final View divColorBox2;

  @NonNull
  public final View divColorBox3;

  @NonNull
  public final View divColorBox4;

  @NonNull
  public final View divColorBox5;

  @NonNull
  public final View divColorBox6;

  @NonNull
  public final View divColorBox7;

  @NonNull
  public final View divColorBox8;

  @NonNull
  public final SeekBar greenSeekBar;

  @NonNull
  public final ImageView img;

  @NonNull
  public final SeekBar redSeekBar;

  @NonNull
  public final TextView sureDiv;

  @NonNull
  public final TextView tvBValue;

  @NonNull
  public final TextView tvGValue;

  @NonNull
  public final TextView tvRValue;

  @NonNull
  public final TextView tvWValue;

  @NonNull
  public final SeekBar wSeekBar;

  /**
   * Private and called only from bind after each argument has passed its null check, which is what
   * makes the NonNull annotations on the fields hold.
   */
  private ActivityCustomnDiyBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar blueSeekBar, @NonNull TextView changeModel,
      @NonNull DiyColorView chooseColorDiv, @NonNull TextView colorClear,
      @NonNull ColorPickerView colorPickerView, @NonNull TextView desB, @NonNull TextView desG,
      @NonNull TextView desR, @NonNull TextView desW, @NonNull View divColorBox1,
      @NonNull View divColorBox2, @NonNull View divColorBox3, @NonNull View divColorBox4,
      @NonNull View divColorBox5, @NonNull View divColorBox6, @NonNull View divColorBox7,
      @NonNull View divColorBox8, @NonNull SeekBar greenSeekBar, @NonNull ImageView img,
      @NonNull SeekBar redSeekBar, @NonNull TextView sureDiv, @NonNull TextView tvBValue,
      @NonNull TextView tvGValue, @NonNull TextView tvRValue, @NonNull TextView tvWValue,
      @NonNull SeekBar wSeekBar) {
    this.rootView = rootView;
    this.blueSeekBar = blueSeekBar;
    this.changeModel = changeModel;
    this.chooseColorDiv = chooseColorDiv;
    this.colorClear = colorClear;
    this.colorPickerView = colorPickerView;
    this.desB = desB;
    this.desG = desG;
    this.desR = desR;
    this.desW = desW;
    this.divColorBox1 = divColorBox1;
    this.divColorBox2 = divColorBox2;
    this.divColorBox3 = divColorBox3;
    this.divColorBox4 = divColorBox4;
    this.divColorBox5 = divColorBox5;
    this.divColorBox6 = divColorBox6;
    this.divColorBox7 = divColorBox7;
    this.divColorBox8 = divColorBox8;
    this.greenSeekBar = greenSeekBar;
    this.img = img;
    this.redSeekBar = redSeekBar;
    this.sureDiv = sureDiv;
    this.tvBValue = tvBValue;
    this.tvGValue = tvGValue;
    this.tvRValue = tvRValue;
    this.tvWValue = tvWValue;
    this.wSeekBar = wSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomnDiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root gets no parent-specific layout parameters
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomnDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the inflater returns the layout's
    // own root rather than the parent, and that root is what bind expects. Attaching is done on
    // the next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_customn_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomnDiyBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup assigns id first and breaks out on null. The break skips the
    // return, so control falls to the error code below with id naming the view that was not found.
    missingId: {
      id = R.id.blueSeekBar;
      SeekBar blueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blueSeekBar == null) {
        break missingId;
      }

      id = R.id.changeModel;
      TextView changeModel = ViewBindings.findChildViewById(rootView, id);
      if (changeModel == null) {
        break missingId;
      }

      id = R.id.chooseColorDiv;
      DiyColorView chooseColorDiv = ViewBindings.findChildViewById(rootView, id);
      if (chooseColorDiv == null) {
        break missingId;
      }

      id = R.id.colorClear;
      TextView colorClear = ViewBindings.findChildViewById(rootView, id);
      if (colorClear == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.desB;
      TextView desB = ViewBindings.findChildViewById(rootView, id);
      if (desB == null) {
        break missingId;
      }

      id = R.id.desG;
      TextView desG = ViewBindings.findChildViewById(rootView, id);
      if (desG == null) {
        break missingId;
      }

      id = R.id.desR;
      TextView desR = ViewBindings.findChildViewById(rootView, id);
      if (desR == null) {
        break missingId;
      }

      id = R.id.desW;
      TextView desW = ViewBindings.findChildViewById(rootView, id);
      if (desW == null) {
        break missingId;
      }

      id = R.id.divColorBox1;
      View divColorBox1 = ViewBindings.findChildViewById(rootView, id);
      if (divColorBox1 == null) {
        break missingId;
      }

      id = R.id.divColorBox2;
      View divColorBox2 = ViewBindings.findChildViewById(rootView, id);
      if (divColorBox2 == null) {
        break missingId;
      }

      id = R.id.divColorBox3;
      View divColorBox3 = ViewBindings.findChildViewById(rootView, id);
      if (divColorBox3 == null) {
        break missingId;
      }

      id = R.id.divColorBox4;
      View divColorBox4 = ViewBindings.findChildViewById(rootView, id);
      if (divColorBox4 == null) {
        break missingId;
      }

      id = R.id.divColorBox5;
      View divColorBox5 = ViewBindings.findChildViewById(rootView, id);
      if (divColorBox5 == null) {
        break missingId;
      }

      id = R.id.divColorBox6;
      View divColorBox6 = ViewBindings.findChildViewById(rootView, id);
      if (divColorBox6 == null) {
        break missingId;
      }

      id = R.id.divColorBox7;
      View divColorBox7 = ViewBindings.findChildViewById(rootView, id);
      if (divColorBox7 == null) {
        break missingId;
      }

      id = R.id.divColorBox8;
      View divColorBox8 = ViewBindings.findChildViewById(rootView, id);
      if (divColorBox8 == null) {
        break missingId;
      }

      id = R.id.greenSeekBar;
      SeekBar greenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (greenSeekBar == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.redSeekBar;
      SeekBar redSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (redSeekBar == null) {
        break missingId;
      }

      id = R.id.sureDiv;
      TextView sureDiv = ViewBindings.findChildViewById(rootView, id);
      if (sureDiv == null) {
        break missingId;
      }

      id = R.id.tvBValue;
      TextView tvBValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBValue == null) {
        break missingId;
      }

      id = R.id.tvGValue;
      TextView tvGValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGValue == null) {
        break missingId;
      }

      id = R.id.tvRValue;
      TextView tvRValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRValue == null) {
        break missingId;
      }

      id = R.id.tvWValue;
      TextView tvWValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWValue == null) {
        break missingId;
      }

      id = R.id.wSeekBar;
      SeekBar wSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (wSeekBar == null) {
        break missingId;
      }

      // All twenty-six lookups succeeded. The root is cast to LinearLayout, so binding a view
      // whose root is another ViewGroup type throws ClassCastException here rather than the
      // missing-id error.
      return new ActivityCustomnDiyBinding((LinearLayout) rootView, blueSeekBar, changeModel,
          chooseColorDiv, colorClear, colorPickerView, desB, desG, desR, desW, divColorBox1,
          divColorBox2, divColorBox3, divColorBox4, divColorBox5, divColorBox6, divColorBox7,
          divColorBox8, greenSeekBar, img, redSeekBar, sureDiv, tvBValue, tvGValue, tvRValue,
          tvWValue, wSeekBar);
    }
    // Example: if every view up to desW is present but divColorBox1 is absent, id is
    // R.id.divColorBox1. The message then reads the fixed prefix followed by its full resource
    // name, of the form package:id/divColorBox1, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
