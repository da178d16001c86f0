// Stand-in for the AdMob AdListener.
package com.google.android.gms.ads;

public class a_2 {
    // onAdClosed
    public void a() {
    }

    // onAdLoaded
    public void d() {
    }
}
