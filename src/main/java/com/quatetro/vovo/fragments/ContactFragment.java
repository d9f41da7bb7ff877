/*
 * Shows the user's contacts from the local Realm store in a RecyclerView and keeps that store in
 * step with the server. When the view is created, cached results from ChatApplication are shown if
 * any exist. Otherwise the phone's contacts are read (after the READ_CONTACTS permission is
 * granted) and posted as JSON through Retrofit, and on success the whole RealmContact table is
 * wiped and refilled on an AsyncTask before the list is rebound. While the cached list is shown, a
 * Timer asks the socket server for info on the visible rows every 7 seconds, and "UserInformation"
 * broadcasts patch the matching row views in place. A toolbar search swaps the toolbar icons for
 * an EditText whose watcher requeries Realm and rebinds, and tapping a row with IsVovoUser "Yes"
 * opens a personal chat.
 */
package com.quatetro.vovo.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.FullscreenActivity;
import com.quatetro.vovo.Adapters.ContactRecycleListAdapter;
import com.quatetro.vovo.ChatApplication;
import com.quatetro.vovo.HomeActivity;
import com.quatetro.vovo.Model.CommonUserInfo;
import com.quatetro.vovo.Model.MyContacts;
import com.quatetro.vovo.Model.SynchronizedContacts;
import com.quatetro.vovo.Model.sendContact;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.groupchatwebrtc.util.QBResRequestExecutor;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.retrofit.RestClient;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.sample.core.utils.Toaster;
import com.quickblox.users.model.QBUser;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.realm.Realm;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * The adapter and queryresults are always replaced together through
 * showRealmContactListInRecyclerView, so row positions in the adapter match indexes in
 * queryresults; OnClickRecyclerView relies on that match.
 */
public class ContactFragment extends Fragment {


    RecyclerView recyclerViewContactList;
    /**
     * Declared with the general RecyclerView.Adapter type, but it only ever holds a
     * ContactRecycleListAdapter, which the timer task casts to in order to reach getItem,
     * ClearFlags and mIsInfoUpdated.
     */
    RecyclerView.Adapter<ContactRecycleListAdapter.MyViewHolder> mRecyclerViewAdapter;
    RecyclerView.LayoutManager mLayoutManagerRecyclerView;
    ImageView profile;
    ChatApplication mChatApplication;
    ViewFlipper emptyContactViewFlipper;
    private Context mContext;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to this
     * value.
     */
    private static final int REQUEST_PERMISSIONS = 20;
    /**
     * Set from RealmController.with(this) in onCreateView and replaced with
     * RealmController.getInstance().getRealm() when a sync succeeds; checkIfExists(String) queries
     * whichever instance it holds at that moment.
     */
    private Realm realm;
    EditText etTootbarSearchText;

    RealmContactController mRealmContactController = new RealmContactController();
    private String userId;

    /**
     * Results currently bound to the list, replaced by every search, sync and reset;
     * OnClickRecyclerView indexes into it with the row's position tag.
     */
    RealmResults<RealmContact> queryresults;
    /**
     * True while the toolbar search field is open; activateSearchEditTextInToolbar sets it and
     * deActivateSearchEditTextInToolbar clears it.
     */
    Boolean srchactivated = false;

    private Socket mSocket;
    private HomeActivity mParentActivity;

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; the timer
     * task runs on the Timer's own thread and hands its work to this handler so the RecyclerView
     * and adapter are touched on the handler's thread.
     */
    private Handler mHandler = new Handler();
    private String TAG = "ContactFragment";
    /**
     * Created on the first bind and reused afterwards, so rebinding can remove and re-add this one
     * instance instead of stacking a new divider on every bind.
     */
    private DividerItemDecoration dividerItemDecoration = null;
    // started in onCreateView and stopped in onDestroyView
    private Timer mTimerForMessages;
    /**
     * Held so onDestroyView can unregister the same instance that onCreateView registered.
     */
    private BroadcastReceiver mUserInformationReceiver;
    /**
     * Held so the previous watcher can be removed before a new one is added.
     */
    private TextWatcher mSearchWatcher;

