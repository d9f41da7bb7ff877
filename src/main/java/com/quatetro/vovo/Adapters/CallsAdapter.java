/*
 * Binds the call-history list, turning each Realm call log record into a row that shows the other
 * party's name and picture, the call mode and direction, the time and the duration, plus audio and
 * video buttons that place a QuickBlox call. getView reads the record at a position and looks up
 * the other party, first among saved contacts and then in the unknown-number store. It also asks
 * the socket server for fresh user info once per position. The click handlers read the row
 * position and opponent id back from view tags, check the network and the id, notify the server
 * over the socket when it is connected, and then start the call.
 */
package com.quatetro.vovo.Adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.fragments.CallsFragment;
import com.quickblox.sample.core.utils.SharedPrefsHelper;
import com.quickblox.users.model.QBUser;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallsAdapter extends BaseAdapter {
    Context mContext ;
    /**
     * One flag per row position, marking whether a GetUserInfo request was already handled for
     * that row. The list is sized once, from the results size at construction.
     */
    private List<Boolean> mIsInfoUpdated;
    RealmResults<RealmQuickBloxCallLogs> mRealCallLogs;
    /**
     * Shared socket singleton, used both for call notifications and for user-info requests.
     */
    private SocketService mSocketService = SocketService.getInstance();
    private String TAG = "CallsAdapter";
    SharedPrefsHelper sharedPrefsHelper;
    CallsFragment mCallsFragment ;
    private String userId;
    /**
     * Fills the flag list with false, so that every position initially present will request user
     * info on its first bind. The user id is read from preferences here, once.
     */
    public CallsAdapter(Context con , RealmResults<RealmQuickBloxCallLogs> realmQuickBloxCallLogLind, CallsFragment mCallsFragmen){
        mContext = con ;
        mRealCallLogs = realmQuickBloxCallLogLind ;
        mIsInfoUpdated = new ArrayList<>();
        for (int i = 0; i < realmQuickBloxCallLogLind.size(); i++) {
            mIsInfoUpdated.add(false);
        }
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        userId = PreferenceHelper.getValueString(mContext, "Userid");
        mCallsFragment = mCallsFragmen ;
    }
    @Override
    public int getCount() {
        return mRealCallLogs.size();
    }

    @Override
    public RealmQuickBloxCallLogs getItem(int i) {
        return mRealCallLogs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the log's own QuickBlox call log id as the row id, widened to long.
        return getItem(i).getQuickBloxCallLogId() ;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh row on every call, so no state carries over from a previous binding of
        // the view.
        View mView = mLayoutInflater.inflate(R.layout.inner_calls, null);
        //user ui layout id
        ImageView ContactIcon = (ImageView) mView.findViewById(R.id.ivContactImage);
        TextView tvContactname = (TextView) mView.findViewById(R.id.textviewInnerCallsUSerName);
        ImageView ivLogType = (ImageView) mView.findViewById(R.id.ivLogType);
        TextView ivDateText = (TextView) mView.findViewById(R.id.ivDateText);
        ImageView ivCallsAudioCall = (ImageView) mView.findViewById(R.id.ivCallsAudioCall);
        ImageView ivCallsVideoCall = (ImageView) mView.findViewById(R.id.ivCallsVideoCall);
        ImageView ivCallIncomingOutgoingType = (ImageView) mView.findViewById(R.id.ivCallIncomingOutgoingType);
        TextView tvCallPeriod = (TextView) mView.findViewById(R.id.tvCallPeriod);

               /*
        * show disabled color for Audio n Video when there is no QuickBlox id
        * */
        int mQbUserId1 = -1 ;
        try {
            // A null, empty or literal "null" id leaves mQbUserId1 at -1. A non-numeric id makes
            // parseInt throw, the catch below swallows it, and the value also stays -1.
            if(mRealCallLogs.get(i).getToUserQuickbloxId() != null && !mRealCallLogs.get(i).getToUserQuickbloxId().equals("") && !mRealCallLogs.get(i).getToUserQuickbloxId().equals("null") ) {
                mQbUserId1 = Integer.parseInt(mRealCallLogs.get(i).getToUserQuickbloxId());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only tints the buttons; the click listeners are still attached and refuse a -1 row.
        if(mQbUserId1 == -1){
            ivCallsAudioCall.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimaryDisable));
            ivCallsVideoCall.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimaryDisable));
        }
        RealmQuickBloxCallLogs mRealmQuickBloxCallLog = mRealCallLogs.get(i) ;

        String CallMode = mRealmQuickBloxCallLog.getCallMode();
        if(CallMode!=null) {
            // Only the video constant selects the video icon; any other non-null mode gets the
            // audio icon. A null mode leaves the layout's default image.
            if (CallMode.equals(Constants.CALL_LOGS_CALL_MODE_VIDEO)) {
                ivLogType.setImageResource(R.drawable.icon_video_call);
            } else {
                ivLogType.setImageResource(R.drawable.icon_call_new);
            }
        }
        String ivCallIncomingOutgoingTypeString = mRealmQuickBloxCallLog.getCallType();
        if (ivCallIncomingOutgoingTypeString!=null) {
            // Outgoing and incoming each get their own icon, and every other non-null type is
            // shown as missed. For a null type the icon is left untouched.
            if (ivCallIncomingOutgoingTypeString.equals(Constants.CALL_LOGS_CALL_TYPE_OUTGOING)) {
                ivCallIncomingOutgoingType.setImageResource(R.drawable.call_outgoing);
            } else if (ivCallIncomingOutgoingTypeString.equals(Constants.CALL_LOGS_CALL_TYPE_INCOMING)) {
                ivCallIncomingOutgoingType.setImageResource(R.drawable.call_incoming);
            } else {
                ivCallIncomingOutgoingType.setImageResource(R.drawable.call_missed);
            }
        }
        Long mTimestampCallLog = mRealmQuickBloxCallLog.getTimeStamp() ;
        if(mTimestampCallLog != null){
            // The timestamp is treated as milliseconds since the epoch, which is what the
            // Date(long) constructor takes. A missing timestamp shows "---" instead.
            String formatedDateTimeString =   CommonFunctions.getFormatedDateTimeForCallLog(new Date(mTimestampCallLog));
            ivDateText.setText(formatedDateTimeString);
        }else {
            ivDateText.setText("---");
        }
        if(mRealmQuickBloxCallLog.getExtraData1() != null){
            // The stored duration text is shown with a suffix, so "3" appears as "3 Min". When it
            // is null, the field keeps whatever the layout sets.
            tvCallPeriod.setText(mRealmQuickBloxCallLog.getExtraData1() + " Min");
        }
        String mQbUserId = mQbUserId1 + "";

        // Both buttons carry the opponent QuickBlox id (-1 for none) and the row position as
        // string tags; the click handlers parse them back.
        ivCallsAudioCall.setTag(R.string.contact_innerview_veiwholder, mQbUserId + "");
        ivCallsAudioCall.setTag(R.string.contact_chatuserid,i+"");

        ivCallsVideoCall.setTag(R.string.contact_innerview_veiwholder, mQbUserId + "");
        ivCallsVideoCall.setTag(R.string.contact_chatuserid,i+"");
        ivCallsAudioCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QBUser mMyQbUser = sharedPrefsHelper.getQbUser();
                // The row position comes back from the tag and is used to re-read the log, so
                // ToUserId reflects the results as they are at click time, not at bind time.
                int index = Integer.parseInt(view.getTag(R.string.contact_chatuserid).toString());
                String ToUserId =   mRealCallLogs.get(index).getToUserVovoId();
                int OpponentQbUserId = Integer.parseInt(view.getTag(R.string.contact_innerview_veiwholder).toString());
                // The network check comes before the id check, so an offline user sees the
                // connectivity message even for a row with no QuickBlox id.
                if (!CommonFunctions.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "Internet is not available to place a call!", Toast.LENGTH_LONG).show();
                } else if (OpponentQbUserId == -1) {
                    Toast.makeText(mContext, "To receive VOVO calls, Your friend must have updated VOVO App!", Toast.LENGTH_LONG).show();
                } else {
                    // The server notification is sent only while the socket is connected. The call
                    // itself is started either way.
                    if (mSocketService.getSocket().connected()) {
                        // The last argument is "No" for an audio call; the video handler sends
                        // "Yes".
                        mSocketService.getSocket().emit("SentNotificationForCall", userId, ToUserId, "No");
                    }
                    // The last argument is false, which marks this as an audio call. Both ids are
                    // passed as strings.
                    CommonFunctions.initiateQuickbloxCallWith(mContext, mMyQbUser.getId() + "", OpponentQbUserId + "",ToUserId, false);
                }
            }
        });
        ivCallsVideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the audio handler, differing only in the "Yes" notification flag and the
                // true video argument.
                QBUser mMyQbUser = sharedPrefsHelper.getQbUser();
                int index = Integer.parseInt(view.getTag(R.string.contact_chatuserid).toString());
                String ToUserId =   mRealCallLogs.get(index).getToUserVovoId();
                int OpponentQbUserId = Integer.parseInt(view.getTag(R.string.contact_innerview_veiwholder).toString());
                if (!CommonFunctions.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "Internet is not available to place a call!", Toast.LENGTH_LONG).show();
                } else if (OpponentQbUserId == -1) {
                    Toast.makeText(mContext, "To receive VOVO calls, Your friend must have updated VOVO App!", Toast.LENGTH_LONG).show();
                } else {
                    if (mSocketService.getSocket().connected()) {
                        mSocketService.getSocket().emit("SentNotificationForCall", userId, ToUserId, "Yes");
                    }
                    CommonFunctions.initiateQuickbloxCallWith(mContext, mMyQbUser.getId() + "", OpponentQbUserId + "",ToUserId, true);
                }
            }
        });

        RealmContactController mRealmContactController = new RealmContactController();
        RealmUnknownController mRealmUnknownController = new RealmUnknownController();
        // Both stores are queried with the same id. Further down, a saved contact takes precedence
        // over an unknown entry.
        RealmContact realmContact = mRealmContactController.getUserInfo(mRealmQuickBloxCallLog.getToUserVovoId());
        RealmUnknown mRealmUnknown = mRealmUnknownController.getUserInfo(mRealmQuickBloxCallLog.getToUserVovoId());
        // This local userId shadows the field of the same name, re-reading the preference through
        // the application context.
        String userId = PreferenceHelper.getValueString(mContext.getApplicationContext(), "Userid");
        try {
            // Sends GetUserInfo at most once per position. The flag is set even when the socket is
            // disconnected, so later binds of that position do not emit again. A position beyond
            // the size captured in the constructor makes get throw, and the catch below logs it.
            if (!mIsInfoUpdated.get(i)) {
                if (mSocketService.getSocket().connected()) {
                    mSocketService.getSocket().emit("GetUserInfo", userId, mRealmQuickBloxCallLog.getToUserVovoId());
                }
                mIsInfoUpdated.set(i, true);
            }
        }catch (Exception e){
            Log.v(TAG,"Exception while getting Contact List UserInfo!" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        if (realmContact != null) {
            tvContactname.setText(realmContact.getContactName());
            try {
                if (realmContact.getDisplayPictureUrl() != null) {
                    if (realmContact.getDisplayPictureUrl().length() > 0) {
                        // Any picture string containing "http" is loaded as a remote URL. Anything
                        // else non-empty is taken as a local file path. Both are drawn at 70x70,
                        // cropped to a circle, with the default user image as placeholder.
                        if (realmContact.getDisplayPictureUrl().contains("http")) {
                            Picasso.with(mContext).load(realmContact.getDisplayPictureUrl()).placeholder(R.drawable.user).resize(70, 70).transform(new CircleTransform()).into(ContactIcon);
                        } else {
                            File mFile = new File(realmContact.getDisplayPictureUrl());
                            Picasso.with(mContext).load(mFile).resize(70, 70).placeholder(R.drawable.user).transform(new CircleTransform()).into(ContactIcon);
                        }
                    } else {
                        // An empty or null picture falls back to the default drawable, without the
                        // circle transform.
                        Picasso.with(mContext).load(R.drawable.user).resize(70, 70).into(ContactIcon);
                    }
                } else {
                    Picasso.with(mContext).load(R.drawable.user).resize(70, 70).into(ContactIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            realmContact.getUserOnlineOfflineStatus();
        } else if (mRealmUnknown != null) {
            tvContactname.setText("");
            tvContactname.setText(mRealmUnknown.getContactNumber() + "");
            try {
                if (mRealmUnknown.getDisplayPictureUrl() != null) {
                    if (mRealmUnknown.getDisplayPictureUrl().length() > 0) {
                        // Applies the same remote-URL, local-file or default-image choice as for
                        // saved contacts.
                        if (mRealmUnknown.getDisplayPictureUrl().contains("http")) {
                            Picasso.with(mContext).load(mRealmUnknown.getDisplayPictureUrl()).placeholder(R.drawable.user).resize(70, 70).transform(new CircleTransform()).into(ContactIcon);
                        } else {
                            File mFile = new File(mRealmUnknown.getDisplayPictureUrl());
                            Picasso.with(mContext).load(mFile).resize(70, 70).placeholder(R.drawable.user).transform(new CircleTransform()).into(ContactIcon);
                        }
                    } else {
                        Picasso.with(mContext).load(R.drawable.user).resize(70, 70).into(ContactIcon);
                    }
                } else {
                    Picasso.with(mContext).load(R.drawable.user).resize(70, 70).into(ContactIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the freshly inflated row with all its listeners and tags set for this position.
        return mView;
    }
} /*End of CallsAdapter.java */
