/*
 * Edits one timer slot. It reads a three-byte entry of a bit byte, an hour and a minute from the
 * launching intent, and shows it in a 24-hour time picker, an on/off button pair and seven day
 * circles. onCreate wires the views and then calls initData, which decodes the bit byte and
 * replays toggleRepeat on every circle so that the repeat field and the summary text match the
 * stored bits. Saving packs the days and the on/off choice into one byte in checkAndSave, and
 * removing zeroes the slot. Both paths store the slot in MyApplication.curTimeArray, persist the
 * whole list through BedgearUtils.spWriteBytes and pass it to BedgearDataClient.sendTimer before
 * finishing.
 */
package com.stack.ledshow.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.util.AbstractOnSingleClickListener;
import com.stack.ledshow.util.BedgearDataClient;
import com.stack.ledshow.util.BedgearUtils;
import com.stack.ledshow.widgets.BedgearNavBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimingEditActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Index into MyApplication.curTimeArray of the slot being edited, read from the "timeIndex"
     * extra with 0 as default.
     */
    public int timeIndex=0;
    /**
     * One character per day circle, '1' meaning selected; index 0 is Sunday through 6 Saturday,
     * the same order as days. checkAndSave rotates it and appends the on/off flag, leaving eight
     * characters.
     */
    private StringBuilder repeat = new StringBuilder("0000000");
    /**
     * Current on/off choice, set by the two action buttons and by initData, and packed into the
     * last position by checkAndSave.
     */
    private boolean turnOn = true;
    private Button btnAddScheduleActionOn;
    private Button btnAddScheduleActionOff;
    private String[] days;
    private TextView tvAddScheduleRepeat;
    private TimePicker tpAddTimer;

    private Button btnRemove;

    /**
     * Tag value marking a day circle as unselected; toggleRepeat treats any other tag as selected.
     */
    private static final String VALUE_ZERO = "0";
    private TextView tvAddScheduleRepeat1,tvAddScheduleRepeat2,tvAddScheduleRepeat3,tvAddScheduleRepeat4,
            tvAddScheduleRepeat5,tvAddScheduleRepeat6, tvAddScheduleRepeat7;
    /**
     * Entry under edit as {bit byte, hour, minute}; onCreate replaces the default with the
     * "repeatData" extra before initData reads it. Being static and public, the value is shared by
     * every instance.
     */
    public static byte[] repeatData = {(byte) 0xCC, 0x00, 0x00};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing);
        Intent intent = this.getIntent();
        timeIndex = intent.getIntExtra("timeIndex", 0);
        repeatData=intent.getByteArrayExtra("repeatData");
        BedgearNavBarView navBarView = findViewById(R.id.navBarView);
        navBarView.textTitle.setText(getString(R.string.TimeSetting));
        navBarView.btnLeft.setOnClickListener(this);
        navBarView.btnRight.setVisibility(View.VISIBLE);
        navBarView.btnRight.setText(R.string.Save);
        navBarView.btnRight.setOnClickListener(this);
        // Labels in the same order as the repeat indices and the circles tvAddScheduleRepeat1 to
        // 7, so index i of repeat maps to days[i].
        days=new String[]{
                getString(R.string.SUN),
                getString(R.string.MON),
                getString(R.string.TUE),
                getString(R.string.WED),
                getString(R.string.THU),
                getString(R.string.FRI),
                getString(R.string.SAT)
        };
        tvAddScheduleRepeat=findViewById(R.id.tvAddScheduleRepeat);
        tvAddScheduleRepeat1=findViewById(R.id.tvAddScheduleRepeat1);
        tvAddScheduleRepeat2=findViewById(R.id.tvAddScheduleRepeat2);
        tvAddScheduleRepeat3=findViewById(R.id.tvAddScheduleRepeat3);
        tvAddScheduleRepeat4=findViewById(R.id.tvAddScheduleRepeat4);
        tvAddScheduleRepeat5=findViewById(R.id.tvAddScheduleRepeat5);
        tvAddScheduleRepeat6=findViewById(R.id.tvAddScheduleRepeat6);
        tvAddScheduleRepeat7=findViewById(R.id.tvAddScheduleRepeat7);

        btnAddScheduleActionOn=findViewById(R.id.btnAddScheduleActionOn);
        btnAddScheduleActionOff=findViewById(R.id.btnAddScheduleActionOff);
        tpAddTimer=findViewById(R.id.tpAddTimer);

        // Each action button records the choice, then highlights itself and dims the other button.
        btnAddScheduleActionOn.setOnClickListener(new AbstractOnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                turnOn=true;
                togglePowerButtons(btnAddScheduleActionOn,btnAddScheduleActionOff);
            }
        });
        btnAddScheduleActionOff.setOnClickListener(new AbstractOnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                turnOn=false;
                togglePowerButtons(btnAddScheduleActionOff,btnAddScheduleActionOn);
            }
        });
        btnRemove=findViewById(R.id.btnRemove);
        btnRemove.setOnClickListener(this);
        // initData has to run last because it uses the picker, the buttons and the day circles
        // looked up above.
        initData();
    }

    void initData(){
        // Bytes 1 and 2 hold hour and minute; a byte widens to int, so values 0 to 23 and 0 to 59
        // reach the picker unchanged.
        tpAddTimer.setHour(repeatData[1]);
        tpAddTimer.setMinute(repeatData[2]);
        tpAddTimer.setIs24HourView(true);
        // Masking with 0xFF drops sign extension, and adding 0x100 forces nine binary digits, so
        // substring(1) always yields exactly eight with leading zeros. Example: 0x05 becomes
        // 0x105, "100000101", then "00000101".
        String bit8 = Integer.toBinaryString((repeatData[0]&0xFF) + 0x100).substring(1);
        // The last character is the lowest bit of the byte; in the example above it is '1', so the
        // timer starts as on.
        turnOn= bit8.charAt(7) == '1';
        if(turnOn){
            togglePowerButtons(btnAddScheduleActionOn,btnAddScheduleActionOff);
        }else{
            togglePowerButtons(btnAddScheduleActionOff,btnAddScheduleActionOn);
        }

        // Tags are set inverted so that toggleRepeat flips them into the stored state
        tvAddScheduleRepeat1.setTag(BedgearUtils.getBit(repeatData[0],6) == 1 ? VALUE_ZERO : "1");
        tvAddScheduleRepeat2.setTag(BedgearUtils.getBit(repeatData[0],0) == 1 ? VALUE_ZERO : "1");
        tvAddScheduleRepeat3.setTag(BedgearUtils.getBit(repeatData[0],1) == 1 ? VALUE_ZERO : "1");
        tvAddScheduleRepeat4.setTag(BedgearUtils.getBit(repeatData[0],2) == 1 ? VALUE_ZERO : "1");
        tvAddScheduleRepeat5.setTag(BedgearUtils.getBit(repeatData[0],3) == 1 ? VALUE_ZERO : "1");
        tvAddScheduleRepeat6.setTag(BedgearUtils.getBit(repeatData[0],4) == 1 ? VALUE_ZERO : "1");
        tvAddScheduleRepeat7.setTag(BedgearUtils.getBit(repeatData[0],5) == 1 ? VALUE_ZERO : "1");
        // Each call flips the inverted tag back, paints the circle, sets the matching repeat
        // character and refreshes the summary, so after all seven calls repeat equals the stored
        // day bits.
        toggleRepeat(tvAddScheduleRepeat1);
        toggleRepeat(tvAddScheduleRepeat2);
        toggleRepeat(tvAddScheduleRepeat3);
        toggleRepeat(tvAddScheduleRepeat4);
        toggleRepeat(tvAddScheduleRepeat5);
        toggleRepeat(tvAddScheduleRepeat6);
        toggleRepeat(tvAddScheduleRepeat7);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Back leaves without touching curTimeArray or storage.
                finish();
                break;
            case R.id.btnRemove:
                // Removal writes an all-zero entry instead of shrinking the list, so every other
                // slot keeps its index.
                MyApplication.curTimeArray.set(timeIndex, new byte[]{0, 0, 0});
                // The whole list is persisted under "curTimeArrayKey" and then sent with the
                // current channel, just as a save does.
                BedgearUtils.spWriteBytes(MyApplication.curTimeArray,"curTimeArrayKey");
                BedgearDataClient.sendTimer(MyApplication.curChannel,MyApplication.curTimeArray);
                finish();
                break;
            case R.id.btnRight:
                // checkAndSave builds the entry and finishes the activity itself.
                checkAndSave();
                break;
            default:
                break;
        }
    }
    /**
     * btnOn gets the filled orange background and white text, btnOff the outlined white background
     * and gray text. The drawables are resolved by name through getIdentifier and loaded by Glide
     * into custom targets, so the backgrounds arrive asynchronously while the text colors change
     * at once.
     */
    private void togglePowerButtons(Button btnOn, Button btnOff) {
        int onBackgroundId = getApplicationContext().getResources().getIdentifier("box_orange_filled_cornered", "drawable", getPackageName());
        Target<Drawable> onTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The background is applied only when Glide delivers the drawable.
                btnOn.setBackground(resource);
            }

            // Nothing is reset on clearing, so the button keeps its last background.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        Glide.with(this).load(onBackgroundId).into(onTarget);


        btnOn.setTextColor(ContextCompat.getColor(this, R.color.white));
        int offBackgroundId = getApplicationContext().getResources().getIdentifier("box_white_filled_outlined_cornered", "drawable", getPackageName());
        Target<Drawable> offTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                btnOff.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        Glide.with(this).load(offBackgroundId).into(offTarget);
        btnOff.setTextColor(ContextCompat.getColor(this, R.color.colorGray));
    }
    /**
     * Flips whichever circle view is: a tag equal to VALUE_ZERO becomes "1" with the pressed
     * drawable and white text, any other tag goes back to VALUE_ZERO with the plain circle and
     * gray text, and the matching repeat index follows. The circle's tag must already be set, as
     * initData does. A view with another id changes nothing but still refreshes the summary.
     */
    public void toggleRepeat(View view){
        if(view.getId() == R.id.tvAddScheduleRepeat1){
            if(tvAddScheduleRepeat1.getTag().equals(VALUE_ZERO)){
                tvAddScheduleRepeat1.setTag("1");
                tvAddScheduleRepeat1.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle_pressed));
                tvAddScheduleRepeat1.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                repeat.setCharAt(0,'1');
            }else{
                tvAddScheduleRepeat1.setTag(VALUE_ZERO);
                tvAddScheduleRepeat1.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle));
                tvAddScheduleRepeat1.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorGray));
                repeat.setCharAt(0,'0');
            }
        }else if(view.getId() == R.id.tvAddScheduleRepeat2){
            if(tvAddScheduleRepeat2.getTag().equals(VALUE_ZERO)){
                tvAddScheduleRepeat2.setTag("1");
                tvAddScheduleRepeat2.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle_pressed));
                tvAddScheduleRepeat2.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                repeat.setCharAt(1,'1');
            }else{
                tvAddScheduleRepeat2.setTag(VALUE_ZERO);
                tvAddScheduleRepeat2.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle));
                tvAddScheduleRepeat2.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorGray));
                repeat.setCharAt(1,'0');
            }
        }else if(view.getId() == R.id.tvAddScheduleRepeat3){
            if(tvAddScheduleRepeat3.getTag().equals(VALUE_ZERO)){
                tvAddScheduleRepeat3.setTag("1");
                tvAddScheduleRepeat3.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle_pressed));
                tvAddScheduleRepeat3.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                repeat.setCharAt(2,'1');
            }else{
                tvAddScheduleRepeat3.setTag(VALUE_ZERO);
                tvAddScheduleRepeat3.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle));
                tvAddScheduleRepeat3.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorGray));
                repeat.setCharAt(2,'0');
            }
        }else if(view.getId() == R.id.tvAddScheduleRepeat4){
            if(tvAddScheduleRepeat4.getTag().equals(VALUE_ZERO)){
                tvAddScheduleRepeat4.setTag("1");
                tvAddScheduleRepeat4.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle_pressed));
                tvAddScheduleRepeat4.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                repeat.setCharAt(3,'1');
            }else{
                tvAddScheduleRepeat4.setTag(VALUE_ZERO);
                tvAddScheduleRepeat4.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle));
                tvAddScheduleRepeat4.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorGray));
                repeat.setCharAt(3,'0');
            }
        }else if(view.getId() == R.id.tvAddScheduleRepeat5){
            if(tvAddScheduleRepeat5.getTag().equals(VALUE_ZERO)){
                tvAddScheduleRepeat5.setTag("1");
                tvAddScheduleRepeat5.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle_pressed));
                tvAddScheduleRepeat5.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                repeat.setCharAt(4,'1');
            }else{
                tvAddScheduleRepeat5.setTag(VALUE_ZERO);
                tvAddScheduleRepeat5.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle));
                tvAddScheduleRepeat5.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorGray));
                repeat.setCharAt(4,'0');
            }
        }else if(view.getId() == R.id.tvAddScheduleRepeat6){
            if(tvAddScheduleRepeat6.getTag().equals(VALUE_ZERO)){
                tvAddScheduleRepeat6.setTag("1");
                tvAddScheduleRepeat6.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle_pressed));
                tvAddScheduleRepeat6.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                repeat.setCharAt(5,'1');
            }else{
                tvAddScheduleRepeat6.setTag(VALUE_ZERO);
                tvAddScheduleRepeat6.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle));
                tvAddScheduleRepeat6.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorGray));
                repeat.setCharAt(5,'0');
            }
        }else if(view.getId() == R.id.tvAddScheduleRepeat7){
            if(tvAddScheduleRepeat7.getTag().equals(VALUE_ZERO)){
                tvAddScheduleRepeat7.setTag("1");
                tvAddScheduleRepeat7.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle_pressed));
                tvAddScheduleRepeat7.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                repeat.setCharAt(6,'1');
            }else{
                tvAddScheduleRepeat7.setTag(VALUE_ZERO);
                tvAddScheduleRepeat7.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.device_scheduling_mode_circle));
                tvAddScheduleRepeat7.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorGray));
                repeat.setCharAt(6,'0');
            }
        }

        // Collects the names of the selected days in repeat order, Sunday first.
        List<String> list=new ArrayList<String>();
        for(int i=0;i<repeat.toString().length();i++){
            if(repeat.toString().charAt(i)=='1'){
                list.add(days[i]);
            }
        }
        // list.toString gives "[SUN, MON]", and stripping brackets and commas leaves "SUN MON";
        // with no day selected the text becomes empty.
        tvAddScheduleRepeat.setText(list.toString().replace("[","").replace("]","").replace(",",""));


    }

    /**
     * Turns a local "HH:mm" time into "HH:mm" in UTC, using today's date; for example "08:30" in a
     * zone two hours ahead of UTC gives "06:30". Returns null when parsing fails.
     */
    private String getUtcTime(String timeStr) {
        try {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            TimeZone timeZone = TimeZone.getDefault();
            sdft.setTimeZone(timeZone);
            // The first eleven characters are "yyyy-MM-dd " including the trailing space, so
            // appending timeStr yields a string in the full pattern, and the zone offset used is
            // the one in force today.
            String currentDate = sdft.format(currentTime).substring(0, 11)+timeStr;
            Date date = sdft.parse(currentDate);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            TimeZone utc = TimeZone.getTimeZone("UTC");
            sdf.setTimeZone(utc);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private void checkAndSave() {
        // TimePicker returns hour 0 to 23 and minute 0 to 59, both of which fit in a byte without
        // wrapping.
        byte hours = (byte) tpAddTimer.getHour();
        byte minutes = (byte) tpAddTimer.getMinute();
        // Move Sunday to the end and append the on/off flag
        char first= repeat.charAt(0);
        // After the rotation, indices 0 to 5 are Monday to Saturday, 6 is Sunday and 7 the on/off
        // flag; for example Sunday and Wednesday selected with on turns "1001000" into "00100011".
        // The field is changed in place, so the activity finishes right after.
        repeat.deleteCharAt(0);
        repeat.append(first);
        repeat.append(turnOn?"1":"0");

        // Starting from zero, each of the eight positions is set from its character, so every bit
        // of the result comes from repeat.
        byte repeatBit = 0;
        for (int pos = 0; pos < repeat.length(); pos++) {
            int val = (repeat.charAt(pos) == '1') ? 1 : 0;
            repeatBit = BedgearUtils.setBytePosValue(repeatBit, pos, val);
        }

        // Overwrites the slot with {bit byte, hour, minute}, then persists and sends the whole
        // list the same way removal does.
        MyApplication.curTimeArray.set(timeIndex, new byte[]{repeatBit, hours, minutes});
        BedgearUtils.spWriteBytes(MyApplication.curTimeArray,"curTimeArrayKey");
        BedgearDataClient.sendTimer(MyApplication.curChannel,MyApplication.curTimeArray);
        finish();
    }
}
