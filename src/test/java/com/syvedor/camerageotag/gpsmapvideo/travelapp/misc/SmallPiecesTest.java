/*
 * Unit checks of small helpers: the string joiner factory, the extractor factory's empty results,
 * CustomTextView's three-colour setter and two camera filters. The filter tests run each effect
 * through onCreate, setSize and draw on an identity matrix. They compare the matrix each effect
 * leaves behind, and its fragment shader against NoFilter's.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.opengl.Matrix;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.cutom_view.CustomTextView;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.effect.CameraFlipEffect;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.effect.CameraNoEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.StringJoiner;

import app.text.StringJoinerUtils;
import extractor.ExtractorsFactoryImpl;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesTest {

    @Test
    public void joinerJoinsWithDelimiterPrefixAndSuffix() {
        StringJoiner joiner = StringJoinerUtils.newJoiner(", ", "[", "]");
        // With nothing added, the joiner gives just the prefix and suffix.
        assertEquals("[]", joiner.toString());
        assertEquals("[21.0, 105.8]", joiner.add("21.0").add("105.8").toString());
    }

    @Test
    public void extractorFactoryHandsOutTheDefaultExtractorsForAnyUri() {
        ExtractorsFactoryImpl factory = new ExtractorsFactoryImpl();
        // Both calls are expected to give empty arrays, whatever the Uri.
        assertEquals(0, factory.createExtractors().length);
        assertEquals(0, factory.a(Uri.parse("file:///sdcard/v.mp4"), Collections.emptyMap()).length);
    }

    @Test
    public void customTextViewSetsTextLinkAndBackgroundColours() {
        CustomTextView view = new CustomTextView(RuntimeEnvironment.getApplication());
        view.setColors(Color.RED, Color.BLUE, Color.GREEN);
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertEquals(Color.BLUE, view.getLinkTextColors().getDefaultColor());
        assertEquals(Color.GREEN, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void flipEffectTurnsTheFrameAboutYAndShiftsIt() {
        CameraFlipEffect flip = new CameraFlipEffect();
        float[] matrix = draw(flip);
        // The expected array is column-major. The first and third columns negate x and z, and the
        // last column adds 1 to each, so x' = 1 - x and z' = 1 - z. A texture x of 0 maps to 1 and
        // 1 maps to 0, mirroring the frame. The tolerance absorbs float rounding.
        assertArrayEquals(new float[]{-1, 0, 0, 0, 0, 1, 0, 0, 0, 0, -1, 0, 1, 0, 1, 1}, matrix, 1e-6f);
        assertEquals(new NoFilter().getFragmentShader(), flip.getFragmentShader());
    }

    @Test
    public void noEffectLeavesTheFrameAsItIs() {
        CameraNoEffect none = new CameraNoEffect();
        // With zero tolerance, the matrix must come back exactly unchanged.
        assertArrayEquals(identity(), draw(none), 0f);
        assertEquals(new NoFilter().getFragmentShader(), none.getFragmentShader());
    }

    /**
     * Calls the filter steps in order: create with handle 1, size 640 by 480, then draw at time 0.
     * It returns the array handed to draw, so changes made in place are visible.
     */
    private static float[] draw(BaseFilter filter) {
        float[] matrix = identity();
        filter.onCreate(1);
        filter.setSize(640, 480);
        filter.draw(0L, matrix);
        return matrix;
    }

    /**
     * Builds a 4 by 4 identity in the 16-float column-major layout that android.opengl.Matrix
     * uses.
     */
    private static float[] identity() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }
}
