package com.quatetro.vovo;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quatetro.vovo.Activity.ChatUserInfoActivity;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.groupchatwebrtc.activities.CallActivity;
import com.quatetro.vovo.groupchatwebrtc.utils.QBEntityCallbackImpl;
import com.quatetro.vovo.groupchatwebrtc.utils.WebRtcSessionManager;
import com.quatetro.vovo.realm.RealmController;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Audio and video calls through the QuickBlox stand-in from the contacts tab, the call log and a user's info
 * screen; incoming calls; the call log's redial and clear.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /**
     * Static, so every test, and every peer within a test, gets a new number. The first one is
     * "9330001001".
     */
    private static int users;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<QBRTCSession> bobsCalls = new CopyOnWriteArrayList<>();
    private List<ServiceController<?>> services;
    private Realm realm;
    private Peer me, bob;
    private QBUser bobQb;
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** Me on the home screen with CallService running; Bob, a contact, takes calls on his phone. */
    @Before
    public void phones() {
        me = Peer.register("933000" + (1000 + ++users), "Me");
        bob = Peer.register("933000" + (1000 + ++users), "Bob").connect("UserInformation");
        me.signInApp(app);
        // Clears Realm so earlier rows don't leak in. callLog().get(0) depends on this test's call
        // being the only row.
        realm = RealmController.with(app).getRealm();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();

        bobQb = new QBUser();
        bobQb.setLogin(bob.userId);
        bobQb.setPassword("bob's password");
        // The callback replaces bobQb with the server's user, which has the QuickBlox id used
        // below.
        QBUsers.signUp(bobQb, new QBEntityCallbackImpl<QBUser>() {
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                bobQb = result;
            }
        });
        // Lets the sign-up callback run before bobQb.getId() is read.
        ShadowLooper.idleMainLooper();
        QBRTCClient bobsPhone = QBRTCClient.getInstance(bobQb);
        // Only onReceiveNewSession is recorded. Every other callback returns null, which is fine
        // because they return void.
        bobsPhone.addSessionCallbacksListener((QBRTCClientSessionCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{QBRTCClientSessionCallbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onReceiveNewSession")) {
                        bobsCalls.add((QBRTCSession) args[0]);
                    }
                    return null;
                }));
        bobsPhone.prepareToProcessCalls();
        // Registers Bob's socket. The last argument is his QuickBlox id.
        bob.socket.emit("connectUser", bob.userId, "android", "", "peer-" + bob.userId, "", "" + bobQb.getId());
        // Bob is a contact with a QuickBlox id, so calls to him go ahead.
        addContact("Bob", bob, "" + bobQb.getId());

        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        services = HomeTest.startServices(app);
        // Pushes and call routing need the app's socket, so waits for it to connect.
        Peer.waitFor(() -> SocketService.mSocket.connected());
        ShadowLooper.idleMainLooper();
    }

    @After
    public void hangUp() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        // The manager outlives the test, so a session left over would leak into the next one.
        WebRtcSessionManager.getInstance(app).setCurrentSession(null);
        SocketService.mSocket.disconnect();
        bob.disconnect();
    }

    private void addContact(String name, Peer peer, String qbId) {
        realm.beginTransaction();
        // peer.userId must be numeric; it is parsed as the contact's int id. An empty qbId means
        // no QuickBlox id.
        realm.copyToRealm(new RealmContact(name, peer.mobile, "", Integer.parseInt(peer.userId), "Yes", null, null, null,
                "Available", null, null, peer.userId, qbId));
        realm.commitTransaction();
    }

    private List<RealmQuickBloxCallLogs> callLog() {
        return realm.where(RealmQuickBloxCallLogs.class).findAll();
    }

    /** Waits until the server has pushed that many calls of the type from me to Bob. */
    private void waitForPush(String type, int count) {
        // Counts only pushes of that NotificationType whose Data contains my user id, so calls
        // from others don't count.
        Peer.waitFor(() -> LocalServer.start().pushesTo(bob.userId).stream()
                .filter(p -> p.get("NotificationType").equals(type) && p.get("Data").contains(me.userId)).count() == count);
    }

    private ActivityController<CallActivity> callScreen() {
        // Opens the call screen from the CallActivity intent the app just started.
        return Robolectric.buildActivity(CallActivity.class, Peer.nextStarted(CallActivity.class)).setup();
    }

    private static String text(ActivityController<?> screen, int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    private View callLogRow(int position) {
        // Tab 2 is Calls. The row is built straight from the adapter, so no layout pass is needed.
        ListView list = (ListView) HomeTest.tab(home.get(), 2).findViewById(R.id.listviewCalls);
        return list.getAdapter().getView(position, null, list);
    }

    private View contactRow(String name) {
        // Tab 4 is Contacts. The RecyclerView creates children only after measure and layout.
        RecyclerView contacts = (RecyclerView) HomeTest.tab(home.get(), 4).findViewById(R.id.recyclerViewContactList);
        contacts.measure(0, 0);
        contacts.layout(0, 0, 480, 800);
        // No upper bound: a name that isn't shown makes getChildAt return null, and the loop
        // throws.
        for (int i = 0; ; i++) {
            if (((TextView) contacts.getChildAt(i).findViewById(R.id.tvContactname)).getText().toString().equals(name)) {
                return contacts.getChildAt(i);
            }
        }
    }

    @Test
    public void audioCallFromTheContactsTabRingsBobAndLogsItsDuration() {
        contactRow("Bob").findViewById(R.id.lvContactCall).performClick();
        // Item 0 of the call dialog is an audio call.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        waitForPush("AudioCall", 1);
        RealmQuickBloxCallLogs row = callLog().get(0);
        assertEquals("Outgoing", row.getCallType());
        assertEquals("Audio", row.getCallMode());
        assertEquals(bob.userId, row.getToUserVovoId());
        assertEquals("" + bobQb.getId(), row.getToUserQuickbloxId());
        assertEquals(PreferenceHelper.getValueString(app, "QBId"), row.getFromUserQuickbloxId());
        ActivityController<CallActivity> screen = callScreen();
        assertEquals("Bob", text(screen, R.id.tvCallName));
        assertEquals(app.getString(R.string.call_status_calling), text(screen, R.id.tvCallStatus));

        // Bob answers; after 65 s I hang up and the row keeps the duration.
        assertEquals(me.userId, bobsCalls.get(0).getUserInfo().get(WebRtcSessionManager.USER_INFO_USER_ID));
        bobsCalls.get(0).acceptCall(null);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.call_status_connected), text(screen, R.id.tvCallStatus));
        // 65 seconds connected shows as "01:05 Min" in the call log.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        screen.get().findViewById(R.id.btnCallHangUp).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().isFinishing());
        assertNull(WebRtcSessionManager.getInstance(app).getCurrentSession());
        assertEquals("01:05 Min", ((TextView) callLogRow(0).findViewById(R.id.tvCallPeriod)).getText().toString());
    }

    @Test
    public void videoRedialFromTheCallLogAndClearingTheLog() {
        RealmQuickBloxCallLogs earlier = new RealmQuickBloxCallLogs();
        // The only row, so it is row 0 after the reload.
        earlier.setQuickBloxCallLogId(1);
        earlier.setToUserVovoId(bob.userId);
        earlier.setToUserQuickbloxId("" + bobQb.getId());
        earlier.setCallMode("Audio");
        earlier.setCallType("Missed");
        realm.beginTransaction();
        realm.copyToRealm(earlier);
        realm.commitTransaction();
        // Pausing and resuming reloads the call log from Realm.
        home.pause().resume();

        assertEquals("Bob", ((TextView) callLogRow(0).findViewById(R.id.textviewInnerCallsUSerName)).getText().toString());
        // The video button on a missed audio row starts a video call to the same user.
        callLogRow(0).findViewById(R.id.ivCallsVideoCall).performClick();
        waitForPush("VideoCall", 1);
        // The redial adds its own Outgoing row; the missed row stays as it was.
        RealmQuickBloxCallLogs redial = realm.where(RealmQuickBloxCallLogs.class).equalTo("CallType", "Outgoing").findFirst();
        assertEquals("Video", redial.getCallMode());
        assertEquals(bob.userId, redial.getToUserVovoId());
        ActivityController<CallActivity> screen = callScreen();
        assertEquals(app.getString(R.string.call_mode_video), text(screen, R.id.tvCallMode));
        bobsCalls.get(0).rejectCall(null);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().isFinishing());
        // A rejected call stores no duration.
        assertNull(redial.getExtraData1());

        // Cleared from the toolbar's delete icon, then (with a row again) from the menu.
        View calls = HomeTest.tab(home.get(), 2);
        ViewFlipper flipper = (ViewFlipper) calls.findViewById(R.id.emptyCallLogsViewFlipper);
        // Clearing asks for confirmation first.
        calls.findViewById(R.id.tootlbarDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, callLog().size());
        // Child 0 of the flipper is the empty view; child 1 is the list.
        assertEquals(0, flipper.getDisplayedChild());
        realm.beginTransaction();
        realm.copyToRealm(earlier);
        realm.commitTransaction();
        home.pause().resume();
        assertEquals(1, flipper.getDisplayedChild());
        shadowOf(home.get()).clickMenuItem(R.id.action_call_logs_clear_call_logs);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Call Logs are cleared!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, callLog().size());
        assertEquals(0, flipper.getDisplayedChild());
    }

    @Test
    public void callFromAUsersInfoScreenAndRefusalsWithoutAQuickBloxId() {
        Robolectric.buildActivity(ChatUserInfoActivity.class, new Intent(app, ChatUserInfoActivity.class)
                .putExtra("ChatUserId", bob.userId)).setup().get().OnclickVideoCall(null);
        waitForPush("VideoCall", 1);
        RealmQuickBloxCallLogs row = callLog().get(0);
        assertEquals("Video", row.getCallMode());
        assertEquals("Outgoing", row.getCallType());
        ActivityController<CallActivity> screen = callScreen();
        // An unanswered outgoing call gives up within 61 seconds with "no answer".
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.call_status_no_answer), text(screen, R.id.tvCallStatus));
        assertTrue(screen.get().isFinishing());
        // An unanswered call stores no duration.
        assertNull(row.getExtraData1());

        // Carol has no QuickBlox id: both screens refuse with the app's message, and nothing is logged or pushed.
        Peer carol = Peer.register("933000" + (1000 + ++users), "Carol");
        addContact("Carol", carol, "");
        Robolectric.buildActivity(ChatUserInfoActivity.class, new Intent(app, ChatUserInfoActivity.class)
                .putExtra("ChatUserId", carol.userId)).setup().get().OnclickAudioCall(null);
        // The info screen and the contacts tab give different refusal messages.
        assertEquals("This person is not having latest app / there is some problem while calling.",
                ShadowToast.getTextOfLatestToast());
        contactRow("Carol").findViewById(R.id.lvContactCall).performClick();
        assertEquals("To receive VOVO calls, Your friend must have updated VOVO App!", ShadowToast.getTextOfLatestToast());
        // Still only the video call: refused calls add no row.
        assertEquals(1, callLog().size());
        // Her row in the call log (no QuickBlox id either) refuses both call buttons the same way.
        RealmQuickBloxCallLogs carolsCall = new RealmQuickBloxCallLogs();
        // The largest id; the loop below expects this row at position 0.
        carolsCall.setQuickBloxCallLogId(Long.MAX_VALUE);
        carolsCall.setToUserVovoId(carol.userId);
        carolsCall.setToUserQuickbloxId("");
        realm.beginTransaction();
        realm.copyToRealm(carolsCall);
        realm.commitTransaction();
        home.pause().resume();
        for (int button : new int[]{R.id.ivCallsAudioCall, R.id.ivCallsVideoCall}) {
            // Clears the last toast so the previous button's toast can't pass this check.
            ShadowToast.reset();
            callLogRow(0).findViewById(button).performClick();
            assertEquals("To receive VOVO calls, Your friend must have updated VOVO App!", ShadowToast.getTextOfLatestToast());
        }
        // Bob's video call plus the row inserted above; the refused buttons added none.
        assertEquals(2, callLog().size());
        assertEquals(Collections.emptyList(), LocalServer.start().pushesTo(carol.userId));
    }

    @Test
    public void incomingCallAnsweredIsLoggedIncomingAndAnUnansweredOneMissed() {
        // My QuickBlox id is kept in preferences under "QBId".
        int myQbId = Integer.parseInt(PreferenceHelper.getValueString(app, "QBId"));
        QBRTCSession call = bobCalls(myQbId, QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO);
        ActivityController<CallActivity> screen = callScreen();
        assertEquals("Bob", text(screen, R.id.tvCallName));
        assertEquals(app.getString(R.string.call_status_incoming), text(screen, R.id.tvCallStatus));
        // While ringing there is no hang-up button, only accept.
        assertEquals(View.GONE, screen.get().findViewById(R.id.btnCallHangUp).getVisibility());
        // An incoming call is logged on arrival as "Incoming", with the caller in the To fields.
        RealmQuickBloxCallLogs row = callLog().get(0);
        assertEquals("Incoming", row.getCallType());
        assertEquals(bob.userId, row.getToUserVovoId());
        assertEquals("" + bobQb.getId(), row.getToUserQuickbloxId());

        screen.get().findViewById(R.id.btnCallAccept).performClick();
        // 30 seconds connected is stored as "00:30", without the " Min" shown in the call log.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        call.hangUp(null);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().isFinishing());
        assertEquals("Incoming", row.getCallType());
        assertEquals("00:30", row.getExtraData1());

        // A video call nobody answers rings for a minute and is logged as missed.
        bobCalls(myQbId, QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
        screen = callScreen();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(screen.get().isFinishing());
        // After a minute of ringing with no answer, the row is changed to "Missed".
        assertEquals("Missed", realm.where(RealmQuickBloxCallLogs.class).equalTo("CallMode", "Video").findFirst().getCallType());
        assertEquals(2, callLog().size());
    }

    /** Bob's app calling me, as initiateQuickbloxCallWith does on his side. */
    private QBRTCSession bobCalls(int myQbId, QBRTCTypes.QBConferenceType type) {
        QBRTCSession call = QBRTCClient.getInstance(bobQb).createNewSessionWithOpponents(Collections.singletonList(myQbId), type);
        // The call screen finds the caller's name from this user id in my contacts.
        Map<String, String> caller = new HashMap<>();
        caller.put(WebRtcSessionManager.USER_INFO_USER_ID, bob.userId);
        caller.put(WebRtcSessionManager.USER_INFO_CONTACT, bob.mobile);
        call.startCall(caller);
        // Lets the new call reach my client and open the call screen.
        ShadowLooper.idleMainLooper();
        return call;
    }
}
