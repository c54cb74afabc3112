package com.sydarex.chempro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.sydarex.chempro.lessons.models.Lesson;
import com.sydarex.chempro.lessons.models.Lessons;
import com.sydarex.chempro.lessons.models.VideoStartPoints;
import com.sydarex.chempro.streaming.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lesson 1's video. Cognito is unreachable here, so a test seeds the credentials the SDK caches
 * after a sign-in; signing is then local work.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private static final String POOL = "YOUR_IDENTITY_POOL_ID";
    private final Application app = RuntimeEnvironment.getApplication();
    private Lesson lesson;
    private VideoStartPoints startPoints;

    @Before
    public void setUp() {
        lesson = RoboGuice.getInjector(app).getInstance(Lessons.class).getLesson(0);
        startPoints = RoboGuice.getInjector(app).getInstance(VideoStartPoints.class);
    }

    @Test
    public void playsPresignedUrlAndResumesWherePaused() throws Exception {
        seedCredentials();
        ActivityController<VideoActivity> first = start(false);
        String path = awaitVideoPath(first.get());
        assertTrue(path, path.startsWith("https://chem-pro-android-videos-production.s3.amazonaws.com/"
                + lesson.getCodeName() + ".3gp?"));
        assertTrue(path, path.contains("Signature="));

        shadowOf(prepare(first.get(), path)).setCurrentPosition(30000);
        first.pause().stop().destroy();
        assertEquals(30000, startPoints.getResumePoint(0));

        ActivityController<VideoActivity> resumed = start(true);
        MediaPlayer player = prepare(resumed.get(), awaitVideoPath(resumed.get()));
        assertEquals(30000, player.getCurrentPosition());
        assertTrue(player.isPlaying());
    }

    @Test
    public void pauseWithinASecondOfTheEndClearsTheResumePoint() throws Exception {
        seedCredentials();
        startPoints.saveResumePoint(0, 30000);
        ActivityController<VideoActivity> controller = start(true);
        MediaPlayer player = prepare(controller.get(), awaitVideoPath(controller.get()));
        shadowOf(player).setCurrentPosition(59500);
        controller.pause();
        assertFalse(app.getSharedPreferences("ChemProPreferences", 0).contains("VideoResumePosition 0"));
    }

    @Test
    public void cachedVideoPlaysFromItsFile() throws Exception {
        seedCredentials();
        String url = awaitVideoPath(start(false).get());
        File cached = new File(StorageUtils.getIndividualCacheDirectory(app), new Md5FileNameGenerator().generate(url));
        assertTrue(cached.getParentFile().mkdirs() | cached.createNewFile());

        assertEquals(cached.toURI().toURL().toString(), awaitVideoPath(start(false).get()));
    }

    @Test
    public void withoutCredentialsTheErrorToastShows() throws Exception {
        start(false);
        for (long end = System.currentTimeMillis() + 30000; ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Could not load video", ShadowToast.getTextOfLatestToast());
    }

    /** Credentials cached as after a Cognito sign-in, where the SDK keeps them. */
    private void seedCredentials() {
        app.getSharedPreferences("com.amazonaws.android.auth", 0).edit()
                .putString(POOL + ".identityId", "us-east-1:0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0")
                .putString(POOL + ".accessKey", "ASIAEXAMPLEACCESSKEY")
                .putString(POOL + ".secretKey", "exampleSecretKey")
                .putString(POOL + ".sessionToken", "exampleSessionToken")
                .putLong(POOL + ".expirationDate", System.currentTimeMillis() + 3600000L)
                .commit();
    }

    /** Starts the lesson's video as its row does, from an activity. */
    private ActivityController<VideoActivity> start(boolean resume) {
        Activity rowHost = Robolectric.buildActivity(Activity.class).setup().get();
        lesson.startVideoActivity(rowHost, resume);
        Intent intent = shadowOf(rowHost).getNextStartedActivity();
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    private static VideoView videoViewOf(VideoActivity activity) {
        return (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Waits, bounded, for the signing on the io thread and the main-thread callback. */
    private static String awaitVideoPath(VideoActivity activity) throws InterruptedException {
        VideoView videoView = videoViewOf(activity);
        for (long end = System.currentTimeMillis() + 20000; shadowOf(videoView).getVideoPath() == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(videoView).getVideoPath();
    }

    /** The player the VideoView would prepare: a 60 s video, handed to the activity's listener. */
    private static MediaPlayer prepare(VideoActivity activity, String path) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf(videoViewOf(activity)).getOnPreparedListener().onPrepared(player);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }
}
