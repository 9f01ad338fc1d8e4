/*
 * Map screen for saving and reusing places. The MapView receives each lifecycle call of the
 * activity. Once the map is ready, every camera-idle event reverse-geocodes the centre into
 * read-only coordinate fields and four address lines, which saveManual copies into a new database
 * row. The list reloads from MyDatabaseHelper after every add or delete. Tapping a row restarts
 * MainActivity with that row's position, while llGPS finishes this screen with a result for its
 * caller.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.sapp.ads.CommonAd;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.CommonAdsApi;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityDataBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.database.MyDatabaseHelper;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.database.model.Ringtone;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.map.adapter.MapAdapter;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IdHelp;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IsNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved places. The map centre (marked by ivMapCenter) fills the coordinates and address lines of
 * the manual panel; Done stores them as a Ringtone row. Choosing a row sends home into go-home
 * mode, llGPS returns to the device position.
 */
public class MapDataActivity extends BaseActivitty<ActivityDataBinding> {
    private MyDatabaseHelper databaseHelper;
    private MapAdapter adapter;
    private GoogleMap googleMap;
    private FusedLocationProviderClient fusedLocationClient;
    private Geocoder geocoder;
    /**
     * The overlay height saved while expanded; 0 means collapsed, so the ivMore handler uses it
     * both as a state flag and as the height to restore.
     */
    private int mapHeight;

    @Override
    public ActivityDataBinding getBinding() {
        return ActivityDataBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The banner loads only with a network connection, a non-empty ad id list and the remote
        // flag on; otherwise the slot is hidden, and the view is changed on the main thread.
        new Thread(() -> runOnUiThread(() -> {
            if (IsNetWork.haveNetworkConnection(MapDataActivity.this) && !CommonAdsApi.listIDAdsBannerCollapsible.isEmpty() && RemoteConfig.banner_collapsible_mapdata) {
                CommonAd.getInstance().loadCollapsibleBannerFloor(MapDataActivity.this, CommonAdsApi.listIDAdsBannerCollapsible, "bottom");
                findViewById(R.id.banner).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.banner).setVisibility(View.GONE);
            }
        })).start();

