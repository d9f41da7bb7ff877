/*
 * Maps grid positions onto an optional Realm result with one extra leading cell, so every index
 * past 0 is shifted back by one into the contacts. getCount, getItem and getView share that shift,
 * and the admin label in the cell layout is always hidden here.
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
import com.quatetro.vovo.crop.CircleTransform;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.io.File;

/**
 * Grid of the members picked for a new group or broadcast. Position 0 is the "Add Member" cell
 * that opens the picker; the picked contacts follow from position 1. The contacts may be null
 * before anything is picked.
 */
public class ShowSelectedGroupMembersAdapter extends BaseAdapter {

    Context mContext;
    RealmResults<RealmContact> mRealmContacts;

    public ShowSelectedGroupMembersAdapter(Context mContext, RealmResults<RealmContact> mRealmContacts) {
        this.mContext = mContext;
        this.mRealmContacts = mRealmContacts;
    }

    @Override
    public int getCount() {
        // Null contacts give just the add cell; for example, 3 contacts give 4 cells, and position
        // 2 shows the contact at index 1.
        return mRealmContacts == null ? 1 : mRealmContacts.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Callers must expect null for the add cell at position 0.
        return i == 0 ? null : mRealmContacts.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.inner_group_create_members, null);

        TextView tvContactName = (TextView) mView.findViewById(R.id.tvGroupMemberAddContactName);
        TextView tvisGroupAdmin = (TextView) mView.findViewById(R.id.tvisGroupAdmin);
        ImageView ivGroupMemberContactIcon = (ImageView) mView.findViewById(R.id.ivGroupMemberContactIcon);
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        tvisGroupAdmin.setVisibility(View.INVISIBLE);

        if (position == 0) {
            tvContactName.setText("Add Member");
            ivGroupMemberContactIcon.setImageResource(R.drawable.icon_member_add);
        } else {
            RealmContact mRealmContact = mRealmContacts.get(position - 1);
            tvContactName.setText(mRealmContact.getContactName());
            String Photo = mRealmContact.getDisplayPictureUrl();
            // A path containing "http" loads as a URL and anything else as a local file; no photo
            // leaves the default user icon.
            if (Photo != null && Photo.length() > 0) {
                if (Photo.contains("http")) {
                    Picasso.with(mContext).load(Photo).placeholder(R.drawable.user)
                            .transform(new CircleTransform()).fit().centerCrop().into(ivGroupMemberContactIcon);
                } else {
                    Picasso.with(mContext).load(new File(Photo)).placeholder(R.drawable.user)
                            .transform(new CircleTransform()).fit().centerCrop().into(ivGroupMemberContactIcon);
                }
            } else {
                ivGroupMemberContactIcon.setImageResource(R.drawable.user);
            }
        }
        return mView;
    }
}
