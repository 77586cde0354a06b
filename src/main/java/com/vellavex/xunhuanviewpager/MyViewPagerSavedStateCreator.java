package com.vellavex.xunhuanviewpager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class MyViewPagerSavedStateCreator implements ParcelableCompatCreatorCallbacks
{

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classloader)
    {
        // The class loader is passed through to the SavedState constructor.
        return createSavedState(parcel, classloader);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newSavedStateArray(i);
    }

    public MyViewPager.SavedState createSavedState(Parcel parcel, ClassLoader classloader)
    {
        return new MyViewPager.SavedState(parcel, classloader);
    }

    public MyViewPager.SavedState[] newSavedStateArray(int i)
    {
        // Returns an array of nulls of the given size.
        return new MyViewPager.SavedState[i];
    }
}
