/*
 * Lets the user pick one of six colour orders for the current mode and choose which output
 * channels the setting applies to. Channel selection is kept as bits 7 to 4 of the shared
 * MyApplication.curChannel byte: onCreate reads those bits into the four buttons, and onClick
 * writes button changes back. Each picker value change sends the matching byte row from modeData,
 * together with curChannel and curMode, through BedgearDataClient. The two static reflection
 * helpers restyle NumberPicker internals and are not called by the rest of this class.
 */
package com.stack.ledshow.activities;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.util.BedgearDataClient;
import com.stack.ledshow.widgets.BedgearNavBarView;
import com.stack.ledshow.widgets.QNumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 彩虹设置界面
 */
public class RainbowActivity extends AppCompatActivity implements View.OnClickListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    QNumberPicker modePicker;
    Button btnChannel1, btnChannel2, btnChannel3, btnChannel4;
    /**
     * 颜色
     */
    String[] modeDataStr = {"RGBW", "RGWB", "RWBG", "RWGB", "RBGW", "RBWG"};
    /**
     * Rows are matched to modeDataStr by index, so both lists must keep the same length and order;
     * the picker value is used directly as the row index when data is sent.
     */
    ArrayList<byte[]> modeData = new ArrayList<>(Arrays.asList(
            new byte[]{0x01, 0x02, 0x03, 0x04},//RGBW
            new byte[]{0x01, 0x02, 0x04, 0x03},//RGWB
            new byte[]{0x01, 0x04, 0x03, 0x02},//RWBG
            new byte[]{0x01, 0x04, 0x02, 0x03},//RWGB
            new byte[]{0x01, 0x03, 0x02, 0x04},//RBGW
            new byte[]{0x01, 0x03, 0x04, 0x02}//RBWG
    ));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow);
        BedgearNavBarView navBarView = findViewById(R.id.navBarView);
        // Shown here first, then hidden again by the channelMode switch below when channelMode is
        // 0.
        navBarView.llChannel.setVisibility(View.VISIBLE);
        navBarView.textTitle.setText(getString(R.string.RainbowColorSetting));
        navBarView.btnLeft.setOnClickListener(this);

        modePicker = findViewById(R.id.modePicker);
        modePicker.setMinValue(0);
        // With six names the maximum is 5, so values 0 to 5 map one to one onto modeDataStr and
        // modeData; the Math.max keeps the maximum at least 1 for a list of fewer than two names.
        modePicker.setMaxValue(Math.max(modeDataStr.length - 1, 1));
        modePicker.setDisplayedValues(modeDataStr);
        modePicker.setValue(0);
        modePicker.setOnValueChangedListener(this);
        modePicker.setOnScrollListener(this);

        btnChannel1 = findViewById(R.id.btnChannel1);
        btnChannel2 = findViewById(R.id.btnChannel2);
        btnChannel3 = findViewById(R.id.btnChannel3);
        btnChannel4 = findViewById(R.id.btnChannel4);
        // The tags 1 to 4 are read back in onClick and passed to MainActivity to get each
        // channel's bit mask.
        btnChannel1.setTag(1);
        btnChannel2.setTag(2);
        btnChannel3.setTag(3);
        btnChannel4.setTag(4);
        btnChannel1.setOnClickListener(this);
        btnChannel2.setOnClickListener(this);
        btnChannel3.setOnClickListener(this);
        btnChannel4.setOnClickListener(this);
        // Mode 0 hides every channel control, mode 1 shows two buttons and mode 2 shows all four;
        // any other value leaves the visibility set by the layout.
        switch (MyApplication.channelMode) {
            case 0:
                navBarView.llChannel.setVisibility(View.GONE);
                btnChannel1.setVisibility(View.GONE);
                btnChannel2.setVisibility(View.GONE);
                btnChannel3.setVisibility(View.GONE);
                btnChannel4.setVisibility(View.GONE);
                break;
            case 1:
                btnChannel1.setVisibility(View.VISIBLE);
                btnChannel2.setVisibility(View.VISIBLE);
                btnChannel3.setVisibility(View.GONE);
                btnChannel4.setVisibility(View.GONE);
                navBarView.llChannel.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnChannel1.setVisibility(View.VISIBLE);
                btnChannel2.setVisibility(View.VISIBLE);
                btnChannel3.setVisibility(View.VISIBLE);
                btnChannel4.setVisibility(View.VISIBLE);
                navBarView.llChannel.setVisibility(View.VISIBLE);
                break;
        }
        // curChannel is a byte, so masking with 0xFF stops sign extension before shifting. For
        // example, curChannel (byte) 0xA0 gives 160, binary 1010 0000: bit 7 is set, so button 1
        // is selected, bit 6 is clear, bit 5 selects button 3, and bit 4 is clear.
        if (((MyApplication.curChannel & 0xFF) >> 7) != 0x01) {
            btnChannel1.setSelected(false);
        } else {
            btnChannel1.setSelected(true);
        }

        // Each later check shifts one bit lower and masks with 0x01 to isolate it.
        if (((MyApplication.curChannel & 0xFF) >> 6 & 0x01) != 0x01) {
            btnChannel2.setSelected(false);
        } else {
            btnChannel2.setSelected(true);
        }

        if (((MyApplication.curChannel & 0xFF) >> 5 & 0x01) != 0x01) {
            btnChannel3.setSelected(false);
        } else {
            btnChannel3.setSelected(true);
        }

        if (((MyApplication.curChannel & 0xFF) >> 4 & 0x01) != 0x01) {
            btnChannel4.setSelected(false);
        } else {
            btnChannel4.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The back case finishes the screen; the four channel buttons share one path that updates
        // the shared channel byte.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnChannel1:
            case R.id.btnChannel2:
            case R.id.btnChannel3:
            case R.id.btnChannel4:
                // The state is flipped first, so the test below reads the new state.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    // Selecting ORs in the mask for this button's tag; the cast keeps curChannel a
                    // byte.
                    MyApplication.curChannel = (byte) (MyApplication.curChannel | MainActivity.getSelectedValue((int) v.getTag()));
                } else {
                    // Deselecting ANDs with the mask MainActivity gives for an unselected channel.
                    MyApplication.curChannel = (byte) (MyApplication.curChannel & MainActivity.getUnselectedValue((int) v.getTag()));
                }
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Sent on every value change, so scrolling across several rows sends one command per row
        // passed, using whatever channel bits are selected at that moment.
        BedgearDataClient.setModeSetting(MyApplication.curChannel, MyApplication.curMode, modeData.get(newVal));
    }

    /**
     * Scroll state is ignored; the device is updated only from onValueChange.
     */
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {

    }

    /**
     * 反射 设置 NumberPicker 选中行 的字体颜色
     */
    public static boolean setNumberPickerTextColor(NumberPicker np, int numberPickerTextColor) {
        boolean result = false;
        // Only EditText children are changed; the method returns true if at least one of them was
        // recoloured.
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = np.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    // The wheel paint is a private field reached through reflection; if the lookup
                    // or access fails, the error is printed and result stays false for that child.
                    Field selectorWheelPaintField = np.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(np)).setColor(numberPickerTextColor);
                    // 只针对正在编辑的行
                    ((EditText) child).setTextColor(numberPickerTextColor);
                    // Redraw so the new paint colour appears on the wheel rows.
                    np.invalidate();
                    result = true;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void setNumberPickerDividerColor(NumberPicker numberPicker, int dividerColor) {
        // Scans the fields NumberPicker declares for the divider by name, sets the given value on
        // the first match, then stops; if no field matches, nothing changes.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(numberPicker, dividerColor);
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
