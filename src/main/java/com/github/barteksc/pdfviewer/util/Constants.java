/*
 * Global tuning values for the PDF viewer, grouped into cache sizes and pinch-zoom limits. The
 * fields are public static and not final, so any code can change them at runtime.
 */
package com.github.barteksc.pdfviewer.util;

public class Constants {

    public static boolean DEBUG_MODE = false;

    public static float THUMBNAIL_RATIO = 0.3f;

    public static float PART_SIZE = 256;

    public static int PRELOAD_COUNT = 7;

    public static class Cache {
        public static int CACHE_SIZE = 150;
        public static int THUMBNAILS_CACHE_SIZE = 6;
    }

    public static class Pinch {
        public static float MAXIMUM_ZOOM = 10f;
        public static float MINIMUM_ZOOM = 1f;
    }

}
