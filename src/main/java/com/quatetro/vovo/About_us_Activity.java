/*
 * Shows the installed app's version name. Each time the screen pauses, it records this class as
 * the last activity under the "lastActivity" preference.
 */
package com.quatetro.vovo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quatetro.vovo.Utils.PreferenceHelper;

public class About_us_Activity extends AppCompatActivity {
    Context mContext = this;
    TextView tvVersionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_);
        tvVersionInfo = (TextView) findViewById(R.id.tvVersionInfo);

        try {
            // Flags 0 request no extra package details; only versionName is used.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            tvVersionInfo.setText("Version " + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            tvVersionInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the fully qualified class name, for example
        // "com.quatetro.vovo.About_us_Activity", on every pause.
        PreferenceHelper.setValueString(mContext, "lastActivity", this.getClass().getName());
    }
}
