/*
 * Holds the answers gathered by the sign-up pages. SignUpManager serializes it to JSON with Gson,
 * which writes every non-transient field, including platform and localDateCreated.
 */
package com.sydarex.chempro.signup;

public class SignUpModel {

    public enum IndividualType {
        STUDENT, INSTRUCTOR
    }

    public enum InstitutionType {
        HIGH_SCHOOL, COLLEGE
    }

    /**
     * This returns false while individualType is still null, and isForHighSchool below does the
     * same for institutionType.
     */
    public boolean isForStudent() {
        return individualType == IndividualType.STUDENT;
    }

    public boolean isForHighSchool() {
        return institutionType == InstitutionType.HIGH_SCHOOL;
    }

    /**
     * The choice depends on the argument, not on this model's own individualType. Any value other
     * than INSTRUCTOR, null included, returns the student course.
     */
    public String getCourse(IndividualType individualType) {
        return individualType == IndividualType.INSTRUCTOR ? this.getInstructorCourse() : this.getStudentCourse();
    }

    /**
     * Holds milliseconds since the epoch. SignUpManager sets it just before each post attempt.
     */
    private long localDateCreated;
    /**
     * The value is fixed and has no setter, but Gson still writes it into the JSON that is stored
     * and posted.
     */
    private String platform = "Android";

    private String emailAddress;
    private IndividualType individualType;
    private InstitutionType institutionType;

    private String institutionName;
    private String instructorCourse;
    private String studentCourse;
    private String studentMajor;

    public long getLocalDateCreated() {
        return localDateCreated;
    }

    public void setLocalDateCreated(long localDateCreated) {
        this.localDateCreated = localDateCreated;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public IndividualType getIndividualType() {
        return individualType;
    }

    public void setIndividualType(IndividualType individualType) {
        this.individualType = individualType;
    }

    public InstitutionType getInstitutionType() {
        return institutionType;
    }

    public void setInstitutionType(InstitutionType institutionType) {
        this.institutionType = institutionType;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstructorCourse() {
        return instructorCourse;
    }

    public void setInstructorCourse(String instructorCourse) {
        this.instructorCourse = instructorCourse;
    }

    public String getStudentCourse() {
        return studentCourse;
    }

    public void setStudentCourse(String studentCourse) {
        this.studentCourse = studentCourse;
    }

    public String getStudentMajor() {
        return studentMajor;
    }

    public void setStudentMajor(String studentMajor) {
        this.studentMajor = studentMajor;
    }
}
