/*
 * Shows the user guide as a paged image banner. The three guide drawables go to the banner with a
 * GlideImageLoader, and the shared nav bar gets the guide title, a hidden channel area and a click
 * handler that finishes the activity on btnBack.
 */
package com.stack.ledshow.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.stack.ledshow.R;
import com.stack.ledshow.databinding.ActivityUserGuideBinding;
import com.stack.ledshow.util.GlideImageLoader;

import java.util.Arrays;
import java.util.List;

/**
 * 使用说明界面: a banner of the guide images.
 */
public class UserGuideActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The banner shows pages in this list's order. Arrays.asList gives a fixed-size list, so a new
     * guide page is added here and not through add().
     */
    private final List<Integer> guideImages = Arrays.asList(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserGuideBinding binding = ActivityUserGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.navBarView.llChannel.setVisibility(View.GONE);
        binding.navBarView.textTitle.setText(getString(R.string.UserGuide));
        binding.navBarView.btnLeft.setOnClickListener(this);

        // Each setter returns the banner, so the chain ends with start once the loader and the
        // images are both in place.
        binding.banner.setImageLoader(new GlideImageLoader())
                .setImages(guideImages)
                .start();
    }

    @Override
    public void onClick(View v) {
        // Only the btnBack id ends the activity; other ids are ignored.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
