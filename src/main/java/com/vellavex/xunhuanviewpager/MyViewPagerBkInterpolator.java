/*
 * Quintic ease-out, 1 + (input - 1)^5: input 0 gives 0, 0.5 gives 0.96875, and 1 gives 1.
 */
package com.vellavex.xunhuanviewpager;

import android.view.animation.Interpolator;

class MyViewPagerBkInterpolator
    implements Interpolator
{

    @Override
    public float getInterpolation(float input)
    {
        float t = input - 1.0F;
        return 1.0F + t * (t * t * t * t);
    }
}
