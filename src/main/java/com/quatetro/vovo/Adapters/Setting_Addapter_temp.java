/*
 * Builds a two-level settings list from the map DataProvider_exp_list returns, with group keys as
 * headers and their string lists as entries, and dispatches each entry tap by comparing the group
 * and entry text. Privacy entries open a single-choice dialog that emits UpdateSetting on the
 * shared socket and stores the choice in a preference, which getChildView reads back as the shown
 * value. The number-change entry checks its input in a dialog, posts it through the Retrofit
 * client, and on success stores what VerifyChangedNumberActivity needs before opening it.
 */
package com.quatetro.vovo.Adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatetro.vovo.About_us_Activity;
import com.quatetro.vovo.Activity.BlockedUserListActivity;
import com.quatetro.vovo.Activity.NotificationSetting;
import com.quatetro.vovo.Activity.VerifyChangedNumberActivity;
import com.quatetro.vovo.Model.DataProvider_exp_list;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.VerifyMobileForUpdate;
import com.quatetro.vovo.R;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.retrofit.RestClient;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * Settings list: the groups and their entries come from DataProvider_exp_list, and a tap on an
 * entry runs it here (the screens using this adapter set no listener of their own).
 * - privacy / last seen, profile photo, status: choose who may see it; the choice is sent with
 *   UpdateSetting and kept in the PrivacySetting* preference.
 * - change number / mobile no number: sends the new number to VerifyMobileForUpdate, which texts
 *   an OTP to it, then VerifyChangedNumberActivity checks the OTP.
 * - notification / incoming, outgoing: opens NotificationSetting.
 * - more / blocked contacts, about us: open BlockedUserListActivity and About_us_Activity.
 * Entries with a current value (privacy choices, VOVO number, mobile number) show it below.
 */
public class Setting_Addapter_temp extends BaseExpandableListAdapter {

    /**
     * Order matters: both the dialog's checked index and the value sent come from this array.
     */
    private static final String[] PRIVACY_CHOICES = {"Everyone", "Contacts", "Nobody"};

    Context mContext;
    /**
     * Group name to its entry titles; the titles double as keys for the click dispatch and the
     * value lookup, so renaming one in the data changes behaviour.
     */
    HashMap<String, List<String>> mSettings;
    List<String> mGroups;

