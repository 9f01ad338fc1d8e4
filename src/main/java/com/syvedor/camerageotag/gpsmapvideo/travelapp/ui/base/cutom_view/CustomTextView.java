/*
 * A text view whose three constructors pass straight to AppCompatTextView; it adds setColors,
 * which applies the text, link text and background colours in one call.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.cutom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {


    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    public void setColors(int textColor, int linkTextColor, int backgroundColor) {
        setTextColor(textColor);
        setLinkTextColor(linkTextColor);
        setBackgroundColor(backgroundColor);
    }
}
