/*
 * Rating prompt: moving the star bar swaps the face icon, and Rate Us routes on the whole-star
 * rating read at the moment of the tap. init must be called before any button is tapped, because
 * every click handler calls the stored callback.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.DialogRatingAppBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseDialog;

/**
 * Star rating prompt: 4 or 5 stars go to rate(), fewer to send(), Not Now to later().
 */
public class RatingDialog extends BaseDialog<DialogRatingAppBinding> {
    /**
     * One drawable per whole-star value from 0 to 5, indexed by the rating cast to int, so 3.5
     * shows rating_3.
     */
    private static final int[] ICONS = {R.drawable.rating_0, R.drawable.rating_1, R.drawable.rating_2,
            R.drawable.rating_3, R.drawable.rating_4, R.drawable.rating_5};

    private IClickDialogRate iClickDialogRate;

    public RatingDialog(@NonNull Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public void init(IClickDialogRate iClickDialogRate) {
        this.iClickDialogRate = iClickDialogRate;
    }

    public int getRating() {
        // Fractions are cut off, so 3.9 reads as 3.
        return (int) binding.rtb.getRating();
    }

    @Override
    protected ViewBinding createBinding() {
        return DialogRatingAppBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindView() {
        binding.rtb.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                binding.imgIcon.setImageResource(ICONS[(int) rating]));
        binding.btnRateUs.setOnClickListener(view -> {
            // With the cut-off, only 4 or more whole stars reach rate(); 3.9 goes to send().
            if (getRating() >= 4) {
                iClickDialogRate.rate();
            } else {
                iClickDialogRate.send();
            }
        });
        binding.btnNotNow.setOnClickListener(view -> iClickDialogRate.later());
    }
}
