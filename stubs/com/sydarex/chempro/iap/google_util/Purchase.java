// Stand-in for the billing service client's purchase record (com.sydarex.chempro.iap.google_util).
// Only IabHelper.recordPurchaseForTest makes one.
package com.sydarex.chempro.iap.google_util;

public class Purchase {

    /** The billing service's state for a completed purchase. */
    public static final int PURCHASE_STATE_PURCHASED = 0;

    private final String sku;
    private final String orderId;
    private final long purchaseTime;
    private final String developerPayload;

    public Purchase(String sku, String orderId, long purchaseTime, String developerPayload) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return PURCHASE_STATE_PURCHASED;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
