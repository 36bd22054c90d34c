/*
 * Draws a horizontal strip of the colours from a list of DiyColorBean entries, either as a smooth
 * gradient or as equal-width blocks, framed by a border. Each setData call rebuilds diyColorList
 * from scratch and redraws, and changeGradient flips between the two styles. The border is green
 * when borderColor is 1 and white otherwise.
 */
package com.stack.ledshow.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.stack.ledshow.R;
import com.stack.ledshow.bean.DiyColorBean;

import java.util.ArrayList;
import java.util.List;

public class DiyColorView extends View {
  private int selfWidth;
  private int selfHeight;
  private Context context;

  private Paint linearPaint = null;
  private Paint gradientPaint = null;
  private Paint rectPaint = null;

  private int borderColor = 0;
  private boolean isGradientModel = false;
  private List<Integer> diyColorList = null;

  public DiyColorView(Context context) {
    super(context);
    this.context = context;
    initCavans();
  }

  public DiyColorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initCavans();
  }

  private void initCavans() {
    diyColorList = new ArrayList<Integer>();

    linearPaint = new Paint();
    linearPaint.setAntiAlias(true);
    linearPaint.setStyle(Paint.Style.FILL);

    gradientPaint = new Paint();
    gradientPaint.setAntiAlias(true);
    gradientPaint.setStyle(Paint.Style.FILL);

    rectPaint = new Paint();
    rectPaint.setColor(context.getColor(R.color.whiteFFFFFF));
    rectPaint.setStrokeWidth(3.0f);
    rectPaint.setAntiAlias(true);
    rectPaint.setStyle(Paint.Style.STROKE);

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    selfWidth = getMeasuredWidth();
    selfHeight = getMeasuredHeight();
  }

  public void setData(boolean isGradient, List<DiyColorBean> diyList) {
    isGradientModel = isGradient;
    // This overload resets the border to white on each call.
    borderColor = 0;
    diyColorList.clear();
    if (diyList != null && diyList.size() != 0) {
      for (DiyColorBean diyColor : diyList) {
        int diyR = diyColor.getColorR();
        int diyG = diyColor.getColorG();
        int diyB = diyColor.getColorB();
        int diyW = diyColor.getColorW();
        int realColor;
        // An entry with R, G and B all 0 but a positive W is shown as opaque white; every other
        // entry becomes an opaque RGB colour and W is dropped.
        if (diyR == 0 && diyG == 0 && diyB == 0 && diyW > 0) {
          realColor = Color.rgb(255, 255, 255);
        } else {
          realColor = Color.rgb(diyR, diyG, diyB);
        }
        diyColorList.add(realColor);
      }
    }
    this.invalidate();
  }

  public void setData(boolean isGradient, int borderMode, List<DiyColorBean> diyList) {
    // Same conversion as the two-argument overload, but the caller sets the border mode.
    borderColor = borderMode;
    isGradientModel = isGradient;
    diyColorList.clear();
    if (diyList != null && diyList.size() != 0) {
      for (DiyColorBean diyColor : diyList) {
        int diyR = diyColor.getColorR();
        int diyG = diyColor.getColorG();
        int diyB = diyColor.getColorB();
        int diyW = diyColor.getColorW();
        int realColor;
        if (diyR == 0 && diyG == 0 && diyB == 0 && diyW > 0) {
          realColor = Color.rgb(255, 255, 255);
        } else {
          realColor = Color.rgb(diyR, diyG, diyB);
        }
        diyColorList.add(realColor);
      }
    }
    this.invalidate();
  }

  /**
   * Toggling changes the picture only when there are at least two colours.
   */
  public void changeGradient() {
    isGradientModel = !isGradientModel;
    this.invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (null != diyColorList && diyColorList.size() > 0) {
      // A gradient needs at least two colours, so a single colour is drawn as one block even in
      // gradient mode.
      if (isGradientModel && diyColorList.size() >= 2) {
        int[] colorList = diyColorList.stream().mapToInt(Integer::intValue).toArray();
        // The gradient spans exactly the view width from left to right, with the colours spaced
        // evenly.
        LinearGradient lg = new LinearGradient(0, 0, selfWidth, 0, colorList, null, Shader.TileMode.MIRROR);
        gradientPaint.setShader(lg);
        canvas.drawRect(0, 0, selfWidth, selfHeight, gradientPaint);
      } else {
        // Integer division can leave a strip at the right uncovered: width 100 with 3 colours
        // gives 33-pixel blocks covering 0 to 99.
        int itemWidth = selfWidth / diyColorList.size();
        for (int i = 0; i < diyColorList.size(); i++) {
          linearPaint.setColor(diyColorList.get(i));
          canvas.drawRect(itemWidth * i, 0, (itemWidth * (i + 1)), selfHeight, linearPaint);
        }
      }
    }
    // The border is drawn last so it sits on top of the colours, and it is drawn even when the
    // list is empty.
    rectPaint.setColor((borderColor == 1) ? context.getColor(R.color.green00FF00) : context.getColor(R.color.whiteFFFFFF));
    canvas.drawRect(0, 0, selfWidth, selfHeight, rectPaint);
  }
}
