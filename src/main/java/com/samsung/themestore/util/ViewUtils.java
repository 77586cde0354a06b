/*
 * Two view helpers: a dp-to-pixel conversion that uses the screen density, and a span builder that
 * paints each match of a keyword red.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

public class ViewUtils {
  public static float dpToPixels(Context context, float dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Colours every occurrence of keyword in text, e.g. the searched word in a result title.
   */
  public static CharSequence highlightKeyword(String text, String keyword) {
    SpannableString ss = new SpannableString(text);
    // The next search starts after the match just coloured, so matches never overlap: in "aaa"
    // with keyword "aa", only the first two characters are coloured.
    for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
      ss.setSpan(new ForegroundColorSpan(Color.RED), i, i + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return ss;
  }
}
