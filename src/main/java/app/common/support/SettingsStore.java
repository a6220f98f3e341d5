/*
 * Gives read access to the last opened category title kept in the private "Ayarlar" preferences.
 * The context field is public so the drawer handler writes through the same context.
 */
package app.common.support;

import android.content.Context;

import com.pelritra.durumsozleri.R;

/**
 * Reads what the drawer handler saves in the "Ayarlar" preferences.
 */
public class SettingsStore {

    public final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    /**
     * The title of the last opened category, or of the default folder img02 when none is saved.
     */
    public String getTitle() {
        return context.getSharedPreferences("Ayarlar", Context.MODE_PRIVATE)
                .getString("EnSonKaldimAdi", context.getString(R.string.spazartesimesajlari));
    }
}
