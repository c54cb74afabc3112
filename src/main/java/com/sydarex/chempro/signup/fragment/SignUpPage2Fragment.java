/*
 * The second sign-up page. It asks whether the user is a student or an instructor, then whether
 * they attend a high school or a college, then for the school name, with suggestions. Each section
 * stays hidden until the one before it is answered. Taps on the type buttons write the type into
 * the shared model at once. The name is saved only when the keyboard's Next action leaves the page
 * with a non-empty name. bindModelToViews replays the saved choices by calling the buttons' own
 * click listeners.
 */
package com.sydarex.chempro.signup.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Strings;
import com.sydarex.chempro.R;
import com.sydarex.chempro.repositories.CollegeRepo;
import com.sydarex.chempro.repositories.HighSchoolRepo;
import com.sydarex.chempro.signup.BaseSuggestionAdapter;
import com.sydarex.chempro.signup.RadioGroup;
import com.sydarex.chempro.signup.SignUpModel;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class SignUpPage2Fragment extends BaseSignUpPageFragment {

    @Inject
    CollegeRepo collegeRepo;

    @Inject
    HighSchoolRepo highSchoolRepo;

    @InjectView(R.id.institution_type_container)
    ViewGroup institutionTypeContainer;

    @InjectView(R.id.student_image_view)
    ImageButton studentButton;

    @InjectView(R.id.instructor_image_view)
    ImageButton instructorButton;

    @InjectView(R.id.at_a_institution_text_view)
    TextView atAnInstitutionTextView;

    @InjectView(R.id.high_school_image_view)
    ImageButton highschoolButton;

    @InjectView(R.id.university_image_view)
    ImageButton collegeButton;

    @InjectView(R.id.school_name_headline)
    TextView schoolNameHeadlineTextView;

    @InjectView(R.id.school_name_input)
    AutoCompleteTextView schoolNameInput;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_up_page_2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Besides setting listeners, each init method hides its section, so a freshly created view
        // shows only the person-type question.
        initPersonButtons();
        initInstitutionButtons();
        initInstitutionInput();
    }

    @Override
    protected void bindDataToModel() {
        // Only the name is copied here, because the click listeners already stored both type
        // choices.
        String schoolName = schoolNameInput.getText().toString();
        getSignUpModel().setInstitutionName(schoolName);
    }

    @Override
    public void bindModelToViews() {
        // With resize mode, the window shrinks to make room for the keyboard so the lower inputs
        // stay visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Replaying a saved institution type below calls showSchoolNameGroup, which focuses the
        // name input and shows the keyboard again.
        hideKeyboard();

        if (getSignUpModel().getIndividualType() != null) {
            switch (getSignUpModel().getIndividualType()) {
                case INSTRUCTOR:
                    // callOnClick runs the listener, so the radio state, the model and the
                    // revealed sections update just as they would after a tap.
                    instructorButton.callOnClick();
                    break;
                case STUDENT:
                    studentButton.callOnClick();
                    break;
            }
        }

        if (getSignUpModel().getInstitutionType() != null) {
            // The section is shown directly as well, because the institution type can be set while
            // individualType is still null, and then no person click reveals it.
            showInstitutionGroup();

            switch (getSignUpModel().getInstitutionType()) {
                case HIGH_SCHOOL:
                    highschoolButton.callOnClick();
                    break;
                case COLLEGE:
                    collegeButton.callOnClick();
                    break;
            }
        }

        // This runs after the institution replay, so the suggestion adapter for the chosen school
        // kind is already attached.
        schoolNameInput.setText(getSignUpModel().getInstitutionName());
    }

    private void initPersonButtons() {
        // The group is local and is captured by both listeners. It lasts only as long as these two
        // buttons keep their listeners.
        final RadioGroup personTypeGroup = new RadioGroup();
        personTypeGroup.addView(studentButton);
        personTypeGroup.addView(instructorButton);

        studentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personTypeGroup.selectView(v);

                // Choosing either person type stores it and reveals the institution question.
                // Switching later keeps the institution answer.
                SignUpPage2Fragment.this.getSignUpModel().setIndividualType(SignUpModel.IndividualType.STUDENT);
                SignUpPage2Fragment.this.showInstitutionGroup();
            }
        });

        instructorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personTypeGroup.selectView(v);

                SignUpPage2Fragment.this.getSignUpModel().setIndividualType(SignUpModel.IndividualType.INSTRUCTOR);
                SignUpPage2Fragment.this.showInstitutionGroup();
            }
        });
    }

    private void showInstitutionGroup() {
        institutionTypeContainer.setVisibility(View.VISIBLE);
        atAnInstitutionTextView.setVisibility(View.VISIBLE);
    }

    private void initInstitutionButtons() {
        final RadioGroup institutionTypeGroup = new RadioGroup();
        institutionTypeGroup.addView(highschoolButton);
        institutionTypeGroup.addView(collegeButton);

        highschoolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                institutionTypeGroup.selectView(v);

                getSignUpModel().setInstitutionType(SignUpModel.InstitutionType.HIGH_SCHOOL);
                // Every tap attaches a new adapter that draws suggestions from the repo for the
                // chosen school kind.
                schoolNameInput.setAdapter(new BaseSuggestionAdapter(getContext(), R.layout.support_simple_spinner_dropdown_item, highSchoolRepo));
                showSchoolNameGroup();
            }
        });

        collegeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                institutionTypeGroup.selectView(v);

                getSignUpModel().setInstitutionType(SignUpModel.InstitutionType.COLLEGE);
                schoolNameInput.setAdapter(new BaseSuggestionAdapter(getContext(), R.layout.support_simple_spinner_dropdown_item, collegeRepo));
                showSchoolNameGroup();
            }
        });

        // These stay hidden until a person type is chosen.
        institutionTypeContainer.setVisibility(View.GONE);
        atAnInstitutionTextView.setVisibility(View.GONE);
    }

    private void showSchoolNameGroup() {
        schoolNameHeadlineTextView.setVisibility(View.VISIBLE);

        schoolNameInput.setVisibility(View.VISIBLE);
        // The focus and keyboard let the user type the name at once, without tapping the field.
        schoolNameInput.requestFocus();
        showKeyboard(schoolNameInput);
    }

    private void initInstitutionInput() {
        schoolNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for other actions leaves them to the default editor handling.
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The check rejects only null or empty text. A name of a single space, for
                    // example, passes and moves the user to the next page.
                    if (!Strings.isNullOrEmpty(schoolNameInput.getText().toString())) {
                        // The suggestion list is closed so it does not stay open over the next
                        // page.
                        schoolNameInput.dismissDropDown();

                        SignUpPage2Fragment.this.proceedToNextPage();
                    } else {
                        Toast.makeText(schoolNameInput.getContext(), "Please enter your school name", Toast.LENGTH_SHORT).show();
                    }

                    // Next is consumed even when the name is rejected, so focus does not move away
                    // from the empty field.
                    handled = true;
                }

                return handled;
            }
        });

        // The name prompt stays hidden until an institution type is chosen.
        schoolNameHeadlineTextView.setVisibility(View.GONE);
        schoolNameInput.setVisibility(View.GONE);
    }

}
