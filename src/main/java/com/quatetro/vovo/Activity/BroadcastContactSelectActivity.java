/*
 * Lets the user pick contacts and returns their ids to the caller as an Integer list under
 * "mSelectedContactIds". The "broadcastId" extra chooses the mode. "0" lists
 * getAllContactsWithOnlyVOVOUsersExceptMe(userId), and the add button appears once something is
 * selected and returns the selection. Any other id lists contacts not in that broadcast and
 * returns on the first item click. The toolbar icon swaps the title for a search field, and its
 * close icon clears the field and swaps back.
 */
package com.quatetro.vovo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetro.vovo.Adapters.GroupMemberAddContactListAdapter;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupMemberController;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BroadcastContactSelectActivity extends AppCompatActivity {

    Context mContext = this;
    ListView lvSelectGroupContacts;
    RealmContactController mRealmContactController = new RealmContactController();
    RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
    /**
     * The adapter is stored in a field because the item and button handlers both read
     * getSelectedContacts from it.
     */
    GroupMemberAddContactListAdapter groupMemberAddContactListAdapter=null;
    /*Socket Declaration*/
    private Socket mSocket;

    private Button btnAddGroupMembers;
    private static final int REQUEST_PERMISSIONS = 20;
    private String userId;
    String broadcastId;
    RealmResults<RealmContact> NewContacts;
    private Realm realm;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_contact_select);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGroupSearch);
        // The extra must be present, because equals is called on it below; a missing "broadcastId"
        // throws NullPointerException.
        broadcastId = getIntent().getStringExtra("broadcastId");
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        Toolbar toolbarSearch = (Toolbar) findViewById(R.id.toolbarGroupSearch);
        final ImageView srchicon = (ImageView) toolbarSearch.findViewById(R.id.tootlbarIconGroup);
        // srchicon and ivToolbarIcon are the same view, since both toolbars come from
        // R.id.toolbarGroupSearch. It is hidden here and made visible again below, so it ends up
        // visible.
        srchicon.setVisibility(View.GONE);
        userId = PreferenceHelper.getValueString(mContext, "Userid");
        lvSelectGroupContacts = (ListView) findViewById(R.id.lvSelectGroupContacts);
        btnAddGroupMembers = (Button) findViewById(R.id.btnAddGroupMembers);
        // The add button stays hidden until the adapter reports at least one selected contact.
        btnAddGroupMembers.setVisibility(View.GONE);
        ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIconGroup);
        ivToolbarIcon.setVisibility(View.VISIBLE);
        ivToolbarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateSearchEditTextInToolbar();
            }
        });
        final RealmResults<RealmContact> queryresults;
        // For example, "0" runs the all-users query for picking new members, while "12" runs the
        // query that excludes broadcast 12's current members.
        if (broadcastId.equals("0")) {
            queryresults = mRealmContactController.getAllContactsWithOnlyVOVOUsersExceptMe(userId);
        } else {
            queryresults = mRealmContactController.getAllContactsExceptMembersFromThisBroadcast(broadcastId);
        }
        // An empty or null result shows the toast instead of the list.
        if (queryresults != null && queryresults.size() > 0) {
            if (queryresults.size() > 0) {
                groupMemberAddContactListAdapter=new GroupMemberAddContactListAdapter(mContext,queryresults);
                groupMemberAddContactListAdapter.setOnClickListenerCustom(new GroupMemberAddContactListAdapter.IGroupMemberAddContactListAdapterItemClickListener() {
                    @Override
                    public void onClickItem(int position, int countOfSelectedContacts) {
                        // In "0" mode the selection count only toggles the button. Selecting two
                        // contacts gives count 2 and shows it; deselecting both gives 0 and hides
                        // it again.
                        if (broadcastId.equals("0")) {
                            if (countOfSelectedContacts == 0) {
                                btnAddGroupMembers.setVisibility(View.GONE);
                            } else {
                                btnAddGroupMembers.setVisibility(View.VISIBLE);
                            }
                            if (countOfSelectedContacts == 0) {
                                btnAddGroupMembers.setVisibility(View.GONE);
                            } else {
                                btnAddGroupMembers.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // In the other mode any click returns at once with the adapter's
                            // current selection, so a single tap ends the screen.
                            ArrayList<Integer> mSelectedContactIds = groupMemberAddContactListAdapter.getSelectedContacts();;
                            Intent intent = new Intent();
                            // The caller reads this list back with getIntegerArrayListExtra under
                            // the same key.
                            intent.putExtra("mSelectedContactIds", mSelectedContactIds);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
                lvSelectGroupContacts.setAdapter(groupMemberAddContactListAdapter);

                // This listener is set only when the query had rows, because the adapter it reads
                // exists only then.
                btnAddGroupMembers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Integer> mSelectedContactIds = groupMemberAddContactListAdapter.getSelectedContacts();;
                        Intent intent = new Intent();
                        intent.putExtra("mSelectedContactIds", mSelectedContactIds);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        } else {
            Toast.makeText(mContext, "No Vovo Contacts found in this mobile!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceHelper.setValueString(mContext,"lastActivity",this.getClass().getName());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        // 1001 is the same request code ChatBroadcastActivity uses when it starts this screen.
        finishActivity(1001);
    }

    /**
     * Looks the toolbar views up by id on each call, then hides the icon and title and shows the
     * search field and close icon. The close listener is set again on each call, replacing the
     * earlier one.
     */
    private void activateSearchEditTextInToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGroupSearch);
        ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIconGroup);
        TextView ivToolbarText = (TextView) toolbar.findViewById(R.id.textView2);
        ImageView ivTootbarSearchTextClose = (ImageView) toolbar.findViewById(R.id.ivTootbarSearchTextCloseGroup);
        EditText etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarGroupMembersSearchText);

        ivToolbarIcon.setVisibility(View.GONE);
        ivToolbarText.setVisibility(View.GONE);
        etTootbarSearchText.setVisibility(View.VISIBLE);
        ivTootbarSearchTextClose.setVisibility(View.VISIBLE);

        ivTootbarSearchTextClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarGroupMembersSearchText);
                // Clearing the text before hiding the field means the next activation starts with
                // an empty field.
                etTootbarSearchText.setText("");
                deActivateSearchEditTextInToolbar();
            }
        });
    }

    /**
     * Reverses exactly the four visibility changes made by activateSearchEditTextInToolbar.
     */
    private void deActivateSearchEditTextInToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGroupSearch);
        ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIconGroup);
        TextView ivToolbarText = (TextView) toolbar.findViewById(R.id.textView2);
        EditText etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarGroupMembersSearchText);
        ImageView ivTootbarSearchTextClose = (ImageView) toolbar.findViewById(R.id.ivTootbarSearchTextCloseGroup);

        ivToolbarIcon.setVisibility(View.VISIBLE);
        ivToolbarText.setVisibility(View.VISIBLE);
        etTootbarSearchText.setVisibility(View.GONE);
        ivTootbarSearchTextClose.setVisibility(View.GONE);

    }

}
