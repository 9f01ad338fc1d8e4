// Stand-in for the AppLovin ExoPlayer extractor-factory interface (applovin-sdk is not served).
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l {
    h_2[] a(Uri uri, Map map);

    h_2[] createExtractors();
}
