package com.sydarex.chempro.external_storage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Static helpers for external storage. The stored application directory is null until
 * setApplicationDirectory is called.
 */
public class ExternalStorageHelper {

    private static File applicationDirectory;

    public static File getApplicationDirectory() {
        return applicationDirectory;
    }

    public static void setApplicationDirectory(File applicationDirectory) {
        ExternalStorageHelper.applicationDirectory = applicationDirectory;
    }

    /* Checks if external storage is available for read & write */
    public static boolean isExternalStorageAvailable() {
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts as available. Read-only media is reported as unavailable
        // because callers need write access.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We are only able to read the media
            mExternalStorageWriteable = false;
        } else {
            // It may be one of many other states, but all we need to know is we can neither read nor write
            mExternalStorageWriteable = false;
        }

        return mExternalStorageWriteable;
    }

    /**
     * Same precondition as the handler's copy: external storage must be mounted, or the returned
     * directory is null.
     */
    public static File getApplicationFilesDirectory(Context context) {
        // returns the app-specific directory on the external file storage
        File applicationDirectory = context.getExternalFilesDir(null);

        Log.i("devlog", "getApplicationFilesDirectory path is: " + applicationDirectory.getPath());
        Log.i("devlog", "getApplicationFilesDirectory abs. path is: " + applicationDirectory.getAbsolutePath());

        return applicationDirectory;
    }

    /* Returns the Urban Airship compatible path: the application files path relative to the
     * external storage root (with the leading external storage directory removed).
     */
    public static String getUAPath(Context context) {
        // The trailing separator is added before the root is stripped, so the result ends in "/".
        // For example, /storage/emulated/0/Android/data/app/files becomes
        // "/Android/data/app/files/".
        String path = context.getExternalFilesDir(null).getPath()+ File.separator;
        // String.replace removes every occurrence of the root path, not just the leading one.
        return path.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "");
    }
}
