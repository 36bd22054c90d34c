package com.stack.ledshow.bean;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DiyModel {
    @Id(autoincrement = true)
    private Long diyId;
    private int diySpeed;
    private int diyLight;
    private int diyGradual;
    @Convert(converter = DiyConverter.class, columnType = String.class) //使用转换器，将颜色列表以字符串存入数据库
    private List<DiyColorBean> diyChildColorList;
    public DiyModel(int diySpeed, int diyLight, int diyGradual, List<DiyColorBean> diyChildColorList) {
        this.diySpeed = diySpeed;
        this.diyLight = diyLight;
        this.diyGradual = diyGradual;
        this.diyChildColorList = diyChildColorList;
    }
    @Generated(hash = 746445296)
    public DiyModel(Long diyId, int diySpeed, int diyLight, int diyGradual,
            List<DiyColorBean> diyChildColorList) {
        this.diyId = diyId;
        this.diySpeed = diySpeed;
        this.diyLight = diyLight;
        this.diyGradual = diyGradual;
        this.diyChildColorList = diyChildColorList;
    }
    @Generated(hash = 1349310791)
    public DiyModel() {
    }
    public int getDiySpeed() {
        return this.diySpeed;
    }
    public void setDiySpeed(int diySpeed) {
        this.diySpeed = diySpeed;
    }
    public int getDiyLight() {
        return this.diyLight;
    }
    public void setDiyLight(int diyLight) {
        this.diyLight = diyLight;
    }
    public int getDiyGradual() {
        return this.diyGradual;
    }
    public void setDiyGradual(int diyGradual) {
        this.diyGradual = diyGradual;
    }
    public List<DiyColorBean> getDiyChildColorList() {
        return this.diyChildColorList;
    }
    public void setDiyChildColorList(List<DiyColorBean> diyChildColorList) {
        this.diyChildColorList = diyChildColorList;
    }
    public Long getDiyId() {
        return this.diyId;
    }
    public void setDiyId(Long diyId) {
        this.diyId = diyId;
    }
}
