/*
 * Lets the user build a list of colours for one stored DiyModel and save it back. onCreate binds
 * the views, hooks the picker callbacks, then loads the model named by the diyId extra, closing
 * with a toast if no row matches. The colour picker, the eight preset boxes and the R/G/B seek
 * bars keep each other in step. A tap on the picker appends the current colour, with the W bar
 * value, to diyColorList, which DiyColorView redraws. The confirm button writes the list and the
 * jump/gradual flag to the database, posts an EventBus event and closes.
 */
package com.stack.ledshow.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.bean.DiyColorBean;
import com.stack.ledshow.bean.DiyModel;
import com.stack.ledshow.constant.EventBean;
import com.stack.ledshow.greendao.DiyModelDao;
import com.stack.ledshow.widgets.ColorPickerView;
import com.stack.ledshow.widgets.DiyColorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiyCustomnActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private ColorPickerView colorPickerView;
    private TextView tvRValue, tvGValue, tvBValue, tvWValue, changeModel, colorClear;
    private SeekBar redSeekBar, greenSeekBar, blueSeekBar, wSeekBar;
    private DiyColorView chooseColorDiv;
    /**
     * Colours chosen so far, in tap order; seeded from the stored model in setData and held to at
     * most 14 by the tap handler.
     */
    private List<DiyColorBean> diyColorList;
    /**
     * isGradientModel mirrors diyGradual (1 means gradual) and is flipped by changeModel;
     * isSingleColor comes from the intent and makes each tap replace the list; isSingleWhite is
     * set by the white preset box and read by the next picker tap.
     */
    private boolean isGradientModel = false, isSingleColor = false, isSingleWhite = false;
    private long diyId = 0;
    private DiyModelDao diyModelDao = null;
    private DiyModel diyModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customn_diy);
        // Order matters: init must bind the views before setListener and setData use them, and
        // setData may finish the activity when the model is missing.
        init();
        setListener();
        setData();
        ImageView imageView = findViewById(R.id.img);
        Glide.with(this).asGif().load(R.raw.click).into(imageView);
    }

    private void init() {
        changeModel = findViewById(R.id.changeModel);
        changeModel.setOnClickListener(this);
        findViewById(R.id.sureDiv).setOnClickListener(this);
        colorPickerView = findViewById(R.id.colorPickerView);
        chooseColorDiv = findViewById(R.id.chooseColorDiv);
        colorClear = findViewById(R.id.colorClear);
        colorClear.setOnClickListener(this);
        findViewById(R.id.divColorBox1).setOnClickListener(this);
        findViewById(R.id.divColorBox2).setOnClickListener(this);
        findViewById(R.id.divColorBox3).setOnClickListener(this);
        findViewById(R.id.divColorBox4).setOnClickListener(this);
        findViewById(R.id.divColorBox5).setOnClickListener(this);
        findViewById(R.id.divColorBox6).setOnClickListener(this);
        findViewById(R.id.divColorBox7).setOnClickListener(this);
        findViewById(R.id.divColorBox8).setOnClickListener(this);

        tvRValue = findViewById(R.id.tvRValue);
        tvGValue = findViewById(R.id.tvGValue);
        tvBValue = findViewById(R.id.tvBValue);
        tvWValue = findViewById(R.id.tvWValue);
        redSeekBar = findViewById(R.id.redSeekBar);
        redSeekBar.setOnSeekBarChangeListener(this); // 设置监听事件
        greenSeekBar = findViewById(R.id.greenSeekBar);
        greenSeekBar.setOnSeekBarChangeListener(this); // 设置监听事件
        blueSeekBar = findViewById(R.id.blueSeekBar);
        blueSeekBar.setOnSeekBarChangeListener(this); // 设置监听事件
        wSeekBar = findViewById(R.id.wSeekBar);
        wSeekBar.setOnSeekBarChangeListener(this); // 设置监听事件
    }

    private void setListener() {
        colorPickerView.setColorSelectListener(new ColorPickerView.ColorSelectListener() {
            @Override
            public void OnColorSelect(int color) {
                // Dragging on the picker only moves the seek bars; nothing joins the list until a
                // tap.
                setSeekBarChange(color);
            }

            @Override
            public void OnColorSelectClick(int color) {
                // With 14 colours already in the list a further tap shows a toast and changes
                // nothing.
                if (diyColorList.size() >= 14) {
                    Toast.makeText(DiyCustomnActivity.this, getResources().getString(R.string.choose_color_alert), Toast.LENGTH_SHORT).show();
                    return;
                }
                colorClear.setVisibility(View.VISIBLE);
                DiyColorBean diyColorBean = new DiyColorBean();
                Log.d("aaaa", "isSingleWhite: " + isSingleWhite);
                // White becomes a pure-W entry (0,0,0,255) only after the white preset box set
                // isSingleWhite; white reached any other way keeps RGB 255,255,255 and takes W
                // from the bar. The flag is cleared here so the following tap is handled normally.
                if (color == Color.rgb(255, 255, 255) && isSingleWhite) {
                    isSingleWhite = false;
                    Log.d("aaaa", "wwwwwwwww");
                    diyColorBean.setColorR(0);
                    diyColorBean.setColorG(0);
                    diyColorBean.setColorB(0);
                    diyColorBean.setColorW(255);
                } else {
                    Log.d("aaaa", "ooooooo");
                    diyColorBean.setColorR(Color.red(color));
                    diyColorBean.setColorG(Color.green(color));
                    diyColorBean.setColorB(Color.blue(color));
                    // W is not part of the picker colour, so it is read from the W bar at tap
                    // time: bar at 80 on pure red stores (255,0,0,80).
                    diyColorBean.setColorW(wSeekBar.getProgress());
                }
                if (isSingleColor) {
                    // In single-colour mode each tap replaces the one entry instead of adding
                    // another.
                    diyColorList.clear();
                }
                diyColorList.add(diyColorBean);
                // Redraws the strip from the whole list in the current jump/gradual mode.
                chooseColorDiv.setData(isGradientModel, diyColorList);
            }
        });
    }

    private void setData() {
        // diyId falls back to 0 when the extra is absent; the load below then decides whether the
        // screen can stay open.
        diyId = getIntent().getLongExtra("diyId", 0);
        isSingleColor = getIntent().getBooleanExtra("isSingleColor", false);
        diyColorList = new ArrayList<>();
        diyModelDao = MyApplication.getApp().getDaoSession().getDiyModelDao();
        diyModel = diyModelDao.load(diyId);
        if (diyModel == null) {
            Toast.makeText(this, getResources().getString(R.string.diyId_empty), Toast.LENGTH_SHORT).show();
            // No row for this id: tell the user and close; return keeps the code below from
            // touching a null model.
            finish();
            return;
        }
        // Single-colour screens hide the jump/gradual toggle, so the stored mode cannot be changed
        // here.
        if (isSingleColor) changeModel.setVisibility(View.GONE);
        isGradientModel = diyModel.getDiyGradual() == 1;
        changeModel.setText(getResources().getString(isGradientModel ? R.string.color_change_gradual : R.string.color_change_jump));
        if (diyModel.getDiyChildColorList() != null) {
            // Works on a separate list; the model receives it only in saveColor.
            diyColorList.addAll(diyModel.getDiyChildColorList());
            chooseColorDiv.setData(isGradientModel, diyColorList);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == redSeekBar) {
            tvRValue.setText(String.format("%d", seekBar.getProgress()));
        } else if (seekBar == greenSeekBar) {
            tvGValue.setText(String.format("%d", seekBar.getProgress()));
        } else if (seekBar == blueSeekBar) {
            tvBValue.setText(String.format("%d", seekBar.getProgress()));
        } else if (seekBar == wSeekBar) {
            tvWValue.setText(String.format("%d", seekBar.getProgress()));
        }
        // Any bar change, by the user or by setSeekBarChange, repaints the picker from the three
        // RGB bars; the W bar is left out. Bars at 255,165,0 give orange.
        colorPickerView.changeColor(Color.rgb(redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void setSeekBarChange(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // setProgress fires onProgressChanged when the value changes, which also refreshes the
        // labels and pushes the colour back to the picker.
        redSeekBar.setProgress(red);
        greenSeekBar.setProgress(green);
        blueSeekBar.setProgress(blue);
        // Labels are set here as well, since onProgressChanged is not called when a bar already
        // holds the value.
        tvRValue.setText(String.format("%d", red));
        tvGValue.setText(String.format("%d", green));
        tvBValue.setText(String.format("%d", blue));
    }

    @Override
    public void onClick(View v) {
        // 0 marks "no preset tapped"; Color.rgb always sets the full alpha byte, so a preset
        // colour is never 0.
        int color = 0;
        switch (v.getId()) {
            case R.id.colorClear:
                diyColorList.clear();
                // Empty list: hide the clear button until the next tap adds a colour.
                colorClear.setVisibility(View.GONE);
                chooseColorDiv.setData(isGradientModel, diyColorList);
                break;
            case R.id.changeModel:
                isGradientModel = !isGradientModel;
                changeModel.setText(getResources().getString(isGradientModel ? R.string.color_change_gradual : R.string.color_change_jump));
                // The strip switches its own drawing; the list itself is left as it is.
                chooseColorDiv.changeGradient();
                break;
            case R.id.sureDiv:
                saveColor();
                break;
            case R.id.divColorBox1:
                color = Color.rgb(255, 0, 0);
                break;
            case R.id.divColorBox2:
                color = Color.rgb(0, 255, 0);
                break;
            case R.id.divColorBox3:
                color = Color.rgb(0, 0, 255);
                break;
            case R.id.divColorBox4:
                color = Color.rgb(255, 255, 0);
                break;
            case R.id.divColorBox5:
                color = Color.rgb(255, 0, 255);
                break;
            case R.id.divColorBox6:
                color = Color.rgb(0, 255, 255);
                break;
            case R.id.divColorBox7:
                // Marks the next picker tap as a pure-W entry; see OnColorSelectClick.
                isSingleWhite = true;
                color = Color.rgb(255, 255, 255);
                break;
            case R.id.divColorBox8:
                color = Color.rgb(255, 165, 0);
                break;
        }
        // A preset only moves the picker and bars to that colour; the user still taps the picker
        // to add it.
        if (color != 0) {
            colorPickerView.changeColor(color);
            setSeekBarChange(color);
        }
    }

    private void saveColor() {
        // 保存
        diyModel.setDiySpeed(diyModel.getDiySpeed());
        diyModel.setDiyLight(diyModel.getDiyLight());
        // Stored as 1 for gradual and 0 for jump, matching the read in setData.
        diyModel.setDiyGradual(isGradientModel ? 1 : 0);
        diyModel.setDiyChildColorList(diyColorList);
        diyModelDao.update(diyModel);
        // Listeners receive event code 0 with the updated model; finish comes last so the update
        // and post run first.
        EventBus.getDefault().post(new EventBean<>(0, diyModel));
        finish();
    }
}
