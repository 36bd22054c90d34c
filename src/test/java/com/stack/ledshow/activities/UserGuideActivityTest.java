/*
 * Opens the User Guide from the settings list and checks the title bar text and a banner that
 * holds three image children, the first of them visible.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.TimerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;
import com.youth.banner.Banner;

import org.junit.Test;

public class UserGuideActivityTest extends AppTestBase {

    @Test
    public void guideShowsItsThreeImagesThroughGlide() throws InterruptedException {
        launch();
        tapRow(main.findViewById(R.id.settingRecyclerView), "User Guide");
        UserGuideActivity guide = next(main);

        assertEquals("User Guide", ((BedgearNavBarView) guide.findViewById(R.id.navBarView)).textTitle.getText().toString());
        Banner banner = guide.findViewById(R.id.banner);
        assertEquals(3, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        ImageView first = (ImageView) banner.getChildAt(0);
        // The image is filled in asynchronously, so the test waits until the first child has a
        // drawable instead of checking it at once.
        await(() -> first.getDrawable() != null);
    }
}
