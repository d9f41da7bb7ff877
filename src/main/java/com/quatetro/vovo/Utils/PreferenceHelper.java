/*
 * Wraps two SharedPreferences files. The "prefs" file is reached through the singleton from with()
 * and holds only the preLoad flag. The "vovo_pref" file is reached through static helpers that
 * take a Context on each call. Writes in the static helpers use commit, which is synchronous;
 * setPreLoad uses apply, which writes in the background.
 */
package com.quatetro.vovo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private static final String PREFS_NAME = "prefs";
    public static final String Fullstop_PREF = "vovo_pref";
    private static final String PRE_LOAD = "preLoad";
    private static PreferenceHelper instance;
    private final SharedPreferences sharedPreferences;

    public PreferenceHelper(Context context) {
        // Uses the application context, so the singleton holds no Activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the instance; later calls return it regardless of the
     * context passed.
     */
    public static PreferenceHelper with(Context context) {
        if(instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public static void setValueString(Context con, String key, String value) {
        SharedPreferences prefs = con.getSharedPreferences(Fullstop_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();

    }
    public static void setValueInt(Context con, String key, int value) {
        SharedPreferences prefs = con.getSharedPreferences(Fullstop_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    public static int getValueInt(Context con, String key){
        SharedPreferences prefs = con.getSharedPreferences(Fullstop_PREF, Context.MODE_PRIVATE);
        // Defaults to 0 for a missing key, so a stored 0 cannot be told apart from no value.
        return prefs.getInt(key, 0);
    }

    public static String getValueString(Context con, String key){
        SharedPreferences prefs = con.getSharedPreferences(Fullstop_PREF, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public static String getUserId(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(Fullstop_PREF, Context.MODE_PRIVATE);
        // Returns the stored string unchanged, which is the encrypted form written by setUserId,
        // or null if none.
        return prefs.getString("RealmUserId", null);
    }

    public static void setUserId(Context con, String value){
        SharedPreferences prefs = con.getSharedPreferences(Fullstop_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Non-null ids are encrypted before storing; null is stored as null.
        editor.putString("RealmUserId", value!=null?CommonFunctions.encrypt(value):value);
        editor.commit();
    }

    public boolean getPreLoad() {
        return sharedPreferences.getBoolean(PRE_LOAD, false);
    }

    public void setPreLoad(boolean preLoad) {
        sharedPreferences.edit().putBoolean(PRE_LOAD, preLoad).apply();
    }

    /**
     * Clears only the "vovo_pref" file; the preLoad flag in "prefs" is kept. Returns false only if
     * clearing throws.
     */
    public static boolean clearAll(Context mContext){
        boolean result=false;
        try {
            mContext.getSharedPreferences(Fullstop_PREF,Context.MODE_PRIVATE).edit().clear().commit();
            result=true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

}
