/*
 * Checks the one-time code the user types against the server and, when the server accepts it,
 * stores the returned profile and opens InitializingActivity. onCreate reads the mobile number and
 * new-user flag from the launching intent, and reads the temporary id that
 * VerifyMobileNumberActivity saved under "TempUserid". OnclickNext passes a non-empty code to
 * VerifyOTP, which posts the id and code as JSON. On status "1", the callback looks up a Realm
 * backup file for the returned registration id and, if one exists, asks whether to restore it.
 * Every successful path ends in proceedToInitialisingActivity, which saves the profile to
 * preferences and Realm, dismisses the progress dialog it was given and starts the next screen in
 * a cleared task.
 */
package com.quatetro.vovo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.RequestBodyCustom.RequestInfo;
import com.quatetro.vovo.Model.UserInfo;
import com.quatetro.vovo.RealmClasses.RealmUserRegistration;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.RealmBackupRestore;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.retrofit.RestClient;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OTPVerificationActivity extends AppCompatActivity {
    TextView textviewMobileNo, mobiledetail;
    EditText editTextOtp;
    /**
     * This is the activity itself, set at construction; it serves as the context for toasts,
     * dialogs and preferences, including inside the network callback.
     */
    Context mContext = OTPVerificationActivity.this;
    /**
     * IsNewUser comes from the launching intent, defaults to "No", and is forwarded unchanged to
     * InitializingActivity; Userid is the temporary id that is sent along with the code.
     */
    String IsNewUser, Userid;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with CalligraphyContextWrapper so that library can apply its
        // fonts to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);

        textviewMobileNo = (TextView) findViewById(R.id.textviewMobileNo);
        mobiledetail = (TextView) findViewById(R.id.mobiledetail);

        // The code entry field uses the layout id etReferralNumber.
        editTextOtp = (EditText) findViewById(R.id.etReferralNumber);

        String MobileNo = getIntent().getStringExtra("MobileNo");
        // VerifyMobileNumberActivity writes this key from the CheckMobileNo reply just before it
        // launches this screen.
        Userid = PreferenceHelper.getValueString(mContext, "TempUserid");

        IsNewUser = getIntent().getStringExtra("IsNewUser");
        // The extra is null when the launcher put no value, for example when the server's
        // isNewUser was null, so "No" is used instead.
        if (IsNewUser == null) {
            IsNewUser = "No";
        }
        // MobileNo is the number as typed on the previous screen, without the country code; a
        // missing extra would show as "null".
        mobiledetail.setText("Verification Code has been sent to \n your Mobile No. - " + MobileNo);
    }

    public void OnclickNext(View v) {
        // Only emptiness is checked here; the length and format of the code are left to the
        // server.
        if (!editTextOtp.getText().toString().isEmpty()) {
            VerifyOTP(editTextOtp.getText().toString());
        } else {
            Toast.makeText(mContext, "Enter OTP!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends userid and otp as one JSON string built from RequestInfo pairs; the progress dialog is
     * dismissed on every path.
     */
    public void VerifyOTP(String otp) {
        // When offline, only a toast is shown, and no request or dialog is created.
        if (CommonFunctions.isNetworkAvailable(mContext)) {

            List<RequestInfo> request = new ArrayList<>();
            request.add(new RequestInfo("userid", Userid));
            request.add(new RequestInfo("otp", otp));
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            Gson gson = new Gson();
            // Gson serialises the whole RequestBodyCustom wrapper, and the resulting JSON text is
            // passed to CheckUserOTP as a single argument.
            String string_json = gson.toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            Call<UserInfo> callVerifyotp = null;
            callVerifyotp = service.CheckUserOTP(string_json);
            // The dialog is created only after the call is built; setCancelable(false) keeps a
            // back press from hiding it while the request runs.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "verifying otp...", true);
            mProgressDialog.setCancelable(false);
            // Connectivity is checked a second time after the dialog is shown; if it fails here,
            // nothing is enqueued and the dialog is dismissed.
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                callVerifyotp.enqueue(new Callback<UserInfo>() {
                    @Override
                    public void onResponse(Response<UserInfo> response) {
                        // isSuccess is true only for HTTP 2xx codes; any other code lands in the
                        // outer else, which shows the same message as a wrong code.
                        if (response.isSuccess()) {
                            if ((response.body().getStatus()).equals("1")) {
                                // Only the first entry of the returned data list is used.
                                final UserInfo.Datum mUserInfo = response.body().getData().get(0);


                                // The backup lookup uses the registration id from the server, not
                                // the temporary Userid.
                                String myUserId = mUserInfo.getUserRegistrationId();

                                //for restoring realm file
                                final File mFileRestore = CommonFunctions.isVOVORealmBackupFileAvailable(myUserId);
                                //if backup folder found then restore
                                if (mFileRestore != null) {

                                    // The progress dialog stays up behind this prompt; both
                                    // buttons lead to proceedToInitialisingActivity, which
                                    // dismisses it.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("Backup Found!");
                                    builder.setMessage("Do you want Restore backup file?");
                                    // Not cancelable: back or an outside tap would run neither
                                    // button and leave the progress dialog showing.
                                    builder.setCancelable(false);

                                    builder.setPositiveButton(
                                            "Restore",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    RealmBackupRestore mRealmBackupRestore = new RealmBackupRestore(mContext);
                                                    // The restore finishes before
                                                    // proceedToInitialisingActivity runs, so the profile
                                                    // insert there happens after the restore.
                                                    mRealmBackupRestore.restore(mFileRestore.getPath());
                                                    Toast.makeText(mContext, "Backup restored successfully!", Toast.LENGTH_SHORT).show();
                                                    proceedToInitialisingActivity(mUserInfo, mProgressDialog);
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.setNegativeButton(
                                            "Cancel",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    proceedToInitialisingActivity(mUserInfo, mProgressDialog);
                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alert = builder.create();
                                    alert.show();

                                }
                                //if not then continue without restoring
                                else {

                                    Toast.makeText(mContext, "No backups found!", Toast.LENGTH_SHORT).show();

                                    proceedToInitialisingActivity(mUserInfo, mProgressDialog);
                                }

                            } else {
                                // "0", or any other status the server sends
                                mProgressDialog.dismiss();
                                CommonFunctions.showtoast(mContext, "Invalid OTP..Try again");
                            }
                        } else {
                            // An HTTP error response is reported with the same text as a rejected
                            // code.
                            mProgressDialog.dismiss();
                            CommonFunctions.showtoast(mContext, "Invalid OTP..Try again");
                        }
                    }


                    @Override
                    public void onFailure(Throwable t) {
                        // Timeouts and transport errors end here; the user can tap Next again to
                        // send a new request.
                        mProgressDialog.dismiss();
                        CommonFunctions.showtoast(mContext, "Connection time out..Try Again or Check internet connection!");
                    }
                });
            } else {
                mProgressDialog.dismiss();
            }
        } else {
            CommonFunctions.showtoast(mContext, "check your internet connection");
        }
    }

    /**
     * All three success paths call this with the progress dialog still showing. The preference
     * writes come first and sit outside the try, so they are kept even if the Realm insert fails.
     */
    public void proceedToInitialisingActivity(UserInfo.Datum mUserInfo, ProgressDialog mProgressDialog) {

        PreferenceHelper.setValueString(mContext, "contact", mUserInfo.getContact());
        PreferenceHelper.setValueString(mContext, "Status", mUserInfo.getStatus());
        PreferenceHelper.setValueString(mContext, "usercode", mUserInfo.getUserCode());
        PreferenceHelper.setValueString(mContext, "name", mUserInfo.getUserName());
        // The id is stored as the server's string; the Realm copy below parses it into an int.
        PreferenceHelper.setValueString(mContext, "registrationId", mUserInfo.getUserRegistrationId());
        // Everything inside the try is skipped from the first failure on, for example a
        // registration id that is not an integer; navigation below still happens. A user
        // without a photo gets "", as from the sign-up screen.
        String profilePhoto = mUserInfo.getProfilePhoto() == null ? "" : mUserInfo.getProfilePhoto();
        try {
            PreferenceHelper.setValueString(mContext, "profilePhoto", profilePhoto);

            //Add to realm
            Realm realm = RealmController.with(this).getRealm();
            RealmUserRegistration user = new RealmUserRegistration();
            user.setStatus(mUserInfo.getStatus());
            user.setContact(mUserInfo.getContact());
            user.setProfilePhoto(profilePhoto);
            user.setUserCode(mUserInfo.getUserCode());
            user.setUserName(mUserInfo.getUserName());
            user.setUserRegistrationId(Integer.parseInt(mUserInfo.getUserRegistrationId()));
            // The transaction opens only after the object is fully built, so a parse failure on
            // the line above throws before any transaction is open.
            realm.beginTransaction();
            realm.copyToRealm(user);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is dismissed before navigation in every case, including when the try block
        // failed.
        mProgressDialog.dismiss();
        Intent i = new Intent(mContext, InitializingActivity.class);
        i.putExtra("IsNewUser", IsNewUser);
        // The whole Datum object goes in as an extra, so it must be Serializable or Parcelable for
        // putExtra to accept it.
        i.putExtra("UserInfo", mUserInfo);
        i.putExtra("UserStatus", mUserInfo.getStatus());
        i.putExtra("UserName",mUserInfo.getUserName());
        // UserStatus is saved to preferences as well as passed in the intent.
        PreferenceHelper.setValueString(mContext, "UserStatus", mUserInfo.getStatus());
        // NEW_TASK with CLEAR_TASK removes this screen and the sign-up screens below it, so back
        // cannot return to code entry.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores this class name under "lastActivity" each time the screen is paused.
        PreferenceHelper.setValueString(mContext, "lastActivity", getClass().getName());
    }

}
