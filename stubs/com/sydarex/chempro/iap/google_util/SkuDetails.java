// Stand-in for the billing service client's product details (com.sydarex.chempro.iap.google_util):
// sku, title and price, read from catalogue.properties by IabHelper.
package com.sydarex.chempro.iap.google_util;

public class SkuDetails {

    private final String sku;
    private final String title;
    private final String price;

    public SkuDetails(String sku, String title, String price) {
        this.sku = sku;
        this.title = title;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
