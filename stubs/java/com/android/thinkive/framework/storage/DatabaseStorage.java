// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The framework's persistent key/value store, kept here in a private preferences file. */
public class DatabaseStorage {

    private static final String FILE = "thinkive_database_storage";

    private final SharedPreferences preferences;

    public DatabaseStorage(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Stores (or replaces) the value of a key; a null value removes it. */
    public void saveData(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
