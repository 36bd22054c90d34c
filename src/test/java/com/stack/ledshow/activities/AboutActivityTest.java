/*
 * Checks the About screen reached from the settings drawer: its title, app name, version and logo,
 * and that the nav bar's left button finishes it.
 */
package com.stack.ledshow.activities;

import static com.stack.ledshow.activities.TimerListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

import org.junit.Test;

public class AboutActivityTest extends AppTestBase {

    @Test
    public void aboutShowsNameVersionAndLogoAndGoesBack() {
        launch();
        // The row is found by its visible label, so renaming the drawer entry breaks this lookup.
        tapRow(main.findViewById(R.id.settingRecyclerView), "About");
        AboutActivity about = next(main);

        BedgearNavBarView bar = about.findViewById(R.id.navBarView);
        assertEquals("About", bar.textTitle.getText().toString());
        assertEquals("LED Show", ((TextView) about.findViewById(R.id.textAppName)).getText().toString());
        // The version text is compared literally and must match the string the screen shows.
        assertEquals("v1.1.4", ((TextView) about.findViewById(R.id.textAppVer)).getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.imgAbout)).getDrawable());

        bar.btnLeft.performClick();
        // Finishing, not a new activity, shows the left button acts as back.
        assertTrue(about.isFinishing());
    }
}
