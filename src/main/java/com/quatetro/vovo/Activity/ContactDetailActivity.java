/*
 * Shows a shared contact passed as JSON in the "contactData" extra and offers to save it to the
 * phone book or call it. After parsing the name and first number, it hides the add-contact prompt
 * when the number is already a stored app contact or matches a phone-book entry. Phone-book
 * numbers are normalised before that match. Tapping the prompt asks for confirmation and then
 * opens the system contact-insert screen. Calling dials directly when CALL_PHONE is granted and
 * otherwise requests it; the permission callback dials nothing, so the user must tap again.
 */
package com.quatetro.vovo.Activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quatetro.vovo.Model.CommonUserInfo;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailActivity extends AppCompatActivity{
    String contactname, contactNumberObject,UserId;
    TextView tvContactDetailsName, contactdetailnumber, message_add_contact;
    Context mContext = this;
    private static final int REQUEST_PERMISSIONS = 20;
    /**
     * Request code that onRequestPermissionsResult matches for the CALL_PHONE request.
     */
    private static final int REQUEST_CODE_PERMISSION_CALL = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        tvContactDetailsName = (TextView) findViewById(R.id.tvContactDetailsName);
        contactdetailnumber = (TextView) findViewById(R.id.contactdetailnumber);
        message_add_contact = (TextView) findViewById(R.id.message_add_contact);

        UserId = PreferenceHelper.getValueString(mContext, "Userid");


        String ContactData = getIntent().getStringExtra("contactData");

        // Expects {"name":..., "number":[{"number":...},...]} and only uses the first number. On a
        // parse error the number stays null and the lookups below are skipped.
        try {
            JSONObject contactData = new JSONObject(ContactData);
            contactname = contactData.get("name").toString();
            contactNumberObject = contactData.getJSONArray("number").getJSONObject(0).get("number").toString();
            tvContactDetailsName.setText(contactname);
            contactdetailnumber.setText(contactNumberObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null number means parsing failed, and then neither the Realm lookup nor the phone-book
        // scan runs.
        if (contactNumberObject != null) {
            final RealmContactController realmContactController = new RealmContactController();
            RealmContact mRealmContact = realmContactController.getUserInfoByContactNo(contactNumberObject);
            if (mRealmContact != null) {
                try {
                    message_add_contact.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The phone-book scan runs even when the Realm match has already hidden the prompt;
            // either check alone is enough to hide it.
            CheckContactsFromPhone(contactNumberObject);
        }

        message_add_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    AlertDialog.Builder addToContactsBuilder = new AlertDialog.Builder(ContactDetailActivity.this);
                    addToContactsBuilder.setTitle("Please Confirm!");
                    addToContactsBuilder.setMessage("Do you want to add this Phone No. to Contacts?");
                    addToContactsBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_INSERT);
                            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                            intent.putExtra(ContactsContract.Intents.Insert.PHONE, contactNumberObject);
                            intent.putExtra(ContactsContract.Intents.Insert.NAME, contactname);
                            startActivity(intent);
                            dialog.dismiss();
                            // Finishing after starting the insert screen means that leaving the
                            // contacts app does not return to this detail screen.
                            finish();
                        }
                    });
                    addToContactsBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog addToContactsalert = addToContactsBuilder.create();
                    addToContactsalert.show();
                }
        });
    }
    /**
     * Scans every phone-book number and hides the add prompt when any normalised number equals the
     * given one. Because a match only ever hides the prompt, this never shows it again once it is
     * hidden.
     */
    private void CheckContactsFromPhone(String contactNumberObject) {
        ArrayList<JSONObject> contactArrayList = new ArrayList<JSONObject>();
        List<CommonUserInfo> mUSerInfoList = new ArrayList<CommonUserInfo>();
        CommonUserInfo mCommonUserInfoObj = new CommonUserInfo(new CommonUserInfo.UserInfo("userid", "1"));
        List<CommonUserInfo.UserInfo> userinfo_list = new ArrayList<CommonUserInfo.UserInfo>();
        CommonUserInfo.UserInfo userInfoobj = new CommonUserInfo.UserInfo("userid", UserId);
        userinfo_list.add(userInfoobj);
        mUSerInfoList.add(mCommonUserInfoObj);
        ContentResolver cr = getContentResolver();
        final String[] PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
        };
        // Only rows whose contact has a phone number are read, sorted by display name. Each phone
        // row is one number, so a contact with several numbers is checked once per number.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, "has_phone_number = 1 ",
                null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        if (cur != null) {
            if (cur.getCount() > 0) {

                while (cur.moveToNext()) {
                    String contactPhone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String contactName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String contactId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));


                    // Normalisation removes spaces and every "+91", wherever it occurs, but keeps
                    // dashes and brackets. For example, "+91 12345 67890" becomes "1234567890",
                    // while the number from the intent is compared unchanged.
                    String finalContactNumber = contactPhone.trim().replace(" ", "").replace("+91", "");
                    if (contactNumberObject.equals(finalContactNumber)) {
                        message_add_contact.setVisibility(View.GONE);


                    }

                }
            }
            // The cursor is closed only after the full scan, whether or not a match was found.
            cur.close();
        }

   }

    public void OnclickPhoneCall(View v) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {

            // Permission granted

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The number is read from the displayed text, so the number dialled is exactly the one
            // shown on screen.
            callIntent.setData(Uri.parse("tel:" + contactdetailnumber.getText().toString()));
            startActivity(callIntent);
        }
        else{
            // The result arrives in onRequestPermissionsResult under REQUEST_CODE_PERMISSION_CALL.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_PERMISSION_CALL);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Same "lastActivity" bookkeeping as ChatUserInfoActivity, so whichever of these screens
        // paused last is recorded.
        PreferenceHelper.setValueString(this, "lastActivity", this.getClass().getName() );
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call request code is handled, and a grant dials nothing; the user has to press
        // call again.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted

                }
                break;
        }
    }
}
