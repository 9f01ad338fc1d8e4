/*
 * Resolves a named folder under the shared Downloads directory and creates it on first use.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtills {

    public StorageUtills(Context context) {
    }

    /**
     * The folder of that name in the public Downloads directory, created if missing.
     */
    public File getCreateStorageDirectoryPath(String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders, and the same File is returned
            // whether or not it was created.
            folder.mkdirs();
        }
        return folder;
    }
}
