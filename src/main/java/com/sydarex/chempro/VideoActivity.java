/*
 * Plays one lesson video full screen from a URL that is resolved asynchronously from an Amazon
 * bucket name and key. onCreate reads the extras written by getLaunchIntent, loads the stored
 * resume point, starts a timed analytics event and calls initVideoPlayback. initVideoPlayback
 * installs the VideoView and subscribes to the URL lookup on an io thread with delivery on the
 * main thread; the URL is passed through streamingHandler before setVideoPath. When the player is
 * prepared it is kept in mediaPlayer, which onPause later reads to save or clear the resume point;
 * onStop ends the analytics event and onDestroy unsubscribes and stops playback.
 */
package com.sydarex.chempro;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.inject.Inject;
import com.sydarex.chempro.analytics.AnalyticsManager;
import com.sydarex.chempro.base.BaseTrackingActivity;
import com.sydarex.chempro.iap.amazon.Amazon;
import com.sydarex.chempro.lessons.models.VideoStartPoints;
import com.sydarex.chempro.streaming.StreamingHandler;

import java.net.URL;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoActivity extends BaseTrackingActivity {
    private static final String LOG_TAG = VideoActivity.class.getSimpleName();

    private static final String EXTRA_AMAZON_BUCKET_NAME = "amazonBucketName";
    private static final String EXTRA_AMAZON_BUCKET_KEY = "amazonBucketKey";
    private static final String EXTRA_LESSON_NUMBER = "lessonNumber";
    private static final String EXTRA_RESUME = "resume";

    @Inject
    private Amazon amazon;

    @Inject
    private AnalyticsManager analyticsManager;

    @Inject
    private VideoStartPoints videoStartPoints;

    @Inject
    private StreamingHandler streamingHandler;

    private VideoView videoView;
    /**
     * Assigned only in onPrepared, so it stays null until the video is prepared and onPause then
     * saves nothing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Read from videoStartPoints in onCreate even when resume is false; onPrepared seeks to it
     * only when resume is true.
     */
    private int videoStartPosition;
    private boolean resume;
    private Subscription urlSubscription;

    /**
     * Replaced in onCreate with "Viewed Video N"; onStop passes whatever value it holds to
     * logTimedEventEnd.
     */
    private String eventId = "not initialized yet";


    /**
     * Zero-based lesson index used as the key for saving, clearing and reading resume points.
     */
    private int videoNumber = -1;

    /**
     * Builds the intent onCreate expects; the four extra keys written here are the ones read back
     * there.
     */
    public static Intent getLaunchIntent(Context context, String amazonBucketName, String amazonBucketKey, int lessonNumber, boolean resume) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_AMAZON_BUCKET_NAME, amazonBucketName);
        intent.putExtra(EXTRA_AMAZON_BUCKET_KEY, amazonBucketKey);
        intent.putExtra(EXTRA_LESSON_NUMBER, lessonNumber);
        intent.putExtra(EXTRA_RESUME, resume);
        return intent;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(this.mediaPlayer != null) {
            int currentPlaybackPosition = this.mediaPlayer.getCurrentPosition();
            int duration = this.mediaPlayer.getDuration();
            // Example: at 59,500 ms of a 60,000 ms video the gap is 500, not over 1000, so the
            // bookmark is cleared; at 30,000 ms the gap is 30,000 and 30,000 is saved.
            if (Math.abs(currentPlaybackPosition-duration)>1000) { //1 second before end of movie
                //Store resume point if enough video period remaining
                videoStartPoints.saveResumePoint(videoNumber, currentPlaybackPosition);
            }
            else {
                //Otherwise delete bookmark so video start fresh next time
                videoStartPoints.clearResumePoint(videoNumber);
            }
        }
    }

    @Override
    public void onStop(){
        this.analyticsManager.logTimedEventEnd(this.eventId);

        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late URL result from reaching onNext and calling setVideoPath on
        // this activity's view.
        this.urlSubscription.unsubscribe();
        this.videoView.stopPlayback();
    }


    private void initVideoPlayback(String amazonBucketName, String amazonBucketKey) {
        MediaPlayer.OnPreparedListener mediaPlayerOnPreparedListener = new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.d(VideoActivity.LOG_TAG, "MEDIA PLAYER PREPARED");
                VideoActivity.this.mediaPlayer = mediaPlayer;

                // Seeking happens here rather than in onCreate because the player does not exist
                // until the video source is prepared.
                if (VideoActivity.this.resume) {
                    mediaPlayer.seekTo(VideoActivity.this.videoStartPosition);
                }

                mediaPlayer.start();
            }
        };

        this.videoView = new VideoView(this);

        setContentView(this.videoView);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(this.videoView);
        this.videoView.setMediaController(mediaController);
        this.videoView.setOnPreparedListener(mediaPlayerOnPreparedListener);

        // getUrlAsync runs on Schedulers.io and results come back on the main thread, so onNext
        // can touch the VideoView directly.
        this.urlSubscription = amazon.getUrlAsync(amazonBucketName, amazonBucketKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<URL>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; nothing retries, and the view stays without a
                        // video source.
                        Toast.makeText(VideoActivity.this, "Could not load video", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(URL url) {
                        String videoURLString = url.toString();

                        // The view plays the string returned by streamingHandler; the original
                        // bucket URL is only written to the log.
                        String adjustedURLString = VideoActivity.this.streamingHandler.getUrl(videoURLString);

                        Log.d(LOG_TAG, "Normal   Video Url: " + videoURLString);
                        Log.d(LOG_TAG, "Adjusted Video Url: " + adjustedURLString);

                        VideoActivity.this.videoView.setVideoPath(adjustedURLString);
                        Log.d(LOG_TAG, "AMAZON URL PLAYING FOR VIDEO " + VideoActivity.this.videoNumber + ": " + videoURLString);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //No title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Let the video fill the entire screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Values come from the extras set by getLaunchIntent; the window feature request above has
        // to come before initVideoPlayback calls setContentView, as Android requires.
        Bundle extras = this.getIntent().getExtras();
        this.resume = extras.getBoolean(EXTRA_RESUME);
        this.videoNumber = extras.getInt(EXTRA_LESSON_NUMBER);
        String amazonBucketKey = extras.getString(EXTRA_AMAZON_BUCKET_KEY);
        String amazonBucketName = extras.getString(EXTRA_AMAZON_BUCKET_NAME);
        // Example: lesson index 0 gives the event id "Viewed Video 1".
        int videoNumberFromOne = this.videoNumber + 1;
        this.videoStartPosition = this.videoStartPoints.getResumePoint(this.videoNumber);

        //Timed analytics event which tracks how long the video is viewed
        this.eventId = "Viewed Video " + videoNumberFromOne;
        this.analyticsManager.logTimedEventStart(this.eventId);

        //Create the videoview and add it to main layout
        this.initVideoPlayback(amazonBucketName, amazonBucketKey);
    }
}
