/*
 * Wraps one shared Gson instance. Both parsers turn a JsonParseException into null, and Gson also
 * gives null for null or empty input, so callers must check the result.
 */
package com.leon.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON conversion with Gson; unparsable input gives null.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T stringToObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String objectToString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> List<T> stringToListObject(String json, Class<T> clazz) {
        try {
            // TypeToken.getParameterized builds List of clazz at runtime, so the elements come
            // back as clazz objects rather than maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