    public Setting_Addapter_temp(Context mContext) {
        this.mContext = mContext;
        mSettings = DataProvider_exp_list.getInfo();
        // Group order is the key set's iteration order, which for a HashMap is not tied to
        // insertion order; it is fixed here for the adapter's life.
        mGroups = new ArrayList<>(mSettings.keySet());
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mSettings.get(mGroups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mSettings.get(mGroups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.setting_addapter_temp_group, parent, false);
        TextView tvSettingGroupTitle = (TextView) mView.findViewById(R.id.tvSettingGroupTitle);
        tvSettingGroupTitle.setText(mGroups.get(groupPosition));
        return mView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.setting_addapter_temp_child, parent, false);
        TextView tvSettingChildTitle = (TextView) mView.findViewById(R.id.tvSettingChildTitle);
        TextView tvSettingChildValue = (TextView) mView.findViewById(R.id.tvSettingChildValue);

        final String Group = mGroups.get(groupPosition);
        final String Child = mSettings.get(Group).get(childPosition);
        tvSettingChildTitle.setText(Child);

        String Value = null;
        // Privacy entries show their stored choice and the two number entries show the stored VOVO
        // code and mobile number; every other entry hides the value line, as does a preference
        // that yields null.
        if (Group.equals("privacy")) {
            Value = PreferenceHelper.getValueString(mContext, getPrivacyPreference(Child));
        } else if (Child.equals("vovo number")) {
            Value = PreferenceHelper.getValueString(mContext, "usercode");
        } else if (Child.equals("mobile no number")) {
            Value = PreferenceHelper.getValueString(mContext, "contact");
        }
        if (Value != null) {
            tvSettingChildValue.setText(Value);
        } else {
            tvSettingChildValue.setVisibility(View.GONE);
        }

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so every privacy entry opens the dialog and every
                // entry of the notification group opens NotificationSetting; an entry matched by
                // none of them, such as vovo number, does nothing on tap.
                if (Group.equals("privacy")) {
                    showPrivacyDialog(Child);
                } else if (Child.equals("mobile no number")) {
                    showChangeNumberDialog();
                } else if (Group.equals("notification")) {
                    mContext.startActivity(new Intent(mContext, NotificationSetting.class));
                } else if (Child.equals("blocked contacts")) {
                    mContext.startActivity(new Intent(mContext, BlockedUserListActivity.class));
                } else if (Child.equals("about us")) {
                    mContext.startActivity(new Intent(mContext, About_us_Activity.class));
                }
            }
        });
        return mView;
    }

    /**
     * Any entry other than last seen and profile photo falls back to the status preference; for
     * example, "profile photo" maps to PrivacySettingProfilePhoto here and to "Photo" in
     * getPrivacySettingName.
     */
    private String getPrivacyPreference(String Child) {
        if (Child.equals("last seen")) {
            return "PrivacySettingLastSeen";
        } else if (Child.equals("profile photo")) {
            return "PrivacySettingProfilePhoto";
        }
        return "PrivacySettingStatus";
    }

    // Setting name sent with UpdateSetting for each privacy entry.
    private String getPrivacySettingName(String Child) {
        if (Child.equals("last seen")) {
            return "LastSeen";
        } else if (Child.equals("profile photo")) {
            return "Photo";
        }
        return "Status";
    }

    /**
     * The choice is kept only when it reached the server, so the shown value stays the one the
     * server applies.
     */
    private void showPrivacyDialog(final String Child) {
        final String Preference = getPrivacyPreference(Child);
        String Current = PreferenceHelper.getValueString(mContext, Preference);
        // -1 leaves no choice ticked when the stored value is none of the three.
        int Checked = -1;
        for (int i = 0; i < PRIVACY_CHOICES.length; i++) {
            if (PRIVACY_CHOICES[i].equals(Current)) {
                Checked = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Who can see my " + Child);
        // A tap on a choice acts at once, with no confirm button, and the dialog closes whether or
        // not the socket was connected.
        builder.setSingleChoiceItems(PRIVACY_CHOICES, Checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String UserId = PreferenceHelper.getValueString(mContext, "Userid");
                Socket mSocket = SocketService.getInstance().getSocket();
                if (mSocket.connected()) {
                    // The arguments are user id, setting name and choice, for example "LastSeen"
                    // and "Nobody" for last seen; the redraw then shows the new value under the
                    // entry.
                    mSocket.emit("UpdateSetting", UserId, getPrivacySettingName(Child), PRIVACY_CHOICES[which]);
                    PreferenceHelper.setValueString(mContext, Preference, PRIVACY_CHOICES[which]);
                    notifyDataSetChanged();
                } else {
                    CommonFunctions.showtoast(mContext, "Check internet connection");
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Asks for the new number with the same checks as sign-up (more than 8 characters, a country
     * code, "+" added when missing).
     */
    private void showChangeNumberDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given because the dialog supplies the container for this view.
        View mView = inflater.inflate(R.layout.setting_addapter_temp_change_number, null);
        final EditText etCountryCode = (EditText) mView.findViewById(R.id.etCountryCode);
        final EditText edittextMobile = (EditText) mView.findViewById(R.id.edittextMobile);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Change Number");
        builder.setView(mView);
        // The dialog closes after Verify even when a check fails, so the user must open the entry
        // again to retry.
        builder.setPositiveButton("Verify", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String MobileNumber = edittextMobile.getText().toString();
                String CountryCode = etCountryCode.getText().toString();
                // The checks run in order and stop at the first failure: first a number of 8
                // characters or fewer is refused (9 digits pass, 8 do not), then an empty country
                // code, then a missing network.
                if (MobileNumber.length() <= 8) {
                    CommonFunctions.showtoast(mContext, "Enter valid mobile number");
                } else if (CountryCode.isEmpty()) {
                    CommonFunctions.showtoast(mContext, "Enter valid country code");
                } else if (!CommonFunctions.isNetworkAvailable(mContext)) {
                    CommonFunctions.showtoast(mContext, "Check internet connection");
                } else {
                    // Only a missing "+" is added: "91" becomes "+91", and "+91" stays as it is.
                    if (!CountryCode.contains("+")) {
                        CountryCode = "+" + CountryCode;
                    }
                    VerifyNewNumber(MobileNumber, CountryCode);
                }
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * On status "1" the OTP went to the new number: the preferences VerifyChangedNumberActivity
     * reads (TempUserid, NewMobileNumber, OldMobileNumber) are written and it is opened.
     */
    private void VerifyNewNumber(final String MobileNumber, String CountryCode) {
        final String UserId = PreferenceHelper.getValueString(mContext, "Userid");
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("UserId", UserId));
        request.add(new RequestBodyCustom.RequestInfo("mobileNumber", MobileNumber));
        request.add(new RequestBodyCustom.RequestInfo("CountryCode", CountryCode));
        // The body is a list of name/value pairs serialised by Gson and passed to the service as
        // one JSON string.
        String string_json = new Gson().toJson(new RequestBodyCustom(request));

        RestClient.VovoInterface service = RestClient.getClient();
        Call<VerifyMobileForUpdate> callVerifyMobile = service.VerifyMobileForUpdate(string_json);
        // The dialog cannot be cancelled, so the screen stays blocked until the call ends; both
        // callbacks dismiss it first.
        final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "Sending otp...", true);
        mProgressDialog.setCancelable(false);
        callVerifyMobile.enqueue(new Callback<VerifyMobileForUpdate>() {
            @Override
            public void onResponse(Response<VerifyMobileForUpdate> response) {
                mProgressDialog.dismiss();
                if (response.isSuccess()) {
                    if (response.body().getStatus().equals("1")) {
                        PreferenceHelper.setValueString(mContext, "TempUserid", UserId);
                        PreferenceHelper.setValueString(mContext, "NewMobileNumber", MobileNumber);
                        // OldMobileNumber is the number currently stored under "contact", saved
                        // next to the new one for the verify screen.
                        PreferenceHelper.setValueString(mContext, "OldMobileNumber", PreferenceHelper.getValueString(mContext, "contact"));
                        Intent i = new Intent(mContext, VerifyChangedNumberActivity.class);
                        // The extra carries the number without its country code.
                        i.putExtra("MobileNo", MobileNumber);
                        mContext.startActivity(i);
                    } else {
                        // Any status other than "1" shows the server's own data text as the
                        // message.
                        CommonFunctions.showtoast(mContext, response.body().getData());
                    }
                } else {
                    // This branch covers an HTTP error reply; a network failure goes to onFailure
                    // instead.
                    CommonFunctions.showtoast(mContext, "otp sending failed");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mProgressDialog.dismiss();
                CommonFunctions.showtoast(mContext, "Try Again or Check internet connection.");
            }
        });
    }
}
