/*
 * Groups string keys and a request code that are shared across the app.
 */
package com.stack.ledshow.constant;

/**
 * App constants declaration here
 */

public class BedgearConstant {
    public static final  String COOL_LEVEL = "COOL_LEVEL";
    public static final  String HEAT_LEVEL= "HEAT_LEVEL";
    public static final String EXTRA_CUR_POSITION = "EXTRA_CUR_POSITION";
    public static final String EXTRA_BOOL = "EXTRA_BOOL";
    //定时相关
    public static final  String curTimeArrayKey = "curTimeArrayKey";
    /**
     * A fixed code for the location request, so the result callback can tell this request apart
     * from others.
     */
    public static final int Request_Code_Location = 10001;//位置请求编号

}
