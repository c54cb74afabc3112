/*
 * Application-wide singleton that builds and caches Lesson objects by id, keeps per-lesson
 * observers, and derives product ids and play labels. Lessons are held through soft references, so
 * the garbage collector may drop them under memory pressure, and getLesson rebuilds them on
 * demand. Observers are held through weak references, so registering one does not keep it alive.
 * Lesson instances call back into this class for observer registration and play labels.
 */
package com.sydarex.chempro.lessons.models;

import android.content.Context;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.sydarex.chempro.external_storage.ExternalStorageHelper;
import com.sydarex.chempro.external_storage_state.ExternalStorageState;
import com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler;
import com.sydarex.chempro.resources.ResourceHandler;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Singleton
public class Lessons {

	
	public static interface LessonStateObserver{
		public void onLessonStateChanged(int lessonId, Lesson.LessonState lessonState);
	}
	
	/**
	 * A lesson id can have several observers, kept in registration order; cleared references stay
	 * in the list until they are removed.
	 */
	private final Multimap<Integer,WeakReference<LessonStateObserver>> lessonStateObservers = ArrayListMultimap.create();
	private final Map<Integer,SoftReference<Lesson>> lessonsMap = new HashMap<Integer, SoftReference<Lesson>>();
	
	private final ExternalStorageStateHandler externalStorageStateHandler;
	
	private File lessonsFileDirectory;
	
	private final Context applicationContext;
	

	@Inject
	public Lessons(Context context, ExternalStorageStateHandler externalStorageStateHandler) {
		// The application context is kept rather than the caller's context, and Lesson
		// construction later uses it for injection.
		applicationContext = context.getApplicationContext();
		this.externalStorageStateHandler = externalStorageStateHandler;
	}

	/**
	 * The argument is used as the lesson id. A missing entry and a cleared soft reference both
	 * lead to a new Lesson being built and stored, so the same id can yield different instances
	 * over time.
	 */
	public Lesson getLesson(int lessonNumber) {
		Lesson lesson = null;
		if (lessonsMap.containsKey(lessonNumber)){
			SoftReference<Lesson> lessonReference = lessonsMap.get(lessonNumber);
			lesson = lessonReference.get();
		}
		if (lesson == null){
			lesson = new Lesson(lessonNumber, applicationContext);
			SoftReference<Lesson> newLessonReference = new SoftReference<Lesson>(lesson);
			lessonsMap.put(lessonNumber, newLessonReference);
		}
		return lesson;
	}
	
	public void addLessonStateObserver(int lessonId, LessonStateObserver lessonStateObserver){
		lessonStateObservers.put(lessonId, new WeakReference<LessonStateObserver>(lessonStateObserver));
	}
	
	public void removeLessonStateObserver(int lessonId, LessonStateObserver lessonStateObserver){
		// observers are stored wrapped in weak references, so match on the referent
		Iterator<WeakReference<LessonStateObserver>> iterator = lessonStateObservers.get(lessonId).iterator();
		while (iterator.hasNext()){
			if (iterator.next().get() == lessonStateObserver){
				iterator.remove();
			}
		}
	}
	
	private void notifyLessonStateObserver(int lessonId, Lesson.LessonState lessonState){
		Collection<WeakReference<LessonStateObserver>> allObserversForLesson = lessonStateObservers.get(lessonId);
		for (WeakReference<LessonStateObserver> observer : allObserversForLesson){
			// Observers whose referent has been collected are skipped, not removed.
			if (observer.get() != null){
				observer.get().onLessonStateChanged(lessonId, lessonState);
			}
		}
	}
	
	/**
	 * The lesson count equals the number of video titles, so valid ids run from 0 to count() - 1.
	 */
	public int count(){
		return ResourceHandler.getVideoTitles().length;
	}

	/**
	 * An id already in the large list is returned unchanged. Otherwise, its position i in the
	 * small list picks entry i of the correspondence array, which indexes the large list. For
	 * example, if the id sits at index 2 and the correspondence array holds 1 there, the result is
	 * the large id at index 1. Scanning goes on after a match, so the last match wins, and null is
	 * returned when the id is in neither list.
	 */
	protected static String getLargeProductIdFromSmallProductId(String smallProductId) {
		String largeProductId = null;
		for (int i = 0; i < ResourceHandler.getLargeProductIds().length; i++){
			if (ResourceHandler.getLargeProductIds()[i].compareTo(smallProductId) == 0){
				return smallProductId;
			}
		}
		for (int i = 0; i < ResourceHandler.getSmallProductIds().length; i++){
			if (ResourceHandler.getSmallProductIds()[i].compareTo(smallProductId) == 0){
				int largePackNumber = ResourceHandler.getSmallToLargePackCorrespondence()[i];
				largeProductId = ResourceHandler.getLargeProductIds()[largePackNumber];
			}
		}
		return largeProductId;
	}

	public Context getApplicationContext() {
		return applicationContext;
	}
	
	public File getLessonFilesDirectory(){
		// The helper is asked on each call, and this local result is what is returned.
		File lessonsFileDirectory = ExternalStorageHelper.getApplicationFilesDirectory(applicationContext);
		return lessonsFileDirectory;
	}
	
	/**
	 * Both storage branches give the same answer: "Play" for owned lessons and "Purchase"
	 * otherwise, so the storage state does not change the result.
	 */
	public String getPlayActionString(int lessonNumber){
		Lesson lesson = getLesson(lessonNumber);
		ExternalStorageState state = externalStorageStateHandler.getCurrentState();
		
		if (state == ExternalStorageState.AVAILABLE){
			if (lesson.isOwned()){
				return "Play";
			}else{
				return "Purchase";
			}
		}else{
			if (lesson.isOwned()){
				return "Play";
			}else{
				return "Purchase";
			}
		}
	}
	
	
}
