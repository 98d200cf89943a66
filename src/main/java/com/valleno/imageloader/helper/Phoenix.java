package com.valleno.imageloader.helper;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts the image pipeline (Fresco) once for the whole app.
 */
public final class Phoenix {

    private Phoenix() {
    }

    public static void init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext());
        }
    }
}
