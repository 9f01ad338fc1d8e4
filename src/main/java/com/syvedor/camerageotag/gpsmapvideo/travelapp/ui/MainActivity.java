/*
 * Runs the camera home screen: a CameraView preview sits under an overlay (frOver) holding a live
 * map, coordinates, address, weather, clock and altitude, and each captured photo is composited
 * with that overlay and saved as a geotagged JPEG. bindView wires the controls, and initView
 * restores the persisted timer, focus, mirror and grid settings and the go-home extras. Each
 * onResume calls initMapAndLocation, whose map callback reaches initLocationGoogleMap; that starts
 * location updates, which fill lat/lon and the labels, while Volley replies fill the weather panel
 * and start a per-second clock. Photo taps optionally count down, then go through onPictureTaken
 * and savePhotoToFolder, while video taps toggle playVideo. Opening other screens runs through an
 * interstitial gate and resultLauncher, guarded by isStartActivity.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.ads.CommonAd;
import com.ads.sapp.ads.CommonAdCallback;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.CommonAdsApi;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityMainBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.DialogPermissionBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.DialogQuitBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.CollectionActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.dialog.IClickDialogRate;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.dialog.RatingDialog;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.effect.CameraFlipEffect;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.effect.CameraNoEffect;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.map.MapDataActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.FirebaseHelper;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IdHelp;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IsNetWork;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SPUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivitty<ActivityMainBinding> implements OnMapReadyCallback {
    /**
     * Each request code selects one branch of onRequestPermissionsResult. The audio code is used
     * for the audio and camera pair, which the flash and camera-switch buttons request together.
     */
    private final int REQUEST_CODE_STORAGE_PERMISSION = 124, REQUEST_CODE_AUDIO_PERMISSION = 129, REQUEST_CODE_LOCATION_PERMISSION = 130;
    /**
     * Persisted counts of denials that came with no rationale to show. They are read from the
     * SPUtils keys STORAGE, AUDIO and LOCATION in initView, so the count carries over between
     * launches.
     */
    private int countStorage = 0, countAudio = 0, countLocation = 0;
    /**
     * isExpanded tells whether the llMore settings panel is open. The ivMore button and every
     * photo/video mode switch flip or reset it.
     */
    private boolean isMore = false, isExpanded = false;
    /**
     * countRatio is 0 for the 3:4 layout set at start, and each ratio tap advances it before it is
     * read. countTime mirrors the stored TIMER index, and -1 means the next tap lands on 0 (timer
     * off).
     */
    private int countRatio = 0, countTime = 0;
    /**
     * These three switches are persisted under GRID, FOCUS and MIRROR and reapplied to the camera
     * in initView.
     */
    private boolean isGrid = false, isFocus = false, isMirror = false;
    /**
     * isStartActivity is true when no child screen is being opened; it is cleared before each
     * launch and set back in the resultLauncher callback, so quick repeated taps open only one
     * screen. isPlayVideo is true while a recording is running.
     */
    private boolean isStartActivity = true, isPlayVideo = false;
    /**
     * mType is IdHelp.PHOTO (0) for photo mode and IdHelp.VIDEO (1) for video mode. mTime is the
     * photo countdown in seconds: 0, 3 or 5.
     */
    private int mType = IdHelp.PHOTO, mTime;
    /**
     * Assigned in getNewestPhoto on every resume and read by onSaveGallery, so saving relies on
     * onResume having run first.
     */
    private File folderSave;
    /**
     * Measured once after the first layout in initView. The full-ratio option uses both values,
     * and the 9:16 option clamps to the height; both stay 0 until that posted block runs.
     */
    private int containerCameraWidth = 0, containerCameraHeight = 0;
    /**
     * fusedLocationClient, locationRequest and geocoder are rebuilt on each resume by
     * initMapAndLocation and then used by initLocationGoogleMap.
     */
    private FusedLocationProviderClient fusedLocationClient = null;
    private LocationRequest locationRequest = null;
    private Geocoder geocoder = null;
    /**
     * A second client, used only for the one-shot last-location read that triggers the weather
     * request.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * The latest device fix from the location updates. It is passed into savePhotoToFolder as the
     * photo's EXIF position and stays 0 until the first update arrives.
     */
    private double lat = 0, lon = 0;
    /**
     * The last known position from initMapAndLocation; it only feeds the weather request.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Created in initView and stopped in onDestroy; the elevation and weather requests both go
     * through it.
     */
    private RequestQueue requestQueue;
    /**
     * Raw strings copied out of the latest weather reply in parseJsonResponse.
     */
    String cityName;
    String temperature;
    String humidity;
    String pressure;
    String cloudiness;
    String timezoneOffset;
    /**
     * handler is replaced on every resume by initMapAndLocation. runnable is the per-second clock
     * that parseJsonResponse posts on it.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Keeps permission results from opening a second settings dialog while one is showing; the
     * dialog's dismiss listener clears it. The startup call in initView does not set it.
     */
    private boolean isShowDialog = false;
    /**
     * Path of the file currently shown as the collection thumbnail, or empty when none.
     */
    private String newestPhotoPath = "";
    /**
     * A single-thread scheduler that drives the recording clock; it is replaced each time a
     * recording starts.
     */
    private ScheduledExecutorService timingScheduler;
    /**
     * Target file of the current recording. recordVideo sets it, and onVideoTaken uses it for the
     * thumbnail and then clears it.
     */
    private String pathVideo = "";
    /**
     * Go-home state read by readGoHome. When it is on, the map marker, elevation, title and
     * weather use latGoHome/longGoHome instead of the device fix, and location updates no longer
     * touch lat/lon.
     */
    private boolean isGoHome;
    private String latGoHome = "";
    private String longGoHome = "";
    private String titleGoHome = "";
    /**
     * Every child screen is opened through this launcher. A RESULT_OK return with data is re-read
     * for go-home extras, so another screen can switch the overlay to a stored place.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    readGoHome(result.getData());
                }
                // This runs for every result code, so a cancelled return also unlocks further
                // launches.
                isStartActivity = true;
            }
    );

    @Override
    public ActivityMainBinding getBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBack() {
        // A user who has not rated gets the rating dialog only when the app-open count is listed
        // in ratePromptCounts. For example, the 4th open shows rating and the 5th shows the quit
        // dialog; a rated user always gets the quit dialog.
        if (!SharePrefUtils.isRated(this)) {
            if (ratePromptCounts.contains(String.valueOf(SharePrefUtils.getCountOpenApp(this)))) {
                FirebaseHelper.logEvent(this, "rate_show", "position - ", "Home");
                rateApp();
            } else {
                showQuit();
            }
        } else {
            showQuit();
        }
    }

    /**
     * Spreads the four panel buttons into a row: mirror at the start, focus 12 dp after mirror,
     * ratio between focus and grid with 12 dp on each side, and grid at the end.
     */
    private void expandIcons() {
        int marginDp = 12;
        // Converts 12 dp to pixels for the current density; at a density of 3.0 this gives 36 px.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, getResources().getDisplayMetrics());
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the panel's current constraints, so only the horizontal links of these
        // four buttons change.
        constraintSet.clone(binding.llMore);
        constraintSet.clear(R.id.ivMirror, ConstraintSet.START);
        constraintSet.clear(R.id.ivMirror, ConstraintSet.END);
        constraintSet.connect(R.id.ivMirror, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.ivMirror, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivMirror, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        constraintSet.clear(R.id.ivFocus, ConstraintSet.START);
        constraintSet.clear(R.id.ivFocus, ConstraintSet.END);
        constraintSet.connect(R.id.ivFocus, ConstraintSet.START, R.id.ivMirror, ConstraintSet.END, marginPx);
        constraintSet.connect(R.id.ivFocus, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivFocus, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        constraintSet.clear(R.id.ivRatio, ConstraintSet.START);
        constraintSet.clear(R.id.ivRatio, ConstraintSet.END);
        constraintSet.connect(R.id.ivRatio, ConstraintSet.START, R.id.ivFocus, ConstraintSet.END, marginPx);
        constraintSet.connect(R.id.ivRatio, ConstraintSet.END, R.id.ivGrid, ConstraintSet.START, marginPx);
        constraintSet.connect(R.id.ivRatio, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivRatio, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        constraintSet.clear(R.id.ivGrid, ConstraintSet.START);
        constraintSet.clear(R.id.ivGrid, ConstraintSet.END);
        constraintSet.connect(R.id.ivGrid, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(R.id.ivGrid, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivGrid, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        // The delayed transition is started before applyTo so the change from stacked to spread
        // buttons is animated instead of jumping.
        TransitionManager.beginDelayedTransition(binding.llMore);
        constraintSet.applyTo(binding.llMore);
    }

    /**
     * Pins each button to both parent edges, which centres all four on top of one another. This is
     * the state expandIcons animates out of, and every path that hides the panel calls it so the
     * next opening animates again.
     */
    private void collapseIcons() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.llMore);
        constraintSet.clear(R.id.ivMirror, ConstraintSet.START);
        constraintSet.clear(R.id.ivMirror, ConstraintSet.END);
        constraintSet.connect(R.id.ivMirror, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.ivMirror, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(R.id.ivMirror, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivMirror, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        constraintSet.clear(R.id.ivFocus, ConstraintSet.START);
        constraintSet.clear(R.id.ivFocus, ConstraintSet.END);
        constraintSet.connect(R.id.ivFocus, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.ivFocus, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(R.id.ivFocus, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivFocus, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        constraintSet.clear(R.id.ivRatio, ConstraintSet.START);
        constraintSet.clear(R.id.ivRatio, ConstraintSet.END);
        constraintSet.connect(R.id.ivRatio, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.ivRatio, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(R.id.ivRatio, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivRatio, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        constraintSet.clear(R.id.ivGrid, ConstraintSet.START);
        constraintSet.clear(R.id.ivGrid, ConstraintSet.END);
        constraintSet.connect(R.id.ivGrid, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.ivGrid, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(R.id.ivGrid, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.ivGrid, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        TransitionManager.beginDelayedTransition(binding.llMore);
        constraintSet.applyTo(binding.llMore);
    }

    /**
     * Shared by both mode tabs. It clears both tab highlights, closes the settings panel, then
     * highlights the chosen tab and sets the shutter icon. Photo mode reapplies the mirror filter
     * according to isMirror; video mode shows mirror off and a plain filter but leaves isMirror
     * alone, so returning to photo mode restores it.
     */
    private void changeBackgroundColor(int type) {
        setBackgroundDefault();
        isMore = false;
        isExpanded = false;
        binding.ivMore.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_more_off));
        binding.llMore.setVisibility(View.GONE);
        collapseIcons();
        if (type == IdHelp.PHOTO) {
            if (isMirror) {
                binding.ivMirror.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_mirror_on));
                binding.ivMirror.setContentDescription(getString(R.string.mirror_on));
                // The flip effect is applied 900 ms later through the main looper, while the plain
                // effect is applied at once. Every place in this screen that sets the flip filter
                // uses the same delay.
                new Handler(getMainLooper()).postDelayed(() -> binding.camera.setFilter(new CameraFlipEffect()), 900);
            } else {
                binding.ivMirror.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_mirror));
                binding.ivMirror.setContentDescription(getString(R.string.mirror_off));
                binding.camera.setFilter(new CameraNoEffect());
            }
            binding.tvPhoto.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.bg_choose_item));
            binding.tvPhoto.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ripple_button_take_a_picture_1));
        } else {
            binding.ivMirror.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_mirror));
            binding.ivMirror.setContentDescription(getString(R.string.mirror_off));
            binding.camera.setFilter(new CameraNoEffect());
            binding.tvVideo.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.bg_choose_item));
            binding.tvVideo.setTextColor(ContextCompat.getColor(this, R.color.black));
            binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_take_a_video_off));
        }
    }

    private void setBackgroundDefault() {
        binding.tvPhoto.setBackground(null);
        binding.tvVideo.setBackground(null);
        binding.tvPhoto.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvVideo.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The legacy read/write pair is checked first. Only on Android 13 and later does the media
     * images/video pair count as a second way to pass; below 13, a missing legacy permission
     * returns false.
     */
    private boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    private boolean checkAudioPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps a stored TIMER index to the countdown: 0 is off, 1 is 3 s and 2 is 5 s. Index 2 also
     * sets countTime to -1, so the next tap wraps to 0. Any other value leaves mTime and countTime
     * unchanged.
     */
    private void checkTime(int value) {
        if (value == 0) {
            mTime = 0;
            binding.ivTime.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_time_off));
            binding.ivTime.setContentDescription(getString(R.string.time_off));
            countTime = value;
        } else if (value == 1) {
            mTime = 3;
            binding.ivTime.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_time_3));
            binding.ivTime.setContentDescription(getString(R.string.time_3));
            countTime = value;
        } else if (value == 2) {
            mTime = 5;
            binding.ivTime.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_time_5));
            binding.ivTime.setContentDescription(getString(R.string.time_5));
            countTime = -1;
        }
    }

    /**
     * The network dialog opens only when there is no active network or the active one is not
     * connected.
     */
    private void checkNetworkConnection() {
        if (!isNetworkConnected()) {
            showNetworkDialog();
        }
    }

    /**
     * Either fine or coarse location passes here. initLocationGoogleMap still needs fine location
     * to place the marker.
     */
    private boolean checkLocationFind() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Ties the location-settings resolution dialog to the branch in onActivityResult that restarts
     * the map flow.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1001;

    /**
     * Asks Play services whether the device settings allow high-accuracy location. When the
     * problem can be fixed, the system resolution dialog opens and its outcome comes back in
     * onActivityResult. Any other failure status is dropped without a message.
     */
    private void checkLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult returns quietly when the settings are already fine and throws
                    // ApiException otherwise, which is how the status code is reached.
                    task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            // Xử lý khi cài đặt vị trí cần được bật lên
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // The user's choice comes back through onActivityResult with
                                // REQUEST_CHECK_SETTINGS.
                                resolvable.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error
                            }
                            break;
                    }
                }
            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the user turns location on in the resolution dialog, the marker and updates start
        // at once instead of waiting for the next resume.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                // Location settings are on
                initLocationGoogleMap();
            }
        }
    }

    /**
     * Fills the weather panel from an OpenWeatherMap current-weather reply, reading name, timezone
     * (offset in seconds), main.temp, main.humidity, main.pressure and clouds.all. A missing key
     * throws JSONException, which is printed; labels not yet set keep their old text. The "main"
     * object is read first, so without it nothing is updated.
     */
    public void parseJsonResponse(JSONObject response) {
        try {
            JSONObject mainObject = response.getJSONObject("main");
            cityName = response.getString("name");
            timezoneOffset = response.getString("timezone");
            int offsetSeconds = Integer.parseInt(timezoneOffset);
            // The offset is cut to whole hours. For example, 25200 gives GMT+7 with the label "GMT
            // +7", -18000 gives GMT-5 with the label "GMT-5", and 19800 gives 5, because integer
            // division drops the extra 30 minutes.
            TimeZone timeZone = TimeZone.getTimeZone("GMT" + ((offsetSeconds >= 0) ? "+" : "") + (offsetSeconds / 3600));
            String gmtOffset = "GMT" + ((offsetSeconds / 3600 >= 0) ? " +" : "") + (offsetSeconds / 3600);
            binding.tvTimeZone.setText(gmtOffset);
            // The date is formatted as dd/MM/yyyy in the reply's zone, so it can differ from the
            // device's date near midnight.
            Calendar calendar = Calendar.getInstance(timeZone);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            dateFormat.setTimeZone(timeZone);
            String dateText = dateFormat.format(calendar.getTime());
            binding.tvDate.setText(dateText);
            // Removing the previous clock before posting a new one keeps an older runnable from
            // also rewriting tvTime every second after each weather reply. handler must already
            // exist, and initMapAndLocation creates it.
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // The clock formats the time in the reply's zone and reposts itself every 1000 ms. It
            // stops only when onPause, onResume or the next reply removes it.
            runnable = new Runnable() {
                @Override
                public void run() {
                    Calendar currentTime = Calendar.getInstance(timeZone);
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
                    timeFormat.setTimeZone(timeZone);
                    String timeText = timeFormat.format(currentTime.getTime());
                    binding.tvTime.setText(timeText);
                    handler.postDelayed(this, 1000);
                }
            };
            handler.post(runnable);
            temperature = mainObject.getString("temp");
            humidity = mainObject.getString("humidity");
            pressure = mainObject.getString("pressure");
            cloudiness = response.getJSONObject("clouds").getString("all");
            // clouds.all is a percentage, and it is shown in the rain-probability label.
            binding.tvProbabilityOfRain.setText(cloudiness + "%");
            double tempDouble = Double.parseDouble(temperature);
            // The cast truncates toward zero, so 27.8 is shown as 27 °C and -3.6 as -3 °C.
            int tempCelsius = (int) tempDouble;
            binding.tvTemperature.setText(tempCelsius + " °C");
            binding.tvHumidity.setText(humidity + "%");
            binding.tvPressure.setText(pressure + "hpa");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the altitude label, then queries the Open Topo Data test dataset for one point and
     * shows the first result's elevation. The "#.0" pattern turns 1234.56 into "1234.6" and 0.4
     * into ".4". An empty results array or a failed request leaves the label blank.
     */
    private void getElevation(double latitude, double longitude) {
        String url = "https://api.opentopodata.org/v1/test-dataset?locations=" + latitude + "," + longitude;
        Log.e("Elevation", url);
        binding.tvAltitude.setText("");
        JsonObjectRequest elevationRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        JSONArray results = response.getJSONArray("results");
                        if (results.length() > 0) {
                            JSONObject result = results.getJSONObject(0);
                            double elevation = result.getDouble("elevation");
                            Log.d("Elevation", "Altitude: " + elevation + " meters");
                            DecimalFormat decimalFormat = new DecimalFormat("#.0");
                            String formattedElevation = decimalFormat.format(elevation);
                            binding.tvAltitude.setText(formattedElevation + " m");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    error.printStackTrace();
                });

        requestQueue.add(elevationRequest);
    }

    @Override
    public void bindView() {
        // Settings opens only when no other child screen is being launched; the resultLauncher
        // callback unlocks it again.
        binding.ivSetting.setOnClickListener(view -> {
            animateButton(view);
            if (isStartActivity) {
                isStartActivity = false;
                resultLauncher.launch(new Intent(this, SettingActivity.class));
            }
        });
        binding.ivFlash.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "home_flash_click");
            // The permission prompt appears only when neither audio nor camera is granted; with
            // either one granted, the toggle runs.
            if (!checkAudioPermission() && !checkCameraPermission()) {
                String[] REQUIRED_PERMISSION = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSION, REQUEST_CODE_AUDIO_PERMISSION);
            } else {
                animateButton(view);
                Flash flash = binding.camera.getFlash();
                // From OFF the flash goes to TORCH, which keeps the light on during preview; any
                // other state goes back to OFF.
                if (flash == Flash.OFF) {
                    binding.ivFlash.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_flash_on));
                    binding.ivFlash.setContentDescription(getString(R.string.flash_on));
                    binding.camera.setFlash(Flash.TORCH);
                } else {
                    binding.ivFlash.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_flash_off));
                    binding.ivFlash.setContentDescription(getString(R.string.flash_off));
                    binding.camera.setFlash(Flash.OFF);
                }
            }
        });
        binding.ivTime.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "home_timer_click");
            animateButton(view);
            // The index is advanced first, then saved, then mapped. Tracing from 0: the first tap
            // makes 1 (3 s), the second makes 2 (5 s, then countTime becomes -1), and the third
            // makes 0 (off). The saved value is always 0, 1 or 2 because the reset to -1 happens
            // after saving, and checkTime reads it back on the photo tab.
            countTime++;
            SPUtils.setInt(this, "TIMER", countTime);
            if (countTime == 0) {
                mTime = 0;
                binding.ivTime.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_time_off));
                binding.ivTime.setContentDescription(getString(R.string.time_off));
            } else if (countTime == 1) {
                mTime = 3;
                binding.ivTime.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_time_3));
                binding.ivTime.setContentDescription(getString(R.string.time_3));
            } else if (countTime == 2) {
                mTime = 5;
                binding.ivTime.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_time_5));
                binding.ivTime.setContentDescription(getString(R.string.time_5));
                countTime = -1;
            }
        });
        binding.ivCamera.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "home_camera_click");
            if (!checkAudioPermission() && !checkCameraPermission()) {
                String[] REQUIRED_PERMISSION = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSION, REQUEST_CODE_AUDIO_PERMISSION);
            } else {
                animateButton(view);
                // Switching to the front camera turns the flash off and makes its button inert.
                // Switching back re-enables the button with the off icon, which matches the
                // Flash.OFF left in place.
                if (binding.camera.getFacing() == Facing.BACK) {
                    binding.ivFlash.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_flash_diable));
                    binding.ivFlash.setClickable(false);
                    binding.ivFlash.setFocusable(false);
                    binding.camera.setFlash(Flash.OFF);
                    binding.camera.setFacing(Facing.FRONT);
                    // Mirroring is reapplied only on the front camera. The back camera always gets
                    // the plain effect after the 900 ms delay, even with isMirror set.
                    if (isMirror) {
                        new Handler(getMainLooper()).postDelayed(() -> binding.camera.setFilter(new CameraFlipEffect()), 900);
                    } else {
                        binding.camera.setFilter(new CameraNoEffect());
                    }
                } else {
                    binding.ivFlash.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_flash_off));
                    binding.camera.setFacing(Facing.BACK);
                    binding.ivFlash.setClickable(true);
                    binding.ivFlash.setFocusable(true);
                    new Handler(getMainLooper()).postDelayed(() -> binding.camera.setFilter(new CameraNoEffect()), 900);

                }
            }
        });
        binding.ivMore.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "home_adjust_click");
            animateButton(view);
            isMore = !isMore;
            // isExpanded decides the direction. Closing hides the panel and collapses the buttons
            // at once. Opening shows the panel first and posts expandIcons 100 ms later, so the
            // spread animation starts from the visible stacked state.
            if (isExpanded) {
                binding.ivMore.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_more_off));
                binding.llMore.setVisibility(View.GONE);
                collapseIcons();
            } else {
                binding.ivMore.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_more_on));
                binding.llMore.setVisibility(View.VISIBLE);
                new Handler().postDelayed(this::expandIcons, 100);
            }
            isExpanded = !isExpanded;
        });
        binding.ivMirror.setOnClickListener(view -> {
            // Mirroring works only in photo mode. In video mode the icon is forced to off and a
            // toast explains why, while isMirror keeps its saved value.
            if (mType == IdHelp.PHOTO) {
                animateButton(view);
                isMirror = !isMirror;
                if (isMirror) {
                    binding.ivMirror.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_mirror_on));
                    binding.ivMirror.setContentDescription(getString(R.string.mirror_on));
                    new Handler(getMainLooper()).postDelayed(() -> binding.camera.setFilter(new CameraFlipEffect()), 900);
                } else {
                    binding.ivMirror.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_mirror));
                    binding.ivMirror.setContentDescription(getString(R.string.mirror_off));
                    binding.camera.setFilter(new CameraNoEffect());
                }
                // Persisted so that initView and the photo tab restore the same mirror state.
                SPUtils.setBoolean(this, "MIRROR", isMirror);
            } else {
                binding.ivMirror.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_mirror));
                binding.ivMirror.setContentDescription(getString(R.string.mirror_off));
                Toast.makeText(this, getString(R.string.this_feature_cannot_be_used_when_recording_video), Toast.LENGTH_SHORT).show();
            }
        });
        binding.ivFocus.setOnClickListener(
                view -> {
                    animateButton(view);
                    // A tap on the preview is mapped to auto focus or to nothing, and the choice
                    // is saved under FOCUS for initView.
                    isFocus = !isFocus;
                    if (isFocus) {
                        binding.camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
                        binding.ivFocus.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_focus_on));
                        binding.ivFocus.setContentDescription(getString(R.string.focus_off));
                    } else {
                        binding.camera.mapGesture(Gesture.TAP, GestureAction.NONE);
                        binding.ivFocus.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_focus));
                        binding.ivFocus.setContentDescription(getString(R.string.focus_on));
                    }
                    SPUtils.setBoolean(this, "FOCUS", isFocus);
                }
        );

        binding.ivRatio.setOnClickListener(view -> {
            animateButton(view);
            // The counter is advanced before it is tested, so after the 3:4 start the taps give
            // 9:16, full, 1:1 and then 3:4 again.
            countRatio++;
            if (countRatio == 0) {
                binding.ivRatio.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_ratio_3_4));
                binding.ivRatio.setContentDescription(getString(R.string.ratio_3x4));
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // A 3:4 frame is as wide as the screen; a 1080 px width gives a 1440 px height.
                int screenHeight = screenWidth * 4 / 3;
                ViewGroup.LayoutParams params = binding.camera.getLayoutParams();
                params.width = screenWidth;
                params.height = screenHeight;
                binding.camera.setLayoutParams(params);
            } else if (countRatio == 1) {
                binding.ivRatio.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_ratio_9_16));
                binding.ivRatio.setContentDescription(getString(R.string.ratio_9x16));
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // On a 1080 px wide screen, 9:16 gives 1920 px. If the container is only 1600 px
                // tall, the height becomes 1600 and the width 1600 * 9 / 16 = 900, which keeps the
                // ratio.
                int screenHeight = screenWidth * 16 / 9;
                int maxLayoutHeight = containerCameraHeight;

                if (screenHeight > maxLayoutHeight) {
                    screenHeight = maxLayoutHeight;
                    screenWidth = screenHeight * 9 / 16;
                }

                ViewGroup.LayoutParams params = binding.camera.getLayoutParams();
                params.width = screenWidth;
                params.height = screenHeight;
                binding.camera.setLayoutParams(params);
            } else if (countRatio == 2) {
                binding.ivRatio.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_ratio_full));
                // Full uses the container size measured in initView, so its aspect follows the
                // screen layout rather than a fixed ratio.
                ViewGroup.LayoutParams params = binding.camera.getLayoutParams();
                params.width = containerCameraWidth;
                params.height = containerCameraHeight;
                binding.camera.setLayoutParams(params);
            } else if (countRatio == 3) {
                binding.ivRatio.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_ratio_1_1));
                binding.ivRatio.setContentDescription(getString(R.string.ratio_1x1));
                ViewGroup.LayoutParams params = binding.camera.getLayoutParams();
                // 1:1 is a square as wide as the screen. Setting -1 makes the next tap's increment
                // land on 0, which is 3:4.
                params.width = getResources().getDisplayMetrics().widthPixels;
                params.height = getResources().getDisplayMetrics().widthPixels;
                binding.camera.setLayoutParams(params);
                countRatio = -1;
            }
        });
        binding.ivGrid.setOnClickListener(view -> {
            animateButton(view);
            // DRAW_3X3 has CameraView draw the grid lines over the preview. The choice is saved
            // under GRID for initView.
            isGrid = !isGrid;
            if (isGrid) {
                binding.camera.setGrid(Grid.DRAW_3X3);
                binding.ivGrid.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_grid_on));
                binding.ivGrid.setContentDescription(getString(R.string.grid_on));
            } else {
                binding.camera.setGrid(Grid.OFF);
                binding.ivGrid.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_grid));
                binding.ivGrid.setContentDescription(getString(R.string.grid_off));
            }
            SPUtils.setBoolean(this, "GRID", isGrid);
        });
        binding.tvPhoto.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "home_photo_click");
            // Coming back to photo mode restores the countdown from the saved TIMER index and
            // makes the timer button usable again.
            mType = IdHelp.PHOTO;
            changeBackgroundColor(IdHelp.PHOTO);
            checkTime(SPUtils.getInt(this, "TIMER", 0));
            binding.ivTime.setClickable(true);
            binding.ivTime.setFocusable(true);
        });
        binding.tvVideo.setOnClickListener(view -> {
            FirebaseHelper.logEvent(this, "home_video_click");
            // Video mode shows the timer as disabled and makes it inert. mTime keeps its value,
            // but the video path of the shutter never reads it.
            mType = IdHelp.VIDEO;
            changeBackgroundColor(IdHelp.VIDEO);
            binding.ivTime.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_time_disable));
            binding.ivTime.setClickable(false);
            binding.ivTime.setFocusable(false);
        });
        binding.llCollection.setOnClickListener(view -> {
            // The collection needs storage access. Without it, Android 13 and later asks for the
            // media images/video pair and older versions ask for the legacy read/write pair.
            if (checkStoragePermission()) {
                if (isStartActivity) {
                    // An interstitial is attempted only when there is a network, ad IDs exist,
                    // inter_home_collection is on, the app-wide delay since start has passed and
                    // the gap since the last interstitial has passed. For example, a
                    // between-interstitial setting of 30 means 30000 ms since the last close.
                    // Every other branch opens the collection directly.
                    runOnUiThread(() -> {
                        if (IsNetWork.haveNetworkConnection(this) && !CommonAdsApi.listIDAdsInterHome.isEmpty() && RemoteConfig.inter_home_collection) {
                            if (System.currentTimeMillis() - RemoteConfig.interval_interstitial_from_start > RemoteConfig.remote_interval_interstitial_from_start_old * 1000L) {
                                if (RemoteConfig.inter_home_collection) {
                                    if (System.currentTimeMillis() - RemoteConfig.time_interval_old > RemoteConfig.remote_interval_between_interstitial * 1000L) {
                                        try {
                                            if (CommonAdsApi.mInterAll != null) {
                                                // A loaded ad is forced to show. onNextAction opens
                                                // the screen, while onAdClosedByTime stamps the
                                                // close time, drops the used ad and starts loading
                                                // the next one.
                                                CommonAd.getInstance().forceShowInterstitialByTime(this, CommonAdsApi.mInterAll, new CommonAdCallback() {
                                                    @Override
                                                    public void onAdClosedByTime() {
                                                        super.onAdClosedByTime();
                                                        RemoteConfig.time_interval_old = System.currentTimeMillis();
                                                        CommonAdsApi.mInterAll = null;
                                                        loadInterAll();
                                                    }

                                                    @Override
                                                    public void onNextAction() {
                                                        isStartActivity = false;
                                                        resultLauncher.launch(new Intent(MainActivity.this, CollectionActivity.class));
                                                    }
                                                }, true);
                                            } else {
                                                isStartActivity = false;
                                                resultLauncher.launch(new Intent(this, CollectionActivity.class));
                                                CommonAdsApi.mInterAll = null;
                                                loadInterAll();
                                            }
                                        } catch (Exception e) {
                                            isStartActivity = false;
                                            resultLauncher.launch(new Intent(this, CollectionActivity.class));
                                        }
                                    } else {
                                        isStartActivity = false;
                                        resultLauncher.launch(new Intent(this, CollectionActivity.class));
                                    }
                                } else {
                                    isStartActivity = false;
                                    resultLauncher.launch(new Intent(this, CollectionActivity.class));
                                }
                            } else {
                                isStartActivity = false;
                                resultLauncher.launch(new Intent(this, CollectionActivity.class));
                            }
                        } else {
                            isStartActivity = false;
                            resultLauncher.launch(new Intent(this, CollectionActivity.class));
                        }
                    });
                }
            } else {
                String[] REQUIRED_PERMISSION;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    REQUIRED_PERMISSION = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO};
                    ActivityCompat.requestPermissions(MainActivity.this, REQUIRED_PERMISSION, REQUEST_CODE_STORAGE_PERMISSION);
                } else {
                    REQUIRED_PERMISSION = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(MainActivity.this, REQUIRED_PERMISSION, REQUEST_CODE_STORAGE_PERMISSION);
                }
            }
        });
        binding.llMapData.setOnClickListener(view -> {
            // Map data needs coarse or fine location; without either, both are requested under the
            // location request code.
            if (!checkLocationFind()) {
                String[] REQUIRED_PERMISSION = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSION, REQUEST_CODE_LOCATION_PERMISSION);
            } else {
                if (isStartActivity) {
                    runOnUiThread(() -> {
                        // This is the same gate as for the collection, but it is keyed on
                        // inter_home_mapdata.
                        if (IsNetWork.haveNetworkConnection(this) && !CommonAdsApi.listIDAdsInterHome.isEmpty() && RemoteConfig.inter_home_mapdata) {
                            if (System.currentTimeMillis() - RemoteConfig.interval_interstitial_from_start > RemoteConfig.remote_interval_interstitial_from_start_old * 1000L) {
                                if (RemoteConfig.inter_home_mapdata) {
                                    if (System.currentTimeMillis() - RemoteConfig.time_interval_old > RemoteConfig.remote_interval_between_interstitial * 1000L) {
                                        try {
                                            if (CommonAdsApi.mInterAll != null) {
                                                CommonAd.getInstance().forceShowInterstitialByTime(this, CommonAdsApi.mInterAll, new CommonAdCallback() {
                                                    @Override
                                                    public void onAdClosedByTime() {
                                                        super.onAdClosedByTime();
                                                        RemoteConfig.time_interval_old = System.currentTimeMillis();
                                                        CommonAdsApi.mInterAll = null;
                                                        loadInterAll();

                                                    }

                                                    @Override
                                                    public void onNextAction() {
                                                        isStartActivity = false;
                                                        resultLauncher.launch(new Intent(MainActivity.this, MapDataActivity.class));

                                                    }
                                                }, true);
                                            } else {
                                                isStartActivity = false;
                                                resultLauncher.launch(new Intent(this, MapDataActivity.class));
                                                CommonAdsApi.mInterAll = null;
                                                loadInterAll();
                                            }
                                        } catch (Exception e) {
                                            isStartActivity = false;
                                            resultLauncher.launch(new Intent(this, MapDataActivity.class));
                                        }
                                    } else {
                                        isStartActivity = false;
                                        resultLauncher.launch(new Intent(this, MapDataActivity.class));
                                    }
                                } else {
                                    isStartActivity = false;
                                    resultLauncher.launch(new Intent(this, MapDataActivity.class));
                                }
                            } else {
                                isStartActivity = false;
                                resultLauncher.launch(new Intent(this, MapDataActivity.class));
                            }
                        } else {
                            isStartActivity = false;
                            resultLauncher.launch(new Intent(this, MapDataActivity.class));
                        }
                    });

                }
            }
        });

        binding.ivPlay.setOnClickListener(view -> {
            // Taps are ignored while a capture is in progress and unless the preview is the GL
            // surface type.
            if (binding.camera.isTakingPicture()) return;
            if (binding.camera.getPreview() != Preview.GL_SURFACE) return;
            if (checkCameraPermission() && checkStoragePermission()) {
                if (mType == IdHelp.PHOTO) {
                    FirebaseHelper.logEvent(this, "home_photo_click_capture");
                    // The live map is swapped for a still snapshot in imgMap, and the map card is
                    // made fully transparent. frOver is drawn into a bitmap with View.draw in
                    // onPictureTaken, so the map reaches the photo as an ordinary image. The
                    // frozen map stays until getNewestPhoto on the next resume restores it.
                    if (googleMap != null) {
                        googleMap.snapshot(bitmap -> {
                            binding.imgMap.setImageBitmap(bitmap);
                            binding.cvMap.setAlpha(0);
                            binding.imgMap.setVisibility(View.VISIBLE);
                        });
                    }
                    // A tap during a running countdown cancels it, restores the hidden controls
                    // and captures at once.
                    if (currentCountDownTimer != null) {
                        currentCountDownTimer.cancel();
                        binding.tvTimeCountDown.setVisibility(View.GONE);
                        binding.llCollection.setVisibility(View.VISIBLE);
                        binding.llMapData.setVisibility(View.VISIBLE);
                        binding.llChooseItem.setVisibility(View.VISIBLE);
                        binding.llTop.setVisibility(View.VISIBLE);
                        binding.camera.takePictureSnapshot();
                        currentCountDownTimer = null;
                    } else {
                        // A countdown hides every control row and the panel, so only the large
                        // number shows on screen and in the overlay.
                        if (mTime != 0) {
                            if (binding.llMore.getVisibility() == View.VISIBLE) {
                                binding.llMore.setVisibility(View.GONE);
                            }
                            binding.llChooseItem.setVisibility(View.INVISIBLE);
                            binding.llTop.setVisibility(View.INVISIBLE);
                            binding.llMapData.setVisibility(View.INVISIBLE);
                            binding.llCollection.setVisibility(View.INVISIBLE);
                            binding.tvTimeCountDown.setVisibility(View.VISIBLE);
                            currentCountDownTimer = new CountDownTimer(mTime * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // The label shows floor(ms/1000) + 1. A tick near 2990 ms left
                                    // shows 3, one near 1990 ms shows 2 and one near 990 ms shows
                                    // 1; onFinish then captures.
                                    int secondsLeft = (int) Math.floor((double) millisUntilFinished / 1000) + 1;
                                    binding.tvTimeCountDown.setText(String.valueOf(secondsLeft));
                                }

                                // Controls are restored before takePictureSnapshot, and the timer
                                // reference is cleared so the next tap starts a fresh countdown.
                                public void onFinish() {
                                    binding.tvTimeCountDown.setVisibility(View.GONE);
                                    binding.llCollection.setVisibility(View.VISIBLE);
                                    binding.llMapData.setVisibility(View.VISIBLE);
                                    binding.llChooseItem.setVisibility(View.VISIBLE);
                                    binding.llTop.setVisibility(View.VISIBLE);
                                    binding.camera.takePictureSnapshot();
                                    currentCountDownTimer = null;
                                }
                            }.start();
                        } else {
                            binding.camera.takePictureSnapshot();
                        }
                    }
                } else {
                    FirebaseHelper.logEvent(this, "home_video_click_record");
                    // The same button starts and stops recording, and playVideo performs the state
                    // change.
                    isPlayVideo = !isPlayVideo;
                    playVideo(isPlayVideo);
                }

            } else {
                // Only a toast appears here; no permission prompt is issued from the shutter.
                Toast.makeText(this, getString(R.string.please_grant_camera_and_storage_permissions_to_use_this_feature), Toast.LENGTH_SHORT).show();
            }
        });
        // The still button appears only while recording (flCapture). It freezes the map the same
        // way and captures at once with no countdown or permission check, and onPictureTaken saves
        // the result because it accepts both modes.
        binding.ivCapture.setOnClickListener(view -> {
            if (googleMap != null) {
                googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        binding.imgMap.setImageBitmap(bitmap);
                        binding.cvMap.setAlpha(0);
                        binding.imgMap.setVisibility(View.VISIBLE);
                    }
                });
            }
            binding.camera.takePictureSnapshot();
        });
    }

    /**
     * Non-null only while a photo countdown runs; it is cleared on finish and on a cancelling tap.
     */
    private CountDownTimer currentCountDownTimer;

    @Override
    public void initView() {
        FirebaseHelper.logEvent(this, "home_view");
        // Ad loading starts at once so an interstitial may be ready by the first navigation tap.
        loadInterAll();

        // The thread only hops back to the UI thread, so the banner checks and the load all run on
        // the main thread. The banner shows when there is a network, collapsible IDs exist and
        // banner_collapsible_home is on; otherwise it is hidden.
        new Thread(() -> runOnUiThread(() -> {
            if (IsNetWork.haveNetworkConnection(this) && !CommonAdsApi.listIDAdsBannerCollapsible.isEmpty() && RemoteConfig.banner_collapsible_home) {
                CommonAd.getInstance().loadCollapsibleBannerFloor(this, CommonAdsApi.listIDAdsBannerCollapsible, "bottom");
                findViewById(R.id.banner).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.banner).setVisibility(View.GONE);
            }
        })).start();
        // Restoring the counts lets denials from earlier launches count toward the settings
        // dialog.
        countStorage = SPUtils.getInt(this, "STORAGE", 0);
        countAudio = SPUtils.getInt(this, "AUDIO", 0);
        countLocation = SPUtils.getInt(this, "LOCATION",0);
        checkNetworkConnection();
        checkLocationSettings();
        // If any of audio, storage, camera or location is missing, the settings dialog opens at
        // startup.
        if (!checkAudioPermission() || !checkStoragePermission() || !checkCameraPermission() || !checkLocationFind()) {
            showDialogGotoSetting();
        }
        requestQueue = Volley.newRequestQueue(this);
        // The camera is configured before it is opened, and open is skipped if the lifecycle owner
        // has already opened it.
        initCamera();
        if (!binding.camera.isOpened()) {
            binding.camera.open();
        }
        // Set default ratio 3/4
        binding.camera.post(() -> {
            containerCameraWidth = getResources().getDisplayMetrics().widthPixels;
            containerCameraHeight = binding.layoutContainerCamera.getHeight();
            binding.ivRatio.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_ratio_3_4));
            binding.ivRatio.setContentDescription(getString(R.string.ratio_3x4));
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = screenWidth * 4 / 3;
            ViewGroup.LayoutParams params = binding.camera.getLayoutParams();
            params.width = screenWidth;
            params.height = screenHeight;
            binding.camera.setLayoutParams(params);
        });
        // The saved countdown, focus, mirror and grid choices are reapplied to both the camera and
        // the icons.
        checkTime(SPUtils.getInt(this, "TIMER", 0));
        isFocus = SPUtils.getBoolean(this, "FOCUS", false);
        if (isFocus) {
            binding.camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
            binding.ivFocus.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_focus_on));
            binding.ivFocus.setContentDescription(getString(R.string.focus_off));
        } else {
            binding.camera.mapGesture(Gesture.TAP, GestureAction.NONE);
            binding.ivFocus.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_focus));
            binding.ivFocus.setContentDescription(getString(R.string.focus_on));

        }
        isMirror = SPUtils.getBoolean(this, "MIRROR", false);
        if (isMirror) {
            binding.ivMirror.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_mirror_on));
            binding.ivMirror.setContentDescription(getString(R.string.mirror_on));
            new Handler(getMainLooper()).postDelayed(() -> binding.camera.setFilter(new CameraFlipEffect()), 900);
        } else {
            binding.ivMirror.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_mirror));
            binding.ivMirror.setContentDescription(getString(R.string.mirror_off));
            binding.camera.setFilter(new CameraNoEffect());
        }
        isGrid = SPUtils.getBoolean(this, "GRID", false);
        if (isGrid) {
            binding.camera.setGrid(Grid.DRAW_3X3);
            binding.ivGrid.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_grid_on));
            binding.ivGrid.setContentDescription(getString(R.string.grid_on));
        } else {
            binding.camera.setGrid(Grid.OFF);
            binding.ivGrid.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_grid));
            binding.ivGrid.setContentDescription(getString(R.string.grid_off));
        }
        // The launching intent can start the screen directly in go-home mode.
        readGoHome(getIntent());
    }

    /**
     * LAT and LONG are decimal strings passed to Double.parseDouble later, so go-home mode needs
     * both; a place saved without coordinates keeps the device position.
     */
    private void readGoHome(Intent intent) {
        latGoHome = intent.getStringExtra("LAT");
        longGoHome = intent.getStringExtra("LONG");
        titleGoHome = intent.getStringExtra("TITLE");
        // Go-home needs both coordinates. For example, GO_HOME true with LAT "21.0285" and an
        // empty LONG leaves the mode off.
        isGoHome = intent.getBooleanExtra("GO_HOME", false) && !TextUtils.isEmpty(latGoHome) && !TextUtils.isEmpty(longGoHome);
    }


    /**
     * Metric units make "temp" arrive in Celsius. The request goes through the screen's queue.
     */
    private void getCurrentWeatherData(double lat, double lon) {

        String url = "https://api.openweathermap.org/data/2.5/weather?lat=" + lat + "&lon=" + lon + "&appid=YOUR_OPENWEATHERMAP_API_KEY&units=metric";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The parse runs on the thread Volley delivers responses on, and it updates views
                // directly.
                parseJsonResponse(response);
            }
        }, error -> error.printStackTrace());
        requestQueue.add(request);
    }

    /**
     * The open count is turned into a string before the lookup, so a count of 6 matches "6";
     * counts above 10 never prompt.
     */
    ArrayList<String> ratePromptCounts = new ArrayList<>(Arrays.asList("2", "4", "6", "8", "10"));
    /**
     * Both are set only inside the rating callback and kept for the review flow launch.
     */
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;

    /**
     * Shows a rating dialog that cannot be dismissed by back or outside taps, so the user must
     * pick later, rate or send.
     */
    private void rateApp() {
        RatingDialog ratingDialog = new RatingDialog(this, true);
        ratingDialog.setCancelable(false);
        ratingDialog.setCanceledOnTouchOutside(false);
        ratingDialog.init(new IClickDialogRate() {
            @Override
            public void later() {
                // Later also closes the app, which keeps the back press behaving as an exit.
                ratingDialog.dismiss();
                finishAffinity();
            }

            @Override
            public void rate() {
                // Requests review info from Play. On success it launches the in-app flow, and when
                // that flow task succeeds the app marks itself rated and closes. If the request
                // fails, only the dialog closes and the app stays.
                reviewManager = ReviewManagerFactory.create(MainActivity.this);
                Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                task.addOnCompleteListener(reviewTask -> {

                    if (reviewTask.isSuccessful()) {
                        reviewInfo = reviewTask.getResult();
                        Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                        flow.addOnSuccessListener(unused -> {
                            SharePrefUtils.forceRated(MainActivity.this);
                            ratingDialog.dismiss();
                            finishAffinity();
                        });

                    } else {
                        ratingDialog.dismiss();
                    }
                });
            }

            @Override
            public void send() {
                ratingDialog.dismiss();
                // Builds a mailto URI whose subject and body name the app and whose body carries
                // the dialog's rating, ending in an empty "Content: " line for the user to fill.
                String emailData = "mailto:" + SharePrefUtils.email +
                        "?subject=" + "Review for " + SharePrefUtils.subject +
                        "&body=" + SharePrefUtils.subject + "\nRate : "
                        + ratingDialog.getRating() + "\nContent: ";
                Uri uriMail = Uri.parse(emailData);
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(uriMail);
                // The rated flag is set and the app closed only after the chooser starts. With no
                // mail handler, a toast shows, the dialog is already gone and the app stays open.
                try {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.Send_Email)));
                    SharePrefUtils.forceRated(MainActivity.this);
                    finishAffinity();
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, getString(R.string.There_is_no), Toast.LENGTH_SHORT).show();
                }

            }

        });

        // Showing can throw BadTokenException when the window is no longer valid; it is printed
        // and the back press does nothing more.
        try {
            ratingDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }


    }

    /**
     * Stay only dismisses the dialog, while Quit finishes every activity in the task through
     * finishAffinity. The dialog ignores back presses and outside taps.
     */
    private void showQuit() {
        Dialog quitDialog = new Dialog(this);
        SystemUtil.setLocale(this);
        DialogQuitBinding dialogBinding = DialogQuitBinding.inflate(getLayoutInflater());
        quitDialog.setContentView(dialogBinding.getRoot());
        Window window = quitDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        quitDialog.setCancelable(false);
        quitDialog.setCanceledOnTouchOutside(false);
        dialogBinding.tvStay.setOnClickListener(view -> quitDialog.dismiss());
        dialogBinding.tvQuit.setOnClickListener(view -> {
            quitDialog.dismiss();
            finishAffinity();
        });

        quitDialog.setOnDismissListener(dialogInterface -> {

        });
        quitDialog.show();
    }

    /**
     * OK just closes the dialog. Wi-Fi and Mobile call AppOpenManager.disableAppResumeWithActivity
     * for this screen and then open the Wi-Fi or data-roaming settings page.
     */
    private void showNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getString(R.string.network_connection))
                .setMessage(getString(R.string.you_need_to_turn_on_wifi_or_mobile_data_to_continue_using_the_application))
                .setNeutralButton(getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(getString(R.string.wi_fi), (dialogInterface, i) -> {
                    // Every jump to a system settings page in this screen is preceded by this same
                    // AppOpenManager call.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                    dialogInterface.dismiss();
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                })
                .setNegativeButton(getString(R.string.mobile), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                    Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                    startActivity(intent);
                }).setCancelable(false)
                .show();
    }

    Dialog permissionDialog;

    /**
     * Opens a non-cancelable dialog whose agree button leads to this app's system details page,
     * where the permissions can be granted. Each call builds a new dialog and overwrites
     * permissionDialog.
     */
    private void showDialogGotoSetting() {
        permissionDialog = new Dialog(this);
        SystemUtil.setLocale(this);
        DialogPermissionBinding dialogView = DialogPermissionBinding.inflate(getLayoutInflater());
        permissionDialog.setContentView(dialogView.getRoot());
        if (permissionDialog.getWindow() != null) {
            permissionDialog.getWindow().setGravity(Gravity.CENTER);
            permissionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        dialogView.tvStay.setOnClickListener(view -> permissionDialog.dismiss());
        dialogView.tvAgree.setOnClickListener(view -> {
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            permissionDialog.dismiss();
            startActivity(intent);
        });
        // Dismissal clears isShowDialog, so a later permission denial can open the dialog again.
        permissionDialog.setOnDismissListener(dialogInterface -> isShowDialog = false);
        permissionDialog.show();
    }

    private void initCamera() {
        binding.camera.setLifecycleOwner(this);
        // The smallest available picture size is selected.
        binding.camera.setPictureSize(SizeSelectors.smallest());
        binding.camera.addFrameProcessor(frame -> {

        });
        binding.camera.setFlash(Flash.OFF);
        binding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                Log.d(TAG, "onCameraError: ");
            }

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                Log.d(TAG, "onCameraOpened: ");
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, float[] bounds, @Nullable PointF[] fingers) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers);
                Log.d(TAG, "onExposureCorrectionChanged: ");

            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);

                // The frame is decoded to a bitmap, and frOver is drawn at its on-screen size into
                // an ARGB_8888 bitmap. savePhotoToFolder later stretches it to the photo's size.
                // The lat/lon fields at this moment become the EXIF position, and the HIGH size
                // selects the 1920x1080 box.
                result.toBitmap(bitmap -> {
                    if (mType == IdHelp.PHOTO || mType == IdHelp.VIDEO) {
                        if (bitmap != null) {
                            Bitmap bitmapOver = Bitmap.createBitmap(
                                    binding.frOver.getWidth(),
                                    binding.frOver.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmapOver);
                            binding.frOver.draw(canvas);
                            savePhotoToFolder(IdHelp.HIGH, bitmap, bitmapOver, lat, lon);

                        }
                    }

                });

            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
                Log.d(TAG, "onVideoRecordingEnd: ");
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                // The clock starts only when CameraView reports that recording has begun, not when
                // the button is tapped.
                startTimingRecordVideo();
                Log.d(TAG, "onVideoRecordingStart: ");

            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                // The thumbnail switches to the recorded file. Clearing pathVideo afterwards means
                // a result without a new recordVideo call shows the default icon.
                newestPhotoPath = pathVideo;
                if (!newestPhotoPath.isEmpty()) {
                    Glide.with(MainActivity.this).load(newestPhotoPath).into(binding.ivItemCollection);
                } else {
                    binding.ivItemCollection.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_collection));
                }
                pathVideo = "";
            }

            @Override
            public void onZoomChanged(float newValue, float[] bounds, @Nullable PointF[] fingers) {
                super.onZoomChanged(newValue, bounds, fingers);
                Log.d(TAG, "onZoomChanged: ");
            }

        });
    }


    /**
     * On a background thread it copies the photo, draws the stretched overlay on top, fits the
     * result into the size box and writes a JPEG with GPS EXIF. Back on the UI thread, it asks the
     * media scanner to index the file and shows it as the thumbnail; an empty path (failed write)
     * shows the default icon.
     */
    private void savePhotoToFolder(int size, Bitmap bitmap, Bitmap bitmapOver, double lat, double lon) {
        new Thread(() -> {
            Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // The overlay is stretched on each axis separately; a 1080x1440 overlay on a 3000x4000
            // photo is scaled by about 2.78 on both.
            Bitmap scaledBitmapOver = scaleBitmap(bitmapOver, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(scaledBitmapOver, 0, 0, null);
            Bitmap resizedBitmap = resizeBitmap(size, resultBitmap);
            String saveDone = onSaveGallery(resizedBitmap, lat, lon);
            runOnUiThread(() -> {
                if (!saveDone.isEmpty()) {
                    // The scan broadcast lets gallery apps see the new file without waiting for a
                    // full media scan.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveDone))));
                    Glide.with(MainActivity.this).load(saveDone).into(binding.ivItemCollection);
                } else {
                    binding.ivItemCollection.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_collection));
                }

            });
        }).start();


    }

    /**
     * Uses separate x and y factors, so any aspect change distorts the image; filtering is on for
     * smoother edges. For example, 540x720 to 1080x1440 uses 2.0 on each axis.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    // Scales the bitmap to fit inside the box for the given size (480, 720 or otherwise 1080)
    private Bitmap resizeBitmap(int size, Bitmap bitmap) {
        int maxHeight;
        int maxWidth;
        if (size == IdHelp.LOW) {
            maxHeight = 480;
            maxWidth = 720;
        } else if (size == IdHelp.STANDARD) {
            maxHeight = 720;
            maxWidth = 1280;
        } else {
            maxHeight = 1080;
            maxWidth = 1920;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // One factor fits both limits and keeps the aspect. In the HIGH box (1920x1080), a
        // 3000x4000 image gets min(0.64, 0.27) = 0.27 and becomes 810x1080. A 4000x3000 image gets
        // 0.36 and becomes 1440x1080. A 480x640 image gets 1.6875 and is scaled up to 810x1080.
        float scale = Math.min(maxWidth / width, maxHeight / height);
        return Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
    }

    /**
     * Names the file with a fixed prefix and a day-month-year-time stamp down to milliseconds, so
     * two saves in the same second still differ. It writes the JPEG at quality 100, then adds the
     * EXIF position. It returns the absolute path, or an empty string on IOException, which
     * savePhotoToFolder treats as failure.
     */
    private String onSaveGallery(Bitmap bitmap, double latitude, double longitude) {
        String dayTime = new SimpleDateFormat("ddMMyyyyHHmmssSSS").format(new Date());
        String displayName = "GPSMapCamera202024_" + dayTime;
        // folderSave comes from getNewestPhoto, and any missing parent folders are created before
        // the write.
        if (!folderSave.exists()) {
            folderSave.mkdirs();
        }
        File imageFile = new File(folderSave, displayName + ".jpg");
        try (FileOutputStream output = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            String path = imageFile.getAbsolutePath();
            writeLocationToExif(path, latitude, longitude);

            return path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * EXIF stores GPS magnitudes as rationals and puts the sign in separate reference tags, so
     * negative coordinates become S or W. With no fix yet, 0,0 is written as N/E 0/1,0/1,0/1. A
     * write failure is printed and the photo is kept without GPS tags.
     */
    private void writeLocationToExif(String filePath, double latitude, double longitude) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            String latitudeRef = latitude >= 0 ? "N" : "S";
            String longitudeRef = longitude >= 0 ? "E" : "W";
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, decimalToDMS(latitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitudeRef);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, decimalToDMS(longitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitudeRef);
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts to whole degrees, minutes and seconds in the rational form EXIF uses, with seconds
     * truncated. For example, -33.8688 becomes 33°, 0.8688 * 60 = 52.128 gives 52 minutes, and
     * (0.8688 - 52/60) * 3600 = 7.68 gives 7 seconds, producing "33/1,52/1,7/1".
     */
    private String decimalToDMS(double coordinate) {
        coordinate = Math.abs(coordinate);
        int degrees = (int) coordinate;
        double minutes = (coordinate - degrees) * 60;
        int minutesInt = (int) minutes;
        double seconds = (coordinate - degrees - minutesInt / 60.0) * 3600;

        return String.format("%d/1,%d/1,%d/1", degrees, minutesInt, (int) seconds);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the recording clock and resets its count if the screen is still marked as
        // recording when it stops.
        if (isPlayVideo) {
            stopTimingRecord();
        }
    }


    /**
     * Formatting in UTC makes the Date a plain duration, so 3725 gives "01:02:05"; past a day it
     * wraps, and 90000 gives "01:00:00".
     */
    private String secondsToHhMmSs(long seconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(seconds * 1000));
    }

    /**
     * Elapsed seconds of the current recording. It is changed only on the UI thread and reset to 0
     * when recording stops.
     */
    private int time = 0;

    /**
     * Shuts down any earlier scheduler so only one clock ticks. The new one runs with no initial
     * delay and one second between runs, and each run hops to the UI thread to add a second. The
     * first tick therefore shows "00:00:01" right after start.
     */
    private void startTimingRecordVideo() {

        if (timingScheduler != null) {
            if (!timingScheduler.isShutdown()) {
                timingScheduler.shutdownNow();
            }
        }
        timingScheduler = Executors.newScheduledThreadPool(1);
        timingScheduler.scheduleWithFixedDelay(
                () -> runOnUiThread(
                        () -> {
                            time++;
                            binding.tvTimeVideo.setText(secondsToHhMmSs(time));
                        }

                ),
                0, // initial delay
                1, // period delay
                TimeUnit.SECONDS // time unit for delay
        );
    }

    /**
     * Shows the saved toast, lets the scheduler finish any running tick and stop, and resets the
     * count for the next recording.
     */
    private void stopTimingRecord() {
        Toast.makeText(this, getString(R.string.the_video_has_been_saved), Toast.LENGTH_SHORT).show();
        if (timingScheduler != null) {
            if (!timingScheduler.isShutdown()) {
                timingScheduler.shutdown();
            }
        }
        time = 0;
    }

    /**
     * Stopping is asynchronous; the finished file arrives later in onVideoTaken, which updates the
     * thumbnail.
     */
    private void stopVideo() {
        binding.camera.stopVideo();
        stopTimingRecord();
    }

    /**
     * Switches the camera to video mode and sets it to draw hardware overlays. It names the file
     * with the app-folder string, an underscore and System.nanoTime, stores that path for
     * onVideoTaken, and records with takeVideoSnapshot.
     */
    private void recordVideo() {
        binding.camera.setDrawHardwareOverlays(true);
        binding.camera.setMode(Mode.VIDEO);
        File videoFolder;
        // On Android 10 exactly, the app-specific Downloads directory is used; on every other
        // version, the public Downloads directory is used. getNewestPhoto follows the same rule.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            videoFolder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.folder_app));
        } else {
            videoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getResources().getString(R.string.folder_app));
        }
        if (!videoFolder.exists()) {
            videoFolder.mkdirs();
        }
        String dayTime = getResources().getString(R.string.folder_app) + '_' + System.nanoTime();
        File videoFile = new File(videoFolder, dayTime + ".mp4");
        pathVideo = videoFile.getAbsolutePath();
        binding.camera.takeVideoSnapshot(videoFile);
    }

    /**
     * Starting hides the top bar, side buttons and panel, shows the still button and a clock reset
     * to 00:00:00, sets audio and records. Stopping restores those views and calls stopVideo,
     * which also stops the clock.
     */
    private void playVideo(boolean isPlay) {
        if (isPlay) {
            binding.tvTimeVideo.setText("00:00:00");
            binding.llTop.setVisibility(View.GONE);
            binding.llMapData.setVisibility(View.INVISIBLE);
            binding.flCapture.setVisibility(View.VISIBLE);
            binding.llCollection.setVisibility(View.INVISIBLE);
            binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_take_a_video_on));
            binding.llChooseItem.setVisibility(View.INVISIBLE);
            if (binding.llMore.getVisibility() == View.VISIBLE) {
                binding.llMore.setVisibility(View.GONE);
            }
            binding.tvTimeVideo.setVisibility(View.VISIBLE);
            // Without the microphone the video is recorded without sound.
            binding.camera.setAudio(checkAudioPermission() ? Audio.ON : Audio.OFF);
            recordVideo();
        } else {
            binding.llTop.setVisibility(View.VISIBLE);
            binding.llMapData.setVisibility(View.VISIBLE);
            binding.flCapture.setVisibility(View.GONE);
            binding.llCollection.setVisibility(View.VISIBLE);
            binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_take_a_video_off));
            binding.llChooseItem.setVisibility(View.VISIBLE);
            binding.tvTimeVideo.setVisibility(View.GONE);
            stopVideo();
        }
    }

    /**
     * Scales to exactly the given size without filtering, so the aspect changes whenever the
     * target ratio differs.
     */
    public Bitmap resizeBitmap(Bitmap originalBitmap, int targetWidth, int targetHeight) {
        return Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, false);
    }

    /**
     * Checks the network off the UI thread, then requests an interstitial on the UI thread only
     * when none is held, IDs exist and either navigation flag is on. The result goes into the
     * shared CommonAdsApi.mInterAll that both navigation gates read and clear.
     */
    private void loadInterAll() {
        new Thread(() -> {
            if (IsNetWork.haveNetworkConnection(MainActivity.this)) {
                if (CommonAdsApi.mInterAll == null && CommonAdsApi.listIDAdsInterHome != null && !CommonAdsApi.listIDAdsInterHome.isEmpty() && (RemoteConfig.inter_home_mapdata || RemoteConfig.inter_home_collection)) {
                    runOnUiThread(() -> CommonAdsApi.mInterAll = CommonAd.getInstance().getInterstitialAds(MainActivity.this, CommonAdsApi.listIDAdsInterHome));
                }
            }
        }).start();

    }

    /**
     * Set in onMapReady and null until the first callback, which is why the snapshot calls check
     * it.
     */
    private GoogleMap googleMap;
    /**
     * The current location-updates subscription; it is replaced on each map setup and removed in
     * onPause.
     */
    private LocationCallback locationCallback;

    /**
     * Called after each getMapAsync, which initMapAndLocation issues on every resume.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        initLocationGoogleMap();
    }

    /**
     * Needs fine location; with coarse only, nothing is done. fusedLocationClient must already
     * exist, and initMapAndLocation creates it before requesting the map.
     */
    private void initLocationGoogleMap() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null last location, meaning no fix yet, skips the marker and elevation. In go-home
            // mode the stored strings are parsed and used for both the marker and the elevation
            // lookup.
            fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    LatLng currentLocation;
                    if (isGoHome) {
                        currentLocation = new LatLng(Double.parseDouble(latGoHome), Double.parseDouble(longGoHome));
                        getElevation(Double.parseDouble(latGoHome), Double.parseDouble(longGoHome));
                    } else {
                        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        getElevation(location.getLatitude(), location.getLongitude());

                    }
                    if (googleMap != null) {
                        googleMap.addMarker(new MarkerOptions().position(currentLocation).title("You are here"));
                        // In go-home mode the title, coordinate labels and weather come from the
                        // stored place. Otherwise the coordinate labels are cleared until the
                        // first location update fills them.
                        if (isGoHome) {
                            binding.tvTitle.setText(titleGoHome);
                            fetchDataForLocation(Double.parseDouble(latGoHome), Double.parseDouble(longGoHome));
                        } else {
                            binding.tvLatitude.setText("");
                            binding.tvLongitude.setText("");
                        }

                        // The camera moves to the shown point at zoom 14 without animation.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 14f));
                    }
                }
            });
            // The previous callback is removed before the new one is registered, so repeated
            // resumes and settings results do not stack subscriptions.
            if (locationRequest != null) {
                if (locationCallback != null) {
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        // In go-home mode, updates change nothing, so lat/lon keep the last device
                        // fix (or 0), and photos keep being tagged with that.
                        if (!isGoHome) {
                            for (Location location : locationResult.getLocations()) {
                                lat = location.getLatitude();
                                lon = location.getLongitude();
                                binding.tvLatitude.setText("");
                                binding.tvLongitude.setText("");
                                // "#.0000" keeps four decimals: 21.028511 becomes "21.0285", and
                                // 0.5 becomes ".5000".
                                NumberFormat formatter = new DecimalFormat("#.0000");
                                String latitudeString = formatter.format(lat);
                                String longitudeString = formatter.format(lon);

                                binding.tvLatitude.setText(latitudeString);
                                binding.tvLongitude.setText(longitudeString);
                                try {
                                    if (geocoder != null) {
                                        // A reverse geocode of each fix supplies the first address
                                        // line as the title. Any exception is printed and leaves
                                        // the previous title.
                                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                        if (addresses != null && !addresses.isEmpty()) {
                                            Address address = addresses.get(0);
                                            binding.tvTitle.setText(address.getAddressLine(0));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                };
                // With a null looper, updates are delivered on the registering thread's looper,
                // here the main one.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }
        }
    }

    /**
     * Used only in go-home mode: it shows the stored coordinates with four decimals and requests
     * weather for that place.
     */
    private void fetchDataForLocation(double lat, double lng) {
        binding.tvLatitude.setText("");
        binding.tvLongitude.setText("");
        NumberFormat formatter = new DecimalFormat("#.0000");
        String latitudeString = formatter.format(lat);
        String longitudeString = formatter.format(lng);

        binding.tvLatitude.setText(latitudeString);
        binding.tvLongitude.setText(longitudeString);
        getCurrentWeatherData(lat, lng);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // MapView needs the activity's lifecycle calls forwarded to it, and this and the
        // neighbouring overrides do that.
        binding.mapView.onLowMemory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state goes to the MapView so it can restore itself.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.camera.destroy();
        binding.mapView.onDestroy();
        // Stopping the queue halts request processing so no later elevation or weather reply is
        // handled for this screen.
        requestQueue.stop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera, ends an active recording through playVideo(false) so the views
        // reset and the file is finalized, pauses the map, and stops location updates and the
        // clock.
        binding.camera.close();
        if (mType == IdHelp.VIDEO && isPlayVideo) {
            isPlayVideo = !isPlayVideo;
            playVideo(isPlayVideo);
        }
        binding.mapView.onPause();
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera released in onPause is reopened.
        binding.camera.open();
        binding.mapView.onResume();
        // Refreshes the thumbnail and unfreezes the map after a capture froze it.
        getNewestPhoto();
        // A weather reply that came while paused has started the clock on the old handler.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // initMapAndLocation replaces handler, so the removal above must run first. The post below
        // restarts the same clock on the new handler.
        initMapAndLocation();
        if (runnable != null) {
            handler.post(runnable);
        }
    }


    /**
     * Plays three scale steps one after another, each lasting 100 ms: 1 to 0.8, 0.8 to 1.2 and 1.2
     * to 1, for 300 ms of press feedback.
     */
    private void animateButton(View view) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.2f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.2f);

        ObjectAnimator scaleNormalX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleNormalY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleDownX).with(scaleDownY);
        animatorSet.play(scaleUpX).with(scaleUpY).after(scaleDownX);
        animatorSet.play(scaleNormalX).with(scaleNormalY).after(scaleUpX);

        animatorSet.setDuration(100);
        animatorSet.start();
    }

    /**
     * Chooses the photo folder by Android version, shows the live map again and hides any frozen
     * snapshot. It then shows the newest file as the thumbnail, asking the media scanner to index
     * it, or shows the default icon when the folder is empty.
     */
    private void getNewestPhoto() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            folderSave = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + "GPSMapCamera202024");
        } else {
            folderSave = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "GPSMapCamera202024");

        }
        binding.cvMap.setAlpha(1);
        binding.imgMap.setVisibility(View.INVISIBLE);
        newestPhotoPath = getNewestPhotoFromFolder(folderSave.getAbsolutePath());
        if (!newestPhotoPath.isEmpty()) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(newestPhotoPath))));
            Glide.with(this).load(newestPhotoPath).into((ImageView) findViewById(R.id.ivItemCollection));
        } else {
            binding.ivItemCollection.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_collection));
        }
    }

    /**
     * Picks the file with the largest lastModified; on a tie the first one listed wins, and any
     * file type counts. A missing folder makes listFiles return null, which gives an empty string,
     * as does an empty folder.
     */
    private String getNewestPhotoFromFolder(String folderPath) {
        File folder = new File(folderPath);
        File[] files = folder.listFiles();

        File newestFile = null;
        if (files != null) {
            for (File file : files) {
                if (newestFile == null || file.lastModified() > newestFile.lastModified()) {
                    newestFile = file;
                }
            }
        }

        if (newestFile != null) {
            return newestFile.getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * Runs on every resume. It makes a new main-thread handler, requests the map (whose callback
     * runs initLocationGoogleMap), builds fresh clients, a balanced-power request every 1000 ms
     * and a geocoder. Without either location permission it returns before the weather lookup.
     */
    public void initMapAndLocation() {
        handler = new Handler(Looper.getMainLooper());
        binding.mapView.getMapAsync(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(1000);
        geocoder = new Geocoder(this);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The listener is registered with this activity, so it is dropped if the activity stops
        // first. The last position drives the weather for the device, except in go-home mode,
        // where initLocationGoogleMap fetches weather for the stored place.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    currentLatitude = location.getLatitude();
                    currentLongitude = location.getLongitude();
                    Log.e("FragmentHome", "weather currentLatitude: " + currentLatitude);
                    Log.e("FragmentHome", "weather currentLongitude: " + currentLongitude);
                    if (!isGoHome)
                        getCurrentWeatherData(currentLatitude, currentLongitude);
                }
            }
        });
    }

    /**
     * Only the first grant result is checked, except for the audio and camera pair, where a
     * denial of either counts. A denial with no rationale to show counts as permanent, and the
     * counts persist across launches. From the second such denial on, the settings dialog opens
     * unless one is already showing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // Storage counts only when the first result is a denial and neither permission of the
            // version's pair has a rationale to show.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) && !shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) {
                            countStorage++;
                            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                            SPUtils.setInt(this, "STORAGE", countStorage);
                            if (countStorage > 1 && !isShowDialog) {
                                isShowDialog = true;
                                showDialogGotoSetting();
                            }
                        }

                    } else {
                        if (!shouldShowRequestPermissionRationale(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) && !shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            countStorage++;
                            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                            SPUtils.setInt(this, "STORAGE", countStorage);
                            if (countStorage > 1 && !isShowDialog) {
                                isShowDialog = true;
                                showDialogGotoSetting();
                            }
                        }
                    }
                }
            }
        }

        if (requestCode == REQUEST_CODE_AUDIO_PERMISSION) {
            // For the audio and camera pair, a denial of either one is enough, but both must have
            // no rationale to show before it counts.
            if (IntStream.of(grantResults).anyMatch(result -> result == PackageManager.PERMISSION_DENIED)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        countAudio++;
                        AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                        SPUtils.setInt(this, "AUDIO", countAudio);
                        if (countAudio > 1 && !isShowDialog) {
                            isShowDialog = true;
                            showDialogGotoSetting();
                        }
                    }
                }
            }
        }
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            // Location uses the first grant result, and it counts only when neither fine nor
            // coarse has a rationale to show.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        countLocation++;
                        AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                        SPUtils.setInt(this, "LOCATION", countLocation);
                        if (countLocation > 1 && !isShowDialog) {
                            isShowDialog = true;
                            showDialogGotoSetting();
                        }
                    }
                }
            }
        }
    }
}
