/*
 * Holds the app's custom permission name strings in a nested permission class.
 */
package com.valleno.nniu;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE = "com.sz.nniu.permission.MIPUSH_RECEIVE";
        public static final java.lang.String RECEIVE_MSG = "com.sz.nniu.permission.RECEIVE_MSG";
    }
}
