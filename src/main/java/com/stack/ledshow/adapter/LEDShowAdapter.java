/*
 * Renders a settings-style list with several kinds of row: setting entries whose icon is looked up
 * by name, Bluetooth LE devices, modes, timers decoded from a byte array, and main entries. A
 * device row shows a nickname stored in the "demo" shared preferences under the device address, or
 * else a name built from the address. It offers a rename dialog that redraws the list when it
 * finishes. Tapping a device row points the app-wide Bluetooth service held in MyApplication at
 * that address and starts a scan. Weekday labels are loaded once in the constructor and reused for
 * every timer row.
 */
package com.stack.ledshow.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.activities.DeviceNameDialogFragment;
import com.stack.ledshow.activities.MainActivity;
import com.stack.ledshow.activities.music.MusicService;
import com.stack.ledshow.adapter.data.LEDShowPOJOItem;
import com.stack.ledshow.util.BedgearUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LEDShowAdapter extends BaseSectionQuickAdapter<LEDShowPOJOItem, BaseViewHolder> {

    public TextView tvContent;

    /**
     * Maps a device address to a user-given nickname; a missing entry reads as "" and means no
     * nickname.
     */
    SharedPreferences sharedPreferences =
            MyApplication.getApp().getSharedPreferences("demo", Context.MODE_PRIVATE);

    public LEDShowAdapter(int sectionHeadResId, int layoutResId, List<LEDShowPOJOItem> data) {
        super(sectionHeadResId, layoutResId, data);


        Context context = MyApplication.getApp();
        initData(context);

        // Each registered item type is tied to its own row layout; the section header layout is
        // passed to super separately.
        addItemType(LEDShowPOJOItem.TYPE_SETTING, R.layout.adapter_setting);
        addItemType(LEDShowPOJOItem.TYPE_BLE_DEV, R.layout.adapter_ble_dev);
        addItemType(LEDShowPOJOItem.TYPE_MODE, R.layout.adapter_mode);
        addItemType(LEDShowPOJOItem.TYPE_TIMER, R.layout.adapter_timer);
        addItemType(LEDShowPOJOItem.TYPE_MAIN, R.layout.adapter_main);
    }

    /**
     * This constructor registers the same types as the one above except TYPE_MAIN.
     */
    public LEDShowAdapter(int layoutResId, List<LEDShowPOJOItem> data) {
        super(layoutResId, data);
        initData(MyApplication.getApp());

        addItemType(LEDShowPOJOItem.TYPE_SETTING, R.layout.adapter_setting);
        addItemType(LEDShowPOJOItem.TYPE_BLE_DEV, R.layout.adapter_ble_dev);
        addItemType(LEDShowPOJOItem.TYPE_MODE, R.layout.adapter_mode);
        addItemType(LEDShowPOJOItem.TYPE_TIMER, R.layout.adapter_timer);
    }

    private void initData(Context context) {
        // Labels run Monday through Sunday and are passed as the label table to
        // getWeekdayStrWithByte for timer rows.
        sortedStrArray=new String[]{
                context.getString(R.string.MON),
                context.getString(R.string.TUE),
                context.getString(R.string.WED),
                context.getString(R.string.THU),
                context.getString(R.string.FRI),
                context.getString(R.string.SAT),
                context.getString(R.string.SUN)
        };
    }


    private String[] sortedStrArray;


    @Override
    protected void convertHeader(BaseViewHolder helper, LEDShowPOJOItem item) {
        item.isHeader();
    }

    @Override
    protected void convert(BaseViewHolder helper, final LEDShowPOJOItem item) {

        switch (item.getItemType()) {
            case LEDShowPOJOItem.TYPE_SETTING:

                // tvContent always points at the text view of the row bound most recently, because
                // every bind of these types overwrites it.
                tvContent = helper.getView(R.id.tvContent);
                helper.setText(R.id.tvContent, item.getName());
                //图标
                String icon = item.getStringIcon();
                // getIdentifier turns the icon name into a mipmap resource id and returns 0 when
                // no such resource exists.
                int imgResId = getContext().getResources().getIdentifier(icon, "mipmap", getContext().getPackageName());
                ImageView imgIcon = helper.getView(R.id.imgIcon);
                Drawable img = getContext().getDrawable(imgResId);
                imgIcon.setImageDrawable(img);
                break;
            case LEDShowPOJOItem.TYPE_BLE_DEV:
                tvContent = helper.getView(R.id.tvContent);
                // A saved nickname wins. Otherwise the item name is joined to the last two address
                // groups, e.g. "Lamp" with "AA:BB:CC:DD:EE:FF" gives "Lamp-EEFF". An address with
                // two or fewer groups gives just the name.
                String str = sharedPreferences.getString(item.getAddress(), "");
                if(TextUtils.isEmpty(str)){
                    String[] strArr = item.getAddress().split(":");
                    StringBuilder strBuilder = new StringBuilder();
                    strBuilder.append(item.getName());
                    if(strArr.length>2){
                        strBuilder.append("-");
                        strBuilder.append(strArr[strArr.length-2]);
                        strBuilder.append(strArr[strArr.length-1]);
                    }
                    str = strBuilder.toString();
                }
                helper.setText(R.id.tvContent, str);
                String currentAddress = item.getStringValue();
                // A non-empty string value shows the indicator icon; an empty one hides it.
                if(TextUtils.isEmpty(currentAddress)){
                    helper.findView(R.id.imgIcon).setVisibility(View.GONE);
                }else{
                    helper.findView(R.id.imgIcon).setVisibility(View.VISIBLE);
                }
                // str is reassigned above, so it is copied into a local that is never reassigned,
                // which lets the anonymous listener capture it.
                String shownName = str;
                helper.findView(R.id.edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putString("id", item.getAddress());
                        args.putString("name", shownName);
                        // The dialog receives the address as "id" and the name currently shown.
                        // The context is cast to MainActivity, so the adapter must be hosted
                        // there. Its finish callback redraws every row, so device rows reread the
                        // preferences.
                        DeviceNameDialogFragment.showUpNickDialog(((MainActivity) getContext()).getSupportFragmentManager(), args).setDeviceNamePut(
                                new DeviceNameDialogFragment.DeviceNamePut() {
                                    @Override
                                    public void finish() {
                                        notifyDataSetChanged();
                                    }

                                }
                        );

                    }
                });

                helper.findView(R.id.view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String addr = item.getAddress();

                        // already connected to this device
                        if(TextUtils.equals(MyApplication.lastConnectedDevAddress, addr)){
                            return ;
                        }

                        // While music plays, volume sending is turned off and playback is stopped
                        // first. The switch then runs 10 ms later on the shared scheduled executor
                        // instead of on this thread.
                        if(MusicService.isPlaying()){
                            MyApplication.isSendVolToDev = false;
                            MusicService.stop();
                            MyApplication.getScheduledExecutorService().schedule(() -> {
                                // The new address is recorded first. The old connection is then
                                // disconnected and closed before connecting to the new address and
                                // starting a scan.
                                MyApplication.lastConnectedDevAddress = addr;
                                MyApplication.mBluetoothLeService.disconnect();
                                MyApplication.mBluetoothLeService.close();
                                MyApplication.mBluetoothLeService.connect(addr);
                                MyApplication.scanLeDevice(true);

                            }, 10, TimeUnit.MILLISECONDS);
                        }else{
                            MyApplication.lastConnectedDevAddress = addr;
                            MyApplication.mBluetoothLeService.disconnect();
                            MyApplication.mBluetoothLeService.close();
                            MyApplication.mBluetoothLeService.connect(addr);
                            MyApplication.scanLeDevice(true);
                        }
                        // In the music branch the switch has only been scheduled, so this can
                        // still log the previous address.
                        Log.d("BedgearMainApp", "result: "+MyApplication.lastConnectedDevAddress);

                    }
                });
                break;
            case LEDShowPOJOItem.TYPE_MODE:
                tvContent = helper.getView(R.id.tvContent);
                helper.setText(R.id.tvContent, item.getName());
                break;
            // Bytes 1 and 2 are zero-padded to two digits, so 7 and 5 give "07:05". Byte 0 holds
            // the repeat days.
            case LEDShowPOJOItem.TYPE_TIMER:
                // timerByte[1]: hour; timerByte[2]: minute
                helper.setText(R.id.tvHourMinute, String.format("%02d", item.getTimerBytes()[1])+":"+String.format("%02d", item.getTimerBytes()[2]));
                helper.setText(R.id.tvRepeatWeekday, BedgearUtils.getWeekdayStrWithByte(item.getTimerBytes()[0], sortedStrArray, " "));
                // Bit 7 of byte 0 picks the ON label when set and the OFF label otherwise.
                helper.setText(R.id.tvAction, BedgearUtils.getBit(item.getTimerBytes()[0], 7)==1 ? R.string.ON : R.string.OFF);
                break;
            case LEDShowPOJOItem.TYPE_MAIN:
                tvContent = helper.getView(R.id.tvContent);
                helper.setText(R.id.tvContent, item.getName());
                break;

        }

    }
}
