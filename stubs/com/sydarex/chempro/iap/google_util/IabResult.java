// Stand-in for the billing service client's result type (com.sydarex.chempro.iap.google_util):
// a response code and a message, as the billing service reports them.
package com.sydarex.chempro.iap.google_util;

public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    /** Response 0 is the billing service's OK. */
    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
