/*
 * Shows the same settings list as SettingActivity inside a fragment, with a visible user header.
 * onCreateView fills the header with the saved name, the status stored in Realm for the saved user
 * id, and a 100 by 100 profile picture. The picture comes from a web URL, a local file path or a
 * default drawable. It then positions the expandable list's indicator and gives the list a
 * Setting_Addapter_temp.
 */
package com.quatetro.vovo.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatetro.vovo.Adapters.Setting_Addapter;
import com.quatetro.vovo.Adapters.Setting_Addapter_temp;
import com.quatetro.vovo.Model.DataProvider_exp_list;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmController.RealmUserRegistrationController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.crop.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingFragment extends Fragment {

    TextView about,ref;
    ExpandableListView exp;
    HashMap<String, List<String>> parent;
    List<String> chiled;
    Integer[] imgs = {
            R.drawable.ic_bell,
            R.drawable.ic_cell_blue,

            R.drawable.ic_lock,
            R.drawable.ic_media};

    Context mContext = getActivity();
    Setting_Addapter set_adp;
    RoundedImageView roundedImageView;
    RelativeLayout relativeLayout;
    TextView settingContactname, settingContactuserstatus;

    String profilePhoto;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The annotation covers setIndicatorBoundsRelative, which was added in API 18
     * (JELLY_BEAN_MR2).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_setting__list_, container, false);
        exp = (ExpandableListView) view.findViewById(R.id.exp_list);
        relativeLayout =  (RelativeLayout) view.findViewById(R.id.setting_profile);
        // The fragment makes this header section visible; SettingActivity uses the same layout and
        // leaves the section alone.
        view.findViewById(R.id.setting_user).setVisibility(View.VISIBLE);
        roundedImageView = (RoundedImageView) view.findViewById(R.id.settingProfilePhoto);
        settingContactname = (TextView) view.findViewById(R.id.settingContactname);
        settingContactuserstatus = (TextView) view.findViewById(R.id.settingContactuserstatus);
String userStatus=PreferenceHelper.getValueString(getActivity(),"Status");


        String myUserId = PreferenceHelper.getValueString(getActivity(),"Userid");
        RealmUserRegistrationController mRealmUserRegistrationController = new RealmUserRegistrationController();
        // The status shown comes from Realm for the saved user id, not from the "Status"
        // preference.
        String Status =mRealmUserRegistrationController.getStatus(myUserId);
        settingContactuserstatus.setText(Status);
        settingContactname.setText(PreferenceHelper.getValueString(getActivity(),"name"));

        profilePhoto=PreferenceHelper.getValueString(getActivity(), "profilePhoto");

        // Three cases: a null or empty path shows the default user drawable, a value containing
        // "http" loads remotely, and anything else is read as a local file path.
        if(profilePhoto!=null)
        {
            if(profilePhoto.length()>0){

                if(profilePhoto.contains("http")) {

                    // resize(100,100) scales the picture to exactly 100 by 100 pixels, whatever
                    // the size of the source.
                    Picasso.with(getActivity()).load(profilePhoto).resize(100,100).into(roundedImageView);


                }else {
                    File mFile = new File(profilePhoto);
                    Picasso.with(getActivity()).load(mFile).resize(100,100).into(roundedImageView);

                }
            }else {
                Picasso.with(getActivity()).load(R.drawable.user).resize(100,100).into(roundedImageView);
            }
        }else {
            Picasso.with(getActivity()).load(R.drawable.user).resize(100,100).into(roundedImageView);

        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Puts the indicator's start and end near the end edge of each row: the screen width minus
        // 50 and minus 10 dips, each converted to pixels by CommonFunctions.GetPixelFromDips.
        exp.setIndicatorBoundsRelative(width - CommonFunctions.GetPixelFromDips(getActivity(), 50), width - CommonFunctions.GetPixelFromDips(getActivity(), 10));
        exp.setIndicatorBounds(10, 10);


        parent = DataProvider_exp_list.getInfo();
        chiled = new ArrayList<>(parent.keySet());
        // The adapter is built from the host activity, which exists while onCreateView runs
        // because the fragment is attached by then.
        Setting_Addapter_temp set_adp = new Setting_Addapter_temp(getActivity());
        exp.setAdapter(set_adp);


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
