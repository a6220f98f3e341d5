/*
 * Supplies one ImageView per pager page, decoding entry i of the names list only when the pager
 * asks for that page. When folder is "-1", each entry is decoded as a file path. Otherwise it is
 * opened from the app's assets at folder + "/" + name. Each page's view is also its key object, so
 * instantiateItem, isViewFromObject and destroyItem all act on the same ImageView.
 */
package app.common.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Page i shows image i: from the assets folder, or, when the folder is "-1", from the absolute
 * path held in the list (favourites).
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Stored as the caller's list rather than a copy, so getCount reports its size at the time of
     * each call.
     */
    private final ArrayList<String> names;
    private final String folder;

    public ImagePagerAdapter(Context context, ArrayList<String> names, String folder) {
        this.context = context;
        this.names = names;
        this.folder = folder;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(loadBitmap(names.get(position)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private Bitmap loadBitmap(String name) {
        if (folder.equals("-1")) {
            return BitmapFactory.decodeFile(name);
        }
        // A missing asset raises IOException and yields a null bitmap, which leaves the page blank
        // instead of failing.
        try (InputStream in = context.getAssets().open(folder + "/" + name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
