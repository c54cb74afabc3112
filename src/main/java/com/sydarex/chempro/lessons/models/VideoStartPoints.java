/*
 * Saves, reads and clears each video's resume position in app preferences, under a key built from
 * a fixed prefix and the video id.
 */
package com.sydarex.chempro.lessons.models;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.sydarex.chempro.util.CPPreferences;

@Singleton
public class VideoStartPoints {

	private static final String VIDEO_RESUME_POSITION = "VideoResumePosition ";
	private final CPPreferences cpPreferences;
	
	@Inject
	public VideoStartPoints(CPPreferences cpPreferences){
		this.cpPreferences = cpPreferences;
	}
	
	public void saveResumePoint(int videoId, int resumePoint){
		String preferencesKey = getKey(videoId);
		cpPreferences.putInt(preferencesKey, resumePoint);
	}
	
	public int getResumePoint(int videoId){
		String preferencesKey = getKey(videoId);
		// A video with no saved point reads as position 0.
		return cpPreferences.getInt(preferencesKey,0);
	}

	/**
	 * Id 7 gives the key "VideoResumePosition 7"; the trailing space in the prefix separates it
	 * from the number.
	 */
	private static String getKey(int videoId) {
		return VIDEO_RESUME_POSITION + videoId;
	}
	
	public void clearResumePoint(int videoId){
		String preferencesKey = getKey(videoId);
		// The key is removed directly through the underlying SharedPreferences, and commit writes
		// synchronously.
		cpPreferences.getSharedPreferences().edit().remove(preferencesKey).commit();
	}
	
}
