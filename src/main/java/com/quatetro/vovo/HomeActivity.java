/*
 * Runs the main tabbed screen and connects it to the messaging back ends. onCreate builds five
 * fragment tabs and makes sure SocketService is running. It schedules that service again every 30
 * seconds, requests the user's profile into preferences, marks the user active on the socket and
 * then signs in to QuickBlox, falling back to sign-up when sign-in fails. A successful sign-in
 * stores the QuickBlox id, registers it once with the socket server, starts CallService and
 * imports missed calls saved as JSON in preferences into Realm. Notification extras in onCreate or
 * onNewIntent open ChatActivity, switch to the calls tab or repeat the QuickBlox sign-in.
 */
package com.quatetro.vovo;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.UserInfo;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmQuickBloxCallLogsController;
import com.quatetro.vovo.Utils.AndroidLoggingHandler;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.fragments.CallsFragment;
import com.quatetro.vovo.fragments.ChatListFragment;
import com.quatetro.vovo.fragments.ContactFragment;
import com.quatetro.vovo.fragments.GroupListFragment;
import com.quatetro.vovo.fragments.ProfileFragment;
import com.quatetro.vovo.groupchatwebrtc.activities.CallActivity;
import com.quatetro.vovo.groupchatwebrtc.services.CallService;
import com.quatetro.vovo.groupchatwebrtc.util.QBResRequestExecutor;
import com.quatetro.vovo.groupchatwebrtc.utils.QBEntityCallbackImpl;
import com.quatetro.vovo.groupchatwebrtc.utils.WebRtcSessionManager;
import com.quatetro.vovo.retrofit.RestClient;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.helper.Utils;
import com.quickblox.sample.core.utils.SharedPrefsHelper;
import com.quickblox.sample.core.utils.Toaster;
import com.quickblox.users.model.QBUser;

