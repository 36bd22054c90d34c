/*
 * Holds one row of a sectioned list with several kinds of row. Header rows report -99 from
 * getItemType, and every other row reports the TYPE_ constant stored in itemType. Each constructor
 * fills only the fields its kind of row uses: name, position, icon, address with a string value,
 * or timer bytes. The rest stay null or false until a setter runs. The @JsonProperty names let
 * Jackson read and write the private fields under those exact keys.
 */
package com.stack.ledshow.adapter.data;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * item数据类
 * itemType:0 准备设置 1蓝牙设备 2设置模式 3定时区 4主页展示区
 * stringIcon:String类型图标
 * name:item名称
 * intValue：int类型设置数据,如模式选择值表示当前是第几个模式
 * intOptions: int类型数据列表，如模式列表表示所有model有哪些值
 *boolValue：bool类型设置数据，如开关
 *timerBytes: 定时时间数据
 */
public class LEDShowPOJOItem extends JSectionEntity implements MultiItemEntity {
    /**
     * These values go into itemType and are distinct so each row kind can get its own layout. None
     * of them equals the -99 that header rows report.
     */
    public static final int TYPE_SETTING = 0;//准备设置
    public static final int TYPE_BLE_DEV = 1;//蓝牙设备
    public static final int TYPE_MODE = 2;//设置模式
    public static final int TYPE_TIMER = 3;//设置定时区
    public static final int TYPE_MAIN = 4;//主页展示区

    @JsonProperty("itemType")
    private Integer itemType;

    @Override
    public int getItemType() {
        // The header check comes first, so a header row never unboxes itemType. For a non-header
        // row, itemType must be non-null, or unboxing the Integer throws NullPointerException.
        if (isHeader()) {
            return -99;
        }
        return itemType;
    }

    @JsonProperty("isHeader")
    private boolean isHeader=false;

    @JsonProperty("name")
    private String name;//item名称

    @JsonProperty("intValue")
    private Integer intValue;//int类型设置数据
    @JsonProperty("itemPosition")
    private Integer itemPosition;//item位置
    @JsonProperty("stringValue")
    private String stringValue;//string类型设置数据
    @JsonProperty("address")
    private String address;//设备地址
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Reads the same flag as isHeader(), under a getter name that matches the field.
     */
    public boolean isIsHeader() {
        return isHeader;
    }

    public Integer getIntValue() {
        return intValue;
    }

    public String getName() {
        return name;
    }

    public String getStringValue() {
        return stringValue;
    }

    public boolean isBoolValue() {
        return boolValue;
    }

    public List<Integer> getIntOptions() {
        return intOptions;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    @JsonProperty("boolValue")
    private boolean boolValue;

    @JsonProperty("intOptions")
    private List<Integer> intOptions;//int类型数据列表

    @JsonProperty("stringIcon")
    private String stringIcon;//String类型图标

    /**
     * The constructor, getter and setter all keep this array by reference, so later changes to the
     * caller's array show through this item.
     */
    @JsonProperty("timerBytes")
    private byte[] timerBytes;//定时数据

    public LEDShowPOJOItem (String name, Integer itemType){
        this.name=name;
        this.itemType=itemType;
    }
    public LEDShowPOJOItem (String name, Integer itemType,Integer itemPosition){
        this.name=name;
        this.itemType=itemType;
        this.itemPosition=itemPosition;
    }
    public LEDShowPOJOItem (String name, String stringIcon, Integer itemType, Integer itemPosition){
        this.name=name;
        this.stringIcon =stringIcon;
        this.itemType=itemType;
        this.itemPosition=itemPosition;
    }
    /**
     * The second String is the address and the third is the string value. Swapping those arguments
     * still compiles but stores each value in the wrong field.
     */
    public LEDShowPOJOItem ( String name,String address, String stringValue,Integer itemType){
        this.name=name;
        this.address=address;
        this.stringValue=stringValue;
        this.itemType=itemType;
    }
    /**
     * This form leaves name null, so code that shows this row must not rely on getName().
     */
    public LEDShowPOJOItem ( byte[] timerBytes,Integer itemType){
        this.timerBytes=timerBytes;
        this.itemType=itemType;
    }

    public String getStringIcon() {
        return stringIcon;
    }

    public byte[] getTimerBytes() {
        return timerBytes;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setIntValue(Integer intValue) {
        this.intValue = intValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public void setBoolValue(boolean boolValue) {
        this.boolValue = boolValue;
    }

    public void setIntOptions(List<Integer> intOptions) {
        this.intOptions = intOptions;
    }

    public void setStringIcon(String stringIcon) {
        this.stringIcon = stringIcon;
    }

    public void setTimerBytes(byte[] timerBytes) {
        this.timerBytes = timerBytes;
    }

    public Integer getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(Integer itemPosition) {
        this.itemPosition = itemPosition;
    }
}
