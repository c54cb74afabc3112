package com.sydarex.chempro.streaming;

import android.content.Context;

import java.io.File;

/**
 * Where cached lesson videos lie. The proxy cache server caches into the same folder, so
 * StreamingHandler can find a cached file there.
 */
public class StorageUtils {

    private static final String VIDEO_CACHE_FOLDER = "video-cache";

    /**
     * The video-cache folder in the external cache directory, or in the internal one while
     * external storage is unavailable.
     */
    public static File getIndividualCacheDirectory(Context context) {
        File cacheDirectory = context.getExternalCacheDir();
        if (cacheDirectory == null) {
            cacheDirectory = context.getCacheDir();
        }
        return new File(cacheDirectory, VIDEO_CACHE_FOLDER);
    }
}
