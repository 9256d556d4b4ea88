// Stand-in for the billing helper's purchase record: the SKU bought.
package com.dalvevia.sweet_in_english.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
