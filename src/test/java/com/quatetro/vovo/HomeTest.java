/*
 * Drives HomeActivity and the app's services against the LocalServer, registering a new pair of
 * users for every test so that presence and profile state never carry over: me is the app's user
 * and bob a connected peer used to query the server. startServices turns each service start the
 * app queued into a running ServiceController, and teardown destroys these and disconnects both
 * the app's socket and bob. infoOf asks the server over bob's socket for a user's info and reads
 * UserInformation replies until one is about that user, and waitForPresence polls it. The tests
 * cover the tabs, QuickBlox sign-in, notification intents, presence across lifecycle and network
 * changes, the chat list's presence refresh, and the receivers that start SocketService again.
 */
package com.quatetro.vovo;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.MyAlarmBroadcastReceiver;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.firebase.MyFirebaseMessagingService;
import com.quatetro.vovo.fragments.CallsFragment;
import com.quatetro.vovo.fragments.ChatListFragment;
import com.quatetro.vovo.fragments.ContactFragment;
import com.quatetro.vovo.fragments.GroupListFragment;
import com.quatetro.vovo.fragments.ProfileFragment;
import com.quatetro.vovo.groupchatwebrtc.services.CallService;
import com.quatetro.vovo.realm.RealmController;
import com.quickblox.sample.core.utils.SharedPrefsHelper;
import com.quickblox.users.model.QBUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HomeActivity's tabs, the socket service and presence, the QuickBlox sign-in, notification routing and the
 * receivers that keep SocketService running.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Counts users registered in this class, so each signIn gets two new numbers: "932000" + 1001
     * and "932000" + 1002 first, then 1003 and 1004.
     */
    private static int users;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ServiceController<?>> services = new ArrayList<>();
    private Peer me, bob;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private void signIn() {
        me = Peer.register("932000" + (1000 + ++users), "Me");
        // bob listens only for UserInformation, the event that infoOf reads.
        bob = Peer.register("932000" + (1000 + ++users), "Bob").connect("UserInformation");
        me.signInApp(app);
        // Clears whatever earlier tests stored, so every test starts from an empty store.
        Realm realm = RealmController.with(app).getRealm();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    @After
    public void stop() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        // mSocket is static and is reached through the class rather than a service object, so it
        // is disconnected here as well.
        SocketService.mSocket.disconnect();
        bob.disconnect();
    }

    /** Runs the services the app started (SocketService, CallService), as the system would. */
    static List<ServiceController<?>> startServices(Application app) {
        List<ServiceController<?>> started = new ArrayList<>();
        // Pops every queued start request; any start not aimed at SocketService is built as
        // CallService.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            boolean socket = intent.getComponent().getClassName().equals(SocketService.class.getName());
            // Each service is created and then sent startCommand with flags 0 and start id 1.
            started.add((socket ? Robolectric.buildService(SocketService.class, intent)
                    : Robolectric.buildService(CallService.class, intent)).create().startCommand(0, 1));
        }
        return started;
    }

    /** Selects the home screen's tab and returns its screen. */
    static View tab(HomeActivity home, int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Lets the tab switch's pending main-thread work run before the fragment's view is read.
        ShadowLooper.idleMainLooper();
        return fragment(home, index).getView();
    }

    private static Fragment fragment(HomeActivity home, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.main_tab_content)).getAdapter()).getItem(index);
    }

    /** The user's presence and QuickBlox id as the server gives them to Bob (GetUserInfo answered with UserInformation). */
    private JSONObject infoOf(String userId) throws Exception {
        // Counts the replies already received, so only replies to this query are read.
        int seen = bob.await("UserInformation", 0).size();
        bob.socket.emit("GetUserInfo", bob.userId, userId);
        while (true) {
            // Each pass waits for one more reply and reads the newest; replies about other users
            // are skipped.
            JSONObject info = (JSONObject) bob.await("UserInformation", ++seen).get(seen - 1)[0];
            if (info.getString("UserId").equals(userId)) {
                return info;
            }
        }
    }

    private void waitForPresence(String flag) {
        // Every retry sends a new GetUserInfo, so the flag is read fresh each time.
        Peer.waitFor(() -> infoOf(me.userId).getString("ConnectionFlag").equals(flag));
    }

    @Test
    public void homeShowsFiveTabsConnectsTheSocketAndSignsUpToQuickBlox() throws Exception {
        signIn();
        // The token is set before home starts, so it is sent along with connectUser.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-" + me.userId);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Peeks without popping, so startServices below still gets this start.
        Intent socketService = shadowOf(app).peekNextStartedService();
        assertEquals("aaa", socketService.getAction());
        services.addAll(startServices(app));
        // The second started service is CallService.
        assertEquals(CallService.class, services.get(1).get().getClass());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The alarm repeats every 30000 ms and targets the same component as the SocketService
        // start.
        assertEquals(30000, alarm.interval);
        assertEquals(socketService.getComponent(), shadowOf(alarm.operation).getSavedIntent().getComponent());

        // Each tab shows its screen, empty for a new user; the profile shows the name.
        Class<?>[] screens = {ChatListFragment.class, GroupListFragment.class, CallsFragment.class, ProfileFragment.class,
                ContactFragment.class};
        // 0 marks the profile tab, which has no flipper and is checked for the user's name
        // instead.
        int[] flippers = {R.id.emptyChatViewFlipper, R.id.emptyGroupViewFlipperNew, R.id.emptyCallLogsViewFlipper, 0,
                R.id.emptyContactViewFlipper};
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        for (int i = 0; i < 5; i++) {
            View screen = tab(home, i);
            assertEquals(screens[i], fragment(home, i).getClass());
            assertTrue(fragment(home, i).isResumed());
            if (flippers[i] != 0) {
                assertEquals(0, ((ViewFlipper) screen.findViewById(flippers[i])).getDisplayedChild());
            } else {
                assertEquals("Me", ((TextView) screen.findViewById(R.id.pname)).getText().toString());
            }
        }

        // GetUserInfo.php refreshed the stored profile.
        Peer.waitFor(() -> PreferenceHelper.getValueString(app, "usercode") != null);
        // The refreshed profile stores "VOVO" plus the user id as usercode.
        assertEquals("VOVO" + me.userId, PreferenceHelper.getValueString(app, "usercode"));
        assertEquals(me.userId, PreferenceHelper.getValueString(app, "registrationId"));

        // Signed up to QuickBlox: the user is stored, the server got its id with connectUser and sees the user online.
        String qbId = PreferenceHelper.getValueString(app, "QBId");
        QBUser qbUser = SharedPrefsHelper.getInstance().getQbUser();
        // The stored QBId matches the QuickBlox user's id, whose login is the app's user id.
        assertEquals(qbId, "" + qbUser.getId());
        assertEquals(me.userId, qbUser.getLogin());
        assertEquals("Vovo", qbUser.getTags().get(0));
        waitForPresence("Online");
        assertEquals(qbId, infoOf(me.userId).getString("QuickBloxId"));

        // The device's FCM token went with connectUser: the server's pushes to this user go to it.
        bob.socket.emit("SentNotificationForCall", bob.userId, me.userId, "No");
        // start() is called here for the server it returns; pushes to this user are recorded
        // there.
        Peer.waitFor(() -> !LocalServer.start().pushesTo(me.userId).isEmpty());
        assertEquals("fcm-" + me.userId, LocalServer.start().pushesTo(me.userId).get(0).get("to"));
    }

    @Test
    public void quickBloxSignInFindsTheAccountAgainAfterAReinstall() throws Exception {
        signIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        String qbId = PreferenceHelper.getValueString(app, "QBId");
        services.addAll(startServices(app));

        // A reinstall loses the app's preferences, not the QuickBlox account: sign-in finds it and stores its id.
        PreferenceHelper.setValueString(app, "QBId", null);
        PreferenceHelper.setValueString(app, "IsQBIdSaved", null);
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(qbId, PreferenceHelper.getValueString(app, "QBId"));
        assertEquals("Yes", PreferenceHelper.getValueString(app, "IsQBIdSaved"));
        services.addAll(startServices(app));
        // Index 3 is the CallService from the second home start; its qb_user extra carries the
        // same id as before.
        assertEquals(qbId, "" + ((QBUser) services.get(3).getIntent().getSerializableExtra("qb_user")).getId());
        waitForPresence("Online");
        assertEquals(qbId, infoOf(me.userId).getString("QuickBloxId"));
    }

    @Test
    public void notificationIntentsOpenTheChatOrTheCallsTab() {
        signIn();
        // Each row gives the notification type, the ChatType it should open with, and the chat id.
        String[][] chats = {{"PersonalChatMessage", "Personal", bob.userId}, {"GroupChatMessage", "Group", "7"}};
        for (String[] chat : chats) {
            Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                    .putExtra("NotificationType", chat[0]).putExtra("chatUserid", chat[2])).setup();
            // Each notification type opens ChatActivity, Personal or Group, with the id passed on
            // unchanged.
            Intent opened = Peer.nextStarted(ChatActivity.class);
            assertEquals(chat[1], opened.getStringExtra("ChatType"));
            assertEquals(chat[2], opened.getStringExtra("chatUserid"));
        }
        for (String call : new String[]{"AudioCall", "VideoCall", "AudioMissedCall", "VideoMissedCall"}) {
            Intent tapped = new Intent(app, HomeActivity.class).putExtra("NotificationType", call);
            // Every call notification opens the home screen on page 2, the calls tab.
            assertEquals(2, Robolectric.buildActivity(HomeActivity.class, tapped).setup().get().getViewPagerPage());
        }

        // A message notification tapped while home is open (onNewIntent) opens the chat too.
        Robolectric.buildActivity(HomeActivity.class).setup().newIntent(new Intent(app, HomeActivity.class)
                .putExtra("NotificationType", "PersonalChatMessage").putExtra("chatUserid", bob.userId));
        assertEquals(bob.userId, Peer.nextStarted(ChatActivity.class).getStringExtra("chatUserid"));
        // The services the home screens started are run here so teardown destroys them.
        services.addAll(startServices(app));
    }

    @Test
    public void presenceFollowsTheAppGoingAwayComingBackAndTheNetwork() {
        signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        services.addAll(startServices(app));
        waitForPresence("Online");

        // After pause and stop, idling one second lets the delayed offline report run.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitForPresence("Offline");
        controller.restart().resume();
        waitForPresence("Online");

        // The connection drops with the network; when the network comes back the socket connects again.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Reports Wi-Fi as disconnected so the connectivity receiver sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The socket is dropped by hand, since the shadow network state alone does not close it.
        SocketService.mSocket.disconnect();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForPresence("Offline");
        // Restoring the saved network info and broadcasting again makes the socket connect again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForPresence("Online");
    }

    @Test
    public void chatListAsksEveryFewSecondsForThePresenceOfEachVisibleChat() {
        signIn();
        RealmMessage hello = new RealmMessage();
        hello.setMessageId(1);
        hello.setUserSenderId(bob.userId);
        hello.setUserReceiverId(me.userId);
        hello.setMessageType("Personal");
        hello.setData("Hello");
        hello.setDate(new Date());
        new RealmMessageController().addNewMessage(hello);
        // Puts a chat-list row for bob, so the chat list has one visible chat.
        new RealmChatListController().insertOupdateRecInChatList("Personal", bob.userId, me.userId, "received", "", "");
        RealmContactController contacts = new RealmContactController();
        // Stores bob as a VOVO contact, so the refresh has a status to update.
        contacts.addContact(new RealmContact("Bob", bob.mobile, "", 1, "Yes", null, null, null, "Available", null, null,
                bob.userId, ""));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        services.addAll(startServices(app));
        Peer.waitFor(() -> SocketService.mSocket.connected());
        ChatListFragment chats = (ChatListFragment) fragment(home, 0);

        // The only chat in the list is the last visible one, and its presence is asked for too.
        chats.new RefreshMessagesTimerTask().run();
        Peer.waitFor(() -> contacts.getUserOnlineOfflineStatus(bob.userId).equals("Online"));
        // Once bob disconnects, the next refresh records him as Offline.
        bob.disconnect();
        chats.new RefreshMessagesTimerTask().run();
        Peer.waitFor(() -> contacts.getUserOnlineOfflineStatus(bob.userId).equals("Offline"));
    }

    @Test
    public void bootAlarmAndRestarterStartSocketServiceWhenItIsNotRunning() throws Exception {
        signIn();
        // The boot broadcast schedules the alarm; firing its PendingIntent asks for SocketService.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        services.addAll(startServices(app));
        // The first service started by the alarm is SocketService.
        assertEquals(SocketService.class, services.get(0).get().getClass());
        waitForPresence("Online");

        // Stopped, the service has the restarter start it again.
        services.remove(0).destroy();
        ShadowLooper.idleMainLooper();
        services.addAll(startServices(app));
        assertEquals(1, services.size());

        // The alarm receiver starts it only while the system does not list it as running.
        ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SocketService.class);
        // While SocketService is listed as running, the alarm receiver starts nothing.
        shadowOf(activities).setServices(Collections.singletonList(running));
        app.sendBroadcast(new Intent(app, MyAlarmBroadcastReceiver.class));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
        // With an empty running list the receiver starts it again, making two services.
        shadowOf(activities).setServices(new ArrayList<ActivityManager.RunningServiceInfo>());
        app.sendBroadcast(new Intent(app, MyAlarmBroadcastReceiver.class));
        ShadowLooper.idleMainLooper();
        services.addAll(startServices(app));
        assertEquals(2, services.size());
    }
}
