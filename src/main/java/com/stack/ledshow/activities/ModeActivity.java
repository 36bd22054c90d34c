/*
 * Lists lighting modes and sends the chosen mode, the channel mask and the speed to the device
 * through BedgearDataClient.switchMode. Channel buttons read and write the shared mask
 * MyApplication.curChannel, channel 1 at bit 7 down to channel 4 at bit 4, and
 * MyApplication.channelMode decides how many are shown. Tapping a row sets MyApplication.curMode
 * from its position and sends it, except the DIY row, which opens DiyActivity. Releasing the speed
 * bar resends the current mode at the new speed.
 */
package com.stack.ledshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.adapter.LEDShowAdapter;
import com.stack.ledshow.adapter.data.LEDShowPOJOItem;
import com.stack.ledshow.util.BedgearDataClient;
import com.stack.ledshow.widgets.BedgearNavBarView;

import java.util.ArrayList;
import java.util.List;

public class ModeActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    private Button btnChannel1, btnChannel2, btnChannel3, btnChannel4;
    private LEDShowAdapter modeAdapter;
    private RecyclerView modeRecyclerView;
    private SeekBar speedSeekBar;
    /**
     * Row index currently highlighted; -1 until the first tap.
     */
    int curPos = -1;
    /**
     * Speed byte passed to switchMode; 50 until the bar is moved.
     */
    byte curSpeed = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        BedgearNavBarView navBarView = findViewById(R.id.navBarView);
        navBarView.llChannel.setVisibility(View.VISIBLE);
        navBarView.textTitle.setText(getString(R.string.RainbowColorSetting));
        navBarView.btnLeft.setOnClickListener(this);
        btnChannel1 = findViewById(R.id.btnChannel1);
        btnChannel2 = findViewById(R.id.btnChannel2);
        btnChannel3 = findViewById(R.id.btnChannel3);
        btnChannel4 = findViewById(R.id.btnChannel4);
        // Tags hold the channel number 1 to 4 that onClick hands to MainActivity's mask helpers.
        btnChannel1.setTag(1);
        btnChannel2.setTag(2);
        btnChannel3.setTag(3);
        btnChannel4.setTag(4);
        btnChannel1.setOnClickListener(this);
        btnChannel2.setOnClickListener(this);
        btnChannel3.setOnClickListener(this);
        btnChannel4.setOnClickListener(this);
        // 0 hides all channel buttons and the channel bar, 1 shows channels 1 and 2, 2 shows all
        // four; any other value leaves the buttons as the layout defines them.
        switch (MyApplication.channelMode) {
            case 0:
                btnChannel1.setVisibility(View.GONE);
                btnChannel2.setVisibility(View.GONE);
                btnChannel3.setVisibility(View.GONE);
                btnChannel4.setVisibility(View.GONE);
                navBarView.llChannel.setVisibility(View.GONE);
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

            default:
                break;
        }
        modeRecyclerView = findViewById(R.id.modeRecyclerView);
        modeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<LEDShowPOJOItem> modeLists = new ArrayList<>();
        modeLists.add(new LEDShowPOJOItem(getString(R.string.Flashing), LEDShowPOJOItem.TYPE_MODE));
        modeLists.add(new LEDShowPOJOItem(getString(R.string.Strobe), LEDShowPOJOItem.TYPE_MODE));
        modeLists.add(new LEDShowPOJOItem(getString(R.string.Pulsating), LEDShowPOJOItem.TYPE_MODE));
        // DIY is listed on page 0 only; onItemClick tells it by its name.
        if (MyApplication.channelPage == 0) {
            modeLists.add(new LEDShowPOJOItem(getString(R.string.MultiColorJumpingChange), LEDShowPOJOItem.TYPE_MODE));
            modeLists.add(new LEDShowPOJOItem(getString(R.string.MultiColorPulsating), LEDShowPOJOItem.TYPE_MODE));
            modeLists.add(new LEDShowPOJOItem(getString(R.string.TriColorJumpingChange), LEDShowPOJOItem.TYPE_MODE));
            modeLists.add(new LEDShowPOJOItem(getString(R.string.TriColorPulsating), LEDShowPOJOItem.TYPE_MODE));
            modeLists.add(new LEDShowPOJOItem(getString(R.string.diy), LEDShowPOJOItem.TYPE_MODE));
        }
        modeAdapter = new LEDShowAdapter(R.layout.adapter_setting, R.layout.adapter_setting, modeLists);
        modeAdapter.setOnItemClickListener(this);
        modeRecyclerView.setAdapter(modeAdapter);
        speedSeekBar = findViewById(R.id.speedSeekBar);
        speedSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Syncs the buttons with the shared mask on each resume; e.g. curChannel 0xA0 selects
        // channels 1 and 3. Masking with 0xff keeps only the low eight bits, so a shift by 7
        // leaves just bit 7.
        btnChannel1.setSelected(((MyApplication.curChannel & 0xff) >> 7) == 1);
        btnChannel2.setSelected((((MyApplication.curChannel & 0xff) >> 6) & 1) == 1);
        btnChannel3.setSelected((((MyApplication.curChannel & 0xff) >> 5) & 1) == 1);
        btnChannel4.setSelected((((MyApplication.curChannel & 0xff) >> 4) & 1) == 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnChannel1:
            case R.id.btnChannel2:
            case R.id.btnChannel3:
            case R.id.btnChannel4:
                // Toggles first, then sets or clears this channel's bit by the new state. The mask
                // is only stored; nothing is sent until a row is tapped or the speed bar is
                // released.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    MyApplication.curChannel |= MainActivity.getSelectedValue((Integer) (view.getTag()));
                } else {
                    MyApplication.curChannel &= MainActivity.getUnselectedValue((Integer) (view.getTag()));
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //如果点击的是当前模式且不是DIY不进行操作
        boolean isDiy = TextUtils.equals(modeAdapter.getData().get(position).getName(), getString(R.string.diy));
        // Tapping the highlighted row again does nothing unless it is DIY, which reopens the DIY
        // screen every time.
        if (curPos == position && !isDiy) return;
        if (curPos != position) {
            if (-1 != curPos) {
                // The previous row's view is null-checked before its text colour is reset.
                TextView preTextView = (TextView) adapter.getViewByPosition(curPos, R.id.tvContent);
                if (preTextView != null) preTextView.setTextColor(ContextCompat.getColor(this, R.color.gray));
            }
            curPos = position;
            TextView nextTextView = (TextView) adapter.getViewByPosition(curPos, R.id.tvContent);
            nextTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        //如果点击的是DIY跳转到DIY界面
        if (isDiy) {
            startActivity(new Intent(this, DiyActivity.class));
        } else {
            // Mode number is row position plus one: Flashing 1, Strobe 2, Pulsating 3, and on page
            // 0 the four further modes 4 to 7; the DIY row at position 7 never reaches here.
            MyApplication.curMode = (byte) (position + 1);
            BedgearDataClient.switchMode(MyApplication.curChannel, curSpeed, MyApplication.curMode);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == speedSeekBar) {
            // Only keeps the value; the command goes out when the drag ends.
            curSpeed = (byte) progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Resends whatever curMode holds with the new speed and the current channel mask, even if
        // no row has been tapped on this screen.
        BedgearDataClient.switchMode(MyApplication.curChannel, curSpeed, MyApplication.curMode);
    }
}
