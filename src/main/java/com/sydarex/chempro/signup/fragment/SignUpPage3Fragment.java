/*
 * Runs the third sign-up page, where a student enters a major and picks the chemistry course they
 * take, or an instructor picks the course they teach; a view flipper shows only the group that
 * matches the shared sign-up model. Choices reach the model in two ways: live, through the spinner
 * listeners, and in bulk, through bindDataToModel. bindModelToViews goes the other way: it refills
 * the major, rebuilds the course list for the model's institution type, and restores the saved
 * course. The student course controls stay hidden until a non-empty major is confirmed with the
 * keyboard's Next action.
 */
package com.sydarex.chempro.signup.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.common.base.Strings;
import com.sydarex.chempro.R;
import com.sydarex.chempro.repositories.ChemistryCourseRepo;
import com.sydarex.chempro.repositories.MajorsRepo;
import com.sydarex.chempro.signup.BaseSuggestionAdapter;
import com.sydarex.chempro.signup.SignUpModel;
import com.sydarex.chempro.util.SpinnerHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class SignUpPage3Fragment extends BaseSignUpPageFragment {

    @Inject
    ChemistryCourseRepo chemistryCourseRepo;
    @Inject
    MajorsRepo majorsRepo;
    SpinnerHelper studentCourseSpinnerHelper;
    SpinnerHelper teacherCourseSpinnerHelper;
    @InjectView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @InjectView(R.id.student_view_group)
    ViewGroup studentViewGroup;
    @InjectView(R.id.instructor_view_group)
    ViewGroup instructorViewGroup;
    @InjectView(R.id.major_input)
    AutoCompleteTextView majorInput;
    @InjectView(R.id.my_major_text_view)
    TextView myMajorTextView;
    @InjectView(R.id.course_im_taking_is)
    TextView myCourseInput;
    @InjectView(R.id.teaching_course_input)
    Spinner teacherCourseInput;
    @InjectView(R.id.chemistry_course_input)
    Spinner studentCourseInput;
    @InjectView(R.id.after_student_course_input)
    Button afterStudentCourseButton;
    @InjectView(R.id.after_teacher_course_button)
    Button afterTeacherCourseButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_up_page_3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The helpers must exist before initViews, which registers listeners through them;
        // bindDataToModel and bindModelToViews also read and write through them.
        studentCourseSpinnerHelper = new SpinnerHelper(studentCourseInput);
        teacherCourseSpinnerHelper = new SpinnerHelper(teacherCourseInput);
        initViews();

        showCorrectView();
    }

    /**
     * Anything other than a student falls through to the instructor group.
     */
    private void showCorrectView() {
        if (getSignUpModel().isForStudent()) {
            showStudentViewGroup();
        } else {
            showInstructorViewGroup();
        }
    }

    /**
     * Both spinners are read whichever group is visible, so the model gets a student course and an
     * instructor course each time; the casts hold because the adapter only contains strings.
     */
    @Override
    protected void bindDataToModel() {

        String studentMajor = majorInput.getText().toString();
        String studentCourse = (String) studentCourseSpinnerHelper.getSelectedItem();
        String instructorCourse = (String) teacherCourseSpinnerHelper.getSelectedItem();

        getSignUpModel().setStudentMajor(studentMajor);
        getSignUpModel().setStudentCourse(studentCourse);
        getSignUpModel().setInstructorCourse(instructorCourse);
    }

    @Override
    public void bindModelToViews() {
        // This is set on the activity's window, not on this fragment's views, so it stays in
        // effect after leaving this page until something else changes it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Called again here because the individual type may have changed on an earlier page since
        // the view was created.
        showCorrectView();

        majorInput.setText(getSignUpModel().getStudentMajor());

        // set spinners adapters
        SignUpModel.InstitutionType institutionType = getSignUpModel().getInstitutionType();
        // The repo's list is copied into a new ArrayList, so the adapter gets its own list rather
        // than the repo's collection.
        List<String> courses = new ArrayList<>(chemistryCourseRepo.getCourses(institutionType));
        ArrayAdapter<String> courseAdapter = new ArrayAdapter<>(getContext(), R.layout.sign_up_spinner_item, courses);
        courseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // One adapter is shared by both spinners, so one index means the same course in each.
        studentCourseSpinnerHelper.setAdapter(courseAdapter);
        teacherCourseSpinnerHelper.setAdapter(courseAdapter);

        // set the selected spinners positions
        int selection = chemistryCourseRepo.getIndexOfValue(getSignUpModel().getCourse(getSignUpModel().getIndividualType()), getSignUpModel().getInstitutionType());
        // A negative index means the saved course is not in the list for this institution type, so
        // the selections are left unchanged; for example, a saved course at index 2 selects
        // position 2 in both spinners.
        if (selection >= 0) {
            studentCourseSpinnerHelper.setSelection(selection);
            teacherCourseSpinnerHelper.setSelection(selection);
        }
    }

    private void initViews() {

        majorInput.setAdapter(new BaseSuggestionAdapter(getContext(), android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item, majorsRepo));
        majorInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next is always consumed, even when the major is empty, so focus stays on the
                // field while the toast is shown; other actions return false and keep their
                // default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!Strings.isNullOrEmpty(majorInput.getText().toString())) {
                        hideKeyboard(majorInput);
                        showStudentCourseInput();
                        majorInput.dismissDropDown();
                    } else {
                        Toast.makeText(majorInput.getContext(), "Please enter your major", Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        majorInput.dismissDropDown();

        studentCourseSpinnerHelper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writing to the model as soon as a course is selected lets the continue button's
                // check see the current choice without calling bindDataToModel.
                getSignUpModel().setStudentCourse((String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        teacherCourseSpinnerHelper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getSignUpModel().setInstructorCourse((String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // One listener serves both buttons; it reads the course for the current individual type,
        // so the student button checks the student course and the instructor button checks the
        // instructor course. A null or empty value, or the literal "Tap to Choose", counts as no
        // selection.
        View.OnClickListener goToNextPageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String course = getSignUpModel().getCourse(getSignUpModel().getIndividualType());
                if (Strings.isNullOrEmpty(course) || "Tap to Choose".equals(course)) {
                    Toast.makeText(getContext(), "Please select your course", Toast.LENGTH_SHORT).show();
                } else {
                    proceedToNextPage();
                }
            }
        };
        afterStudentCourseButton.setOnClickListener(goToNextPageListener);
        afterTeacherCourseButton.setOnClickListener(goToNextPageListener);
    }

    private void showStudentViewGroup() {
        // The child is found by view rather than by a fixed index, so the order of the flipper's
        // children in the layout does not matter.
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(studentViewGroup));
        // With a non-empty major the course controls are left as they are and are not made visible
        // here.
        if (Strings.isNullOrEmpty(getSignUpModel().getStudentMajor())) {
            hideStudentCourseInput();
        }
    }

    private void showInstructorViewGroup() {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(instructorViewGroup));
        hideKeyboard();
    }

    private void showStudentCourseInput() {
        myCourseInput.setVisibility(View.VISIBLE);
        studentCourseInput.setVisibility(View.VISIBLE);
        afterStudentCourseButton.setVisibility(View.VISIBLE);
    }

    /**
     * GONE, rather than INVISIBLE, also removes the controls' space from the layout.
     */
    private void hideStudentCourseInput() {
        myCourseInput.setVisibility(View.GONE);
        studentCourseInput.setVisibility(View.GONE);
        afterStudentCourseButton.setVisibility(View.GONE);
    }

    private void showMajorInput() {
        myMajorTextView.setVisibility(View.VISIBLE);
        majorInput.setVisibility(View.VISIBLE);
    }
}
