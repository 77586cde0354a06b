/*
 * Supplies the ParcelableCompatCreatorCallbacks for ViewPager2.SavedState. createFromParcel
 * rebuilds a state from the Parcel with the given ClassLoader, and newArray returns an array of
 * the requested length.
 */
package com.vellavex.xunhuanviewpager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class MyViewPagerBkSavedStateCreator implements ParcelableCompatCreatorCallbacks
{

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classloader)
    {
        return createSavedState(parcel, classloader);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }

    public ViewPager2.SavedState createSavedState(Parcel parcel, ClassLoader classloader)
    {
        return new ViewPager2.SavedState(parcel, classloader);
    }

    public ViewPager2.SavedState[] newSavedStateArray(int i)
    {
        // Every element starts as null.
        return new ViewPager2.SavedState[i];
    }
}
