/*
 * Feeds a JSON array of college major strings to StringAssetRepo; each entry is already a string,
 * so the model-to-string step returns it unchanged, and the search comes from the base class.
 */
package com.sydarex.chempro.repositories;

import android.content.res.AssetManager;

import javax.inject.Inject;

/**
 * A repository of common college majors
 */
public class MajorsRepo extends StringAssetRepo<String> {

  private static final String FILE_NAME = "sign_up_assets/college_majors.json";

  @Inject
  public MajorsRepo(AssetManager assetManager) {
    super(assetManager);
  }

  @Override
  protected String getAssetFileName() {
    return FILE_NAME;
  }

  @Override
  protected String getStringFromModel(String preObject) {
    return preObject;
  }

  @Override
  protected Class<String[]> getArrayClazz() {
    return String[].class;
  }
} // end of {@link MajorsRepo} class
