/*
 * Lists six timer slots read from the shared MyApplication.curTimeArray and opens an editor for
 * the one the user taps. The four channel buttons work as in the other setting screens, with bits
 * 7 to 4 of MyApplication.curChannel mirrored into button selection on create and written back on
 * click. onCreate builds the list, attaches the adapter and asks BedgearDataClient for the timers
 * of the selected channels. onResume then rebuilds the list from curTimeArray, so values changed
 * while another screen was in front show up on return. curTimeArray must hold at least six
 * entries, or get(5) throws.
 */
package com.stack.ledshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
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

/**
 * 定时列表界面
 */
public class TimerListActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListener {

    /**
     * Tagged 1 to 4 in onCreate; the tag picks the bit mask in onClick.
     */
    private Button btnChannel1, btnChannel2, btnChannel3, btnChannel4;
    private RecyclerView timerListRecyclerView;
    /**
     * Created in onCreate and reused by onResume, which swaps in a new list.
     */
    private LEDShowAdapter timerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_list);

        BedgearNavBarView navBarView = findViewById(R.id.navBarView);
        navBarView.llChannel.setVisibility(View.VISIBLE);
        navBarView.textTitle.setText(getString(R.string.Timing));
        navBarView.btnLeft.setOnClickListener(this);

        btnChannel1 = findViewById(R.id.btnChannel1);
        btnChannel2 = findViewById(R.id.btnChannel2);
        btnChannel3 = findViewById(R.id.btnChannel3);
        btnChannel4 = findViewById(R.id.btnChannel4);
        btnChannel1.setTag(1);
        btnChannel2.setTag(2);
        btnChannel3.setTag(3);
        btnChannel4.setTag(4);
        btnChannel1.setOnClickListener(this);
        btnChannel2.setOnClickListener(this);
        btnChannel3.setOnClickListener(this);
        btnChannel4.setOnClickListener(this);
        // Mode 0 hides every channel control, mode 1 shows the first two buttons and mode 2 shows
        // all four; other values keep the layout's visibility.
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
        }
        // The byte is masked with 0xFF before shifting to avoid sign extension; for example 0x50
        // is binary 0101 0000, so buttons 2 and 4 are selected and buttons 1 and 3 are not.
        if (((MyApplication.curChannel & 0xFF) >> 7) != 0x01) {
            btnChannel1.setSelected(false);
        } else {
            btnChannel1.setSelected(true);
        }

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

        timerListRecyclerView = findViewById(R.id.timerListRecyclerView);
        timerListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<LEDShowPOJOItem> timerList = new ArrayList<LEDShowPOJOItem>();
        // List positions 0 to 5 follow curTimeArray indexes 0 to 5, which onItemClick relies on.
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(0), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(1), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(2), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(3), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(4), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(5), LEDShowPOJOItem.TYPE_TIMER));
        timerAdapter = new LEDShowAdapter(R.layout.adapter_timer, timerList);
        timerAdapter.setOnItemClickListener(this);
        timerListRecyclerView.setAdapter(timerAdapter);
        // The request uses the channel bits as they stand when the screen opens; later channel
        // toggles do not request the timers again.
        BedgearDataClient.getTimer(MyApplication.curChannel);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so on first display the list is built twice
        // from the same data.
        super.onResume();
        List<LEDShowPOJOItem> timerList = new ArrayList<LEDShowPOJOItem>();
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(0), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(1), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(2), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(3), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(4), LEDShowPOJOItem.TYPE_TIMER));
        timerList.add(new LEDShowPOJOItem(MyApplication.curTimeArray.get(5), LEDShowPOJOItem.TYPE_TIMER));
        // Replaces the adapter's whole list with fresh items, so a changed timer is shown after
        // returning from the editor.
        timerAdapter.setNewInstance(timerList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnChannel1:
            case R.id.btnChannel2:
            case R.id.btnChannel3:
            case R.id.btnChannel4:
                // Flipped before the test, so the branch below acts on the new state.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    // OR sets this channel's mask bits; AND in the other branch applies the
                    // unselected mask; both casts keep curChannel a byte.
                    MyApplication.curChannel = (byte) (MyApplication.curChannel | MainActivity.getSelectedValue((int) v.getTag()));
                } else {
                    MyApplication.curChannel = (byte) (MyApplication.curChannel & MainActivity.getUnselectedValue((int) v.getTag()));
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The editor gets the slot index and that slot's current value from curTimeArray; position
        // matches the index because the list is built in curTimeArray order.
        Intent intent = new Intent(this, TimingEditActivity.class);
        intent.putExtra("timeIndex", position);
        intent.putExtra("repeatData", MyApplication.curTimeArray.get(position));
        startActivity(intent);
    }
}
