/*
 * A Gson type token for a List of T, captured through subclassing.
 */
package com.samsung.themestore.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ListTypeToken<T> extends TypeToken<List<T>> {

}
