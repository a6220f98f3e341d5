/*
 * Runs the main screen of an image-browsing app. A ViewPager shows either the images listed in an
 * asset folder or the WEBP favourites saved in a private folder, with buttons to move between
 * pages, share the current image, and add or delete favourites. onCreate reads the stored title
 * and folder and sets up the banner in adContainer. It then fills imagePaths in one of two ways:
 * synchronously from the favourites folder, or through ImageLoadTask from assets. imagePaths,
 * pageCount, files and favoritesMode are shared by every handler and must match the adapter
 * currently set on the pager. Forward, back and favourite clicks feed one counter that requests
 * interstitialAd on every fifth click, and share and favourite first ask for storage permissions,
 * resuming in onRequestPermissionsResult.
 */
package com.pelritra.durumsozleri;

import android.Manifest.permission;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.common.support.ImagePagerAdapter;
import app.common.support.InitListener;
import app.common.support.SettingsStore;
import c.c.b.a.a.e;
import c.c.b.a.a.f;
import c.c.b.a.a.l;
import c.c.b.a.e.a.b0;
import c.c.b.a.e.a.cb;
import c.c.b.a.e.a.co2;
import c.c.b.a.e.a.do2;
import c.c.b.a.e.a.eo2;
import c.c.b.a.e.a.fo2;
import c.c.b.a.e.a.gl;
import c.c.b.a.e.a.gm2;
import c.c.b.a.e.a.l0;
import c.c.b.a.e.a.ol2;
import c.c.b.a.e.a.wa;
import c.c.b.a.e.a.wm2;
import c.c.b.a.e.a.yn2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigation.NavigationMenuCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /*********************** Degiskenler **************************/

    public FrameLayout adContainer;

    /**
     * Rebuilt whenever imagePaths is refilled; it gets assetFolder as its folder argument for
     * asset pages and "-1" for favourites, where imagePaths already holds absolute file paths.
     */
    public ImagePagerAdapter imageAdapter;

    /**
     * Page shown each time the favourites list is loaded or reloaded.
     */
    public static final int startIndex = 0;
    /**
     * Stays 1 until ImageLoadTask sets the asset count or loadSavedImages the favourites count.
     */
    public int pageCount = 1;

    /**
     * Asset file names relative to assetFolder in asset mode, or absolute paths of saved .webp
     * files in favourites mode; the pager's current item is used as an index into it.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ViewPager viewPager;
    public Toolbar toolbar;
    /**
     * Set when a fifth click requests interstitialAd; the listener's z() shows the ad only while
     * this is true, and f() clears it.
     */
    public Boolean adPending = false;
    /**
     * Shared by the forward, back and favourite buttons and persisted under "tiklamasayisi" in the
     * "Ayar" preferences.
     */
    public int clickCount =0;

    public l interstitialAd;
    public ProgressDialog progressDialog;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Default only; onCreate overwrites it from the "Ayarlar" preferences before any image is
     * listed.
     */
    public String assetFolder = "img02";

    public Button favoriteButton;
    /**
     * True while the pager shows saved favourites; it decides whether the favourite button adds or
     * deletes, and where shareImage reads the bitmap from.
     */
    public boolean favoritesMode = false;
    /**
     * Raw listing from the last loadSavedImages; toggleFavorite and shareImage index it with the
     * current page, so it must list files in the same order as imagePaths.
     */
    public File[] files;
    /**
     * A final one-element array that the anonymous page listener clears; true once the current
     * page has been saved as a favourite.
     */
    public final boolean[] addedOnThisPage = new boolean[1];
    public c.c.b.a.a.h adView;
    public String title = "";
    public SettingsStore settingsStore;
    /**
     * Set in onCreate; favourites are written to and listed from this folder.
     */
    public String savePath;
    /**
     * True for two seconds after a back press; a second press inside that window exits.
     */
    public boolean doubleBackToExitPressedOnce;

    /*********************** Degiskenler **************************/

    @Override
    public void onDestroy() {
        // Saves clickCount under the same key as onBackPressed, so the counter survives the
        // activity.
        super.onDestroy();
        // adView.b and its h field may be unset, so only a non-null h is destroyed; a
        // RemoteException is logged and the rest of the teardown still runs.
        if (adView !=null) {
            // destroy the banner
            yn2 adManager = adView.b;
            try {
                gm2 bannerAd = adManager.h;
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
            } catch (RemoteException ex) {
                c.c.b.a.a.w.a_2.v2("#007 Could not call remote method.", ex);
            }
        }

        // The dialog is dismissed before the counter is written so it does not outlive the
        // activity window.
        if (progressDialog != null){progressDialog.dismiss();}
        prefs = getApplicationContext().getSharedPreferences("Ayar", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putInt("tiklamasayisi", clickCount);
        prefsEditor.apply();

    }

    @Override
    public void onPause(){
        if (adView != null) {
            // pause the banner
            yn2 adManager = adView.b;
            try {
                gm2 bannerAd = adManager.h;
                if (bannerAd != null) {
                    bannerAd.l();
                }
            } catch (RemoteException ex) {
                c.c.b.a.a.w.a_2.v2("#007 Could not call remote method.", ex);
            }
        }

        // A load still running would otherwise leave the non-cancelable dialog showing while the
        // activity is paused.
        if (progressDialog != null){progressDialog.dismiss();}
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first here while onPause calls super last, so the banner is resumed
        // after the activity and paused before it.
        super.onResume();
        if (adView != null) {
            // resume the banner
            yn2 adManager = adView.b;
            try {
                gm2 bannerAd = adManager.h;
                if (bannerAd != null) {
                    bannerAd.A();
                }
            } catch (RemoteException ex) {
                c.c.b.a.a.w.a_2.v2("#007 Could not call remote method.", ex);
            }
        }
    }

    /**
     * Returns the page to move to from the current item. With pageCount 10, forward from page 9
     * gives 9-(10-1)=0 and wraps to the first page, forward from 3 gives 4, and back from 3 gives
     * 2.
     */
    public static int getNextPosition(MainActivity activity, int increment) {
        Log.i("Hangi Kayıt",""+activity.viewPager.getCurrentItem());
        if( (increment==+1)&&(activity.viewPager.getCurrentItem()>=activity.pageCount-1))
            return activity.viewPager.getCurrentItem()-(activity.pageCount-1);
        if( (increment==-1)&&(activity.viewPager.getCurrentItem()<=0))
            return activity.pageCount;
        return activity.viewPager.getCurrentItem()+increment;
    }

    /**
     * Lists the names directly under assetFolder as a fixed-size list backed by the array from
     * AssetManager.list; an IOException is passed on to the caller.
     */
    public static List listAssetImages(MainActivity activity,Context context) throws IOException {return Arrays.asList(context.getAssets().list(activity.assetFolder+ ""));}

    @Override
    public void onBackPressed() {
        // An open drawer is closed, but the same press still goes on to the double-press exit
        // check.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        }
        if (progressDialog != null){progressDialog.dismiss();}
            // Second press within the window: clickCount is stored before ExitHelper.exit, as
            // onDestroy does.
            if (doubleBackToExitPressedOnce) {
                prefs = getApplicationContext().getSharedPreferences("Ayar", MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putInt("tiklamasayisi", clickCount);
                prefsEditor.apply();
                ExitHelper.exit();
                return;
              }

            // The first press arms the flag and a Handler clears it after 2000 ms, so only two
            // presses within two seconds exit.
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press the back again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);

    }

    /**
     * Builds the screen in this order: toolbar and title, favourites mode from the title, banner,
     * asset folder, page listener, image source, click counter and interstitial, the three
     * buttons, then the drawer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        settingsStore = new SettingsStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);

        title = settingsStore.getTitle();
        // Favourites mode is chosen when the stored title contains the favourites string.
        if (title.contains(getString(R.string.sfavorilerim))) {
            favoritesMode = true;

        }

        toolbar.setTitle(this.title);

        // getFilesDir().getParent() is the app's private data directory, so favourites go into a
        // folder named after the app beside files/, not inside it.
        savePath = this.getFilesDir().getParent()+"/"+getString(R.string.app_name)+"/";

        // Mobile Ads initialization
        InitListener adInit = new InitListener(this);
        // The whole start-up runs under adsManager.b's lock. If d is already set, adInit is only
        // queued. If e is set, a() is called. Otherwise d is set, adInit is queued and the setup
        // calls below run.
        do2 adsManager = do2.e();
        synchronized (adsManager.b) {
            if (adsManager.d) {
                do2.e().a.add(adInit);
            } else if (adsManager.e) {
                adsManager.a();
            } else {
                adsManager.d = true;
                do2.e().a.add(adInit);
                try {
                    if (wa.b == null) {
                        wa.b = new wa();
                    }
                    wa.b.a(this, null);
                    adsManager.d(this);
                    adsManager.c_4.n1(adsManager.new a_2(null));
                    adsManager.c_4.D2(new cb());
                    adsManager.c_4.w0();
                    wm2 settingManager = adsManager.c_4;
                    co2 initCallback = new co2(adsManager, this);
                    settingManager.z6(null, new c.c.b.a.c.b_2<>(initCallback));
                    l0.a(this);
                    b0<Boolean> initFlag = l0.a3;
                    if (!ol2.j.f.a(initFlag).booleanValue() && !adsManager.b().endsWith("0")) {
                        c.c.b.a.a.w.a_2.B2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.h = new eo2(adsManager);
                        gl.b.post(new fo2(adsManager, adInit));
                    }
                } catch (RemoteException ex) {
                    c.c.b.a.a.w.a_2.p2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }
        adContainer=MainActivity.this.findViewById(R.id.llreklam);

        adView = new c.c.b.a.a.h(this);
        adView.setAdUnitId(MainActivity.this.getString(R.string.reklamid));
        adContainer.addView(adView);
        // This request object is used for the banner load at the end of the sizing code.
        final e adRequest = new e(new e.a_2());

        // Determine the screen width (less decorations) to use for
        // the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Width in density-independent pixels, so 1080 px at density 2.75 gives adWidth 392.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int)(widthPixels / density);

        // Anchored adaptive banner size for the current orientation
        Context adContext = getApplicationContext() != null ? getApplicationContext() : this;
        Resources resources = adContext.getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        // screenHeight is also in dp; it is -1 when resources, metrics or configuration are
        // missing, and that value selects the fixed size f.q.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        final f adSize;
        if (screenHeight == -1) {
            adSize = f.q;
        } else {
            // Height is capped at 15% of the screen height and at 90, then chosen by width band.
            // Trace with adWidth 392 on a 780 dp screen: maxHeight = min(90, 117) = 90. 392 falls
            // in the last band, so adHeight = round(392/320*50) = 61, and the final height is
            // max(min(61, 90), 50) = 61.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight;
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The floor of 50 wins over maxHeight: on a 300 dp high screen maxHeight is 45, yet
            // the height is still 50.
            adSize = new f(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
        }
        adSize.d = true;
        adView.setAdSize(adSize);
        adView.a(adRequest);

        viewPager = this.findViewById(R.id.viewpager);

        // assetFolder comes from the "Ayarlar" file, not from "Ayar" where the click counter
        // lives. It must be set before ImageLoadTask runs below, because that task lists and
        // opens images from this folder.
        SharedPreferences settings= settingsStore.context.getSharedPreferences("Ayarlar", MODE_PRIVATE);
        // Without a stored folder name the default "img02" is used.
        assetFolder = settings.getString("EnSonKaldim","img02");

        /******************************* Favori Button Initiliaze & addOnPageChange *****************************/
        favoriteButton=findViewById(R.id.xbtn_favori);
        // favoritesMode is already decided from the title at this point, so the icon matches the
        // mode before any page is shown.
        updateFavoriteButton();

        /******************************* ImageSetup AsyncTask *****************************/

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change sets the icon for the current mode and allows the new page to
                // be added once.
                MainActivity.this.favoriteButton.setBackgroundResource(MainActivity.this.favoritesMode?R.drawable.favoride:R.drawable.favori1);
                addedOnThisPage[0] = false;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Favourites load synchronously from savePath on the main thread. Asset mode uses
        // ImageLoadTask, which sets imagePaths, pageCount and the adapter when it finishes.
        if(favoritesMode){
            loadSavedImages(savePath);
            title = getString(R.string.sfavorilerim);
            imageAdapter = new ImagePagerAdapter(MainActivity.this,imagePaths,"-1");
            viewPager.setAdapter(imageAdapter);


            viewPager.setCurrentItem(startIndex,true);

            // favoritesMode is already true on this branch; the assignment and icon update repeat
            // what the other favourites entry points do.
            favoritesMode = true;
            updateFavoriteButton();
        }

        else {
            new ImageLoadTask().execute();
        }


        // The counter lives in "Ayar", separate from the "Ayarlar" file read above, and starts at
        // 0 on a first launch.
        prefs = getApplicationContext().getSharedPreferences("Ayar", MODE_PRIVATE);
        clickCount = prefs.getInt("tiklamasayisi", 0);
        /*********************************** AdPending methodu besli sayaç *********************************/
        interstitialAd = new l(this);
        interstitialAd.c(this.getString(R.string.reklamidx));
        // z() calls interstitialAd.e() only while adPending is set; f() clears adPending.
        interstitialAd.b(new c.c.b.a.a.c_2() {
            @Override
            public void z() {
                if(adPending)
                    interstitialAd.e();
            }

            @Override
            public void f() {
                adPending = false;
            }
        });

        /*************************************** Buton initiliaze & verification *************************************/


        Button shareButton = findViewById(R.id.xbtn_paylas);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above both storage permissions must be granted. If either is
                // missing, the request goes out with code 67 and onRequestPermissionsResult
                // continues with shareImage. Below 23, shareImage runs directly.
                String[] PERMISSIONS = { permission.WRITE_EXTERNAL_STORAGE,
                        permission.READ_EXTERNAL_STORAGE };
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && (ContextCompat.checkSelfPermission(MainActivity.this,
                        permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(MainActivity.this,
                        permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) {
                    requestPermissions(PERMISSIONS, 67);
                } else {

                    shareImage();
                }

            }
        });

        Button nextButton = findViewById(R.id.xbtn_ileri);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getNextPosition is called twice, once for the toast test and once for the move;
                // both read the same current item.
                if( MainActivity.getNextPosition( MainActivity.this,+1) >= pageCount ){
                    Toast.makeText(getApplicationContext(),"Last Record",Toast.LENGTH_SHORT).show();
                }
                viewPager.setCurrentItem(MainActivity.getNextPosition( MainActivity.this,+1) , true);

                clickCount = clickCount+1;
                Log.i("Tıklama Sayısı", String.valueOf(clickCount));

                // clickCount counts clicks on the forward, back and favorite buttons together.
                // Every fifth click requests an interstitial and restarts the count. clickCount is
                // saved under "tiklamasayisi" in onDestroy and on exit, and read back at startup,
                // so the five-click cycle carries over between launches.
                if (clickCount>=5) {
                    final e adRequest = new e(new e.a_2());
                    interstitialAd.a(adRequest);
                    adPending =true;
                    clickCount=0;
                }
            }
        });

        Button backButton = findViewById(R.id.xbtn_geri);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( MainActivity.getNextPosition( MainActivity.this,-1)<= 0){
                    Toast.makeText(getApplicationContext(),"First Record",Toast.LENGTH_SHORT).show(); }
                    viewPager.setCurrentItem( MainActivity.getNextPosition( MainActivity.this, -1), true);

                    // Same counter rule as the forward button; the counter is shared, so three
                    // forward and two back clicks also trigger the request.
                    clickCount=clickCount+1;
                Log.i("Tıklama Sayısı", String.valueOf(clickCount));
                if (clickCount>=5) {
                    final e adRequest = new e(new e.a_2());
                    interstitialAd.a(adRequest);
                    adPending = true;
                    clickCount = 0;
                }
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is counted before the permission check, so it counts even when a
                // permission request follows instead of the toggle.
                clickCount=clickCount+1;
                Log.i("Tıklama Sayısı", String.valueOf(clickCount));
                if (clickCount>=5) {
                    final e adRequest = new e(new e.a_2());
                    interstitialAd.a(adRequest);
                    adPending = true;
                    clickCount = 0;
                }

                String[] PERMISSIONS = { permission.WRITE_EXTERNAL_STORAGE,
                        permission.READ_EXTERNAL_STORAGE };

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && (ContextCompat.checkSelfPermission(MainActivity.this,
                        permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(MainActivity.this,
                        permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) {
                    // Code 63 routes the grant back to toggleFavorite.
                    requestPermissions(PERMISSIONS, 63);
                } else {

                    toggleFavorite();
                }

            }
        });

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as drawer listener, then sync its indicator
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Hands the item to a NavigationMenuCallback built around the same NavigationView and returns
     * its result as whether the item was handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        NavigationView navigationView = findViewById(R.id.nav_view);
        return new NavigationMenuCallback(navigationView)
                .onMenuItemSelected((MenuBuilder) navigationView.getMenu(), item);
    }

    /**
     * In asset mode, adds the current page to the favourites folder once per page visit. In
     * favourites mode, deletes the current saved file and reloads the list. An already-added asset
     * page, or an empty favourites list, does nothing.
     */
    public final void toggleFavorite() {
        // addedOnThisPage[0] blocks adding the same page twice. It is cleared on every page change
        // and after a delete.
        if(!addedOnThisPage[0] && !favoritesMode) {
            Toast.makeText(this, "Favorilere Eklendi.", Toast.LENGTH_SHORT).show();
            favoriteButton.setBackgroundResource(R.drawable.favoride);
            addedOnThisPage[0] = true;

            String assetName = "";
            // imagePaths holds the name within assetFolder, so the bitmap is opened from
            // assetFolder/name.
            assetName += imagePaths.get(viewPager.getCurrentItem());
            Log.i("Link", assetFolder+"/"+imagePaths.get(viewPager.getCurrentItem()));

                String downloadsPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/";
                String namePrefix = "WA";
                // fileName keeps the last five characters of the asset name, so asset names need
                // at least five characters. For "pic_07.jpg" it is "WA7.jpg", and each existing
                // file raises the counter, giving "WA17.jpg", "WA27.jpg" and so on.
                String fileName = namePrefix + assetName.substring(assetName.length() - 5);
                File file;
                file = new File(downloadsPath + fileName);
                int counter = 0;

                while (file.exists()) {
                    counter++;
                    fileName = "WA" + (counter) + assetName.substring(assetName.length() - 5);
                    file = new File(downloadsPath + fileName);
                }
                Bitmap bitmap = null;

                Context appContext = getApplicationContext();

                AssetManager assets = appContext.getAssets();
                try (InputStream inStream =
                            assets.open(assetFolder+ "/" + imagePaths.get(viewPager.getCurrentItem()))) {
                    bitmap = BitmapFactory.decodeStream(inStream);
                } catch (IOException e) {
                    // the bitmap stays null
                }

                // Finally write the bitmap to the file as WEBP
                try {
                    File favoritesFolder = new File(this.savePath);

                    // If the folder still cannot be created, opening the output stream fails and
                    // the catch below undoes the add.
                    favoritesFolder.mkdirs();

                    // Picks a random number from 0 to 9999. On a clash with an existing favorite
                    // another number is picked, so it is kept.
                    String filename = "Image-" + new Random().nextInt(10000) + ".webp";
                    file = new File(favoritesFolder, filename);

                    while (file.exists())
                        file = new File(favoritesFolder,
                                "Image-" + new Random().nextInt(10000) + ".webp");
                    try (FileOutputStream out =
                            new FileOutputStream(file)) {
                        // If the asset could not be opened or decoded, bitmap is null; the
                        // resulting exception is caught below, where the add is undone.
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 90,
                                out);
                        out.flush();
                    }

                } catch (Exception e) {
                    // On any failure the partly written file is removed, the icon is reset and the
                    // page may be added again.
                    e.printStackTrace();
                    file.delete();
                    favoriteButton.setBackgroundResource(R.drawable.favori1);
                    addedOnThisPage[0] = false;
                    Toast.makeText(this, "Eklenemedi.", Toast.LENGTH_SHORT).show();
                }
            }


        else if(favoritesMode && !imagePaths.isEmpty()) {
            favoriteButton.setBackgroundResource(R.drawable.favori1);
            // files is indexed by the current page; the branch is entered only with a non-empty
            // imagePaths.
            boolean deleted = files[this.viewPager.getCurrentItem()].delete();
            if(deleted) {
                Toast.makeText(this, "Silindi.", Toast.LENGTH_SHORT).show();
                // After a delete the list is reloaded and the pager rebuilt at startIndex, because
                // the removed page's index no longer exists.
                loadSavedImages(savePath);
                imageAdapter = new ImagePagerAdapter(MainActivity.this,imagePaths,"-1");
                viewPager.setAdapter(imageAdapter);

                viewPager.setCurrentItem(startIndex,true);

                favoritesMode = true;
                updateFavoriteButton();
            }
            else
                Toast.makeText(this, "Silinemedi", Toast.LENGTH_SHORT).show();
            // Cleared whether or not the delete succeeded.
            addedOnThisPage[0] = false;

        }
    }

    /**
     * Decodes the current page into a bitmap, from assets in asset mode or from the saved file in
     * favourites mode, inserts it into MediaStore and shares the returned content Uri. When
     * insertImage cannot store the image it returns null, and only the failure toast is shown.
     */
    public final void shareImage(){
            Uri uri = null;
            Bitmap bitmap = null;
            if(!favoritesMode) {
                Context appContext = getApplicationContext();

                AssetManager assets = appContext.getAssets();
                try (InputStream inStream =
                            assets.open(assetFolder+ "/" + imagePaths.get(viewPager.getCurrentItem()))) {
                    bitmap = BitmapFactory.decodeStream(inStream);
                } catch (IOException e) {
                    // the bitmap stays null
                }
            }
            else if (!imagePaths.isEmpty())
                bitmap = BitmapFactory.decodeFile(files[viewPager.getCurrentItem()].getAbsolutePath());

            // The image is stored with the title "title" and no description.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);
            if (path == null) {
                Toast.makeText(this, "Paylaşılamadı.", Toast.LENGTH_SHORT).show();
                return;
            }
            uri = Uri.parse(path);
            shareUri(uri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is reported as handled without any action.
        if (id == R.id.action_settings) {
            return true;
        }


        else if (id == R.id.action_tavsiye) {
            // Opens the app's store page in whatever app handles ACTION_VIEW for that address.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pelritra.durumsozleri"));
            startActivity(intent);
        }

        else if (id == R.id.action_favori){
                // Switches to favourites the same way onCreate does, and also updates the toolbar
                // title.
                loadSavedImages(savePath);
                title = getString(R.string.sfavorilerim);
                toolbar.setTitle(title);
                imageAdapter = new ImagePagerAdapter(MainActivity.this,imagePaths,"-1");
                viewPager.setAdapter(imageAdapter);

                viewPager.setCurrentItem(startIndex,true);

                favoritesMode = true;
                updateFavoriteButton();
        }

        // Every branch except settings falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the favourites-mode drawable or the normal one from favoritesMode.
     */
    public final void updateFavoriteButton() {
        favoriteButton.setBackgroundResource(favoritesMode?R.drawable.favoride:R.drawable.favori1);
    }


    /**
     * The request codes match the buttons: 63 comes from the favourite button and leads to
     * toggleFavorite, and 67 comes from the share button and leads to shareImage. Only the first
     * result is checked, which is WRITE_EXTERNAL_STORAGE, the first entry in both request arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        switch (requestCode) {
            case 63: {
                // If request is cancelled, the result arrays are empty.

                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    toggleFavorite();
                } else {

                    Toast.makeText(getApplicationContext(),
                            "You cannot use the share picture feature if you do not grant the required permissions",
                            Toast.LENGTH_LONG).show();
                }
                return;

            }
            case 67: {
                // If request is cancelled, the result arrays are empty.

                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    shareImage();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "You cannot use the share picture feature if you do not grant the required permissions",
                            Toast.LENGTH_LONG).show();
                }
                return;

            }


        }

    }

    /**
     * Loads the asset list off the main thread. onPreExecute clears imagePaths and shows the
     * non-cancelable progressDialog. doInBackground lists the folder and fills imagePaths and
     * pageCount. onPostExecute then sets the adapter on the main thread, jumps to a random page
     * and dismisses the dialog.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            imagePaths.clear();

            progressDialog.setCancelable(false);
            progressDialog.setMessage("Devam eden işleminiz bulunmaktadır. Lütfen bekleyiniz..");
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... params) {
            // The local count starts at 1 and keeps that value if the listing fails; it is copied
            // to the field only after the loop.
            int pageCount = 1;

            try {
                pageCount = listAssetImages(MainActivity.this,getApplicationContext()).size();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Each name is taken by index from a new listing of the same folder.
            for( int i = 0; i < pageCount; i++) {
                try {
                    imagePaths.add(""+listAssetImages(MainActivity.this,getApplicationContext()).get(i));
                }catch (IOException e) {
                    e.printStackTrace();
                }

            }
            MainActivity.this.pageCount = pageCount;
            Log.i("Toplam ",""+MainActivity.this.pageCount);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            imageAdapter = new ImagePagerAdapter(MainActivity.this,imagePaths,assetFolder);

            viewPager.setAdapter(imageAdapter);

            // pageCount here is the outer field set by doInBackground, so the random index is
            // within the list; with 40 images, nextInt(40) gives 0 to 39.
            int randomNumber = new Random().nextInt(pageCount);


            viewPager.setCurrentItem(randomNumber,true);
            // The title is read again so the toolbar shows the stored title after loading.
            title = settingsStore.getTitle();
            toolbar.setTitle(title);

            progressDialog.dismiss();
        }
    }

    /**
     * Replaces imagePaths with the absolute paths of the .webp files in savePath, keeps the full
     * listing in files and sets pageCount to the number of paths. A missing or empty folder shows
     * the no-records toast and leaves pageCount 0.
     */
    public List<String> loadSavedImages(String savePath) {
        this.imagePaths.clear();
        File directory = new File(savePath);
        ArrayList<String> uris = new ArrayList<String>();
        files = directory.listFiles();

        if (files != null && files.length > 0) {
            for (File file : files) {
                // A plain suffix test on "webp", which the ".webp" names written by toggleFavorite
                // pass.
                if(file.getAbsolutePath().endsWith("webp")){
                    this.imagePaths.add(""+file.getAbsolutePath());}
            }
        }
        else {Toast.makeText(this, "Kayıt Bulunmamaktadır.", Toast.LENGTH_SHORT).show();
        }
        pageCount = imagePaths.size();
        return uris;
    }

    /**
     * Sends the image Uri with a subject and the store link as text through a chooser titled
     * "Share"; the receiving app decides which extras it uses.
     */
    public final void shareUri(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Konu");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.pelritra.durumsozleri");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share"));
    }


}
