/*
 * Backs a grid of group members with one extra leading cell, so grid position and list index
 * always differ by one. For each member cell, getView picks the name and photo from a series of
 * sources and stops at the first that applies. The current user's values come from saved
 * preferences. Otherwise a local contact record is used, looked up by registration id through
 * RealmContactController. Failing that, the member row's own Contact and ProfilePhoto are used,
 * with RealmUnknownController able to supply a better photo. The chosen photo is drawn as a circle
 * by Picasso, from the network or from a file.
 */
package com.quatetro.vovo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.crop.CircleTransform;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.io.File;

/**
 * Member grid of the group info screen. Position 0 is the "Add Member" cell (dimmed for members
 * who are not the admin, who may not add); member i-1 is drawn at position i, named "You" for the
 * current user, else by the phone-book name, else by number, with an "Admin" label for every Type
 * other than "Member".
 */
public class newGroupMembersAdapter extends BaseAdapter {

    Context mContext;
    RealmResults<RealmGroupMember> mGroupMembers;
    /**
     * Used here only to dim the add cell; this adapter does not block taps on that cell.
     */
    boolean isAdmin;
    /**
     * Read once when the adapter is built, so a later change to the stored "Userid" is not seen
     * until a new adapter is made.
     */
    String myUserId;
    RealmContactController mRealmContactController = new RealmContactController();

    public newGroupMembersAdapter(Context mContext, RealmResults<RealmGroupMember> mGroupMembers, boolean isAdmin) {
        this.mContext = mContext;
        this.mGroupMembers = mGroupMembers;
        this.isAdmin = isAdmin;
        myUserId = PreferenceHelper.getValueString(mContext, "Userid");
    }

    @Override
    public int getCount() {
        // Adds one for the add cell, so 3 members give 4 cells, and a null result set still gives
        // 1 cell with only the add button.
        return mGroupMembers == null ? 1 : mGroupMembers.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Position 0 has no member behind it and yields null, so callers must check for it;
        // position 3 returns member index 2.
        return i == 0 ? null : mGroupMembers.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever members are added or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.inner_group_create_members, null);

        TextView tvContactName = (TextView) mView.findViewById(R.id.tvGroupMemberAddContactName);
        TextView tvisGroupAdmin = (TextView) mView.findViewById(R.id.tvisGroupAdmin);
        ImageView ivGroupMemberContactIcon = (ImageView) mView.findViewById(R.id.ivGroupMemberContactIcon);

        // Returning early here keeps the member lookup below from ever running with index -1.
        if (position == 0) {
            tvisGroupAdmin.setVisibility(View.INVISIBLE);
            tvContactName.setText("Add Member");
            ivGroupMemberContactIcon.setImageResource(R.drawable.icon_member_add);
            if (!isAdmin) {
                mView.setAlpha(0.5f);
            }
            return mView;
        }

        RealmGroupMember mRealmGroupMember = mGroupMembers.get(position - 1);
        String MemberId = mRealmGroupMember.getUserRegistrationId();
        String Name;
        // The member row's photo is the default; the branches below replace it only under their
        // own conditions.
        String Photo = mRealmGroupMember.getProfilePhoto();

        RealmContact mRealmContact = mRealmContactController.getUserInfo(MemberId);
        // The current-user check wins even when a contact record exists. The preference photo then
        // replaces the default unconditionally, so an empty preference ends in the default icon.
        if (MemberId.equals(myUserId)) {
            Name = "You";
            Photo = PreferenceHelper.getValueString(mContext, "profilePhoto");
        } else if (mRealmContact != null) {
            Name = mRealmContact.getContactName();
            // A contact with no picture keeps the member row's photo rather than blanking it.
            if (mRealmContact.getDisplayPictureUrl() != null && mRealmContact.getDisplayPictureUrl().length() > 0) {
                Photo = mRealmContact.getDisplayPictureUrl();
            }
        } else {
            Name = mRealmGroupMember.getContact();
            // The unknown-user store is consulted only for a photo; the name stays the member
            // row's Contact value.
            RealmUnknown mRealmUnknown = new RealmUnknownController().getUserInfo(MemberId);
            if (mRealmUnknown != null && mRealmUnknown.getDisplayPictureUrl() != null && mRealmUnknown.getDisplayPictureUrl().length() > 0) {
                Photo = mRealmUnknown.getDisplayPictureUrl();
            }
        }
        tvContactName.setText(Name);

        // A null Type shows no label, the same as "Member".
        if (mRealmGroupMember.getType() != null && !mRealmGroupMember.getType().equals("Member")) {
            tvisGroupAdmin.setVisibility(View.VISIBLE);
        } else {
            tvisGroupAdmin.setVisibility(View.INVISIBLE);
        }

        if (Photo != null && Photo.length() > 0) {
            // Any value containing "http" anywhere is fetched over the network; anything else is
            // treated as a local file path. The user drawable shows while loading.
            if (Photo.contains("http")) {
                Picasso.with(mContext).load(Photo).placeholder(R.drawable.user)
                        .transform(new CircleTransform()).fit().centerCrop().into(ivGroupMemberContactIcon);
            } else {
                Picasso.with(mContext).load(new File(Photo)).placeholder(R.drawable.user)
                        .transform(new CircleTransform()).fit().centerCrop().into(ivGroupMemberContactIcon);
            }
        } else {
            // Null or empty photos skip Picasso and set the default icon directly.
            ivGroupMemberContactIcon.setImageResource(R.drawable.user);
        }
        return mView;
    }
}
