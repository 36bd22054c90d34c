/*
 * Lets greenDAO store a list of DiyColorBean in one string column by writing it as Gson JSON and
 * parsing it back. A null on either side maps straight to null.
 */
package com.stack.ledshow.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 颜色列表与JSON字符串之间的数据库转换器
 */
public class DiyConverter  implements PropertyConverter<List<DiyColorBean>, String> {
    @Override
    public List<DiyColorBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DiyColorBean objects instead of untyped maps.
            Type listType = new TypeToken<List<DiyColorBean>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }
    }

    @Override
    public String convertToDatabaseValue(List<DiyColorBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
