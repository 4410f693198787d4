/*
 * Converts a lesson's list of CourseDoc objects to one JSON text column and back with Gson, for
 * use as a greenDAO property converter. Null passes through in both directions, so a null column
 * reads back as a null list, not an empty one.
 */
package com.zenvevio.course.am.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.course.am.download.bean.CourseDoc;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a lesson's course documents as their JSON text.
 */
public class CourseDocListCover implements PropertyConverter<List<CourseDoc>, String> {

    private final Gson gson = new Gson();

    @Override
    public List<CourseDoc> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CourseDoc objects rather than plain maps.
        return gson.fromJson(databaseValue, new TypeToken<List<CourseDoc>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<CourseDoc> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
