/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed references for its
 * SeekBars, buttons, a ColorPickerView, text labels, image views, layouts and three RecyclerViews.
 * inflate builds the view tree from the layout resource and passes the root to bind. bind resolves
 * forty-three descendant views by ID in a fixed order and then calls the private constructor. The
 * first absent ID aborts the whole bind with a NullPointerException naming it, so no partially
 * populated instance is returned. The root itself is stored twice: privately as rootView and
 * publicly as drawerMain.
 */
package com.stack.ledshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.colorpickerview.ColorPickerView;
import com.stack.ledshow.R;

/**
 * Each public field is a direct reference to a view inside the inflated tree; the class holds no
 * other state and sets no listeners or adapters.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as drawerMain; kept private so the ViewBinding contract is met through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SeekBar blueSeekBar;

  @NonNull
  public final LinearLayoutCompat bottomColorLayout;

  @NonNull
  public final SeekBar brightSeekBar;

  @NonNull
  public final ImageButton btnBlue;

  @NonNull
  public final Button btnChannel1;

  @NonNull
  public final Button btnChannel2;

  @NonNull
  public final Button btnChannel3;

  @NonNull
  public final Button btnChannel4;

  @NonNull
  public final ImageButton btnCyan;

  @NonNull
  public final ImageButton btnDevices;

  @NonNull
  public final ImageButton btnGreen;

  @NonNull
  public final ImageButton btnOnOff;

  @NonNull
  public final ImageButton btnRed;

  @NonNull
  public final ImageButton btnRgb;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final ImageButton btnWhite;

  /**
   * Colour picker view from the imported colorpickerview library; it is looked up by ID under the
   * root like the platform widgets.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final TextView desB;

  @NonNull
  public final TextView desBrightness;

  @NonNull
  public final TextView desG;

  @NonNull
  public final TextView desR;

  @NonNull
  public final TextView desRgbSlider;

  @NonNull
  public final TextView desSpeed;

  /**
   * One of three RecyclerViews held here; the binding only keeps the reference and sets no adapter
   * or layout manager on it.
   */
  @NonNull
  public final RecyclerView devRecyclerView;

  /**
   * Never searched for. It is the root itself, so after bind returns it always equals rootView and
   * is never null.
   */
  @NonNull
  public final DrawerLayout drawerMain;

  @NonNull
  public final SeekBar greenSeekBar;

  @NonNull
  public final TextView homeModel;

  @NonNull
  public final TextView homeMusic;

  @NonNull
  public final ImageView imgDark;

  @NonNull
  public final ImageView imgSpeedDark;

  @NonNull
  public final ImageView imgSpeedSun;

  @NonNull
  public final ImageView imgSun;

  @NonNull
  public final LinearLayoutCompat llChannel;

  @NonNull
  public final ConstraintLayout middleLayout;

  /**
   * Here this is a RecyclerView, while the field of the same name in the DIY binding is a
   * LinearLayout; the two bindings are independent of each other.
   */
  @NonNull
  public final RecyclerView modeRecyclerView;

  @NonNull
  public final SeekBar redSeekBar;

  @NonNull
  public final RecyclerView settingRecyclerView;

  @NonNull
  public final ConstraintLayout speedLayout;

  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final TextView tvBValue;

  @NonNull
  public final TextView tvDeviceList;

  @NonNull
  public final TextView tvGValue;

  @NonNull
  public final TextView tvRValue;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private and reached only from bind once all forty-four views are in hand; it stores each
   * argument and does no checks of its own.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull SeekBar blueSeekBar,
      @NonNull LinearLayoutCompat bottomColorLayout, @NonNull SeekBar brightSeekBar,
      @NonNull ImageButton btnBlue, @NonNull Button btnChannel1, @NonNull Button btnChannel2,
      @NonNull Button btnChannel3, @NonNull Button btnChannel4, @NonNull ImageButton btnCyan,
      @NonNull ImageButton btnDevices, @NonNull ImageButton btnGreen,
      @NonNull ImageButton btnOnOff, @NonNull ImageButton btnRed, @NonNull ImageButton btnRgb,
      @NonNull ImageButton btnSetting, @NonNull ImageButton btnWhite,
      @NonNull ColorPickerView colorPickerView, @NonNull TextView desB,
      @NonNull TextView desBrightness, @NonNull TextView desG, @NonNull TextView desR,
      @NonNull TextView desRgbSlider, @NonNull TextView desSpeed,
      @NonNull RecyclerView devRecyclerView, @NonNull DrawerLayout drawerMain,
      @NonNull SeekBar greenSeekBar, @NonNull TextView homeModel, @NonNull TextView homeMusic,
      @NonNull ImageView imgDark, @NonNull ImageView imgSpeedDark, @NonNull ImageView imgSpeedSun,
      @NonNull ImageView imgSun, @NonNull LinearLayoutCompat llChannel,
      @NonNull ConstraintLayout middleLayout, @NonNull RecyclerView modeRecyclerView,
      @NonNull SeekBar redSeekBar, @NonNull RecyclerView settingRecyclerView,
      @NonNull ConstraintLayout speedLayout, @NonNull SeekBar speedSeekBar,
      @NonNull TextView tvBValue, @NonNull TextView tvDeviceList, @NonNull TextView tvGValue,
      @NonNull TextView tvRValue, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.blueSeekBar = blueSeekBar;
    this.bottomColorLayout = bottomColorLayout;
    this.brightSeekBar = brightSeekBar;
    this.btnBlue = btnBlue;
    this.btnChannel1 = btnChannel1;
    this.btnChannel2 = btnChannel2;
    this.btnChannel3 = btnChannel3;
    this.btnChannel4 = btnChannel4;
    this.btnCyan = btnCyan;
    this.btnDevices = btnDevices;
    this.btnGreen = btnGreen;
    this.btnOnOff = btnOnOff;
    this.btnRed = btnRed;
    this.btnRgb = btnRgb;
    this.btnSetting = btnSetting;
    this.btnWhite = btnWhite;
    this.colorPickerView = colorPickerView;
    this.desB = desB;
    this.desBrightness = desBrightness;
    this.desG = desG;
    this.desR = desR;
    this.desRgbSlider = desRgbSlider;
    this.desSpeed = desSpeed;
    this.devRecyclerView = devRecyclerView;
    this.drawerMain = drawerMain;
    this.greenSeekBar = greenSeekBar;
    this.homeModel = homeModel;
    this.homeMusic = homeMusic;
    this.imgDark = imgDark;
    this.imgSpeedDark = imgSpeedDark;
    this.imgSpeedSun = imgSpeedSun;
    this.imgSun = imgSun;
    this.llChannel = llChannel;
    this.middleLayout = middleLayout;
    this.modeRecyclerView = modeRecyclerView;
    this.redSeekBar = redSeekBar;
    this.settingRecyclerView = settingRecyclerView;
    this.speedLayout = speedLayout;
    this.speedSeekBar = speedSeekBar;
    this.tvBValue = tvBValue;
    this.tvDeviceList = tvDeviceList;
    this.tvGValue = tvGValue;
    this.tvRValue = tvRValue;
    this.tvSetting = tvSetting;
  }

  /**
   * Overrides ViewBinding.getRoot with a DrawerLayout return type, so drawer methods can be called
   * on the result without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and no container layout parameters are generated for the
   * root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent; that root is what bind expects and casts.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When this is true, parent must not be null; a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views inflated here and trees inflated elsewhere take the same bind path, so a missing view
    // is reported the same way.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is the DrawerLayout from activity_main. rootView must not be
   * null, because both the lookups and the error message use it.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early exit, it holds the ID that was not found:
    // R.id.btnCyan, for example, if that was the first miss.
    int id;
    // A labelled block instead of nested ifs: any failed lookup breaks to just past it, where the
    // exception is built, and the successful path returns from inside.
    missingId: {
      id = R.id.blueSeekBar;
      // findChildViewById searches beneath rootView and returns null, not an exception, when the
      // ID is absent.
      SeekBar blueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blueSeekBar == null) {
        break missingId;
      }

      id = R.id.bottomColorLayout;
      LinearLayoutCompat bottomColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomColorLayout == null) {
        break missingId;
      }

      id = R.id.brightSeekBar;
      SeekBar brightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightSeekBar == null) {
        break missingId;
      }

      id = R.id.btnBlue;
      ImageButton btnBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnBlue == null) {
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

      id = R.id.btnCyan;
      ImageButton btnCyan = ViewBindings.findChildViewById(rootView, id);
      if (btnCyan == null) {
        break missingId;
      }

      id = R.id.btnDevices;
      ImageButton btnDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnDevices == null) {
        break missingId;
      }

      id = R.id.btnGreen;
      ImageButton btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btnOnOff;
      ImageButton btnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOnOff == null) {
        break missingId;
      }

      id = R.id.btnRed;
      ImageButton btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.btnRgb;
      ImageButton btnRgb = ViewBindings.findChildViewById(rootView, id);
      if (btnRgb == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnWhite;
      ImageButton btnWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnWhite == null) {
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

      id = R.id.desBrightness;
      TextView desBrightness = ViewBindings.findChildViewById(rootView, id);
      if (desBrightness == null) {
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

      id = R.id.desRgbSlider;
      TextView desRgbSlider = ViewBindings.findChildViewById(rootView, id);
      if (desRgbSlider == null) {
        break missingId;
      }

      id = R.id.desSpeed;
      TextView desSpeed = ViewBindings.findChildViewById(rootView, id);
      if (desSpeed == null) {
        break missingId;
      }

      id = R.id.devRecyclerView;
      RecyclerView devRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devRecyclerView == null) {
        break missingId;
      }

      // The drawer is the root, so it is taken by cast rather than by lookup, and id keeps the
      // devRecyclerView value, which was already found. A root that is not a DrawerLayout throws
      // ClassCastException here, outside the missing-ID reporting.
      DrawerLayout drawerMain = (DrawerLayout) rootView;

      // Lookups resume in name order after the root step; the order only decides which ID is
      // reported when several are absent.
      id = R.id.greenSeekBar;
      SeekBar greenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (greenSeekBar == null) {
        break missingId;
      }

      id = R.id.homeModel;
      TextView homeModel = ViewBindings.findChildViewById(rootView, id);
      if (homeModel == null) {
        break missingId;
      }

      id = R.id.homeMusic;
      TextView homeMusic = ViewBindings.findChildViewById(rootView, id);
      if (homeMusic == null) {
        break missingId;
      }

      id = R.id.imgDark;
      ImageView imgDark = ViewBindings.findChildViewById(rootView, id);
      if (imgDark == null) {
        break missingId;
      }

      id = R.id.imgSpeedDark;
      ImageView imgSpeedDark = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeedDark == null) {
        break missingId;
      }

      id = R.id.imgSpeedSun;
      ImageView imgSpeedSun = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeedSun == null) {
        break missingId;
      }

      id = R.id.imgSun;
      ImageView imgSun = ViewBindings.findChildViewById(rootView, id);
      if (imgSun == null) {
        break missingId;
      }

      id = R.id.llChannel;
      LinearLayoutCompat llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.modeRecyclerView;
      RecyclerView modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      id = R.id.redSeekBar;
      SeekBar redSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (redSeekBar == null) {
        break missingId;
      }

      id = R.id.settingRecyclerView;
      RecyclerView settingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingRecyclerView == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      ConstraintLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speedSeekBar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.tvBValue;
      TextView tvBValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBValue == null) {
        break missingId;
      }

      id = R.id.tvDeviceList;
      TextView tvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceList == null) {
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

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerMain, which is why the constructor
      // takes one more view than there are lookups.
      return new ActivityMainBinding((DrawerLayout) rootView, blueSeekBar, bottomColorLayout,
          brightSeekBar, btnBlue, btnChannel1, btnChannel2, btnChannel3, btnChannel4, btnCyan,
          btnDevices, btnGreen, btnOnOff, btnRed, btnRgb, btnSetting, btnWhite, colorPickerView,
          desB, desBrightness, desG, desR, desRgbSlider, desSpeed, devRecyclerView, drawerMain,
          greenSeekBar, homeModel, homeMusic, imgDark, imgSpeedDark, imgSpeedSun, imgSun,
          llChannel, middleLayout, modeRecyclerView, redSeekBar, settingRecyclerView, speedLayout,
          speedSeekBar, tvBValue, tvDeviceList, tvGValue, tvRValue, tvSetting);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:id/name
    // string so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of leaving a null field that would only surface later, when the
    // view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
