/*
 * Models one lesson by its zero-based id. It reads the lesson's code name, title, description and
 * pack texts from parallel resource arrays. Injected collaborators supply the purchase inventory
 * and the shared Lessons registry. Observer registration and the play label are handed to that
 * registry. Lessons.getLesson builds these objects and caches them by id.
 */
package com.sydarex.chempro.lessons.models;

import android.content.Context;
import android.content.Intent;

import com.google.inject.Inject;
import com.sydarex.chempro.VideoActivity;
import com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler;
import com.sydarex.chempro.iap.igor.CPInventoryRepo;
import com.sydarex.chempro.resources.ResourceHandler;

import roboguice.RoboGuice;

public class Lesson {

	
	
	/**
	 * These are the states passed to observers when a lesson's state changes.
	 */
	public enum LessonState {
		AVAILABLE,
		OWNED_AND_UNAVAILABLE,
		UNPURCHASED_AND_UNAVAILABLE,
		DOWNLOADING;
	}
	
	private static final String AMAZON_BUCKET_NAME = "chem-pro-android-videos-production";
	
	private final int lessonId;
	private final int lessonPackNumber;

	private final String videoCodeName;
	private final String videoTitle;
	private final String lessonDescription;
	public final String lessonPackBelongingText;
	public final String lessonPackDescription;
	
	private final boolean isFree;
	
	@Inject private CPInventoryRepo inventory;
	@Inject private Lessons lessons;
	@Inject private ExternalStorageStateHandler externalStorageStateHandler;

	public Lesson(int lessonId, Context context){
		// Injection runs first, so that inventory and lessons are set before any method here uses
		// them.
		RoboGuice.injectMembers(context, this);
		this.lessonId = lessonId;
		// lessonId indexes each per-lesson array, so it must be below the array length; otherwise
		// an ArrayIndexOutOfBoundsException is thrown here.
		this.videoCodeName = ResourceHandler.getVideoCodeNames()[lessonId];
		this.videoTitle = ResourceHandler.getVideoTitles()[lessonId];
		this.lessonDescription = ResourceHandler.getLessonDescriptions()[lessonId];
		this.lessonPackNumber = ResourceHandler.getLessonPackNumbers()[lessonId];
		// The pack texts are indexed by the pack number just read, not by lessonId, so the pack
		// arrays need an entry for every pack number used.
		this.lessonPackBelongingText = ResourceHandler.getLessonPackBelongingTexts()[lessonPackNumber];
		this.lessonPackDescription = ResourceHandler.getLessonPackDescriptions()[lessonPackNumber];
		// the first ten lessons are free
		if (lessonId < 10){
			isFree = true;
		}else{
			isFree = false;
		}
	}

	public int getLessonId() {
		return lessonId;
	}
	
	/**
	 * This is the one-based number for display: id 0 gives lesson 1, and id 9 gives lesson 10.
	 */
	public int getLessonNumber(){
		return lessonId+1;
	}
	
	
	
	/**
	 * The parameter type is Lesson, so this overloads Object.equals rather than overriding it;
	 * code that calls equals(Object) never reaches this id comparison.
	 */
	public boolean equals(Lesson otherLesson){
		return this.getLessonId() == otherLesson.getLessonId();
	}
	
	public void startVideoActivity(Context context, boolean resume){
		Intent intent = VideoActivity.getLaunchIntent(context, getAmazonBucketName(), getAmazonBucketKey(), lessonId, resume);
		context.startActivity(intent);
	}

	/**
	 * The key is the code name plus a .3gp extension; for example, a code name "abc" gives
	 * "abc.3gp".
	 */
	public String getAmazonBucketKey() {
		return videoCodeName + ".3gp";
	}

	public String getAmazonBucketName() {
		return AMAZON_BUCKET_NAME;
	}

	public boolean isFree() {
		return isFree;
	}
	
	/**
	 * Free lessons count as owned without consulting the inventory. Paid lessons report false
	 * until the inventory has loaded, so a purchased lesson reads as unowned before then.
	 */
	public boolean isOwned(){
		if (isFree()){
			return true;
		}else if (inventory.isLoaded()){
			return inventory.isOwned(lessonId);
		}else{
			return false;
		}
	}
	
	public String getTitle(){
		return videoTitle;	
	}
	
	public String getDescription(){
		return lessonDescription;
	}
	
	public String getCodeName(){
		return videoCodeName;
	}

	public void addLessonStateObserver(Lessons.LessonStateObserver observer){
		lessons.addLessonStateObserver(getLessonId(), observer);
	}
	
	public void removeLessonStateObserver(Lessons.LessonStateObserver observer){
		lessons.removeLessonStateObserver(getLessonId(), observer);
	}
	
	public String getPlayActionString(){
		return lessons.getPlayActionString(getLessonId());
	}	
	
}
