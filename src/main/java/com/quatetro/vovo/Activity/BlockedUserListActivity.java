/*
 * Lists the user's blocked contacts from the local Realm store and lets a tap unblock one.
 * onCreate binds the list and the empty-state flipper, then calls getBlockedUsers to load every
 * blocked entry. A non-empty result gets an adapter and a confirm-on-click handler; an empty one
 * flips the view to its second child. Confirming emits an "UnBlockUser" socket event with that
 * entry's block contact id, then rebuilds the list one second later. onPause records this class
 * name under "lastActivity" in preferences.
 */
package com.quatetro.vovo.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.quatetro.vovo.Adapters.BlockedUsersAdapter;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmBlockedUser;
import com.quatetro.vovo.RealmController.RealmBlockUserController;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;

import io.realm.RealmResults;

public class BlockedUserListActivity extends AppCompatActivity {

    Context mContext;
    ListView listviewContacts;
    ViewFlipper emptyBlockedContactViewFlipper;
    //Instance of the Socket class
    SocketService socketService;

    {
        // The instance initializer runs before onCreate, so mContext and socketService are set
        // before any view or click handler reads them.
        mContext = this;
        socketService = SocketService.getInstance();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_user_list);
        listviewContacts = (ListView) findViewById(R.id.listviewContacts);
        emptyBlockedContactViewFlipper = (ViewFlipper) findViewById(R.id.emptyContactViewFlipper);
        getBlockedUsers();

    }

    /**
     * Each call builds a new controller and query and sets a new adapter. The click handler
     * captures this RealmResults, so the tapped position indexes the same rows the adapter shows.
     */
    private void getBlockedUsers() {
        final RealmBlockUserController mRealmBlockUserController = new RealmBlockUserController();
        final RealmResults<RealmBlockedUser> realmBlockedUsers = mRealmBlockUserController.getAllBlockUserList();
        // List all blocked Users;
        if (realmBlockedUsers.size() > 0) {
            BlockedUsersAdapter mBlockedUsersAdapter = new BlockedUsersAdapter(mContext, realmBlockedUsers);
            listviewContacts.setAdapter(mBlockedUsersAdapter);

            listviewContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Please Confirm!");
                    builder.setMessage("Do you want to UnBlock this User?");
                    // Add the buttons
                    builder.setPositiveButton("UnBlock", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User clicked OK button
                            RealmBlockedUser mRealmBlockedUser = new RealmBlockedUser();
                            mRealmBlockedUser = realmBlockedUsers.get(position);
                            // The event is emitted only while the socket is connected. When it is
                            // disconnected nothing is sent, but the delayed refresh below still
                            // runs.
                            if (socketService.getSocket().connected()) {
                                socketService.getSocket().emit("UnBlockUser", mRealmBlockedUser.getBlockContactId());
                            }
                            // The Handler is created on the UI thread, so getBlockedUsers runs
                            // there after 1000 ms and re-reads the blocked list from Realm.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    getBlockedUsers();
                                }
                            }, 1000);
                            dialog.dismiss();

                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User clicked Cancel button
                            dialog.dismiss();
                        }
                    });


                    AlertDialog alert = builder.create();
                    alert.show();


                }
            });


        } else {
            // Child index 1 of the flipper is shown only when the query returns no rows.
            emptyBlockedContactViewFlipper.setDisplayedChild(1);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stores the fully qualified class name, for example
        // "com.quatetro.vovo.Activity.BlockedUserListActivity".
        PreferenceHelper.setValueString(mContext,"lastActivity",this.getClass().getName());

    }
}
