/*
 * Tests the profile tab and the settings screens for a signed-up user against a local server held
 * in the static field, which also lets tests set the reported app version, read OTPs and inspect
 * stored settings. Each test starts from an emptied Realm database, storage permission granted and
 * a connected SocketService; signIn then writes the preferences, profile row and single contact
 * that sign-up and contact sync would leave. Tests drive dialogs, activity results and the crop
 * screen through Robolectric shadows and check results both on screen and on the server, either
 * through REST and socket calls or by reading the server's fields by reflection. tearDown restores
 * the version and the static vibrate flag that tests change.
 */
package com.quatetro.vovo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.IRingtonePlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatetro.vovo.Activity.BlockedUserListActivity;
import com.quatetro.vovo.Activity.CropActivity;
import com.quatetro.vovo.Activity.NotificationSetting;
import com.quatetro.vovo.Activity.SettingActivity;
import com.quatetro.vovo.Activity.SettingFragment;
import com.quatetro.vovo.Activity.VerifyChangedNumberActivity;
import com.quatetro.vovo.RealmClasses.RealmBlockedUser;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmUserRegistration;
import com.quatetro.vovo.RealmController.RealmBlockUserController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.firebase.MyFirebaseMessagingService;
import com.quatetro.vovo.fragments.ProfileFragment;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.server.VovoServer;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab and the settings screens of a signed-up user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * Kept as the concrete server so tests can call setVersion, lastOtp and addBlockedContact, and
     * read its private store.
     */
    private static VovoServer server;
    private static Peer me, friend;
    private Application app;
    private Realm realm;
    private ServiceController<SocketService> socketService;

    /** A phone has the system's ringtone player (System UI); Robolectric's AudioManager has none. */
    @Implements(AudioManager.class)
    public static class PhoneAudioManager extends ShadowAudioManager {
        /**
         * Supplies the default ringtone player so the notification tone code has a player to use.
         */
        @Implementation
        public IRingtonePlayer getRingtonePlayer() {
            return new IRingtonePlayer.Default();
        }
    }

    @BeforeClass
    public static void server() {
        // start returns the running server; MessageActionsTest and Peer call it too.
        server = LocalServer.start();
    }

    /** Signs the app in as the user, with the profile row and contact the sign-up and contact sync leave. */
    private void signIn(Peer user) {
        user.signInApp(app);
        // The user code is "VOVO" followed by the user id.
        PreferenceHelper.setValueString(app, "usercode", "VOVO" + user.userId);
        RealmUserRegistration row = new RealmUserRegistration();
        // The profile row's id is the numeric user id; a non-numeric id would make parseInt throw.
        row.setUserRegistrationId(Integer.parseInt(user.userId));
        row.setStatus("Available");
        realm.beginTransaction();
        realm.copyToRealm(row);
        realm.commitTransaction();
        // This single contact gives the profile its "1 Contacts" count.
        new RealmContactController().addContact(new RealmContact(friend.name, friend.mobile, null, 1, "Yes", null, null, null,
                "Hey there! I am using VOVO", null, null, friend.userId, null));
    }

    @Before
    public void phone() {
        if (me == null) {
            me = Peer.register("9712000001", "Me");
            friend = Peer.register("9712000002", "Friend");
            // Registers friend as referred by me, which should credit me with points; the profile
            // test waits for "10 Earned".
            Peer.post("AddReferralPoints.php", "NewRegisteredUserId", friend.userId, "OldRegisteredUserVovoNo", me.mobile);
        }
        app = RuntimeEnvironment.getApplication();
        // Storage starts granted; the photo test denies it itself to cover the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        realm = RealmController.with(app).getRealm();
        // A transaction left open by a failed earlier test would make beginTransaction throw, so
        // it is cancelled first.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        socketService = Robolectric.buildService(SocketService.class).create();
        Peer.waitFor(() -> SocketService.mSocket.connected());
    }

    @After
    public void tearDown() {
        socketService.destroy();
        // The version and the vibrate flag outlive the test, so they are put back for the next
        // one.
        server.setVersion("1.0", 1, "1.0", 1);
        Constants.isVibrate = false;
    }


    private static AlertDialog awaitDialog(final String title) {
        // Waits until the latest alert dialog carries the title, since it may appear only after a
        // server reply.
        Peer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JsonObject serverInfo(Peer user) {
        // GetUserInfo answers with a "data" array whose first object is the user.
        return Peer.post("GetUserInfo.php", "userid", user.userId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private ProfileFragment profileTab(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) {
                return (ProfileFragment) f;
            }
        }
        throw new AssertionError("no profile tab");
    }

    /** Answers the text dialog the click opened, with the given text, by its positive button. */
    private static void answer(View clicked, String text) {
        clicked.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profileShowsCountsAndPointsAndItsEditsReachTheServer() throws Exception {
        signIn(me);
        RealmGroup group = new RealmGroup();
        group.setGroupId(1);
        group.setGroupName("Family");
        new RealmGroupController().addGroup(group);
        // With these numbers the update dialog keeps its negative button;
        // forcedUpdateOffersNoLater sets the last pair to "1.1", 2 and gets it hidden.
        server.setVersion("1.1", 2, "1.0", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog update = awaitDialog("Update Available");
        assertEquals(View.VISIBLE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        final View profile = profileTab(home).getView();
        // The points arrive asynchronously, so the test waits for the text rather than reading it
        // once.
        Peer.waitFor(() -> text(profile, R.id.pGift).equals("10 Earned"));
        // "1 Groups" counts the group added above, and "1 Contacts" counts the friend contact from
        // signIn.
        assertEquals(Arrays.asList("Me", "Available", me.mobile, "1 Contacts", "1 Groups"), Arrays.asList(text(profile, R.id.pname),
                text(profile, R.id.tvUserStatus), text(profile, R.id.pcontact_no), text(profile, R.id.usercount), text(profile, R.id.pGroups)));

        answer(profile.findViewById(R.id.tvUserStatus), "At work");
        answer(profile.findViewById(R.id.pname), "Me Renamed");
        assertEquals("At work", text(profile, R.id.tvUserStatus));
        assertEquals("Me Renamed", text(profile, R.id.pname));

        profile.findViewById(R.id.ChatIcon2).performClick();
        // Item 1 of the photo chooser starts a picker for a result; the result carries the JPEG
        // file, after which a crop request follows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity shadow = shadowOf(home);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture())));
        Intent cropRequest = shadow.getNextStartedActivityForResult().intent;
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(CropActivity.class, cropRequest).setup().get());
        // The crop screen's own result is fed back to the home screen, which uploads the photo.
        shadow.receiveResult(cropRequest, crop.getResultCode(), crop.getResultIntent());
        // The upload is done once the stored photo becomes an http URL; String.valueOf turns a
        // missing value into "null", which does not match.
        Peer.waitFor(() -> String.valueOf(PreferenceHelper.getValueString(app, "profilePhoto")).startsWith("http"));
        friend.connect("UserInformation");
        // Asking the server for my info as the friend shows that the new status, name and photo
        // reached the server, not only the screen.
        friend.socket.emit("GetUserInfo", friend.userId, me.userId);
        JsonObject seen = new JsonParser().parse(friend.await("UserInformation", 1).get(0)[0].toString()).getAsJsonObject();
        friend.disconnect();
        assertEquals(Arrays.asList("At work", "Me Renamed", PreferenceHelper.getValueString(app, "profilePhoto")),
                Arrays.asList(seen.get("Status").getAsString(), seen.get("UserName").getAsString(), seen.get("ProfilePhoto").getAsString()));
    }

    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 600 by 800 image saved as JPEG at quality 90 gives the picker a real file.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The crop screen the activity started next for a result, passing over other requests (the permission's). */
    private static Intent cropRequest(ShadowActivity shadow) {
        ShadowActivity.IntentForResult next;
        // Intents that are not for CropActivity, such as the permission's, are skipped; running
        // out of intents fails the assertion.
        do {
            next = shadow.getNextStartedActivityForResult();
        } while (next != null && (next.intent.getComponent() == null
                || !next.intent.getComponent().getClassName().equals(CropActivity.class.getName())));
        assertNotNull("no crop screen", next);
        return next.intent;
    }

    @Test
    public void aPhotoPickedBeforeStorageIsAllowedIsUploadedOnceAllowedAndAFailedUploadAfterLeavingShowsNothing() throws Exception {
        // A fresh user, so the photo this test stores does not change the profile of me.
        signIn(Peer.register("9712000020", "Photographer")); // its own user: the server keeps the photo
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowActivity shadow = shadowOf(home.get());
        home.get().findViewById(R.id.FloatingActionButtonUpdateProfile).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture())));
        // With storage denied, picking the photo asks for permission; the crop screen opens only
        // after the grant is delivered.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent cropRequest = cropRequest(shadow);
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(CropActivity.class, cropRequest).setup().get());
        shadow.receiveResult(cropRequest, crop.getResultCode(), crop.getResultIntent());
        Peer.waitFor(() -> String.valueOf(PreferenceHelper.getValueString(app, "profilePhoto")).startsWith("http"));

        // The server is out of reach while the profile tab uploads, and the home screen closes before the failure.
        profileTab(home.get()).getView().findViewById(R.id.ChatIcon2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture())));
        cropRequest = cropRequest(shadow);
        crop = shadowOf(Robolectric.buildActivity(CropActivity.class, cropRequest).setup().get());
        String reachable = Constants.baseUrl;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening, so the
        // upload's connection is refused; the regex swaps the first ":digits/" in the URL.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.baseUrl = reachable.replaceFirst(":\\d+/", ":" + closed.getLocalPort() + "/");
        }
        try {
            shadow.receiveResult(cropRequest, crop.getResultCode(), crop.getResultIntent());
        } finally {
            // The reachable URL is restored at once, as the static field is shared with every
            // later call and test.
            Constants.baseUrl = reachable;
        }
        // The progress dialog is taken before the home screen is destroyed, and the test then
        // waits for it to stop showing.
        final Dialog uploading = ShadowDialog.getLatestDialog();
        home.pause().stop().destroy();
        Peer.waitFor(() -> !uploading.isShowing());
    }

    @Test
    public void forcedUpdateOffersNoLater() {
        signIn(me);
        // The last pair now matches the first, and the update dialog offers no negative button.
        server.setVersion("1.1", 2, "1.1", 2);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(View.GONE, awaitDialog("Update Available").getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    /** The settings entry's row, as the expanded list shows it. */
    private static View entry(SettingActivity settings, String entry) {
        ExpandableListView list = (ExpandableListView) settings.findViewById(R.id.exp_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (entry.equals(adapter.getChild(g, c))) {
                    // A null convertView makes the adapter build the row afresh, with the value
                    // the list would show.
                    return adapter.getChildView(g, c, false, null, list);
                }
            }
        }
        throw new AssertionError("no setting " + entry);
    }

    /** The setting as the backend stand-in keeps it (no call of the backend reads settings back). */
    private static String serverSetting(String userId, String name) throws Exception {
        // No backend call reads settings back, so the server's users map is read directly, keyed
        // by user id.
        Object user = ((Map<?, ?>) field(field(server, "store"), "users")).get(userId);
        return (String) ((Map<?, ?>) field(user, "settings")).get(name);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    @Config(shadows = PhoneAudioManager.class)
    public void privacyChoiceIsStoredAndSentAndTheChosenToneAndVibrateAreUsedByNotifications() throws Exception {
        signIn(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        profileTab(home).getView().findViewById(R.id.ivProfileSetting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Peer.nextStarted(SettingActivity.class)).setup().get();

        for (final String[] privacy : new String[][]{{"last seen", "LastSeen", "PrivacySettingLastSeen"},
                {"profile photo", "Photo", "PrivacySettingProfilePhoto"}, {"status", "Status", "PrivacySettingStatus"}}) {
            entry(settings, privacy[0]).performClick();
            // Item 2 is "Nobody"; the choice must reach the preference, the row's value and the
            // server.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            assertEquals("Nobody", PreferenceHelper.getValueString(app, privacy[2]));
            assertEquals("Nobody", text(entry(settings, privacy[0]), R.id.tvSettingChildValue));
            Peer.waitFor(() -> "Nobody".equals(serverSetting(me.userId, privacy[1])));
        }
        // With the app's socket down, choosing item 1 shows a toast and keeps the stored "Nobody".
        SocketService.mSocket.disconnect();
        entry(settings, "status").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Nobody", PreferenceHelper.getValueString(app, "PrivacySettingStatus"));

        entry(settings, "incoming").performClick();
        NotificationSetting tones = Robolectric.buildActivity(NotificationSetting.class, Peer.nextStarted(NotificationSetting.class)).setup().get();
        // Starts the ringtone picker; the tone is then registered in the media store and with the
        // shadow media player so it has a title and can play.
        tones.OnclickTone(null);
        ShadowActivity shadow = shadowOf(tones);
        // a tone the phone has: in its media store, and playable
        ContentValues tone = new ContentValues();
        tone.put(MediaStore.Audio.Media.TITLE, "Chime");
        tone.put(MediaStore.Audio.Media.MIME_TYPE, "audio/ogg");
        Uri chime = app.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, tone);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, chime), new ShadowMediaPlayer.MediaInfo());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chime));
        assertEquals("Chime", text(tones.getWindow().getDecorView(), R.id.tvRingtoneTitle));
        tones.OnclickVibrate(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rbVibrate).performClick();
        assertEquals("Vibrate", text(tones.getWindow().getDecorView(), R.id.tvVibrate));
        // Clearing the static flag and rerunning the application's onCreate shows that the vibrate
        // choice is reloaded from storage, not just kept in memory.
        Constants.isVibrate = false;
        app.onCreate();
        tones = Robolectric.buildActivity(NotificationSetting.class).setup().get();
        assertEquals("Vibrate", text(tones.getWindow().getDecorView(), R.id.tvVibrate));

        // A personal-chat push from the friend must produce a notification with the picked tone
        // and the vibrate pattern {10, 500}.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("vovo")
                .addData("title", friend.name).addData("message", "hi").addData("NotificationType", "PersonalChatMessage")
                .addData("Data", "[{\"SenderId\":\"" + friend.userId + "\"}]").build());
        android.app.Notification shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(chime, shown.sound);
        assertArrayEquals(new long[]{10, 500}, shown.vibrate);
    }

    @Test
    public void theSettingsFragmentShowsTheUsersNameAndStatusAboveTheList() {
        signIn(me);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment settings = new SettingFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the check.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        assertEquals(Arrays.asList("Me", "Available"), Arrays.asList(text(settings.getView(), R.id.settingContactname),
                text(settings.getView(), R.id.settingContactuserstatus)));
    }

    @Test
    public void blockedUserIsListedAndUnblockedThroughTheServerAndAboutShowsTheVersion() {
        signIn(me);
        // The server block record's id is copied into the local row, so that unblocking can name
        // it to the server.
        int blockId = server.addBlockedContact(me.userId, friend.userId);
        RealmBlockedUser row = new RealmBlockedUser();
        row.setBlockContactId(blockId);
        row.setBlockUserId(friend.userId);
        row.setUserRegistrationId(me.userId);
        RealmBlockUserController.addBlockUser(row);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        entry(settings, "blocked contacts").performClick();
        BlockedUserListActivity blocked = Robolectric.buildActivity(BlockedUserListActivity.class,
                Peer.nextStarted(BlockedUserListActivity.class)).setup().get();
        ListView list = (ListView) blocked.findViewById(R.id.listviewContacts);
        assertEquals(friend.name, text(list.getAdapter().getView(0, null, list), R.id.tvContactname));
        shadowOf(list).performItemClick(0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Peer.waitFor(() -> realm.where(RealmBlockedUser.class).findAll().size() == 0);
        assertEquals(0, Peer.post("GetBlockContacts.php", "UserId", me.userId).getAsJsonArray("data").size());
        // The list's empty state is checked only after a second of looper time has passed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((ViewFlipper) blocked.findViewById(R.id.emptyContactViewFlipper)).getDisplayedChild());

        entry(settings, "about us").performClick();
        About_us_Activity about = Robolectric.buildActivity(About_us_Activity.class, Peer.nextStarted(About_us_Activity.class)).setup().get();
        assertEquals("Version 1.0", text(about.getWindow().getDecorView(), R.id.tvVersionInfo));
    }

    /** Asks for the new number in the settings' change number dialog. */
    private static void changeNumber(SettingActivity settings, String newNumber) {
        entry(settings, "mobile no number").performClick();
        // The dialog takes a country code and a number; the positive button sends them.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etCountryCode)).setText("91");
        ((EditText) dialog.findViewById(R.id.edittextMobile)).setText(newNumber);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void changeNumberRefusesATakenNumberAndAWrongOtpAndTakesTheVerifiedOne() {
        // A separate user, so the number change leaves me and friend untouched.
        Peer mover = Peer.register("9712000010", "Mover");
        signIn(mover);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The friend's number is already registered, so the change is refused with a toast.
        changeNumber(settings, friend.mobile);
        Peer.waitFor(() -> "This number is already registered with VOVO".equals(ShadowToast.getTextOfLatestToast()));

        changeNumber(settings, "9712000011");
        VerifyChangedNumberActivity otpScreen = Robolectric.buildActivity(VerifyChangedNumberActivity.class,
                Peer.nextStarted(VerifyChangedNumberActivity.class)).setup().get();
        EditText otp = (EditText) otpScreen.findViewById(R.id.etReferralNumber);
        // The real OTP plus one, wrapped at 10000 and zero-padded, always differs from it, e.g.
        // "0420" gives "0421" and "9999" gives "0000".
        otp.setText(String.format("%04d", (Integer.parseInt(server.lastOtp("9712000011")) + 1) % 10000));
        otpScreen.OnclickNext(null);
        Peer.waitFor(() -> "Invalid OTP..Try again".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected OTP leaves the server's number unchanged.
        assertEquals(mover.mobile, serverInfo(mover).get("Contact").getAsString());

        otp.setText(server.lastOtp("9712000011"));
        otpScreen.OnclickNext(null);
        // The right OTP opens the home screen, and the new number is then stored both locally and
        // on the server.
        Peer.nextStarted(HomeActivity.class);
        assertEquals("9712000011", PreferenceHelper.getValueString(app, "contact"));
        assertEquals("9712000011", serverInfo(mover).get("Contact").getAsString());
    }
}
