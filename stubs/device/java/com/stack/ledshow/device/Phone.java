/*
 * The phone around the app under Robolectric, its host here, for the start command and the tests:
 * Bluetooth LE present and switched on, BluetoothLeService created and bound for real as Android
 * would, and the user's answer to the app's runtime permission request.
 */
package com.stack.ledshow.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.stack.ledshow.services.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public final class Phone {
    private Phone() {
    }

    /** Bluetooth LE on, and BluetoothLeService ready to be bound. */
    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(LedController.adapter()).setEnabled(true);
        Intent intent = new Intent(app, BluetoothLeService.class);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(intent));
    }

    /** The user taps Allow on the activity's last permission request. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
