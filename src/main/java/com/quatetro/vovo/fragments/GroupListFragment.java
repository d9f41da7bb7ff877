/*
 * Lists the user's chat groups in a RecyclerView and offers toolbar actions to create a group,
 * create a broadcast and search groups by text. onCreateView wires up the toolbar icons and loads
 * the groups from ChatApplication through GetAllGroupsAndShow; onResume repeats that load and
 * locks the activity to portrait. Searching swaps the toolbar's icons for an EditText, and each
 * text change asks RealmGroupController for matching groups and rebuilds the adapter.
 * mRealmGroupResults is shared by loading, filtering and OnClickRecyclerView, so a row position
 * always indexes whichever list was bound last.
 */
package com.quatetro.vovo.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.CreateBroadCastActivity;
import com.quatetro.vovo.Adapters.GroupMainRecycleListAdapter;
import com.quatetro.vovo.ChatApplication;
import com.quatetro.vovo.GroupCreateActivity;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmGroupMemberController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmResults;

public class GroupListFragment extends Fragment {
    RealmGroupController mRealmGroupController = new RealmGroupController();
    RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
    String TAG = "GroupListFragment";
    /**
     * While fields initialise, the fragment is not yet attached and getActivity() returns null, so
     * mContext only becomes usable once onCreateView assigns it.
     */
    private Context mContext = getActivity();
    /**
     * Handed to every GroupMainRecycleListAdapter this class builds.
     */
    private Fragment mFragment = this;
    /**
     * Holds the list currently bound to the RecyclerView. Each load or filter replaces it, and
     * OnClickRecyclerView reads it.
     */
    private RealmResults<RealmGroup> mRealmGroupResults = null;
    private Realm realm;
    private String userId;
    RecyclerView recyclerViewGroupChat;
    ViewFlipper emptyGroupViewFlipper;
    ChatApplication mChatApplication;
    private TextWatcher mSearchWatcher;
    /**
     * Inflates the group layout, wires up three toolbar icons and fills the list. All view lookups
     * here go through the fragment's own inflated view.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = CommonFunctions.getTimestamp();
        Log.v(TAG, "Check Speed - Start - " + TAG + " OnCreateView");
        mChatApplication = ChatApplication.getInstance();
        View mView = inflater.inflate(R.layout.group_chat_layout, container, false);
        mContext = getActivity();
        recyclerViewGroupChat = (RecyclerView) mView.findViewById(R.id.recyclerViewGroupChatNew);

        emptyGroupViewFlipper = ((ViewFlipper) mView.findViewById(R.id.emptyGroupViewFlipperNew));

        Toolbar toolbar = (Toolbar) mView.findViewById(R.id.toolbar1);

        // The refresh icon's view is reused below as the search button.
        ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIcon);
        ImageView ivToolbarIconRefresh = (ImageView) toolbar.findViewById(R.id.tootlbarRefresh);
        // This is the profile icon; here it opens the broadcast creation screen.
        ImageView ivToolbarProfile = (ImageView) toolbar.findViewById(R.id.tool_profile);
        ivToolbarProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CreateBroadCastActivity.class);
                startActivity(i);
            }
        });
        // toolbar add icon opens group creation
        ivToolbarIcon.setVisibility(View.VISIBLE);
        ivToolbarIcon.setImageResource(R.drawable.icon_add);
        ivToolbarIcon.setVisibility(View.VISIBLE);

        ivToolbarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getActivity(), GroupCreateActivity.class);
                startActivity(mIntent);
            }
        });

        ivToolbarIconRefresh.setVisibility(View.VISIBLE);
        // The refresh slot shows a search image, and tapping it opens the toolbar search field.
        ivToolbarIconRefresh.setImageResource(R.drawable.search_new);
        ivToolbarIconRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateSearchEditTextInToolbar();
            }
        });

        // The Realm instance is fetched and refreshed through RealmController before the groups
        // are loaded below.
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();

        // The user id comes from preferences, using mContext, which was assigned just above.
        userId = PreferenceHelper.getValueString(mContext, "Userid");
        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff 11111 = " + (CommonFunctions.getTimestamp() - startTime));

        // Must run after emptyGroupViewFlipper and recyclerViewGroupChat are found, since both
        // are used unguarded inside.
        GetAllGroupsAndShow();

        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = " + (CommonFunctions.getTimestamp() - startTime) );
        return mView;
    }

    /**
     * Looks the toolbar up through the activity, not the fragment view; isAdded() guards
     * getActivity() returning null once detached. Each call replaces the search field's TextWatcher,
     * so repeated opens keep one listener.
     */
    private void activateSearchEditTextInToolbar() {
        if (isAdded()) {
            final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);

            final ImageView ivToolbarRefresh = (ImageView) toolbar.findViewById(R.id.tootlbarRefresh);
            final ImageView ivToolbarProfile = (ImageView) toolbar.findViewById(R.id.tool_profile);
            final ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIcon);
            final TextView ivToolbarText = (TextView) toolbar.findViewById(R.id.textView2);
            ImageView ivTootbarSearchTextClose = (ImageView) toolbar.findViewById(R.id.ivTootbarSearchTextClose);
            final EditText etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarSearchText);
            // Only the refresh icon is null-checked. A NullPointerException from any other lookup
            // is caught and printed, and views after the failing one keep their visibility.
            try {
                if (ivToolbarRefresh != null) {
                    ivToolbarRefresh.setVisibility(View.GONE);
                }
                ivToolbarProfile.setVisibility(View.GONE);
                ivToolbarIcon.setVisibility(View.GONE);
                ivToolbarText.setVisibility(View.GONE);

                etTootbarSearchText.setVisibility(View.VISIBLE);
                ivTootbarSearchTextClose.setVisibility(View.VISIBLE);
                ivTootbarSearchTextClose.setImageResource(R.drawable.cancel);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            ivTootbarSearchTextClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText et = ((EditText) toolbar.findViewById(R.id.etTootbarSearchText));
                    // Clearing the text fires afterTextChanged with an empty string, so the filter
                    // runs once with "" before the field is hidden.
                    et.setText("");
                    deActivateSearchEditTextInToolbar();
                }
            });



            etTootbarSearchText.removeTextChangedListener(mSearchWatcher);
            etTootbarSearchText.addTextChangedListener(mSearchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after every edit and builds a new adapter, layout manager and item
                    // animator each time. A null result keeps the previous list and shows a toast.
                    // The empty-state flipper is not touched, so an empty non-null result shows an
                    // empty list.
                    mRealmGroupResults  = mRealmGroupController.getAllFilteredGroups(editable.toString());
                    if (mRealmGroupResults  != null) {
                        RecyclerView.Adapter<GroupMainRecycleListAdapter.MyViewHolder> mAdapter = new GroupMainRecycleListAdapter(getActivity(),
                                mRealmGroupResults, mFragment);

                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerViewGroupChat.setLayoutManager(mLayoutManager);
                        recyclerViewGroupChat.setItemAnimator(new DefaultItemAnimator());
                        recyclerViewGroupChat.setAdapter(mAdapter);
                    } else {
                        CommonFunctions.showtoast(getActivity(), "No group found");
                    }
                }
            });
        }
    }

    /**
     * Reverses activateSearchEditTextInToolbar. The list keeps the last filter result until the
     * next GetAllGroupsAndShow.
     */
    private void deActivateSearchEditTextInToolbar() {
        if (isAdded()) {
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);

            ImageView ivToolbarRefresh = (ImageView) toolbar.findViewById(R.id.tootlbarRefresh);
            ImageView view = (ImageView) toolbar.findViewById(R.id.tool_profile);
            ImageView ivToolbarIcon = (ImageView) toolbar.findViewById(R.id.tootlbarIcon);
            TextView ivToolbarText = (TextView) toolbar.findViewById(R.id.textView2);
            EditText etTootbarSearchText = (EditText) toolbar.findViewById(R.id.etTootbarSearchText);
            ImageView ivTootbarSearchTextClose = (ImageView) toolbar.findViewById(R.id.ivTootbarSearchTextClose);

            ivToolbarRefresh.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            ivToolbarIcon.setVisibility(View.VISIBLE);
            ivToolbarText.setVisibility(View.VISIBLE);
            etTootbarSearchText.setVisibility(View.GONE);
            ivTootbarSearchTextClose.setVisibility(View.GONE);
        }
    }

    private void GetAllGroupsAndShow() {
        // The group results come from ChatApplication rather than from this fragment's own Realm
        // query.
        mRealmGroupResults = mChatApplication.getRealmGroups();
        // Null shows the empty child plus a toast. An empty result shows the empty child without a
        // toast and leaves any earlier adapter attached.
        if (mRealmGroupResults  != null) {
            if (mRealmGroupResults.size() > 0) {
                // Child 1 holds the list and child 0 the empty state, matching the layout's
                // flipper order.
                emptyGroupViewFlipper.setDisplayedChild(1);
                RecyclerView.Adapter<GroupMainRecycleListAdapter.MyViewHolder> mAdapter = new GroupMainRecycleListAdapter(getActivity(),
                        mRealmGroupResults, mFragment);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                recyclerViewGroupChat.setLayoutManager(mLayoutManager);
                recyclerViewGroupChat.setItemAnimator(new DefaultItemAnimator());
                recyclerViewGroupChat.setAdapter(mAdapter);
            } else {
                emptyGroupViewFlipper.setDisplayedChild(0);
            }
        } else {
            emptyGroupViewFlipper.setDisplayedChild(0);
            // mContext is valid here because every caller runs after onCreateView has assigned it.
            Toast.makeText(mContext, "No Vovo Groups found! Create Group!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the full list on resume also replaces any filtered result that was still
        // shown.
        GetAllGroupsAndShow();
        // Applied on every resume; the requested orientation stays set on the hosting activity
        // after this fragment is left.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }




    /**
     * Opens the group chat for the row at position in mRealmGroupResults. After a search, position
     * indexes the filtered list rather than the full one.
     */
    public void OnClickRecyclerView(int position) {

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // Starts the chat activity with the new-task flag, even though it is launched from an
        // existing activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ChatType", "Group");
        // Concatenating with "" turns the group id into a String extra, so an id of 42 is sent as
        // "42".
        intent.putExtra("chatUserid", "" + (mRealmGroupResults.get(position)).getGroupId());
        getActivity().startActivity(intent);

    }
}