    /**
     * Opens FullscreenActivity for a profile or group picture; the title is "Group Icon" when
     * ChatType equals "Group" ignoring case (for example "GROUP"), and "Profile Picture" for any
     * other value. A null ChatType throws a NullPointerException here.
     */
    public void onClickItem(String profilePictureUrl, String ChatType) {
        Intent fullScreenIntent = new Intent(mContext, FullscreenActivity.class);
        fullScreenIntent.putExtra("MIME", "Image/jpg");
        fullScreenIntent.putExtra("isProfile", "true");
        fullScreenIntent.putExtra("mediaImage", profilePictureUrl);
        fullScreenIntent.putExtra("Title",ChatType.equalsIgnoreCase("Group")?"Group Icon":"Profile Picture");
        startActivity(fullScreenIntent);
    }

    /**
     * Empty public constructor, needed because the framework recreates fragments through a
     * no-argument constructor.
     */
    public ContactFragment() {
    }

    /**
     * Asks the socket server for fresh info on the contacts currently visible in the list.
     */
    public class RefreshMessagesTimerTask extends TimerTask {
        public RefreshMessagesTimerTask() {
        }

        /**
         * Runs on the Timer thread at each tick and does nothing except post the real work to
         * mHandler.
         */
        public void run() {
            mHandler.post(new Runnable() {
                public void run() {
                    try {
                        if (mRecyclerViewAdapter != null) {
                            ContactRecycleListAdapter mContactRecycleListAdapter = ((ContactRecycleListAdapter) mRecyclerViewAdapter);
                            mContactRecycleListAdapter.ClearFlags();

                            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerViewContactList.getLayoutManager());
                            // Only rows that are on screen are asked about; for example, with
                            // positions 3 to 9 visible, seven GetUserInfo events are sent per
                            // tick.
                            int firstVisible = layoutManager.findFirstVisibleItemPosition();
                            int lastVisible = layoutManager.findLastVisibleItemPosition();
                            SocketService mSocketService = SocketService.getInstance();
                            for (int i = firstVisible; i <= lastVisible; i++) {
                                RealmContact mRealmContact = mContactRecycleListAdapter.getItem(i);
                                // The event is sent only while the socket is connected, but the
                                // row's mIsInfoUpdated flag below is set to true either way.
                                if (mSocketService.getSocket().connected())
                                    mSocketService.getSocket().emit
                                            ("GetUserInfo", userId, mRealmContact.getUserId());
                                // mIsInfoUpdated is indexed by adapter position, so it must have
                                // at least as many entries as the bound results; the adapter gets
                                // it from getBooleanListForContacts for the same queryresults.
                                mContactRecycleListAdapter.mIsInfoUpdated.set(i, true);
                            }
                        } else {
                            Log.v("IsContactListadpNull", "true");
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    private QBResRequestExecutor requestExecutor;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mChatApplication = ChatApplication.getInstance();
        mParentActivity = ((HomeActivity) getActivity());
        // startTime and the following "Check Speed" logs record how much time has passed at each
        // step of view creation.
        long startTime = CommonFunctions.getTimestamp();
        Log.v(TAG, "Check Speed - Start - " + TAG + " OnCreateView");
        View view = inflater.inflate(R.layout.contacts_layout, container, false);
        // mContext is the host activity; it must be set before userId is read from preferences and
        // before the receiver is registered below, both of which use it.
        mContext = getActivity();
        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = 111111 " + (CommonFunctions.getTimestamp() - startTime));

        emptyContactViewFlipper = (ViewFlipper) view.findViewById(R.id.emptyContactViewFlipper);
        // The Realm is obtained and refreshed before the cached results are read, so later queries
        // see the latest committed data.
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar1);
        final ImageView ivToolbarRefresh = (ImageView) toolbar.findViewById(R.id.tootlbarRefresh);
        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = 22222 " + (CommonFunctions.getTimestamp() - startTime));
        profile = (ImageView) toolbar.findViewById(R.id.tool_profile);
        // Keeps the refresh icon hidden if the search field was open when the view is rebuilt.
        if (srchactivated) {
            ivToolbarRefresh.setVisibility(View.GONE);
        } else {
            ivToolbarRefresh.setVisibility(View.VISIBLE);
        }
        // Refresh reruns the whole phone-to-server sync, which, when it succeeds with data,
        // replaces every stored contact.
        ivToolbarRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContactsFromPhone();
            }
        });

        ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIcon);
        // The toolbar icon opens the in-toolbar search.
        ivToolbarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateSearchEditTextInToolbar();
            }
        });
        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = 33333 " + (CommonFunctions.getTimestamp() - startTime));

        // The signed-in user's id from preferences; it is sent as the sender of GetUserInfo and
        // passed to every RealmContactController query.
        userId = PreferenceHelper.getValueString(mContext, "Userid");
        recyclerViewContactList = (RecyclerView) view.findViewById(R.id.recyclerViewContactList);
        mLayoutManagerRecyclerView = new LinearLayoutManager(getActivity());
        etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarSearchText);

        // Each new view starts with an empty search field and a visible refresh icon.
        etTootbarSearchText.setText("");
        ivToolbarRefresh.setVisibility(View.VISIBLE);

        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = 44444 " + (CommonFunctions.getTimestamp() - startTime));
        // Three cases: cached results with rows show the list (flipper child 1), start the refresh
        // timer and bind; empty or null results show flipper child 0 and start a phone sync. The
        // refresh timer is started only on the first branch.
        queryresults = mChatApplication.getCachedRealmContacts();
        if (queryresults != null) {
            if (queryresults.size() > 0) {
                Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = 55555 " + (CommonFunctions.getTimestamp() - startTime));
                try {
                    // Each setDisplayedChild call is wrapped so that a flipper without the
                    // requested child only prints the exception.
                    emptyContactViewFlipper.setDisplayedChild(1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mTimerForMessages = new Timer();
                // Delay 0 means the first tick fires at once, then every 7000 ms at a fixed rate;
                // onDestroyView cancels it.
                mTimerForMessages.scheduleAtFixedRate(new RefreshMessagesTimerTask(), 0, 7000);

                showRealmContactListInRecyclerView(queryresults);
            } else {
                try {
                    emptyContactViewFlipper.setDisplayedChild(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                getContactsFromPhone();
            }
        } else {
            try {
                emptyContactViewFlipper.setDisplayedChild(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            getContactsFromPhone();
        }


        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = 66666 " + (CommonFunctions.getTimestamp() - startTime));

        IntentFilter filter10 = new IntentFilter();
        filter10.addAction("UserInformation");
        // Registers for broadcasts with the action "UserInformation"; the receiver is stored in
        // mUserInformationReceiver by the same expression so it can be unregistered later.
        mContext.registerReceiver(mUserInformationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String UserId = intent.getStringExtra("UserId");
                    String ConnectionFlag = intent.getStringExtra("ConnectionFlag");
                    String ProfilePhoto = intent.getStringExtra("ProfilePhoto");
                    String Status = intent.getStringExtra("Status");
                    String QBID = intent.getStringExtra("QuickBloxId");
                    try {
                        // UserId is parsed as a long; for example "42" becomes 42, while a null or
                        // non-numeric id throws NumberFormatException, which is caught and printed
                        // so the broadcast is dropped.
                        update(Long.parseLong(UserId), ConnectionFlag, ProfilePhoto, Status,QBID);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, filter10);

        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = " + (CommonFunctions.getTimestamp() - startTime));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops further ticks against the destroyed view, and unregistering
        // pairs with the registration made on every onCreateView, so a recreated view never has
        // two receivers.
        super.onDestroyView();
        if (mTimerForMessages != null) {
            mTimerForMessages.cancel();
            mTimerForMessages = null;
        }
        mContext.unregisterReceiver(mUserInformationReceiver);
    }

    private void showRealmContactListInRecyclerView(RealmResults<RealmContact> queryresults) {
        // A new adapter is built on every call, with a per-row boolean list from the host
        // HomeActivity for the same results; the layout manager instance is reused.
        mRecyclerViewAdapter = new ContactRecycleListAdapter(getActivity(), queryresults, this, mParentActivity.getBooleanListForContacts(queryresults));
        recyclerViewContactList.setLayoutManager(mLayoutManagerRecyclerView);
        recyclerViewContactList.setItemAnimator(new DefaultItemAnimator());
        // The first call creates and adds the divider; later calls remove and re-add the same
        // instance, so exactly one divider decoration is attached.
        if (dividerItemDecoration == null) {
            dividerItemDecoration = new DividerItemDecoration(
                    recyclerViewContactList.getContext(),
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.listview_divider_flat));
            recyclerViewContactList.addItemDecoration(dividerItemDecoration);
        } else {
            recyclerViewContactList.removeItemDecoration(dividerItemDecoration);
            recyclerViewContactList.addItemDecoration(dividerItemDecoration);
        }
        recyclerViewContactList.setAdapter(mRecyclerViewAdapter);
    }


    /**
     * Loads users from QuickBlox for the room "Vovo"; on success it only checks the contact
     * adapter and shows a toast when it is null, and on error it shows a toast with the
     * exception's message.
     */
    private void startLoadUsers() {
        String currentRoomName = "Vovo";
        requestExecutor = ChatApplication.getInstance().getQbResRequestExecutor();

        requestExecutor.loadUsers(currentRoomName,
                new QBEntityCallback<ArrayList<QBUser>>() {
                    @Override
                    public void onSuccess(ArrayList<QBUser> result, Bundle params) {
                        if (mRecyclerViewAdapter == null) {
                            Toaster.longToast("Contact Adapter is null");
                        }
                    }

                    @Override
                    public void onError(QBResponseException responseException) {
                        Toaster.longToast("Can not get all users! Exception = " + responseException.getLocalizedMessage());
                    }
                }
        );
    }

    /**
     * Finds the toolbar through the activity's view tree, hides the refresh, profile, icon and
     * title views, and shows the search field and its close button.
     */
    private void activateSearchEditTextInToolbar() {
        srchactivated = true;
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);
        final ImageView ivToolbarRefresh = (ImageView) toolbar.findViewById(R.id.tootlbarRefresh);
        ImageView ivToolbarProfile = (ImageView) toolbar.findViewById(R.id.tool_profile);
        ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIcon);
        TextView ivToolbarText = (TextView) toolbar.findViewById(R.id.textView2);
        final ImageView ivTootbarSearchTextClose = (ImageView) toolbar.findViewById(R.id.ivTootbarSearchTextClose);
        ivToolbarRefresh.setVisibility(View.GONE);
        ivToolbarProfile.setVisibility(View.GONE);
        ivToolbarIcon.setVisibility(View.GONE);
        ivToolbarText.setVisibility(View.GONE);

        etTootbarSearchText.setVisibility(View.VISIBLE);
        etTootbarSearchText.setText("");
        ivTootbarSearchTextClose.setVisibility(View.VISIBLE);
        ivTootbarSearchTextClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText closeetTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarSearchText);
                // Clearing the text fires afterTextChanged with an empty string, which rebinds the
                // full list; deActivateSearchEditTextInToolbar then queries and rebinds again.
                closeetTootbarSearchText.setText("");
                deActivateSearchEditTextInToolbar();
            }
        });

        // one search watcher at a time, however often the search is opened
        etTootbarSearchText.removeTextChangedListener(mSearchWatcher);
        etTootbarSearchText.addTextChangedListener(mSearchWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit fires a new query; typing "ab" queries for "a" and then for "ab".
                // Non-empty text rebinds even when the filtered results are empty, so the list can
                // show no rows.
                if (!editable.toString().equals("")) {
                    queryresults = mRealmContactController.getAllContactsExceptMeWithFilter(userId, "" + editable.toString());
                    if (queryresults != null) {
                        showRealmContactListInRecyclerView(queryresults);
                    }
                } else {
                    // With empty text the full list is rebound only when it has at least one row;
                    // otherwise the previous binding stays on screen.
                    queryresults = mRealmContactController.getAllContactsWithAndWithoutVOVOUsersExceptMe(userId);
                    if (queryresults != null && queryresults.size() > 0) {
                        showRealmContactListInRecyclerView(queryresults);
                    }
                }
            }
        });

    }


    /**
     * Restores the toolbar views and rebinds the full contact list. The body runs in a try, so a
     * missing activity or toolbar view only prints the exception.
     */
    private void deActivateSearchEditTextInToolbar() {
        try {
            srchactivated = false;
            final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);
            ImageView ivToolbarRefresh = (ImageView) toolbar.findViewById(R.id.tootlbarRefresh);
            ImageView ivToolbarProfile = (ImageView) toolbar.findViewById(R.id.tool_profile);
            ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIcon);
            TextView ivToolbarText = (TextView) toolbar.findViewById(R.id.textView2);

            // This local lookup hides the field of the same name for the rest of the method.
            EditText etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarSearchText);
            ImageView ivTootbarSearchTextClose = (ImageView) toolbar.findViewById(R.id.ivTootbarSearchTextClose);


            ivToolbarRefresh.setVisibility(View.VISIBLE);
            ivToolbarIcon.setVisibility(View.VISIBLE);
            ivToolbarText.setVisibility(View.VISIBLE);
            etTootbarSearchText.setVisibility(View.GONE);
            ivTootbarSearchTextClose.setVisibility(View.GONE);


            // As with an empty search, the full list is rebound only when it has rows.
            queryresults = mRealmContactController.getAllContactsWithAndWithoutVOVOUsersExceptMe(userId);
            if (queryresults != null && queryresults.size() > 0) {
                showRealmContactListInRecyclerView(queryresults);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the READ_CONTACTS request is handled; when the first result is granted the sync is
        // retried, and a denial or empty result does nothing.
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getContactsFromPhone();
                }
                break;
            }
        }
    }

    /**
     * Returns true when the Realm held in the realm field has at least one RealmContact whose
     * ContactNumber exactly equals the argument.
     */
    public boolean checkIfExists(String ContactNumber) {
        RealmResults<RealmContact> query = realm.where(RealmContact.class)
                .equalTo("ContactNumber", ContactNumber)
                .findAll();
        if (query.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Without READ_CONTACTS this only requests the permission and returns;
     * onRequestPermissionsResult calls back here once it is granted. With the permission it builds
     * the upload payload from the phone's contacts and passes it to SynchronizeContacts.
     */
    public void getContactsFromPhone() {
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS},
                    REQUEST_PERMISSIONS);
        } else {
            List<MyContacts> mMyContactList = new ArrayList<MyContacts>();
            List<CommonUserInfo> mUSerInfoList = new ArrayList<CommonUserInfo>();
            CommonUserInfo mCommonUserInfoObj = new CommonUserInfo(
                    new CommonUserInfo.UserInfo(
                            "userid", "1"
                    )
            );

            // Only userinfo_list, which carries the signed-in userId, goes into the sendContact
            // payload below.
            List<CommonUserInfo.UserInfo> userinfo_list = new ArrayList<CommonUserInfo.UserInfo>();
            CommonUserInfo.UserInfo userInfoobj = new CommonUserInfo.UserInfo(
                    "userid", userId
            );

            userinfo_list.add(userInfoobj);
            mUSerInfoList.add(mCommonUserInfoObj);
            ContentResolver cr = mContext.getContentResolver();
            // The Phone table has one row per phone number, so a contact with two numbers becomes
            // two entries; rows are filtered to HAS_PHONE_NUMBER = 1 and sorted by display name
            // with localized collation.
            final String[] PROJECTION = new String[]{
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            };
            Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION,
                    ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " = 1 ",
                    null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");

            if (cur != null) {

                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        String contactPhone = cur.getString(cur
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String contactName = cur.getString(cur
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String contactUri = cur.getString(cur
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        // Trims the number, then removes every space and every "+91"; for example
                        // " +91 98765 43210 " becomes "9876543210".
                        String finalContactNumber = contactPhone.trim().replace(" ", "").replace("+91", "");

                        try {

                            // Each phone row becomes one MyContacts entry holding two key/value
                            // requests, phoneNo and Name; concatenating with "" turns a null
                            // display name into the text "null".
                            List<MyContacts.Request> request = new ArrayList<MyContacts.Request>();
                            request.add(new MyContacts.Request<String>("phoneNo", finalContactNumber));
                            request.add(new MyContacts.Request<String>("Name", contactName + ""));
                            MyContacts mMyContactObj = new MyContacts(request);
                            mMyContactList.add(mMyContactObj);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // The cursor is closed after the loop; when the query returns null the list stays
                // empty and an empty contact list is still sent.
                cur.close();

            }
            // The payload is printed, serialized with Gson and sent as a single JSON string.
            sendContact msendContact = new sendContact(mMyContactList, userinfo_list);
            System.out.println("msendContact.toStringNew() = " + msendContact.toStringNew());
            String jsonInString1_new = new Gson().toJson(msendContact);
            SynchronizeContacts(jsonInString1_new);

        }

    }

    /**
     * Builds the Retrofit call and shows a modal, non-cancelable progress dialog; if the dialog
     * cannot be shown it falls back to a toast and then to a log line. The call is sent only when
     * CommonFunctions.isNetworkAvailable reports a network.
     */
    public void SynchronizeContacts(String input) {
        RestClient.VovoInterface service = RestClient.getClient();
        Call<SynchronizedContacts> callContactSynchronize = service.ContactSynchronize(input);
        ProgressDialog mProgressDialog = null;
        try {
            mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "Synchronizing contact...", true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception ex) {
            try {
                Toast.makeText(mContext, "Synchronizing contact information...", Toast.LENGTH_SHORT).show();
            } catch (Exception exx) {
                Log.v("COntactFragment", "Synchronizing contact information");
                exx.printStackTrace();
            }
        }

        if (CommonFunctions.isNetworkAvailable(mContext)) {
            // The anonymous callback can only capture effectively final locals, and
            // mProgressDialog is assigned more than once, so it is copied here; it may be null if
            // the dialog failed, in which case dismiss throws and the exception is caught.
            final ProgressDialog finalMProgressDialog = mProgressDialog;
            callContactSynchronize.enqueue(new Callback<SynchronizedContacts>() {
                @Override
                public void onResponse(Response<SynchronizedContacts> response) {
                    try {
                        finalMProgressDialog.dismiss();
                    } catch (Exception ex) {
                        Log.v("COntactFragment", "dialog synchronising contact information");
                        ex.printStackTrace();
                    }
                    // Only a successful response is examined: status "1" carries the contact data,
                    // status "2" only shows a toast, and any other status does nothing.
                    if (response.isSuccess()) {
                        if (response.body().getStatus().equals("1")) {
                            final List<SynchronizedContacts.Datum> mSynchronizedContacts = response.body().getData();
                            final List<SynchronizedContacts.Datum> mVOVOSynchronizedContacts = new ArrayList<SynchronizedContacts.Datum>();

                            // Every returned entry is copied into mVOVOSynchronizedContacts
                            // unchanged.
                            for (SynchronizedContacts.Datum syncContact : mSynchronizedContacts
                                    ) {
                                mVOVOSynchronizedContacts.add(syncContact);
                            }

                            if (mVOVOSynchronizedContacts.size() > 0) {
                                // A transaction is begun only if one is not already open, and the
                                // commit always follows, so the RealmContact table is empty from
                                // here until addContacts in onPostExecute runs.
                                realm = RealmController.getInstance().getRealm();

                                if (!realm.isInTransaction())
                                    realm.beginTransaction();
                                realm.where(RealmContact.class).findAll().deleteAllFromRealm();
                                realm.commitTransaction();

                                final List<RealmContact> mListContactObj = new ArrayList<RealmContact>();


                                new AsyncTask<Void, Void, List<RealmContact>>() {
                                    // A separate dialog for the save step; it hides the outer
                                    // method's mProgressDialog inside this task.
                                    ProgressDialog mProgressDialog = null;

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        try {
                                            mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "Saving contact information...", true);
                                            mProgressDialog.setCancelable(false);
                                            mProgressDialog.setCanceledOnTouchOutside(false);
                                        } catch (Exception ex) {
                                            try {
                                                Toast.makeText(mContext, "Saving contact information...", Toast.LENGTH_SHORT).show();
                                            } catch (Exception exx) {
                                                Log.v("COntactFragment", "saving contact information");
                                                exx.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    protected List<RealmContact> doInBackground(Void... voids) {
                                        // Entries are deduplicated by contact number against the
                                        // contacts already built, with a linear scan each time;
                                        // ids run 1, 2, 3 in the order kept. For example, numbers
                                        // A, B, A give ids 1 and 2, and the second A is skipped.
                                        for (SynchronizedContacts.Datum VOVOuser : mVOVOSynchronizedContacts) {
                                            // The arguments are a List and a String, so this calls
                                            // the private list overload, not the Realm query
                                            // version.
                                            if (!(checkIfExists(mListContactObj, VOVOuser.getContact()))) {
                                                // Objects created with new are plain unmanaged
                                                // RealmContact instances, filled field by field from
                                                // the server entry before being added to Realm in
                                                // onPostExecute.
                                                RealmContact contactobj = new RealmContact();
                                                contactobj.setId(mListContactObj.size() + 1);
                                                contactobj.setContactName(VOVOuser.getContactName());
                                                contactobj.setContactNumber(VOVOuser.getContact());
                                                contactobj.setDisplayPictureUrl(VOVOuser.getPhotoUrl());
                                                contactobj.setIsVovoUser(VOVOuser.getIsVovoUser());
                                                contactobj.setPhoneLabel(VOVOuser.getPhoneLabel());
                                                contactobj.setPhoneType(VOVOuser.getPhoneType());
                                                contactobj.setStatus(VOVOuser.getStatus());
                                                contactobj.setUnseenMessageCount(VOVOuser.getUnseenMessageCount());
                                                contactobj.setPhotoUpdateTS(VOVOuser.getPhotoUpdateTS());
                                                contactobj.setUserId(VOVOuser.getUserId());
                                                contactobj.setUsercode(VOVOuser.getUserCode());
                                                contactobj.setQuickBloxId(VOVOuser.getQuickBloxId());
                                                mListContactObj.add(contactobj);
                                            }
                                        }
                                        return mListContactObj;
                                    }

                                    @Override
                                    protected void onPostExecute(List<RealmContact> realmContacts) {
                                        super.onPostExecute(realmContacts);
                                        try {
                                            mProgressDialog.dismiss();
                                        } catch (Exception ex) {
                                            try {
                                                Log.v("COntactFragment", "saving contact information dialog dismiss crash");
                                                ex.printStackTrace();
                                            } catch (Exception exx) {
                                                exx.printStackTrace();
                                            }
                                        }
                                        try {
                                            mRealmContactController.addContacts(realmContacts);
                                            // Non-null results with rows show flipper child 1 and
                                            // bind; null results show child 0; non-null empty
                                            // results leave the flipper and the list as they were.
                                            queryresults = mRealmContactController.getAllContactsWithAndWithoutVOVOUsersExceptMe(userId);
                                            if (queryresults != null) {
                                                if (queryresults.size() > 0) {
                                                    try {
                                                        emptyContactViewFlipper.setDisplayedChild(1);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    showRealmContactListInRecyclerView(queryresults);
                                                }
                                            } else {
                                                try {
                                                    emptyContactViewFlipper.setDisplayedChild(0);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }.execute();
                            } else {
                                // An empty data list shows the empty-contacts child and a toast;
                                // the stored contacts are not touched on this branch.
                                try {
                                    emptyContactViewFlipper.setDisplayedChild(0);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                CommonFunctions.showtoast(mContext, "no users found");
                            }
                        } else if (response.body().getStatus().equals("2")) {
                            CommonFunctions.showtoast(mContext, "status = 2");
                        }
                    } else {
                        // Reached for a response that is not a success.
                        CommonFunctions.showtoast(mContext, "Contact Synchronization failed! Please Try Again or Check Your INTERNET connection!");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    try {
                        finalMProgressDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Log.d("MainActivity", "" + t.getMessage());
                    CommonFunctions.showtoast(mContext, "Contact Synchronization failed! Please Try Again or Check Your INTERNET connection!");
                }
            });
        } else {
            // Without a network the request is never sent; the dialog is dismissed if it was
            // shown.
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            CommonFunctions.showtoast(getActivity(), "check your internet connection");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks the host activity to portrait each time this fragment resumes.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Linear scan that returns true at the first contact whose number equals checknumber, and
     * false otherwise.
     */
    private boolean checkIfExists(List<RealmContact> mListContactobj, String checknumber) {
        boolean returntype = false;
        for (RealmContact i : mListContactobj)
            if (i.getContactNumber().equals(checknumber))
                return true;
        return returntype;
    }


    /**
     * Patches only the row views currently attached to the RecyclerView, matched by user id, and
     * writes nothing to Realm, so the next rebind shows stored data again. Rows whose tagged
     * contact has an empty user id are skipped.
     */
    private void update(long id, String connectionFlag, String ProfilePhoto, String Status,String QBId) {
        int childCount = recyclerViewContactList.getChildCount();
        for (int position = 0; position < childCount; position++) {
            View view = recyclerViewContactList.getChildAt(position);
            RealmContact mRealmContact = (RealmContact) view.getTag(R.string.contact_innerview_isvovouser);
            // The tagged RealmContact under key contact_innerview_isvovouser identifies each row;
            // a non-numeric user id throws out of the loop, and the receiver's catch drops the
            // rest of the update.
            if ((mRealmContact.getUserId().toString().length() > 0) && Long.parseLong(mRealmContact.getUserId().toString()) == id) {
                ImageView ivConnectionStatus = (ImageView) view.findViewById(R.id.ivConnectionStatus);
                TextView tvContactStatus = (TextView) view.findViewById(R.id.tvContactStatus);
                ImageView ContactIcon = (ImageView) view.findViewById(R.id.ivGroupMemberContactIcon);
                ImageView ivContactCall = (ImageView) view.findViewById(R.id.ivContactCall);
                // The call icon is tinted with the primary color only when QBId is non-null and
                // non-empty; otherwise it gets the disabled color.
                if(QBId!=null){
                    if(QBId.length() > 0 ){
                        ivContactCall.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    }else{
                        ivContactCall.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimaryDisable));
                    }
                }else{
                    ivContactCall.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimaryDisable));
                }
                // Only the exact text "Offline" shows the offline icon; any other value shows the
                // round background, and a null flag throws out to the receiver's catch.
                if (connectionFlag.equals("Offline"))
                    ivConnectionStatus.setBackgroundResource(R.drawable.icon_offline);
                else
                    ivConnectionStatus.setBackgroundResource(R.drawable.backgroud_round);
                // A null status hides the status text, the literal text "null" leaves it
                // unchanged, and any other value has its emoji aliases turned into Unicode before
                // it is shown.
                if (Status != null) {
                    if (!(Status.equals("null"))) {
                        String ParsedStatus = EmojiParser.parseToUnicode(Status);
                        if (Status != null)
                            tvContactStatus.setText(ParsedStatus);
                        else
                            tvContactStatus.setVisibility(View.GONE);
                    }
                } else {
                    tvContactStatus.setVisibility(View.GONE);
                }
                try {
                    // A photo containing "http" is loaded as a URL, any other non-empty value is
                    // loaded as a local file path, and an empty or null value shows the default
                    // user drawable; all are resized to 70 by 70.
                    if (ProfilePhoto != null) {
                        if (ProfilePhoto.length() > 0) {
                            if (ProfilePhoto.contains("http")) {
                                Picasso.with(mContext)
                                        .load(ProfilePhoto)
                                        .placeholder(R.drawable.user)
                                        .resize(70, 70)
                                        .transform(new CircleTransform())
                                        .into(ContactIcon);
                            } else {
                                File mFile = new File(ProfilePhoto);
                                Picasso.with(mContext)
                                        .load(mFile)
                                        .resize(70, 70)
                                        .placeholder(R.drawable.user)
                                        .transform(new CircleTransform())
                                        .into(ContactIcon);
                            }

                        } else {
                            Picasso.with(mContext)
                                    .load(R.drawable.user)
                                    .resize(70, 70)
                                    .into(ContactIcon);
                        }
                    } else {
                        Picasso.with(mContext)
                                .load(R.drawable.user)
                                .resize(70, 70)
                                .into(ContactIcon);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }



    /**
     * Only contacts whose IsVovoUser is "Yes" open a chat. The chat user id is read from
     * queryresults at the index stored in the row's contact_chatuserid tag, so that tag must be
     * the row's position in the current results. Any failure, such as a missing tag, a bad number
     * or an out-of-range index, logs an error and shows a long toast.
     */
    public void OnClickRecyclerView(View v, int positionTag) {
        try {
            RealmContact mRealmContact = (RealmContact) v.getTag(R.string.contact_innerview_isvovouser);
            if (mRealmContact.getIsVovoUser().equals("Yes")) {
                Intent newChatintet = new Intent(mContext, ChatActivity.class);
                newChatintet.putExtra("ChatType", Constants.CHAT_TYPE_PERSONAL);
                newChatintet.putExtra("chatUserid", ""+queryresults.get(
                        Integer.parseInt(v.getTag(R.string.contact_chatuserid).toString())
                ).getUserId());
                startActivity(newChatintet);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Problem while getting data of user!");
            Toast.makeText(mContext, "There is problem with contact information. Please refresh contacts!", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
}
