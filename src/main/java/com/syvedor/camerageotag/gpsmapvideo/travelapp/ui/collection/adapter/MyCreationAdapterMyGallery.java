/*
 * Binds a list of UriImage entries into cards, showing the image itself or a video thumbnail, and
 * tracks a selection for the collection screen. It updates that screen's status text and
 * select-all/unselect-all icons through the passed ActivityCollectionBinding. The flag arrays are
 * indexed by adapter position, while the hash sets hold the items themselves. Releasing a tap on a
 * card reports the position from bind time to OnClickImage. The check icons toggle selection only
 * while isSelectionMode is true, and isShowSw, set through setData, decides whether any check icon
 * appears at all.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityCollectionBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.model.UriImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps two separate selections. selectedFlags and selectedUris drive checkIcon and every count.
 * selectAllFlags and selectAllUris drive checkSelectIcon only.
 */
public class MyCreationAdapterMyGallery extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<UriImage> items;
    OnClickImage listener;
    /**
     * Increased by checkSelectIcon clicks, decreased by checkIcon clicks, and zeroed on bind while
     * the icons are hidden; the status text uses getSelectedCount instead.
     */
    public int selectedCount = 0;
    /**
     * Static, so it is shared by every instance; getSelectedUris writes it.
     */
    public static String path = "";
    /**
     * Length is fixed at construction from items.size(); every loop here bounds its index by
     * items.size().
     */
    boolean[] selectedFlags;
    boolean[] selectAllFlags;
    private final ActivityCollectionBinding activityCollectionBinding;
    /**
     * True loads the URI straight into the ImageView; false extracts a video frame.
     */
    private boolean isImage;
    private final Animation scaleTouchAnimation;
    private final Animation scaleReleaseAnimation;
    /**
     * Public gate for both check-icon click handlers; either select-all method turns it on, and
     * clearSelectionAll and removeSelectedItems turn it off.
     */
    public boolean isSelectionMode = false;
    /**
     * Holds items rather than positions, so removeSelectedItems can pass it to items.removeAll;
     * duplicates collapse according to UriImage's equals and hashCode.
     */
    private final HashSet<UriImage> selectedUris = new HashSet<>();
    private final HashSet<UriImage> selectAllUris = new HashSet<>();
    private boolean isShowSw = false;

    public MyCreationAdapterMyGallery(ActivityCollectionBinding activityCollectionBinding, Context context, boolean isImage, List<UriImage> items, OnClickImage listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.activityCollectionBinding = activityCollectionBinding;
        this.isImage = isImage;
        // One flag per item, so an empty list gives zero-length arrays and no row is ever bound.
        selectedFlags = new boolean[items.size()];
        selectAllFlags = new boolean[items.size()];
        Arrays.fill(selectedFlags, false);
        Arrays.fill(selectAllFlags, false);
        scaleTouchAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_center_touch);
        scaleReleaseAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_center_release);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every position uses the same layout and viewType is ignored, so ad entries reuse this
        // card and rely on the else branch to blank it.
        return new ViewHolderMyCreation(inflater.inflate(R.layout.item_my_creation1, parent, false));
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        UriImage item = items.get(position);

        // Ad entries get no image, icons or listeners.
        if (!item.getAds()) {
            // With isShowSw off, both icons are hidden whatever the flags say.
            if (isShowSw) {
                // checkIcon follows selectedFlags, and each branch also refreshes the status text
                // from the size of the set.
                if (selectedFlags[position]) {
                    ((ViewHolderMyCreation) holder).checkIcon.setVisibility(View.VISIBLE);
                    checkCountItem(getSelectedCount());

                } else {
                    ((ViewHolderMyCreation) holder).checkIcon.setVisibility(View.GONE);
                    checkCountItem(getSelectedCount());
                }
                // checkSelectIcon follows selectAllFlags, which only selectAll sets and only
                // clearSelectionAll clears.
                if (selectAllFlags[position]) {
                    ((ViewHolderMyCreation) holder).checkSelectIcon.setVisibility(View.VISIBLE);
                    checkCountItem(getSelectedCount());
                } else {
                    ((ViewHolderMyCreation) holder).checkSelectIcon.setVisibility(View.GONE);
                    checkCountItem(getSelectedCount());
                }
            } else {
                ((ViewHolderMyCreation) holder).checkSelectIcon.setVisibility(View.GONE);
                ((ViewHolderMyCreation) holder).checkIcon.setVisibility(View.GONE);
                // Only the counter is reset; the flags and sets keep their contents, so turning
                // isShowSw back on shows the earlier selection again.
                selectedCount = 0;
            }
            if (isImage) {
                ((ViewHolderMyCreation) holder).itemImage.setImageURI(item.getUri());
            } else {
                // The frame is decoded on the thread that binds the row, once for every bind.
                displayVideoThumbnail(item.getUri(), ((ViewHolderMyCreation) holder).itemImage);
            }

            ((ViewHolderMyCreation) holder).card.setOnTouchListener((v, event) -> {
                // DOWN must return true, or the card would not receive the rest of the gesture,
                // including UP; only UP reports a tap, CANCEL is consumed, and other actions
                // return false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        listener.onClickImage(position);
                        // A full rebind after the listener redraws every row with whatever state
                        // the listener changed.
                        notifyDataSetChanged();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        return true;
                    default:
                        return false;
                }
                return true;
            });
            ((ViewHolderMyCreation) holder).checkSelectIcon.setOnClickListener(v -> {
                // Clicks do nothing until isSelectionMode has been set, either by a select-all
                // method or by the owner.
                if (isSelectionMode) {
                    toggleSelection(position);
                    // Example: with 5 items and 4 selected, toggling the fifth gives 5, so
                    // unselect-all shows and select-all hides; a drop from 1 to 0 leaves the text
                    // here unchanged, and the rebind that toggleSelection requests updates it.
                    if (getSelectedCount() == items.size()) {
                        activityCollectionBinding.ivUnselectAll.setVisibility(View.VISIBLE);
                        activityCollectionBinding.ivSelectAll.setVisibility(View.INVISIBLE);
                        activityCollectionBinding.tvStatus.setText(context.getString(R.string.all_selected));
                    } else if (getSelectedCount() > 0) {
                        activityCollectionBinding.tvStatus.setText(getSelectedCount() + " " + context.getString(R.string.selected));
                    }
                    selectedCount++;
                }
            });

            ((ViewHolderMyCreation) holder).checkIcon.setOnClickListener(v -> {
                // Same steps as the checkSelectIcon handler; both toggle selectedFlags, not
                // selectAllFlags.
                if (isSelectionMode) {
                    toggleSelection(position);

                    if (getSelectedCount() == items.size()) {
                        activityCollectionBinding.ivUnselectAll.setVisibility(View.VISIBLE);
                        activityCollectionBinding.ivSelectAll.setVisibility(View.INVISIBLE);
                        activityCollectionBinding.tvStatus.setText(context.getString(R.string.all_selected));
                    } else {
                        if (getSelectedCount() > 0) {
                            activityCollectionBinding.tvStatus.setText(getSelectedCount() + " " + context.getString(R.string.selected));
                        }
                    }

                    selectedCount--;
                }
            });
        } else {
            // A recycled holder may still show an image row.
            ((ViewHolderMyCreation) holder).itemImage.setImageDrawable(null);
            ((ViewHolderMyCreation) holder).checkIcon.setVisibility(View.GONE);
            ((ViewHolderMyCreation) holder).checkSelectIcon.setVisibility(View.GONE);
            ((ViewHolderMyCreation) holder).card.setOnTouchListener(null);
            ((ViewHolderMyCreation) holder).checkIcon.setOnClickListener(null);
            ((ViewHolderMyCreation) holder).checkSelectIcon.setOnClickListener(null);
        }
    }

    @SuppressLint("SetTextI18n")
    private void checkCountItem(int count) {
        if (count == 0) {
            activityCollectionBinding.tvStatus.setText("0 " + context.getString(R.string.selected));
        } else {
            if (count == items.size()) {
                activityCollectionBinding.tvStatus.setText(context.getString(R.string.all_selected));

            } else {
                activityCollectionBinding.tvStatus.setText(getSelectedCount() + " " + context.getString(R.string.selected));
            }
        }
    }

    public void displayVideoThumbnail(Uri videoUri, ImageView imageView) {
        // createVideoThumbnail takes a file path, so a URI whose path is not a readable video file
        // gives null and falls back to ic_load.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoUri.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        if (thumbnail != null) {
            imageView.setImageBitmap(thumbnail);
        } else {
            imageView.setImageResource(R.drawable.ic_load);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Changes only whether icons show, not the items, and then rebinds every row.
     */
    public void setData(boolean isShowSw) {
        this.isShowSw = isShowSw;
        notifyDataSetChanged();

    }

    /**
     * Implemented by the owner; it receives the bind-time position when a card tap is released.
     */
    public interface OnClickImage {
        void onClickImage(int position);
    }

    /**
     * Flips the flag and mirrors it in selectedUris; any deselection means the list is no longer
     * fully selected, so the header shows select-all again. Example: toggling a selected position
     * 2 clears flag 2, removes items.get(2) and swaps the two header icons.
     */
    public void toggleSelection(int position) {
        selectedFlags[position] = !selectedFlags[position];
        UriImage selectedItem = items.get(position);
        if (selectedFlags[position]) {

            selectedUris.add(selectedItem);
        } else {
            selectedUris.remove(selectedItem);
            activityCollectionBinding.ivUnselectAll.setVisibility(View.INVISIBLE);
            activityCollectionBinding.ivSelectAll.setVisibility(View.VISIBLE);
        }
        // Rebinding this row refreshes its icon and, while isShowSw is on, the status text.
        notifyItemChanged(position);
    }

    public boolean hasSelection() {
        // Reads only selectedUris, so selectAll on its own leaves this false.
        return !selectedUris.isEmpty();
    }

    public ArrayList<UriImage> getSelectedUris() {
        // The copy follows HashSet iteration order, which is not defined; path ends as the path of
        // the last non-ad entry in that order, and keeps its old value if the set is empty or
        // holds only ads.
        ArrayList<UriImage> uris = new ArrayList<>(selectedUris);

        for (UriImage uriImage : uris) {
            if (!uriImage.getAds()) {
                path = uriImage.getUri().getPath();
            }
        }

        return uris;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeSelectedItems() {
        // Removal uses UriImage equality; the flag arrays keep their old length and are then reset
        // by clearSelection rather than shifted.
        items.removeAll(selectedUris);
        notifyDataSetChanged();
        clearSelection();
        isSelectionMode = false;
        selectedUris.clear();
    }

    public int getSelectedCount() {
        return selectedUris.size();
    }

    public void clearSelection() {
        // The set is emptied inside the loop, so with an empty list selectedUris is left as it
        // was.
        for (int i = 0; i < items.size(); i++) {
            selectedFlags[i] = false;
            selectedUris.clear();
            notifyItemChanged(i);
        }
    }

    public void clearSelectionAll() {
        // With an empty list the loop body never runs, so selectAllUris and isSelectionMode stay
        // as they were.
        for (int i = 0; i < items.size(); i++) {
            selectAllFlags[i] = false;
            selectAllUris.clear();
            notifyItemChanged(i);
            isSelectionMode = false;
        }
    }

    public void selectAll_Item() {
        // Fills the flags and selectedUris, which getSelectedCount and removeSelectedItems act on;
        // selection mode turns on only when the list is not empty.
        for (int i = 0; i < items.size(); i++) {
            selectedFlags[i] = true;
            selectedUris.add(items.get(i));
            notifyItemChanged(i);
            isSelectionMode = true;
        }
    }

    /**
     * Fills selectAllFlags and selectAllUris only; getSelectedCount and getSelectedUris do not see
     * these items.
     */
    public void selectAll() {
        // Selection mode turns on only when at least one item exists.
        for (int i = 0; i < items.size(); i++) {
            selectAllFlags[i] = true;
            selectAllUris.add(items.get(i));
            notifyItemChanged(i);
            isSelectionMode = true;

        }
    }

    /**
     * Looks up the card's four views once per holder, so binds reuse them without repeated
     * findViewById calls.
     */
    public static class ViewHolderMyCreation extends RecyclerView.ViewHolder {
        ImageView itemImage;
        ImageView checkIcon, checkSelectIcon;
        CardView card;

        public ViewHolderMyCreation(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.itemImg);
            checkIcon = itemView.findViewById(R.id.check);
            checkSelectIcon = itemView.findViewById(R.id.check_select);
            card = itemView.findViewById(R.id.cv_image);
        }
    }
}
