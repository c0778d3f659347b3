// Stand-in for the ad service's ad events (the ad service is not rebuilt): no ad ever closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
