/*
 * Holds the C2D_MESSAGE permission name string scoped to this app's package.
 */
package com.dalvevia.sweet_in_english;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalvevia.sweet_in_english.permission.C2D_MESSAGE";
    }
}
