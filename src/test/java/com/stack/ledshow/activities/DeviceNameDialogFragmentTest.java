/*
 * Covers the rename dialog opened from a device row's edit button. openEdit must run first: it
 * launches the app, advertises one controller so a row exists, taps that row's edit icon and
 * returns the dialog held by the fragment tagged "DeviceNameDialogFragment". A confirmed name is
 * written to the "demo" preferences under the device address and shown in the row, and it survives
 * a restart. A blank name raises a toast and keeps the dialog open until its back button removes
 * the fragment.
 */
package com.stack.ledshow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.R;
import com.stack.ledshow.device.LedController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DeviceNameDialogFragmentTest extends AppTestBase {

    /**
     * Row label for the controller advertised in openEdit; it is both the dialog's starting text
     * and the row text before any rename.
     */
    private static final String LABEL = "HyLed-Strip-EEFF";

    private TextView row() {
        RecyclerView list = main.findViewById(R.id.devRecyclerView);
        // Only the first child is read, since each test advertises a single controller.
        return list.getChildAt(0).findViewById(R.id.tvContent);
    }

    private Dialog openEdit() {
        launch();
        new LedController("HyLed-Strip", ADDRESS).advertise();
        // Lets the scan result reach the list before the row is clicked.
        idle();
        ((RecyclerView) main.findViewById(R.id.devRecyclerView)).getChildAt(0).findViewById(R.id.edit).performClick();
        idle();
        // If the dialog was never shown the tag lookup gives null and this cast-and-call fails at
        // once.
        return ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("DeviceNameDialogFragment")).getDialog();
    }

    @Test
    public void confirmedNameIsStoredAndShownNowAndAfterARestart() {
        Dialog dialog = openEdit();
        EditText input = dialog.findViewById(R.id.et_input_nickname);
        assertEquals(LABEL, input.getText().toString());

        input.setText("Desk lamp");
        dialog.findViewById(R.id.btn_confire).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("Desk lamp", RuntimeEnvironment.getApplication()
                .getSharedPreferences("demo", Context.MODE_PRIVATE).getString(ADDRESS, ""));
        assertEquals("Desk lamp", row().getText().toString());

        close(main);
        main = start(MainActivity.class); // the app again, its permissions already granted
        // The new screen's row comes from a fresh advertisement, so the nickname it shows can only
        // come from storage.
        new LedController("HyLed-Strip", ADDRESS).advertise();
        idle();
        assertEquals("Desk lamp", row().getText().toString());
    }

    @Test
    public void emptyNameToastsAndKeepsTheDialogWhichBackCloses() {
        Dialog dialog = openEdit();
        ((EditText) dialog.findViewById(R.id.et_input_nickname)).setText("  ");
        dialog.findViewById(R.id.btn_confire).performClick();
        idle();

        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A rejected name leaves the advertised label in place.
        assertEquals(LABEL, row().getText().toString());

        dialog.findViewById(R.id.tv_back).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Back removes the fragment as well as hiding the dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DeviceNameDialogFragment"));
    }
}
