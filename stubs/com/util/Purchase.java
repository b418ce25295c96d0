/*
 * Stand-in for the in-app billing helper's purchase record (com.util; no registry serves it).
 */
package com.util;

public class Purchase {
    public static final int PURCHASED = 0;

    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return PURCHASED;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
