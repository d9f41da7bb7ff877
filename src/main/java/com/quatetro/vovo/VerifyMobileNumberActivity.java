/*
 * Collects a mobile number and country code, asks the server to send a one-time code, and opens
 * OTPVerificationActivity when that succeeds. onCreate sets the three privacy preferences to
 * "Contacts" and asks for audio recording permission. When launched with
 * isMultipleDevicesTokenFound, it also shows a blocking alert whose OK wipes the Realm data and
 * the saved Userid. OnclickVerifyMobileNumber checks the fields and adds a leading "+" when
 * needed, then VerifyNumber posts both values as JSON. A status "1" reply saves the returned id as
 * "TempUserid" for the next screen, and status "2" shows the server's message.
 */
package com.quatetro.vovo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.RequestBodyCustom.RequestInfo;
import com.quatetro.vovo.Model.sendMobileNumber;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.retrofit.RestClient;
import com.quickblox.sample.core.utils.Toaster;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VerifyMobileNumberActivity extends AppCompatActivity {

    EditText edittextMobile, etCountryCode;
    Context mContext = VerifyMobileNumberActivity.this;

    private final int REQUEST_PERMISSIONS = 20;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile_number);

        // These run on every creation and overwrite any earlier privacy choice; because the keys
        // now exist, Splash_Activity's "Everyone" reset will not replace them later.
        PreferenceHelper.setValueString(mContext, "PrivacySettingLastSeen", "Contacts");
        PreferenceHelper.setValueString(mContext, "PrivacySettingProfilePhoto", "Contacts");
        PreferenceHelper.setValueString(mContext, "PrivacySettingStatus", "Contacts");

        boolean isMultipleDevicesTokenFound = getIntent().getBooleanExtra("isMultipleDevicesTokenFound",false);
        if(isMultipleDevicesTokenFound){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Alert");
            builder.setMessage("This Vovo account is already active in another device! Please re-login into device to use account on this number!");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        // deleteAll removes all objects from this Realm and must run between
                        // beginTransaction and commitTransaction; Userid is then overwritten with
                        // null.
                        public void onClick(DialogInterface dialog, int id) {
                            //Delete all realm data
                            Realm realm = RealmController.getInstance().getRealm();
                            realm.beginTransaction();
                            realm.deleteAll();
                            realm.commitTransaction();
                            PreferenceHelper.setValueString(mContext,"Userid",null);
                            Toaster.longToast("You can verify your account now!");
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        edittextMobile = (EditText) findViewById(R.id.edittextMobile);
        etCountryCode = (EditText) findViewById(R.id.etCountryCode);
        // REQUEST_PERMISSIONS (20) is the code that onRequestPermissionsResult matches when the
        // answer comes back.
        if(ActivityCompat.checkSelfPermission(mContext,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
            }
        }
    }

    public void OnclickVerifyMobileNumber(View v) {
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            if (!edittextMobile.getText().toString().isEmpty()) {
                // length() > 8 means at least 9 characters: 98765432 is rejected and 987654321
                // passes. Only the count is checked.
                if (edittextMobile.getText().length() > 8) {
                    if (etCountryCode.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, "Enter valid country code", Toast.LENGTH_SHORT).show();
                    }
                    else
                    if (etCountryCode.getText().length() > 0) {
                        String CountryCode;
                        // contains looks anywhere in the text: "91" becomes "+91", while "+91" and
                        // "9+1" are sent as typed.
                        if (etCountryCode.getText().toString().contains("+")) {
                            CountryCode = etCountryCode.getText().toString();
                            VerifyNumber(edittextMobile.getText().toString(), CountryCode);
                        } else {
                            CountryCode = "+" + etCountryCode.getText().toString();
                            VerifyNumber(edittextMobile.getText().toString(), CountryCode);
                        }
                    } else {
                        Toast.makeText(mContext, "Enter valid country code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
            }
        }else {
            CommonFunctions.showtoast(mContext,"Check internet connection");
        }
    }

    public void VerifyNumber(String mobileNumber, String countryCode) {
        // When offline, nothing happens here; OnclickVerifyMobileNumber has already checked
        // connectivity and reported it before calling.
        if (CommonFunctions.isNetworkAvailable(mContext)) {

            List<RequestInfo> request = new ArrayList<>();
            request.add(new RequestInfo("mobileNumber", mobileNumber));
            request.add(new RequestInfo("CountryCode", countryCode));
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = CheckMobileNo" + mRequestBodyCustom.toStringNew());
            Gson gson = new Gson();
            String string_json = gson.toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            Call<sendMobileNumber> callVerifyMobile = null;
            callVerifyMobile = service.CheckMobileNo(string_json);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "Sending otp...", true);
            mProgressDialog.setCancelable(false);
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                callVerifyMobile.enqueue(new Callback<sendMobileNumber>() {
                    @Override
                    public void onResponse(Response<sendMobileNumber> response) {
                        // The dialog is dismissed before any branch, so every response path closes
                        // it.
                        mProgressDialog.dismiss();
                        if (response.isSuccess()) {
                            // Status "1" carries userId and isNewUser, and "2" carries a message
                            // in data; any other status shows nothing.
                            if ((response.body().getStatus()).equals("1")) {
                                sendMobileNumber msendMobileNumber = response.body();
                                // Saved as TempUserid, which OTPVerificationActivity reads back
                                // and sends with the code; Userid is left untouched.
                                PreferenceHelper.setValueString(mContext, "TempUserid", msendMobileNumber.getUserId());
                                Intent i = new Intent(mContext, OTPVerificationActivity.class);
                                // The number goes without the country code; the next screen uses
                                // it only in its message text.
                                i.putExtra("MobileNo", edittextMobile.getText().toString());
                                i.putExtra("IsNewUser", msendMobileNumber.getIsNewUser());
                                // Clearing the task means back from the code screen does not
                                // return here.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            } else if ((response.body().getStatus()).equals("2")) {
                                CommonFunctions.showtoast(mContext, response.body().getData());
                            }
                        } else {
                            CommonFunctions.showtoast(mContext, "otp sending failed");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mProgressDialog.dismiss();
                        // t.getMessage() may be null, and string concatenation then logs "null
                        // msg".
                        Log.d("MainActivity", t.getMessage() + " msg");
                        CommonFunctions.showtoast(mContext, "Try Again or Check internet connection.");
                    }
                });
            } else {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores this class name under "lastActivity" each time the screen is paused.
        PreferenceHelper.setValueString(mContext, "lastActivity", getClass().getName());
    }
}
