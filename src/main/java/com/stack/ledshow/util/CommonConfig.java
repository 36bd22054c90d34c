/*
 * Singleton store on the "common_config" preference file through BaseConfig, holding one integer
 * under "DivDefault" that reads 0 until it is set.
 */
package com.stack.ledshow.util;

public class CommonConfig extends BaseConfig {
    private static final String PREF_NAME = "common_config";
    private static CommonConfig sInstance;

    private CommonConfig() {
        super(PREF_NAME);
    }

    public static CommonConfig instance() {
        if (sInstance == null) {
            sInstance = new CommonConfig();
        }
        return sInstance;
    }

    /**
     * 设置分割线默认位置
     */
    public void setDivDefault(int id) {
        setInt("DivDefault", id);
    }

    /**
     * 初始时的分割线位置
     */
    public int getDivDefault() {
        return getInt("DivDefault", 0);
    }
}
