package com.sydarex.chempro.models.local;

/**
 * An {@link InstitutionModel} object contains the name of a U.S. educational
 * institution.
 */
public class InstitutionModel {
  /**
   * Filled by Gson from a JSON key of the same name; there is no setter.
   */
  private String institutionName;


  public String getInstitutionName() {
    return this.institutionName;
  }

} // end of {@link InstitutionModel} class
