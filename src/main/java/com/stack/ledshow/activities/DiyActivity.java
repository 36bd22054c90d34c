/*
 * Shows seventeen stored DIY lighting presets, lets the user pick, edit and tune them, and sends
 * the chosen one to the device through BedgearDataClient.setDiySetting. queryData loads the
 * seventeen DiyModel rows into mAllData, or rebuilds them, shows the first fifteen in a grid and
 * paints two colour swatches from entries 15 and 16. A grid tap, a swatch-mode tap or a seekbar
 * release leads to dealItemClick or setDataToBle, which pack channel mask, speed, brightness,
 * mode, type and colours into one setting. Editing goes through DiyCustomnActivity: modifyIndex
 * records which entry was opened, and receiveEvent writes the returned model back to the list, the
 * database and the screen.
 */
package com.stack.ledshow.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.adapter.DiyAdapter;
import com.stack.ledshow.bean.DiyColorBean;
import com.stack.ledshow.bean.DiyModel;
import com.stack.ledshow.constant.EventBean;
import com.stack.ledshow.greendao.DiyModelDao;
import com.stack.ledshow.util.BedgearDataClient;
import com.stack.ledshow.util.CommonConfig;
import com.stack.ledshow.widgets.BedgearNavBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both listener interfaces itself, so one onClick switch handles back, swatches and
 * channel buttons, and the seekbar callbacks tell the two bars apart by reference.
 */
