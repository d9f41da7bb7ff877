/*
 * Stores small values in two SharedPreferences files. The static helpers each open the "vovo_pref"
 * file on every call and read or write one string or int key there. A lazily created shared
 * instance instead keeps the "prefs" file open and holds only the preLoad flag.
 */
package com.gun0912.tedpicker;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    /**
     * Name of the file that every static helper uses. It is kept apart from PREFS_NAME, the file
     * used by the instance methods.
     */
    public static final String Fullstop_PREF = "vovo_pref";
    private static final String PREFS_NAME = "prefs";
    private static final String PRE_LOAD = "preLoad";

    private final SharedPreferences sharedPreferences;

    private static PreferenceHelper instance;

    public PreferenceHelper(Context context) {
        // Taking the application context keeps the held preferences from tying up an activity;
        // mode 0 is MODE_PRIVATE.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, 0);


    }

    /**
     * Creates the shared instance on the first call only; every later call ignores its context
     * argument.
     */
    public static PreferenceHelper with(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public static void setValueString(Context context,
                                      String mKey, String mValue) {
        SharedPreferences mSharedpref = context.getSharedPreferences(
                Fullstop_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedpref.edit();
        mEditor.putString(mKey, mValue);
        // commit writes synchronously on the calling thread, unlike setPreLoad, which uses apply.
        mEditor.commit();
    }

    public static void setValueInt(Context context,
                                   String mKey, int mValue) {
        SharedPreferences mSharedpref = context.getSharedPreferences(
                Fullstop_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedpref.edit();
        mEditor.putInt(mKey, mValue);
        mEditor.commit();
    }

    public static int getValueInt(Context context, String mKey) {
        SharedPreferences mSharedpref = context.getSharedPreferences(
                Fullstop_PREF, Context.MODE_PRIVATE);
        // A missing key returns 0, so it cannot be told apart from a stored 0.
        return mSharedpref.getInt(mKey, 0);
    }

    public static String getValueString(Context context, String mKey) {

        SharedPreferences mSharedpref = context.getSharedPreferences(
                Fullstop_PREF, Context.MODE_PRIVATE);
        // Returns null when the key has never been written.
        return mSharedpref.getString(mKey, null);
    }


    public static String getUserId(Context context) {

        SharedPreferences mSharedpref = context.getSharedPreferences(
                Fullstop_PREF, Context.MODE_PRIVATE);
        // Reads the fixed key "RealmUserId" from the same file that the generic getters use.
        return mSharedpref.getString("RealmUserId", null);
    }

    public boolean getPreLoad() {
        return sharedPreferences.getBoolean(PRE_LOAD, false);
    }

    public void setPreLoad(boolean preLoad) {
        // apply updates memory at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(PRE_LOAD, preLoad).apply();
    }

}