        databaseHelper = new MyDatabaseHelper(this);
        // Geocoder(Context) returns addresses in the device's default locale.
        geocoder = new Geocoder(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Coordinates come only from the map centre.
        binding.etLat.setFocusable(false);
        binding.etLon.setFocusable(false);

        // Tapping a row clears the back stack with NEW_TASK|CLEAR_TASK and starts MainActivity
        // fresh, passing GO_HOME true with the row's lat, lon and title.
        adapter = new MapAdapter(new ArrayList<>(), this, (ringtone, position) -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(IdHelp.GO_HOME, true);
            intent.putExtra(IdHelp.LAT, ringtone.getLat());
            intent.putExtra(IdHelp.LONG, ringtone.getLon());
            intent.putExtra(IdHelp.TITLE, ringtone.getTitle());
            startActivity(intent);
        }, null, (ringtone, position, itemBinding) -> {
            // Delete removes the row by id, sets openedPosition to −1 because positions shift
            // after a removal, and then rereads the list.
            databaseHelper.deleteRing(ringtone.getId());
            adapter.openedPosition = -1;
            loadList();
        });
        binding.rvManual.setLayoutManager(new LinearLayoutManager(this));
        binding.rvManual.setAdapter(adapter);
        // The first load runs before the map is ready, so saved rows show at once.
        loadList();
    }

    @Override
    public void bindView() {
        binding.ivBack.setOnClickListener(v -> onBack());
        binding.ivHere.setOnClickListener(v -> moveToCurrentLocation());
        binding.etLat.setOnClickListener(v -> Toast.makeText(this, getString(R.string.this_field_cannot_be_edited), Toast.LENGTH_SHORT).show());
        binding.etLon.setOnClickListener(v -> Toast.makeText(this, getString(R.string.this_field_cannot_be_edited), Toast.LENGTH_SHORT).show());
        binding.ivMore.setOnClickListener(v -> {
            ViewGroup.LayoutParams params = binding.flOverlay.getLayoutParams();
            // The first tap stores the current height and grows the overlay to nv's height, and
            // the second tap restores it; for example 300, then nv's 900, then back to 300.
            boolean expand = mapHeight == 0;
            if (expand) {
                mapHeight = params.height;
                params.height = binding.nv.getHeight();
            } else {
                params.height = mapHeight;
                mapHeight = 0;
            }
            binding.flOverlay.setLayoutParams(params);
            // The icon shows its off state while the overlay is expanded.
            binding.ivMore.setImageResource(expand ? R.drawable.img_more_map_off : R.drawable.img_more_map);
        });
        binding.ivAddManual.setOnClickListener(v -> binding.clManual.setVisibility(View.VISIBLE));
        binding.tvGone.setOnClickListener(v -> binding.clManual.setVisibility(View.GONE));
        // Both Done controls save the same way.
        binding.tvDone.setOnClickListener(v -> saveManual());
        binding.ivDone.setOnClickListener(v -> saveManual());
        binding.llGPS.setOnClickListener(v -> {
            Intent data = new Intent();
            // A screen started for a result gets RESULT_OK with GO_HOME false here, while onBack's
            // plain finish leaves the default canceled result.
            data.putExtra(IdHelp.GO_HOME, false);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void onBack() {
        // The first back press only hides an open manual panel; the next one finishes the screen.
        if (binding.clManual.getVisibility() == View.VISIBLE) {
            binding.clManual.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private void loadList() {
        // The whole table is reread on every call; an empty table shows llEmpty in place of the
        // list.
        List<Ringtone> rings = databaseHelper.getAllRings();
        adapter.setData(rings);
        binding.llEmpty.setVisibility(rings.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvManual.setVisibility(rings.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void saveManual() {
        String title = binding.etTitle.getText().toString().trim();
        // The title is trimmed, so a title of only spaces is rejected and nothing is stored.
        if (title.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_add_title_information), Toast.LENGTH_SHORT).show();
            return;
        }
        databaseHelper.addRing(new Ringtone(title, binding.etLat.getText().toString(), binding.etLon.getText().toString(),
                binding.etLine1.getText().toString(), binding.etLine2.getText().toString(),
                binding.etLine3.getText().toString(), binding.etLine4.getText().toString()));
        Toast.makeText(this, getString(R.string.saved_successfully), Toast.LENGTH_SHORT).show();
        // Only the title is cleared; the coordinate and address fields keep tracking the map
        // centre.
        binding.etTitle.setText("");
        binding.clManual.setVisibility(View.GONE);
        loadList();
    }

    private void moveToCurrentLocation() {
        // At least one of fine or coarse location is needed; without either, the method returns
        // without asking.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLastLocation can report null, for example when there is no recent fix, and then the
        // camera stays where it is; otherwise it moves to zoom 14.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null && googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14f));
            }
        });
    }

    /**
     * Fills the coordinates and the four address lines (street, locality, city, country) from the
     * map centre.
     */
    private void showCenter(LatLng center) {
        binding.etLat.setText(String.valueOf(center.latitude));
        binding.etLon.setText(String.valueOf(center.longitude));
        Address address = null;
        try {
            // getFromLocation blocks until it has a result or fails; any exception leaves address
            // null and is treated as no address found.
            List<Address> addresses = geocoder.getFromLocation(center.latitude, center.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without an address all four lines are blanked, so a save cannot carry the previous
        // place's address.
        if (address == null) {
            binding.tvLocation.setText(getString(R.string.your_current_address_could_not_be_found));
            binding.etLine1.setText("");
            binding.etLine2.setText("");
            binding.etLine3.setText("");
            binding.etLine4.setText("");
            return;
        }
        binding.tvLocation.setText(address.getAddressLine(0));
        binding.etLine1.setText(orEmpty(address.getThoroughfare()));
        binding.etLine2.setText(orEmpty(address.getLocality()));
        binding.etLine3.setText(orEmpty(address.getAdminArea()));
        binding.etLine4.setText(orEmpty(address.getCountryName()));
    }

    /**
     * Address getters return null for missing parts, and these become "" so the fields show blank
     * and blank text is saved.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only after super.onCreate, which also runs initView and bindView, so
        // the map can be created only after that call.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMapAsync(map -> {
            googleMap = map;
            // Fields update once the camera stops moving, including after the move made by
            // moveToCurrentLocation.
            googleMap.setOnCameraIdleListener(() -> showCenter(googleMap.getCameraPosition().target));
            // moveToCurrentLocation ignores a null map, so it is called again here once the map
            // exists.
            moveToCurrentLocation();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }
}
