/*
 * Feeds MainActivity's weather and elevation requests with replies written in the test and checks
 * the overlay text views they fill, plus the clock and the GPS tags written into a JPEG. setUp
 * stops the activity's own Volley queue so nothing goes out, and a listener collects each queued
 * request in order; reply then delivers a response for one of them through an ExecutorDelivery on
 * the main looper and idles so the callback runs. Private methods of the activity are reached
 * through ReflectionHelpers. Indexes into queued follow the order of requests made within a test.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    /**
     * Every request the activity hands its queue, in queue order; reply and postError pick from it
     * by index.
     */
    private final List<Request<?>> queued = new ArrayList<>();
    /**
     * Delivers responses and errors to a request's listener by posting them to the main looper, so
     * an idle must follow each.
     */
    private final ExecutorDelivery server = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    private ActivityController<MainActivity> screen;
    private MainActivity home;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(true);
        Host.pastSplash();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        home = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The test answers for the server: the activity's queue sends nothing out.
        RequestQueue queue = ReflectionHelpers.getField(home, "requestQueue");
        // Stopped before the listener is added, so requests are still recorded when queued but
        // never sent.
        queue.stop();
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        });
    }

    @Test
    public void weatherAndElevationRepliesFillTheOverlay() throws Exception {
        ReflectionHelpers.callInstanceMethod(home, "getCurrentWeatherData",
                ClassParameter.from(double.class, 21.0285), ClassParameter.from(double.class, 105.8342));
        assertTrue(queued.get(0).getUrl().startsWith("https://api.openweathermap.org/data/2.5/weather?lat=21.0285&lon=105.8342&"));
        // timezone 25200 seconds is 7 hours, which shows as "GMT +7" and is why now formats in
        // GMT+7.
        reply(0, "{\"name\":\"Hanoi\",\"timezone\":25200,"
                + "\"main\":{\"temp\":27.8,\"humidity\":80,\"pressure\":1012},\"clouds\":{\"all\":40}}");
        // The temperature 27.8 is shown as 27, cut down rather than rounded.
        assertEquals("27 °C", home.binding.tvTemperature.getText().toString());
        assertEquals("80%", home.binding.tvHumidity.getText().toString());
        assertEquals("1012hpa", home.binding.tvPressure.getText().toString());
        assertEquals("40%", home.binding.tvProbabilityOfRain.getText().toString());
        assertEquals("GMT +7", home.binding.tvTimeZone.getText().toString());
        assertEquals(now("dd/MM/yyyy"), home.binding.tvDate.getText().toString());
        // Only the first two characters, the hour in 12-hour form, are compared, so the minutes
        // may move on.
        assertEquals(now("hh"), home.binding.tvTime.getText().subSequence(0, 2).toString());

        requestElevation(21.0285, 105.8342);
        // The elevation request goes to index 1, after the weather request at 0.
        assertEquals("https://api.opentopodata.org/v1/test-dataset?locations=21.0285,105.8342", queued.get(1).getUrl());
        reply(1, "{\"results\":[{\"elevation\":12.34}]}");
        // 12.34 shows with one decimal place as "12.3 m".
        assertEquals("12.3 m", home.binding.tvAltitude.getText().toString());
    }

    @Test
    public void theClockStopsWhileTheScreenIsPausedAndGoesOnAfterResume() throws Exception {
        home.parseJsonResponse(new JSONObject("{\"name\":\"Hanoi\",\"timezone\":25200,"
                + "\"main\":{\"temp\":27.8,\"humidity\":80,\"pressure\":1012},\"clouds\":{\"all\":40}}"));
        // While paused the clock no longer writes tvTime, so the marker text survives three
        // seconds of looper time; after resume one second is enough for it to write the hour
        // again.
        screen.pause();
        home.binding.tvTime.setText("paused");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("paused", home.binding.tvTime.getText().toString());
        screen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(now("hh"), home.binding.tvTime.getText().subSequence(0, 2).toString());
    }

    @Test
    public void weatherReplyRules() throws Exception {
        home.parseJsonResponse(new JSONObject("{\"name\":\"Lima\",\"timezone\":-18000,"
                + "\"main\":{\"temp\":-3.7,\"humidity\":50,\"pressure\":990},\"clouds\":{\"all\":0}}"));
        // -18000 seconds is -5 hours, which shows with no space as "GMT-5"; -3.7 is cut toward
        // zero to -3.
        assertEquals("GMT-5", home.binding.tvTimeZone.getText().toString());
        assertEquals("-3 °C", home.binding.tvTemperature.getText().toString());
        // A reply without "clouds" stops at that key: what comes before it is shown, the rest keeps its values.
        home.parseJsonResponse(new JSONObject("{\"name\":\"Delhi\",\"timezone\":19800,"
                + "\"main\":{\"temp\":30,\"humidity\":70,\"pressure\":1000}}"));
        // 19800 seconds is 5.5 hours, shown as "GMT +5", with the half hour dropped.
        assertEquals("GMT +5", home.binding.tvTimeZone.getText().toString());
        assertEquals("-3 °C", home.binding.tvTemperature.getText().toString());
        assertEquals("50%", home.binding.tvHumidity.getText().toString());
    }

    @Test
    public void elevationRules() throws Exception {
        requestElevation(1, 2);
        reply(0, "{\"results\":[{\"elevation\":0.5}]}");
        // 0.5 is shown without its leading zero.
        assertEquals(".5 m", home.binding.tvAltitude.getText().toString());
        requestElevation(3, 4);
        // A new request blanks the altitude before any reply comes.
        assertEquals("", home.binding.tvAltitude.getText().toString());
        reply(1, "{\"results\":[]}");
        // A reply with an empty results array leaves the blank in place.
        assertEquals("", home.binding.tvAltitude.getText().toString());
        requestElevation(5, 6);
        // An error delivered for the third request also leaves the altitude blank.
        server.postError(queued.get(2), new VolleyError("offline"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", home.binding.tvAltitude.getText().toString());
    }

    @Test
    public void exifHoldsUnsignedDmsWithHemisphereRefs() throws Exception {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // An 8 by 8 bitmap saved as JPEG gives ExifInterface a file it can write to.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ReflectionHelpers.callInstanceMethod(home, "writeLocationToExif", ClassParameter.from(String.class, jpeg.getPath()),
                ClassParameter.from(double.class, -21.0285), ClassParameter.from(double.class, -105.8342));
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // Latitude -21.0285 is written unsigned as degrees, minutes and seconds: 0.0285 × 60 =
        // 1.71 gives 1 minute, 0.71 × 60 = 42.6 gives 42 seconds, with the sign moved into the S
        // ref.
        assertEquals("21/1,1/1,42/1", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        assertEquals("S", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        // Longitude -105.8342: 0.8342 × 60 = 50.052 gives 50 minutes, 0.052 × 60 = 3.12 gives 3
        // seconds, and W as its ref.
        assertEquals("105/1,50/1,3/1", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
        assertEquals("W", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
    }

    /** The fix the location client would hand to the activity. */
    private void requestElevation(double lat, double lon) {
        ReflectionHelpers.callInstanceMethod(home, "getElevation",
                ClassParameter.from(double.class, lat), ClassParameter.from(double.class, lon));
    }

    @SuppressWarnings("unchecked")
    private void reply(int index, String json) throws Exception {
        // The cast fits because the requests these tests reply to deliver a JSONObject; a null
        // cache entry goes with the response.
        server.postResponse((Request<JSONObject>) queued.get(index), Response.success(new JSONObject(json), null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Now at UTC+7. */
    private static String now(String pattern) {
        // Formats the current moment in GMT+7, the zone of the weather reply used above.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
        return format.format(new Date());
    }
}
