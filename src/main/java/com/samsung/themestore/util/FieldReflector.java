package com.samsung.themestore.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 
 * 暴力反射类
 * 
 */
public class FieldReflector {

  /**
   * Static methods only.
   */
  private FieldReflector() {}

  /**
   * Searches the target's class and its superclasses for the field. A missing field, a refused
   * access or a value of the wrong type is logged and does not propagate. A null target throws
   * NullPointerException from findField.
   */
  public static void setFieldValue(Object target, String fieldName, Object value) {
    Field field = findField(target, fieldName);
    try {
      if (field != null) {
        makeAccessible(field);
        field.set(target, value);
      } else {
        throw new IllegalArgumentException("Could not find field [" + fieldName + "] on target [" + target + "]");
      }
    } catch (IllegalAccessException ex) {
      Log.e("zbkc", "", ex);
    } catch (IllegalArgumentException ex) {
      Log.e("zbkc", "", ex);
    }
  }

  /**
   * Attempt to find a {@link Field field} on the class of the supplied object with the supplied {@code name}.
   * Searches all superclasses up to {@link Object}.
   * 
   * @param target the object whose class is introspected
   * @param name the name of the field
   * @return the corresponding Field object, or {@code null} if not found
   */
  @SuppressWarnings("rawtypes")
  protected static Field findField(Object target, String name) {
    return findField(target.getClass(), name);
  }

  /**
   * Attempt to find a {@link Field field} on the supplied {@link Class} with the supplied {@code name}. Searches all
   * superclasses up to {@link Object}.
   * 
   * @param clazz the class to introspect
   * @param name the name of the field
   * @return the corresponding Field object, or {@code null} if not found
   */
  @SuppressWarnings("rawtypes")
  protected static Field findField(Class clazz, String name) {
    Class searchType = clazz;
    // The search stops before Object, so Object's own fields are never found. The nearest
    // declaring class wins when a subclass redeclares a field.
    while (Object.class != searchType) {
      try {
        return searchType.getDeclaredField(name);
      } catch (NoSuchFieldException ex) {
      }
      searchType = searchType.getSuperclass();
    }
    return null;
  }

  /**
   * Make the given field accessible, explicitly setting it accessible if necessary. The {@code setAccessible(true)}
   * method is only called when the field or its declaring class is not public.
   * 
   * @param field the field to make accessible
   * @see Field#setAccessible
   */
  protected static void makeAccessible(Field field) {
    if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
      field.setAccessible(true);
    }
  }
}
