/*
 * Builds the rows of a contact list from a Realm query result, with one layout for registered app
 * users and another for everyone else. Registered rows show a status line, a picture, a presence
 * dot and a call button that opens an audio or video choice and starts a QuickBlox call. Other
 * rows show an invite button that shares a referral message through the com.whatsapp app when the
 * number is found among that account's contacts, and through an SMS compose screen otherwise. A
 * list of per-position flags, shared by getView and ClearFlags, makes sure each registered row
 * sends at most one GetUserInfo socket request until the flags are cleared.
 */
package com.quatetro.vovo.Adapters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.crop.RoundedImageView;
import com.quickblox.sample.core.utils.SharedPrefsHelper;
import com.quickblox.users.model.QBUser;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {
    private String TAG = getClass().getSimpleName();
    Context mContext;
    private String userId;
    /**
     * The adapter keeps this reference and reads every row from it by position, so getCount and
     * getView follow its current size and contents.
     */
    RealmResults<RealmContact> mSynchronizedContacts;
    /**
     * One flag per position, all false at construction. A flag turns true once the GetUserInfo
     * step has run for that row, whether or not the socket was connected, and ClearFlags turns
     * them all back to false.
     */
    public List<Boolean> mIsInfoUpdated;
    private SocketService mSocketService = SocketService.getInstance();
    SharedPrefsHelper sharedPrefsHelper;


    public ContactListAdapter(Context mContext, RealmResults<RealmContact> queryresults) {
        long startTime = CommonFunctions.getTimestamp();
        Log.v(TAG, "Check Speed - Start - " + TAG + " OnCreateView");
        this.mContext = mContext;
        mSynchronizedContacts = queryresults;
        // nCopies returns a fixed list, so it is wrapped in an ArrayList so that set can be called
        // on it. For three contacts this gives [false, false, false].
        mIsInfoUpdated = new ArrayList<Boolean>(Collections.nCopies(queryresults.size(), Boolean.FALSE));
        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff 11111 = " + (CommonFunctions.getTimestamp() - startTime));
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        // Read once here and used as the sender id in the call notification emits.
        userId = PreferenceHelper.getValueString(mContext, "Userid");
        Log.v(TAG, "Check Speed - End - " + TAG + " OnCreateView - Diff = " + (CommonFunctions.getTimestamp() - startTime));
    }


    @Override
    public int getCount() {
        return mSynchronizedContacts.size();
    }

    @Override
    public Object getItem(int i) {
        return mSynchronizedContacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever rows move in the results.
        return i;
    }

    @Override
    public View getView(final int i, final  View view, ViewGroup viewGroup) {
        View mView;
        ImageView ContactIcon = null;
        Button btnInvite;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only the exact string "Yes" selects the registered-user layout; every other value gets
        // the invite layout.
        if (mSynchronizedContacts.get(i).getIsVovoUser().equals("Yes")) {
            // A fresh row is inflated on every call and the convertView argument is ignored, so
            // the listeners and tags are set again each time.
            mView = inflater.inflate(R.layout.contact_list_item, null);
            ContactIcon = (ImageView) mView.findViewById(R.id.ivGroupMemberContactIcon);

        } else {
            mView = inflater.inflate(R.layout.contact_list_item_for_invite, null);
            btnInvite = (Button) mView.findViewById(R.id.btnInvite);

            // The contact object is stored on the button under a keyed tag, so the click handler
            // reads it from the clicked view instead of relying on the captured position.
            btnInvite.setTag(R.string.contact_innerview_isvovouser, mSynchronizedContacts.get(i));

            btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealmContact mRealmContact = (RealmContact) v.getTag(R.string.contact_innerview_isvovouser);
                    String Contact = PreferenceHelper.getValueString(mContext, "contact");
                    String shareBody = "Download Vovo Messenger to Chat with friends, \nCreate Groups, Share Photos/Videos! Download it now from http://chatapp-download.example. \n** Enter my Phone No as referral code " + Contact + " **";
                    // Dashes are removed, the number is trimmed and "+91" is put in front. For
                    // example "98-765-43210" becomes "+919876543210", and it must match a stored
                    // number character for character.
                    boolean isAppInstalled = isContactOnWhatsapp("+91" + mRealmContact.getContactNumber().replace("-", "").trim());


                    if (isAppInstalled) {
                        Intent sendIntent = new Intent("android.intent.action.MAIN");
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sendIntent.putExtra("jid", "91" + mRealmContact.getContactNumber().replace("-", "").trim() + "@s.whatsapp.net");//phone number without "+" prefix
                        sendIntent.setPackage("com.whatsapp");
                        mContext.startActivity(sendIntent);
                    } else {

                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                        smsIntent.setData(Uri.parse("smsto:"));

                        // Create an intent starting with ACTION_VIEW followed by the type
                        smsIntent.setType("vnd.android-dir/mms-sms");

                        // Add extra_data being phone number and extra_text being your desired message
                        smsIntent.putExtra("address", new String(mRealmContact.getContactNumber()));
                        // The recipient number and the referral text go in the "address" and
                        // "sms_body" extras.
                        smsIntent.putExtra("sms_body", shareBody);
                        // If no activity can handle the intent, the exception is only printed and
                        // the user sees nothing.
                        try {
                            mContext.startActivity(smsIntent);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            });
        }

        TextView tvContactname = (TextView) mView.findViewById(R.id.tvContactname);
        TextView tvContactusercode = (TextView) mView.findViewById(R.id.tvContactusercode);
        TextView tvContactStatus = (TextView) mView.findViewById(R.id.tvContactStatus);
        final ImageView ivConnectionStatus = (ImageView) mView.findViewById(R.id.ivConnectionStatus);
        final ImageView ivContactMessage = (ImageView) mView.findViewById(R.id.ivContactMessage);
        ivContactMessage.setClickable(false);
        LinearLayout lvContactCall = (LinearLayout) mView.findViewById(R.id.lvContactCall);
        ImageView ivContactCall = (ImageView) mView.findViewById(R.id.ivContactCall);

        // The QuickBlox id stays -1 if it is null, empty, the literal "null" or not a number. For
        // example "12345" becomes 12345, and "abc" stays -1.
        if (mSynchronizedContacts.get(i).getIsVovoUser().equals("Yes")) {
            String QuickBloxIdString = "";
            try {
                QuickBloxIdString = mSynchronizedContacts.get(i).getQuickBloxId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            int Qbuserid = -1;
            if (QuickBloxIdString != null) {
                if (!QuickBloxIdString.equals("") && !QuickBloxIdString.equals("null")) {
                    try {
                        Qbuserid = Integer.parseInt(QuickBloxIdString);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


            // Default tag holds the opponent's QuickBlox id, the keyed tag the list position
            lvContactCall.setTag("" + Qbuserid);
            // The position is stored as a string under this key, and the click handler parses it
            // back to look up the contact.
            lvContactCall.setTag(R.string.contact_chatuserid, i+"");
            // A missing id only greys out the icon. The row can still be clicked, and then the
            // handler shows a toast instead of calling.
            if (Qbuserid == -1) {
                ivContactCall.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimaryDisable));
            }

            lvContactCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The signed-in QuickBlox user is read at click time, not when the row is
                    // built.
                    final QBUser mMyQbUser = sharedPrefsHelper.getQbUser();

                    int index = Integer.parseInt(view.getTag(R.string.contact_chatuserid).toString());
                    final String ToUserId = mSynchronizedContacts.get(index).getUserId();


                    // Parses the default tag back to an int, so the stored "-1" becomes -1 again.
                    final int OpponentQbUserId = Integer.parseInt(view.getTag().toString());
                    // The network check comes first, so when offline the internet toast shows even
                    // for contacts that have no id.
                    if (CommonFunctions.isNetworkAvailable(mContext)) {
                        if (OpponentQbUserId == -1)
                            Toast.makeText(mContext, "To receive VOVO calls, Your friend must have updated VOVO App!", Toast.LENGTH_LONG).show();
                        else {
                            // Choices are matched by their label text. Only Cancel closes the
                            // dialog on purpose.
                            final CharSequence[] items = {"Audio Call", "Video Call", "Cancel"};

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("What type of Call?");
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    if (items[item].equals("Audio Call")) {
                                        // The notification is sent only while the socket is
                                        // connected, but the QuickBlox call starts either way.
                                        // "No" goes with the video flag false and "Yes" with true.
                                        if (mSocketService.getSocket().connected()) {
                                            mSocketService.getSocket().emit("SentNotificationForCall",userId,ToUserId,"No");
                                        }
                                        CommonFunctions.initiateQuickbloxCallWith(mContext, mMyQbUser.getId() + "", OpponentQbUserId + "", ToUserId, false);
                                    } else if (items[item].equals("Video Call")) {
                                        if (mSocketService.getSocket().connected()) {
                                            mSocketService.getSocket().emit("SentNotificationForCall",userId,ToUserId,"Yes");
                                        }
                                        CommonFunctions.initiateQuickbloxCallWith(mContext, mMyQbUser.getId() + "", OpponentQbUserId + "", ToUserId, true);
                                    } else if (items[item].equals("Cancel")) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            builder.show();

                        }
                    } else
                        Toast.makeText(mContext, "Internet is not available to place a call!", Toast.LENGTH_LONG).show();


                }
            });
        }
        tvContactname.setText(mSynchronizedContacts.get(i).getContactName());
        tvContactusercode.setText(mSynchronizedContacts.get(i).getContactNumber());
        // This local variable hides the field and is read again from preferences on every call.
        String userId = PreferenceHelper.getValueString(mContext.getApplicationContext(), "Userid");
        if (mSynchronizedContacts.get(i).getIsVovoUser().equals("Yes")) {
            try {
                // At most one request per position until ClearFlags runs. If the results have
                // grown past the flag list, get throws and the catch below logs it.
                if (!mIsInfoUpdated.get(i)) {

                    if (mSocketService.getSocket().connected())
                        mSocketService.getSocket().emit("GetUserInfo", userId, mSynchronizedContacts.get(i).getUserId());
                    mIsInfoUpdated.set(i, true);

                }
            } catch (Exception ex) {
                Log.v(TAG, "Exception while getting Contact List UserInfo!" + ex.getLocalizedMessage());
                ex.printStackTrace();

            }

            // A null status hides the line. The literal "null" leaves the view as the layout
            // defined it. Any other value has its emoji aliases turned into unicode.
            if (mSynchronizedContacts.get(i).getStatus() != null) {
                if (!mSynchronizedContacts.get(i).getStatus().equals("null")) {
                    String ParsedStatus = EmojiParser.parseToUnicode(mSynchronizedContacts.get(i).getStatus());
                    if (mSynchronizedContacts.get(i).getStatus() != null)
                        tvContactStatus.setText(ParsedStatus);
                    else tvContactStatus.setVisibility(View.GONE);

                }
            } else {
                tvContactStatus.setVisibility(View.GONE);
            }
            try {
                // The picture source is picked like this: null or empty loads the default
                // drawable, a value containing "http" is loaded as a URL, and anything else is
                // opened as a file path. Every image is resized to 70x70, and remote and file
                // images also get a placeholder and a circular crop.
                if (mSynchronizedContacts.get(i).getDisplayPictureUrl() != null) {
                    if (mSynchronizedContacts.get(i).getDisplayPictureUrl().length() > 0) {
                        if (mSynchronizedContacts.get(i).getDisplayPictureUrl().contains("http")) {
                            Picasso.with(mContext)
                                    .load(mSynchronizedContacts.get(i).getDisplayPictureUrl())
                                    .placeholder(R.drawable.user)
                                    .resize(70, 70)
                                    .transform(new CircleTransform())
                                    .into(ContactIcon);
                        } else {


                            File mFile = new File(mSynchronizedContacts.get(i).getDisplayPictureUrl());
                            Picasso.with(mContext)
                                    .load(mFile)
                                    .resize(70, 70)
                                    .placeholder(R.drawable.user)
                                    .transform(new CircleTransform())
                                    .into(ContactIcon);
                        }
                    } else {
                        Picasso.with(mContext)
                                .load(R.drawable.user)
                                .resize(70, 70)
                                .into(ContactIcon);
                    }
                } else {
                    Picasso.with(mContext)
                            .load(R.drawable.user)
                            .resize(70, 70)
                            .into(ContactIcon);
                }


            } catch (Exception ex) {
                ex.printStackTrace();

            }


            // With a network connection, "Offline" shows the offline icon, any other non-null
            // value shows the round background, and null leaves the layout default. Without a
            // network the dot is hidden.
            final String userOnlineOfflineStatus = mSynchronizedContacts.get(i).getUserOnlineOfflineStatus();
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                if (userOnlineOfflineStatus != null) {
                    if (userOnlineOfflineStatus.equals("Offline"))
                        ivConnectionStatus.setBackgroundResource(R.drawable.icon_offline);
                    else
                        ivConnectionStatus.setBackgroundResource(R.drawable.backgroud_round);

                }
            } else
                ivConnectionStatus.setVisibility(View.GONE);

        } else {
            // Invite rows never show a status or presence, so both views are hidden.
            tvContactStatus.setVisibility(View.GONE);
            ivConnectionStatus.setVisibility(View.GONE);

        }


        // The row gets the same keys as the call button, the position string and the contact
        // object, for any code that reads the clicked row.
        mView.setTag(R.string.contact_chatuserid, i+"");
        mView.setTag(R.string.contact_innerview_isvovouser, mSynchronizedContacts.get(i));

        return mView;
    }

    // Checks whether the number belongs to a visible contact synced by the WhatsApp account
    public boolean isContactOnWhatsapp(String PhoneNumber) {
        // Queries phone rows of visible contacts that have a number and a raw contact with account
        // type com.whatsapp, sorted by display name, then compares each stored number exactly with
        // the given string.
        ContentResolver cr = mContext.getContentResolver();
        String[] PROJECTION = new String[]{
                ContactsContract.RawContacts.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.RawContacts.ACCOUNT_TYPE};
        String selection = ContactsContract.Contacts.IN_VISIBLE_GROUP + " = '"
                + ("1") + "' AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + " = 'com.whatsapp'";
        String[] selectionArgs = null;
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME
                + " COLLATE LOCALIZED ASC";
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION, selection + " AND " + ContactsContract.Contacts.HAS_PHONE_NUMBER + "=1",
                selectionArgs, sortOrder);

        if (cur != null && cur.getCount() > 0) {

            // A linear scan that closes the cursor before returning true on a match, or false
            // after the last row. A null or empty cursor also returns false.
            while (cur.moveToNext()) {
                String phoneNo = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Adding "" turns a null column value into "null" instead of throwing inside
                // equals.
                if (PhoneNumber.equals("" + phoneNo)) {
                    cur.close();
                    return true;
                }
            }
            cur.close();
            return false;
        }
        if (cur != null) {
            cur.close();
        }
        return false;
    }

    /**
     * Groups a row's views together with its registered-user flag and its invite button.
     */
    private class ViewHolderContacts {
        TextView tvContactname;
        TextView tvContactusercode;
        TextView tvContactStatus;
        ImageView ivConnectionStatus;
        RoundedImageView ContactIcon;
        boolean isVovoUser;
        Button btnInvite;
    }

    /**
     * Clears every flag without changing the list size, so the next getView for each registered
     * row sends GetUserInfo again.
     */
    public void ClearFlags() {
        for (int i = 0; i < mIsInfoUpdated.size(); i++) {
            mIsInfoUpdated.set(i, false);
        }
    }
}
