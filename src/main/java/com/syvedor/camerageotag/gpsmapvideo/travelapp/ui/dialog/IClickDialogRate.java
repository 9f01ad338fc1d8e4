/*
 * Three callbacks, rate, send and later, for a rating dialog's choices.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.dialog;

public interface IClickDialogRate {
    void rate();
    void send();
    void later();
}
