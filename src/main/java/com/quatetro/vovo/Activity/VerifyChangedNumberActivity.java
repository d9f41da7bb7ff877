/*
 * Confirms a changed mobile number with a one-time code. onCreate reads the number from the
 * "MobileNo" intent extra for the message and the user id from the "TempUserid" preference. The
 * Next button sends that id and the typed code as a JSON string through the REST client. On status
 * "1" the first returned user record is saved to preferences and Realm, the socket is told of the
 * change using the "NewMobileNumber" and "OldMobileNumber" preferences, and Home starts as a fresh
 * task. Any other status, an unsuccessful response or a failed call dismisses the progress dialog
 * and shows a toast.
 */
package com.quatetro.vovo.Activity;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.HomeActivity;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.UserInfo;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmUserRegistration;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.retrofit.RestClient;

import io.realm.Realm;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Response;

public class VerifyChangedNumberActivity extends AppCompatActivity {
TextView textviewMobileNo,mobiledetail;
EditText editTextOtp;

  Context mContext=this;
    Realm realm;
    /**
     * Shared socket holder; mSocket is read from it once in onCreate, and both OnclickNext and the
     * response handler use that same Socket.
     */
    SocketService mSocketService = SocketService.getInstance();
    Socket mSocket;
    /**
     * Set in onCreate from the "TempUserid" preference; sent as the request's userid and as the
     * first UpdateNumber argument.
     */
    String Userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);
        realm = RealmController.with(this).getRealm();
        textviewMobileNo=(TextView)findViewById(R.id.textviewMobileNo);
        mobiledetail=(TextView)findViewById(R.id.mobiledetail);
        editTextOtp=(EditText)findViewById(R.id.etReferralNumber);
        String MobileNo=getIntent().getStringExtra("MobileNo");
        Userid = PreferenceHelper.getValueString(mContext, "TempUserid");
        mobiledetail.setText("Verification Code has been sent to \n your Mobile No. - " + MobileNo);
        mSocket = mSocketService.getSocket();
    }
    /**
     * A blank code gives a toast. With a code and a connected socket the code is checked; if the
     * socket is down, this tap only calls connect() and sends nothing, so the user must tap again
     * once it is up.
     */
    public void OnclickNext(View v){
        if(!editTextOtp.getText().toString().isEmpty()) {
            if (mSocket.connected())
                VerifyOTP(editTextOtp.getText().toString());
            else
                mSocket.connect();
        }
        else {
            Toast.makeText(mContext, "Enter OTP!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a key/value list of userid and otp, wraps it in RequestBodyCustom and serialises it
     * with Gson into the string CheckUserOTP takes. Without network it returns at once, with no
     * request and no message.
     */
    public void VerifyOTP(String otp){
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
            request.add(new RequestBodyCustom.RequestInfo("userid", Userid));
            request.add(new RequestBodyCustom.RequestInfo("otp", otp));
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = CheckMobileNo" + mRequestBodyCustom.toStringNew());
            String string_json = new Gson().toJson(mRequestBodyCustom);
            final RestClient.VovoInterface service = RestClient.getClient();
            final Call<UserInfo> callVerifyotp = service.CheckUserOTP(string_json);
            // Indeterminate dialog the user cannot close; the callback branches dismiss it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "verifying otp...", true);
            mProgressDialog.setCancelable(false);
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                callVerifyotp.enqueue(new retrofit.Callback<UserInfo>() {
                    @Override
                    public void onResponse(Response<UserInfo> response) {
                        if (response.isSuccess()) {
                            // "1" verifies; any other status is refused. A null body or status
                            // throws here.
                            if (response.body().getStatus().equals("1")) {
                                // Only the first record in the data list is used; an empty list
                                // throws here.
                                UserInfo.Datum mUserInfo = response.body().getData().get(0);
                                PreferenceHelper.setValueString(mContext, "contact", mUserInfo.getContact());
                                PreferenceHelper.setValueString(mContext, "Status", mUserInfo.getStatus());
                                PreferenceHelper.setValueString(mContext, "usercode", mUserInfo.getUserCode());
                                PreferenceHelper.setValueString(mContext, "name", mUserInfo.getUserName());
                                PreferenceHelper.setValueString(mContext, "registrationId", mUserInfo.getUserRegistrationId());

                                // A non-numeric registration id aborts the Realm write, but the
                                // preferences above are already saved and the flow still goes on
                                // to Home. A user without a photo gets "", as at sign-up.
                                String profilePhoto = mUserInfo.getProfilePhoto() == null ? "" : mUserInfo.getProfilePhoto();
                                try {
                                    PreferenceHelper.setValueString(mContext, "profilePhoto", profilePhoto);
                                    RealmUserRegistration user = new RealmUserRegistration();
                                    user.setStatus(mUserInfo.getStatus());
                                    user.setContact(mUserInfo.getContact());
                                    user.setProfilePhoto(profilePhoto);
                                    user.setUserCode(mUserInfo.getUserCode());
                                    user.setUserName(mUserInfo.getUserName());
                                    // parseInt throws before beginTransaction, so a non-numeric id
                                    // never leaves a Realm transaction open.
                                    user.setUserRegistrationId(Integer.parseInt(mUserInfo.getUserRegistrationId()));
                                    realm.beginTransaction();
                                    realm.copyToRealm(user);
                                    realm.commitTransaction();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mProgressDialog.dismiss();
                                // Both numbers are read from preferences rather than from this
                                // screen's intent extra, so whatever was last stored under these
                                // keys is what the server receives.
                                String NewMobileNumber = PreferenceHelper.getValueString(VerifyChangedNumberActivity.this.mContext, "NewMobileNumber");
                                String OldMobileNumber = PreferenceHelper.getValueString(VerifyChangedNumberActivity.this.mContext, "OldMobileNumber");
                                if (!isMyServiceRunning(mSocketService.getClass())) {
                                    Intent mSocketIntent = new Intent(VerifyChangedNumberActivity.this, SocketService.class);
                                    mSocketIntent.setAction("aaa");

                                }
                                // The change is emitted only on a connected socket; otherwise a
                                // toast shows and Home still opens, and the emit is not retried
                                // here.
                                if (mSocket.connected())
                                    mSocket.emit("UpdateNumber", Userid, NewMobileNumber, OldMobileNumber);
                                else
                                    CommonFunctions.showtoast(mContext, "socket disconnected");

                                Intent i=new Intent(mContext,HomeActivity.class);
                                // NEW_TASK together with CLEAR_TASK removes this activity and the
                                // rest of its task, so Back cannot return to the code screen.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            } else {
                                mProgressDialog.dismiss();
                                CommonFunctions.showtoast(mContext, "Invalid OTP..Try again");
                            }
                        } else {
                            mProgressDialog.dismiss();
                            CommonFunctions.showtoast(mContext, "Invalid OTP..Try again");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mProgressDialog.dismiss();
                        CommonFunctions.showtoast(mContext, "Connection time out..Try Again or Check internet connection!");
                    }
                });
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Records this class name under "lastActivity" each time the screen leaves the foreground.
        PreferenceHelper.setValueString(mContext, "lastActivity", this.getClass().getName());
    }
    /**
     * Compares each running service's class name with the given class; the first match returns
     * true, and both results are logged.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("isMyServiceRunning?", true + "");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", false + "");
        return false;
    }
}
