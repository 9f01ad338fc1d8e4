/*
 * Checks MapDataActivity, the saved-places screen: entering a place by hand, the list rows with
 * their coordinates in degrees, minutes and seconds, deleting a row, choosing a place and the GPS
 * row, a recycled row's map snapshot, and expanding the map. Places are stored through
 * MyDatabaseHelper, so a test can seed rows before opening the screen and read them back after.
 * fromHome reaches the screen the way a user does, through the home screen's map button, while
 * open builds it straight from an intent; both idle the main looper so the list is bound before
 * rows are read.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ItemMapBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.database.MyDatabaseHelper;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.database.model.Ringtone;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.map.MapDataActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.map.adapter.MapAdapter;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Job 16: saved map places. */
@RunWith(RobolectricTestRunner.class)
public class MapDataTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start(true);
        Host.pastSplash();
        // English locale, so the toasts and texts compared below come from the English strings.
        SystemUtil.saveLocale(app, "en");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void placesEnteredAreListedInDmsAndDeletedByRow() {
        MapDataActivity map = fromHome();
        assertEquals(View.VISIBLE, map.binding.llEmpty.getVisibility());

        // The latitude field only reacts with a toast when tapped; enter sets its text directly,
        // as the map centre would.
        map.binding.etLat.performClick();
        assertEquals(map.getString(R.string.this_field_cannot_be_edited), ShadowToast.getTextOfLatestToast());
        // An empty title gives a toast and saves nothing, so the empty view stays visible.
        enter(map, "", "48.8584", "2.2945");
        assertEquals(map.getString(R.string.please_add_title_information), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, map.binding.llEmpty.getVisibility());

        enter(map, "Eiffel Tower", "48.8584", "2.2945");
        // A saved place closes the manual panel.
        assertEquals(View.GONE, map.binding.clManual.getVisibility());
        enter(map, "Christ the Redeemer", "-22.9519", "-43.2105");
        assertEquals(View.GONE, map.binding.llEmpty.getVisibility());
        assertEquals(2, map.binding.rvManual.getChildCount());
        ItemMapBinding first = row(map, 0);
        assertEquals("Eiffel Tower", first.tv1.getText().toString());
        assertEquals("Line 1 of Eiffel Tower", first.tvTitile.getText().toString());
        // 48.8584 gives 48°, 0.8584 × 60 = 51.504 gives 51', 0.504 × 60 = 30.24 gives 30.2400"; a
        // positive latitude is N and a positive longitude E.
        assertEquals("N 48°51’30.2400” - E 2°17’40.2000”", first.tvLatLon.getText().toString());
        // -22.9519 gives S 22°, 0.9519 × 60 = 57.114 gives 57', 0.114 × 60 = 6.84"; negative
        // values are written unsigned with S and W.
        assertEquals("S 22°57’6.8400” - W 43°12’37.8000”", row(map, 1).tvLatLon.getText().toString());

        // Deleting a row removes it from both the list and the database, leaving one stored place.
        first.viewDelete.performClick();
        idle();
        assertEquals(1, map.binding.rvManual.getChildCount());
        assertEquals("Christ the Redeemer", row(map, 0).tv1.getText().toString());
        assertEquals(1, new MyDatabaseHelper(app).getAllRings().size());
    }

    @Test
    public void choosingPlaceSendsHomeIntoGoHomeModeAndGpsRowReturns() {
        // Seeded before the screen opens so the list shows it as row 0.
        new MyDatabaseHelper(app).addRing(new Ringtone("Eiffel Tower", "48.8584", "2.2945", "", "", "", ""));
        MapDataActivity map = open(new Intent(app, MapDataActivity.class));
        row(map, 0).viewLayout.performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only these two flags are checked; others may also be set.
        assertEquals(task, home.getFlags() & task);
        assertTrue(home.getBooleanExtra("GO_HOME", false));
        assertEquals("48.8584", home.getStringExtra("LAT"));
        assertEquals("2.2945", home.getStringExtra("LONG"));
        assertEquals("Eiffel Tower", home.getStringExtra("TITLE"));

        // The GPS row sends back RESULT_OK with GO_HOME false and finishes the screen, the result
        // HomeTest shows clearing go-home mode.
        map.binding.llGPS.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertFalse(shadowOf(map).getResultIntent().getBooleanExtra("GO_HOME", true));
        assertTrue(map.isFinishing());
    }

    @Test
    public void aRecycledRowDropsTheSnapshotOfTheRowItShowedBefore() {
        MyDatabaseHelper places = new MyDatabaseHelper(app);
        places.addRing(new Ringtone("Eiffel Tower", "48.8584", "2.2945", "", "", "", ""));
        places.addRing(new Ringtone("Christ the Redeemer", "-22.9519", "-43.2105", "", "", "", ""));
        MapDataActivity map = open(new Intent(app, MapDataActivity.class));
        MapAdapter adapter = (MapAdapter) map.binding.rvManual.getAdapter();
        // What the first row's map does once it has rendered and been snapshot.
        ReflectionHelpers.<List<Ringtone>>getField(adapter, "itemLists").get(0)
                .setMapSnapshot(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ReflectionHelpers.<boolean[]>getField(adapter, "mapLoaded")[0] = true;
        MapAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(map.binding.rvManual, 0);
        // Bound to row 0 the holder shows the snapshot image; rebound to row 1, which has none, it
        // must hide the image and put the map view's alpha back to 1.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.binding.mapImageView.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.binding.mapImageView.getVisibility());
        assertEquals(1f, holder.binding.mapView.getAlpha(), 0f);
    }

    @Test
    public void moreExpandsTheMapAndSecondTapRestoresIt() {
        MapDataActivity map = fromHome();
        int normal = map.binding.flOverlay.getHeight();
        map.binding.ivMore.performClick();
        idle();
        // Expanded, the overlay takes the height of nv and the icon turns to its off drawable; a
        // second tap restores both the height and the icon.
        assertEquals(map.binding.nv.getHeight(), map.binding.flOverlay.getHeight());
        assertTrue(map.binding.flOverlay.getHeight() > normal);
        assertEquals(R.drawable.img_more_map_off, shadowOf(map.binding.ivMore.getDrawable()).getCreatedFromResId());
        map.binding.ivMore.performClick();
        idle();
        assertEquals(normal, map.binding.flOverlay.getHeight());
        assertEquals(R.drawable.img_more_map, shadowOf(map.binding.ivMore.getDrawable()).getCreatedFromResId());
    }

    private static MapDataActivity fromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home.binding.llMapData.performClick();
        idle();
        // The map screen is started for a result, and that same intent is used to build it, so it
        // gets what home really sends.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MapDataActivity.class.getName(), asked.getComponent().getClassName());
        return open(asked);
    }

    private static MapDataActivity open(Intent intent) {
        MapDataActivity map = Robolectric.buildActivity(MapDataActivity.class, intent).setup().get();
        idle();
        return map;
    }

    /** Types a place into the manual panel; lat and lon are set as the map centre sets them. */
    private static void enter(MapDataActivity map, String title, String lat, String lon) {
        // ivAddManual must open the manual panel before the fields are filled.
        map.binding.ivAddManual.performClick();
        assertEquals(View.VISIBLE, map.binding.clManual.getVisibility());
        map.binding.etTitle.setText(title);
        map.binding.etLat.setText(lat);
        map.binding.etLon.setText(lon);
        map.binding.etLine1.setText("Line 1 of " + title);
        map.binding.tvDone.performClick();
        idle();
    }

    private static ItemMapBinding row(MapDataActivity map, int position) {
        MapAdapter.ItemViewHolder holder = (MapAdapter.ItemViewHolder)
                map.binding.rvManual.findViewHolderForAdapterPosition(position);
        return holder.binding;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
