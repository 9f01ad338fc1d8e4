// Stand-in for the AppLovin ExoPlayer extractor helper (applovin-sdk is not served): asks the factory for its extractors.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class c0 {
    public static h_2[] a(l factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
