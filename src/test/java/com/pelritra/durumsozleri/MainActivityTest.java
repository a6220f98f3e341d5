/*
 * Drives MainActivity end to end under Robolectric. It covers opening the saved category, paging
 * with wrap-around, drawer selections, adding and removing favourites, sharing, the overflow menu,
 * the double-back exit, the banner and the click-counted interstitial. Helpers idle the main
 * looper after each click or menu action, so posted work such as ImageLoadTask results has
 * finished before the assertions. Preferences and the favourites folder persist across start()
 * calls within one test, and the restart checks rely on that.
 */
package com.pelritra.durumsozleri;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

import c.c.b.a.a.f;
import c.c.b.a.e.a.gm2;
import standin.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.pelritra.durumsozleri";
    /**
     * Both storage permissions, granted or answered together in the permission tests.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Registers MediaStoreProvider under the "media" authority so shared image Uris can be
        // opened back through the content resolver.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // AsyncTask background work runs inline on the calling thread. Results posted to the main
        // looper still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start() {
        // setup runs create, start, resume and the first layout, and idle then delivers the first
        // category load.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void choose(MainActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Triggers the item through the menu's own item handling, the path a drawer tap takes,
        // then idles for any load it starts.
        navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Robolectric draws no frames: settles the drawer as each frame's draw would. */
    private static void settle(DrawerLayout drawer) {
        // Thirty steps of 20 ms advance 600 ms of looper time, and each step calls computeScroll
        // to move the drawer along.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static int current(MainActivity activity) {
        return activity.viewPager.getCurrentItem();
    }

    private static int shownResource(MainActivity activity) {
        // Reads which drawable resource the favourite button's background was created from, which
        // tells the saved-state icon apart.
        return shadowOf(activity.favoriteButton.getBackground()).getCreatedFromResId();
    }

    private File[] favourites(MainActivity activity) {
        File[] files = new File(activity.savePath).listFiles();
        // listFiles gives null when the folder does not exist yet, and that is read here as no
        // favourites.
        return files == null ? new File[0] : files;
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void opensTheDefaultOrTheSavedCategory() {
        // With no saved preferences, the default img02 category opens with its three images and
        // the progress dialog already closed.
        MainActivity activity = start();
        assertEquals(context.getString(R.string.spazartesimesajlari), activity.toolbar.getTitle());
        assertEquals("img02", activity.assetFolder);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertFalse(activity.progressDialog.isShowing());

        String title = context.getString(R.string.siyigecelermesajlari);
        // Values written here carry into the next start(), which must then open img05 with the
        // saved title.
        context.getSharedPreferences("Ayarlar", 0).edit()
                .putString("EnSonKaldim", "img05").putString("EnSonKaldimAdi", title).commit();
        activity = start();
        assertEquals(title, activity.toolbar.getTitle());
        assertEquals("img05", activity.assetFolder);
    }

    @Test
    public void nextAndBackWrapAround() {
        MainActivity activity = start();
        activity.viewPager.setCurrentItem(0, false);
        // With three pages, two forward clicks from 0 reach 2, and a third wraps to 0.
        click(activity, R.id.xbtn_ileri);
        click(activity, R.id.xbtn_ileri);
        assertEquals(2, current(activity));
        click(activity, R.id.xbtn_ileri);
        assertEquals(0, current(activity));

        // Back from page 0 wraps to the last page, 2. Stepping back down to 0 leaves "First
        // Record" as the latest toast.
        click(activity, R.id.xbtn_geri);
        assertEquals(2, current(activity));
        click(activity, R.id.xbtn_geri);
        assertEquals(1, current(activity));
        click(activity, R.id.xbtn_geri);
        assertEquals(0, current(activity));
        assertEquals("First Record", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerCategoryLoadsSavesAndCloses() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The toolbar's ImageButton child is its navigation toggle, and clicking it opens the
        // drawer.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            View child = activity.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        choose(activity, R.id.nav_cumamesajlari);
        settle(drawer);
        String title = context.getString(R.string.scumamesajlari);
        assertEquals("img01", activity.assetFolder);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(title, activity.toolbar.getTitle());
        SharedPreferences saved = context.getSharedPreferences("Ayarlar", 0);
        assertEquals(title, saved.getString("EnSonKaldimAdi", null));
        assertEquals("img01", saved.getString("EnSonKaldim", null));
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        choose(activity, R.id.nav_sevgililergunumesajlari);
        assertEquals("Sevgililer Günü Mesajları", activity.toolbar.getTitle());
        assertEquals("img19", activity.assetFolder);

        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Item id 4711 matches no case, so it reaches the default branch and its toast.
        navigationView.getMenu().add(Menu.NONE, 4711, Menu.NONE, "x");
        choose(activity, 4711);
        assertEquals("Tasarım Aşamasındadır.", ShadowToast.getTextOfLatestToast());

        // Without a listener, the selection must come back unhandled.
        navigationView.setNavigationItemSelectedListener(null);
        assertFalse(activity.onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_1nisan)));
    }

    @Test
    public void favouriteIsAddedOncePerPage() {
        grantStorage();
        MainActivity activity = start();
        click(activity, R.id.xbtn_favori);
        assertEquals("Favorilere Eklendi.", ShadowToast.getTextOfLatestToast());
        File[] saved = favourites(activity);
        assertEquals(1, saved.length);
        // Saved favourites are webp files named Image- followed by digits.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.webp"));
        assertEquals(R.drawable.favoride, shownResource(activity));

        // A second click on the same page adds no file. After moving to the next page, a second
        // file appears.
        click(activity, R.id.xbtn_favori);
        assertEquals(1, favourites(activity).length);
        click(activity, R.id.xbtn_ileri);
        click(activity, R.id.xbtn_favori);
        assertEquals(2, favourites(activity).length);
    }

    @Test
    public void favouriteAsksForStorage() {
        MainActivity activity = start();
        click(activity, R.id.xbtn_favori);
        // Without storage permission, the click requests it with code 63 and saves nothing yet.
        assertEquals(63, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(63, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(0, favourites(activity).length);
        assertEquals("You cannot use the share picture feature if you do not grant the required permissions",
                ShadowToast.getTextOfLatestToast());
        // Answering the same request with a grant completes the pending save.
        activity.onRequestPermissionsResult(63, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, favourites(activity).length);
    }

    @Test
    public void favouritesListFromDrawerMenuAndRestart() {
        grantStorage();
        MainActivity activity = start();
        choose(activity, R.id.nav_favoriler);
        // With no saved images, the favourites item only reports that none exist.
        assertEquals("Kayıt Bulunmamaktadır.", ShadowToast.getTextOfLatestToast());

        choose(activity, R.id.nav_cumamesajlari);
        click(activity, R.id.xbtn_favori);
        click(activity, R.id.xbtn_ileri);
        click(activity, R.id.xbtn_favori);
        choose(activity, R.id.nav_favoriler);
        String favourite = favourites(activity)[0].getAbsolutePath();
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // The first listed file is expected to be the first pager entry.
        assertEquals(favourite, activity.imagePaths.get(0));
        assertEquals(context.getString(R.string.sfavorilerim), activity.toolbar.getTitle());
        assertEquals(R.drawable.favoride, shownResource(activity));

        // A restart after choosing favourites reopens them because their title was saved, and the
        // two pages wrap 0, 1, 0.
        activity = start();
        assertTrue(activity.favoritesMode);
        assertEquals(favourite, activity.imagePaths.get(0));
        click(activity, R.id.xbtn_ileri);
        assertEquals(1, current(activity));
        click(activity, R.id.xbtn_ileri);
        assertEquals(0, current(activity));

        choose(activity, R.id.nav_cumamesajlari);
        // The options menu's action_favori returns to favourites from a category.
        shadowOf(activity).clickMenuItem(R.id.action_favori);
        idle();
        assertEquals(favourite, activity.imagePaths.get(0));
        assertEquals(context.getString(R.string.sfavorilerim), activity.toolbar.getTitle());
        assertEquals(R.drawable.favoride, shownResource(activity));
    }

    @Test
    public void favouriteIsRemovedInFavourites() {
        grantStorage();
        MainActivity activity = start();
        click(activity, R.id.xbtn_favori);
        choose(activity, R.id.nav_favoriler);
        // In favourites, the same button deletes the shown image instead of adding it.
        click(activity, R.id.xbtn_favori);
        assertTrue(ShadowToast.showedToast("Silindi."));
        assertEquals(0, favourites(activity).length);
        assertEquals(0, activity.viewPager.getAdapter().getCount());

        // With the pager empty, favourite and share must do nothing, so no activity is started.
        click(activity, R.id.xbtn_favori);
        click(activity, R.id.xbtn_paylas);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private Intent sharedIntent(MainActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    private int sharedColour(MainActivity activity) throws Exception {
        Uri uri = sharedIntent(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("media", uri.getAuthority());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Only the top-left pixel is compared.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    private int assetColour(MainActivity activity) throws Exception {
        // The pager entry at the current index is the asset name inside assetFolder.
        String name = activity.assetFolder + "/" + activity.imagePaths.get(current(activity));
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** The images pass through lossy encodings; distinct placeholders differ far more. */
    private static void assertSameColour(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Shifts 0, 8 and 16 compare blue, green and red within 8 each. Alpha, at shift 24, is
            // not compared.
            assertTrue(Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 8);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheImageShown() throws Exception {
        grantStorage();
        MainActivity activity = start();
        int favourite = assetColour(activity);
        click(activity, R.id.xbtn_favori);
        click(activity, R.id.xbtn_ileri);
        click(activity, R.id.xbtn_paylas);
        // Sharing after moving to page 1 sends page 1, not the favourite saved from page 0.
        assertSameColour(assetColour(activity), sharedColour(activity));

        choose(activity, R.id.nav_favoriler);
        click(activity, R.id.xbtn_paylas);
        // In favourites, page 0 is the saved image, so its color must match the one read before
        // saving.
        assertSameColour(favourite, sharedColour(activity));
    }

    @Test
    public void shareAsksForStorage() {
        MainActivity activity = start();
        click(activity, R.id.xbtn_paylas);
        // Code 67 tells the share request apart from the favourite request's 63.
        assertEquals(67, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Removes the next started activity, if any, so the null check below sees only what the
        // denial started.
        shadowOf(activity).getNextStartedActivity();
        activity.onRequestPermissionsResult(67, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(67, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        sharedIntent(activity);
    }

    @Test
    public void menuRecommendsTheApp() {
        MainActivity activity = start();
        // action_settings starts nothing, while action_tavsiye opens the store link.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.action_tavsiye);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(STORE_LINK), view.getData());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, back closes it and the exit hint is still the latest toast.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("Press the back again to exit", ShadowToast.getTextOfLatestToast());
        // After 3 s the two-second window has passed, so this back press does not exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        click(activity, R.id.xbtn_ileri);
        activity.onBackPressed();
        // The next back press within the window kills the process. The "Ayar" preferences then
        // hold a click count of 1, from the single next click.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(1, context.getSharedPreferences("Ayar", 0).getInt("tiklamasayisi", -1));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void bannerGetsTheAdaptiveSizeAndFollowsTheActivity() {
        // The w411dp qualifier makes the adaptive banner 411 dp wide, the full screen width, and
        // its height is expected to be 64.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        f size = activity.adView.getAdSize();
        assertEquals(411, size.getWidth());
        assertEquals(64, size.getHeight());
        assertEquals(context.getString(R.string.reklamid), activity.adView.getAdUnitId());
        // The object at adView.b.h must exist after setup, and its paused and destroyed flags must
        // follow the activity's lifecycle.
        gm2 banner = activity.adView.b.h;
        assertNotNull(banner);
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void everyFifthClickShowsAnInterstitialAndTheCountSurvives() {
        grantStorage();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        click(activity, R.id.xbtn_ileri);
        click(activity, R.id.xbtn_geri);
        // Storage is granted, so the favourite click saves directly. These four clicks leave no ad
        // pending.
        click(activity, R.id.xbtn_favori);
        click(activity, R.id.xbtn_ileri);
        assertFalse(activity.adPending);
        // The fifth click, made without idling, marks an interstitial pending. Idling then clears
        // the flag and resets the count to 0.
        activity.findViewById(R.id.xbtn_geri).performClick();
        assertTrue(activity.adPending);
        idle();
        assertFalse(activity.adPending);
        assertEquals(0, activity.clickCount);

        click(activity, R.id.xbtn_ileri);
        click(activity, R.id.xbtn_ileri);
        // The two clicks made before destroy are read back by the next activity's clickCount.
        controller.pause().stop().destroy();
        assertEquals(2, start().clickCount);
    }
}
