/*
 * Holds process-wide state for the chat app. It builds a socket.io client in the constructor and,
 * in onCreate, opens an encrypted Realm database if a user id is stored. Activity lifecycle
 * counters decide when the app has moved to the background or come back. On those changes, and
 * when connectivity returns, it emits "setInActive" or "setActive" with the stored user id over
 * SocketService's socket. The static instance is set only in onCreate, so getInstance returns null
 * before then.
 */
package com.quatetro.vovo;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.Stetho;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.NetworkUtil;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.groupchatwebrtc.util.QBResRequestExecutor;
import com.quatetro.vovo.groupchatwebrtc.utils.MusicHelperNew;
import com.quatetro.vovo.realm.RealmController;
import com.quickblox.sample.core.CoreApp;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ChatApplication extends CoreApp implements Application.ActivityLifecycleCallbacks {

    RealmGroupController mRealmGroupController;
    RealmContactController mRealmContactController;
    /**
     * Created in the constructor with reconnection turned off, so reconnects happen only when
     * getSocket calls connect.
     */
    public static Socket mSocket;
    /**
     * Written only by the connectivity receiver; it stays false until a broadcast reports a mobile
     * or wifi connection.
     */
    public static boolean NETWORKFLAG = false;
    public Realm mrealm;
    /**
     * Set when every started activity has stopped, or when the delayed inactive check fires;
     * cleared on the next resume.
     */
    private boolean IsappInBackground=false;
    /**
     * These counters only grow, so only their differences matter. For example, resumed <= paused
     * means no activity is resumed right now: 3 resumes and 3 pauses count as background.
     */
    private int resumed = 0;
    private int paused = 0;
    private int started=0;
    private int stopped=0;
    private RealmResults<RealmContact> realmContacts;
    private RealmResults<RealmGroup> realmGroups;

    private View viewContact;
    private View viewChat;
    private View viewCall;
    private View viewProfile;
    private View viewGroup;

    private QBResRequestExecutor qbResRequestExecutor;

    public RealmResults<RealmGroup> getRealmGroups() {
        // Makes a new controller on each call and stores the query result in the field before
        // returning it.
        mRealmGroupController = new RealmGroupController();

        return realmGroups = mRealmGroupController.getAllGroups();
    }

    public void setRealmGroups(RealmResults<RealmGroup> realmGroups) {
        this.realmGroups = realmGroups;
    }

    public View getViewContact() {
        return null;
    }

    public void setViewContact(View viewContact) {
        this.viewContact = viewContact;
    }

    public View getViewChat() {
        return null;
    }

    public void setViewChat(View viewChat) {
        this.viewChat = viewChat;
    }

    public View getViewCall() {
        return null;
    }

    public void setViewCall(View viewCall) {
        this.viewCall = viewCall;
    }

    public View getViewProfile() {
        return null;
    }

    public void setViewProfile(View viewProfile) {
        this.viewProfile = viewProfile;
    }

    public View getViewGroup() {
        return null;
    }

    public void setViewGroup(View viewGroup) {
        this.viewGroup = viewGroup;
    }

    public RealmResults<RealmContact> getCachedRealmContacts() {
        mRealmContactController = new RealmContactController();
        // Contacts are queried against the id saved under "Userid"; the result is also cached in
        // the field.
        String Userid = PreferenceHelper.getValueString(this, "Userid");
        return realmContacts = mRealmContactController.getAllContactsWithAndWithoutVOVOUsersExceptMe(Userid);
    }

    public void setCachedRealmContacts(RealmResults<RealmContact> realmContacts) {
        this.realmContacts = realmContacts;
    }

    private static ChatApplication instance;

    public static ChatApplication getInstance() {
        return instance;
    }

    public static ChatApplication getAppContext() {
        return ChatApplication.instance;
    }

    /**
     * Runs before onCreate, so it uses no Context. A URISyntaxException is rethrown and fails app
     * startup; any other exception is only logged and leaves mSocket unassigned.
     */
    public ChatApplication() {
        try {
            IO.Options options = new IO.Options();
            options.forceNew = false;
            options.reconnection = false;
            mSocket = IO.socket(Constants.CHAT_SERVER_URL, options);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recurses into a directory's children and returns true only if every deletion succeeded; null
     * input returns true.
     */
    public static boolean deleteFile(File file) {
        boolean deletedAll = true;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    // The recursive call comes before && so that every child is still attempted
                    // after an earlier one fails.
                    deletedAll = deleteFile(new File(file, children[i])) && deletedAll;
                }
            } else {
                deletedAll = file.delete();
            }
        }

        return deletedAll;
    }

    public Socket getSocket() {
        // The socket.io connect call returns without waiting, so the returned socket may not be
        // connected yet.
        if (!mSocket.connected()) {
            mSocket.connect();
            return mSocket;
        }
        return mSocket;
    }

    public Realm getRealm() {
        return mrealm;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String Userid = PreferenceHelper.getValueString(this, "Userid");
        // The Realm is opened only for a logged-in user; otherwise mrealm stays null until
        // initiateRealm is called.
        if (Userid != null) {
            try {
                initiateRealm("default.realm");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Fabric.with(this, new Crashlytics());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/OpenSans-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        initApplication();
        MusicHelperNew.init();
        registerActivityLifecycleCallbacks(this);
        registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // The vibrate choice NotificationSetting saved; notifications read Constants.isVibrate.
        Constants.isVibrate = Boolean.valueOf(PreferenceHelper.getValueString(this, "vibrate"));
    }

    /**
     * Realm.init must run before the configuration is built. A schema that differs from version 4
     * deletes the file instead of migrating it. Realm requires a 64-byte encryption key, so the
     * key's UTF-8 bytes must be exactly that long.
     */
    public void initiateRealm(String mPath) {
        Realm.init(this);
        try {
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .name(mPath)
                    .schemaVersion(4)
                    .deleteRealmIfMigrationNeeded()
                    .encryptionKey("REALM_ENCRYPTION_KEY_PLACEHOLDERREALM_ENCRYPTION_KEY_PLACEHOLDER".getBytes("UTF-8"))
                    .build();
            Realm.setDefaultConfiguration(config);
            // Set after setDefaultConfiguration so that RealmController opens the Realm with this
            // configuration.
            this.mrealm = RealmController.with(this).getRealm();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void reInitiateRealm(String path) {
        // Opens the database under a different file name with the same settings.
        initiateRealm(path);
    }

    private void initApplication() {
        instance = this;
    }

    /**
     * Synchronized so that concurrent first calls still create only one executor.
     */
    public synchronized QBResRequestExecutor getQbResRequestExecutor() {
        return qbResRequestExecutor == null
                ? qbResRequestExecutor = new QBResRequestExecutor()
                : qbResRequestExecutor;
    }

    /**
     * Needs mrealm to be opened first. Realm instances are confined to their thread, so this must
     * run on the thread that opened mrealm.
     */
    public void saveNewMsgData(final RealmMessage newMessageobj) {
        mrealm.beginTransaction();
        mrealm.copyToRealm(newMessageobj);
        mrealm.commitTransaction();
    }

    private void initStethoServices() {
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(RealmInspectorModulesProvider.builder(this).build())
                        .build());
    }

    /**
     * Deletes every entry in the app's data directory, which is the parent of the cache directory,
     * except the one named "lib".
     */
    public void clearApplicationData(Context ctx) {

        File cacheDirectory = ctx.getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    deleteFile(new File(applicationDirectory, fileName));
                }
            }
        }
    }

    public void clearDB() {

        // Replaces mrealm with RealmController's current Realm, then deletes every object of every
        // class.
        mrealm = RealmController.getInstance().getRealm();
        mrealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // executeTransaction already opens and commits the write transaction
                realm.deleteAll();
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        resumed++;
        HandleActivityOpened();

    }
    private void HandleActivityOpened() {
        // Does something only on the first resume after the app went to the background; later
        // resumes find the flag already cleared.
        if(IsappInBackground) {
            try {
                IsappInBackground=false;
                String userId = PreferenceHelper.getValueString(getApplicationContext(), "Userid");
                if (SocketService.getInstance().getSocket().connected())
                    SocketService.getInstance().getSocket().emit("setActive", userId);


            } catch (Exception mException) {
                mException.printStackTrace();
            }

        }
    }
    @Override
    public void onActivityPaused(Activity activity) {
        paused++;
        HandleActivityClosed();

    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped++;
        // Equal counts mean every activity that was started has now stopped.
        if(stopped==started) {
            IsappInBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void HandleActivityClosed() {
        // For example, when activity A pauses (resumed 1, paused 1) and activity B resumes within
        // a second (resumed 2), the delayed check sees 2 <= 1 as false and emits nothing. Only a
        // real move to the background reaches the server.
        Boolean isAppInBackground = (resumed <= paused);
        if (isAppInBackground) {

            try {
                // Handler() binds to the calling thread's looper; lifecycle callbacks arrive on
                // the main thread.
                Handler handler = new Handler();
                // Mark the user inactive only if no activity resumed within the delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (resumed <= paused) {
                            try {
                                IsappInBackground=true;
                                String userId = PreferenceHelper.getValueString(getApplicationContext(), "Userid");
                                if (SocketService.getInstance().getSocket().connected())
                                    SocketService.getInstance().getSocket().emit("setInActive", userId);
                            } catch (Exception mException) {
                                mException.printStackTrace();

                            }
                        }
                    }
                }, 1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Registered in onCreate for connectivity changes. It records whether the device is online and
     * re-announces the user as active when a mobile or wifi connection is reported.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{

                int status = NetworkUtil.getConnectivityStatusString(context);
                Log.e("network reciever", " network reciever!!!!! status = " + status);
                CommonFunctions.debugIntent(intent, "TAGGGGGGGGGGGGGGG");
                // Broadcasts with the wifi-state action are ignored entirely and leave NETWORKFLAG
                // unchanged.
                if (!"android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                    if (status == NetworkUtil.TYPE_NOT_CONNECTED) {

                        NETWORKFLAG = false;
                    } else if (status == NetworkUtil.TYPE_MOBILE || status == NetworkUtil.TYPE_WIFI) {

                        // On regaining a connection, the user is marked active again if the
                        // service socket is already connected.
                        NETWORKFLAG = true;
                        String Userid = PreferenceHelper.getValueString(getApplicationContext(), "Userid");
                        if (SocketService.getInstance().getSocket().connected())
                            SocketService.getInstance().getSocket().emit("setActive", Userid);
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    };

}
