/*
 * Lists blocked users from a Realm query. Each row shows the matching saved contact or, if there
 * is none, the matching unknown-user record, and both are looked up by the blocked user's id. For
 * a contact marked as an app user, the adapter asks the server over the socket for current info
 * once per position, then shows status text, photo and online state. Other contacts hide the
 * status and online views. Rows are tagged with their position and their blocked-user record.
 */
package com.quatetro.vovo.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmBlockedUser;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlockedUsersAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * One flag per position, sized to the query in the constructor; a flag turns true after the
	 * first GetUserInfo attempt for that row, so scrolling back does not emit again.
	 */
	private List<Boolean> mIsInfoUpdated;
	private SocketService mSocketService = SocketService.getInstance();

	private RealmContactController mRealmContactController;
	private RealmUnknownController mRealmUnknownController;
	private String TAG = getClass().getSimpleName();

	/**
	 * Live query results; getCount and getItem read them directly, and the position serves as the
	 * item id.
	 */
	RealmResults<RealmBlockedUser> mContactList;

	public BlockedUsersAdapter(Context context, RealmResults<RealmBlockedUser> queryresults) {
		this.mContext = context;
		mContactList = queryresults;
		mIsInfoUpdated=new ArrayList<>();
		for(int i=0;i<queryresults.size();i++)
		{
			mIsInfoUpdated.add(false);
		}

		mRealmContactController = new RealmContactController();
	}


	@Override
	public int getCount() {
		return mContactList.size();
	}

	@Override
	public Object getItem(int i) {
		return mContactList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused: a new row is inflated on every call, so the only state kept
		// between calls is mIsInfoUpdated.
		final View mView = inflater.inflate(R.layout.blocked_user_list_item, null);



		ImageView ContactIcon  = (ImageView) mView
				.findViewById(R.id.ivGroupMemberContactIcon);
		TextView tvContactname = (TextView) mView
				.findViewById(R.id.tvContactname);
		TextView tvContactusercode = (TextView) mView
				.findViewById(R.id.tvContactusercode);
		TextView tvContactStatus = (TextView) mView
				.findViewById(R.id.tvContactStatus);
		final ImageView ivConnectionStatus = (ImageView) mView
				.findViewById(R.id.ivConnectionStatus);

		RealmBlockedUser realmBlockedUser =  mContactList.get(i);
		mRealmUnknownController = new RealmUnknownController();
		// A contact takes precedence over the unknown-user record; a row with neither keeps the
		// layout's default texts and image.
		RealmContact realmContact = mRealmContactController.getUserInfo(realmBlockedUser.getBlockUserId());
		RealmUnknown mRealmUnknown	 = mRealmUnknownController.getUserInfo(realmBlockedUser.getBlockUserId());


		if (realmContact != null) {
			tvContactname.setText(realmContact.getContactName());
			tvContactusercode.setText(realmContact.getContactNumber());

			final String userId = PreferenceHelper.getValueString(
					mContext.getApplicationContext(), "Userid");

				// Only contacts whose isVovoUser is "Yes" get live info; a null flag throws here,
				// outside the try.
				if (realmContact.getIsVovoUser().equals("Yes")) {
					try{
						if(!mIsInfoUpdated.get(i)) {
							if(mSocketService.getSocket().connected()) {
								mSocketService.getSocket().emit("GetUserInfo", userId, realmContact.getUserId());
							}
							// Set even when the socket is down, so this adapter does not retry
							// that row later.
							mIsInfoUpdated.set(i,true);
						}
					}catch (Exception e){
						Log.v(TAG,"Exception while getting Contact List UserInfo!"+e.getLocalizedMessage());
						e.printStackTrace();
					}
					String ParsedStatus;
					if (realmContact.getStatus() != null) {

						ParsedStatus = realmContact.getStatus();
						// Converts emoji aliases in the stored status to Unicode before display.
						ParsedStatus = EmojiParser.parseToUnicode(ParsedStatus);
						tvContactStatus.setText(ParsedStatus);
					} else {
						tvContactStatus.setVisibility(View.GONE);
					}

					try {

						// A picture string containing "http" loads as a URL and any other
						// non-empty string as a local file path; both are cropped to a 70 by 70
						// circle. Null or empty shows the default user icon without the circle.
						if (realmContact.getDisplayPictureUrl() != null) {
							if (realmContact.getDisplayPictureUrl().length() > 0) {
								if (realmContact.getDisplayPictureUrl().contains("http")) {
									Picasso.with(mContext).load(realmContact.getDisplayPictureUrl())
											.placeholder(R.drawable.user).resize(70, 70).transform(new CircleTransform()).into(ContactIcon);
								} else {
									File mFile = new File(realmContact.getDisplayPictureUrl());
									Picasso.with(mContext).load(mFile).resize(70, 70).placeholder(R.drawable.user).transform(new CircleTransform()).into(ContactIcon);
								}
							} else
								Picasso.with(mContext).load(R.drawable.user).resize(70, 70).into(ContactIcon);
						} else {
							Picasso.with(mContext).load(R.drawable.user).resize(70, 70).into(ContactIcon);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					String userOnlineOfflineStatus = realmContact.getUserOnlineOfflineStatus();
					// Online state shows only while the device has network. A null status leaves
					// the layout's background, "Offline" picks the offline icon, and any other
					// value gets the round background.
					if (CommonFunctions.isNetworkAvailable(mContext)) {
						if(userOnlineOfflineStatus!=null) {
							if (userOnlineOfflineStatus.equals("Offline")) {
								ivConnectionStatus.setBackgroundResource(R.drawable.icon_offline);
							} else {
								ivConnectionStatus.setBackgroundResource(R.drawable.backgroud_round);
							}
						}
					} else {
						ivConnectionStatus.setVisibility(View.GONE);
					}
				}else {
					tvContactStatus.setVisibility(View.GONE);
					ivConnectionStatus.setVisibility(View.GONE);
				}
		}else if(mRealmUnknown != null){
			// Unknown users show only their number; name and status are blanked, and the photo
			// follows the same rules as for contacts.
			tvContactusercode.setText(mRealmUnknown.getContactNumber());
			tvContactname.setText("");
			tvContactStatus.setText("");
			try {

				if (mRealmUnknown.getDisplayPictureUrl() != null) {
					if (mRealmUnknown.getDisplayPictureUrl().length() > 0) {
						if (mRealmUnknown.getDisplayPictureUrl().contains("http")) {
							Picasso.with(mContext).load(mRealmUnknown.getDisplayPictureUrl())
									.placeholder(R.drawable.user).resize(70,70).transform(new CircleTransform()).into(ContactIcon);
						} else {
							File mFile = new File(mRealmUnknown.getDisplayPictureUrl());
							Picasso.with(mContext).load(mFile).resize(70,70).placeholder(R.drawable.user).transform(new CircleTransform()).into(ContactIcon);
						}
					} else
						Picasso.with(mContext).load(R.drawable.user).resize(70,70).into(ContactIcon);
				} else {
					Picasso.with(mContext).load(R.drawable.user).resize(70,70).into(ContactIcon);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The position is stored as a String and the blocked-user record as an object, for code
		// that reads the row later.
		mView.setTag(R.string.contact_chatuserid, i + "");
		mView.setTag(R.string.contact_innerview_isvovouser,
				mContactList.get(i));


		return mView;
	}

}
