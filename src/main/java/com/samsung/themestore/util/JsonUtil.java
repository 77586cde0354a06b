/*
 * Wraps one shared Gson instance that turns objects into JSON and back, including lists whose
 * element class is passed in at run time.
 */
package com.samsung.themestore.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {
  private static Gson gson = null;

  static {
    // This check always passes in the static initializer, because the field starts as null, so one
    // instance is created when the class loads.
    if (gson == null) {
      gson = new Gson();
    }
  }

  private JsonUtil() {
  }

  public static String toJson(Object obj) {
    return gson.toJson(obj);
  }

  public static <T> T fromJson(String json, Class<T> classOfT) {
    return gson.fromJson(json, classOfT);
  }

  public static <T> List<T> fromJsonList(String json, Class<T> classOfT) {
    // The element class is given at run time, since a type variable is erased.
    Type type = TypeToken.getParameterized(List.class, classOfT).getType();
    return gson.fromJson(json, type);
  }
}
