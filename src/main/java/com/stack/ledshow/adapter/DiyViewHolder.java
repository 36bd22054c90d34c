package com.stack.ledshow.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stack.ledshow.R;
import com.stack.ledshow.widgets.DiyColorView;

/**
 * Looks up the three row views once for each inflated row. The lookups fail if the layout's ids hold
 * other view types.
 */
public class DiyViewHolder extends BaseViewHolder {

    public FrameLayout diyView;
    public DiyColorView diyColorView;
    public TextView diyNumber;

    public DiyViewHolder(View view) {
        super(view);
        diyView = view.findViewById(R.id.diyView);
        diyColorView = view.findViewById(R.id.diyColorView);
        diyNumber = view.findViewById(R.id.diyNumber);
    }
}
