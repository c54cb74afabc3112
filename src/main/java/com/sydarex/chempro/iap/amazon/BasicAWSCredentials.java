/*
 * Holds an access key id and secret key from the constructor and returns them unchanged through
 * the AWS SDK credentials interface.
 */
package com.sydarex.chempro.iap.amazon;

import com.amazonaws.auth.AWSCredentials;

public class BasicAWSCredentials implements AWSCredentials{

    private String ACCESS_KEY_ID;
    private String SECRET_KEY;

    public BasicAWSCredentials(String ACCESS_KEY_ID, String SECRET_KEY){

        this.ACCESS_KEY_ID = ACCESS_KEY_ID;
        this.SECRET_KEY = SECRET_KEY;
    }
    @Override
    public String getAWSAccessKeyId() {
        return ACCESS_KEY_ID;
    }

    @Override
    public String getAWSSecretKey() {
        return SECRET_KEY;
    }
}
