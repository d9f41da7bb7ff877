/*
 * Feeds an Android list from MyContacts items, building a fresh two-line row in each getView call.
 * The name is read from the second entry of each item's request list and the number from the
 * first.
 */
package com.quatetro.vovo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatetro.vovo.Model.MyContacts;
import com.quatetro.vovo.R;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {

    Context mContext;
    List<MyContacts> mMyContactList;

    public ContactsAdapter(Context mContext, List<MyContacts> mMyContactList) {
        this.mContext = mContext;
        this.mMyContactList = mMyContactList;
    }

    @Override
    public int getCount() {
        return mMyContactList.size();
    }

    @Override
    public Object getItem(int i) {
        return mMyContactList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled view passed in is not reused; each call inflates a new row.
        View mView = mInflater.inflate(R.layout.inner_contacts_list_item, null);
        TextView tvSendContactname = (TextView) mView.findViewById(R.id.tvSendContactname);
        TextView tvSendContactNumber = (TextView) mView.findViewById(R.id.tvSendContactNumber);
        // Each item's request list needs at least two entries: index 1 gives the name and index 0
        // the number.
        tvSendContactname.setText(mMyContactList.get(i).getRequest().get(1).getValue());
        tvSendContactNumber.setText(mMyContactList.get(i).getRequest().get(0).getValue());
        // The position is stored as a text tag on the row.
        mView.setTag(i + "");
        return mView;
    }
}
