// Stand-in for the AppLovin ExoPlayer extractor type (applovin-sdk is not served).
package com.applovin.exoplayer2.e;

public interface h_2 {
}
