/*
 * Kills the app's own process at once, with no further activity callbacks.
 */
package com.pelritra.durumsozleri;

import android.os.Process;

/**
 * Ends the app.
 */
public final class ExitHelper {

    private ExitHelper() {
    }

    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
