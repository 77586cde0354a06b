package com.vellavex.xunhuanviewpager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class MyViewPagerBkSavedStateCreator implements ParcelableCompatCreatorCallbacks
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

    public MyViewPager_bk.SavedState createSavedState(Parcel parcel, ClassLoader classloader)
    {
        return new MyViewPager_bk.SavedState(parcel, classloader);
    }

    public MyViewPager_bk.SavedState[] newSavedStateArray(int i)
    {
        // Returns an array of nulls of the given size, for the Parcelable framework.
        return new MyViewPager_bk.SavedState[i];
    }
}
