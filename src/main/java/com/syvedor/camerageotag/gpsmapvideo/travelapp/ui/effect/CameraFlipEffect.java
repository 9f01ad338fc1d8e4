package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.effect;

import android.opengl.Matrix;

import com.otaliastudios.cameraview.filter.BaseFilter;

/**
 * Keeps the default fragment shader, so only the vertex transform changes.
 */
public class CameraFlipEffect extends BaseFilter {
    public CameraFlipEffect() {
        super();
    }

    @Override
    public String getFragmentShader() {
        return createDefaultFragmentShader();
    }

    @Override
    public void onPreDraw(long timestampUs, float[] transformMatrix) {
        // Thay đổi giá trị rotate và translate để lật ngược camera
        Matrix.rotateM(transformMatrix, 0, 180f, 0f, 1f, 0f);  // Xoay 180 độ quanh trục y
        // This shift on x and z happens after the 180° y rotation, so it is applied in the rotated
        // frame.
        Matrix.translateM(transformMatrix, 0, -1f, 0f, -1f); // Dịch chuyển để bù lại sự quay

        // transformMatrix was changed in place, so the base filter draws with the flipped matrix.
        super.onPreDraw(timestampUs, transformMatrix);
    }
}
