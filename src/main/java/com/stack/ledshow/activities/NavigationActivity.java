/*
 * Displays the navigation layout; its onClick handler closes the screen for the btnRgb view and
 * ignores every other view, and onCreate itself attaches no listener.
 */
package com.stack.ledshow.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

public class NavigationActivity extends Activity implements View.OnClickListener {

    public BedgearNavBarView navBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRgb:
                finish();
                break;
        }
    }
}
