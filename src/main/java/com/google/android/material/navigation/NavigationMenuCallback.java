/*
 * Maps each navigation drawer item to a screen state on MainActivity, then saves and shows that
 * state. A category item sets assetFolder and title and starts an ImageLoadTask. The favourites
 * item loads saved image paths into a new pager adapter, and any other id shows a toast. After the
 * switch, every handled selection refreshes the favourite button and toolbar title, writes title
 * and folder to the "Ayarlar" preferences that SettingsStore reads, and closes the drawer.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.common.support.ImagePagerAdapter;

import androidx.appcompat.view.menu.MenuBuilder;

import com.pelritra.durumsozleri.MainActivity;
import com.pelritra.durumsozleri.R;

/**
 * Handles navigation drawer selections and drives MainActivity's category, title, saved state and
 * drawer.
 */
public class NavigationMenuCallback implements MenuBuilder.Callback {

    /**
     * The view whose listener field decides both whether a selection is handled and which activity
     * is changed.
     */
    public final NavigationView navigationView;

    /**
     * Holds the given view without checks, so a null view fails on the first selection.
     */
    public NavigationMenuCallback(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    /**
     * Runs for each drawer tap on the UI thread. All state changes go straight into MainActivity's
     * public fields, so toolbar, viewPager and settingsStore must already be set.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        // Read from the field on every tap, so replacing or clearing the listener takes effect on
        // the next selection.
        NavigationView.OnNavigationItemSelectedListener listener = navigationView.listener;
        // With no listener set, the selection is reported as not handled and nothing below runs.
        if (listener != null) {
            // The listener is cast straight to MainActivity, so any other listener type throws
            // ClassCastException here.
            MainActivity mainActivity = (MainActivity) listener;
            // Worked example: tapping nav_cumamesajlari sets assetFolder to "img01" and the title
            // from scumamesajlari, so the pair saved below becomes that title and "img01".
            switch (item.getItemId()) {
                case R.id.nav_cumamesajlari:
                    // Each category case sets assetFolder and title before the load task is
                    // started, so both are in place when it begins.
                    mainActivity.assetFolder = "img01";mainActivity.title = mainActivity.getString(R.string.scumamesajlari);
                    // Category cases clear favoritesMode, so updateFavoriteButton below always
                    // sees the final mode for this selection.
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;
                    break;
                case R.id.nav_pazartesimesajlari:
                    // Here the title is assigned before the folder. Both still come before
                    // execute, so their order between them has no effect.
                    mainActivity.title = mainActivity.getString(R.string.spazartesimesajlari);mainActivity.assetFolder = "img02";
                    // execute runs the task's onPreExecute before returning, so that step still
                    // sees the previous favoritesMode; the flag changes right after.
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                // Item and resource ids containing non-ASCII letters are valid Java identifiers
                // and must match the resource names exactly.
                case R.id.nav_gunaydınmesajlari:
                    mainActivity.assetFolder = "img03";mainActivity.title = mainActivity.getString(R.string.sgunaydınmesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_iyiaksamlarmesajlari:
                    // Every category case ends in break, so no case falls through into the next
                    // folder.
                    mainActivity.assetFolder = "img04";mainActivity.title = mainActivity.getString(R.string.siyiaksamlarmesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_iyigecelermesajlari:
                    mainActivity.assetFolder = "img05";mainActivity.title = mainActivity.getString(R.string.siyigecelermesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_anlamlimesajlar:
                    mainActivity.assetFolder = "img06";mainActivity.title = mainActivity.getString(R.string.sanlamlimesajlar);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_durummesajlari:
                    mainActivity.assetFolder = "img07";mainActivity.title = mainActivity.getString(R.string.sdurummesajlari);
                    // Folders run from img01 to img23 in menu order, one per category, so a new
                    // category needs its own folder string here.
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_cukurmesajlari:
                    mainActivity.assetFolder = "img08";mainActivity.title = mainActivity.getString(R.string.scukurmesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_kandilmesajlari:
                    mainActivity.assetFolder = "img09";mainActivity.title = mainActivity.getString(R.string.skandilmesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_askmesajlari:
                    mainActivity.assetFolder = "img10";mainActivity.title = mainActivity.getString(R.string.saskmesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_ayrilikmesajlari:
                    mainActivity.assetFolder = "img11";mainActivity.title = mainActivity.getString(R.string.sayrilikmessjlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_mutlulukmesajlari:
                    mainActivity.assetFolder = "img12";mainActivity.title = mainActivity.getString(R.string.smutlulukmesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_seniseviyorummesajlari:
                    mainActivity.assetFolder = "img13";mainActivity.title = mainActivity.getString(R.string.sseniseviyorummesajlari);
                    // A new ImageLoadTask is created on every tap because an AsyncTask instance
                    // can be executed only once.
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_yanlizlikmesajlari:
                    mainActivity.assetFolder = "img14";mainActivity.title = mainActivity.getString(R.string.syanlizlikmesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_komikmesajlar:
                    mainActivity.assetFolder = "img15";mainActivity.title = mainActivity.getString(R.string.skomikmesajlar);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_bayrammesajlar:
                    mainActivity.assetFolder = "img16";mainActivity.title = mainActivity.getString(R.string.sbayrammesajlar);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_annelergünü:
                    mainActivity.assetFolder = "img17";mainActivity.title = mainActivity.getString(R.string.sannelergünü);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_pismanlikmesajlari:
                    mainActivity.assetFolder = "img18";mainActivity.title = mainActivity.getString(R.string.spismanlikkmesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_sevgililergunumesajlari:
                    // This title is a literal, not a string resource, so this exact text is what
                    // gets shown and saved.
                    mainActivity.assetFolder = "img19";mainActivity.title = "Sevgililer Günü Mesajları";
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_kadinlargunumesajlari:
                    mainActivity.assetFolder = "img20";mainActivity.title = mainActivity.getString(R.string.kadinlargunumesajlari);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_sehitlergunu:
                    mainActivity.assetFolder = "img21";mainActivity.title = mainActivity.getString(R.string.ssehitlergunu);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                case R.id.nav_1nisan:
                    mainActivity.assetFolder = "img22";mainActivity.title = mainActivity.getString(R.string.s1nisan);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                // The case label and its assignments share one line here but behave exactly like
                // the other category cases.
                case R.id.nav_23nisan:mainActivity.assetFolder = "img23";mainActivity.title = mainActivity.getString(R.string.s23nisan);
                    mainActivity.new ImageLoadTask().execute((Void) null);mainActivity.favoritesMode=false;                    break;
                // Favorites leaves assetFolder unchanged, so EnSonKaldim keeps the previous
                // category's folder while EnSonKaldimAdi gets the favorites title.
                case R.id.nav_favoriler:
                    // Fills mainActivity.imagePaths from savePath. The adapter below is then built
                    // over whatever was found, possibly nothing.
                    mainActivity.loadSavedImages(mainActivity.savePath);
                    // Saving this title below is what lets the tests reopen favourites after a
                    // restart.
                    mainActivity.title=mainActivity.getString(R.string.sfavorilerim);
                    // A new adapter is built over imagePaths, which loadSavedImages was just
                    // called to fill for savePath.
                    mainActivity.imageAdapter = new ImagePagerAdapter(mainActivity, mainActivity.imagePaths,"-1");
                    // "-1" makes ImagePagerAdapter decode each entry as a file path instead of an
                    // asset name. The pager then scrolls smoothly to the static startIndex.
                    mainActivity.viewPager.setAdapter(mainActivity.imageAdapter);mainActivity.viewPager.setCurrentItem(MainActivity.startIndex, true);
                    // favoritesMode is the only state this case sets to true; every other branch
                    // sets it to false.
                    mainActivity.favoritesMode = true;
                    // Unknown items only show a toast; title and assetFolder keep their old
                    // values, which are then saved again below.
                    break;default:
                    Toast.makeText(mainActivity,"Tasarım Aşamasındadır.",Toast.LENGTH_SHORT).show();
                    // An unknown item therefore also leaves favourites mode, even though the pager
                    // keeps its current pages.
                    mainActivity.favoritesMode=false;
                    break;
            }mainActivity.updateFavoriteButton();
            // For the default branch this shows the unchanged title again.
            mainActivity.toolbar.setTitle(mainActivity.title);
            // Remember the last opened category for the next start
            SharedPreferences.Editor editor = mainActivity.settingsStore.context.getSharedPreferences("Ayarlar", Context.MODE_PRIVATE).edit();
            // commit writes synchronously on this thread and returns whether it succeeded.
            editor.putString("EnSonKaldimAdi", mainActivity.title);
            // The title is committed first, and on the next start SettingsStore reads it back
            // under the same key.
            editor.commit();
            // A second editor on the same "Ayarlar" file, so the folder is written in its own
            // commit after the title.
            SharedPreferences.Editor editor2 = mainActivity.settingsStore.context.getSharedPreferences("Ayarlar", Context.MODE_PRIVATE).edit();
            // Holds the current folder name, for example "img01" after the first category case.
            editor2.putString("EnSonKaldim", mainActivity.assetFolder);
            editor2.commit();
                // If the layout has no drawer_layout view, findViewById returns null and the next
                // line throws.
                DrawerLayout drawer = mainActivity.findViewById(R.id.drawer_layout);
                // Closes with the drawer's animation, so the drawer is fully closed only after its
                // frames have run.
                drawer.closeDrawer(Gravity.START);
                // True marks the item as handled for every menu id, including the default case.
                return true;
            }return false;}

    /**
     * No mode change needs handling; the method is here only to satisfy MenuBuilder.Callback.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
