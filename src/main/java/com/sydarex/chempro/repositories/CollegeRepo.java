/*
 * Supplies college names to StringAssetRepo's search by naming a JSON asset of InstitutionModel
 * objects and reducing each object to its institution name.
 */
package com.sydarex.chempro.repositories;

import android.content.res.AssetManager;

import com.google.inject.Inject;
import com.sydarex.chempro.models.local.InstitutionModel;

/**
 * A repository of colleges in the USA.
 */
public class CollegeRepo extends StringAssetRepo<InstitutionModel> {
  private static final String FILE_NAME = "sign_up_assets/college_names.json";

  @Inject
  public CollegeRepo(AssetManager assetManager) {
    super(assetManager);
  }

  @Override
  protected String getAssetFileName() {
    return FILE_NAME;
  }

  @Override
  protected Class<InstitutionModel[]> getArrayClazz() {
    // Gson needs this concrete array class because T is erased at runtime.
    return InstitutionModel[].class;
  }

  @Override
  protected String getStringFromModel(InstitutionModel model) {
    return model.getInstitutionName();
  }
} // end of {@link CollegeRepo} class
