/*
 * Callback that receives the language code of a tapped language row.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.interfaces;

public interface IClickLanguage {
    void onClickItemLanguage(String code);
}
