package com.sydarex.chempro.repositories;

import android.content.res.AssetManager;

import com.google.inject.Inject;

/**
 * A repository of high schools in the USA.
 */
public class HighSchoolRepo extends StringAssetRepo<String> {
  /**
   * The asset must be a JSON array of plain strings, since the array class is String[].
   */
  private static final String FILE_NAME = "sign_up_assets/high_schools.json";

  @Inject
  public HighSchoolRepo(AssetManager assetManager) {
    super(assetManager);
  }

  @Override
  protected String getAssetFileName() {
    return FILE_NAME;
  }

  @Override
  protected String getStringFromModel(String preObject) {
    // Each element already is the display string, so it passes through unchanged.
    return preObject;
  }

  @Override
  protected Class<String[]> getArrayClazz() {
    return String[].class;
  }
} // end of {@link HighSchoolRepo} class
