/*
 * Names a cache file with the requested URL itself, unchanged.
 */
package com.sydarex.chempro.streaming;

import com.danikula.videocache.file.FileNameGenerator;

public class CPFilenameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        return url;
    }
}
