/*
 * Drives SignUpActivity's four-page ViewPager under Robolectric as a user would: typing, pressing
 * the keyboard's Next action and clicking, with the main looper run after each step. A
 * MockWebServer on loopback plays the sign-up server, and its URL is put in the chempro.signup.url
 * system property before each test and removed after it. The tests check page moves, validation
 * toasts, pages still bound after the activity is recreated, and the JSON body of the POST. They
 * also check that SignUpManager keeps a failed submission in preferences under "sign_up_model" and
 * resends it when a new manager is built. The helpers read the shared activity and pager fields,
 * so one of these must be assigned first.
 */
package com.sydarex.chempro.signup;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydarex.chempro.R;
import com.sydarex.chempro.activities.MainActivity;
import com.sydarex.chempro.activities.SignUpActivity;
import com.sydarex.chempro.util.CPPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * The RoboGuice injector that holds SignUpManager is looked up from this application.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a fresh server, so queued responses and recorded requests never carry over
     * between tests.
     */
    private MockWebServer server;
    private SignUpActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("chempro.signup.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so no later test in the same JVM is pointed at a server that has been shut down.
        System.clearProperty("chempro.signup.url");
        server.shutdown();
    }

    @Test
    public void newUserSignsUpThroughFourPagesAndReachesMainScreen() throws Exception {
        // Queued before sign-up starts, so the POST gets a 200 with an empty JSON object.
        server.enqueue(new MockResponse().setBody("{}"));
        startSignUp();

        type(R.id.email_input, "marie.curie@example.edu");
        pressNext(R.id.email_input);
        // Pages are zero-based: 0 email, 1 role and school, 2 major or course, 3 get started.
        assertEquals(1, pager.getCurrentItem());

        click(R.id.student_image_view);
        click(R.id.university_image_view);
        // The selected state marks the chosen institution type, sent later as COLLEGE.
        assertTrue(activity.findViewById(R.id.university_image_view).isSelected());
        pickSuggestion(R.id.school_name_input, "massachusetts", "Massachusetts Institute of Technology");
        pressNext(R.id.school_name_input);
        assertEquals(2, pager.getCurrentItem());

        pickSuggestion(R.id.major_input, "chemical", "Chemical Engineering");
        pressNext(R.id.major_input);
        Spinner course = activity.findViewById(R.id.chemistry_course_input);
        assertEquals(View.VISIBLE, course.getVisibility());
        // Position 3 is the course sent as studentCourse, General Chemistry II.
        course.setSelection(3);
        // Spinner selection callbacks are posted to the looper, so they must run before the next
        // click.
        idle();
        click(R.id.after_student_course_input);
        assertEquals(3, pager.getCurrentItem());

        click(R.id.get_started_button);
        // The get-started button finishes sign-up and starts MainActivity.
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // MainActivity, built from that very intent, must not finish itself once sign-up is
        // recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(RoboGuice.getInjector(application).getInstance(SignUpManager.class).hasUserSignedUp());

        // The POST may be sent after the click returns, so the test waits up to ten seconds; null
        // means no request came.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST /add_app_user HTTP/1.1", request.getRequestLine());
        assertEquals("YOUR_AUTHORIZATION_TOKEN", request.getHeader("Authorization"));
        JsonObject body = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("marie.curie@example.edu", body.get("emailAddress").getAsString());
        assertEquals("STUDENT", body.get("individualType").getAsString());
        assertEquals("COLLEGE", body.get("institutionType").getAsString());
        assertEquals("Massachusetts Institute of Technology", body.get("institutionName").getAsString());
        assertEquals("Chemical Engineering", body.get("studentMajor").getAsString());
        assertEquals("General Chemistry II", body.get("studentCourse").getAsString());
        assertEquals("Android", body.get("platform").getAsString());
    }

    @Test
    public void emptyEmailSchoolCourseOrMajorKeepsItsPage() {
        startSignUp();

        // With the email empty, Next keeps page 0 and shows a toast.
        pressNext(R.id.email_input);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Please enter your email address", ShadowToast.getTextOfLatestToast());
        type(R.id.email_input, "rosalind.franklin@example.org");
        pressNext(R.id.email_input);

        click(R.id.instructor_image_view);
        click(R.id.high_school_image_view);
        pressNext(R.id.school_name_input);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Please enter your school name", ShadowToast.getTextOfLatestToast());
        type(R.id.school_name_input, "Stuyvesant High School");
        pressNext(R.id.school_name_input);

        // An instructor sees only the course; "Tap to Choose" is no choice.
        ViewFlipper flipper = activity.findViewById(R.id.view_flipper);
        // The flipper on page 2 shows the instructor group for an instructor and the student group
        // for a student.
        assertEquals(R.id.instructor_view_group, flipper.getCurrentView().getId());
        click(R.id.after_teacher_course_button);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Please select your course", ShadowToast.getTextOfLatestToast());

        // Back to page 2 as a student: page 3 then asks for a major first.
        activity.onBackPressed();
        // Back moves the pager one page back instead of closing the activity.
        idle();
        assertEquals(1, pager.getCurrentItem());
        click(R.id.student_image_view);
        // The school name typed earlier is kept, so Next now moves on.
        pressNext(R.id.school_name_input);
        assertEquals(R.id.student_view_group, flipper.getCurrentView().getId());
        pressNext(R.id.major_input);
        assertEquals("Please enter your major", ShadowToast.getTextOfLatestToast());
        // The course spinner stays hidden until a major is entered; the first test shows it
        // visible after one.
        assertEquals(View.GONE, activity.findViewById(R.id.chemistry_course_input).getVisibility());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void pagesRestoredAfterRecreationAreStillBoundToTheModel() {
        // setup() takes the activity through create, start and resume before anything is typed.
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        activity = controller.get();
        idle();
        type(R.id.email_input, "linus.pauling@example.edu");
        pressNext(R.id.email_input);

        // Recreation builds new views, so pager must be looked up again. The pager comes back on
        // page 1, and the role picked there must still reach the model for the student group to
        // show.
        activity = controller.recreate().get();
        pager = activity.findViewById(R.id.view_pager);
        idle();
        click(R.id.student_image_view);
        click(R.id.university_image_view);
        type(R.id.school_name_input, "Oregon State University");
        pressNext(R.id.school_name_input);

        assertEquals(2, pager.getCurrentItem());
        ViewFlipper flipper = activity.findViewById(R.id.view_flipper);
        assertEquals(R.id.student_view_group, flipper.getCurrentView().getId());
    }

    @Test
    public void failedPostIsPostedAgainAtNextStartAndRemovedOnceDone() throws Exception {
        final CPPreferences preferences = new CPPreferences(application);
        SignUpModel model = new SignUpModel();
        model.setEmailAddress("dmitri.mendeleev@example.ru");

        // A 500 makes the first submission fail, so the model must be kept.
        server.enqueue(new MockResponse().setResponseCode(500));
        new SignUpManager(preferences).submitSignUpModel(model);
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        // Nothing shows that the failure arrived: give it a second.
        final long end = System.currentTimeMillis() + 1000;
        // About one second of real time passes while the looper runs, giving the failure handler
        // time to save the model.
        awaitMain(() -> System.currentTimeMillis() > end);
        assertTrue(preferences.contains("sign_up_model"));

        server.enqueue(new MockResponse().setBody("{}"));
        // Building a manager alone resends the saved model; no submit call is made.
        new SignUpManager(preferences);
        RecordedRequest retry = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(retry);
        assertTrue(retry.getBody().readUtf8().contains("dmitri.mendeleev@example.ru"));
        // Waits up to five seconds for the key to go once the 200 arrives.
        awaitMain(() -> !preferences.contains("sign_up_model"));
        assertFalse(preferences.contains("sign_up_model"));
    }

    private void startSignUp() {
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        pager = activity.findViewById(R.id.view_pager);
        idle();
    }

    private void type(int id, String text) {
        EditText input = activity.findViewById(id);
        input.requestFocus();
        input.setText(text);
        idle();
    }

    private void pressNext(int id) {
        EditText input = activity.findViewById(id);
        // Fires the field's editor-action listener the way the keyboard's Next key would.
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle();
    }

    private void click(int id) {
        // performClick returns true only when an OnClickListener is set, so a view with no
        // listener fails here.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    /** Types a part of the name, waits for the suggestions, then takes the first. */
    private void pickSuggestion(int id, String typed, String expected) throws InterruptedException {
        final AutoCompleteTextView input = activity.findViewById(id);
        type(id, typed);
        // Suggestions are filtered away from the click and delivered later, so the test polls
        // until the adapter has any.
        awaitMain(() -> input.getAdapter().getCount() > 0);
        assertEquals(expected, input.getAdapter().getItem(0));
        // A tap on it puts it in the field.
        type(id, (String) input.getAdapter().getItem(0));
    }

    /** Runs the main looper until the condition holds (at most five seconds), then once more. */
    private void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep plus an idle, about five seconds before the test goes
        // on regardless.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The extra idle runs work posted by whatever made the condition true.
        idle();
    }

    private void idle() {
        // Advances the paused main looper's clock by 500 ms, running every task due in that time,
        // including delayed ones such as page scrolls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
