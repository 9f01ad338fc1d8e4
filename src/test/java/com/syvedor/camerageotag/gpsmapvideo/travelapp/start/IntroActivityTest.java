/*
 * Tests the intro: paging through three slides to the start button, where start goes when every
 * permission is already granted, and which image the slide adapter picks for the saved language.
 * The paging test reads titles and images through view ids and Flow.resId. Flow.open lays the
 * screen out so that the pager's children exist.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.PermissionActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.intro.IntroActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.intro.adapter.SlideAdapter;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start(true);
    }

    @Test
    public void pagesThroughThreeSlidesThenStartOpensThePermissionScreen() {
        // Saving Hindi before opening makes the first slide use its Hindi image, which is checked
        // on page 0.
        SystemUtil.saveLocale(app, "hi");
        IntroActivity intro = Flow.open(IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.view_pager2);
        int[] titles = {R.string.titleIntro1, R.string.titleIntro2, R.string.titleIntro3};
        for (int page = 0; page < 3; page++) {
            if (page > 0) {
                // Next is clicked only from the second pass on, so pass 0 checks the first page as
                // it opened.
                intro.findViewById(R.id.tvNext).performClick();
                Flow.idle();
            }
            assertEquals(page, pager.getCurrentItem());
            assertEquals(app.getString(titles[page]), ((TextView) intro.findViewById(R.id.tv_title)).getText().toString());
            if (page == 0) {
                assertEquals(R.drawable.intro_1_hindi, Flow.resId(pager.getChildAt(0).findViewById(R.id.im_LogoSlide).getBackground()));
            }
        }
        // After the last page, Next is invisible (it still takes space) and the get-started block
        // is shown.
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.tvNext).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.llGetStart).getVisibility());
        intro.findViewById(R.id.btnStart).performClick();
        Flow.idle();
        assertEquals(PermissionActivity.class.getName(), Flow.target(Flow.next()));
    }

    @Test
    public void startOpensHomeWhenEveryPermissionIsGranted() {
        // This set grants fine location, not coarse. With these five granted, start skips the
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        IntroActivity intro = Flow.open(IntroActivity.class);
        ((ViewPager) intro.findViewById(R.id.view_pager2)).setCurrentItem(2);
        intro.findViewById(R.id.btnStart).performClick();
        Flow.idle();
        Intent home = Flow.next();
        assertEquals(MainActivity.class.getName(), Flow.target(home));
        // Exact equality: the home intent carries these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void slidesFollowTheSavedLanguageAndFallBackToSpanish() {
        int[] images = {R.drawable.intro_2, R.drawable.intro_2_indonesian, R.drawable.intro_2_spanish};
        // Each code pairs with the image at the same index. ja has no image of its own and gets
        // the Spanish one.
        String[] codes = {"en", "in", "ja"};
        for (int i = 0; i < codes.length; i++) {
            SystemUtil.saveLocale(app, codes[i]);
            FrameLayout container = new FrameLayout(app);
            // Page index 1 is the second slide, whose image depends on the language.
            View page = (View) new SlideAdapter(app).instantiateItem(container, 1);
            // The code is the failure message, so a wrong mapping names the language.
            assertEquals(codes[i], images[i], Flow.resId(page.findViewById(R.id.im_LogoSlide).getBackground()));
        }
    }
}
