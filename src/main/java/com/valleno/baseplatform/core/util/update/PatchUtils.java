/*
 * Wraps a native patch routine from the PatchUtils library, which is loaded when the class
 * initializes; getInstance returns the instance held by Singlton.
 */
package com.valleno.baseplatform.core.util.update;

import com.valleno.baseplatform.core.util.Singlton;

/**
 * Apk patch tool
 */
public class PatchUtils {
    static {
        System.loadLibrary("PatchUtils");
    }

    public static PatchUtils getInstance() {
        return Singlton.getInstance(PatchUtils.class);
    }

    public native int patch(String oldApk, String newApk, String savePath);
}
