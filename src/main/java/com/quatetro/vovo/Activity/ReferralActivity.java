/*
 * Lets a newly registered user name the friend who referred them, or skip that step. Continue
 * sends the temporary user id and the entered number as named request fields to the
 * AddReferralPoints call, serialised to JSON with Gson. A progress dialog shows until the call
 * answers. Skip and a reply with status "1" both open UserInfoActivity as a new user in a cleared
 * task. Any other status shows the server's data text, and a failed request shows an error toast.
 */
package com.quatetro.vovo.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.Model.CommonResult;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.R;
import com.quatetro.vovo.UserInfoActivity;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.retrofit.RestClient;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReferralActivity extends AppCompatActivity {

    Context mContext = this;
    String UserId, myNumber;
    TextView etReferralNumber;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its fonts to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_activity);
        etReferralNumber = (TextView) findViewById(R.id.etReferralNumber);
        // Both values are read once, at creation; the referral request sends this temporary id,
        // not the "Userid" preference.
        UserId = PreferenceHelper.getValueString(mContext, "TempUserid");
        myNumber = PreferenceHelper.getValueString(mContext, "contact");
    }

    public void onClickReferralActivitySkip(View view) {
        Intent i = new Intent(mContext, UserInfoActivity.class);
        i.putExtra("isNewUser", "Yes");
        // Clearing the task removes this screen and everything below it from the back stack, so
        // Back from UserInfoActivity does not return here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void onClickReferralActivityContinue(View view) {
        // An empty field shows the prompt toast and sends nothing; text made only of spaces still
        // counts as filled.
        if (!etReferralNumber.getText().toString().isEmpty()) {
            // Without a network connection the click does nothing and shows no message.
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
                request.add(new RequestBodyCustom.RequestInfo("NewRegisteredUserId", UserId));
                // These field names are the keys sent to the server; the number goes out exactly
                // as typed, with no formatting.
                request.add(new RequestBodyCustom.RequestInfo("OldRegisteredUserVovoNo", etReferralNumber.getText().toString()));

                RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
                System.out.println("mRequestBodyCustom.toStringNew() = CheckMobileNo" + mRequestBodyCustom.toStringNew());
                String string_json = new Gson().toJson(mRequestBodyCustom);
                RestClient.VovoInterface service = RestClient.getClient();
                Call<CommonResult> callAddReferralPoints = service.AddReferralPoints(string_json);
                // The dialog is cancelable, so the user can dismiss it, but the request keeps
                // running and its callback still dismisses the dialog and navigates.
                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "validating details...", true);

                mProgressDialog.setCancelable(true);

                if (CommonFunctions.isNetworkAvailable(mContext)) {

                    callAddReferralPoints.enqueue(new retrofit.Callback<CommonResult>() {

                        @Override
                        public void onResponse(Response<CommonResult> response) {
                            mProgressDialog.dismiss();
                            // isSuccess reflects the HTTP result; the status "1" in the body is
                            // the separate application-level success flag.
                            if (response.isSuccess()) {
                                if (response.body().getStatus().equals("1")) {


                                    Intent i = new Intent(mContext, UserInfoActivity.class);
                                    i.putExtra("isNewUser", "Yes");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                } else {
                                    // For any status other than "1", the text in the reply's data
                                    // field is shown to the user.
                                    CommonFunctions.showtoast(mContext, response.body().getData());
                                }
                            } else {
                                CommonFunctions.showtoast(mContext, "Problem while saving Referral data!");
                            }

                        }

                        @Override
                        public void onFailure(Throwable t) {
                            mProgressDialog.dismiss();
                            CommonFunctions.showtoast(mContext, "Try Again or Check internet connection.");
                        }
                    });
                }
            }
        }else {
            Toast.makeText(mContext, "Please Enter VOVO Number oR Contact No of Friend who have referred you!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceHelper.setValueString(mContext, "lastActivity", this.getClass().getName());
    }

}
