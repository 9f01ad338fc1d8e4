// Stand-in for the Application base class of the com.ads.sapp ad library (not served); holds the ad settings only.
package com.ads.sapp.application;

import android.app.Application;

import com.ads.sapp.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class AdsMultiDexApplication extends Application {
    protected AdConfig adConfig = new AdConfig();
    protected List<String> testDevices = new ArrayList<>();
}
