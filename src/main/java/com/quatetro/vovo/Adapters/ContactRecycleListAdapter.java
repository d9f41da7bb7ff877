/*
 * Binds a Realm result set of contacts to a RecyclerView, picking a full row for contacts whose
 * IsVovoUser is "Yes" and an invite row for all others. Full rows show name, number, emoji-decoded
 * status, a circular picture loaded by Picasso and an online dot, and their call area opens an
 * audio/video choice that emits a socket notification and starts a QuickBlox call. Invite rows
 * send a download message through the com.whatsapp package when the number is found among that
 * account's synced contacts, or through an SMS intent otherwise. The position-indexed
 * mIsInfoUpdated list keeps each row from emitting GetUserInfo more than once until ClearFlags
 * resets it. Row and picture taps are passed on to the owning ContactFragment.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quatetro.vovo.fragments.ContactFragment;
import com.quickblox.sample.core.utils.SharedPrefsHelper;
import com.quickblox.users.model.QBUser;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactRecycleListAdapter extends RecyclerView.Adapter<ContactRecycleListAdapter.MyViewHolder> {
    /**
     * Shared socket singleton. Each emit below first checks connected(), so while the socket is
     * down the notification or info request is skipped, not queued.
     */
    private SocketService mSocketService = SocketService.getInstance();
    private String TAG = getClass().getSimpleName();

    // This constructor gets executed only when we create the instance of this class
    public ContactRecycleListAdapter(Context mContext, RealmResults<RealmContact> queryresults, Fragment mFragment,ArrayList<Boolean> mIsInfoUpdated){
        // The timestamps only feed the speed log lines and do not affect the adapter's state.
        long startTime=CommonFunctions.getTimestamp();

        Log.v(TAG,"Check Speed - Start - "+TAG+" OnCreateView");
        this.mContext = mContext;
        this.mSynchronizedContacts = queryresults;
        this.mIsInfoUpdated = mIsInfoUpdated;
        Log.v(TAG,"Check Speed - End - "+TAG+" OnCreateView - Diff 11111 = "+(CommonFunctions.getTimestamp()-startTime));
        sharedPrefsHelper = SharedPrefsHelper.getInstance();

        // Read once here and used as the sender id in the call notifications.
        userId = PreferenceHelper.getValueString(mContext, "Userid");

        // The cast means the fragment passed in must be a ContactFragment, or construction throws
        // ClassCastException.
        mContactFragment = (ContactFragment) mFragment;
        Log.v(TAG,"Check Speed - End - "+TAG+" OnCreateView - Diff = "+(CommonFunctions.getTimestamp()-startTime));
    }


    /**
     * One holder type serves both layouts; an id missing from the inflated layout gives a null
     * field, and btnInvite is only read for invite rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public  View mView;
        public  ImageView ContactIcon;
        public  TextView tvContactname,tvContactusercode,tvContactStatus;
        public  ImageView ivConnectionStatus,ivContactMessage,ivContactCall;
        public  LinearLayout lvContactCall;

        //InviteVovoFriend
        public  Button btnInvite;

        public MyViewHolder(View mView) {
            super(mView);

            try {
                ContactIcon = (ImageView) mView.findViewById(R.id.ivGroupMemberContactIcon);
                tvContactname = (TextView) mView.findViewById(R.id.tvContactname);
                tvContactusercode = (TextView) mView.findViewById(R.id.tvContactusercode);
                tvContactStatus = (TextView) mView.findViewById(R.id.tvContactStatus);

                ivConnectionStatus= (ImageView) mView.findViewById(R.id.ivConnectionStatus);
                ivContactMessage= (ImageView) mView.findViewById(R.id.ivContactMessage);
                lvContactCall= (LinearLayout) mView.findViewById(R.id.lvContactCall);
                ivContactCall=  (ImageView) mView.findViewById(R.id.ivContactCall);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            //Find Id's of Views in contact_list_item_for_invite.xml
            try{
                btnInvite= (Button) mView.findViewById(R.id.btnInvite);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            this.mView=mView;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;

        // 1 comes from getItemViewType for contacts with IsVovoUser "Yes"; every other value gets
        // the invite layout.
        if (viewType == 1) {

            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item,null);
        }
        else {
            //To inflate Invite structure
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item_for_invite, null);
        }

        return new MyViewHolder(mView);
    }

    @Override
    public int getItemViewType(int position) {
        RealmContact mRealmContact = mSynchronizedContacts.get(position);
        // Only the exact text "Yes" counts, so "yes" or any other value maps to the invite type 0.
        return mRealmContact.getIsVovoUser().equals("Yes") ? 1 : 0;
    }

    @Override
    public void onBindViewHolder( final MyViewHolder holder, int position) {

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mView = holder.mView;
        Button btnInvite = null;
        TextView tvContactname, tvContactusercode, tvContactStatus;
        ImageView ivConnectionStatus, ivContactMessage, ivContactCall;
        LinearLayout lvContactCall;
        ImageView ContactIcon=null ;
        // Same test as getItemViewType, so the holder fields read here match the layout inflated
        // for this position.
        if (mSynchronizedContacts.get(position).getIsVovoUser().equals("Yes")) {
            ContactIcon = holder.ContactIcon;
        } else {
            //Code For Invite Friend
            btnInvite=holder.btnInvite;
            // The contact rides on the button's tag so the listener reads the contact bound last,
            // even after the view is recycled for another position.
            btnInvite.setTag(R.string.contact_innerview_isvovouser, mSynchronizedContacts.get(position));

            btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealmContact mRealmContact = (RealmContact) v.getTag(R.string.contact_innerview_isvovouser);
                    final String Contact = PreferenceHelper.getValueString(mContext, "contact");
                    String shareBody = "Download Vovo Messenger to Chat with friends, \nCreate Groups, Share Photos/Videos! Download it now from http://messenger-download.example. " + "\n** Enter my Phone No as referral code " + Contact
                            + " **";
                    // The stored number has dashes removed, is trimmed and gets "+91" prepended;
                    // for example "98765-43210" becomes "+919876543210", which must equal the
                    // synced NUMBER text exactly.
                    if (isContactOnWhatsapp("+91" + mRealmContact.getContactNumber().replace("-", "").trim())) {
                        Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // The jid uses the same digits without the plus sign, followed by
                        // "@s.whatsapp.net".
                        sendIntent.putExtra("jid", "91" + mRealmContact.getContactNumber().replace("-", "").trim() + "@s.whatsapp.net");
                        sendIntent.setPackage("com.whatsapp");
                        mContext.startActivity(sendIntent);
                    } else {
                        // The SMS fallback passes the stored number unchanged, dashes included, as
                        // the address.
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

                        smsIntent.setData(Uri.parse("smsto:"));
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        smsIntent.putExtra("address", new String(mRealmContact.getContactNumber()));
                        smsIntent.putExtra("sms_body", shareBody);

                        try {
                            mContext.startActivity(smsIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        tvContactname = holder.tvContactname;
        tvContactusercode = holder.tvContactusercode;
        tvContactStatus = holder.tvContactStatus;
        ivConnectionStatus = holder.ivConnectionStatus;
        ivContactMessage = holder.ivContactMessage;
        lvContactCall = holder.lvContactCall;
        ivContactCall = holder.ivContactCall;

        ivContactMessage.setClickable(false);


        // set tags for lvContactCall
        if(mSynchronizedContacts.get(position).getIsVovoUser().equals("Yes")) {
            // A null, empty, "null" or non-numeric QuickBlox id leaves QuickId at -1; for example
            // "12345" becomes 12345, while "abc" throws NumberFormatException, which is logged.
            String QuickBloxIdString = "";
            try {
                QuickBloxIdString = mSynchronizedContacts.get(position).getQuickBloxId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            int QuickId = -1;
            if (QuickBloxIdString != null) {
                try {
                    if (!QuickBloxIdString.equals("") && !QuickBloxIdString.equals("null")) {
                        QuickId = Integer.parseInt(QuickBloxIdString);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The plain tag holds the QuickBlox id as text and the keyed tag holds the position;
            // the click listener parses both back to ints.
            lvContactCall.setTag(QuickId + "");
            lvContactCall.setTag(R.string.contact_chatuserid, position + "");
            // set disable color if user non quickblox
            if (QuickId == -1) {
                ivContactCall.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimaryDisable));
            } else {
                ivContactCall.clearColorFilter();
            }
            lvContactCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The QuickBlox user is read from shared prefs at click time, not at bind
                    // time.
                    QBUser mMyQbUser = sharedPrefsHelper.getQbUser();
                    int i = Integer.parseInt(view.getTag(R.string.contact_chatuserid).toString());
                    // The position from the tag indexes the live results, so the user id comes
                    // from whatever contact is at that index when the tap happens.
                    final String ToUserId = mSynchronizedContacts.get(i).getUserId();
                    final int OpponentQbUserId = Integer.parseInt(view.getTag().toString());

                    //check for internet connection
                    if (!CommonFunctions.isNetworkAvailable(mContext)) {
                        Toast.makeText(mContext, "Internet is not available to place a call!", Toast.LENGTH_LONG).show();
                    } else if (OpponentQbUserId == -1) {
                        Toast.makeText(mContext, "To receive VOVO calls, Your friend must have updated VOVO App!", Toast.LENGTH_LONG).show();
                    } else {

                        // The choices are matched below by their text, so renaming an item means
                        // changing the equals checks too.
                        final CharSequence[] items = {"Audio Call", "Video Call", "Cancel"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("What type of" + " Call?");
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                if (items[item].equals("Audio Call")) {
                                    //QUICKBLOX_AUDIO_CALL
                                    if (mSocketService.getSocket().connected()) {
                                        // Arguments are sender id, receiver id and a video flag
                                        // ("No" here, "Yes" for video); the call starts whether or
                                        // not the notification went out.
                                        mSocketService.getSocket().emit("SentNotificationForCall", userId, ToUserId, "No");
                                    }
                                    CommonFunctions.initiateQuickbloxCallWith(mContext, mMyQbUser.getId() + "", OpponentQbUserId + "", ToUserId, false);
                                } else if (items[item].equals("Video Call")) {
                                    if (mSocketService.getSocket().connected()) {
                                        mSocketService.getSocket().emit("SentNotificationForCall", userId, ToUserId, "Yes");
                                    }
                                    CommonFunctions.initiateQuickbloxCallWith(mContext, mMyQbUser.getId() + "", OpponentQbUserId + "", ToUserId, true);
                                } else if (items[item].equals("Cancel")) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        builder.show();
                    }
                }
            });
        }

        tvContactname.setText(mSynchronizedContacts.get(position).getContactName());
        tvContactusercode.setText(mSynchronizedContacts.get(position).getContactNumber());
        // This local value, read through the application context, is the one used for the
        // GetUserInfo emit below.
        String userId = PreferenceHelper.getValueString(mContext.getApplicationContext(), "Userid");



        //Send Event to get User Info for this contact if registered on VOVO
        if (mSynchronizedContacts.get(position).getIsVovoUser().equals("Yes")) {
            try {
                // The list must hold an entry for this position; a shorter list throws
                // IndexOutOfBoundsException, which the catch logs. The flag is set even when the
                // socket is disconnected, so no retry happens until ClearFlags.
                if (!mIsInfoUpdated.get(position)) {
                    if (mSocketService.getSocket().connected()) {
                        mSocketService.getSocket().emit("GetUserInfo", userId, mSynchronizedContacts.get(position).getUserId());
                    }
                    mIsInfoUpdated.set(position, true);
                }
            } catch (Exception ex) {
                Log.v(TAG, "Exception while getting Contact List UserInfo!" + ex.getLocalizedMessage());
                ex.printStackTrace();
            }
            //Show statut of user
            if (mSynchronizedContacts.get(position).getStatus() != null) {
                // The literal "null" string is treated like a missing status. A recycled view may
                // come with its status hidden, so a shown status makes it visible again.
                if (!mSynchronizedContacts.get(position).getStatus().equals("null")) {
                    tvContactStatus.setVisibility(View.VISIBLE);
                    String ParsedStatus;
                    // EmojiParser turns alias text in the status into Unicode emoji characters.
                    ParsedStatus = EmojiParser.parseToUnicode(mSynchronizedContacts.get(position).getStatus());
                    if (mSynchronizedContacts.get(position).getStatus() != null)
                        tvContactStatus.setText(ParsedStatus);
                    else
                        tvContactStatus.setVisibility(View.GONE);
                } else {
                    tvContactStatus.setVisibility(View.GONE);
                }
            } else {
                tvContactStatus.setVisibility(View.GONE);
            }
            try {
                // Cleared first so a recycled view never keeps the previous contact's URL when
                // this contact has none.
                ContactIcon.setTag(null);
                if (mSynchronizedContacts.get(position).getDisplayPictureUrl() != null) {
                    if (mSynchronizedContacts.get(position).getDisplayPictureUrl().length() > 0) {
                        // A value containing "http" anywhere is loaded from the network; anything
                        // else is treated as a local file path. Both are resized to 70x70 and
                        // cropped to a circle.
                        if (mSynchronizedContacts.get(position).getDisplayPictureUrl().contains("http")) {
                            Picasso.with(mContext).load(mSynchronizedContacts.get(position).getDisplayPictureUrl()).placeholder(R.drawable.user).resize(70, 70).transform(new CircleTransform()).into(ContactIcon);


                        } else {
                            File mFile = new File(mSynchronizedContacts.get(position).getDisplayPictureUrl());
                            Picasso.with(mContext).load(mFile).resize(70, 70).placeholder(R.drawable.user).transform(new CircleTransform()).into(ContactIcon);
                        }

                        // The URL goes into the tag for the icon's click listener; a contact with
                        // no picture leaves it null.
                        ContactIcon.setTag(mSynchronizedContacts.get(position).getDisplayPictureUrl());

                    } else {
                        // Empty and null URLs both fall back to the default user drawable.
                        Picasso.with(mContext).load(R.drawable.user).resize(70, 70).into(ContactIcon);
                    }
                } else {
                    Picasso.with(mContext).load(R.drawable.user).resize(70, 70).into(ContactIcon);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            //check if user is oline
            String userOnlineOfflineStatus = mSynchronizedContacts.get(position).getUserOnlineOfflineStatus();

            // The dot is hidden whenever this device has no network, regardless of the contact's
            // stored status.
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                ivConnectionStatus.setVisibility(View.VISIBLE);
                if (userOnlineOfflineStatus != null) {
                    // Only the exact text "Offline" shows the offline icon; any other non-null
                    // value shows the round online background, and null keeps whatever background
                    // the view already had.
                    if (userOnlineOfflineStatus.equals("Offline")) {
                        ivConnectionStatus.setBackgroundResource(R.drawable.icon_offline);
                    } else {
                        ivConnectionStatus.setBackgroundResource(R.drawable.backgroud_round);

                    }
                }
            } else {
                ivConnectionStatus.setVisibility(View.GONE);
            }
            // Picture taps send the tagged URL with the "Personal" type to the fragment; with no
            // tag a toast is shown.
            ContactIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String mUrl = null;
                    if (v.getTag() != null)
                        mUrl = v.getTag().toString();
                    if (mUrl != null) {
                        mContactFragment.onClickItem(mUrl, "Personal");
                    } else
                        Toast.makeText(mContext, "Not available!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Invite rows have no status or presence to show, so both views are hidden.
            tvContactStatus.setVisibility(View.GONE);
            ivConnectionStatus.setVisibility(View.GONE);
        }

        // The row keeps its position as text and its contact as tags; the row click parses the
        // position back and hands it with the view to the fragment.
        mView.setTag(R.string.contact_chatuserid, position + "");
        mView.setTag(R.string.contact_innerview_isvovouser, mSynchronizedContacts.get(position));

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(v.getTag(R.string.contact_chatuserid).toString());
                mContactFragment.OnClickRecyclerView(v,i);
            }
        });

    }

    /**
     * Returns the live Realm object at this position in the results.
     */
    public RealmContact getItem(int position) {
        return mSynchronizedContacts.get(position);
    }

    @Override
    public int getItemCount() {
        return mSynchronizedContacts.size();
    }

    /**
     * The position itself serves as the id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    Context mContext;

    RealmResults<RealmContact> mSynchronizedContacts;

    /**
     * Holds the list reference passed to the constructor, one flag per position, true once
     * GetUserInfo has been attempted for that row.
     */
    public List<Boolean> mIsInfoUpdated;

    SharedPrefsHelper sharedPrefsHelper;

    private String userId;

    ContactFragment mContactFragment;

    /**
     * Only checks contacts synced under the com.whatsapp account that are visible and have a
     * number. The given number must equal the stored NUMBER text exactly, with no reformatting.
     */
    public boolean isContactOnWhatsapp(String PhoneNumber) {
        ContentResolver cr = mContext.getContentResolver();
        final String[] PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.RawContacts.ACCOUNT_TYPE,};

        // Restricts the query to visible contacts whose raw account type is com.whatsapp;
        // HAS_PHONE_NUMBER=1 is appended in the query call.
        final String selection = ContactsContract.CommonDataKinds.Phone.IN_VISIBLE_GROUP + " = '" + ("1") + "' AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + " = 'com.whatsapp'";
        // Sorted by display name, though only the presence of a match affects the result.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, selection + " AND " + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=1", null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        if (cur != null) {
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String ContactPhoneNumber = cur.getString(cur.getColumnIndex(""+ ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (PhoneNumber.equals("" + ContactPhoneNumber)) {
                        // Closed before the early return, since the close at the end is skipped on
                        // a match.
                        cur.close();
                        return true;
                    }
                }
            }
            cur.close();
        }
        // A null cursor, an empty cursor and no exact match all give false.
        return false;
    }

    /**
     * Resets every existing flag to false without changing the list size, so the next bind of each
     * row emits GetUserInfo again.
     */
    public void ClearFlags()
    {
        for(int i=0;i<mIsInfoUpdated.size();i++)
        {
            mIsInfoUpdated.set(i,false);
        }
    }

}
