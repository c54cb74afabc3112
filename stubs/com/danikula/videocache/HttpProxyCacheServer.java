// Stand-in for the HttpProxyCacheServer of the com.danikula:videocache library (not served by
// Maven Central). It runs no proxy and caches nothing: getProxyUrl hands back the file URL of a
// video already in the cache folder (StorageUtils' folder, MD5 names), else the URL itself, which
// the player opens directly.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.sydarex.chempro.streaming.StorageUtils;

import java.io.File;

public class HttpProxyCacheServer {

    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public String getProxyUrl(String url) {
        File cachedFile = new File(cacheRoot, new Md5FileNameGenerator().generate(url));
        return cachedFile.exists() ? Uri.fromFile(cachedFile).toString() : url;
    }

    public static class Builder {
        private final File cacheRoot;

        public Builder(Context context) {
            cacheRoot = StorageUtils.getIndividualCacheDirectory(context.getApplicationContext());
        }

        /** Nothing is cached here, so the limit is never reached. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