public class DiyActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Tagged 1 to 4 in init; their selected state mirrors bits 7 to 4 of MyApplication.curChannel.
     */
    private Button btnChannel1; // 通道选择
    private Button btnChannel2;
    private Button btnChannel3;
    private Button btnChannel4;

    /**
     * Null until init fetches it; queryData and updataSql check it and do nothing without it.
     */
    private DiyModelDao diyModelDao = null;
    /**
     * Holds the same object references as mAllData entries 0 to 14 and backs the adapter, so edits
     * to one are seen through the other.
     */
    private List<DiyModel> diyModelList = null;// recycle view
    /**
     * Entries 0 to 14 are grid presets, and 15 and 16 are the colours behind mDiv1 and mDiv2. Code
     * indexes 15 and 16 directly, so this list must hold exactly seventeen models.
     */
    private List<DiyModel> mAllData = null;// need save and calculated all data

    /**
     * mDiv1 and mDiv2 show and open entries 15 and 16; mDiv3 and mDiv4 pick one of two modes that
     * apply to both entries at once.
     */
    private TextView mDiv1;
    private TextView mDiv2;
    private TextView mDiv3;
    private TextView mDiv4;
    private RecyclerView diyRecycle;
    private LinearLayout progressLinear;
    private SeekBar speedSeekBar, lightSeekBar;

    private DiyAdapter diyAdapter;
    /**
     * Index of the entry opened in the editor, or -1 when none is open; receiveEvent applies a
     * returned model only while this is set, then clears it.
     */
    private int modifyIndex = -1;
    /**
     * Entry the speed and brightness bars currently edit; -1 until something is selected, so
     * onStopTrackingTouch ignores bar releases before that.
     */
    private int progressLinearIndex = -1;

    /**
     * Runs on the main thread because it changes views; only event code 0, which carries an edited
     * DiyModel, is handled, and it is dropped when no edit is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
        if (event == null) {
            return;
        }
        switch (event.getEventCode()) {
            case 0:
                DiyModel diyModel = (DiyModel) event.getData();
                if (modifyIndex != -1) {
                    // mAllData is replaced first so that updataSql and dealItemClick below read
                    // the new model.
                    mAllData.set(modifyIndex, diyModel);
                    // Grid entries are also mirrored into diyModelList and the adapter, and the
                    // edited cell becomes the selected one.
                    if (modifyIndex <= 14) {
                        diyModelDao.update(diyModel);
                        diyModelList.set(modifyIndex, diyModel);
                        diyAdapter.setData(modifyIndex, diyModel);
                        diyAdapter.setSelectIndex(modifyIndex);
                        // A model without colours has nothing to send, so the bar panel is hidden
                        // instead of being shown for it.
                        if (diyModel != null && diyModel.getDiyChildColorList() != null && diyModel.getDiyChildColorList().size() > 0) {
                            dealItemClick(modifyIndex);
                        } else {
                            progressLinear.setVisibility(View.GONE);
                        }
                        updataSql(modifyIndex);
                    } else {
                        if (modifyIndex == 15) {
                            Log.d("mc", "modifyIndex ; " + modifyIndex);
                            for (DiyColorBean colorBean : diyModel.getDiyChildColorList()) {
                                int colorR = colorBean.getColorR();
                                int colorG = colorBean.getColorG();
                                int colorB = colorBean.getColorB();
                                int colorW = colorBean.getColorW();

                                int color;
                                // Pure white channel: RGB all zero with W above zero would draw as
                                // black, so the swatch shows white with gray text to stay
                                // readable. Example: (0,0,0,200) gives a white swatch, while
                                // (255,0,0,0) gives red with white text.
                                if (colorR == 0x00 && colorG == 0x00 && colorB == 0x00 && colorW > 0x00) {
                                    color = Color.rgb(0xff, 0xff, 0xff);
                                    mDiv1.setTextColor(getColor(R.color.gray));
                                } else {
                                    color = Color.rgb(colorR, colorG, colorB);
                                    mDiv1.setTextColor(getColor(R.color.white));
                                }

                                // A new drawable is made for each colour, so with several colours
                                // each one overwrites the last and the swatch ends up showing the
                                // final colour.
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 矩形形状
                                gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.dp_8)); // 设置圆角半径
                                gradientDrawable.setColor(color);
                                mDiv1.setBackground(gradientDrawable);

                            }
                        } else if (modifyIndex == 16) {
                            // Same painting rule as above, applied to entry 16 on mDiv2.
                            for (DiyColorBean colorBean : diyModel.getDiyChildColorList()) {
                                int colorR = colorBean.getColorR();
                                int colorG = colorBean.getColorG();
                                int colorB = colorBean.getColorB();
                                int colorW = colorBean.getColorW();

                                int color;
                                if (colorR == 0x00 && colorG == 0x00 && colorB == 0x00 && colorW > 0x00) {
                                    color = Color.rgb(0xff, 0xff, 0xff);
                                    mDiv2.setTextColor(getColor(R.color.gray));
                                } else {
                                    color = Color.rgb(colorR, colorG, colorB);
                                    mDiv2.setTextColor(getColor(R.color.white));
                                }

                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 矩形形状
                                gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.dp_8)); // 设置圆角半径
                                gradientDrawable.setColor(color);
                                mDiv2.setBackground(gradientDrawable);
                            }
                        }
                        // Swatch entries are resent through dealItemClick as well; it shows no
                        // hint for indices 15 and 16.
                        if (diyModel != null && diyModel.getDiyChildColorList() != null && diyModel.getDiyChildColorList().size() > 0) {
                            dealItemClick(modifyIndex);
                        } else {
                            progressLinear.setVisibility(View.GONE);
                        }
                        updataSql(modifyIndex);
                    }
                    // Cleared so a later event for an unrelated edit is not written into this
                    // entry.
                    modifyIndex = -1;
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy);
        // init must run first: it creates the views, lists, adapter and DAO that the next three
        // calls use, and queryData runs last because it fills them.
        init();
        initChannelUI();
        setListener();
        queryData();
    }

    private void init() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this); //注册监听
        BedgearNavBarView navBarView = findViewById(R.id.navBarView);
        navBarView.llChannel.setVisibility(View.VISIBLE);
        navBarView.textTitle.setText(getString(R.string.diy));


        navBarView.btnLeft.setOnClickListener(this);

        mDiv1 = findViewById(R.id.diyView1);
        mDiv2 = findViewById(R.id.diyView2);
        mDiv3 = findViewById(R.id.diyView3);
        mDiv4 = findViewById(R.id.diyView4);
        mDiv1.setSelected(false);
        mDiv2.setSelected(false);
        mDiv3.setSelected(false);
        mDiv4.setSelected(false);
        btnChannel1 = findViewById(R.id.btnChannel1);
        btnChannel2 = findViewById(R.id.btnChannel2);
        btnChannel3 = findViewById(R.id.btnChannel3);
        btnChannel4 = findViewById(R.id.btnChannel4);
        // Tags are channel numbers later passed to MainActivity.getSelectedValue and
        // getUnselectedValue in onClick.
        btnChannel1.setTag(1);
        btnChannel2.setTag(2);
        btnChannel3.setTag(3);
        btnChannel4.setTag(4);
        btnChannel1.setOnClickListener(this);
        btnChannel2.setOnClickListener(this);
        btnChannel3.setOnClickListener(this);
        btnChannel4.setOnClickListener(this);
        mDiv1.setOnClickListener(this);
        mDiv2.setOnClickListener(this);
        mDiv3.setOnClickListener(this);
        mDiv4.setOnClickListener(this);
        // channelMode 0 hides all channel controls, 1 shows two buttons and 2 shows four; any
        // other value leaves the layout's visibility as it is.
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

        diyRecycle = findViewById(R.id.diyRecycle);
        progressLinear = findViewById(R.id.progressLinear);
        speedSeekBar = findViewById(R.id.speedSeekBar);
        speedSeekBar.setOnSeekBarChangeListener(this);
        lightSeekBar = findViewById(R.id.lightSeekBar);
        lightSeekBar.setOnSeekBarChangeListener(this);

        mAllData = new ArrayList<>();
        diyModelList = new ArrayList<>();
        diyAdapter = new DiyAdapter(diyModelList);
        // Three columns, so the fifteen presets form five rows.
        diyRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        diyRecycle.setAdapter(diyAdapter);

        diyModelDao = MyApplication.getApp().getDaoSession().getDiyModelDao();
    }


    private void initChannelUI() {
        // Masking with 0xff stops a negative byte from sign-extending, then bits 7, 6, 5 and 4
        // select channels 1 to 4. Example: curChannel 0xA0 (1010 0000) selects channels 1 and 3.
        boolean selected = (((MyApplication.curChannel & 0xff) >> 7) == 1);
        btnChannel1.setSelected(selected);
        selected = ((((MyApplication.curChannel & 0xff) >> 6) & 0x01) == 1);
        btnChannel2.setSelected(selected);
        selected = ((((MyApplication.curChannel & 0xff) >> 5) & 0x01) == 1);
        btnChannel3.setSelected(selected);
        selected = ((((MyApplication.curChannel & 0xff) >> 4) & 0x01) == 1);
        btnChannel4.setSelected(selected);
    }

    private void setListener() {
        diyAdapter.setOnDiyAdapterListener(new DiyAdapter.OnDiyAdapterListener() {
            @Override
            public void onClickItem(int postion) {
                // A short tap applies and sends the preset; an empty preset only shows the
                // long-press hint.
                dealItemClick(postion);
            }

            @Override
            public void onLongClickItem(int postion) {
                // Recorded before the editor starts, so the model that comes back through
                // receiveEvent can be put at this index.
                modifyIndex = postion;
                Intent intent = new Intent(DiyActivity.this, DiyCustomnActivity.class);
                intent.putExtra("diyId", diyModelList.get(postion).getDiyId());
                startActivity(intent);
            }
        });

    }

    private void queryData() {
        if (diyModelDao == null) {
            return;
        }
        diyModelList.clear();
        mAllData.clear();

        List<DiyModel> queryData = diyModelDao.loadAll();
        // Any row count other than seventeen, including an empty table on first run, discards all
        // rows and rebuilds the defaults so the fixed indexing below stays valid.
        if (queryData == null || queryData.size() != 17) { //默认为R键按钮
            if (diyModelDao != null) {
                diyModelDao.deleteAll();
            }

            // Entry 0 gets a single red colour and gradual 0; the sixteen that follow, which
            // include entries 15 and 16, have no colours, speed and brightness 50, and gradual 1.
            DiyModel diyModel = initDiyModel(0xff, 0, 0, 0);
            mAllData.add(diyModel);
            diyModelDao.save(diyModel);

            for (int i = 0; i < 16; i++) {
                DiyModel dimModel = new DiyModel();
                dimModel.setDiyLight(50);
                dimModel.setDiySpeed(50);
                dimModel.setDiyGradual(1);
                mAllData.add(dimModel);
                diyModelDao.save(dimModel);
            }
        } else {
            mAllData.addAll(queryData);
        }

        // Copies references, not models, so the adapter and mAllData share the same objects.
        for (int i = 0; i < 15; i++) {
            diyModelList.add(mAllData.get(i));
        }


        // Swatches are painted with the same white-channel rule as in receiveEvent; a null colour
        // list leaves the layout's default look.
        if (mAllData.get(15).getDiyChildColorList() != null) {
            for (DiyColorBean colorBean : mAllData.get(15).getDiyChildColorList()) {
                int colorR = colorBean.getColorR();
                int colorG = colorBean.getColorG();
                int colorB = colorBean.getColorB();
                int colorW = colorBean.getColorW();

                int color;
                if (colorR == 0x00 && colorG == 0x00 && colorB == 0x00 && colorW > 0x00) {
                    color = Color.rgb(0xff, 0xff, 0xff);
                    mDiv1.setTextColor(getColor(R.color.gray));
                } else {
                    color = Color.rgb(colorR, colorG, colorB);
                    mDiv1.setTextColor(getColor(R.color.white));
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 矩形形状
                gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.dp_8)); // 设置圆角半径
                gradientDrawable.setColor(color);
                mDiv1.setBackground(gradientDrawable);

            }
        }

        if (mAllData.get(16).getDiyChildColorList() != null) {
            for (DiyColorBean colorBean : mAllData.get(16).getDiyChildColorList()) {
                int colorR = colorBean.getColorR();
                int colorG = colorBean.getColorG();
                int colorB = colorBean.getColorB();
                int colorW = colorBean.getColorW();

                int color;
                if (colorR == 0x00 && colorG == 0x00 && colorB == 0x00 && colorW > 0x00) {
                    color = Color.rgb(0xff, 0xff, 0xff);
                    mDiv2.setTextColor(getColor(R.color.gray));
                } else {
                    color = Color.rgb(colorR, colorG, colorB);
                    mDiv2.setTextColor(getColor(R.color.white));
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 矩形形状
                gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.dp_8)); // 设置圆角半径
                gradientDrawable.setColor(color);
                mDiv2.setBackground(gradientDrawable);

            }
        }


        // Handed to the adapter only after all seventeen models are loaded.
        diyAdapter.setList(diyModelList);

    }

    // default
    private DiyModel initDiyModel(int colorR, int colorG, int colorB, int colorW) {
        DiyModel diyModel = new DiyModel();
        diyModel.setDiySpeed(50);
        diyModel.setDiyLight(50);
        diyModel.setDiyGradual(0);
        List<DiyColorBean> list = new ArrayList<>();
        list.add(new DiyColorBean(colorR, colorG, colorB, colorW));
        diyModel.setDiyChildColorList(list);
        return diyModel;
    }

    private void dealItemClick(int postion) {//设置seekbar进度并发送数据
        DiyModel diyModel = mAllData.get(postion);
        List<DiyColorBean> diyChildColorList = diyModel.getDiyChildColorList();
        if (diyChildColorList == null || diyChildColorList.size() == 0) {
            // Only grid entries show the long-press hint; the swatch entries return silently.
            if (postion < 15) {
                Toast.makeText(this, getResources().getString(R.string.longpress_diy), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        progressLinear.setVisibility(View.VISIBLE);


        // Set before the bars move, so their next release edits this entry.
        progressLinearIndex = postion;
        // Changing progress from code does not save anything, because onProgressChanged is empty
        // and saving happens only in onStopTrackingTouch.
        speedSeekBar.setProgress(diyModel.getDiySpeed());
        lightSeekBar.setProgress(diyModel.getDiyLight());

        setDataToBle(postion);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.diyView1:
                // Opens entry 15 in the editor in single-colour mode; the result comes back
                // through receiveEvent with modifyIndex 15.
                v.setSelected(true);
                mDiv1.setTextColor(getColor(R.color.white));
                modifyIndex = 15;
                Intent intent = new Intent(DiyActivity.this, DiyCustomnActivity.class);
                intent.putExtra("diyId", mAllData.get(modifyIndex).getDiyId());
                intent.putExtra("isSingleColor", true);
                startActivity(intent);
                break;
            case R.id.diyView2:
                v.setSelected(true);
                mDiv2.setTextColor(getColor(R.color.white));
                modifyIndex = 16;
                intent = new Intent(DiyActivity.this, DiyCustomnActivity.class);
                intent.putExtra("diyId", mAllData.get(modifyIndex).getDiyId());
                intent.putExtra("isSingleColor", true);
                startActivity(intent);
                break;
            case R.id.diyView3:
                // Mode 2 is written to both swatch entries and then sent from entry 15, which
                // setDataToBle turns into MODE 3 with the current channel mask.
                CommonConfig.instance().setDivDefault(15);
                progressLinearIndex = 15;
                v.setSelected(true);
                if (v.isSelected()) {
                    mDiv1.setVisibility(View.VISIBLE);
                    mDiv2.setVisibility(View.VISIBLE);
                    mDiv3.setTextColor(getColor(R.color.white));
                    if (mDiv4.isSelected()) {
                        mDiv4.setSelected(false);
                        mDiv4.setTextColor(getColor(R.color.gray));
                    }
                }
                // Both entries get the same gradual value so that either index sends a consistent
                // frame.
                mAllData.get(15).setDiyGradual(2);
                mAllData.get(16).setDiyGradual(2);
                updataSql(15);
                updataSql(16);
                dealItemClick(15);
                break;
            case R.id.diyView4:
                // Gradual 3 makes setDataToBle, sending from entry 16, use MODE 4 and the fixed
                // channel mask 0xf0.
                CommonConfig.instance().setDivDefault(16);
                progressLinearIndex = 16;
                v.setSelected(true);
                if (v.isSelected()) {
                    mDiv1.setVisibility(View.VISIBLE);
                    mDiv2.setVisibility(View.VISIBLE);
                    mDiv4.setTextColor(getColor(R.color.white));
                    if (mDiv3.isSelected()) {
                        mDiv3.setSelected(false);
                        mDiv3.setTextColor(getColor(R.color.gray));
                    }
                }
                mAllData.get(15).setDiyGradual(3);
                mAllData.get(16).setDiyGradual(3);
                updataSql(15);
                updataSql(16);
                dealItemClick(16);
                break;
            case R.id.btnChannel1:
            case R.id.btnChannel2:
            case R.id.btnChannel3:
            case R.id.btnChannel4:
                // Toggles the button, then ORs the channel's selected value into curChannel or
                // ANDs it with the unselected value, cast back to one byte.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    MyApplication.curChannel = (byte) (MyApplication.curChannel | MainActivity.getSelectedValue((int) v.getTag()));
                    Log.d("mc", "MyApplication.curChannel: " + MyApplication.curChannel);
                } else {
                    MyApplication.curChannel = (byte) (MyApplication.curChannel & MainActivity.getUnselectedValue((int) v.getTag()));
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Guards against release before any selection (index -1) and against a list shorter than
        // expected.
        if (progressLinearIndex < 0 || progressLinearIndex >= mAllData.size()) {
            return;
        }

        // A grid preset keeps its own speed and brightness; the two swatch entries share them, so
        // both are written to stay equal.
        if (progressLinearIndex != 15 && progressLinearIndex != 16) {
            if (seekBar == speedSeekBar) {
                mAllData.get(progressLinearIndex).setDiySpeed(seekBar.getProgress());
            } else if (seekBar == lightSeekBar) {
                mAllData.get(progressLinearIndex).setDiyLight(seekBar.getProgress());
            }
            updataSql(progressLinearIndex);
        } else {
            if (seekBar == speedSeekBar) {
                mAllData.get(15).setDiySpeed(seekBar.getProgress());
                mAllData.get(16).setDiySpeed(seekBar.getProgress());
            } else if (seekBar == lightSeekBar) {
                mAllData.get(15).setDiyLight(seekBar.getProgress());
                mAllData.get(16).setDiyLight(seekBar.getProgress());
            }
            updataSql(15);
            updataSql(16);
        }
        // Every release resends the whole setting, not just the changed value.
        setDataToBle(progressLinearIndex);
    }

    /**
     * Writes the in-memory model back over its stored row; the position must be a valid mAllData
     * index.
     */
    private void updataSql(int postion) {
        if (diyModelDao != null) {
            diyModelDao.update(mAllData.get(postion));
        }
    }

    private void setDataToBle(int currentIndex) {// 通过蓝牙发送DIY设置
        if (mAllData == null) {
            return;
        }
        if (currentIndex < mAllData.size() && currentIndex >= 0) {
            byte CHs_SEL = MyApplication.curChannel;
            byte TYPE;
            byte MODE;
            byte LIGHT;
            byte SPEED;
            List<DiyColorBean> list = new ArrayList<>();
            // TYPE: grid entries 0 to 14 become 1 to 15; both swatch entries send 16.
            if (currentIndex < 15) {
                TYPE = (byte) (currentIndex + 1);
            } else {
                TYPE = 16;
            }

            // MODE: a grid entry with gradual 1 sends 2 and any other gradual sends 1; entry 15
            // sends 3 and entry 16 sends 4.
            if (currentIndex < 15) {
                MODE = mAllData.get(currentIndex).getDiyGradual() == 1 ? (byte) 0x02 : (byte) 0x01;
            } else if (currentIndex == 16) {
                MODE = 4;
            } else if (currentIndex == 15) {
                MODE = 3;
            } else {
                MODE = 1;
            }

            // A grid entry without a colour list sends nothing.
            if (currentIndex < 15) {
                if (mAllData.get(currentIndex).getDiyChildColorList() != null) {
                    list.addAll(mAllData.get(currentIndex).getDiyChildColorList());
                    // Speed and brightness are narrowed to a byte; the default 50 becomes 0x32.
                    SPEED = (byte) (mAllData.get(currentIndex).getDiySpeed());
                    LIGHT = (byte) (mAllData.get(currentIndex).getDiyLight());
                } else {
                    return;
                }
            } else {
                // Gradual 3 or 4 replaces the user's channel mask with 0xf0, which sets bits 7 to
                // 4, that is, channels 1 to 4 under the mapping in initChannelUI.
                if (mAllData.get(currentIndex).getDiyGradual() == 3 || mAllData.get(currentIndex).getDiyGradual() == 4) {
                    CHs_SEL = (byte) 0xf0;
                    SPEED = (byte) (mAllData.get(currentIndex).getDiySpeed());
                    LIGHT = (byte) (mAllData.get(currentIndex).getDiyLight());
                } else {
                    SPEED = 0;
                    LIGHT = 0;
                }
                // Colours of entry 15 then entry 16 are joined into one frame; with one colour
                // each, CHNUM becomes 2.
                if (mAllData.size() == 17) {
                    if (mAllData.get(15).getDiyChildColorList() != null) {
                        list.addAll(mAllData.get(15).getDiyChildColorList());
                    }
                    if (mAllData.get(16).getDiyChildColorList() != null) {
                        list.addAll(mAllData.get(16).getDiyChildColorList());
                    }
                    SPEED = (byte) (mAllData.get(currentIndex).getDiySpeed());
                    LIGHT = (byte) (mAllData.get(currentIndex).getDiyLight());
                } else {
                    return;
                }
            }

            // CHNUM is the colour count cast to a byte; an empty list sends nothing.
            if (list.size() > 0) {
                byte CHNUM = (byte) list.size();
                BedgearDataClient.setDiySetting(CHs_SEL, SPEED, LIGHT, MODE, TYPE, CHNUM, list);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
