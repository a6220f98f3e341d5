/*
 * Logs the package name once the ads start-up reports completion. The status passed in is never
 * read, so every outcome logs the same line.
 */
package app.common.support;

import android.content.Context;
import android.util.Log;

import c.c.b.a.e.a.InitCompleteListener;
import c.c.b.a.e.a.eo2;

/**
 * Told by the ads start-up when it has ended.
 */
public class InitListener implements InitCompleteListener {

    private final Context context;

    public InitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInitializationComplete(eo2 status) {
        Log.i("InitListener", "Mobile Ads start-up ended for " + context.getPackageName());
    }
}
