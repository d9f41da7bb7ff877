/*
 * Shows a progress bar for three seconds, then opens ReferralActivity when the IsNewUser extra is
 * "Yes" and UserInfoActivity otherwise, and finishes itself. onDestroy cancels a pending open.
 */
package com.quatetro.vovo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import com.quatetro.vovo.Activity.ReferralActivity;
import com.quatetro.vovo.Utils.PreferenceHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class InitializingActivity extends AppCompatActivity {
    // Splash screen timer
    private static int SPLASH_TIME_OUT = 3000;
    private static final int PROGRESS = 0x1;
    private int mProgressStatus = 0;
    private Handler mHandler = new Handler();
    Context mContext = InitializingActivity.this;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy for its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_bar);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ProgressBar mProgressBar  = (ProgressBar) findViewById(R.id.progress_bar);

        mProgressBar.setVisibility(ProgressBar.VISIBLE);
        mProgressBar.setMax(100);

        // Removed in onDestroy, so backing out within the wait does not open the next screen.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over

                if ("Yes".equals(getIntent().getStringExtra("IsNewUser"))) {
                    // Comparing from the literal side makes a missing extra count as not new,
                    // which takes the UserInfoActivity branch.
                    Intent i = new Intent(mContext, ReferralActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(mContext, UserInfoActivity.class);
                    // This path always passes isNewUser "No" to UserInfoActivity.
                    i.putExtra("isNewUser","No");
                    startActivity(i);
                }
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Records this class name as lastActivity on every pause, as HomeActivity does.
        PreferenceHelper.setValueString(mContext, "lastActivity", this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }
}
