/*
 * Lists broadcast members with an extra first row for adding a member. Position 0 is always the
 * "Add Member" row, and position p shows member p-1, looked up by registration id first among
 * saved contacts and then among unknown users. Each call inflates a new row, and any exception
 * while filling a member row is caught and leaves the layout's defaults.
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
import com.quatetro.vovo.RealmClasses.RealmBroadcastMember;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.io.File;

public class BroadcastMembersAdapter extends BaseAdapter {

	Context mContext;
	RealmResults<RealmBroadcastMember> allBroadcastMembers;
	public BroadcastMembersAdapter(Context context, RealmResults<RealmBroadcastMember> broadcastMembers) {
		this.mContext = context;
		this.allBroadcastMembers = broadcastMembers;
	}

	@Override
	public int getCount() {
		// Adds one for the Add Member row, so 3 members give 4 rows; a null list still gives 1,
		// showing only that row.
		return allBroadcastMembers==null?1:allBroadcastMembers.size()+1;
	}

	@Override
	public RealmBroadcastMember getItem(int i) {
		return allBroadcastMembers.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		final LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View mView = inflater.inflate(R.layout.inner_group_create_members, null);
		SocketService mSocketService = SocketService.getInstance();
		final TextView tvContactName = (TextView) mView
				.findViewById(R.id.tvGroupMemberAddContactName);
		TextView tvisGroupAdmin = (TextView) mView
				.findViewById(R.id.tvisGroupAdmin);
		ImageView ivGroupMemberContactIcon = (ImageView) mView.findViewById(R.id.ivGroupMemberContactIcon);


		if (position == 0) {
			// INVISIBLE keeps the admin label's space, so the add row lines up with member rows.
			tvisGroupAdmin.setVisibility(View.INVISIBLE);
			tvContactName.setText("Add Member");
			ivGroupMemberContactIcon.setImageResource(R.drawable.icon_member_add);
		} else {


			try {
				String userId=PreferenceHelper.getValueString(mContext,"Userid");
				RealmContactController mRealmContactController=new RealmContactController();

				// position-1 skips the add row; the registration id is turned into a String for
				// the contact lookup.
				RealmContact mRealmContact=mRealmContactController.getUserInfo(""+allBroadcastMembers.get(position-1).getUserRegistrationId());
				if(mRealmContact!=null) {
					tvContactName.setText(mRealmContact.getContactName());
					// A URL containing "http" loads from the network, any other non-empty string
					// as a file path, and empty or null as the default icon, all fitted and
					// center-cropped.
					if (mRealmContact.getDisplayPictureUrl() != null) {
						if (mRealmContact.getDisplayPictureUrl().length() > 0) {
							if (mRealmContact.getDisplayPictureUrl().contains("http")) {
								Picasso.with(mContext).load(mRealmContact.getDisplayPictureUrl())
										.placeholder(R.drawable.user).fit().centerCrop().into(ivGroupMemberContactIcon);
							} else {
								File mFile=new File(""+mRealmContact.getDisplayPictureUrl());
								Picasso.with(mContext).load(mFile).fit().centerCrop().placeholder(R.drawable.user).into(ivGroupMemberContactIcon);
							}
						} else
							Picasso.with(mContext).load(R.drawable.user).fit().centerCrop().into(ivGroupMemberContactIcon);
					} else {
						Picasso.with(mContext).load(R.drawable.user).fit().centerCrop().into(ivGroupMemberContactIcon);
					}
				}else{
					// not a saved contact: the number and photo the app keeps for unknown users
					RealmUnknown mRealmUnknown=new RealmUnknownController().getUserInfo(""+allBroadcastMembers.get(position-1).getUserRegistrationId());
					// If this lookup also returns null, the call throws and the catch leaves the
					// row's layout defaults.
					tvContactName.setText(mRealmUnknown.getContactNumber());
					if (mRealmUnknown.getDisplayPictureUrl() != null) {
						// Unknown users' pictures go to Picasso as given, without the http or file
						// split used for contacts.
						Picasso.with(mContext).load(mRealmUnknown.getDisplayPictureUrl()).fit().centerCrop().placeholder(R.drawable.user).into(ivGroupMemberContactIcon);
					} else {
						Picasso.with(mContext).load(R.drawable.user).fit().centerCrop().into(ivGroupMemberContactIcon);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		return mView;
	}

}
