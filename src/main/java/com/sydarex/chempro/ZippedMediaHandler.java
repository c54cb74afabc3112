/*
 * Copies the entry "test_vid" out of a zip file at a fixed path into a new temp .wav file, then
 * plays that file with MediaPlayer on the calling thread. A missing entry or an IOException during
 * extraction ends the method before playback starts.
 */
package com.sydarex.chempro;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZippedMediaHandler {
    //CHECK IF SUPPORTING BOTH STORAGE TYPES IS POSSIBLE WITH THIS SETUP

	public void read(){
    	File f;
    	try (ZipFile zip = new ZipFile("/sdcard/app_folder/sound/zip_test.zip")) {
    		ZipEntry entry = zip.getEntry("test_vid");
    		
    		// test it not to be null just in case
    		if (entry == null){
    			return;
    		} 
    		
    		try (InputStream stream = zip.getInputStream(entry)) {
    			f = File.createTempFile("_AUDIO_", ".wav");
    			try (OutputStream out = new FileOutputStream(f)) {
    				byte[] buffer = new byte[8192];
    				// read may return fewer bytes than the 8192-byte buffer holds, so only count
    				// bytes are written; -1 marks the end of the entry.
    				for (int count; (count = stream.read(buffer)) != -1; ) {
    					out.write(buffer, 0, count);
    				}
    			}
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    		return;
    	} 
    		
    	MediaPlayer mp = null;
    	try {
    		if(f.exists()){
				mp = new MediaPlayer();
				mp.setDataSource(f.getPath());
				mp.prepare();
				mp.setLooping(false);
				mp.start();
				// The empty loop holds the calling thread until the playback position reaches the
				// duration, and only then are stop and release reached.
				while(mp.getCurrentPosition()<mp.getDuration())
				{
					
				}
				mp.stop();	
		        mp.release();
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    		if (mp != null) {
    			mp.release();
    		}
    	}
    }		
}
