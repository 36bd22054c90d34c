/*
 * Builds one 11-byte command from four colour-channel toggles, one of two effect buttons and the
 * speed bar, and sends it over the serial link through MyApplication.serialSend. The colour boxes
 * only flip their own selected state; a command goes out when an effect button is tapped or when
 * the user lets go of the speed bar. Nothing is sent until one effect button is selected, and the
 * two effect buttons behave as a radio pair.
 */
package com.stack.ledshow.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.stack.ledshow.MyApplication;
import com.stack.ledshow.R;
import com.stack.ledshow.widgets.BedgearNavBarView;

public class DiyWyActivity extends AppCompatActivity  implements View.OnClickListener, SeekBar.OnSeekBarChangeListener  {
    private BedgearNavBarView mNavbarview;
    private TextView mColor1,mColor2,mColor3,mColor4,mWigwag1,mWigwag2;
    private SeekBar speedSeekBar;
    /**
     * Speed byte sent as code[2]; starts at 50 and then follows the bar, cast to byte.
     */
    byte curSpeed=50;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_wy);
        initViews();
        BedgearNavBarView navBarView=findViewById(R.id.navBarView);
        navBarView.llChannel.setVisibility(View.GONE);
        navBarView.textTitle.setText("DIY");
        navBarView.btnLeft.setOnClickListener(this);
        speedSeekBar=findViewById(R.id.speedSeekBar);
        speedSeekBar.setOnSeekBarChangeListener(this);
        // Every toggle starts unselected, so no command can go out until an effect button is
        // picked.
        mColor1.setSelected(false);
        mColor2.setSelected(false);
        mColor3.setSelected(false);
        mColor4.setSelected(false);
        mWigwag1.setSelected(false);
        mWigwag2.setSelected(false);
        // Colour boxes only toggle their own state and text colour; their bits are read the next
        // time a command is built.
        setViewSelect(mColor1);
        setViewSelect(mColor2);
        setViewSelect(mColor3);
        setViewSelect(mColor4);
        // Tapping the already selected effect keeps it selected but still resends the command.
        mWigwag1.setOnClickListener(view->{
            if (!mWigwag1.isSelected()) {
                mWigwag2.setTextColor(ContextCompat.getColor(this,R.color.gray));
                mWigwag2.setSelected(false);
                mWigwag1.setTextColor(ContextCompat.getColor(this,R.color.white));
                mWigwag1.setSelected(true);
            }
            setDiySetting();
        });
        mWigwag2.setOnClickListener(view->{
            if (!mWigwag2.isSelected()) {
                mWigwag1.setTextColor(ContextCompat.getColor(this,R.color.gray));
                mWigwag1.setSelected(false);
                mWigwag2.setTextColor(ContextCompat.getColor(this,R.color.white));
                mWigwag2.setSelected(true);
            }
            setDiySetting();
        });
    }

    public void setDiySetting(){
        // With neither effect selected there is no value for code[4], so the call is dropped.
        if (!(mWigwag1.isSelected()||mWigwag2.isSelected())) return;
        byte channelval=0x00;
        // Each colour box sets one bit of the high nibble, first box highest: boxes 1 and 3 give
        // 0x80|0x20 = 0xA0.
        if (mColor1.isSelected())channelval|=0x80;
        if (mColor2.isSelected())channelval|=0x40;
        if (mColor3.isSelected())channelval|=0x20;
        if (mColor4.isSelected())channelval|=0x10;

        byte[] code = new byte[11];
        code[0] = 0x09;
        code[1] = channelval;
        code[2] = curSpeed;
        code[3] = 0x64;
        // code[4] is 3 for the first effect button and 4 for the second.
        if(mWigwag1.isSelected())code[4] = 3;
        else code[4] = 4;
        code[5] = 1;
        code[6] = 1;
        code[7] = 0;
        code[8] = 0;
        code[9] = 0;
        code[10] = 0;
        MyApplication.serialSend(code);

    }

    public void setViewSelect(TextView tv){
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tv.isSelected()) {
                    tv.setTextColor(ContextCompat.getColor(DiyWyActivity.this,R.color.white));
                    tv.setSelected(true);
                }else {
                    tv.setTextColor(ContextCompat.getColor(DiyWyActivity.this,R.color.gray));
                    tv.setSelected(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar==speedSeekBar){
            // Only stores the speed; sending waits for the drag to end, so one drag sends one
            // command.
            curSpeed=(byte)progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends once when the drag ends, carrying the latest speed.
        setDiySetting();
    }
    private void initViews(){
        mNavbarview=findViewById(R.id.navBarView);
        mColor1=findViewById(R.id.color1);
        mColor2=findViewById(R.id.color2);
        mColor3=findViewById(R.id.color3);
        mColor4=findViewById(R.id.color4);
        mWigwag1=findViewById(R.id.wigwag_1);
        mWigwag2=findViewById(R.id.wigwag_2);
    }
}
