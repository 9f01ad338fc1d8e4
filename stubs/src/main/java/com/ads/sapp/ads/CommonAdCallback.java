// Stand-in for CommonAdCallback of the com.ads.sapp ad library (not served).
package com.ads.sapp.ads;

public class CommonAdCallback {
    public void onNextAction() {
    }

    public void onAdClosed() {
    }

    public void onAdClosedByTime() {
    }
}
