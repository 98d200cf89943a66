// Stand-in for the support library's MultiDex (Google's repository only): on this host every class is on one class path, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
