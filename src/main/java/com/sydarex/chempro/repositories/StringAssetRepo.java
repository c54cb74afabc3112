/*
 * Loads a JSON asset once, during construction, and answers case-insensitive substring searches
 * over the loaded strings. Subclasses name the asset, give the array class Gson decodes into, and
 * turn each element into a string; the constructor calls all three before any subclass fields are
 * set.
 */
package com.sydarex.chempro.repositories;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.sydarex.chempro.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.functions.Func1;

public abstract class StringAssetRepo<T> {
  private static final Gson GSON = new Gson();

  private final AssetManager assetManager;
  private final List<String> strings;

  public StringAssetRepo(AssetManager assetManager) {
    this.assetManager = assetManager;
    this.strings = loadStrings();
  }

  /**
   * Scans in list order and stops once more than five matches are collected, so at most six come
   * back. A null query matches nothing, and an empty one matches the first six strings.
   */
  public List<String> get(String query) {
    List<String> filtered = new ArrayList<>();

    for (String curr : strings) {
      if (StringUtils.containsIgnoreCase(curr, query)) {
        filtered.add(curr);
      }
      if (filtered.size() > 5) {
        break;
      }
    }
    return filtered;
  }

  private List<String> loadStrings() {
    // Blocks until the whole array is mapped, yielding a single list in asset order.
    return Observable.from(loadFromAssets(getArrayClazz()))
        .map(new Func1<T, String>() {
          @Override
          public String call(T t) {
            return getStringFromModel(t);
          }
        }).toList()
        .toBlocking().single();
  }

  private T[] loadFromAssets(Class<T[]> clazz) {
    InputStream is = null;
    try {
      is = assetManager.open(getAssetFileName());
      Reader stream = new InputStreamReader(is);
      return GSON.fromJson(stream, clazz);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      Utils.closeQuietly(is);
    }
    return null;
  }

  protected abstract String getAssetFileName();
  protected abstract String getStringFromModel(T preObject);
  protected abstract Class<T[]> getArrayClazz();
} // end of {@link StringAssetRepo} class
