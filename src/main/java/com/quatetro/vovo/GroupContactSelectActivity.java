/*
 * Lets the user choose contacts and hands their ids back to the calling activity as an
 * ArrayList<Integer> extra named "mSelectedContactIds" with RESULT_OK. The "GroupId" extra sets
 * the mode. When it is "0", the list is queried by the current user's id and a multi-selection is
 * returned by the add button. Any other value queries by that group id and returns on the first
 * item click, subject to a 100-member cap. A toolbar search field rebuilds the list and its
 * adapter on each text change and carries the previous adapter's selection into the new one, while
 * finalarray is the shared result buffer the handlers fill just before finishing.
 */
package com.quatetro.vovo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetro.vovo.Adapters.GroupMemberAddContactListAdapter;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupMemberController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GroupContactSelectActivity extends AppCompatActivity

{
    private Realm realm;
    private String userId;
    public ArrayList<Integer> mFinalSelectedContactIds = new ArrayList<>();

    Context mContext = this;          //Context
    RealmContactController mRealmContactController = new RealmContactController();
    RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
    /**
     * Null until a query first returns at least one contact; each non-empty search result replaces
     * it, and the click and button handlers always read this field, so they act on the adapter
     * currently shown.
     */
    GroupMemberAddContactListAdapter groupMemberAddContactListAdapter = null;
    ListView lvSelectGroupContacts;
    private Button btnAddGroupMembers;
    RealmResults<RealmContact> NewContacts;
    private Socket mSocket;
    private static final int REQUEST_PERMISSIONS = 20;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated by this activity get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Holds the contact ids handed back to the caller: the adapter's selection at the add step.
     * Filtering hands the selection on to the new adapter, so selections made under an earlier
     * filter stay in the result, once, and can still be undone.
     */
    ArrayList<Integer> finalarray=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_contact_select);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGroupSearch);

        // GroupId must be present: a missing extra leaves it null and the equals calls below
        // throw. The value "0" selects the no-group mode.
        final String GroupId = getIntent().getStringExtra("GroupId");
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();

        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbarGroupSearch);
        ImageView srchicon = (ImageView)toolbar1.findViewById(R.id.tootlbarIconGroup);
        srchicon.setVisibility(View.GONE);

        // The id saved under "Userid" is what the mode "0" queries receive, here and in search.
        userId = PreferenceHelper.getValueString(mContext, "Userid");
        lvSelectGroupContacts = (ListView) findViewById(R.id.lvSelectGroupContacts);
        btnAddGroupMembers = (Button) findViewById(R.id.btnAddGroupMembers);
        // Hidden until a selection exists; only the mode "0" click handler ever makes it visible,
        // so in group mode the add button stays hidden.
        btnAddGroupMembers.setVisibility(View.GONE);

        ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIconGroup);

        ivToolbarIcon.setVisibility(View.VISIBLE);

        ivToolbarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateSearchEditTextInToolbar();
            }
        });

        RealmResults<RealmContact> queryresults = null;

        // Mode "0" queries by the current user's id; any other GroupId queries by that group's id.
        if (GroupId.equals("0"))
        {
            queryresults = mRealmContactController.getAllContactsWithOnlyVOVOUsersExceptMe(userId);

        } else
        {
            queryresults = mRealmContactController.getAllContactsExceptMembersFromThisGroup(GroupId);
        }
        // A null result shows a toast; an empty one builds no adapter, so the list stays blank,
        // the add button stays hidden and only a search can fill it.
        if (queryresults!=null) {
            if (queryresults.size() > 0) {
                groupMemberAddContactListAdapter = new GroupMemberAddContactListAdapter(mContext, queryresults);
                groupMemberAddContactListAdapter.setOnClickListenerCustom(new GroupMemberAddContactListAdapter.IGroupMemberAddContactListAdapterItemClickListener() {
                    @Override
                    public void onClickItem(int position, int countOfSelectedContacts) {
                        // In mode "0" a click only changes the adapter's selection; the button
                        // shows while countOfSelectedContacts is above zero, e.g. selecting two
                        // contacts then deselecting both hides it again.
                        if (GroupId.equals("0")) {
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

                            // In group mode every item click ends the flow: the adapter's current
                            // selection is copied into finalarray, replacing whatever it held
                            // before.
                            ArrayList<Integer> mSelectedContactIds = groupMemberAddContactListAdapter.getSelectedContacts();

                            finalarray.clear();
                            for(int i=0;i<mSelectedContactIds.size();i++){
                                finalarray.add(mSelectedContactIds.get(i));
                            }

                            // A group holds at most 100 members; above that a toast is shown and
                            // the screen stays open.
                            if (mRealmGroupMemberController.getGroupMembersByGroupId(GroupId).size() + mSelectedContactIds.size() <= 100) {

                                // With 97 existing members, three selected ids give exactly 100
                                // and are returned; a fourth gives 101, so the toast shows and
                                // finalarray keeps the copied ids.
                                Intent intent = new Intent();
                                // An ArrayList<Integer> resolves to the Serializable overload of
                                // putExtra, so the caller reads it back as a Serializable extra.
                                intent.putExtra("mSelectedContactIds", finalarray);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                CommonFunctions.showtoast(mContext, "You can add only 100 members");
                            }}
                    }
                });
                lvSelectGroupContacts.setAdapter(groupMemberAddContactListAdapter);


                btnAddGroupMembers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends rather than clears; in mode "0" no other handler writes
                        // finalarray, so it is empty when this runs and the selection is returned
                        // once.
                        ArrayList<Integer> mSelectedContactIds = groupMemberAddContactListAdapter.getSelectedContacts();

                        for(int i=0;i<mSelectedContactIds.size();i++){
                            finalarray.add(mSelectedContactIds.get(i));
                        }

                        Intent intent = new Intent();
                        intent.putExtra("mSelectedContactIds", finalarray);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        } else
        {
            Toast.makeText(mContext, "No Vovo Contacts found in this mobile!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stores this class's name under "lastActivity" in preferences.
        PreferenceHelper.setValueString(mContext, "lastActivity", this.getClass().getName());

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        Intent intent = new Intent();

        // The caller sees a cancel with an empty intent.
        setResult(RESULT_CANCELED, intent);
        finishActivity(1001);
    }


    /**
     * Swaps the toolbar title and search icon for the search field and its close button, then
     * wires both; each call registers a fresh TextWatcher on the same EditText.
     */
    private void activateSearchEditTextInToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGroupSearch);
        ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIconGroup);
        TextView ivToolbarText = (TextView) toolbar.findViewById(R.id.textView2);
        final ImageView ivTootbarSearchTextClose = (ImageView) toolbar.findViewById(R.id.ivTootbarSearchTextCloseGroup);
        final EditText etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarGroupMembersSearchText);
        ivToolbarIcon.setVisibility(View.GONE);
        ivToolbarText.setVisibility(View.GONE);
        etTootbarSearchText.setVisibility(View.VISIBLE);
        ivTootbarSearchTextClose.setVisibility(View.VISIBLE);

        ivTootbarSearchTextClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EditText etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarGroupMembersSearchText);
                // Clearing the text fires afterTextChanged before the field is hidden, so the list
                // is re-queried with empty text rather than left filtered.
                etTootbarSearchText.setText("");
                deActivateSearchEditTextInToolbar();
            }
        });

        etTootbarSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, including the clear from the close button, keeps the close icon
                // visible; deActivateSearchEditTextInToolbar hides it afterwards.
                ivTootbarSearchTextClose.setVisibility(View.VISIBLE);
                RealmResults<RealmContact> queryresults = null;

                // GroupId is read again from the intent because the onCreate local of that name is
                // not in scope here.
                final String GroupId = getIntent().getStringExtra("GroupId");

                // Empty text reloads the mode "0" list of VOVO users except the current user; for an
                // existing group the filter below matches every contact outside it.
                if (editable.toString().equals("") && GroupId.equals("0"))
                {
                    queryresults = mRealmContactController.getAllContactsWithOnlyVOVOUsersExceptMe(userId);

                } else {
                    if (GroupId.equals("0")) {
                        queryresults = mRealmContactController.getAllContactsWithOnlyVOVOUsersExceptMeWithFilter(userId, "" + editable.toString());

                    } else {
                        queryresults = mRealmContactController.getAllContactsExceptMembersFromThisGroupWithFilter(GroupId, "" + editable.toString());
                    }
                }

                // Only a non-empty result replaces the adapter; an empty match leaves the previous
                // list and selection on screen, and a null result only shows the toast.
                if(queryresults!=null) {
                    if (queryresults.size() > 0) {
                        // The old adapter's selection is handed to the new one, which keeps it by
                        // user id, so it is still shown and returned once.
                        ArrayList<Integer> mSelectedContactIds = new ArrayList<>();
                        // The adapter is still null if the first load found nothing, so the
                        // carried selection then starts empty.
                        if (groupMemberAddContactListAdapter != null) {
                            mSelectedContactIds = groupMemberAddContactListAdapter.getSelectedContacts();
                        }

                        groupMemberAddContactListAdapter = new GroupMemberAddContactListAdapter(mContext, queryresults);
                        // The old ids are added to the list the new adapter returns from
                        // getSelectedContacts, before the new list is shown or clicked.
                        groupMemberAddContactListAdapter.getSelectedContacts().addAll(mSelectedContactIds);
                        // Same rules as the handler in onCreate, registered again because each
                        // search with matches builds a new adapter.
                        groupMemberAddContactListAdapter.setOnClickListenerCustom(new GroupMemberAddContactListAdapter.IGroupMemberAddContactListAdapterItemClickListener() {
                            @Override
                            public void onClickItem(int position, int countOfSelectedContacts) {
                                if (GroupId.equals("0")) {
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
                                    ArrayList<Integer> mSelectedContactIds = groupMemberAddContactListAdapter.getSelectedContacts();

                                    finalarray.clear();
                                    for (int i = 0; i < mSelectedContactIds.size(); i++) {
                                        finalarray.add(mSelectedContactIds.get(i));
                                    }
                                    // Same 100-member cap as in onCreate, counted on the new
                                    // adapter's selection list, the one the carried ids were added
                                    // to.
                                    if (mRealmGroupMemberController.getGroupMembersByGroupId(GroupId).size() + mSelectedContactIds.size() > 100) {
                                        CommonFunctions.showtoast(mContext, "You can add only 100 members");
                                        return;
                                    }

                                    Intent intent = new Intent();
                                    intent.putExtra("mSelectedContactIds", finalarray);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                        lvSelectGroupContacts.setAdapter(groupMemberAddContactListAdapter);


                        // setOnClickListener replaces the earlier handler, so only one add handler
                        // is active at a time and it reads the current adapter.
                        btnAddGroupMembers.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<Integer> mSelectedContactIds = groupMemberAddContactListAdapter.getSelectedContacts();
                                for (int i = 0; i < mSelectedContactIds.size(); i++) {
                                    finalarray.add(mSelectedContactIds.get(i));
                                }

                                Intent intent = new Intent();
                                intent.putExtra("mSelectedContactIds", finalarray);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                } else
                {
                    Toast.makeText(mContext, "No Vovo Contacts found in this mobile!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Restores the title and search icon and hides the field and close icon; the TextWatcher stays
     * attached and the current adapter and selection are kept.
     */
    private void deActivateSearchEditTextInToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGroupSearch);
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
