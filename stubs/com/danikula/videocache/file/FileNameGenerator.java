// Stand-in for the FileNameGenerator interface of the com.danikula:videocache library (not served
// by Maven Central): the name a cached video's file gets from its URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
