/*
 * Abstract adapter with the same methods as the support library's PagerAdapter, written as a
 * standalone class. The ViewGroup methods forward to View overloads, and data changes reach
 * observers through a DataSetObservable. Subclasses must supply getCount and isViewFromObject and
 * must override instantiateItem and destroyItem, since the default View versions throw. The other
 * hooks do nothing or return fixed values.
 */
package com.vellavex.xunhuanviewpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter {
    private DataSetObservable observable = new DataSetObservable();

    /**
     * Same values as PagerAdapter's constants of the same names.
     */
    public static final int POSITION_UNCHANGED = -1;

    public static final int POSITION_NONE = -2;

    public void finishUpdate(ViewGroup container) {
        // The cast picks the View overload; without it the call would resolve to this same method
        // and recurse forever.
        finishUpdate((View) container);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object o);

    public void finishUpdate(View view) {
    }

    public Object instantiateItem(View view, int position) {
        // Reached when a subclass overrides neither instantiateItem overload.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(View view, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(View view, int position, Object object) {
    }

    public void startUpdate(View view) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        // Notifies every observer added through registerDataSetObserver.
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public float getPageWidth(int position) {
        // Each page takes the full width, given as the fraction 1.0.
        return 1.f;
    }

    public View getPageView(int position) {
        return null;
    }
}
