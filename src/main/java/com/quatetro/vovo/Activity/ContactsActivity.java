/*
 * Lists the device's phone numbers so the user can pick one and returns the choice to the calling
 * activity. getContactsFromPhone reads the contacts provider once, strips formatting from each
 * number and skips numbers already seen. It shows the rest in the list view, and a tap on a row
 * returns that row's number and name through setResult and closes the screen. onPause stores this
 * class name under "lastActivity", the key DispatcherActivity reads to choose which activity to
 * start.
 */
package com.quatetro.vovo.Activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quatetro.vovo.Adapters.ContactsAdapter;
import com.quatetro.vovo.Model.CommonUserInfo;
import com.quatetro.vovo.Model.MyContacts;
import com.quatetro.vovo.R;
import com.quatetro.vovo.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends AppCompatActivity {
    Context mContext=this;
    private String myUserId;   //store userId which you get from login
    ListView lvContactList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        myUserId= PreferenceHelper.getValueString(mContext,"Userid");
        lvContactList= (ListView) findViewById(R.id.lvContactList);
        getContactsFromPhone();
    }


    private void getContactsFromPhone() {

        final List<MyContacts> mMyContactList=new ArrayList<>();
        final List<MyContacts> mMyContacts=new ArrayList<>();
        List<CommonUserInfo> mUSerInfoList=new ArrayList<>();
        CommonUserInfo mCommonUserInfoObj=new CommonUserInfo(new CommonUserInfo.UserInfo("userid","1"));
        List<CommonUserInfo.UserInfo> userinfo_list=new ArrayList<>();
        CommonUserInfo.UserInfo userInfoobj=new CommonUserInfo.UserInfo("userid",myUserId);
        userinfo_list.add(userInfoobj);
        mUSerInfoList.add(mCommonUserInfoObj);

        ContentResolver cr = mContext.getContentResolver();
        String[] PROJECTION = new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,};
        // Queries one row per phone number rather than one per contact, keeps only contacts with
        // HAS_PHONE_NUMBER = 1, and sorts by display name using the locale's collation.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1 ", null,ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        if(cur != null) {
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String contactPhone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String contactName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String contactId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                    // For example "+91 98765-43210" becomes "+9198765-43210" once spaces are
                    // removed, then "98765-43210", then "9876543210"; replace drops every "+91" in
                    // the string, not only a leading one.
                    String finalContactNumber = contactPhone.trim().replace(" ", "").replace("+91", "").replace("-", "");
                    try {

                        List<MyContacts.Request> request=new ArrayList<>();
                        // Order matters: index 0 holds the number and index 1 the name, and both
                        // the duplicate check and the click handler read them by position.
                        request.add(new MyContacts.Request("phoneNo",finalContactNumber));
                        // String concatenation turns a null display name into the text "null"
                        // instead of passing null on.
                        request.add(new MyContacts.Request("Name",""+contactName));
                        MyContacts mMyContactObj=new MyContacts(request);

                        // Duplicates are found by normalised number, so the first row in name
                        // order keeps a shared number and later names for it are dropped; each
                        // check scans the whole list.
                        if(!checkIfContactExistsInList(mMyContactList,mMyContactObj)){
                            mMyContactList.add(mMyContactObj);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The adapter and click listener are only set when the cursor returned rows, so
                // with no numbers the list stays without an adapter.
                ContactsAdapter mContactsAdapter=new ContactsAdapter(mContext,mMyContactList);
                lvContactList.setAdapter(mContactsAdapter);

                lvContactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        // The clicked position indexes mMyContactList directly because the adapter
                        // was built from that same list.
                        intent.putExtra("phoneNumber",mMyContactList.get(i).getRequest().get(0).getValue());
                        intent.putExtra("contactName",mMyContactList.get(i).getRequest().get(1).getValue());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
           }
            // The cursor is closed once the loop ends; the click listener reads the in-memory
            // list, not the cursor.
            cur.close();
       }
    }

    /**
     * Compares only the first request value, the normalised phone number, by exact string
     * equality.
     */
    public boolean checkIfContactExistsInList(List<MyContacts> mContacts, MyContacts contact)
    {
        for (MyContacts selectedContact : mContacts) {
            if (selectedContact.getRequest().get(0).getValue().equals(contact.getRequest().get(0).getValue()))
            {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();

        PreferenceHelper.setValueString(mContext,"lastActivity",this.getClass().getName());
    }

}
