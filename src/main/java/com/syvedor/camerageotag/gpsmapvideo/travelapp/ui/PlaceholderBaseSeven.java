/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui;

public  abstract class PlaceholderBaseSeven {

}
