/*
 * An entry splash that routes the user by the saved "Userid". A user with a Userid goes straight
 * to HomeActivity; before that, privacy settings missing from preferences are reset to "Everyone"
 * locally and, if the shared socket is connected, on the server. Without a Userid, the screen
 * waits SPLASH_TIME_OUT milliseconds on mHandler and then opens SplashScreen.
 */
package com.quatetro.vovo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;

import io.socket.client.Socket;

public class Splash_Activity extends AppCompatActivity {

    // Splash screen timer
    private static int SPLASH_TIME_OUT = 1000;
    private SocketService mSocketService;
    Context mContext = Splash_Activity.this;
    /**
     * The handler is created on the main thread, so posted runnables run there; onDestroy clears
     * its queue.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_splash_);


        final String UserId = PreferenceHelper.getValueString(mContext, "Userid");
        if (UserId != null) {
            String PrivacySettingProfilePhoto = PreferenceHelper.getValueString(mContext, "PrivacySettingProfilePhoto");
            String PrivacySettingStatus = PreferenceHelper.getValueString(mContext, "PrivacySettingStatus");
            String PrivacySettingLastSeen = PreferenceHelper.getValueString(mContext, "PrivacySettingLastSeen");

            // If any one of the three keys is missing, all three are reset, so values already set
            // for the other two are overwritten with "Everyone".
            if (PrivacySettingProfilePhoto == null || PrivacySettingStatus == null || PrivacySettingLastSeen == null) {
                mSocketService = SocketService.getInstance();
                Socket mSocket = mSocketService.getSocket();
                // The emits go out only on a live connection, but the preferences below are
                // written either way, so an offline reset is not sent again on a later launch.
                if(mSocketService.getSocket().connected()){
                    mSocket.emit("UpdateSetting", UserId, "Photo", "Everyone");
                    mSocket.emit("UpdateSetting", UserId, "Status", "Everyone");
                    mSocket.emit("UpdateSetting", UserId, "LastSeen", "Everyone");
                }
                PreferenceHelper.setValueString(mContext, "PrivacySettingProfilePhoto", "Everyone");
                PreferenceHelper.setValueString(mContext, "PrivacySettingStatus", "Everyone");
                PreferenceHelper.setValueString(mContext, "PrivacySettingLastSeen", "Everyone");
            }

            Intent i = new Intent(mContext, HomeActivity.class);
            startActivity(i);
            // finish takes this splash off the back stack once HomeActivity is started.
            finish();
        }else {
            // The delayed runnable is removed in onDestroy, so backing out within the second
            // does not start SplashScreen.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(Splash_Activity.this, SplashScreen.class);
                    startActivity(i);
                    finish();
                }
            }, SPLASH_TIME_OUT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceHelper.setValueString(mContext, "lastActivity", getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
