/*
 * Checks that every view binding class inflates its layout. It finds the classes by listing the
 * source files of the databinding package under src/main/java and calls each class's static
 * inflate(LayoutInflater) by reflection, inside the NoActionBarApp theme.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.misc;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NoActionBarApp));
        String pkg = R.class.getPackage().getName() + ".databinding";
        // The path is relative, so the test must run with the module folder as its working
        // directory. Every file there must be a class source, since any other name fails
        // Class.forName.
        File[] sources = new File("src/main/java/" + pkg.replace('.', '/')).listFiles();
        assertNotNull(sources);
        for (File source : sources) {
            Class<?> type = Class.forName(pkg + "." + source.getName().replace(".java", ""));
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(type.getSimpleName(), binding.getRoot());
        }
    }
}
