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

    @SuppressWarnings("resource")
	public void read(){
    	File f;
    	try {
    		ZipFile zip = new ZipFile("/sdcard/app_folder/sound/zip_test.zip");    		
    		ZipEntry entry = zip.getEntry("test_vid");
    		
    		// test it not to be null just in case
    		if (entry == null){
    			return;
    		} 
    		
    		InputStream stream = zip.getInputStream(entry);
    		
    		f = File.createTempFile("_AUDIO_", ".wav");
    		OutputStream out = new FileOutputStream(f);
    	} catch (IOException e) {
    		e.printStackTrace();
    		return;
    	} 
    		
    	try {
    		if(f.exists()){
				MediaPlayer mp = new MediaPlayer();
				mp.prepare();
				mp.setLooping(false);
				mp.start();
				// This loop blocks the calling thread until the playback position reaches the
				// duration.
				while(mp.getCurrentPosition()<mp.getDuration())
				{
					
				}
				mp.stop();	
		        mp.release();
    		}
    	} catch (IOException e) {
    	}
    }		
}
