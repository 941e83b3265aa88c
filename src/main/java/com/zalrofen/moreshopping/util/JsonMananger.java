/*
 * Thin wrappers over one shared Gson instance, turning objects into JSON text and JSON text back
 * into objects.
 */
package com.zalrofen.moreshopping.util;

import com.google.gson.Gson;

public class JsonMananger {

    private static final Gson GSON = new Gson();

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
