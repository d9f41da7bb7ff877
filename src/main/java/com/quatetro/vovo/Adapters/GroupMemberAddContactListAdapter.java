/*
 * Renders each contact of a live Realm result with its name, its status or number, and its photo.
 * It keeps a list of selected user ids that survives redraws, because each row's checkbox is set
 * from that list. A row tap flips the contact's membership in the list, updates the checkbox and
 * reports to the listener, and callers read the final choice through getSelectedContacts.
 */
package com.quatetro.vovo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.crop.CircleTransform;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;

/**
 * Contact picker rows for new groups, broadcasts and added members: a tap toggles the contact's
 * selection (kept by user id, so it survives changes of the live results) and then tells the
 * listener the tapped position and how many contacts are selected.
 */
public class GroupMemberAddContactListAdapter extends BaseAdapter {

    Context mContext;
    RealmResults<RealmContact> mRealmContacts;
    ArrayList<Integer> mSelectedContactIds = new ArrayList<>();
    /**
     * Must be set through setOnClickListenerCustom before any row is tapped, since the tap handler
     * calls it without a null check.
     */
    IGroupMemberAddContactListAdapterItemClickListener mListener;

    public interface IGroupMemberAddContactListAdapterItemClickListener {
        void onClickItem(int position, int countOfSelectedContacts);
    }

    public GroupMemberAddContactListAdapter(Context mContext, RealmResults<RealmContact> mRealmContacts) {
        this.mContext = mContext;
        this.mRealmContacts = mRealmContacts;
    }

    public void setOnClickListenerCustom(IGroupMemberAddContactListAdapterItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * User ids of the selected contacts, in the order they were picked.
     */
    public ArrayList<Integer> getSelectedContacts() {
        // Returns the adapter's own list, not a copy, so later taps keep changing what the caller
        // holds.
        return mSelectedContactIds;
    }

    @Override
    public int getCount() {
        return mRealmContacts.size();
    }

    @Override
    public RealmContact getItem(int i) {
        return mRealmContacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.group_member_add_contact_list_adapter_item, parent, false);

        ImageView ivContactIcon = (ImageView) mView.findViewById(R.id.ivGroupMemberContactIcon);
        TextView tvContactname = (TextView) mView.findViewById(R.id.tvContactname);
        TextView tvContactStatus = (TextView) mView.findViewById(R.id.tvContactStatus);
        final CheckBox cbSelectContact = (CheckBox) mView.findViewById(R.id.cbSelectContact);

        RealmContact mRealmContact = mRealmContacts.get(position);
        // Boxed once so contains and remove compare by value; remove(Integer) removes the id
        // itself, while an int argument would be taken as an index.
        final Integer UserId = Integer.valueOf(mRealmContact.getUserId());

        tvContactname.setText(mRealmContact.getContactName());
        // The status when the contact has one, else the phone number.
        String Status = mRealmContact.getStatus();
        // The text "null" counts as no status, as do null and empty.
        if (Status != null && Status.length() > 0 && !Status.equals("null")) {
            tvContactStatus.setText(EmojiParser.parseToUnicode(Status));
        } else {
            tvContactStatus.setText(mRealmContact.getContactNumber());
        }

        String Photo = mRealmContact.getDisplayPictureUrl();
        if (Photo != null && Photo.length() > 0) {
            if (Photo.contains("http")) {
                Picasso.with(mContext).load(Photo).placeholder(R.drawable.user)
                        .transform(new CircleTransform()).fit().centerCrop().into(ivContactIcon);
            } else {
                Picasso.with(mContext).load(new File(Photo)).placeholder(R.drawable.user)
                        .transform(new CircleTransform()).fit().centerCrop().into(ivContactIcon);
            }
        } else {
            ivContactIcon.setImageResource(R.drawable.user);
        }

        // Set from the list, not from the view, so a row redrawn after scrolling keeps its tick.
        cbSelectContact.setChecked(mSelectedContactIds.contains(UserId));

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedContactIds.contains(UserId)) {
                    mSelectedContactIds.remove(UserId);
                } else {
                    mSelectedContactIds.add(UserId);
                }
                cbSelectContact.setChecked(mSelectedContactIds.contains(UserId));
                // Example: picking ids 5 then 9 reports a count of 2; tapping 5 again removes it
                // and reports 1, each time with the tapped row position.
                mListener.onClickItem(position, mSelectedContactIds.size());
            }
        });

        return mView;
    }
}
