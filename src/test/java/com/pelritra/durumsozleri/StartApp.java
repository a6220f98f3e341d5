/*
 * Boots MainActivity under Robolectric with MediaStoreProvider registered for the "media"
 * authority, lets queued main-thread work finish, then prints the toolbar title, asset folder,
 * page count and the current page's image path.
 */
package com.pelritra.durumsozleri;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.MediaStoreProvider;

/**
 * Starts the app under Robolectric, its host here: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Runs each AsyncTask's background work on the calling thread instead of a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains messages posted to the main looper, such as the ad classes' posted callbacks,
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("title: " + activity.toolbar.getTitle());
        System.out.println("folder: " + activity.assetFolder);
        System.out.println("pages: " + activity.viewPager.getAdapter().getCount());
        System.out.println("image shown: " + activity.imagePaths.get(activity.viewPager.getCurrentItem()));
    }
}
