/*
 * The start command (README): runs the app in its host, Robolectric, as a phone would: the real
 * manifest, MyApplication and the launcher MainActivity, with Bluetooth LE on, the permissions
 * allowed and an LED controller stand-in advertising. It prints what the device list shows and
 * writes a screenshot of the screen to target/screenshot.png.
 */
package com.stack.ledshow.device;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.R;
import com.stack.ledshow.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Phone.setUp();
        LedController controller = new LedController("HyLed-Strip", "C8:47:8C:10:EE:FF");
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = launch.get();
        Phone.allow(activity);
        shadowOf(Looper.getMainLooper()).idle();
        controller.advertise();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView devices = activity.findViewById(R.id.devRecyclerView);
        System.out.println("Device list:");
        for (int i = 0; i < devices.getChildCount(); i++) {
            System.out.println("  " + ((TextView) devices.getChildAt(i).findViewById(R.id.tvContent)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
