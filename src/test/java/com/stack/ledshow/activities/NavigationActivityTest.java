/*
 * Checks that NavigationActivity is declared to the package manager and that, once started, it
 * shows its nav bar with the left button.
 */
package com.stack.ledshow.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NavigationActivityTest extends AppTestBase {

    @Test
    public void navigationIsRegisteredAndOpensWithItsTitleBar() throws PackageManager.NameNotFoundException {
        // getActivityInfo throws NameNotFoundException for an activity that is not registered, and
        // the throws clause turns that into a test failure.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), NavigationActivity.class), 0));

        NavigationActivity navigation = start(NavigationActivity.class);

        BedgearNavBarView bar = navigation.findViewById(R.id.navBarView);
        assertTrue(bar.isShown());
        assertTrue(bar.btnLeft.isShown());
    }
}
