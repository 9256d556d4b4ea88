/*
 * Holds a fixed product identifier and a mutable static flag that starts false.
 */
package com.dalvevia.sweet_in_english.iap;

public class iapvar {


    public static final String ADS_SKU = "com.dalvevia.aacharrecipeinhindi";

    public static boolean ads_v1 = false;

}
