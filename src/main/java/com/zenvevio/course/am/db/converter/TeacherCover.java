/*
 * Converts a lesson's TeacherBean to a JSON object column and back with Gson, for use as a
 * greenDAO property converter. A null value maps to null on both sides.
 */
package com.zenvevio.course.am.db.converter;

import com.google.gson.Gson;
import com.zenvevio.course.am.download.bean.TeacherBean;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a lesson's teacher as its JSON text.
 */
public class TeacherCover implements PropertyConverter<TeacherBean, String> {

    private final Gson gson = new Gson();

    @Override
    public TeacherBean convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // TeacherBean is a concrete, non-generic class, so the plain class literal is enough here
        // and no TypeToken is needed.
        return gson.fromJson(databaseValue, TeacherBean.class);
    }

    @Override
    public String convertToDatabaseValue(TeacherBean entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
