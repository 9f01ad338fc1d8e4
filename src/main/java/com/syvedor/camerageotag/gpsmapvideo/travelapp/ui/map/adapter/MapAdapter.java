/*
 * Shows saved places as swipe-to-reveal rows, each with a title, a second line, coordinates in
 * degrees, minutes and seconds, and a small map. Each MapView loads asynchronously and gets a
 * marker at zoom 14. After a 100 ms post, the map is snapshot into a bitmap that covers it. The
 * mapLoaded array, indexed by adapter position, records rows whose map became ready, and setData
 * resets it along with the list. openedPosition tracks the row swiped open, so opening another row
 * closes the last one. Taps and deletes go to the two callback interfaces.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.map.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ItemMapBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.cutom_view.SwipeRevealLayout;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.database.model.Ringtone;

import java.util.Arrays;
import java.util.List;

public class MapAdapter extends RecyclerView.Adapter<MapAdapter.ItemViewHolder> implements OnMapReadyCallback {

    /**
     * Passed to MapView.onCreate when a map is requested, so every row's map starts from the state
     * the owner supplied.
     */
    Bundle mapSavedState;
    private List<Ringtone> itemLists;
    /**
     * Adapter position of the row swiped open, or -1 when none is open.
     */
    public int openedPosition = -1;
    private final OnClickItem onClickItem;
    private final OnDeleteItem onDeleteItem;
    /**
     * Holds one flag per item, set true once that row's map is ready. Positions index the array
     * directly, so its length must match the list; only the constructor and setData size it.
     */
    private boolean[] mapLoaded;
    private final Activity mContext;

    public MapAdapter(List<Ringtone> itemLists, Activity context, OnClickItem onClickItem, Bundle mapSavedState, OnDeleteItem onDeleteItem) {
        this.itemLists = itemLists;
        this.mContext = context;
        this.onClickItem = onClickItem;
        this.onDeleteItem = onDeleteItem;
        this.mapSavedState = mapSavedState;
        mapLoaded = new boolean[itemLists.size()];
    }

    /**
     * Splits a signed decimal angle into a hemisphere letter and degrees, minutes and seconds, and
     * zero counts as N or E. For -33.8675 as latitude: the letter is S and the degrees are 33.
     * Then 0.8675 × 60 = 52.05 gives 52 minutes, and 0.05 × 60 = 3 seconds, giving "S
     * 33°52’3.0000”".
     */
    public static String convertToDMS(double decimalDegrees, boolean isLatitude) {
        String direction;
        if (isLatitude) {
            direction = decimalDegrees >= 0 ? "N" : "S";
        } else {
            direction = decimalDegrees >= 0 ? "E" : "W";
        }

        decimalDegrees = Math.abs(decimalDegrees);
        // After Math.abs, the int cast acts as a floor, so minutes and seconds are never negative.
        int degrees = (int) decimalDegrees;
        double minutesDecimal = (decimalDegrees - degrees) * 60;
        int minutes = (int) minutesDecimal;
        double secondsDecimal = (minutesDecimal - minutes) * 60;

        // String.format uses the default locale, so the decimal separator in the seconds follows
        // the device locale.
        return String.format("%s %d°%d’%.4f”", direction, degrees, minutes, secondsDecimal);
    }

    @Override
    public int getItemCount() {
        return itemLists != null ? itemLists.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row gets view type 1 and all others get 0. onCreateViewHolder inflates the same
        // layout for both, so the type only gives the last row's holders their own recycle pool.
        return position == itemLists.size() - 1 ? 1 : 0;
    }

    /**
     * Replaces the list and starts over: snapshots on the new items are cleared and a flag array
     * of matching length is made, so each row requests its map again when bound.
     */
    public void setData(List<Ringtone> data) {
        this.itemLists = data;
        mapLoaded = new boolean[itemLists.size()];
        for (Ringtone item : itemLists) {
            item.setMapSnapshot(null);
        }
        Arrays.fill(mapLoaded, false);
        notifyDataSetChanged();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // bind sets the texts, listeners and its own map request first; the code below then
        // chooses between the stored snapshot and a live map.
        final Ringtone ringtone = itemLists.get(position);
        holder.bind(ringtone, position, mapSavedState, mapLoaded, onClickItem);

        // This path needs both the flag and a bitmap on the item, and only the snapshot callback
        // further down stores that bitmap.
        if (mapLoaded[position] && ringtone.getMapSnapshot() != null) {
            // Load the snapshot if it exists
            holder.binding.mapImageView.setImageBitmap(ringtone.getMapSnapshot());
            holder.binding.mapView.setAlpha(0f);
            holder.binding.mapImageView.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder may still show another row's snapshot over a hidden map.
            holder.binding.mapImageView.setVisibility(View.GONE);
            holder.binding.mapView.setAlpha(1f);
            holder.binding.mapView.setVisibility(View.VISIBLE);
            holder.binding.mapView.onCreate(mapSavedState);
            // The flags of the list this row was bound from; setData may replace the field
            // meanwhile.
            boolean[] loadedFlags = mapLoaded;
            holder.binding.mapView.getMapAsync(googleMap -> {
                // A place saved without coordinates, shown as "--", gets no marker.
                if (ringtone.getLat().isEmpty() || ringtone.getLon().isEmpty()) {
                    return;
                }
                LatLng location = new LatLng(Double.parseDouble(ringtone.getLat()), Double.parseDouble(ringtone.getLon()));
                googleMap.addMarker(new MarkerOptions().position(location).title(ringtone.getTitle()));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14));
                holder.googleMap = googleMap;

                // The snapshot waits until the map reports it has finished loading, and that
                // callback is only set after a 100 ms post to this thread's Handler.
                new Handler().postDelayed(() -> {
                    googleMap.setOnMapLoadedCallback(() -> {
                        int width = holder.binding.mapView.getWidth();
                        int height = holder.binding.mapView.getHeight();

                        // A view with no measured size is not snapshot; the case is only logged.
                        if (width > 0 && height > 0) {
                            try {
                                googleMap.snapshot(bitmap -> {
                                    holder.binding.mapImageView.setImageBitmap(bitmap);
                                    // Storing the bitmap on the item lets later binds of this row
                                    // take the snapshot branch instead of building a map.
                                    ringtone.setMapSnapshot(bitmap);
                                    // Alpha 0 keeps the map's space in the layout while the image
                                    // shows in its place.
                                    holder.binding.mapView.setAlpha(0f);
                                    holder.binding.mapImageView.setVisibility(View.VISIBLE);
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("MapAdapter", "MapView width or height is zero");
                        }
                    });
                }, 100);
                loadedFlags[position] = true; // Mark map as loaded
            });
        }

        // Each bind installs a new listener that captures this bind's position, replacing any
        // listener left on a recycled holder.
        holder.binding.swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(@Nullable SwipeRevealLayout view) {
                // The record is cleared only if this row is the one recorded, so a newer open row
                // stays recorded.
                if (openedPosition == position) {
                    openedPosition = -1;
                }
            }
            @Override
            public void onSlide(@Nullable SwipeRevealLayout view, float slideOffset) {

            }
            @Override
            public void onOpened(@Nullable SwipeRevealLayout view) {
                // Rebinding the previously open row runs the close check at the end of
                // onBindViewHolder for it, because openedPosition already names this row by then.
                // For example, opening row 4 while row 2 is open rebinds row 2 and closes it.
                if (openedPosition != -1 && openedPosition != position) {
                    notifyItemChanged(openedPosition);
                }
                openedPosition = position;
            }
        });

        // Any row that is not the recorded open one is closed on bind, so a recycled holder never
        // shows up swiped open.
        if (openedPosition != position) {
            holder.binding.swipeLayout.close(true);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMapBinding binding = ItemMapBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ItemViewHolder(binding);
    }

    @Override
    public void onViewRecycled(@NonNull MapAdapter.ItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Pausing and destroying the MapView ends the lifecycle started in bind; the next bind
        // forwards onCreate and onResume again.
        if (holder.binding != null && holder.binding.mapView != null) {
            holder.binding.mapView.onPause();
            holder.binding.mapView.onDestroy();
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {

    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemMapBinding binding;
        GoogleMap googleMap;

        public ItemViewHolder(ItemMapBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        /**
         * Shows "--" only when both lat and lon are empty; otherwise both must parse as doubles.
         * The map view stays alive for the async map request; onViewRecycled releases it.
         */
        void bind(Ringtone ringtone, int position, Bundle mapSavedState, boolean[] mapLoaded, OnClickItem onClickItem) {
            // A MapView only draws after onCreate and onResume are forwarded to it, so both run on
            // every bind before any map request.
            binding.mapView.onCreate(null);
            binding.mapView.onResume();
            binding.tv1.setText(ringtone.getTitle());
            binding.tvTitile.setText(ringtone.getLine1());
            if (ringtone.getLat().isEmpty() && ringtone.getLon().isEmpty()) {
                binding.tvLatLon.setText("--");
            } else {
                binding.tvLatLon.setText(convertToDMS(Double.parseDouble(ringtone.getLat()), true) + " - " +
                        convertToDMS(Double.parseDouble(ringtone.getLon()), false));
            }
            // Unflagged rows request a map here. The snapshot taken in this path goes only into
            // the row's ImageView and is not stored on the item.
            if (!mapLoaded[position]) {
                binding.mapView.onCreate(mapSavedState);
                binding.mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(@NonNull GoogleMap googleMap) {
                        if (ringtone.getLat().isEmpty() || ringtone.getLon().isEmpty()) {
                            return;
                        }
                        LatLng location = new LatLng(Double.parseDouble(ringtone.getLat()), Double.parseDouble(ringtone.getLon()));
                        googleMap.addMarker(new MarkerOptions().position(location).title(ringtone.getTitle()));
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14));
                        ItemViewHolder.this.googleMap = googleMap;

                        // Posted 100 ms later so the snapshot runs after the current pass on this
                        // thread, when the MapView may have a measured size.
                        new Handler().postDelayed(() -> {
                            int width = binding.mapView.getWidth();
                            int height = binding.mapView.getHeight();
                            if (width > 0 && height > 0) {
                                try {
                                    googleMap.snapshot(bitmap -> {
                                        binding.mapImageView.setImageBitmap(bitmap);
                                        binding.mapView.setAlpha(0f);
                                        binding.mapImageView.setVisibility(View.VISIBLE);
                                        // INVISIBLE is added to alpha 0, so the map keeps its
                                        // space but is hidden under the image.
                                        binding.mapView.setVisibility(View.INVISIBLE);
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.e("MapAdapter", "MapView width or height is zero");
                            }
                        }, 100);
                        mapLoaded[position] = true; // Mark map as loaded
                    }
                });
            } else {
                // Flagged rows reuse the snapshot stored on the item instead of requesting a map.
                binding.mapImageView.setImageBitmap(ringtone.getMapSnapshot());
                binding.mapView.setAlpha(0f);
                binding.mapImageView.setVisibility(View.VISIBLE);
                binding.mapView.setVisibility(View.INVISIBLE);
            }

            // Reports the tap with this bind's position, then rebinds the row so it shows any
            // change the callback made to the item.
            binding.viewLayout.setOnClickListener(view -> {
                onClickItem.onClickItem(ringtone, position);
                notifyItemChanged(position);
            });

            // The row's binding is passed with the delete callback so the receiver can reach the
            // row's views.
            binding.viewDelete.setOnClickListener(view -> onDeleteItem.onDeleteItem(ringtone, position, binding));
        }

        void releaseMapView() {
            if (binding.mapView != null) {
                binding.mapView.onResume();
                binding.mapView.onPause();
                binding.mapView.onDestroy();
                binding.mapView.onLowMemory();
            }
        }
    }

    /**
     * Receives a tap on a row's main area, with the item and the position it was bound at.
     */
    public interface OnClickItem {
        void onClickItem(Ringtone ringtone, int position);
    }

    /**
     * Receives a tap on the revealed delete view, with the row's binding as well as the item and
     * position.
     */
    public interface OnDeleteItem {
        void onDeleteItem(Ringtone ringtone, int position,ItemMapBinding binding);
    }
}
