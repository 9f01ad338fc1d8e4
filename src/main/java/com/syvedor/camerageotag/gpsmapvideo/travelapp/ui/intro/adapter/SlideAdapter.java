/*
 * Shows the intro slides as full-size background images in a ViewPager, choosing one of eight
 * three-image sets by the language code saved in preferences. The code is read once in the
 * constructor, so the pager must be rebuilt to pick up a language change. The pager calls
 * instantiateItem to build a page for a position, uses isViewFromObject to match the returned key
 * to its view, and calls destroyItem to drop it.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.intro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

/**
 * Every image array has three entries, and getCount uses the English length, so positions 0 to 2
 * are valid for each set only while all arrays stay the same length.
 */
public class SlideAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    int[] introImagesEnglish;
    int[] introImagesHindi;
    int[] introImagesGerman;
    int[] introImagesPortuguese;
    int[] introImagesFrench;
    int[] introImagesChinese;
    int[] introImagesIndonesian;
    int[] introImagesSpanish;
    /**
     * Each code below is a compile-time constant, which is what allows it to be used as a case
     * label in instantiateItem.
     */
    private String mTheme;
    private final String ENGLISH = "en";
    private final String FRENCH = "fr";
    private final String GERMAN = "de";
    private final String HINDI = "hi";
    private final String INDONESIA = "in";
    private final String PORTUGUESE = "pt";
    private final String CHINESE = "zh";

    /**
     * Read once at construction. It must be non-null by the time instantiateItem runs, because a
     * switch on a null String throws NullPointerException.
     */
    private String keyLang;

    public SlideAdapter(Context context) {
        this.context = context;
        keyLang = SystemUtil.getPreLanguage(context);
        introImagesEnglish = new int[]{
                R.drawable.intro_1,
                R.drawable.intro_2,
                R.drawable.intro_3,

        };
        introImagesHindi = new int[]{
                R.drawable.intro_1_hindi,
                R.drawable.intro_2_hindi,
                R.drawable.intro_3_hindi,

        };
        introImagesGerman = new int[]{
                R.drawable.intro_1_german,
                R.drawable.intro_2_german,
                R.drawable.intro_3_german,

        };
        introImagesPortuguese = new int[]{
                R.drawable.intro_1_portuguese,
                R.drawable.intro_2_portuguese,
                R.drawable.intro_3_portuguese,

        };
        introImagesFrench = new int[]{
                R.drawable.intro_1_french,
                R.drawable.intro_2_french,
                R.drawable.intro_3_french,

        };
        introImagesChinese = new int[]{
                R.drawable.intro_1_chinese,
                R.drawable.intro_2_chinese,
                R.drawable.intro_3_chinese,

        };
        introImagesIndonesian = new int[]{
                R.drawable.intro_1_indonesian,
                R.drawable.intro_2_indonesian,
                R.drawable.intro_3_indonesian,

        };
        introImagesSpanish = new int[]{
                R.drawable.intro_1_spanish,
                R.drawable.intro_2_spanish,
                R.drawable.intro_3_spanish,
        };
    }

    @Override
    public int getCount() {
        // Returns 3 for the current arrays. Adding a slide means extending every array, or the
        // other languages will index past their end.
        return introImagesEnglish.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override

    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and added to the container explicitly below, so the
        // method can hand the same view back as the page key.
        View view = layoutInflater.inflate(R.layout.intro_slide_layout, container, false);
        ImageView logoWelcome = view.findViewById(R.id.im_LogoSlide);
        // Any language without its own slides falls back to the Spanish images
        switch (keyLang) {
            case ENGLISH:
                logoWelcome.setBackgroundResource(introImagesEnglish[position]);
                break;
            case FRENCH:
                logoWelcome.setBackgroundResource(introImagesFrench[position]);
                break;
            case GERMAN:
                logoWelcome.setBackgroundResource(introImagesGerman[position]);
                break;
            case HINDI:
                logoWelcome.setBackgroundResource(introImagesHindi[position]);
                break;
            case INDONESIA:
                logoWelcome.setBackgroundResource(introImagesIndonesian[position]);
                break;
            case PORTUGUESE:
                logoWelcome.setBackgroundResource(introImagesPortuguese[position]);
                break;
            case CHINESE:
                logoWelcome.setBackgroundResource(introImagesChinese[position]);
                break;
            default:
                logoWelcome.setBackgroundResource(introImagesSpanish[position]);
                break;
        }

        // The pager requires the page to be inside the container before it is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast always holds for pages
        // this adapter created.
        container.removeView((View) object);
    }
}
