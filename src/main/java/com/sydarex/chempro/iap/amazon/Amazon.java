/*
 * Produces signed, time-limited S3 URLs for a bucket and key through an AWS SDK client built from
 * Cognito identity-pool credentials in US East 1. getUrlAsync wraps the signing in an RxJava
 * Observable that does the work only on subscription.
 */
package com.sydarex.chempro.iap.amazon;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.net.URL;
import java.util.Date;
import java.util.concurrent.Callable;

import rx.Observable;

@Singleton
public class Amazon {

    private String bucketName = "sample-test2";
    private String key = "test_video1.3gp";
    /**
     * The deprecated Date constructor takes year minus 1900 and a zero-based month, and day 0
     * rolls back to the previous month's last day, so expiry falls at the end of the year before
     * the one written.
     */
    private Date EXPIRATION_DATE = new Date(2030-1900, 0,0);
    private final AmazonS3Client s3Client;

    @Inject
    public Amazon(Context context){

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context.getApplicationContext(),
                "YOUR_IDENTITY_POOL_ID", // Identity Pool ID
                Regions.US_EAST_1 // Region
        );

        s3Client = new AmazonS3Client(credentialsProvider);
    }

    private URL getUrl(final String amazonBucketName, final String key){

        GeneratePresignedUrlRequest req = new GeneratePresignedUrlRequest(amazonBucketName, key);
        req.setExpiration(EXPIRATION_DATE);
        URL url = s3Client.generatePresignedUrl(req);

        return url;
    }

    /**
     * No scheduler is set, so signing runs on the subscribing thread unless the caller adds one;
     * exceptions reach onError.
     */
    public Observable<URL> getUrlAsync(final String amazonBucketName, final String key){

        // Get new URLs
        Observable<URL> observable = Observable.fromCallable(new Callable<URL>() {
            @Override
            public URL call() throws Exception {
                URL url = getUrl(amazonBucketName, key);

                return url;
            }
        });

        return observable;
    }
}
