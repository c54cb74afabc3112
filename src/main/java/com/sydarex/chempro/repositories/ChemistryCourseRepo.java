package com.sydarex.chempro.repositories;

import android.content.res.Resources;

import com.sydarex.chempro.R;
import com.sydarex.chempro.signup.SignUpModel.InstitutionType;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * A {@link ChemistryCourseRepo} is a repository of high school and college chemistry
 * courses.  The course string arrays from {@link android.content.res.Resources} are
 * loaded once and held in memory as lists.
 */
public class ChemistryCourseRepo {

  /**
   * A {@link java.util.List} of String values, containing high school chemistry
   * courses.
   */
  private final
  List<String> highSchoolChemistryCourses;

  /**
   * A {@link java.util.List} of String values, containing college chemistry
   * courses.
   */
  private final List<String> collegeChemistryCourses;

  @Inject
  public ChemistryCourseRepo(Resources resources) {
    // Arrays.asList gives fixed-size lists, so add or remove on them throws
    // UnsupportedOperationException. Every caller gets these same instances.
    this.highSchoolChemistryCourses = Arrays.asList(resources.getStringArray(R.array.high_school_chemistry_courses));
    this.collegeChemistryCourses = Arrays.asList(resources.getStringArray(R.array.college_chemistry_courses));
  } // end of quasi-arg'd constructor

  /**
   * Returns a List of strings corresponding to a certain {@link InstitutionType}.
   *
   * @param institutionType Instance of {@link InstitutionType}
   * @return {@link java.util.List} of High school or college chemistry courses in the
   * format of {@link String} values
   */
  public List<String> getCourses(InstitutionType institutionType) {
    // Any value other than COLLEGE, null included, gives the high school list.
    return institutionType == InstitutionType.COLLEGE ? collegeChemistryCourses :
        highSchoolChemistryCourses;
  } // end of getCourses


  /**
   * Returns the index at which the given course string is located within either the
   * high school or college course {@link List}, chosen by the institution type.
   *
   * @param course           Instance of {@link String}; course to be measured
   * @param institutionType Instance of {@link InstitutionType}
   * @return -1 if no course can be located.
   * @throws NullPointerException If the {@param institutionType} param is {@code null}
   */
  public int getIndexOfValue(String course, InstitutionType institutionType) {
    // Unlike getCourses, this switch throws on null instead of falling back to high school.
    switch (institutionType) {
      case HIGH_SCHOOL:
        // indexOf matches with equals, so the match is exact and case-sensitive. A duplicated
        // course gives its first index.
        return highSchoolChemistryCourses.indexOf(course);
      case COLLEGE:
        return collegeChemistryCourses.indexOf(course);
      default:
        return -1;
    } // end of switch statement
  } // end of getIndexOfValue

} // end of {@link ChemistryCourseRepo} class
