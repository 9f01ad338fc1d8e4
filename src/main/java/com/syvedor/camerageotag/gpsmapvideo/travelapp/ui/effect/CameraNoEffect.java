/*
 * Passes camera frames through unchanged: it supplies the library's default fragment shader and
 * adds no transform before handing onPreDraw to BaseFilter.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.effect;

import com.otaliastudios.cameraview.filter.BaseFilter;

public class CameraNoEffect extends BaseFilter {
    public CameraNoEffect() {
        super();
    }

    @Override
    public String getFragmentShader() {
        return createDefaultFragmentShader();
    }


    @Override
    public void onPreDraw(long timestampUs, float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
    }
}
