/*
 * Lets a ViewPager page endlessly over a BasePagerAdapter. The pager gets boxed positions as its
 * item objects, and three sparse maps tie together positions, real pages and the single position
 * at which each shared view is laid out.
 */
package com.vellavex.xunhuanviewpager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loops a BasePagerAdapter: pager position p shows real page p % getRealCount(). With fewer real
 * pages than the pager keeps alive, several positions share one real page; its view is added once
 * and laid out at one of them, its owner, which moves to another holder when the pager drops the
 * owner.
 */
public class LoopAdapter extends PagerAdapter {
    private final BasePagerAdapter adapter;
    /** Page object of each real page that is shown. */
    private final SparseArray<Object> pages = new SparseArray<Object>();
    /** Real page to the pager position its view is laid out at. */
    private final SparseIntArray owners = new SparseIntArray();
    /** Live pager positions to their real pages. */
    private final SparseIntArray alive = new SparseIntArray();

    public LoopAdapter(BasePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        // A single page has nowhere to loop to.
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int real = position % getRealCount();
        // Example with two real pages and positions 4, 5 and 6 alive: 4 and 6 both map to real
        // page 0, so only 4 creates it and becomes its owner, while 6 is just recorded in alive.
        if (owners.indexOfKey(real) < 0) {
            pages.put(real, adapter.instantiateItem(container, real));
            owners.put(real, position);
        }
        alive.put(position, real);
        // Returning the position instead of the page object lets isViewFromObject tell apart
        // positions that share one real page.
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int real = alive.get(position);
        alive.delete(position);
        if (owners.get(real) == position) {
            // SparseIntArray keeps its keys sorted, so the new owner is the lowest live position
            // still holding this real page.
            int next = alive.indexOfValue(real);
            if (next < 0) {
                adapter.destroyItem(container, real, pages.get(real));
                pages.remove(real);
                owners.delete(real);
            } else {
                // The view moves to the position still holding it.
                owners.put(real, alive.keyAt(next));
                // The next layout pass places the view at the new owner's offset.
                container.requestLayout();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        int position = (Integer) object;
        int real = alive.get(position);
        // Only the owner claims the view, so the pager lays out a shared view at exactly one
        // position.
        return owners.get(real) == position && adapter.isViewFromObject(view, pages.get(real));
    }
}
