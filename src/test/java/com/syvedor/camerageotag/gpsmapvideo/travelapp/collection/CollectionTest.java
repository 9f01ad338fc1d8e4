/*
 * Drives CollectionActivity and ViewActivity against real files under the public Downloads folder.
 * Media is registered under the MediaStore authority. file writes each file and indexes its path
 * in Media, so a file's media id is its 1-based position in that list. Helpers tap rows, tick
 * check boxes, read the status label after a relayout and unwrap chooser intents. Media records
 * the delete requests, and accept plays the user's consent by deleting those files and dispatching
 * RESULT_OK.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.ViewActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.CollectionActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.model.UriImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Jobs 14 and 15: the collection's tabs, selection, share and delete, the photo viewer, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CollectionTest.FdImageDecoder.class)
public class CollectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    /**
     * Created anew in setUp for each test. Every file written through file adds its path here.
     */
    private Media media;

    /** ImageView.setImageURI decodes through a file descriptor, which Robolectric cannot: read it as a stream. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FdImageDecoder extends ShadowImageDecoder {
        /**
         * ImageDecoder reaches this native hook for descriptor sources. Here the descriptor is
         * opened as a stream and passed to the stream-based creator with an 8 KB buffer.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], src);
        }
    }

    /** The system's MediaStore: indexes paths and turns a delete request into a consent intent. */
    public static class Media extends ContentProvider {
        /**
         * Paths in the order they were written. A path's id is its index plus one, so the second
         * file written has id 2.
         */
        final List<String> indexed = new ArrayList<>();
        /**
         * URIs taken from consent calls. accept empties this list.
         */
        final List<Uri> requested = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only an _ID column. It holds one row when args[0] matches an indexed
            // path and none otherwise. The selection text itself is never read.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            if (indexed.contains(args[0])) {
                cursor.addRow(new Object[]{indexed.indexOf(args[0]) + 1L});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The target URI arrives in the clip_data extra. Only the first clip item of each call
            // is recorded.
            ClipData clip = extras.getParcelable("clip_data");
            requested.add(clip.getItemAt(0).getUri());
            Bundle result = new Bundle();
            // The activity launches this PendingIntent as an intent sender request. accept later
            // reads that request's code back.
            result.putParcelable("result", PendingIntent.getBroadcast(getContext(), 0,
                    new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        /** The user accepts: the system deletes the requested files and reports RESULT_OK. */
        void accept(ComponentActivity activity) {
            for (Uri uri : requested) {
                // The URI's last segment maps back to the indexed path. For example, id 2 deletes
                // the second file written.
                new File(indexed.get(Integer.parseInt(uri.getLastPathSegment()) - 1)).delete();
                int code = shadowOf(activity).getLastIntentSenderRequest().requestCode;
                // Dispatching RESULT_OK under the recorded request code reaches the callback the
                // activity registered for that launch.
                activity.getActivityResultRegistry().dispatchResult(code, Activity.RESULT_OK, null);
            }
            requested.clear();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * provider operations that are never exercised return empty results.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Host.start resets storage, network and FileProvider's cache. pastSplash keeps the app
        // from redirecting to the splash. The media permissions let the collection read files.
        // Media is registered last, under MediaStore.AUTHORITY, so media queries and consent calls
        // reach it.
        Host.start(true);
        Host.pastSplash();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes a one-byte file, sets the modified time the lists sort on and indexes the path. For
     * example, times 1_000_000 and 3_000_000 put the later file at row 0.
     */
    private File file(String folder, String name, long time) throws IOException {
        File file = new File(downloads, folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        file.setLastModified(time);
        media.indexed.add(file.getPath());
        return file;
    }

    /**
     * The video folder name comes from the folder_app string, so these tests follow any change to
     * it.
     */
    private String videos() {
        return app.getString(R.string.folder_app);
    }

    private CollectionActivity open() {
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(CollectionActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers
        // only use rows on screen.
        return activity.binding.rcvListImg.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(CollectionActivity activity, int position) {
        View card = row(activity, position).findViewById(R.id.cv_image);
        long now = SystemClock.uptimeMillis();
        // The card gets real down and up touch events at the same instant and point, not just a
        // performClick.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void check(CollectionActivity activity, int position) {
        row(activity, position).findViewById(R.id.check_select).performClick();
        idle();
    }

    private static String status(CollectionActivity activity) {
        // The relayout and idle drain pending updates before the label is read. A zero width would
        // mean the label was never measured and shown.
        activity.binding.rcvListImg.requestLayout();
        idle();
        assertTrue(activity.binding.tvStatus.getWidth() > 0);
        return activity.binding.tvStatus.getText().toString();
    }

    private Intent chosen() {
        // Consumes the next started activity, which must be a chooser, and returns the intent it
        // wraps.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Uri shared(File file) {
        return Uri.parse("content://" + app.getPackageName() + ".provider/downloads/"
                + file.getParentFile().getName() + "/" + file.getName());
    }

    @Test
    public void photosBrowseSelectShareAndDelete() throws IOException {
        File older = file("GPSMapCamera202024", "a.jpg", 1_000_000L);
        File newer = file("GPSMapCamera202024", "b.png", 3_000_000L);
        CollectionActivity activity = open();
        // Newest first: b.png, at 3_000_000, is row 0. The viewer intent's uri_path confirms this
        // below.
        assertEquals(2, activity.binding.rcvListImg.getAdapter().getItemCount());
        tap(activity, 0);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(newer.getPath(), view.getStringExtra("uri_path"));

        // tvChoose enters selection mode with nothing selected. Delete then refuses with a toast.
        activity.binding.tvChoose.performClick();
        assertEquals("0 Selected", status(activity));
        activity.binding.ivDelete.performClick();
        assertEquals(app.getString(R.string.please_select_one_or_more_images_to_delete), ShadowToast.getTextOfLatestToast());
        // Position 1 is the older photo, a.jpg.
        check(activity, 1);
        assertEquals("1 Selected", status(activity));
        activity.binding.ivSelectAll.performClick();
        // Once every item is checked, the label shows All selected instead of a count.
        assertEquals("All selected", status(activity));
        activity.binding.ivUnselectAll.performClick();
        assertEquals("0 Selected", status(activity));
        activity.binding.ivSelectAll.performClick();

        activity.binding.ivShare.performClick();
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(new HashSet<>(Arrays.asList(shared(older), shared(newer))),
                new HashSet<>(send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)));

        activity.binding.ivDelete.performClick();
        // tvQuit confirms the dialog. Deletion goes through the MediaStore consent calls, one
        // recorded URI per file, so both files still exist until accept runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQuit).performClick();
        assertEquals(2, media.requested.size());
        // Each request URI is the images content URI with the file's id appended.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.removeId(media.requested.get(0)));
        assertTrue(newer.exists());
        media.accept(activity);
        // After RESULT_OK the list reloads. With no files left, the empty view is shown and the
        // list is hidden.
        idle();
        assertFalse(older.exists() || newer.exists());
        assertEquals(View.VISIBLE, activity.binding.llEmpty.getVisibility());
        assertEquals(View.GONE, activity.binding.rcvListImg.getVisibility());
    }

    @Test
    public void viewerShowsSharesAndDeletesPhotoThenCollectionEmpties() throws Exception {
        File photo = file("GPSMapCamera202024", "a.jpg", 1_000_000L);
        // The controller is kept so the collection can be paused and resumed after the viewer
        // returns its result.
        ActivityController<CollectionActivity> collection = Robolectric.buildActivity(CollectionActivity.class).setup();
        idle();
        tap(collection.get(), 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        ViewActivity viewer = Robolectric.buildActivity(ViewActivity.class, open).setup().get();
        // Polls up to 250 times with 20 ms sleeps, about 5 s, until the background decode sets the
        // drawable.
        for (int i = 0; i < 250 && viewer.binding.ivView.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(viewer.binding.ivView.getDrawable());

        viewer.binding.llShare.performClick();
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shared(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        viewer.binding.llDelete.performClick();
        // tvStay closes the dialog without deleting, so the file stays and the viewer keeps
        // running.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvStay).performClick();
        assertTrue(photo.exists() && !viewer.isFinishing());
        viewer.binding.llDelete.performClick();
        // From the viewer, tvQuit removes the file at once, with no consent call to Media. The
        // viewer then finishes with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQuit).performClick();
        assertFalse(photo.exists());
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // Delivers the viewer's result to the collection. pause and resume then let it reload and
        // find the folder empty.
        shadowOf(collection.get()).receiveResult(open, Activity.RESULT_OK, null);
        collection.pause().resume();
        idle();
        assertEquals(View.VISIBLE, collection.get().binding.llEmpty.getVisibility());
    }

    @Test
    public void videoTabListsNewestFirstAndOpensPlayer() throws IOException {
        file(videos(), "old.mp4", 1_000_000L);
        File newest = file(videos(), "new.mp4", 5_000_000L);
        file(videos(), "mid.3gp", 3_000_000L);
        CollectionActivity activity = open();
        // The photo tab does not list the folder_app folder, so it starts empty even with three
        // videos on disk.
        assertEquals(View.VISIBLE, activity.binding.llEmpty.getVisibility());
        activity.binding.tvVideo.performClick();
        idle();
        // Both the .mp4 files and the .3gp file are listed.
        assertEquals(3, activity.binding.rcvListImg.getAdapter().getItemCount());
        // Row 0 is new.mp4, with the latest time of 5_000_000. A video opens as an ACTION_VIEW
        // intent with a content URI, not in ViewActivity.
        tap(activity, 0);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(shared(newest), play.getData());
        assertEquals("video/*", play.getType());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void imageExtensionsMatchInAnyCase() throws IOException {
        file("GPSMapCamera202024", "a.JPG", 1_000_000L);
        file("GPSMapCamera202024", "b.Jpeg", 2_000_000L);
        file("GPSMapCamera202024", "c.PNG", 3_000_000L);
        file("GPSMapCamera202024", "notes.txt", 4_000_000L);
        // JPG, Jpeg and PNG all match whatever their case. notes.txt is left out, which gives 3
        // rows.
        assertEquals(3, open().binding.rcvListImg.getAdapter().getItemCount());
    }

    @Test
    public void adEntriesAreSkippedWhenSharingAndDeleting() throws IOException {
        file("GPSMapCamera202024", "ad.jpg", 2_000_000L);
        File photo = file("GPSMapCamera202024", "a.jpg", 1_000_000L);
        CollectionActivity activity = open();
        // Marks the first entry, ad.jpg with the later time, as an ad in the activity's own list.
        List<UriImage> entries = ReflectionHelpers.getField(activity, "uriImages");
        entries.get(0).setAds(true);
        activity.binding.tvChoose.performClick();
        idle();
        // The holder that showed the photo is bound to the ad entry: none of its taps stay.
        tap(activity, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The ad row has no check-box listener, so check below selects nothing and share refuses
        // with a toast.
        assertFalse(row(activity, 0).findViewById(R.id.check_select).hasOnClickListeners());
        check(activity, 0);
        activity.binding.ivShare.performClick();
        assertEquals(app.getString(R.string.please_select_one_or_more_items_to_share), ShadowToast.getTextOfLatestToast());
        activity.binding.ivSelectAll.performClick();
        activity.binding.ivShare.performClick();
        // Select all skips the ad entry, so only a.jpg is shared.
        assertEquals(Arrays.asList(shared(photo)), chosen().<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        activity.binding.ivDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQuit).performClick();
        // Only the photo is sent for deletion. Its id is 2 because ad.jpg was indexed first.
        assertEquals(1, media.requested.size());
        assertEquals("2", media.requested.get(0).getLastPathSegment());
    }
}
