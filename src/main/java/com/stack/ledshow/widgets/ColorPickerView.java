/*
 * Shows a colour wheel: a rainbow ring around a centre disc that displays the picked colour.
 * onMeasure allocates an offscreen bitmap of the view's size, onDraw paints the ring both on
 * screen and into that bitmap and recomputes the radii, and onTouchEvent uses those radii to tell
 * ring touches from disc taps. A ring touch samples the bitmap pixel under the finger, so picking
 * depends on a prior draw having filled the bitmap. Listeners get OnColorSelect while picking on
 * the ring and OnColorSelectClick when the disc is tapped.
 */
package com.stack.ledshow.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.stack.ledshow.R;

public class ColorPickerView extends View {
  private int curRGBColor;
  private Paint innerBackPaint;
  private Paint innerPaint;
  private Paint innerLinePaint;
  private Paint outPaint;
  private Paint outLinePaint;

  private int innerLineColor;
  private int outLineColor;
  private int outLinePressColor;

  private float pointX = 0;
  private float pointY = 0;
  private int selfWidth;
  private int maxRadius = 0;
  private int minRadius = 0;
  private int clickRadius = 0;
  /**
   * Red sits at both ends so the sweep closes without a seam; with null positions the seven
   * colours are spaced evenly around the circle.
   */
  private final int[] arrColorCircle =
      new int[] {
        0xFFFF0000,
        0xFFFF00FF,
        0xFF0000FF,
        0xFF00FFFF,
        0xFF00FF00,
        0xFFFFFF00,
        0xFFFF0000
      };
  /**
   * True while the centre disc should show curRGBColor; a disc tap clears it.
   */
  private boolean isSelectColor = false;
  private boolean isPress = false;
  private Bitmap mBitmap;
  private Canvas mCanvas;
  private ColorSelectListener colorSelectListener;

  public interface ColorSelectListener {
    void OnColorSelect(int rgbColor);

    void OnColorSelectClick(int rgbColor);
  }

  public ColorPickerView(Context context) {
    super(context);
    initCavans(context);
  }

