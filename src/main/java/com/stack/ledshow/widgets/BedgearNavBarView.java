/*
 * Builds a navigation bar by inflating a layout into this ConstraintLayout and exposing its back
 * button, right button, title, channel container and four channel buttons as public fields for
 * callers to configure. All three constructors run init, which reads the navLeftIcon and
 * navRightIcon attributes first; only the left icon is applied to a view, while the right one is
 * kept in draw_right.
 */
package com.stack.ledshow.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stack.ledshow.R;

public class BedgearNavBarView extends ConstraintLayout {
  public Drawable draw_left;
  public Drawable draw_right;
  public ImageButton btnLeft;
  public Button btnRight;
  public TextView textTitle;
  public LinearLayout llChannel;

  // 频道按钮
  public Button btnChannel1;
  public Button btnChannel2;
  public Button btnChannel3;
  public Button btnChannel4;

  public BedgearNavBarView(Context context) {
    super(context);
    this.init(context, null);
  }

  public BedgearNavBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.init(context, attrs);
  }

  public BedgearNavBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // With null attrs, both drawables are null.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BedgearNavBarView);
    draw_left = ta.getDrawable(R.styleable.BedgearNavBarView_navLeftIcon);
    draw_right = ta.getDrawable(R.styleable.BedgearNavBarView_navRightIcon);
    // The TypedArray is recycled as soon as both drawables are read, before inflating.
    ta.recycle();
    inflate(context, R.layout.actionbar_view, this);
    // These lookups work only after inflate has attached the layout's children to this view.
    btnLeft = findViewById(R.id.btnBack);
    btnRight = findViewById(R.id.btnRight);
    // Without a navLeftIcon attribute the back button keeps the image set by the layout.
    if (null != draw_left) btnLeft.setImageDrawable(draw_left);
    textTitle = findViewById(R.id.textTitle);
    llChannel = findViewById(R.id.llChannel);
    // 频道按钮
    btnChannel1 = findViewById(R.id.btnChannel1);
    btnChannel2 = findViewById(R.id.btnChannel2);
    btnChannel3 = findViewById(R.id.btnChannel3);
    btnChannel4 = findViewById(R.id.btnChannel4);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
