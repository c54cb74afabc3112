/*
 * Resolves the app-specific directory on external storage through a static lookup, logging its
 * path and absolute path under the "devlog" tag before returning it.
 */
package com.sydarex.chempro.external_storage;

import android.content.Context;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.File;

@Singleton
public
class ApplicationFilesDirectoryHandler {

    Context context;

    @Inject
    public ApplicationFilesDirectoryHandler(Context context) {

    }

    public static File getApplicationFilesDirectory(Context context) {
        // returns the app-specific directory on the external file storage
        File applicationDirectory = context.getExternalFilesDir(null);

        // getExternalFilesDir returns null when shared storage is unavailable, so these logging
        // calls need mounted storage before they can dereference the result.
        Log.i("devlog", "getApplicationFilesDirectory path is: " + applicationDirectory.getPath());
        Log.i("devlog", "getApplicationFilesDirectory abs. path is: " + applicationDirectory.getAbsolutePath());

        return applicationDirectory;
    }
}
