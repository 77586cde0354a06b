/*
 * Lays out search keywords as coloured tags in rows. setKeywords clears the layout and fills
 * horizontal rows one tag at a time, closing a row at four tags, or at three when any of its words
 * or the next word is long. createTagView gives each tag a background that differs from the
 * previous tag's, tracked in lastTagColor across calls.
 */
package com.samsung.themestore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.util.ViewUtils;
import com.samsung.themestore.models.HotKeyword;

import java.util.List;
import java.util.Random;

public class HotWordsLinearLayout extends LinearLayout {
    private LinearLayout currentRow;

    private int[] tagColors = new int[] {
            R.drawable.tag_blue,
            R.drawable.tag_gray,
            R.drawable.tag_pink,
            R.drawable.tag_yellow
    };

    private int lastTagColor = R.drawable.tag_gray;

    /**
     * Set when the next tag must open a new row; setKeywords resets it so the first keyword always
     * starts a row, and an empty list leaves no rows at all.
     */
    private boolean newRowNeeded = true;

    public HotWordsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        int pixel = (int) ViewUtils.dpToPixels(getContext(), 29.5f);
        int rightPixel = (int) ViewUtils.dpToPixels(getContext(), 33.75f);
        setPadding(pixel, (int) ViewUtils.dpToPixels(getContext(), 5), rightPixel,
                (int) ViewUtils.dpToPixels(getContext(), 60));
    }

    public void setKeywords(List<HotKeyword.HotKeywordItem> items, View.OnClickListener clickListener) {
        removeAllViews();
        newRowNeeded = true;
        for (int i = 0; i < items.size(); i++) {
            HotKeyword.HotKeywordItem item = items.get(i);
            if (newRowNeeded) {
                currentRow = new LinearLayout(getContext());
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = (int) ViewUtils.dpToPixels(getContext(), 8.5f);
                addView(currentRow, rowParams);
                newRowNeeded = false;
            }

            int pixel = (int) ViewUtils.dpToPixels(getContext(), 40);
            LayoutParams tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, pixel);

            pixel = (int) ViewUtils.dpToPixels(getContext(), 5);
            tagParams.leftMargin = pixel;
            // With weight 1 on wrap-content tags, the row's leftover width is split equally among
            // them.
            tagParams.weight = 1f;
            TextView tagView = createTagView(item, clickListener);
            currentRow.addView(tagView, tagParams);

            int rowChildCount = currentRow.getChildCount();
            if (rowChildCount == 4) {
                newRowNeeded = true;
            } else if (rowChildCount == 3) {
                // With three tags in the row, start a new row if any of them
                // or the next word is longer than two characters
                for (int j = 0; j < rowChildCount; j++) {
                    TextView v = (TextView) currentRow.getChildAt(j);

                    if (v.getText().toString().length() > 2) {
                        newRowNeeded = true;
                        break;
                    }
                }
                // For example "ab", "cd", "ef" keep the row open when the next word is "gh", so it
                // takes a fourth tag, but close it when the next word is "xyz"; a row is never
                // closed at one or two tags.
                if (i + 1 != items.size() && items.get(i + 1).getSearchWordName().length() > 2) {
                    newRowNeeded = true;
                }
            }
        }
    }

    private TextView createTagView(HotKeyword.HotKeywordItem item, View.OnClickListener clickListener) {
        TextView view = new TextView(getContext());
        Random random = new Random();
        // Starting from gray, the loop runs only when the previous tag was gray, drawing until it
        // hits blue, pink or yellow; after any other colour the tag stays gray. Tags therefore
        // alternate gray with a random colour, the very first one coloured, and since setKeywords
        // never resets lastTagColor a new call continues the pattern.
        int color = R.drawable.tag_gray;
        while (lastTagColor == color) {
            color = tagColors[random.nextInt(4)];
        }

        lastTagColor = color;

        view.setBackgroundResource(color);

        view.setText(item.getSearchWordName());
        view.setTextColor(0xFF616267);
        view.setTextSize(11);
        view.setGravity(Gravity.CENTER);
        // The same listener serves every tag; onClick receives the tapped TextView, whose text is
        // the keyword.
        view.setOnClickListener(clickListener);
        return view;
    }
}
