/*
 * Shows the about screen with the app name and the version string. The shared nav bar is titled
 * About with its channel area hidden, and a click on the view with id btnBack finishes the
 * activity.
 */
package com.stack.ledshow.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.stack.ledshow.BuildConfig;
import com.stack.ledshow.R;
import com.stack.ledshow.databinding.ActivityAboutBinding;

/**
 * 关于界面: app name and version.
 */
public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The channel area of the shared nav bar has no use on this screen, so it is taken out of
        // the layout.
        binding.navBarView.llChannel.setVisibility(View.GONE);
        binding.navBarView.textTitle.setText(getString(R.string.About));
        binding.navBarView.btnLeft.setOnClickListener(this);

        binding.textAppName.setText(getString(R.string.app_name));
        // VERSION_NAME already starts with "v", e.g. "v1.1.4".
        binding.textAppVer.setText(BuildConfig.VERSION_NAME);
    }

    @Override
    public void onClick(View v) {
        // Only the btnBack id ends the activity; a click from a view with any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
