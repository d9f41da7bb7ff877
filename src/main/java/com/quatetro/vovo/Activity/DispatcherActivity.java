/*
 * Starts the activity whose class name was last stored under "lastActivity" in preferences. It
 * falls back to Splash_Activity when no class has that name or the lookup throws any other
 * exception, such as for a missing value.
 */
package com.quatetro.vovo.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quatetro.vovo.Splash_Activity;
import com.quatetro.vovo.Utils.PreferenceHelper;

public class DispatcherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> activityClass;
        try {
            activityClass = Class.forName(PreferenceHelper.getValueString(this, "lastActivity"));
        } catch (ClassNotFoundException e) {
            activityClass = Splash_Activity.class;
        } catch (Exception e) {

            activityClass = Splash_Activity.class;
        }
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);


    }


    @Override
    protected void onPause() {
        super.onPause();

        // Stores this activity's own class name under the same key that onCreate reads.
        PreferenceHelper.setValueString(this, "lastActivity", this.getClass().getName());
    }
}
