/*
 * A NumberPicker subclass with no behaviour of its own; its three constructors pass straight to
 * NumberPicker, so it can be declared in layouts or created in code.
 */
package com.stack.ledshow.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * NumberPicker used by the rainbow screen layout.
 */
public class QNumberPicker extends NumberPicker {
  public QNumberPicker(Context context) {
    super(context);
  }

  public QNumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public QNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
