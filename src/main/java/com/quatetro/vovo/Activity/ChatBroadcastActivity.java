/*
 * Shows a broadcast's name and member grid from Realm and adds members to it. The "ChatUserId"
 * extra is used as the broadcast id. Tapping the first grid cell, when a network is available,
 * opens BroadcastContactSelectActivity for a result with request code 1001. onActivityResult maps
 * the returned ids to Realm contacts, and AddMemberToBroadcast posts one request per contact. Each
 * successful response stores the new member in Realm, queries the members again and sets a fresh
 * adapter on the grid.
 */
package com.quatetro.vovo.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.Adapters.BroadcastMembersAdapter;
import com.quatetro.vovo.Model.AddBroadcastMemberResponse;
import com.quatetro.vovo.Model.AddNewMemberRequest;
import com.quatetro.vovo.Model.AddNewMemberRequest.GroupInfo;
import com.quatetro.vovo.Model.AddNewMemberRequest.UserList;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmBroadcast;
import com.quatetro.vovo.RealmClasses.RealmBroadcastMember;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmController.RealmBroadcastController;
import com.quatetro.vovo.RealmController.RealmBroadcastMemberController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.retrofit.RestClient;
import com.vdurmont.emoji.EmojiParser;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class ChatBroadcastActivity extends AppCompatActivity {
    Context mContext = this;
    String broadcastId;
    GridView mGridView;
    BroadcastMembersAdapter mBroadcastMembersAdapter;
    private String UserId;
    //------ Broadcast Specific vars
    public final static int SELECT_CONTACT_ACTIVITY = 1001;
    RealmResults<RealmBroadcastMember> AllGroupMembers;
    RealmBroadcastMemberController mRealmBroadcastMemberController = new RealmBroadcastMemberController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_broadcast);

        // The "ChatUserId" extra holds the broadcast id, which is used for the Realm lookups and
        // passed on to the selection screen.
        broadcastId = getIntent().getStringExtra("ChatUserId");
        UserId = PreferenceHelper.getValueString(mContext, "Userid");

        mGridView= (GridView)findViewById(R.id.GridViewBroadcastMembers);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar_BroadcastInfo);
        RealmBroadcastController mRealmBroadcastController = new RealmBroadcastController();
        // The result is dereferenced below without a null check, so a broadcast with this id must
        // already exist in Realm.
        RealmBroadcast mRealmBroadcast = mRealmBroadcastController.getBroadcast(broadcastId);

        if (mRealmBroadcast.getBroadcastName() != null) {
            // EmojiParser.parseToUnicode turns emoji aliases such as ":smile:" in the stored name
            // into Unicode characters before display.
            collapsingToolbar.setTitle(EmojiParser.parseToUnicode(mRealmBroadcast.getBroadcastName()));
        }

        // The member results are kept in a field so a successful add can replace them along with
        // the adapter.
        AllGroupMembers =  mRealmBroadcastMemberController.getAllBroadCastMember(broadcastId);
        mBroadcastMembersAdapter= new BroadcastMembersAdapter(mContext,AllGroupMembers);
        mGridView.setAdapter(mBroadcastMembersAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Only position 0 reacts; taps on other cells do nothing.
                if (position == 0) {
                    if (CommonFunctions.isNetworkAvailable(mContext))
                    {
                        Intent mIntent = new Intent(mContext, BroadcastContactSelectActivity.class);
                        // The id goes in as "broadcastId", so unless it is "0" the selection
                        // screen lists only contacts outside this broadcast and returns after one
                        // tap.
                        mIntent.putExtra("broadcastId", broadcastId);
                        startActivityForResult(mIntent, SELECT_CONTACT_ACTIVITY);
                    }
                    else {
                        CommonFunctions.showtoast(mContext, "check internet connection ");
                    }
                }
            }
        });

    }
    /**
     * Each selected contact is sent to the server with its own request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled; any other code falls through with no action.
        switch (requestCode) {
            case SELECT_CONTACT_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    // When the result is RESULT_OK, data is assumed non-null, since the selection
                    // screen always attaches an intent with the id list.
                    ArrayList<Integer> mSelectedContactIds = data.getIntegerArrayListExtra("mSelectedContactIds");

                    RealmContactController mRealmContactController = new RealmContactController();
                    RealmResults<RealmContact> mRealmContactResults = mRealmContactController.getContactsByUserIds(mSelectedContactIds);

                    // A null result shows the "no contacts" toast, while an empty non-null result
                    // shows nothing.
                    if (mRealmContactResults != null) {
                        if (mRealmContactResults.size() > 0) {
                            // Shows the count of matched contacts on screen before they are added.
                            Toast.makeText(mContext, "mRealmContactResults.size = " + mRealmContactResults.size(), Toast.LENGTH_SHORT).show();
                            // For example, three returned ids give three separate requests and
                            // three progress dialogs. The grid is rebuilt once per successful
                            // response, in whatever order the responses arrive.
                            for (RealmContact mRealmContact : mRealmContactResults)
                                AddMemberToBroadcast(mRealmContact.getUserId(), broadcastId, UserId);
                        }
                    } else {
                        Toast.makeText(mContext, "No Vovo Contacts found in this mobile!", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(mContext, "Operation cancelled by user!", Toast.LENGTH_SHORT).show();
                }

        }

    }

    /**
     * Builds one UserList holding a single "UserId" entry, plus GroupInfo pairs for "BroadcastId"
     * and "AdminId". The request is serialised with Gson and sent as a JSON string. If the network
     * check fails, nothing is sent and no message is shown.
     */
    private void AddMemberToBroadcast(final String newuserId, final String BroadcastId, final String userId) {
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            List<UserList> mUserList = new ArrayList<>();
            List<UserList.Request> reqList = new ArrayList<>();
                reqList.add(new UserList.Request("UserId", newuserId));
                UserList mListRequests = new UserList(reqList);
                mUserList.add(mListRequests);

            List<GroupInfo> mListGroupInfoData = new ArrayList<>();
            mListGroupInfoData.add(new GroupInfo("BroadcastId", BroadcastId));
            mListGroupInfoData.add(new GroupInfo("AdminId", userId));

            AddNewMemberRequest mAddNewMemberRequest = new AddNewMemberRequest(mUserList, mListGroupInfoData);
            System.out.println("mAddNewMemberRequest.toStringUsingGson() = " + mAddNewMemberRequest.toStringUsingGson());
            String string_json = new Gson().toJson(mAddNewMemberRequest);
            RestClient.VovoInterface Vovoservice = RestClient.getClient();
            Call<AddBroadcastMemberResponse> callAddBroadcastMember = Vovoservice.AddBroadCastMember(string_json);
            // The dialog is indeterminate and cancelable, and both callbacks dismiss it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait...", "Loading", true);
            mProgressDialog.setCancelable(true);
            if(CommonFunctions.isNetworkAvailable(mContext)) {
                callAddBroadcastMember.enqueue(new Callback<AddBroadcastMemberResponse>() {
                    @Override
                    public void onResponse(Response<AddBroadcastMemberResponse> response) {
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "Status Code = " + response.code());
                        if (response.isSuccess()) {
                            // A status of "1" means the member was added. The body is assumed
                            // non-null whenever the HTTP response is successful.
                            if (response.body().getStatus().equals("1")) {
                                // Refresh GridView
                                RealmBroadcastMember mRealmBroadcastMember = new RealmBroadcastMember();
                                // parseInt throws NumberFormatException if the returned member id
                                // is not a plain integer.
                                mRealmBroadcastMember.setBroadcastMemberId(Integer.parseInt(response.body().getBroadCastMemberId()));
                                mRealmBroadcastMember.setBroadcastId(broadcastId);
                                mRealmBroadcastMember.setUserRegistrationId(newuserId);
                                RealmBroadcastMemberController mRealmBroadcastMemberController = new RealmBroadcastMemberController();
                                mRealmBroadcastMemberController.addBroadcastMember(mRealmBroadcastMember);

                                // The grid is updated by querying Realm again and setting a new
                                // adapter, rather than by notifying the old one.
                                AllGroupMembers = mRealmBroadcastMemberController.getAllBroadCastMember(broadcastId);
                                mBroadcastMembersAdapter = new BroadcastMembersAdapter(mContext, AllGroupMembers);
                                mGridView.setAdapter(mBroadcastMembersAdapter);
                                CommonFunctions.showtoast(mContext, response.body().getData());
                            } else {
                                CommonFunctions.showtoast(mContext, response.body().getData());
                            }
                        } else {
                            // A non-success HTTP code is only logged; the user just sees the
                            // dialog close.
                            Log.d("MainActivity", "response = not response");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Network errors and timeouts reach this callback and are only logged
                        // after the dialog is dismissed.
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "response = on Fail");
                    }
                });
            }
        }
    }



}
