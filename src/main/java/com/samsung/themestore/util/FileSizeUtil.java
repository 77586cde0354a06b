/*
 * Measures a single file, or a whole directory tree, in bytes. It gives the total either as a
 * number in a chosen unit or as text whose unit is picked from the size. Both public methods walk
 * the tree through getDirectorySize and getFileLength, then pass the byte count to formatSizeAs or
 * formatSize. Units step by 1024. If measuring throws, the error is logged and the size counts as
 * 0.
 */
package com.samsung.themestore.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {
  /**
   * Unit codes accepted by getFileSize; any other value makes it return 0.
   */
  public static final int UNIT_BYTE = 0X01;
  public static final int UNIT_KB = 0X02;
  public static final int UNIT_MB = 0X03;
  public static final int UNIT_GB = 0X04;

  /**
   * 
   * 获取文件指定文件的指定单位的大小
   * 
   * @param filePath
   *          文件路径
   * @param unit
   *          获取大小的类型1为B、2为KB、3为MB、4为GB
   * @return double值的大小
   */
  public static double getFileSize(String filePath, int unit) {
    File file = new File(filePath);
    long blockSize = 0;
    try {
      // blockSize is assigned only after the whole measurement returns, so a failure partway
      // through a directory leaves it at 0 rather than a partial sum.
      if (file.isDirectory()) {
        blockSize = getDirectorySize(file);
      } else {
        blockSize = getFileLength(file);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("获取文件大小", "获取失败!");
    }
    return formatSizeAs(blockSize, unit);
  }

  /**
   * 
   * 获取指定文件的大小，根据实际大小选择单位，返回格式化后的大小+单位
   * 
   * @param filePath
   *          文件路径
   * @return 带单位的大小
   */
  public static String getFormattedFileSize(String filePath) {
    File file = new File(filePath);
    long blockSize = 0;
    try {
      if (file.isDirectory()) {
        blockSize = getDirectorySize(file);
      } else {
        blockSize = getFileLength(file);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("获取文件大小", "获取失败!");
    }
    return formatSize(blockSize);
  }

  /**
   * 
   * 获取文件指定文件的大小，文件不存在时创建该文件
   * 
   * @param file
   *          文件
   */
  private static long getFileLength(File file) throws Exception {

    // A missing file is created empty as a side effect and counts as 0 bytes.
    long size = 0;
    if (file.exists()) {
      FileInputStream fis = new FileInputStream(file);
      try {
        // The length comes from available() on a newly opened stream, which is an int count of the
        // bytes that can be read.
        size = fis.available();
      } finally {
        fis.close();
      }
    } else {
      file.createNewFile();
      Log.e("获取文件大小", "文件不存在!");
    }
    return size;
  }

  /**
   * 
   * 获取指定文件夹的大小
   * 
   * @param file
   *          文件夹
   */
  private static long getDirectorySize(File file) throws Exception {
    long size = 0;
    File files[] = file.listFiles();
    // Sums sizes depth first, recursing into each subdirectory and adding each file's length.
    for (int i = 0; i < files.length; i++) {
      if (files[i].isDirectory()) {
        size = size + getDirectorySize(files[i]);
      } else {
        size = size + getFileLength(files[i]);
      }
    }
    return size;
  }

  /**
   * 
   * 转换文件大小
   * 
   * @param fileLength
   *          文件大小（字节）
   */
  private static String formatSize(long fileLength) {
    DecimalFormat df = new DecimalFormat("#.00");
    String fileSizeString = "";
    // Uses the largest unit the value reaches. For example, 1536 bytes gives 1536 / 1024 = 1.5,
    // shown as "1.50KB", and 500 bytes gives "500.00B". Zero is handled separately as "0B". The
    // default locale is used, so the decimal separator may be a comma.
    if (fileLength == 0) {
      fileSizeString = "0B";
    } else if (fileLength < 1024) {
      fileSizeString = df.format((double) fileLength) + "B";
    } else if (fileLength < 1048576) { // 1024*1024 = 1048576
      fileSizeString = df.format((double) fileLength / 1024) + "KB";
    } else if (fileLength < 1073741824) { // 1024*1024*1024 = 1073741824
      fileSizeString = df.format((double) fileLength / 1048576) + "MB";
    } else {
      fileSizeString = df.format((double) fileLength / 1073741824) + "GB";
    }
    return fileSizeString;
  }

  /**
   * 
   * 把文件大小格式化为大小为 sizeType 的double值
   * 
   * @param fileLength
   *          文件大小（字节）
   * @param sizeType
   *          获取大小的类型1为B、2为KB、3为MB、4为GB
   */
  private static double formatSizeAs(long fileLength, int sizeType) {
    // Rounds to two decimals by formatting and parsing back. For example, 1572864 bytes as UNIT_MB
    // gives 1.5. The point is used whatever the locale, as Double.valueOf expects.
    DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    double fileSizeDouble = 0;
    // UNIT_KB divides by 1024, UNIT_MB by 1024 squared and UNIT_GB by 1024 cubed; for example,
    // 2048 bytes as UNIT_KB gives 2.0.
    switch (sizeType) {
    case UNIT_BYTE:
      fileSizeDouble = Double.valueOf(df.format((double) fileLength));
      break;
    case UNIT_KB:
      fileSizeDouble = Double.valueOf(df.format((double) fileLength / 1024));
      break;
    case UNIT_MB:
      fileSizeDouble = Double.valueOf(df.format((double) fileLength / 1048576));
      break;
    case UNIT_GB:
      fileSizeDouble = Double.valueOf(df.format((double) fileLength / 1073741824));
      break;
    }
    return fileSizeDouble;
  }
}
