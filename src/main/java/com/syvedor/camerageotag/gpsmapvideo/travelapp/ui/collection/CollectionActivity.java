/*
 * Lists the photos or videos this app has saved and lets the user view, share and delete them.
 * Files come from a fixed subfolder of the public Downloads directory, or of the app-specific
 * Downloads directory on Android 10. They are shown in a two-column grid through
 * MyCreationAdapterMyGallery. isImage picks the tab and drives which loader, delete call, share
 * MIME type and click action are used. Each reload through loadListCreation builds a new adapter
 * over the shared uriImages list. On Android 11 and later, deletes go through system confirmation
 * requests whose results reload the list; earlier versions step through the selection with a timer
 * that shares the deleteIndex field.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.ads.CommonAd;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.CommonAdsApi;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityCollectionBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.DialogDeleteBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.ViewActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.adapter.MyCreationAdapterMyGallery;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.model.UriImage;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.FirebaseHelper;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IsNetWork;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.StorageUtills;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity screen built on the project's base activity, supplying its view binding through
 * getBinding and its setup through initView and bindView.
 */
public class CollectionActivity extends BaseActivitty<ActivityCollectionBinding> {
    /**
     * Null until the first loadListCreation, which replaces it on every call; several click
     * handlers check for null before using it.
     */
    MyCreationAdapterMyGallery adapter;
    /**
     * Items currently shown, cleared and refilled on each load; the same list object is handed to
     * the adapter, so adapter positions index straight into it.
     */
    List<UriImage> uriImages = new ArrayList<>();
    /**
     * Replaced by the list a loader returns on each load, so the clear in loadListCreation only
     * empties the previous list object.
     */
    List<Uri> loadedUris = new ArrayList<>();
    /**
     * Suffixes tested with endsWith against the lower-cased path in loadAllImagesApi; because
     * matches are stored in a map keyed by time, a file that matches more than once is still
     * stored once.
     */
    String[] imageExtensions = {"jpg", "jpeg", "JPG", "JPEG", "png", "PNG"};
    /**
     * Step counter for the timer-driven deletion before Android 11, also read by the
     * delete-request callback; the timer sets it back to 0 when it stops.
     */
    private int deleteIndex = 0;
    /**
     * Set to the path of the last non-ad item in the selection when a delete is confirmed.
     */
    private String path = "";
    /**
     * Set back to true whenever ViewActivity returns, whatever its result code.
     */
    private boolean isStartActivity = true;
    /**
     * Receives the outcome of each system delete confirmation started by deleteImageAPI30 or
     * deleteVideoAPI30; one callback arrives per request launched.
     */
    ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    for (UriImage image : adapter.getSelectedUris()) {
                        // The gallery pass runs only when deleteIndex equals the adapter's
                        // selected count. deleteIndex is changed only by the deletion timer, which
                        // sets it back to 0 when it finishes.
                        if (deleteIndex == adapter.getSelectedCount() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !image.getAds()) {
                            deleteFromGallery(image.getUri().getPath());
                        }
                    }
                    // The list is reloaded only on RESULT_OK, so a declined confirmation leaves
                    // the grid and its items unchanged.
                    loadListCreation();
                }
            });


    /**
     * Compared case-sensitively in both video loaders, so a name such as clip.MP4 matches none of
     * these suffixes.
     */
    String[] videoExtensions = {"mp4", "mkv", "3gp", "avi", "flv", "mov"};

    /**
     * True for the photo tab, false for the video tab; chosen by the tab clicks and read by
     * loading, deleting, sharing and item clicks.
     */
    private boolean isImage = true;
    /**
     * Set when a share starts and cleared only by the cancel button; while it is true, onResume
     * skips reloading so the current selection survives the trip to the share chooser.
     */
    private boolean isShare = false;
    /**
     * Launcher used by onLoadImage to open ViewActivity; on RESULT_OK it resets the selection
     * controls to match the current list.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (uriImages != null) {
                        // With nothing listed, every selection control is hidden, because there is
                        // nothing to choose.
                        if (uriImages.isEmpty()) {
                            binding.tvChoose.setVisibility(View.INVISIBLE);
                            binding.ivSelectAll.setVisibility(View.INVISIBLE);
                            binding.ivUnselectAll.setVisibility(View.INVISIBLE);
                            binding.clDelete.setVisibility(View.GONE);
                        } else if (binding.tvChoose.getVisibility() == View.INVISIBLE) {
                            if (adapter != null) {
                                adapter.clearSelection();
                                adapter.setData(false);
                            }
                            binding.tvChoose.setVisibility(View.VISIBLE);
                            binding.ivSelectAll.setVisibility(View.INVISIBLE);
                            binding.ivUnselectAll.setVisibility(View.INVISIBLE);
                            binding.clDelete.setVisibility(View.GONE);
                        }
                    } else {
                        binding.tvChoose.setVisibility(View.INVISIBLE);
                        binding.ivSelectAll.setVisibility(View.INVISIBLE);
                        binding.ivUnselectAll.setVisibility(View.INVISIBLE);
                        binding.clDelete.setVisibility(View.GONE);
                    }
                }
                // Runs for every result code, not only RESULT_OK.
                isStartActivity = true;
            });
    @Override
    public ActivityCollectionBinding getBinding() {
        return ActivityCollectionBinding.inflate(getLayoutInflater());
    }
    /**
     * Clears both tab backgrounds so that changeBackground leaves exactly one of them highlighted.
     */
    private void backgroundDefault(){
        binding.tvPhoto.setBackground(null);
        binding.tvVideo.setBackground(null);
    }
    /**
     * pos 0 highlights the photo tab; any other value highlights the video tab.
     */
    private void changeBackground(int pos){
        backgroundDefault();
        if (pos == 0){
            binding.tvPhoto.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_choose_item));
        }else {
            binding.tvVideo.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_choose_item));

        }
    }
    @Override
    public void bindView() {
        binding.ivBack.setOnClickListener(v -> {
            FirebaseHelper.logEvent(this, "collection_back_click");
            onBack();
        });

        // Switches to photos and reloads. The reload builds a new adapter, which drops any
        // selection, so the selection controls are put back to browsing state as well.
        binding.tvPhoto.setOnClickListener(v -> {
            changeBackground(0);
            isImage = true;
            loadListCreation();
            if (binding.clDelete.getVisibility() == View.VISIBLE) {
                binding.clDelete.setVisibility(View.GONE);
            }
            if (binding.ivBack.getVisibility() == View.INVISIBLE) {
                binding.ivBack.setVisibility(View.VISIBLE);
            }
            if (binding.tvCancel.getVisibility() == View.VISIBLE) {
                binding.tvCancel.setVisibility(View.INVISIBLE);
            }

        });
        // Mirror of the photo tab handler, switching to videos.
        binding.tvVideo.setOnClickListener(v -> {
            changeBackground(1);
            isImage = false;
            loadListCreation();
            if (binding.clDelete.getVisibility() == View.VISIBLE) {
                binding.clDelete.setVisibility(View.GONE);
            }
            if (binding.ivBack.getVisibility() == View.INVISIBLE) {
                binding.ivBack.setVisibility(View.VISIBLE);
            }
            if (binding.tvCancel.getVisibility() == View.VISIBLE) {
                binding.tvCancel.setVisibility(View.INVISIBLE);
            }
        });
        // Enters selection mode: setData(true) on the adapter and a zeroed selectedCount. Back is
        // hidden so that only Cancel leaves the mode.
        binding.tvChoose.setOnClickListener(v -> {
            FirebaseHelper.logEvent(this, "collection_choose");

            if (adapter != null) {
                adapter.setData(true);
                adapter.selectedCount = 0;
            }
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.tvChoose.setVisibility(View.INVISIBLE);
            binding.ivSelectAll.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.INVISIBLE);
            if (binding.clDelete.getVisibility() == View.GONE) {
                binding.clDelete.setVisibility(View.VISIBLE);
            }
        });
        // Sets selectedCount to the full item count before marking every item; with 6 items
        // listed, selectedCount becomes 6.
        binding.ivSelectAll.setOnClickListener(v -> {
            FirebaseHelper.logEvent(this, "collection_image_select");

            if (adapter != null) {
                adapter.selectedCount = adapter.getItemCount();
                adapter.selectAll_Item();
            }
            binding.tvChoose.setVisibility(View.INVISIBLE);
            binding.ivSelectAll.setVisibility(View.INVISIBLE);
            binding.ivUnselectAll.setVisibility(View.VISIBLE);
            if (binding.clDelete.getVisibility() == View.GONE) {
                binding.clDelete.setVisibility(View.VISIBLE);
            }
        });
        // Clears the selection but keeps selection mode on (setData(true)), so Select all is shown
        // again instead of Choose.
        binding.ivUnselectAll.setOnClickListener(v -> {
            adapter.clearSelection();
            if (adapter != null) {
                adapter.setData(true);
                adapter.selectedCount = 0;
            }
            binding.tvChoose.setVisibility(View.INVISIBLE);
            binding.ivSelectAll.setVisibility(View.VISIBLE);
            binding.ivUnselectAll.setVisibility(View.INVISIBLE);
        });
        // Leaves selection mode entirely and also clears isShare, so onResume resumes reloading
        // the list.
        binding.tvCancel.setOnClickListener(v -> {
            isShare = false;
            adapter.clearSelection();
            if (adapter != null) {
                adapter.setData(false);
                adapter.selectedCount = 0;
            }
            binding.tvChoose.setVisibility(View.VISIBLE);
            binding.ivSelectAll.setVisibility(View.INVISIBLE);
            binding.ivUnselectAll.setVisibility(View.INVISIBLE);
            binding.tvCancel.setVisibility(View.INVISIBLE);
            binding.clDelete.setVisibility(View.GONE);
            binding.ivBack.setVisibility(View.VISIBLE);
        });
        // Sharing reads whatever the adapter currently has selected; see shareSelectedItems.
        binding.ivShare.setOnClickListener(v -> {
            FirebaseHelper.logEvent(this, "collection_share");
            shareSelectedItems();
        });
        // Both branches below follow the same steps and differ only in their messages and in which
        // API 30 delete method they call; an empty selection only shows a toast.
        binding.ivDelete.setOnClickListener(v -> {
            FirebaseHelper.logEvent(this, "collection_delete");

            if (isImage) {
                if (adapter.getSelectedCount() == 0) {
                    Toast.makeText(this, getString(R.string.please_select_one_or_more_images_to_delete), Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog cannot be cancelled by back press or an outside touch, so only
                    // tvStay or tvQuit closes it.
                    Dialog dialog = new Dialog(this);
                    SystemUtil.setLocale(this);
                    DialogDeleteBinding dialogBinding = DialogDeleteBinding.inflate(getLayoutInflater());
                    dialog.setContentView(dialogBinding.getRoot());
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setGravity(Gravity.CENTER);
                        // Full width and content height; the transparent window background lets
                        // the layout's own background show.
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialogBinding.tvStay.setOnClickListener(v1 -> {
                        dialog.dismiss();
                    });
                    // Confirm: the selection is read from the adapter now, at click time, and
                    // items whose getAds is true are skipped in every loop below.
                    dialogBinding.tvQuit.setOnClickListener(v1 -> {
                        ArrayList<UriImage> selected = adapter.getSelectedUris();
                        for (UriImage image : selected) {
                            if (!image.getAds()){
                                path = image.getUri().getPath();
                            }
                        }
                        // On Android 11 and later each selected item gets its own system
                        // confirmation request, and each RESULT_OK from those reloads the list
                        // through deleteRequestLauncher.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            for (UriImage image : selected) {
                                if (!image.getAds()){
                                    deleteImageAPI30(image.getUri().getPath());
                                }
                            }

                        } else {
                            // Before Android 11 the selected items are deleted one per tick of a
                            // 200 ms timer on a background thread. Each tick deletes the item
                            // whose index in selected equals deleteIndex, then increments
                            // deleteIndex. Once deleteIndex exceeds the adapter's current
                            // selection size, the timer cancels itself, resets deleteIndex to 0
                            // and reloads the list on the UI thread. With 3 selected, ticks at 0,
                            // 200 and 400 ms delete indices 0 to 2. The tick at 600 ms only moves
                            // deleteIndex to 4, and the tick at 800 ms stops and reloads.
                            Timer deleteTimer = new Timer();
                            deleteTimer.schedule(new TimerTask() {
                                @Override
                                @RequiresApi(api = Build.VERSION_CODES.R)
                                public void run() {
                                    // The stop test reads adapter.getSelectedUris() on every tick
                                    // rather than selected, so it follows the adapter's selection
                                    // as it is at that moment.
                                    if (deleteIndex > adapter.getSelectedUris().size()) {
                                        deleteTimer.cancel();
                                        deleteIndex = 0;
                                        runOnUiThread(() -> loadListCreation());
                                    } else {
                                        // Scans selected for the item at position deleteIndex; an
                                        // ad item at that position is skipped but still uses up a
                                        // tick.
                                        for (UriImage image : selected) {
                                            if (deleteIndex == selected.indexOf(image) && !image.getAds()) {
                                                deleteFromGallery(image.getUri().getPath());
                                            }
                                        }
                                        // Incremented whether or not anything was deleted on this
                                        // tick, so the stop test is always reached.
                                        deleteIndex++;
                                    }
                                }
                            }, 0, 200);
                        }
                        // The controls are reset at once, before any deletion finishes; the grid
                        // itself is refreshed later, by the launcher callback or by the timer.
                        binding.tvChoose.setVisibility(View.VISIBLE);
                        binding.ivSelectAll.setVisibility(View.INVISIBLE);
                        binding.ivUnselectAll.setVisibility(View.INVISIBLE);
                        binding.tvCancel.setVisibility(View.INVISIBLE);
                        binding.ivBack.setVisibility(View.VISIBLE);
                        binding.clDelete.setVisibility(View.GONE);
                        dialog.dismiss();
                    });
                    dialog.setOnDismissListener(dialogInterface -> {
                    });
                    dialog.show();
                }
            } else {
                // Video branch, the same as the image branch except for its toast text and the use
                // of deleteVideoAPI30.
                if (adapter.getSelectedCount() == 0) {
                    Toast.makeText(this, getString(R.string.please_select_one_or_more_videos_to_delete), Toast.LENGTH_SHORT).show();
                } else {
                    Dialog dialog = new Dialog(this);
                    SystemUtil.setLocale(this);
                    DialogDeleteBinding dialogBinding = DialogDeleteBinding.inflate(getLayoutInflater());
                    dialog.setContentView(dialogBinding.getRoot());
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialogBinding.tvStay.setOnClickListener(v1 -> {
                        dialog.dismiss();
                    });
                    dialogBinding.tvQuit.setOnClickListener(v1 -> {
                        ArrayList<UriImage> selected = adapter.getSelectedUris();
                        for (UriImage image : selected) {
                            if (!image.getAds()){
                                path = image.getUri().getPath();
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            for (UriImage image : selected) {
                                if (!image.getAds()){
                                    deleteVideoAPI30(image.getUri().getPath());
                                }
                            }
                        } else {
                            // Same 200 ms stepping as the image branch, also calling
                            // deleteFromGallery and sharing the same deleteIndex field.
                            Timer deleteTimer = new Timer();
                            deleteTimer.schedule(new TimerTask() {
                                @Override
                                @RequiresApi(api = Build.VERSION_CODES.R)
                                public void run() {
                                    if (deleteIndex > adapter.getSelectedUris().size()) {
                                        deleteTimer.cancel();
                                        deleteIndex = 0;
                                        runOnUiThread(() -> loadListCreation());
                                    } else {
                                        for (UriImage image : selected) {
                                            if (deleteIndex == selected.indexOf(image) && !image.getAds()) {
                                                deleteFromGallery(image.getUri().getPath());
                                            }
                                        }
                                        deleteIndex++;
                                    }
                                }
                            }, 0, 200);
                        }
                        binding.tvChoose.setVisibility(View.VISIBLE);
                        binding.ivSelectAll.setVisibility(View.INVISIBLE);
                        binding.ivUnselectAll.setVisibility(View.INVISIBLE);
                        binding.clDelete.setVisibility(View.GONE);
                        binding.tvCancel.setVisibility(View.INVISIBLE);
                        binding.ivBack.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    });
                    dialog.setOnDismissListener(dialogInterface -> {
                    });
                    dialog.show();
                }
            }
        });

    }

    /**
     * Deletes one file by path. It first looks for a matching row in the MediaStore Images
     * collection and deletes that row through the ContentResolver. If no row matches, it deletes
     * the file directly and sends a local "load_my_creation" broadcast. On Android 10 and later a
     * RecoverableSecurityException starts the system's user-action intent; any other exception is
     * rethrown wrapped in a RuntimeException.
     */
    public void deleteFromGallery(String path) {
        String[] projection = new String[]{MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{path};
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(contentUri, projection, selection, selectionArgs, null);
        // Only the first matching row is deleted, even if several rows carry this path.
        if (c.moveToFirst()) {
            try {
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri deleteUri = ContentUris.withAppendedId(contentUri, id);
                contentResolver.delete(deleteUri, null, null);
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (e instanceof RecoverableSecurityException) {
                        // ask the user for permission to delete a file the app does not own
                        RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                        IntentSender intentSender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
                        try {
                            // The user's answer returns through the activity's legacy result path
                            // with request code 1003, not through deleteRequestLauncher.
                            startIntentSenderForResult(intentSender, 1003, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            sendIntentException.printStackTrace();
                        }
                    } else {
                        throw new RuntimeException(e.getMessage(), e);
                    }
                } else {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        } else {
            // No indexed row: the file is removed directly, and the broadcast is sent whatever
            // File.delete returns.
            File file = new File(path);
            try {
                file.delete();
                Intent intent = new Intent("load_my_creation");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.close();
    }

    /**
     * Android 11+ image delete. It turns the path into a MediaStore id, builds the item URI in the
     * external Images collection and asks the system to show a delete confirmation, whose outcome
     * arrives in deleteRequestLauncher. If the lookup finds no row, the id is 0 and is appended as
     * it is.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void deleteImageAPI30(String imagePath) {
        ContentResolver contentResolver = getContentResolver();
        List<Uri> uriList = new ArrayList<>();
        long id = getFilePathToMediaID(imagePath, this);
        // The id comes from the Files collection lookup and is appended to the Images collection
        // URI.
        Uri urlDelete = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
        uriList.add(urlDelete);

        // createDeleteRequest exists only from API 30, which is why this method carries
        // @RequiresApi(R).
        PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
        IntentSender sender = pendingIntent.getIntentSender();
        IntentSenderRequest request = new IntentSenderRequest.Builder(sender)
                .setFillInIntent(null)
                .setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, 0)
                .build();
        deleteRequestLauncher.launch(request);
    }
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void deleteVideoAPI30(String videoPath) {
        ContentResolver contentResolver = getContentResolver();
        List<Uri> uriList = new ArrayList<>();
        long id = getFilePathToMediaID(videoPath, this);
        Uri urlDelete = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);
        uriList.add(urlDelete);
        PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
        IntentSender sender = pendingIntent.getIntentSender();
        IntentSenderRequest request = new IntentSenderRequest.Builder(sender)
                .setFillInIntent(null)
                .setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, 0)
                .build();
        deleteRequestLauncher.launch(request);
    }
    /**
     * Below Android 13 it needs both legacy storage permissions; from Android 13 it needs both
     * media read permissions. Any single denial returns false.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Looks up a MediaStore row id by absolute path in the Files collection, which spans every
     * media type. If no row matches the result is 0; if several match, the last row read wins.
     */
    public static long getFilePathToMediaID(String filePath, Context context) {
        // Also stays 0 when the query returns a null cursor. The id column is read as a string and
        // parsed with Long.parseLong.
        long id = 0;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        // The path is bound as a selection argument to DATA + "=?" rather than written into the
        // SQL text.
        String selection = MediaStore.MediaColumns.DATA;
        String[] selectionArgs = {filePath};
        String[] projection = {MediaStore.MediaColumns._ID};
        Cursor cursor = cr.query(uri, projection, selection + "=?", selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                id = Long.parseLong(cursor.getString(idIndex));
            }
            cursor.close();
        }
        return id;
    }

    @Override
    public void initView() {
        FirebaseHelper.logEvent(this, "collection_view");
        new Thread(() -> runOnUiThread(() -> {
            // The collapsible banner loads only with a network connection, a non-empty ad id list
            // and the remote flag on; otherwise the banner view is hidden.
            if (IsNetWork.haveNetworkConnection(CollectionActivity.this) && !CommonAdsApi.listIDAdsBannerCollapsible.isEmpty() && RemoteConfig.banner_collapsible_collection) {
                CommonAd.getInstance().loadCollapsibleBannerFloor(CollectionActivity.this, CommonAdsApi.listIDAdsBannerCollapsible, "bottom");
                findViewById(R.id.banner).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.banner).setVisibility(View.GONE);
            }
        })).start();

        // Missing permissions are requested with request code 922; the list is not reloaded here.
        if (!checkStoragePermission()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 922);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                }, 922);
            }
        }
    }

    /**
     * Android 10 image loader. It lists every entry in the folder, with no extension filter and no
     * sorting. If listFiles returns null, the length check throws and the empty catch returns the
     * list as it stands, which is empty.
     */
    private List<Uri> loadAllImages() {
        List<Uri> uris = new ArrayList<>();
        try {
            File[] files;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { ////// android 10
                files = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/GPSMapCamera202024").listFiles();
            } else {
                files = new StorageUtills(this).getCreateStorageDirectoryPath("GPSMapCamera202024").listFiles();
            }
            if (files.length > 0) {
                for (File file : files) {
                    // Uri.parse on a plain path gives a scheme-less Uri whose getPath returns the
                    // same path, which is how the rest of this class gets back to the file.
                    uris.add(Uri.parse(file.getPath()));
                }
            }
        } catch (Exception e) {

        }
        return uris;
    }

    /**
     * Lists the non-directory files in the subfolder under path whose lower-cased name ends in an
     * image suffix, and returns them newest first by lastModified. Files that share the same
     * timestamp overwrite one another in the map, so only one of them is listed.
     */
    private List<Uri> loadAllImagesApi(String path) {
        Map<Long, Uri> urisByTime = new HashMap<>();
        // The leading slash in the child name still resolves inside path, because File joins the
        // parent and child names.
        File file = new File(path, "/GPSMapCamera202024");
        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (File value : listFile) {
                    if (!value.isDirectory()) {
                        for (String s : imageExtensions) {
                            if (value.getAbsolutePath().toLowerCase().endsWith(s)) {
                                urisByTime.put(value.lastModified(), Uri.fromFile(value));
                            }
                        }
                    }
                }
            }
        }
        if (urisByTime.isEmpty()) {
            return new ArrayList<>();
        }
        List<Long> sortedList = new ArrayList<>(urisByTime.keySet());
        List<Uri> uris = new ArrayList<>();
        Collections.sort(sortedList);
        // Walks the ascending keys from the last index down. Times 100, 300 and 200 sort to [100,
        // 200, 300] and come out as 300, 200, 100.
        int index = sortedList.size();
        while (--index >= 0) {
            uris.add(urisByTime.get(sortedList.get(index)));
        }
        return uris;
    }

    /**
     * Android 10 video loader for the folder named by R.string.folder_app. It keeps case-sensitive
     * suffix matches in listFiles order, without sorting. A null listing throws inside the try and
     * yields an empty list.
     */
    private List<Uri> loadAllVideos() {
        List<Uri> uris = new ArrayList<>();
        try {
            File[] files;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { ////// android 10
                files = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.folder_app)).listFiles();
            } else {
                files = new StorageUtills(this).getCreateStorageDirectoryPath(getResources().getString(R.string.folder_app)).listFiles();
            }

            for (File file : files) {
                for (String s : videoExtensions) {
                    if (file.getPath().endsWith(s)) {
                        uris.add(Uri.parse(file.getPath()));
                    }
                }
            }
        } catch (Exception e) {

        }
        return uris;
    }

    /**
     * Public-Downloads video loader, the same as loadAllImagesApi but with a case-sensitive suffix
     * test. Files with equal timestamps also collapse to one entry here.
     */
    private List<Uri> loadAllVideosApi(String path) {
        Map<Long, Uri> urisByTime = new HashMap<>();
        File file = new File(path, "/" + getString(R.string.folder_app));
        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (File value : listFile) {
                    if (!value.isDirectory()) {
                        for (String s : videoExtensions) {
                            if (value.getAbsolutePath().endsWith(s)) {
                                urisByTime.put(value.lastModified(), Uri.fromFile(value));
                            }
                        }
                    }
                }
            }
        }
        if (urisByTime.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<Long> sortedList = new ArrayList<>(urisByTime.keySet());
        // Sorting in reverse order gives the newest-first order directly; times 100, 300 and 200
        // come out as 300, 200, 100.
        Collections.sort(sortedList, Collections.reverseOrder());
        List<Uri> uris = new ArrayList<>();
        for (Long time : sortedList) {
            uris.add(urisByTime.get(time));
        }
        return uris;
    }

    /**
     * index is an adapter position into uriImages. The selection is cleared before ViewActivity
     * opens with the file path as the "uri_path" extra.
     */
    private void onLoadImage(int index) {
        adapter.clearSelection();
        Intent intent = new Intent(this, ViewActivity.class);
        intent.putExtra("uri_path", uriImages.get(index).getUri().getPath());
        resultLauncher.launch(intent);
    }

    /**
     * Builds FileProvider content URIs, with authority package name plus ".provider", for every
     * selected non-ad file that exists, and sends them together. isShare is set before the empty
     * check, so it stays true even when only the toast is shown.
     */
    private void shareSelectedItems() {
        isShare = true;
        List<Uri> selectedUris = new ArrayList<>();
        String authority = getPackageName();
        for (UriImage selectedUri : adapter.getSelectedUris()) {
            if (!selectedUri.getAds()) {
                File file = new File(selectedUri.getUri().getPath());
                if (file.exists()) {
                    Uri uri = FileProvider.getUriForFile(this, authority + ".provider", file);
                    selectedUris.add(uri);
                } else {
                    // Missing files are logged and left out; the share continues with the rest.
                    Log.e("Share", "File does not exist: " + file.getPath());
                }
            }
        }
        if (selectedUris.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_one_or_more_items_to_share), Toast.LENGTH_SHORT).show();
            return;
        }
        AppOpenManager.getInstance().disableAppResumeWithActivity(CollectionActivity.class);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(selectedUris));

        if (isImage) {
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("video/*");
        }

        // Read grant so the receiving app can open the content URIs.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
    }

    /**
     * Rebuilds the grid from disk on the UI thread. The loader is chosen by tab and by Android
     * version: exactly Android 10 uses the loaders without the Api suffix, and every other version
     * scans public Downloads. Each Uri is wrapped as a UriImage and a fresh adapter is attached,
     * which drops any earlier selection. Called from onResume, the tab clicks, both result
     * callbacks and the delete timer through runOnUiThread.
     */
    public void loadListCreation() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        binding.rcvListImg.setLayoutManager(gridLayoutManager);
        loadedUris.clear();
        uriImages.clear();

        if (isImage) { //// load anh
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { ////// android 10
                loadedUris = loadAllImages();
            } else {
                loadedUris = loadAllImagesApi(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
            }
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { ////// android 10
                loadedUris = loadAllVideos();
            } else {
                loadedUris = loadAllVideosApi(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
            }

        }
        for (int i = 0; i < loadedUris.size(); i ++) {
            // Every entry built here gets false as its second constructor argument.
            UriImage uriImage = new UriImage(loadedUris.get(i), false);
            uriImages.add(uriImage);
        }
        // Item click: photos open in ViewActivity; videos open in any external viewer through a
        // FileProvider content URI with a read grant.
        adapter = new MyCreationAdapterMyGallery(binding, CollectionActivity.this, isImage, uriImages, (int positionPhoto) -> {
            if (isImage) {
                FirebaseHelper.logEvent(this, "collection_image_view");
                onLoadImage(positionPhoto);
            } else {
                AppOpenManager.getInstance().disableAppResumeWithActivity(CollectionActivity.class);
                File file = new File(uriImages.get(positionPhoto).getUri().getPath());
                String authority = getPackageName();
                Uri uri = FileProvider.getUriForFile(this, authority + ".provider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }

        });
        binding.rcvListImg.setAdapter(adapter);
        // Empty state: the placeholder is shown, the grid and every selection control are hidden,
        // and Back is made visible again.
        if (uriImages.isEmpty()) {
            binding.tvChoose.setVisibility(View.INVISIBLE);
            binding.ivSelectAll.setVisibility(View.INVISIBLE);
            binding.ivUnselectAll.setVisibility(View.INVISIBLE);
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.INVISIBLE);
            if (binding.ivBack.getVisibility() == View.INVISIBLE) {
                binding.ivBack.setVisibility(View.VISIBLE);
            }
            binding.clDelete.setVisibility(View.GONE);
            binding.rcvListImg.setVisibility(View.GONE);
        } else {
            adapter.selectAll();
            binding.tvChoose.setVisibility(View.VISIBLE);
            binding.ivSelectAll.setVisibility(View.INVISIBLE);
            binding.ivUnselectAll.setVisibility(View.INVISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
            binding.rcvListImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBack() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            binding.rcvListImg.setVisibility(View.VISIBLE);
            if (!isShare) {
                loadListCreation();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter.hasSelection()){
            binding.clDelete.setVisibility(View.VISIBLE);
        }else {
            binding.clDelete.setVisibility(View.GONE);
        }

    }
    /**
     * Replaces the banner container's children with a fresh banner layout from the ad library,
     * then applies the same show-or-hide rule as initView.
     */
    public void reloadBannerCl() {
        binding.rlBanner.removeAllViews();

        RelativeLayout layoutAds = (RelativeLayout) LayoutInflater.from(CollectionActivity.this).inflate(com.ads.sapp.R.layout.layout_banner_control, null, false);
        binding.rlBanner.addView(layoutAds);
        new Thread(() -> runOnUiThread(() -> {
            if (IsNetWork.haveNetworkConnection(CollectionActivity.this) && !CommonAdsApi.listIDAdsBannerCollapsible.isEmpty() && RemoteConfig.banner_collapsible_collection) {
                CommonAd.getInstance().loadCollapsibleBannerFloor(CollectionActivity.this, CommonAdsApi.listIDAdsBannerCollapsible, "bottom");
                findViewById(R.id.banner).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.banner).setVisibility(View.GONE);
            }
        })).start();
    }
}
