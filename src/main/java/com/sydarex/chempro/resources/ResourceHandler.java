/*
 * Keeps app-wide resource arrays in static fields so any code can read them without a Context.
 * initialize must run first: it loads the arrays from the application's Resources and only then
 * sets the flag that isInitialized reports. Before that, every getter returns null. Calling it
 * again reloads and replaces the arrays.
 */
package com.sydarex.chempro.resources;

import android.content.Context;
import android.content.res.Resources;

import com.sydarex.chempro.R;

/**
 * This class serves to simplify the process of getting resources and hold fields which require
 * resources
 */

public class ResourceHandler {

  /**
   * Comes from the application context rather than the given one, whose lifetime may be shorter.
   */
  private static Resources resources;
  /**
   * Set only after all the arrays load; if a resource lookup throws, it stays false.
   */
  private static boolean isInitialized = false;

  private static String[] videoCodeNames;
  private static String[] videoTitles;
  private static String[] productIds;
  public static String[] smallProductIds;
  private static String[] largeProductIds;
  private static int[] lessonPackNumbers;
  private static String[] lessonPackBelongingTexts;
  private static String[] lessonPackDescriptions;
  private static String[] lessonDescriptions;
  private static String[] productNumbers;

  /**
   * These three int arrays are public, and each getter hands out the held array itself, so an
   * element changed by one caller is seen by all the others.
   */
  public static int[] largeLessonPacksLowerVid;
  public static int[] largeLessonPacksUpperVid;
  public static int[] smallToLargePackCorrespondence;

  public static void initialize(Context context) {
    // The arrays are copied out once here, so later resource changes, such as a new locale, reach
    // them only if initialize is called again.
    ResourceHandler.resources = context.getApplicationContext().getResources();

    videoCodeNames = resources.getStringArray(R.array.video_code_names);
    videoTitles = resources.getStringArray(R.array.video_titles);
    productIds = resources.getStringArray(R.array.video_product_ids);
    largeProductIds = resources.getStringArray(R.array.large_product_ids);
    lessonPackBelongingTexts = resources.getStringArray(R.array.lesson_pack_belonging_texts);
    lessonPackDescriptions = resources.getStringArray(R.array.lesson_pack_descriptions);
    lessonDescriptions = resources.getStringArray(R.array.lesson_descriptions);
    lessonPackNumbers = resources.getIntArray(R.array.lesson_pack_numbers);
    largeLessonPacksLowerVid = resources.getIntArray(R.array.large_lesson_packs_low_end);
    largeLessonPacksUpperVid = resources.getIntArray(R.array.large_lesson_packs_high_end);
    smallToLargePackCorrespondence = resources.getIntArray(R.array.small_pack_to_large_pack_correspondence);
    smallProductIds = resources.getStringArray(R.array.small_product_ids);

    isInitialized = true;
  }

  public static Resources getResources() {
    return resources;
  }

  public static String[] getVideoCodeNames() {
    return videoCodeNames;
  }

  public static String[] getVideoTitles() {
    return videoTitles;
  }

  public static String[] getLessonDescriptions() {
    return lessonDescriptions;
  }

  public static String[] getProductIds() {
    return productIds;
  }

  public static String[] getLargeProductIds() {
    return largeProductIds;
  }

  public static String[] getProductNumbers() {
    return productNumbers;
  }

  public static int[] getLessonPackNumbers() {
    return lessonPackNumbers;
  }

  public static String[] getLessonPackBelongingTexts() {
    return lessonPackBelongingTexts;
  }

  public static String[] getLessonPackDescriptions() {
    return lessonPackDescriptions;
  }

  public static int[] getLargeLessonPacksLowerVid() {
    return largeLessonPacksLowerVid;
  }

  public static int[] getLargeLessonPacksUpperVid() {
    return largeLessonPacksUpperVid;
  }

  public static int[] getSmallToLargePackCorrespondence() {
    return smallToLargePackCorrespondence;
  }

  public static String[] getSmallProductIds() {
    return smallProductIds;
  }

  /**
   * Lets callers check before reading, since the getters return null rather than fail when
   * initialize has not run.
   */
  public static boolean isInitialized() {
    return isInitialized;
  }
}
