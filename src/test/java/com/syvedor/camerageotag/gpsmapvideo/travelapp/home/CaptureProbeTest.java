package com.syvedor.camerageotag.gpsmapvideo.travelapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.media.ExifInterface;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureProbeTest {
    @Test
    public void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(true);
        ReflectionHelpers.setField(app, "isStartApp", false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PROBE " + a.binding.camera.getPreview() + " " + a.isFinishing() + " fr " + a.binding.frOver.getWidth() + "x" + a.binding.frOver.getHeight());
        a.binding.ivPlay.performClick();
        List<CameraListener> ls = ReflectionHelpers.getField(a.binding.camera, "mListeners");
        System.out.println("PROBE listeners " + ls.size());
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.data = out.toByteArray();
        stub.format = PictureFormat.JPEG;
        PictureResult r = ReflectionHelpers.callConstructor(PictureResult.class, ClassParameter.from(PictureResult.Stub.class, stub));
        ls.get(0).onPictureTaken(r);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "GPSMapCamera202024");
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50); }
        System.out.println("PROBE files " + Arrays.toString(dir.list()));
        ExifInterface e = new ExifInterface(dir.listFiles()[0].getPath());
        System.out.println("PROBE exif " + e.getAttribute(ExifInterface.TAG_GPS_LATITUDE) + e.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)+ e.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        System.out.println("PROBE thumb " + a.binding.ivItemCollection.getDrawable());
    }
}
