/*
 * Formats the current date and time as text using the given SimpleDateFormat pattern, such as
 * "yyyy-MM-dd".
 */
package com.samsung.themestore.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式转换类
 * 
 */

public class DateUtil {

  public static String formatCurrentDate(String pattern) {
    return new SimpleDateFormat(pattern).format(new Date());
  }
}