  public ColorPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initCavans(context);
  }

  public void setColorSelectListener(ColorSelectListener colorSelect) {
    colorSelectListener = colorSelect;
  }

  private void initCavans(Context context) {
    int innerBackColor = ContextCompat.getColor(context, R.color.metalBlack);
    curRGBColor = ContextCompat.getColor(context, R.color.transparent);
    innerLineColor = ContextCompat.getColor(context, R.color.green00FF00);
    outLineColor = ContextCompat.getColor(context, R.color.color_03A9F4);
    outLinePressColor = ContextCompat.getColor(context, R.color.green00FF00);

    innerBackPaint = new Paint();
    innerBackPaint.setColor(innerBackColor);
    innerBackPaint.setStyle(Paint.Style.FILL);
    innerBackPaint.setStrokeWidth(0);
    innerBackPaint.setAntiAlias(true);

    innerPaint = new Paint();
    innerPaint.setStyle(Paint.Style.FILL);
    innerPaint.setStrokeWidth(0);
    innerPaint.setAntiAlias(true);

    innerLinePaint = new Paint();
    innerLinePaint.setColor(innerLineColor);
    innerLinePaint.setStyle(Paint.Style.STROKE);
    innerLinePaint.setAntiAlias(true);

    outPaint = new Paint();
    outPaint.setStyle(Paint.Style.FILL);
    outPaint.setAntiAlias(true);

    outLinePaint = new Paint();
    outLinePaint.setColor(outLineColor);
    outLinePaint.setStyle(Paint.Style.STROKE);
    outLinePaint.setAntiAlias(true);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    selfWidth = getMeasuredWidth();
    int measuredHeight = getMeasuredHeight();
    // Reallocated on every measure pass to the measured size; getPointColor reads from it.
    mBitmap = Bitmap.createBitmap(selfWidth, measuredHeight, Bitmap.Config.ARGB_8888);
    mCanvas = new Canvas(mBitmap);
  }

  /**
   * Shows the given colour in the centre disc without notifying the listener.
   */
  public void changeColor(int color) {
    isSelectColor = true;
    curRGBColor = color;
    this.invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // All geometry comes from the width alone, centred at (width/2, width/2). For width 900:
    // tempPadding 10, clickRadius 180, outLineR 430, outColorR 425, innerLineR 265 and minRadius
    // 260, so the ring band spans radii 260 to 425.
    int centerX = selfWidth / 2;
    int centerY = centerX;
    int colorRadius = centerX;
    int tempPadding = colorRadius / 45;
    clickRadius = tempPadding * 18;
    int colorBackPadding = tempPadding * 15;
    int innerPadding = tempPadding * 4;

    if (isPress) {
      outLinePaint.setColor(outLinePressColor);
    } else {
      outLinePaint.setColor(outLineColor);
    }
    // 外环画背景线
    outLinePaint.setStrokeWidth(tempPadding);
    int outLineR = centerX - 20;
    canvas.drawCircle(centerX, centerY, outLineR, outLinePaint);

    // 外环画颜色
    int outColorR = outLineR - tempPadding / 2;
    // Touches count as the ring only where its gradient is drawn into the bitmap.
    maxRadius = outColorR;

    SweepGradient shader = new SweepGradient(centerX, centerY, arrColorCircle, null);
    outPaint.setShader(shader);
    canvas.drawCircle(centerX, centerY, outColorR, outPaint);
    // Only the gradient ring is drawn into the offscreen bitmap, so sampled colours never include
    // the outlines or the centre disc.
    mCanvas.drawCircle(centerX, centerY, outColorR, outPaint);

    // 内环画背景线
    int innerLineR = outColorR - tempPadding - colorBackPadding;
    canvas.drawCircle(centerX, centerY, innerLineR, outLinePaint);

    minRadius = innerLineR - tempPadding / 2;
    canvas.drawCircle(centerX, centerY, minRadius, innerBackPaint);

    if (isSelectColor) {
      // 内环画颜色
      innerLinePaint.setColor(innerLineColor);
      innerLinePaint.setStrokeWidth(tempPadding);
      canvas.drawCircle(centerX, centerY, clickRadius + innerPadding, innerLinePaint);

      int backColorA = Color.alpha(curRGBColor);
      int backColorR = Color.red(curRGBColor);
      int backColorG = Color.green(curRGBColor);
      int backColorB = Color.blue(curRGBColor);

      // The alpha of curRGBColor is copied too, so a translucent colour passed to changeColor is
      // drawn translucent.
      innerPaint.setARGB(backColorA, backColorR, backColorG, backColorB);
      canvas.drawCircle(centerX, centerY, clickRadius, innerPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);
    // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here.
    if (isEnabled() == false) {
      return false;
    }

    int colorStatus = -1;
    int centerX = selfWidth / 2;
    int centerY = centerX;

    float xPoint = event.getX() - centerX;
    float yPoint = event.getY() - centerY;
    double distance = Math.sqrt((xPoint * xPoint) + (yPoint * yPoint));

    // colorStatus becomes 0 for the centre disc, 1 for the ring band and stays -1 elsewhere; at
    // width 900 the disc ends at 180 and the band starts at 260.
    if (distance <= clickRadius) {
      colorStatus = 0;
    }
    if (distance >= minRadius && distance <= maxRadius) {
      colorStatus = 1;
    }

    pointX = event.getX();
    pointY = event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A disc tap reports curRGBColor only if a colour is currently shown, then hides the disc
        // until the next pick.
        if (colorStatus == 0) {
          if (colorSelectListener != null && isSelectColor) {
            colorSelectListener.OnColorSelectClick(curRGBColor);
          }
          isSelectColor = false;
          this.invalidate();
        }

        if (colorStatus == 1) {
          // Pressing the ring switches the outline to the press colour until ACTION_UP or
          // ACTION_CANCEL.
          isPress = true;
          // The colour is read from the offscreen bitmap at the touch point rather than computed
          // from the angle.
          curRGBColor = getPointColor();
          isSelectColor = true;
          if (colorSelectListener != null) {
            colorSelectListener.OnColorSelect(curRGBColor);
          }
          this.invalidate();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Dragging keeps updating and reporting the colour while the finger stays inside the ring
        // band; moves elsewhere change nothing.
        if (colorStatus == 1) {
          curRGBColor = getPointColor();
          isSelectColor = true;
          if (colorSelectListener != null) {
            colorSelectListener.OnColorSelect(curRGBColor);
          }
          this.invalidate();
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isPress = false;
        this.invalidate();
        break;
    }

    // Returning true claims the gesture so MOVE and UP events keep arriving.
    return true;
  }

  private int getPointColor() {
    return mBitmap.getPixel((int) pointX, (int) pointY);
  }
}