import io.realm.Realm;
import io.realm.RealmResults;
import io.socket.client.Manager;
import io.socket.client.Socket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import retrofit.Call;
import retrofit.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSIONS = 20;
    private static final int PERMISSION_READ_STATE = 30;
    /**
     * Launches this screen from any context. NEW_TASK allows a caller that is not an activity.
     * REORDER_TO_FRONT brings an existing instance forward, and in that case the extras arrive
     * through onNewIntent instead of onCreate.
     */
    public static void start(Context context, boolean isRunForCall) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isRunForCall", isRunForCall);
        context.startActivity(intent);
    }

    ViewPager viewPager;
    /**
     * Used for the service-running check and for connectUser events. socketService below comes
     * from the same getInstance call.
     */
    final SocketService mSocketService = SocketService.getInstance();
    Context mContext = this;
    private WebRtcSessionManager webRtcSessionManager;
    /**
     * Set from the isRunForCall extra. When it is true and a WebRTC session exists, CallActivity
     * is opened on top of this screen.
     */
    private boolean isRunForCall;
    ChatApplication mChatApplication;
    /**
     * Holds one flag per contact row, handed out by getBooleanListForContacts. It stays null until
     * the first request.
     */
    private ArrayList<Boolean> mIsInfoUpdatedForContactFragment;
    Realm realm;
    SocketService socketService = SocketService.getInstance();
    /**
     * Mirrors the IsQBIdSaved preference as read in onCreate, and the sign-in callbacks register
     * with the socket server only while it is "No". The callbacks write "Yes" to the preference
     * alone, so this field keeps its value until the next onCreate reads it.
     */
    String IsQBIdSaved = "No";
    /**
     * Holds the QuickBlox id from the last successful sign-in or sign-up, and is empty until then.
     */
    String QBID ="";
    private String TAG = HomeActivity.class.getSimpleName();

    RealmContactController mRealmContactController = new RealmContactController();

    /**
     * Sets webRtcSessionManager, which onNewIntent later dereferences. onCreate calls this before
     * any new intent can be delivered.
     */
    private void initFields() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isRunForCall = extras.getBoolean("isRunForCall");
        }
        webRtcSessionManager = WebRtcSessionManager.getInstance(getApplicationContext());

        // Needs both the extra and a live session. A missing extra leaves isRunForCall false, so
        // nothing is opened.
        if (isRunForCall && webRtcSessionManager.getCurrentSession() != null) {
            webRtcSessionManager.getCurrentSession().getUserInfo();
            CallActivity.start(this, true);
        }
    }

    /**
     * Returns the cached flag list when its size equals the result count, and otherwise replaces
     * it with a fresh list of false flags sized to the results. Example: 4 cached flags and 5
     * contacts give a new list of 5 false values, dropping any flag set to true before. Zero
     * contacts give an empty list, and queryresults must not be null.
     */
    public ArrayList<Boolean> getBooleanListForContacts(RealmResults<RealmContact> queryresults) {
        if (mIsInfoUpdatedForContactFragment != null) {
            if (queryresults.size() == mIsInfoUpdatedForContactFragment.size()) {
                return mIsInfoUpdatedForContactFragment;
            } else {
                mIsInfoUpdatedForContactFragment = new ArrayList<>();
                for (int i = 0; i < queryresults.size(); i++) {
                    mIsInfoUpdatedForContactFragment.add(false);
                }
            }
        } else {
            mIsInfoUpdatedForContactFragment = new ArrayList<>();
            for (int i = 0; i < queryresults.size(); i++) {
                mIsInfoUpdatedForContactFragment.add(false);
            }
        }
        return mIsInfoUpdatedForContactFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code 1002. The login_result extra defaults to false, so a result
        // without it shows the failure toast.
        if (resultCode == 1002) {
            boolean loginSuccess = data.getBooleanExtra("login_result", false);
            data.getStringExtra("login_error_message");
            if (loginSuccess) {
                Toaster.shortToast("Pending Intent Login Success onActivityResult!");
            } else {
                Toaster.shortToast("Pending Intent Fail onActivityResult!");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles an intent delivered to the existing instance, for example through start() with
        // REORDER_TO_FRONT. An intent without extras is ignored entirely.
        if (intent.getExtras() != null) {
            isRunForCall = intent.getExtras().getBoolean("isRunForCall");
            if (isRunForCall && webRtcSessionManager.getCurrentSession() != null) {
                webRtcSessionManager.getCurrentSession().getUserInfo();
                CallActivity.start(this, true);
            }

            //*********************************************************************
            //---------------------Code to Start the desired activity--------------
            //*********************************************************************

            Bundle mBundle = intent.getExtras();
            String NotificationType = null;
            if (mBundle != null) {
                NotificationType = mBundle.getString("NotificationType");
            }

            // Unlike onCreate, a call notification here runs the QuickBlox sign-in again instead
            // of switching tabs, and missed-call types are not handled.
            if (NotificationType != null) {
                if (NotificationType.equals("PersonalChatMessage")) {
                    String SenderId = mBundle.getString("chatUserid");
                    Intent intentChat = new Intent(mContext, ChatActivity.class);
                    intentChat.putExtra("ChatType", "Personal");
                    // The "" prefix turns a missing chatUserid into the string "null" rather than
                    // a null extra.
                    intentChat.putExtra("chatUserid", "" + SenderId);
                    startActivity(intentChat);
                } else if (NotificationType.equals("GroupChatMessage")) {
                    String SenderId = mBundle.getString("chatUserid");
                    Intent intentChat = new Intent(mContext, ChatActivity.class);
                    intentChat.putExtra("ChatType", "Group");
                    intentChat.putExtra("chatUserid", "" + SenderId);
                    startActivity(intentChat);
                } else if (NotificationType.equals("AudioCall") || NotificationType.equals("VideoCall")) {
                    initializeQB();
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    String userId;
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // startTime is used only by the two timing logs at the end of onCreate.
        long startTime = CommonFunctions.getTimestamp();
        Log.v(TAG, "Check Speed - Start - " + TAG + " OnCreate");
        super.onCreate(savedInstanceState);
        mChatApplication = ChatApplication.getInstance();
        setContentView(R.layout.activity_home);

        // Installs AndroidLoggingHandler through reset, then raises the Socket.IO client,
        // Engine.IO socket and manager loggers to FINEST so their messages reach that handler.
        AndroidLoggingHandler.reset(new AndroidLoggingHandler());
        Logger.getLogger(Socket.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(io.socket.engineio.client.Socket.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(Manager.class.getName()).setLevel(Level.FINEST);

        userId = PreferenceHelper.getValueString(mContext, "Userid");
        // The profile request is asynchronous. initializeQB, later in onCreate, may therefore read
        // name, contact and photo values stored by an earlier run.
        getUserInfo(userId);

        // Icons are matched to tabs by index, so this order must follow the fragment order in
        // setupViewPager: chats, groups, calls, profile (settings icon), contacts.
        int[] icons = {
                R.drawable.chat_single_white,
                R.drawable.chat_group_white,
                R.drawable.chat_call_white,
                R.drawable.settings_white,
                R.drawable.contacts_white
        };

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.main_tab_content);


        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for an index past the adapter's count, so the adapter must hold at
        // least as many fragments as there are icons.
        for (int i = 0; i < icons.length; i++) {
            tabLayout.getTabAt(i).setIcon(icons[i]);
        }
        tabLayout.getTabAt(0).select();

        // Starts SocketService only when ActivityManager does not list it as running.
        if (!isMyServiceRunning(mSocketService.getClass())) {
            Intent intentSocketService = new Intent(HomeActivity.this, SocketService.class);
            intentSocketService.setAction("aaa");
            startService(intentSocketService);
        }

        socketService = SocketService.getInstance();

        PreferenceHelper.getValueString(mContext, "FirebaseId");

        Calendar cal = new GregorianCalendar();

        Intent alarm = new Intent(this, SocketService.class);
        PendingIntent pintent = PendingIntent.getService(this, 0, alarm, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // Because cal holds the current time, the alarm fires at once and then every 1000 * 30 =
        // 30000 ms, each time sending a start request to SocketService. Request code 0 and flags 0
        // mean later calls reuse the same PendingIntent, and since API 19 repeating alarms may be
        // delivered inexactly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 1000 * 30, pintent);

        RealmContactController mRealmContactController = new RealmContactController();

        // Caches the contact list in ChatApplication when it is not empty. With no contacts, the
        // pager jumps to index 3, the profile tab.
        RealmResults<RealmContact> queryresults = mRealmContactController.getAllContactsWithAndWithoutVOVOUsersExceptMe(userId);
        if (queryresults != null) {
            if (queryresults.size() > 0) {
                mChatApplication.setCachedRealmContacts(queryresults);
            } else {
                viewPager.setCurrentItem(3, true);
            }
        }

        // set online in socketserver
        if (socketService.getSocket().connected()) {
            // Sends the setActive event only when the socket is already connected, and onResume
            // repeats it.
            socketService.getSocket().emit("setActive", userId);
        }
        Log.e("TAG-HOME_ACTIVITY", "setActive" + userId);


        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        // initFields runs before initializeQB and before any onNewIntent can use
        // webRtcSessionManager.
        initFields();

        IsQBIdSaved = PreferenceHelper.getValueString(mContext,"IsQBIdSaved");
        // On a first run no flag is stored, so "No" is written and kept in the field, which lets
        // the sign-in callbacks register with the socket server.
        if (IsQBIdSaved == null) {
            PreferenceHelper.setValueString(mContext,"IsQBIdSaved","No");
            IsQBIdSaved = "No";
        }
        initializeQB();


        Bundle mBundle = getIntent().getExtras();
        String NotificationType = null;
        if (mBundle != null) {
            NotificationType = mBundle.getString("NotificationType");
        }

        if (NotificationType != null) {
            if (NotificationType.equals("PersonalChatMessage")) {
                String SenderId = mBundle.getString("chatUserid");
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("ChatType", "Personal");
                intent.putExtra("chatUserid", "" + SenderId);
                startActivity(intent);
            } else if (NotificationType.equals("GroupChatMessage")) {
                String SenderId = mBundle.getString("chatUserid");
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("ChatType", "Group");
                intent.putExtra("chatUserid", "" + SenderId);
                startActivity(intent);
            }else if (NotificationType.equals("AudioCall")||NotificationType.equals("VideoCall")||NotificationType.equals("AudioMissedCall")||NotificationType.equals("VideoMissedCall")) {
                viewPager.setCurrentItem(2);
            }
        }

        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreate - Diff 11111 = " + (CommonFunctions.getTimestamp() - startTime));


        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreate - Diff = " + (CommonFunctions.getTimestamp() - startTime));
    }


    public void setViewPagerPage(int number) {
        viewPager.setCurrentItem(number, true);
    }

    public int getViewPagerPage() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only from the first tab. From any other tab it returns to tab 0
        // first.
        if (getViewPagerPage() == 0) {
            super.onBackPressed();
        } else {
            setViewPagerPage(0);
        }
    }


    private SharedPrefsHelper sharedPrefsHelper;
    private QBResRequestExecutor requestExecutor;

    /**
     * Signs in with the user built from preferences, and on any sign-in error tries to sign the
     * same user up. Both success paths store the id, register with the socket server while the
     * flag is "No", start CallService, save the user and import missed calls.
     */
    private void initializeQB() {
        QBUser user = createUserWithEnteredData();
        requestExecutor = ChatApplication.getInstance().getQbResRequestExecutor();
        requestExecutor.signInUser(user, new QBEntityCallbackImpl<QBUser>() {
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                QBID = ""+result.getId();
                String QBId = ""+result.getId();
                String FCMKey = PreferenceHelper.getValueString(mContext, "FirebaseId");
                // Registers with the socket server only while the flag read in onCreate is "No"
                // and the socket is connected. The preference becomes "Yes" even when nothing was
                // sent because the socket was down.
                if (IsQBIdSaved.equals("No")) {
                    PreferenceHelper.setValueString(mContext,"QBId",QBId);
                    if (SocketService.getInstance().getSocket().connected()) {
                        mSocketService.getSocket().emit("connectUser", userId, "android", FCMKey, mSocketService.getDeviceId(mContext), "", QBId);
                    }
                    PreferenceHelper.setValueString(mContext,"IsQBIdSaved","Yes");
                }
                loginToChat(result);
                saveUserData(result);
                AddMissedCallEntry(QBId);
            }

            @Override
            public void onError(QBResponseException responseException) {
                // Runs when sign-in fails for any reason, not only when the user is unknown.
                requestExecutor.signUpNewUser(user, new QBEntityCallback<QBUser>() {
                    @Override
                    public void onSuccess(QBUser result, Bundle params) {
                        String FCMKey = PreferenceHelper.getValueString(mContext, "FirebaseId");
                        // Unlike the sign-in path, QBID is updated only while the flag is "No".
                        if (IsQBIdSaved.equals("No")) {
                            QBID = result.getId().toString();
                            PreferenceHelper.setValueString(mContext,"QBId",""+result.getId());
                            if (SocketService.getInstance().getSocket().connected()) {
                                mSocketService.getSocket().emit("connectUser", userId, "android", FCMKey, mSocketService.getDeviceId(mContext), "", ""+result.getId());
                            }
                            PreferenceHelper.setValueString(mContext,"IsQBIdSaved","Yes");
                        }
                        loginToChat(result);
                        saveUserData(result);
                        AddMissedCallEntry(""+result.getId());
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        // 422: user already exists
                        if (e.getHttpStatusCode() != 422) {
                            // Other status codes are only printed, and nothing here retries the
                            // sign-in.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Imports missed calls queued in the MissedCallObj preference as a JSON array of call logs.
     * Each entry is stamped with the given QuickBlox id as fromUserQuickbloxId and added to Realm.
     * The preference is cleared only after every entry is added, so a parse or insert failure
     * leaves it in place for the next call from onResume.
     */
    private void AddMissedCallEntry(String qbId) {
        String MissedCallObj = PreferenceHelper.getValueString(mContext, "MissedCallObj");
        if (MissedCallObj != null) {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the List element type at run time, so Gson builds
                // RealmQuickBloxCallLogs objects rather than maps.
                Type type = new TypeToken<List<RealmQuickBloxCallLogs>>() {
                }.getType();
                List<RealmQuickBloxCallLogs> CallLogs = gson.fromJson(MissedCallObj, type);

                for (int i = 0; i < CallLogs.size(); i++) {
                    RealmQuickBloxCallLogs mRealmQuickBloxCallLogs = CallLogs.get(i);
                    mRealmQuickBloxCallLogs.setFromUserQuickbloxId(qbId);
                    new RealmQuickBloxCallLogsController();
                    RealmQuickBloxCallLogsController.addRealmQuickBloxCallLogs(mRealmQuickBloxCallLogs);
                }
                // Clearing the preference stops onResume and later sign-ins from importing the
                // same calls again.
                PreferenceHelper.setValueString(mContext, "MissedCallObj", null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void saveUserData(QBUser qbUser) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
        // The first tag of the returned user becomes the room name. createQBUserWithCurrentData
        // sets the only tag to "Vovo", and an empty tag list would throw here.
        sharedPrefsHelper.save("current_room_name", qbUser.getTags().get(0));
        sharedPrefsHelper.saveQbUser(qbUser);
    }

    private void loginToChat(final QBUser qbUser) {

        // Sets the same password value that createQBUserWithCurrentData uses before the user is
        // passed to CallService.
        qbUser.setPassword("QB_USER_PASSWORD");
        startLoginService(qbUser);
    }

    /**
     * Builds the QuickBlox user from preferences: the app's Userid becomes the login, the stored
     * name the full name, the contact the phone and the profile photo address the website field.
     * Through String.valueOf, a missing Userid becomes the login "null".
     */
    private QBUser createUserWithEnteredData() {
        String UserId = PreferenceHelper.getValueString(mContext, "Userid");
        String name = PreferenceHelper.getValueString(mContext, "name");
        String phone = PreferenceHelper.getValueString(mContext, "contact");
        String photo = PreferenceHelper.getValueString(mContext, "profilePhoto");

        QBUser mQbUser = createQBUserWithCurrentData(String.valueOf(UserId), "Vovo", name);
        mQbUser.setWebsite(photo);
        mQbUser.setPhone(phone);
        return mQbUser;
    }

    private QBUser createQBUserWithCurrentData(String userName, String chatRoomName, String name) {
        StringifyArrayList<String> userTags = new StringifyArrayList<>();
        // The chat room name is stored as the user's only tag.
        userTags.add(chatRoomName);

        QBUser qbUser = new QBUser();
        qbUser.setFullName(name);
        qbUser.setLogin(userName);
        qbUser.setPassword("QB_USER_PASSWORD");
        qbUser.setTags(userTags);

        return qbUser;
    }

    private String getCurrentDeviceId() {
        return Utils.generateDeviceId(this);
    }

    protected void startLoginService(QBUser qbUser) {
        CallService.start(this, qbUser);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Detaches any previous adapter before the new one is attached. Insertion order defines
        // the tab indices used elsewhere: 0 chats, 1 groups, 2 calls, 3 profile, 4 contacts.
        viewPager.setAdapter(null);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        //------------------------------ Fragments for View Pager------------------------------
        adapter.insertNewFragment(new ChatListFragment());
        adapter.insertNewFragment(new GroupListFragment());
        adapter.insertNewFragment(new CallsFragment());
        adapter.insertNewFragment(new ProfileFragment());
        adapter.insertNewFragment(new ContactFragment());

        viewPager.setAdapter(adapter);
    }

    /**
     * Serves a fixed, ordered list of fragment instances. FragmentPagerAdapter calls getItem only
     * when the FragmentManager holds no fragment for a position, so after recreation the restored
     * fragments are shown instead of the new instances.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void insertNewFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

    /**
     * Fetches the profile for userid from the server and copies its fields into preferences.
     * Nothing happens without a network connection, and failures and a "0" status are ignored,
     * which leaves earlier values in place.
     */
    private void getUserInfo(String userid) {
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
            // The request body is a list of key/value pairs that Gson serializes to JSON and that
            // is sent as a single string.
            request.add(new RequestBodyCustom.RequestInfo("userid", userid));

            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = CheckMobileNo" + mRequestBodyCustom.toStringNew());
            String string_json = new Gson().toJson(mRequestBodyCustom);

            RestClient.VovoInterface service = RestClient.getClient();
            Call<UserInfo> callGetUserInfo = service.GetUserInfo(string_json);
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                callGetUserInfo.enqueue(new retrofit.Callback<UserInfo>() {
                    @Override
                    public void onResponse(Response<UserInfo> response) {
                        if (response.isSuccess()) {
                            // isSuccess covers the HTTP status, while the body's status field
                            // carries the server's own result code.
                            if (response.body().getStatus().equals("1")) {
                                // Status "1" means the data list is expected to contain at least
                                // one entry, and only the first is used. A user without a photo
                                // gets "", as from the sign-up screen.
                                UserInfo.Datum mUserInfo = response.body().getData().get(0);
                                PreferenceHelper.setValueString(mContext, "contact", mUserInfo.getContact());
                                PreferenceHelper.setValueString(mContext, "Status", mUserInfo.getStatus());
                                PreferenceHelper.setValueString(mContext, "usercode", mUserInfo.getUserCode());
                                PreferenceHelper.setValueString(mContext, "name", mUserInfo.getUserName());
                                PreferenceHelper.setValueString(mContext, "registrationId", mUserInfo.getUserRegistrationId());
                                PreferenceHelper.setValueString(mContext, "profilePhoto", mUserInfo.getProfilePhoto() == null ? "" : mUserInfo.getProfilePhoto());
                            } else if (response.body().getStatus().equals("0")) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }

                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0, 0 removes the transition animation when this screen is left.
        overridePendingTransition(0, 0);
        // Records this class name as lastActivity on every pause.
        PreferenceHelper.setValueString(mContext, "lastActivity", this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // set online in socketserver
        if (socketService.getSocket().connected()) {
            // Sends setActive each time the screen returns to the foreground, but only when the
            // socket is connected.
            socketService.getSocket().emit("setActive", userId);
        }

        // Uses the QuickBlox id saved by an earlier sign-in, since the sign-in started in onCreate
        // may not have finished yet.
        String QBId = PreferenceHelper.getValueString(mContext, "QBId");
        AddMissedCallEntry(QBId);

        Log.e("TAG-HOME_ACTIVITY", "setActive" + userId);
    }

    /**
     * Compares the given class name with each running service that ActivityManager reports, and
     * Integer.MAX_VALUE asks for every entry. Since Android 8.0, getRunningServices reports only
     * the caller's own services, and that covers this check.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i ("isMyServiceRunning?", "true");
                return true;
            }
        }
        Log.i ("isMyServiceRunning?", "false");

        return false;

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("MAINACT", "onDestroy!");
    }
}
