/*
 * Runs the main control screen for LED hardware reached over Bluetooth LE. It starts a scan, lists
 * found devices, and turns taps on colour, brightness, mode, speed and on/off into
 * BedgearDataClient commands addressed to the selected channel bits. Most working state lives in
 * static MyApplication fields (curChannel, curRGB, curBrightness, curMode, channelPage,
 * channelMode), which this screen both reads and writes. Device results and connection changes
 * arrive as EventBus messages on the main thread and reshape the UI. Commands go out when a
 * control is released or picked, not on every drag step.
 */
package com.stack.ledshow.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.skydoves.colorpickerview.listeners.ColorPickerViewListener;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.activities.music.MusicActivity;
import com.stack.ledshow.activities.music.MusicService;
import com.stack.ledshow.adapter.LEDShowAdapter;
import com.stack.ledshow.adapter.data.LEDShowPOJOItem;
import com.stack.ledshow.constant.BedgearConstant;
import com.stack.ledshow.constant.BedgearEventMessages;
import com.stack.ledshow.services.BluetoothLeService;
import com.stack.ledshow.util.BedgearDataClient;
import com.stack.ledshow.util.BedgearUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces itself, so one onClick, one onItemClick and one set of seek
 * bar callbacks serve every widget. They tell widgets apart by view id or by comparing the SeekBar
 * reference.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        OnItemClickListener, ColorPickerViewListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set by the first BACK press and cleared by a delayed task after 2000 ms; a second press
     * while it is true finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    private DrawerLayout drawerMain;
    private ImageButton btnDevices;
    private RecyclerView devRecyclerView;
    private Button btnChannel1;
    private Button btnChannel2;
    private Button btnChannel3;
    private Button btnChannel4;
    private LinearLayoutCompat llChannel;
    private ConstraintLayout middleLayout;
    private RecyclerView modeRecyclerView;
    private ConstraintLayout speedLayout;
    private LinearLayoutCompat bottomColorLayout;
    private LEDShowAdapter devAdapter;
    /**
     * Backs the device drawer list; each entry holds a scanned device's name and address, and this
     * class only appends or updates entries, never removes them.
     */
    private List<LEDShowPOJOItem> devsData = new ArrayList<>();
    private TextView homeMusic, homeModel;
    private RecyclerView settingRecyclerView;
    private LEDShowAdapter settingAdapter;
    /**
     * Rebuilt whenever a MSG_CHANNEL_MODE event arrives, so list indexes shift between pages;
     * onItemClick therefore dispatches on each item's stored item position, not on the index.
     */
    private List<LEDShowPOJOItem> settingData = new ArrayList<>();

    private TextView tvRValue;
    private TextView tvGValue;
    private TextView tvBValue;

    private SeekBar redSeekBar;
    private SeekBar greenSeekBar;
    private SeekBar blueSeekBar;
    private SeekBar brightSeekBar;
    private ColorPickerView colorPickerView;
    /**
     * The preset colour button chosen last, so the next preset click can clear its selected state;
     * null until the first preset click.
     */
    private ImageButton curSelectedBtn;
    private ImageButton btnRgb;
    private ImageButton btnRed;
    private ImageButton btnBlue;
    private ImageButton btnGreen;
    private ImageButton btnWhite;
    private ImageButton btnCyan;
    /**
     * List index of the highlighted mode tile, or -1 when none is highlighted; used to grey out
     * the old tile and to ignore repeat taps on the same one.
     */
    private int curPos = -1;
    private LEDShowAdapter modeAdapter;
    private SeekBar speedSeekBar;
    /**
     * Speed byte sent with every mode command; it starts at 50 and changes only when the speed bar
     * moves, so a mode picked before touching the bar goes out with speed 50.
     */
    private byte curSpeed = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views must be looked up before the EventBus registration below, because
        // onPostingThreadEvent touches the drawer, channel and adapter fields that initUI assigns.
        initUI();
        EventBus.getDefault().register(this);
        // Mirrors the channel bits already held in the shared MyApplication.curChannel onto the
        // four channel buttons, so a rebuilt screen shows the existing selection.
        initChannelUI();
        MyApplication.onCreateProcess(this, this);
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        // BIND_AUTO_CREATE creates BluetoothLeService if it is not running; the connection
        // callbacks come from the shared MyApplication.mServiceConnection rather than from this
        // activity.
        bindService(gattServiceIntent, MyApplication.mServiceConnection, BIND_AUTO_CREATE);

        // Scanning starts at once when permissions are held; otherwise permission is requested and
        // onRequestPermissionsResult starts the scan.
        startScanDevice();

        // With no connected device the device drawer opens immediately so the user can pick one
        // from the scan list.
        if (MyApplication.mConnectionState != MyApplication.connectionStateEnum.isConnected) {
            drawerMain.openDrawer(GravityCompat.START);
        }
    }

    // Channel 1..4 are bits 7..4 of the current channel byte
    private void initChannelUI() {
        // The 0xff mask turns the signed byte into 0..255 before shifting; without it, a stored
        // (byte) 0x80, which is -128, shifted right by 7 gives -1, and channel 1 would read as
        // unselected. Buttons 2 to 4 also mask with 0x1 so higher bits do not leak in, e.g. 0xC0
        // >> 6 is 3, and 3 & 1 is 1.
        btnChannel1.setSelected((MyApplication.curChannel & 0xff) >> 7 == 1);
        btnChannel2.setSelected(((MyApplication.curChannel & 0xff) >> 6 & 0x1) == 1);
        btnChannel3.setSelected(((MyApplication.curChannel & 0xff) >> 5 & 0x1) == 1);
        btnChannel4.setSelected(((MyApplication.curChannel & 0xff) >> 4 & 0x1) == 1);
    }

    private void initUI() {
        drawerMain = findViewById(R.id.drawerMain);
        btnDevices = findViewById(R.id.btnDevices);
        ImageButton btnOnOff = findViewById(R.id.btnOnOff);
        ImageButton btnSetting = findViewById(R.id.btnSetting);

        btnChannel1 = findViewById(R.id.btnChannel1);
        btnChannel2 = findViewById(R.id.btnChannel2);
        btnChannel3 = findViewById(R.id.btnChannel3);
        btnChannel4 = findViewById(R.id.btnChannel4);
        llChannel = findViewById(R.id.llChannel);
        middleLayout = findViewById(R.id.middleLayout);
        modeRecyclerView = findViewById(R.id.modeRecyclerView);
        speedLayout = findViewById(R.id.speedLayout);
        bottomColorLayout = findViewById(R.id.bottomColorLayout);

        // Starts with the disconnected icon; a MSG_CONNECT_STATUS event reporting a connection
        // switches it to the connected icon.
        btnDevices.setBackgroundResource(R.drawable.bluetooth_disconnect);
        // These tags, 1 to 4, are what getSelectedValue and getUnselectedValue receive in onClick
        // to pick the matching channel bit.
        btnChannel1.setTag(1);
        btnChannel2.setTag(2);
        btnChannel3.setTag(3);
        btnChannel4.setTag(4);

        btnDevices.setOnClickListener(this);
        btnOnOff.setOnClickListener(this);
        btnSetting.setOnClickListener(this);

        btnChannel1.setOnClickListener(this);
        btnChannel2.setOnClickListener(this);
        btnChannel3.setOnClickListener(this);
        btnChannel4.setOnClickListener(this);

        homeMusic = findViewById(R.id.homeMusic);
        homeModel = findViewById(R.id.homeModel);

        homeMusic.setOnClickListener(this);
        homeModel.setOnClickListener(this);

        devRecyclerView = findViewById(R.id.devRecyclerView);
        devRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        // No item click listener is attached to the device list in this activity.
        devAdapter = new LEDShowAdapter(R.layout.adapter_setting, R.layout.adapter_setting, devsData);
        devRecyclerView.setAdapter(devAdapter);

        settingRecyclerView = findViewById(R.id.settingRecyclerView);
        settingRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));

        // These four entries make up the colour-page settings. The last argument is the item
        // position that onItemClick switches on: 0 rainbow, 1 about, 2 timing, 3 user guide.
        // onPostingThreadEvent rebuilds the same list for each page.
        settingData.add(new LEDShowPOJOItem(
                getString(R.string.RainbowColorSetting),
                "rainbowsetting",
                LEDShowPOJOItem.TYPE_SETTING,
                0));
        settingData.add(new LEDShowPOJOItem(
                getString(R.string.About),
                "about",
                LEDShowPOJOItem.TYPE_SETTING,
                1));
        settingData.add(new LEDShowPOJOItem(
                getString(R.string.Timing),
                "timer",
                LEDShowPOJOItem.TYPE_SETTING,
                2));
        settingData.add(new LEDShowPOJOItem(
                getString(R.string.UserGuide),
                "user_guide",
                LEDShowPOJOItem.TYPE_SETTING,
                3));
        settingAdapter = new LEDShowAdapter(R.layout.adapter_setting, R.layout.adapter_setting, settingData);
        settingAdapter.setOnItemClickListener(MainActivity.this);
        settingRecyclerView.setAdapter(settingAdapter);

        tvRValue = findViewById(R.id.tvRValue);
        tvGValue = findViewById(R.id.tvGValue);
        tvBValue = findViewById(R.id.tvBValue);

        redSeekBar = findViewById(R.id.redSeekBar);
        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar = findViewById(R.id.greenSeekBar);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar = findViewById(R.id.blueSeekBar);
        blueSeekBar.setOnSeekBarChangeListener(this);
        brightSeekBar = findViewById(R.id.brightSeekBar);
        brightSeekBar.setOnSeekBarChangeListener(this);

        colorPickerView = findViewById(R.id.colorPickerView);
        // Runs on every picker colour change: it copies the colour's red, green and blue into the
        // three bars, stores the colour in MyApplication.curRGB for the on/off button, and sends
        // it with the current brightness.
        colorPickerView.setColorListener((ColorListener) (color, fromUser) -> {
            redSeekBar.setProgress(Color.red(color));
            greenSeekBar.setProgress(Color.green(color));
            blueSeekBar.setProgress(Color.blue(color));
            MyApplication.curRGB = color;

            // Each component is 0..255, and the byte cast keeps the low eight bits, so 200 becomes
            // the byte -56 with the same bit pattern on the wire.
            byte r = (byte) Color.red(color);
            byte g = (byte) Color.green(color);
            byte b = (byte) Color.blue(color);
            // Only channel page 0 sends the picked colour; on other pages the colour bytes are
            // sent as zeros with just the brightness byte.
            if (MyApplication.channelPage == 0) {
                BedgearDataClient.sendRGBW(MyApplication.curChannel, new byte[]{r, g, b, MyApplication.curBrightness});
            } else {
                BedgearDataClient.sendRGBW(MyApplication.curChannel, new byte[]{0, 0, 0, MyApplication.curBrightness});
            }
        });

        btnRgb = findViewById(R.id.btnRgb);
        btnRed = findViewById(R.id.btnRed);
        btnGreen = findViewById(R.id.btnGreen);
        btnBlue = findViewById(R.id.btnBlue);
        btnWhite = findViewById(R.id.btnWhite);
        btnCyan = findViewById(R.id.btnCyan);

        btnRgb.setOnClickListener(this);
        btnRed.setOnClickListener(this);
        btnGreen.setOnClickListener(this);
        btnBlue.setOnClickListener(this);
        btnWhite.setOnClickListener(this);
        btnCyan.setOnClickListener(this);

        modeRecyclerView = findViewById(R.id.modeRecyclerView);
        modeRecyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
        modeAdapter = new LEDShowAdapter(R.layout.adapter_setting, R.layout.adapter_setting, new ArrayList<>());
        // Handles a tap on a mode tile: highlights it, derives the mode number from its stored
        // item position, and sends switchMode with the current channel and speed.
        modeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A second tap on the highlighted tile sends nothing, so re-sending the same mode
            // needs another tile picked first.
            if (curPos == position) {
                return;
            }

            // The DIY tile only opens DiyWyActivity, returning before curPos, the highlight or
            // curMode change, so the previous mode stays active.
            if (TextUtils.equals(modeAdapter.getData().get(position).getName(), getString(R.string.diy))) {
                startActivity(new Intent(MainActivity.this, DiyWyActivity.class));
                return;
            }

            if (curPos != -1) {
                // The old tile's text goes back to gray before the new one is painted white, so at
                // most one tile shows as selected.
                TextView curTextView = (TextView) adapter.getViewByPosition(curPos, R.id.tvContent);
                if (curTextView != null) curTextView.setTextColor(ContextCompat.getColor(this, R.color.gray));
            }

            curPos = position;
            TextView textView = (TextView) adapter.getViewByPosition(position, R.id.tvContent);
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));

            // The mode byte is the item position plus one, not the list index; on channel page 1
            // the Strobe tile has item position 1, so curMode becomes 2, although the tile sits at
            // index 3.
            MyApplication.curMode = (byte) (modeAdapter.getData().get(position).getItemPosition() + 1);
            // The last two tiles force channels 1 and 2 on (0xC0 sets bits 7 and 6) and select
            // only those buttons, dropping any other channel bits. Which tiles these are depends on
            // the list: on page 1 with byte data 0x31 they are StaticAlter and StroboscopicAlter,
            // otherwise Static and Strobe. On page 3 the last tile is DIY, which returns earlier,
            // so only the second-to-last takes this branch.
            if (position == modeAdapter.getData().size()-1 || position == modeAdapter.getData().size()-2) {
                MyApplication.curChannel = (byte)0xc0;

                btnChannel1.setSelected(true);
                btnChannel2.setSelected(true);
                btnChannel3.setSelected(false);
                btnChannel4.setSelected(false);
            }
            BedgearDataClient.switchMode(MyApplication.curChannel,curSpeed,MyApplication.curMode);
        });
        modeRecyclerView.setAdapter(modeAdapter);

        speedSeekBar = findViewById(R.id.speedSeekBar);
        speedSeekBar.setOnSeekBarChangeListener(this);
    }

    private void startScanDevice() {
        // From Build.VERSION_CODES.S on, the scan needs the Bluetooth runtime permissions as well
        // as location; older versions check only the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // All five must be granted; if any is missing, the full set is requested with code
                // 10001, and the scan starts later in onRequestPermissionsResult.
                MyApplication.scanLeDevice(true);
            } else {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.BLUETOOTH_ADVERTISE
                        }, BedgearConstant.Request_Code_Location);
            }
        } else {
            if (ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                MyApplication.scanLeDevice(true);
            } else {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, BedgearConstant.Request_Code_Location);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both call onResumeProcess, and onPause and onStop both call
        // onStopProcess, so each visible cycle invokes these MyApplication hooks twice.
        MyApplication.onResumeProcess();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.onResumeProcess();
        // Channel buttons are refreshed on every return because curChannel is a shared static
        // field that may have changed while this screen was hidden.
        initChannelUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.onStopProcess();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.onStopProcess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.onDestroyProcess();
        // Drops the EventBus subscription made in onCreate, so no more events reach this finished
        // activity's views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a toast and arms the flag; a press within the next 2000 ms
        // finishes, and a later one starts over.
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // new Handler() uses the current thread's looper, the main thread here, so the reset runs
        // on the UI thread.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for every view except the six preset buttons; Color.rgb always sets the alpha
        // byte to 0xFF, so even the (0, 0, 0) preset yields a non-zero value and reaches the
        // picker block at the end.
        int color = 0;
        switch (v.getId()) {
            case R.id.homeMusic:
                startActivity(new Intent(MainActivity.this, MusicActivity.class));
                break;
            case R.id.homeModel:
                startActivity(new Intent(MainActivity.this, ModeActivity.class));
                break;
            case R.id.btnDevices:
                drawerMain.openDrawer(GravityCompat.START);
                break;
            case R.id.btnSetting:
                drawerMain.openDrawer(GravityCompat.END);
                break;
            case R.id.btnOnOff: {
                // The on/off state lives only in the button's selected flag; each tap flips it,
                // then sends according to the new state.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    // Turning on replays the last picked colour from MyApplication.curRGB with the
                    // stored brightness, so the device gets the previous colour rather than a
                    // default.
                    BedgearDataClient.sendRGBW(MyApplication.curChannel,
                            new byte[]{(byte) Color.red(MyApplication.curRGB),
                                    (byte) Color.green(MyApplication.curRGB),
                                    (byte) Color.blue(MyApplication.curRGB),
                                    (MyApplication.curBrightness)
                            });
                } else {
                    // Turning off also ends music playback when it is running, clearing
                    // MyApplication.isSendVolToDev before stopping it and before the channel is
                    // turned off.
                    if (MusicService.isPlaying()) {
                        MyApplication.isSendVolToDev = false;
                        MusicService.stop();
                    }
                    BedgearDataClient.turnOffChannel(MyApplication.curChannel);
                }
            }
            break;
            case R.id.btnChannel1:
            case R.id.btnChannel2:
            case R.id.btnChannel3:
            case R.id.btnChannel4:
                // Each channel button toggles one bit of curChannel. For example, with 0x80 set,
                // selecting channel 3 ORs in 0x20, giving 0xA0; deselecting channel 1 then ANDs
                // with 0x7F, giving 0x20. Nothing is sent here; the next command uses the new
                // mask.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    MyApplication.curChannel |= getSelectedValue((Integer) v.getTag());
                } else {
                    MyApplication.curChannel &= getUnselectedValue((Integer) v.getTag());
                }
                break;

            case R.id.btnRgb:
            case R.id.btnRed:
            case R.id.btnGreen:
            case R.id.btnBlue:
            case R.id.btnWhite:
            case R.id.btnCyan:
                // Presets only choose a colour here; the block after the outer switch highlights
                // the button and moves the picker to that colour.
                switch (v.getId()) {
                    case R.id.btnRgb:
                        color = Color.rgb(255, 255, 255);
                        break;
                    case R.id.btnRed:
                        color = Color.rgb(255, 0, 0);
                        break;
                    case R.id.btnGreen:
                        color = Color.rgb(0, 255, 0);
                        break;
                    case R.id.btnBlue:
                        color = Color.rgb(0, 0, 255);
                        break;
                    case R.id.btnWhite:
                        color = Color.rgb(0, 0, 0);
                        break;
                    case R.id.btnCyan:
                        color = Color.rgb(0, 255, 255);
                        break;
                }
                break;
        }

        // Only preset taps arrive with a non-zero colour; the previous preset loses its highlight
        // and the tapped button takes it.
        if (color != 0) {
            if (curSelectedBtn != null) {
                curSelectedBtn.setSelected(false);
            }

            curSelectedBtn = (ImageButton) v;
            curSelectedBtn.setSelected(true);

            try {
                // selectByHsvColor declares IllegalAccessException, so the call must be wrapped; a
                // failure is only printed.
                colorPickerView.selectByHsvColor(color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (settingData == null || settingData.size() < position) {
            return;
        }
        // Switching on the stored item position keeps each action tied to its entry whatever its
        // index; on pages 1 to 3 the list starts with About at index 0, which still carries item
        // position 1.
        switch (settingData.get(position).getItemPosition()) {
            case 0:
                startActivity(new Intent(MainActivity.this, RainbowActivity.class));
                break;
            case 1:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
            case 2:
                // Timing sends timeCheck for the current channel and loads the bytes saved under
                // "curTimeArrayKey" into MyApplication.curTimeArray before the timer list opens.
                BedgearDataClient.timeCheck(MyApplication.curChannel);
                MyApplication.curTimeArray = BedgearUtils.spReadBytes("curTimeArrayKey");
                startActivity(new Intent(MainActivity.this, TimerListActivity.class));
                break;
            case 3:
                startActivity(new Intent(MainActivity.this, UserGuideActivity.class));
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the views below are changed directly. Each
     * message string selects its own independent if branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostingThreadEvent(BedgearEventMessages event) {
        // Scan results are deduplicated by address, so a device seen repeatedly is listed once; a
        // new one is appended with an empty string value, the same value the connect-status branch
        // uses for entries that are not connected.
        if ("MSG_LAST_SEARCHED_BLE_DEV".equals(event.getMessage())) {
            for (LEDShowPOJOItem dataItem : devsData) {
                if (TextUtils.equals(dataItem.getAddress(), event.getBleDev().getAddress()))
                    return;
            }
            devsData.add(new LEDShowPOJOItem(event.getBleDev().getName(), event.getBleDev().getAddress(), "", LEDShowPOJOItem.TYPE_BLE_DEV));
            devAdapter.setDiffNewData(devsData);
            devAdapter.notifyDataSetChanged();
        }

        if ("MSG_CONNECT_STATUS".equals(event.getMessage())) {
            // Every entry is first reset to disconnected, with an empty string and the
            // disconnected icon. Only if the shared state reports a connection does the entry
            // whose address equals the event content get that address stored, and isConnectIng is
            // cleared.
            btnDevices.setBackgroundResource(R.drawable.bluetooth_disconnect);
            for (LEDShowPOJOItem dataItem : devsData) {
                dataItem.setStringValue("");
            }
            devAdapter.setDiffNewData(devsData);
            devAdapter.notifyDataSetChanged();
            if (MyApplication.mConnectionState == MyApplication.connectionStateEnum.isConnected) {
                btnDevices.setBackgroundResource(R.drawable.bluetooth_connect);
                MyApplication.isConnectIng = false;
                for (LEDShowPOJOItem dataItem : devsData) {
                    if (TextUtils.equals(dataItem.getAddress(), event.getContent())) {
                        dataItem.setStringValue(event.getContent());
                        continue;
                    }

                    dataItem.setStringValue("");
                }
            }

            devAdapter.setDiffNewData(devsData);
            devAdapter.notifyDataSetChanged();
        }

        if ("GET_DEVICE_TYPE".equals(event.getMessage())) {
            // A GET_DEVICE_TYPE message only triggers BedgearDataClient.getDeviceMode; no view
            // changes here.
            BedgearDataClient.getDeviceMode();
        }

        if ("MSG_CHANNEL_MODE".equals(event.getMessage())) {
            // channelMode decides how many channel buttons show. 0 hides the row and fixes
            // curChannel to channel 1 alone (0x80, bit 7). 1 shows buttons 1 and 2. 2 shows all
            // four. Any other value leaves the row as it was.
            switch (MyApplication.channelMode) {
                case 0:
                    MyApplication.curChannel = (byte) 0x80;

                    llChannel.setVisibility(View.GONE);
                    break;
                case 1:
                    btnChannel1.setVisibility(View.VISIBLE);
                    btnChannel2.setVisibility(View.VISIBLE);
                    btnChannel3.setVisibility(View.GONE);
                    btnChannel4.setVisibility(View.GONE);
                    llChannel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    btnChannel1.setVisibility(View.VISIBLE);
                    btnChannel2.setVisibility(View.VISIBLE);
                    btnChannel3.setVisibility(View.VISIBLE);
                    btnChannel4.setVisibility(View.VISIBLE);
                    llChannel.setVisibility(View.VISIBLE);
                    break;
            }

            // channelPage chooses the layout: page 0 shows the colour picker and bars, while pages
            // 1 to 3 show the mode grid and speed bar. The settings list is rebuilt each time, and
            // only page 0 keeps the rainbow entry.
            switch (MyApplication.channelPage) {
                case 0:
                    middleLayout.setVisibility(View.VISIBLE);
                    bottomColorLayout.setVisibility(View.VISIBLE);
                    modeRecyclerView.setVisibility(View.GONE);
                    speedLayout.setVisibility(View.GONE);

                    settingData.clear();
                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.RainbowColorSetting),
                            "rainbowsetting",
                            LEDShowPOJOItem.TYPE_SETTING,
                            0));

                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.About),
                            "about",
                            LEDShowPOJOItem.TYPE_SETTING,
                            1));

                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.Timing),
                            "timer",
                            LEDShowPOJOItem.TYPE_SETTING,
                            2));

                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.UserGuide),
                            "user_guide",
                            LEDShowPOJOItem.TYPE_SETTING,
                            3));

                    settingAdapter.setDiffNewData(settingData);
                    settingAdapter.notifyDataSetChanged();

                    break;
                case 1: {
                    middleLayout.setVisibility(View.GONE);
                    bottomColorLayout.setVisibility(View.GONE);
                    modeRecyclerView.setVisibility(View.VISIBLE);
                    speedLayout.setVisibility(View.VISIBLE);

                    settingData.clear();
                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.About),
                            "about",
                            LEDShowPOJOItem.TYPE_SETTING,
                            1));

                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.Timing),
                            "timer",
                            LEDShowPOJOItem.TYPE_SETTING,
                            2));

                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.UserGuide),
                            "user_guide",
                            LEDShowPOJOItem.TYPE_SETTING,
                            3));

                    settingAdapter.setDiffNewData(settingData);
                    settingAdapter.notifyDataSetChanged();

                    // Tiles are listed in display order but carry their own item positions, so the
                    // mode byte sent does not follow grid order; Pulsating sits at index 1 with
                    // item position 2 and so sends mode 3.
                    List<LEDShowPOJOItem> modeData = new ArrayList<>();
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.Flashing),
                            LEDShowPOJOItem.TYPE_MAIN,
                            0));

                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.Pulsating),
                            LEDShowPOJOItem.TYPE_MAIN,
                            2));

                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.Static),
                            LEDShowPOJOItem.TYPE_MAIN,
                            3));

                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.Strobe),
                            LEDShowPOJOItem.TYPE_MAIN,
                            1));

                    // Two extra tiles appear only when the event's byte data equals 0x31; they
                    // become the last two tiles, which the mode click handler treats as the forced
                    // channel 1 and 2 case.
                    if (event.getByteData() == 0x31) {
                        modeData.add(new LEDShowPOJOItem(
                                getString(R.string.StaticAlter),
                                LEDShowPOJOItem.TYPE_MAIN,
                                4));

                        modeData.add(new LEDShowPOJOItem(
                                getString(R.string.StroboscopicAlter),
                                LEDShowPOJOItem.TYPE_MAIN,
                                5));
                    }

                    curPos = -1;
                    modeAdapter.setNewInstance(modeData);
                }
                break;

                case 2:
                case 3: {
                    middleLayout.setVisibility(View.GONE);
                    bottomColorLayout.setVisibility(View.GONE);
                    modeRecyclerView.setVisibility(View.VISIBLE);
                    speedLayout.setVisibility(View.VISIBLE);

                    settingData.clear();
                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.About),
                            "about",
                            LEDShowPOJOItem.TYPE_SETTING,
                            1));

                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.Timing),
                            "timer",
                            LEDShowPOJOItem.TYPE_SETTING,
                            2));

                    settingData.add(new LEDShowPOJOItem(
                            getString(R.string.UserGuide),
                            "user_guide",
                            LEDShowPOJOItem.TYPE_SETTING,
                            3));

                    settingAdapter.setDiffNewData(settingData);
                    settingAdapter.notifyDataSetChanged();

                    // Pages 2 and 3 share this list, whose order and item positions differ from
                    // page 1: here Pulsating carries item position 1 and sends mode 2, while on
                    // page 1 it sends mode 3.
                    List<LEDShowPOJOItem> modeData = new ArrayList<>();
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.all),
                            LEDShowPOJOItem.TYPE_MAIN,
                            2));
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.Flashing),
                            LEDShowPOJOItem.TYPE_MAIN,
                            0));
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.color1),
                            LEDShowPOJOItem.TYPE_MAIN,
                            6));
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.Pulsating),
                            LEDShowPOJOItem.TYPE_MAIN,
                            1));
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.color2),
                            LEDShowPOJOItem.TYPE_MAIN,
                            7));
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.Strobe),
                            LEDShowPOJOItem.TYPE_MAIN,
                            3));
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.StaticAlter),
                            LEDShowPOJOItem.TYPE_MAIN,
                            4));
                    modeData.add(new LEDShowPOJOItem(
                            getString(R.string.StroboscopicAlter),
                            LEDShowPOJOItem.TYPE_MAIN,
                            5));
                    // Only page 3 appends the DIY tile; tapping it opens DiyWyActivity instead of
                    // sending a mode.
                    if (MyApplication.channelPage == 3) {
                        modeData.add(new LEDShowPOJOItem(
                                getString(R.string.diy),
                                LEDShowPOJOItem.TYPE_MAIN,
                                8));
                    }

                    // When the event's byte data is 0x11, channel buttons 1 and 2 are hidden even
                    // if channelMode showed them; this runs after the channelMode switch, so it
                    // takes effect.
                    if (event.getByteData() == 0x11) {
                        btnChannel1.setVisibility(View.GONE);
                        btnChannel2.setVisibility(View.GONE);
                    }

                    curPos = -1;
                    modeAdapter.setNewInstance(modeData);
                    break;
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While a colour bar is dragged, only its number label refreshes; the colour is applied on
        // release in onStopTrackingTouch. Brightness and speed are stored at once but also sent
        // only on release.
        if (seekBar == redSeekBar) {
            tvRValue.setText(String.format("%d", redSeekBar.getProgress()));
        } else if (seekBar == greenSeekBar) {
            tvGValue.setText(String.format("%d", greenSeekBar.getProgress()));
        } else if (seekBar == blueSeekBar) {
            tvBValue.setText(String.format("%d", blueSeekBar.getProgress()));
        } else if (seekBar == brightSeekBar) {
            // Kept in MyApplication.curBrightness, which the picker listener and the on/off button
            // read whenever they send a colour.
            MyApplication.curBrightness = (byte) brightSeekBar.getProgress();
        } else if (seekBar == speedSeekBar) {
            // The byte cast keeps the low eight bits, so a progress above 127 becomes a negative
            // byte with the same bit pattern.
            curSpeed = (byte) progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the speed bar re-sends the current mode with the new speed. Releasing any
        // other bar, brightness included, rebuilds the colour from the three bars and hands it to
        // the picker, whose listener sends it with the latest brightness.
        if (seekBar == speedSeekBar) {
            BedgearDataClient.switchMode(MyApplication.curChannel, curSpeed, MyApplication.curMode);
        } else {
            try {
                colorPickerView.selectByHsvColor(Color.rgb(redSeekBar.getProgress(),
                        greenSeekBar.getProgress(),
                        blueSeekBar.getProgress()));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10001, used by startScanDevice, is handled. The scan starts when every
        // returned result is granted; an empty result array, as when the request is interrupted,
        // leaves isGranted true.
        if (requestCode == BedgearConstant.Request_Code_Location) {
            boolean isGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }

            if (isGranted) {
                MyApplication.scanLeDevice(true);
            } else {
                Toast.makeText(MyApplication.mainContext, "need Permissions 3", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps channel numbers 1 to 4 to the bit ORed into curChannel: 0x80, 0x40, 0x20, 0x10 for bits
     * 7 to 4. Any other number returns 0xF0, which sets all four channel bits.
     */
    public static byte getSelectedValue(int num) {
        byte ret = (byte) 0xf0;
        switch (num) {
            case 1:
                ret = (byte) 0x80;
                break;
            case 2:
                ret = (byte) 0x40;
                break;
            case 3:
                ret = (byte) 0x20;
                break;
            case 4:
                ret = (byte) 0x10;
                break;
        }

        return ret;
    }

    /**
     * Returns the mask that clears one channel bit: 0xFF with that bit removed, e.g. 0xBF clears
     * bit 6 for channel 2. Any other number returns 0x00, and ANDing with it clears the whole
     * channel byte.
     */
    public static byte getUnselectedValue(int num) {
        byte ret = 0x00;
        switch (num) {
            case 1:
                ret = (byte) 0x7f;
                break;
            case 2:
                ret = (byte) 0xbf;
                break;
            case 3:
                ret = (byte) 0xdf;
                break;
            case 4:
                ret = (byte) 0xef;
                break;
        }

        return ret;
    }
}
