/*
 * Tests MainActivity's capture flows without a camera. Results are fed into the first
 * CameraListener registered on the CameraView, found by reflection. The main looper is advanced by
 * explicit times to step through the countdown. A photo is traced from the listener to a stamped
 * JPEG in the Downloads folder, announced by a media-scan broadcast. Videos are traced from the
 * record tap through the elapsed label to the saved toast. setUp grants every permission, and
 * single tests take some back to check the denied paths.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start(true);
        Host.pastSplash();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void takesStampedPhoto() throws Exception {
        MainActivity home = open();
        // One ivTime tap selects a 3-second timer, so the countdown starts at 3 and the top bar
        // hides.
        home.binding.ivTime.performClick();
        home.binding.ivPlay.performClick();
        idle(0);
        assertEquals(View.VISIBLE, home.binding.tvTimeCountDown.getVisibility());
        assertEquals("3", home.binding.tvTimeCountDown.getText().toString());
        assertEquals(View.INVISIBLE, home.binding.llTop.getVisibility());
        // At 1.5 s the countdown is still running and the collection button stays hidden. By 3.5 s
        // it has ended and the controls are back.
        idle(1500);
        assertEquals(View.INVISIBLE, home.binding.llCollection.getVisibility());
        idle(2000);
        assertEquals(View.GONE, home.binding.tvTimeCountDown.getVisibility());
        assertEquals(View.VISIBLE, home.binding.llCollection.getVisibility());

        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(128, 128, 128));
        // A 400 by 300 mid-grey JPEG is delivered as though the camera took it. Saving finishes
        // asynchronously, which is why awaitScan is needed.
        listener(home).onPictureTaken(picture(jpeg(photo)));
        File saved = awaitScan();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "GPSMapCamera202024"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        ExifInterface exif = new ExifInterface(saved.getPath());
        // EXIF stores coordinates as degree, minute and second rationals, and each 0/1 is zero.
        assertEquals("0/1,0/1,0/1", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        assertEquals("N", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        assertEquals("0/1,0/1,0/1", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
        assertEquals("E", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        Bitmap stamped = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is 1440 pixels wide although the input was 400. Near the top the photo's
        // grey survives, while lower down a darker grey has been drawn over it.
        assertEquals(1440, stamped.getWidth());
        assertEquals(Color.rgb(128, 128, 128), stamped.getPixel(700, 100));
        assertEquals(Color.rgb(51, 51, 51), stamped.getPixel(900, 950));
        // The thumbnail loads in the background. This polls up to 100 times at 50 ms.
        for (int i = 0; i < 100 && home.binding.ivItemCollection.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        Bitmap thumbnail = ((RoundedDrawable) home.binding.ivItemCollection.getDrawable()).getSourceBitmap();
        // The thumbnail's source bitmap keeps the photo's grey, which shows it was made from the
        // new file.
        assertEquals(Color.rgb(128, 128, 128), thumbnail.getPixel(24, 8));
    }

    @Test
    public void recordsVideo() throws Exception {
        MainActivity home = open();
        // tvVideo switches to video mode and ivPlay starts recording. pathVideo, read by
        // reflection, is the file chosen for that recording.
        home.binding.tvVideo.performClick();
        home.binding.ivPlay.performClick();
        File video = new File((String) ReflectionHelpers.getField(home, "pathVideo"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.folder_app)), video.getParentFile());
        assertTrue(video.getParentFile().isDirectory() && video.getName().endsWith(".mp4"));
        assertEquals(Mode.VIDEO, home.binding.camera.getMode());
        assertEquals(View.GONE, home.binding.llTop.getVisibility());
        assertEquals(View.VISIBLE, home.binding.flCapture.getVisibility());
        assertEquals("00:00:00", home.binding.tvTimeVideo.getText().toString());
        // The label stays at zero until the listener reports that recording has started.
        listener(home).onVideoRecordingStart();
        awaitLabel(home, "00:00:01");
        awaitLabel(home, "00:00:02");

        // A second ivPlay tap stops the recording and restores the controls.
        home.binding.ivPlay.performClick();
        assertEquals(View.VISIBLE, home.binding.llTop.getVisibility());
        assertEquals(View.VISIBLE, home.binding.llChooseItem.getVisibility());
        assertEquals(View.GONE, home.binding.tvTimeVideo.getVisibility());
        assertEquals(app.getString(R.string.the_video_has_been_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheMicrophoneTheVideoIsRecordedWithoutSound() {
        // The microphone is denied before the screen opens. Recording still starts, but with audio
        // off.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity home = open();
        home.binding.tvVideo.performClick();
        home.binding.ivPlay.performClick();
        assertTrue(((String) ReflectionHelpers.getField(home, "pathVideo")).endsWith(".mp4"));
        assertEquals(Audio.OFF, home.binding.camera.getAudio());
        assertEquals(Mode.VIDEO, home.binding.camera.getMode());
    }

    @Test
    public void captureNeedsPermissionsAndASecondTapSkipsTheCountdown() {
        MainActivity home = open();
        // The camera is denied after opening, so the tap only shows a toast and no countdown
        // starts.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        home.binding.ivPlay.performClick();
        assertEquals(app.getString(R.string.please_grant_camera_and_storage_permissions_to_use_this_feature),
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.binding.tvTimeCountDown.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Two ivTime taps move to the 5-second timer.
        home.binding.ivTime.performClick();
        home.binding.ivTime.performClick();
        home.binding.ivPlay.performClick();
        idle(0);
        assertEquals("5", home.binding.tvTimeCountDown.getText().toString());
        // Tapping during the countdown cancels it. Even 6 s later the label still reads 5, so
        // nothing went on counting.
        home.binding.ivPlay.performClick();
        assertEquals(View.GONE, home.binding.tvTimeCountDown.getVisibility());
        assertEquals(View.VISIBLE, home.binding.llTop.getVisibility());
        idle(6000);
        assertEquals("5", home.binding.tvTimeCountDown.getText().toString());
    }

    @Test
    public void leavingTheScreenStopsTheRecordingAndTheNextCountsFromZero() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        home.binding.tvVideo.performClick();
        home.binding.ivPlay.performClick();
        listener(home).onVideoRecordingStart();
        awaitLabel(home, "00:00:02");
        // Pausing the screen stops the recording and saves it. After resume, a new recording's
        // label starts again from 00:00:01 instead of carrying on from 00:00:02.
        screen.pause();
        assertEquals(View.VISIBLE, home.binding.llTop.getVisibility());
        assertEquals(app.getString(R.string.the_video_has_been_saved), ShadowToast.getTextOfLatestToast());
        screen.resume();
        home.binding.ivPlay.performClick();
        listener(home).onVideoRecordingStart();
        awaitLabel(home, "00:00:01");
    }

    @Test
    public void theThumbnailIsTheNewestFileOfTheFolder() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "GPSMapCamera202024");
        // b.jpg is older than a.jpg, so the choice goes by modified time, not by name. Opening the
        // screen broadcasts a scan of the newest file.
        File older = new File(folder, "b.jpg");
        File newer = new File(folder, "a.jpg");
        assertTrue(folder.mkdirs() && older.createNewFile() && newer.createNewFile());
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        open();
        assertEquals(newer.getPath(), scanned().getPath());
    }

    private MainActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return home;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static CameraListener listener(MainActivity home) {
        // mListeners is CameraView's private list, and the activity's listener is its first entry.
        List<CameraListener> listeners = ReflectionHelpers.getField(home.binding.camera, "mListeners");
        return listeners.get(0);
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private static PictureResult picture(byte[] data) {
        // PictureResult is built by reflection from a Stub that carries the JPEG bytes and the
        // format.
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.data = data;
        stub.format = PictureFormat.JPEG;
        return ReflectionHelpers.callConstructor(PictureResult.class, ClassParameter.from(PictureResult.Stub.class, stub));
    }

    private File scanned() {
        // Returns the file named by the first media-scan broadcast sent so far, or null if there
        // is none.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
                return new File(sent.getData().getPath());
            }
        }
        return null;
    }

    /** The app announces a finished photo to the media scanner once its EXIF is written. */
    private File awaitScan() throws InterruptedException {
        // Up to 200 polls of 50 ms, about 10 s, idling the looper between sleeps so posted results
        // are delivered.
        for (int i = 0; i < 200 && scanned() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        return scanned();
    }

    /** The elapsed label is driven by a real-time scheduler. */
    private static void awaitLabel(MainActivity home, String text) throws InterruptedException {
        // Up to 60 polls of 50 ms, about 3 s, for each label. Calls wait one label after another,
        // so 00:00:02 is checked after 00:00:01.
        for (int i = 0; i < 60 && !text.contentEquals(home.binding.tvTimeVideo.getText()); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals(text, home.binding.tvTimeVideo.getText().toString());
    }
}
