/*
 * Shows the stored call logs from Realm in a list and lets the user delete all of them.
 * onCreateView inflates the layout and fills the list through initialiseCallListViewAndData.
 * onResume calls that method again, so each return to the screen reloads the logs from the
 * database. A ViewFlipper switches between an empty-state child and the list. Two confirmation
 * dialogs each delete every log through RealmQuickBloxCallLogsController: one opens from a toolbar
 * icon, the other from the options menu. The menu path reloads the list afterwards, while the
 * toolbar path only flips to the empty child.
 */
package com.quatetro.vovo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.quatetro.vovo.Adapters.CallsAdapter;
import com.quatetro.vovo.ChatApplication;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;
import com.quatetro.vovo.RealmController.RealmQuickBloxCallLogsController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;

public class CallsFragment extends Fragment {
    private String TAG = "CallsFragment";
    ListView mListViewCalls;
    /**
     * Child 0 is the empty-state view and child 1 holds the list; every load picks one of them.
     */
    ViewFlipper emptyCallLogsViewFlipper;
    ImageView tootlbarDelete;
    private String userId;
    Context mContext;
    Menu menu;
    /**
     * A new controller is created on each load, and the menu's clear action uses the one from the
     * latest load, so a load must run before that action.
     */
    RealmQuickBloxCallLogsController mRealmQuickBloxCallLogsController;
    CallsAdapter mCallAdapter;
    ChatApplication mChatApplication;
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Start of a timing measurement; the closing log prints the elapsed difference from this
        // value.
        long startTime = CommonFunctions.getTimestamp();
        Log.v(TAG, "Check Speed - Start - " + TAG + " OnCreateView");
        mChatApplication = ChatApplication.getInstance();
        View view = inflater.inflate(R.layout.calls_layout, container, false);
        emptyCallLogsViewFlipper = (ViewFlipper) view.findViewById(R.id.emptyCallLogsViewFlipper);
        tootlbarDelete = (ImageView) view.findViewById(R.id.tootlbarDelete);
        mListViewCalls = (ListView) view.findViewById(R.id.listviewCalls);
        userId = PreferenceHelper.getValueString(getActivity(), "Userid");
        // Must be set before initialiseCallListViewAndData runs, because the adapter and both
        // dialogs are built with this context.
        mContext =getActivity();
        initialiseCallListViewAndData();
        tootlbarDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Clear history");
                builder.setMessage("Do you want to clear call history?");
                builder.setCancelable(true);
                // add the buttons
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        RealmQuickBloxCallLogsController mRealmCallLogsController = new RealmQuickBloxCallLogsController();
                        // A fresh controller performs the delete. The adapter is not rebuilt here;
                        // only the flipper switches to the empty child, which hides the list.
                        mRealmCallLogsController.deleteAllQuickBloxCallLogs();
                        emptyCallLogsViewFlipper.setDisplayedChild(0);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = " + (CommonFunctions.getTimestamp() - startTime));
        return view;
    }

    private void initialiseCallListViewAndData() {
        // The Realm instance is fetched and refreshed through RealmController before the call-log
        // query below runs.
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        mRealmQuickBloxCallLogsController = new RealmQuickBloxCallLogsController();
        RealmResults<RealmQuickBloxCallLogs> mCallLogs = mRealmQuickBloxCallLogsController.getAllQuickBloxCallLogs();
        // Null and empty results both show the empty child. Only a non-empty result builds a new
        // adapter, so an earlier adapter stays attached, hidden, once the logs become empty.
        if (mCallLogs != null) {
            if (mCallLogs.size() > 0) {
                emptyCallLogsViewFlipper.setDisplayedChild(1);
                mCallAdapter = new CallsAdapter(mContext, mCallLogs, this);
                mListViewCalls.setAdapter(mCallAdapter);
                mListViewCalls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        RealmContact tag = (RealmContact) view.getTag(R.string.contact_innerview_isvovouser);
                    }
                });
            } else {
                emptyCallLogsViewFlipper.setDisplayedChild(0);
            }
        } else {
            emptyCallLogsViewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. On first start it repeats the load that onCreateView has just
        // done.
        initialiseCallListViewAndData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_call_logs, menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the clear-logs menu item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // Only the clear item is handled here; any other id falls through to the superclass below.
        switch (item.getItemId()) {
            case R.id.action_call_logs_clear_call_logs:
                handled = true;

                android.support.v7.app.AlertDialog.Builder blockBuilder = new android.support.v7.app.AlertDialog.Builder(mContext);
                blockBuilder.setTitle("Please Confirm!");
                blockBuilder.setMessage("Do you want to Clear all call logs?");
                blockBuilder.setPositiveButton("Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRealmQuickBloxCallLogsController.deleteAllQuickBloxCallLogs();
                        Toast.makeText(mContext, "Call Logs are cleared!", Toast.LENGTH_SHORT).show();
                        // Reloading after the delete finds no logs, so the flipper switches to the
                        // empty child.
                        initialiseCallListViewAndData();
                        dialog.dismiss();

                    }
                });
                blockBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final android.support.v7.app.AlertDialog blockAlert = blockBuilder.create();
                blockAlert.show();
                break;
        }

        // Lets the superclass handle items this switch did not match, and returns its answer.
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }
}
