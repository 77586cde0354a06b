package com.vellavex.xunhuanviewpager;

import android.view.animation.Interpolator;

class MyViewPagerInterpolator
    implements Interpolator
{

    @Override
    public float getInterpolation(float f)
    {
        float f1 = f - 1.0F;
        // Quintic ease-out. 0 maps to 0, 1 to 1, and 0.5 to 1 - 0.03125 = 0.96875.
        return 1.0F + f1 * (f1 * f1 * f1 * f1);
    }
}
