/*
 * Shows the settings list as a standalone screen. It inflates the settings layout and gives the
 * expandable list a Setting_Addapter_temp built from this context. The toolbar back button calls
 * onBackPressed, and each pause records this class as the last activity in preferences.
 */
package com.quatetro.vovo.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.quatetro.vovo.Adapters.Setting_Addapter;
import com.quatetro.vovo.Adapters.Setting_Addapter_temp;
import com.quatetro.vovo.Model.DataProvider_exp_list;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmController.RealmUserRegistrationController;
import com.quatetro.vovo.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingActivity extends AppCompatActivity {

    ExpandableListView exp;
    HashMap<String, List<String>> parent;
    List<String> chiled;
    Integer[] imgs = {R.drawable.share,
            R.drawable.ic_cell_blue,
            R.drawable.ic_bell,
            R.drawable.ic_media};

    Context mContext = this;
    Setting_Addapter set_adp;

    RelativeLayout relativeLayout;


    String profilePhoto;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its fonts to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting__list_);
        exp = (ExpandableListView) findViewById(R.id.exp_list);
        relativeLayout = (RelativeLayout) findViewById(R.id.setting_profile);
        String userStatus = PreferenceHelper.getValueString(mContext, "Status");


        String myUserId = PreferenceHelper.getValueString(mContext, "Userid");
        RealmUserRegistrationController mRealmUserRegistrationController = new RealmUserRegistrationController();
        // Looks up the status stored in Realm for the logged-in user's id.
        String Status = mRealmUserRegistrationController.getStatus(myUserId);
        profilePhoto= PreferenceHelper.getValueString(this, "profilePhoto");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // Left and right bounds are both 10 px, so the group indicator gets a zero-width band.
        exp.setIndicatorBounds(10, 10);






        parent = DataProvider_exp_list.getInfo();
        // Copies the map's keys into a list to give them a fixed, indexable order; a HashMap keeps
        // no particular order.
        chiled = new ArrayList<>(parent.keySet());
        // The adapter receives only the context, not the parent map or key list built above.
        Setting_Addapter_temp set_adp = new Setting_Addapter_temp(mContext);
        exp.setAdapter(set_adp);

    }



    @Override
    protected void onPause() {
        super.onPause();
        PreferenceHelper.setValueString(SettingActivity.this, "lastActivity", this.getClass().getName());
    }

    /**
     * Wired from the layout's toolbar back button, this behaves exactly like the system Back key.
     */
    public void onClickToolbarImageViewBackButton(View view) {
        onBackPressed();
    }
}
