package com.pelritra.durumsozleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheDefaultOrTheSavedCategory() {
        MainActivity activity = start();
        assertEquals(context.getString(R.string.spazartesimesajlari), activity.toolbar.getTitle());
        assertEquals("img02", activity.assetFolder);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertFalse(activity.progressDialog.isShowing());

        String title = context.getString(R.string.siyigecelermesajlari);
        context.getSharedPreferences("Ayarlar", 0).edit()
                .putString("EnSonKaldim", "img05").putString("EnSonKaldimAdi", title).commit();
        activity = start();
        assertEquals(title, activity.toolbar.getTitle());
        assertEquals("img05", activity.assetFolder);
    }
}
