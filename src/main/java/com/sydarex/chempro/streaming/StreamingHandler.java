/*
 * Shares a single video proxy cache across the app, with no real size cap. getUrl returns a local
 * file URL when a video is already cached, or the proxy's URL otherwise, so playback streams
 * through the cache. A video counts as cached when a file named with the MD5 of its URL exists in
 * the cache root.
 */
package com.sydarex.chempro.streaming;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.net.URI;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamingHandler {

    private static final long CACHE_SIZE = Long.MAX_VALUE;

    private final Context context;
    private final HttpProxyCacheServer httpProxyCacheServer;

    @Inject
    public StreamingHandler(Context context) {
        // Keeping the application context means this singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        httpProxyCacheServer = new HttpProxyCacheServer.Builder(context) // proxy cache server
                .maxCacheSize(CACHE_SIZE) // 9223372036854775807 size (the max possible long value)
                .build();
    }

    public HttpProxyCacheServer getHttpProxyCacheServer() {
        return httpProxyCacheServer;
    }

    public boolean isCached(String url) {
        File file = generateCacheFile(url);
        return file.exists();
    }

    /**
     * Any exception while building the file URL falls back to the proxy URL, so callers always get
     * a playable address.
     */
    public String getUrl(String url) {
        try {
            if (isCached(url)) {
                File file = generateCacheFile(url);
                URI fileUri = file.toURI();
                URL fileUrl = fileUri.toURL();
                return fileUrl.toString();
            } else {
                return httpProxyCacheServer.getProxyUrl(url);
            }
        } catch (Exception e) {
            return httpProxyCacheServer.getProxyUrl(url);
        }
    }

    private File generateCacheFile(String url) {
        // The name must match the one the proxy uses when it writes the file; otherwise isCached
        // will not find cached videos.
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        String fileName = fileNameGenerator.generate(url);
        return new File(getCacheRoot(), fileName);
    }

    private File getCacheRoot() {
        return StorageUtils.getIndividualCacheDirectory(context);
    }
}
