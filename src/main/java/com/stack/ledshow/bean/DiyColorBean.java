package com.stack.ledshow.bean;

/**
 * One colour of a DIY model. Gson stores it by field name (colorR, colorG, colorB, colorW), so
 * renaming a field loses the colours already saved.
 */
public class DiyColorBean {
    private int colorR;
    private int colorG;
    private int colorB;
    private int colorW;

    public DiyColorBean() {
    }

    public DiyColorBean(int colorR, int colorG, int colorB, int colorW) {
        this.colorR = colorR;
        this.colorG = colorG;
        this.colorB = colorB;
        this.colorW = colorW;
    }

    public int getColorR() {
        return colorR;
    }

    public void setColorR(int colorR) {
        this.colorR = colorR;
    }

    public int getColorG() {
        return colorG;
    }

    public void setColorG(int colorG) {
        this.colorG = colorG;
    }

    public int getColorB() {
        return colorB;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }

    public int getColorW() {
        return colorW;
    }

    public void setColorW(int colorW) {
        this.colorW = colorW;
    }
}
