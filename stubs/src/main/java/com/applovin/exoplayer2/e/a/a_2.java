// Stand-in for the AppLovin ExoPlayer default extractor list (applovin-sdk is not served): no extractors.
package com.applovin.exoplayer2.e.a;

import com.applovin.exoplayer2.e.h_2;

public final class a_2 {
    public static h_2[] a() {
        return new h_2[0];
    }
}
