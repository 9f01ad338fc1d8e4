/*
 * Drives the intro, permission and home screens with ad unit ids and the intro ad flags switched
 * on. It checks that each ad-gated move still starts its next screen while no ad view is shown.
 * setUp fills six static ad id lists and two flags before any activity is built, and tearDown
 * empties them and resets the interstitial field. The single test walks the screens in the app's
 * order and reads each start through next.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.CommonAdsApi;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.PermissionActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.CollectionActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.intro.IntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The six id lists are static fields of CommonAdsApi, so setUp and tearDown change the same
     * list objects that every test sees. They must be mutable for add and clear to work.
     */
    private final List<List<String>> lists = List.of(CommonAdsApi.listIDAdsInterIntro, CommonAdsApi.listIDAdsNativeIntro,
            CommonAdsApi.listIDAdsInterPermission, CommonAdsApi.listIDAdsNativePermission,
            CommonAdsApi.listIDAdsInterHome, CommonAdsApi.listIDAdsBannerCollapsible);

    @Before
    public void setUp() {
        Host.start(true);
        Host.pastSplash();
        // One id per list is added here. Without the clear in tearDown, each later test would add
        // another copy.
        lists.forEach(ids -> ids.add("ca-app-pub-test"));
        RemoteConfig.inter_intro = RemoteConfig.native_intro = true;
    }

    @After
    public void tearDown() {
        lists.forEach(List::clear);
        RemoteConfig.inter_intro = RemoteConfig.native_intro = false;
        // The test polls for this field becoming non-null, so a value left by an earlier test
        // would end that wait at once.
        CommonAdsApi.mInterAll = null;
    }

    @Test
    public void adGatedMovesGoOnWithAdsOnAndNoAdShows() throws InterruptedException {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Page index 2 is the last slide, where the start button is used.
        intro.binding.viewPager2.setCurrentItem(2);
        intro.binding.btnStart.performClick();
        assertEquals(PermissionActivity.class.getName(), next());
        assertNotEquals(View.VISIBLE, intro.binding.nativeIntro.getVisibility());

        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.binding.tvContinue.performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertNotEquals(View.VISIBLE, permission.binding.nativePer.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The interstitial field is filled after setup returns. This waits up to 100 rounds of a
        // 20 ms real sleep plus a main looper drain, about two seconds, before asserting that it
        // arrived.
        for (int i = 0; i < 100 && CommonAdsApi.mInterAll == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(CommonAdsApi.mInterAll);
        home.findViewById(R.id.llCollection).performClick();
        assertEquals(CollectionActivity.class.getName(), next());
        // No child in the banner container means no banner view was added, even with the
        // collapsible banner id list filled.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner)).getChildCount());
    }

    private String next() {
        // Drains posted work first so that a start scheduled by the click is recorded. If nothing
        // started, getNextStartedActivity gives null and the chained call throws instead of
        // failing an assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
