/*
 * Base for typed stores on one named SharedPreferences file. A subclass passes the file name and
 * calls the get and set helpers. The file is opened on first use from MyApplication.mainContext,
 * so that context must be set before any access. Setters commit synchronously and swallow any
 * exception; getters return the caller's default on any exception.
 */
package com.stack.ledshow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.stack.ledshow.MyApplication;

abstract class BaseConfig {
    /**
     * Opened once per instance by getPreference and then reused.
     */
    private SharedPreferences sPref;
    private final String prefName;

    BaseConfig(String prefName) {
        this.prefName = prefName;
    }

    SharedPreferences getPreference() {
        if (sPref == null) {
            sPref = MyApplication.mainContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return sPref;
    }

    Editor getEditor() {
        return getPreference().edit();
    }

    void setString(String key, String value){
        try {
            // commit writes to disk before returning; its boolean result is ignored.
            getEditor().putString(key, value).commit();
        } catch (Exception e) {

        }
    }

    String getString(String key, String defValue){
        try {
            return getPreference().getString(key, defValue);
        } catch (Exception e) {

        }
        return defValue;
    }

    void setInt(String key,int value) {
        try {
            getEditor().putInt(key, value).commit();
        } catch (Exception e) {

        }

    }

    /**
     * If the key holds another type, SharedPreferences throws ClassCastException, which is caught
     * here, so the default comes back.
     */
    int getInt(String key, int defValue) {
        try {
            return getPreference().getInt(key, defValue);
        } catch (Exception e) {

        }
        return defValue;
    }


    void setLong(String key,long value) {
        try {
            getEditor().putLong(key, value).commit();
        } catch (Exception e) {

        }

    }

    long getLong(String key, long defValue) {
        try {
            return getPreference().getLong(key, defValue);
        } catch (Exception e) {

        }
        return defValue;
    }

    /**
     * This overload always stores false under the key; it does not toggle the value.
     */
    void setBoolean(String key) {
        try {
            getEditor().putBoolean(key, false).commit();
        } catch (Exception e) {

        }

    }

    void setBoolean(String key,boolean value) {
        try {
            getEditor().putBoolean(key, value).commit();
        } catch (Exception e) {

        }

    }

    boolean getBoolean(String key, boolean defValue) {
        try {
            return getPreference().getBoolean(key, defValue);
        } catch (Exception e) {

        }
        return defValue;
    }
}
