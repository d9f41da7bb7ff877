/*
 * Runs the sign-up screens end to end under Robolectric against one server that
 * LocalServer.start() opens for the whole class, with each test starting from an empty local Realm
 * database. The verify helper drives the number and OTP screens, reads the code the server issued
 * for that number, and returns the intent for InitializingActivity without launching it. The
 * afterInitializing helper then runs that screen and returns the intent of the screen it starts
 * next. Screens are opened from the intents that earlier screens started, and their click handlers
 * are called directly with a null view.
 */
package com.quatetro.vovo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quatetro.vovo.Activity.CropActivity;
import com.quatetro.vovo.Activity.DispatcherActivity;
import com.quatetro.vovo.Activity.ReferralActivity;
import com.quatetro.vovo.Model.UserInfo;
import com.quatetro.vovo.RealmClasses.RealmBlockedUser;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmClasses.RealmUserRegistration;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.server.VovoServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user signs up by number, OTP, referral and profile, as on a new phone. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Static so that one server, started before any test, serves every test; tests ask it for
     * issued OTPs and add blocked contacts to it directly.
     */
    private static VovoServer server;
    private Application app;
    private Realm realm;

    @BeforeClass
    public static void server() {
        server = LocalServer.start();
    }

    @Before
    public void newPhone() {
        // Runs before every test. The restore test also calls it partway through to act as the
        // user's next phone after the old database has been copied out.
        app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow before any screen opens, so code that checks this
        // permission finds it already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        realm = RealmController.with(app).getRealm();
        // Realm does not allow nested transactions, so beginTransaction would throw if a
        // transaction were still open; cancelling it first lets the wipe go ahead.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        // deleteAll empties every Realm class, and Realm allows it only inside a write
        // transaction.
        realm.deleteAll();
        realm.commitTransaction();
    }

    /**
     * Casts whatever view has this id to EditText, so it throws if the id is missing from the
     * screen's layout or belongs to another kind of view.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Number and OTP screens; returns the intent that opens InitializingActivity. */
    private Intent verify(String mobile, String expectedIsNewUser, boolean restoreBackup) {
        // The handlers are called directly with a null View rather than through a button click, so
        // nothing here depends on the button's layout.
        VerifyMobileNumberActivity numberScreen = Robolectric.buildActivity(VerifyMobileNumberActivity.class).setup().get();
        type(numberScreen, R.id.edittextMobile, mobile);
        type(numberScreen, R.id.etCountryCode, "91");
        numberScreen.OnclickVerifyMobileNumber(null);
        Intent otp = Peer.nextStarted(OTPVerificationActivity.class);
        // The OTP screen's extra is "Yes" for a number the server doesn't know yet and "No" for
        // one that is already registered, as the new-user and restore tests show.
        assertEquals(expectedIsNewUser, otp.getStringExtra("IsNewUser"));
        OTPVerificationActivity otpScreen = Robolectric.buildActivity(OTPVerificationActivity.class, otp).setup().get();
        // The OTP field on this screen has the id etReferralNumber. server.lastOtp gives the code
        // that the server issued for this number during the step just before.
        type(otpScreen, R.id.etReferralNumber, server.lastOtp(mobile));
        otpScreen.OnclickNext(null);
        if (restoreBackup) {
            // The prompt only appears once the OTP answer is back, so the test waits for a dialog
            // with this exact title instead of reading the latest dialog at once.
            Peer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "Backup Found!".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            // Back does not close the prompt: only its buttons go on.
            ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // Accepting the prompt restores the backup file. The restore test confirms this by
            // finding the message it saved before the wipe.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The intent is returned and not launched, so callers can check preferences and Realm rows
        // before InitializingActivity runs.
        return Peer.nextStarted(InitializingActivity.class);
    }

    private Intent afterInitializing(Intent initializing, Class<?> screen) {
        // Builds the screen, then advances the main looper by 3 seconds so that work it posts with
        // a delay runs. The next started intent must be for the expected screen: ReferralActivity
        // for a new user, UserInfoActivity for an existing one.
        Robolectric.buildActivity(InitializingActivity.class, initializing).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Peer.nextStarted(screen);
    }

    @Test
    public void newUserGoesFromNumberAndOtpThroughReferralAndProfileToHome() throws Exception {
        // The friend is registered first so that their mobile number is a valid referrer.
        Peer friend = Peer.register("9711000001", "Friend");
        Intent initializing = verify("9711000002", "Yes", false);
        // After the OTP only TempUserid is set. Userid is checked against it at the end, once the
        // profile has been completed.
        String userId = PreferenceHelper.getValueString(app, "TempUserid");
        assertEquals("9711000002", PreferenceHelper.getValueString(app, "contact"));
        assertEquals(1, realm.where(RealmUserRegistration.class).equalTo("UserRegistrationId", Integer.parseInt(userId)).findAll().size());

        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class,
                afterInitializing(initializing, ReferralActivity.class)).setup().get();
        type(referral, R.id.etReferralNumber, friend.mobile);
        referral.onClickReferralActivityContinue(null);
        Intent profile = Peer.nextStarted(UserInfoActivity.class);
        // After the referral is accepted, the server lists 10 points given by the referring
        // friend.
        assertEquals("10", Peer.post("GetMyPoints.php", "UserId", friend.userId).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("PointsGiven").getAsString());

        UserInfoActivity profileScreen = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        // One request for every permission still missing (a request made while another shows is dropped).
        assertEquals(asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.CAPTURE_AUDIO_OUTPUT, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), asList(shadowOf(profileScreen).getLastRequestedPermission().requestedPermissions));
        type(profileScreen, R.id.edittextUserName, "Newcomer");
        profileScreen.selectphoto(null);
        // Item 1 of the photo dialog starts an activity for a result. The test answers it directly
        // with the URI of a generated 800x600 JPEG.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity shadow = shadowOf(profileScreen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(800, 600))));
        Intent cropRequest = shadow.getNextStartedActivityForResult().intent;
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(CropActivity.class, cropRequest).setup().get());
        // The crop's result code and intent are passed back unchanged, as the framework would
        // return them once CropActivity finishes.
        shadow.receiveResult(cropRequest, crop.getResultCode(), crop.getResultIntent());
        // The icon's tag is set only when the photo has been handled, and it then holds the photo
        // URL. That URL must start with "http" and match ProfilePhoto on the server.
        Peer.waitFor(() -> profileScreen.findViewById(R.id.userIcon).getTag() != null);
        String photoUrl = profileScreen.findViewById(R.id.userIcon).getTag().toString();
        profileScreen.OnclickContinue(null);
        Peer.nextStarted(HomeActivity.class);

        assertEquals(userId, PreferenceHelper.getValueString(app, "Userid"));
        JsonObject onServer = Peer.post("GetUserInfo.php", "userid", userId).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Newcomer", onServer.get("UserName").getAsString());
        assertEquals(photoUrl, onServer.get("ProfilePhoto").getAsString());
        assertTrue(photoUrl.startsWith("http"));
    }

    private File picture(int width, int height) throws Exception {
        // Always writes the same picked.jpg in the cache directory, so each call replaces the file
        // from the call before.
        File file = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void shortNumberWrongOtpAndUnknownReferrerAreRefusedOnTheirScreenAndReferralCanBeSkipped() {
        VerifyMobileNumberActivity numberScreen = Robolectric.buildActivity(VerifyMobileNumberActivity.class).setup().get();
        // This number has only 8 digits. It is refused on the screen, and no OTP is issued for it.
        type(numberScreen, R.id.edittextMobile, "97110003");
        type(numberScreen, R.id.etCountryCode, "91");
        numberScreen.OnclickVerifyMobileNumber(null);
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastOtp("97110003"));

        type(numberScreen, R.id.edittextMobile, "9711000003");
        numberScreen.OnclickVerifyMobileNumber(null);
        OTPVerificationActivity otpScreen = Robolectric.buildActivity(OTPVerificationActivity.class,
                Peer.nextStarted(OTPVerificationActivity.class)).setup().get();
        // Adds one to the real OTP, wraps at 10000 and pads to four digits, so the result never
        // equals the real code. For example, "0412" becomes "0413" and "9999" becomes "0000".
        String wrong = String.format("%04d", (Integer.parseInt(server.lastOtp("9711000003")) + 1) % 10000);
        type(otpScreen, R.id.etReferralNumber, wrong);
        otpScreen.OnclickNext(null);
        Peer.waitFor(() -> "Invalid OTP..Try again".equals(ShadowToast.getTextOfLatestToast()));
        // contact is written only after a correct OTP, so a wrong one leaves it unset.
        assertNull(PreferenceHelper.getValueString(app, "contact"));

        type(otpScreen, R.id.etReferralNumber, server.lastOtp("9711000003"));
        otpScreen.OnclickNext(null);
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class,
                afterInitializing(Peer.nextStarted(InitializingActivity.class), ReferralActivity.class)).setup().get();
        // This number was never registered, so the referral is refused with a toast, and the null
        // check confirms that no screen was started.
        type(referral, R.id.etReferralNumber, "9711000999");
        referral.onClickReferralActivityContinue(null);
        Peer.waitFor(() -> "No VOVO user has this VOVO number or contact number".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        referral.onClickReferralActivitySkip(null);
        // The profile intent carries isNewUser with a lower-case i, which is a different extra
        // from the IsNewUser extra on the OTP intent.
        assertEquals("Yes", Peer.nextStarted(UserInfoActivity.class).getStringExtra("isNewUser"));
    }

    @Test
    public void existingUserRestoresTheBackupAndGetsTheirGroupsAndBlockedContacts() throws Exception {
        Peer old = Peer.register("9711000004", "Old");
        Peer blocked = Peer.register("9711000005", "Blocked");
        // The group is created and the contact blocked on the server only. They can reach the new
        // phone only through the fetch after sign-in, not through the backup.
        String groupId = Peer.post("CreateGroup.php", "UserId", old.userId, "GroupName", "Family", "Photo", "")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("GroupId").getAsString();
        int blockId = server.addBlockedContact(old.userId, blocked.userId);
        RealmMessage kept = new RealmMessage();
        kept.setMessageId(41);
        // This message exists only in the local database. Finding it again after the wipe proves
        // that the backup file was restored.
        new RealmMessageController().addNewMessage(kept);
        // The backup is named after the user's id, under VOVO/Backup on external storage, where
        // the restore prompt expects to find it.
        File backup = new File(Environment.getExternalStorageDirectory(), "VOVO/Backup/" + old.userId + ".realm");
        backup.getParentFile().mkdirs();
        Files.copy(new File(realm.getPath()).toPath(), backup.toPath());
        newPhone();

        Intent initializing = verify(old.mobile, "No", true);
        assertEquals(1, realm.where(RealmMessage.class).equalTo("MessageId", 41).findAll().size());
        Intent profile = afterInitializing(initializing, UserInfoActivity.class);
        assertEquals("No", profile.getStringExtra("isNewUser"));
        UserInfoActivity profileScreen = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        // The name field comes pre-filled with the name the server holds for the existing user.
        assertEquals("Old", ((EditText) profileScreen.findViewById(R.id.edittextUserName)).getText().toString());
        profileScreen.OnclickContinue(null);
        Peer.nextStarted(HomeActivity.class);
        // Blocked contacts arrive some time after HomeActivity starts, so the test waits for
        // exactly one row before checking the group and the block.
        Peer.waitFor(() -> realm.where(RealmBlockedUser.class).findAll().size() == 1);
        assertEquals("Family", realm.where(RealmGroup.class).equalTo("GroupId", Integer.parseInt(groupId)).findFirst().getGroupName());
        RealmBlockedUser row = realm.where(RealmBlockedUser.class).findFirst();
        assertEquals(blockId, row.getBlockContactId());
        assertEquals(blocked.userId, row.getBlockUserId());
    }

    @Test
    public void aVerifiedUserWithoutAPhotoIsStoredBeforeInitializing() {
        // The JSON has no photo field, so the Datum carries no profile photo.
        UserInfo.Datum noPhoto = new Gson().fromJson("{\"UserRegistrationId\":\"4711\",\"Contact\":\"9711000007\",\"UserName\":\"Plain\"}", UserInfo.Datum.class);
        OTPVerificationActivity otpScreen = Robolectric.buildActivity(OTPVerificationActivity.class).setup().get();
        otpScreen.proceedToInitialisingActivity(noPhoto, new ProgressDialog(otpScreen));
        Peer.nextStarted(InitializingActivity.class);
        assertEquals(1, realm.where(RealmUserRegistration.class).equalTo("UserRegistrationId", 4711).findAll().size());
        // A missing photo is stored as an empty preference, not left absent.
        assertEquals("", PreferenceHelper.getValueString(app, "profilePhoto"));
    }

    @Test
    public void screensReopenedFromTheLauncherWithoutTheirExtrasGoOnToHome() {
        Peer user = Peer.register("9711000006", "Reopened");
        // These preferences act as a user who was verified and then closed the app while this
        // screen was open.
        PreferenceHelper.setValueString(app, "TempUserid", user.userId);
        PreferenceHelper.setValueString(app, "lastActivity", InitializingActivity.class.getName());
        // DispatcherActivity reopens the screen named by lastActivity without any extras.
        // InitializingActivity still goes on to the profile, and marks the user as not new from
        // the stored TempUserid.
        Robolectric.buildActivity(DispatcherActivity.class).setup();
        Intent profile = afterInitializing(Peer.nextStarted(InitializingActivity.class), UserInfoActivity.class);
        assertEquals("No", profile.getStringExtra("isNewUser"));

        PreferenceHelper.setValueString(app, "lastActivity", UserInfoActivity.class.getName());
        Robolectric.buildActivity(DispatcherActivity.class).setup();
        UserInfoActivity profileScreen = Robolectric.buildActivity(UserInfoActivity.class, Peer.nextStarted(UserInfoActivity.class)).setup().get();
        type(profileScreen, R.id.edittextUserName, "Reopened");
        profileScreen.OnclickContinue(null);
        Peer.nextStarted(HomeActivity.class);
        // Userid is copied from TempUserid even when the profile screen was reopened without its
        // extras.
        assertEquals(user.userId, PreferenceHelper.getValueString(app, "Userid"));
    }
}
