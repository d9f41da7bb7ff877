/*
 * Builds each chat row from Realm lookups: a personal row takes its name, photo and presence from
 * the contact store, a group or broadcast row takes its name and photo from its own store, and
 * every row takes its last message, time and unseen count from the RealmChatList and the message
 * store. Typing state and the per-row info flags are public fields that ChatListFragment sets and
 * clears through ClearFlags, and getView reads them on each redraw. Personal rows also ask the
 * server for fresh user info over the socket, at most once per row between ClearFlags calls.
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
import com.quatetro.vovo.RealmClasses.RealmBroadcast;
import com.quatetro.vovo.RealmClasses.RealmChatList;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmBroadcastController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.fragments.ChatListFragment;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the chat list tab: one per personal, group or broadcast conversation, showing its
 * name, photo, online state (personal rows), last message, time and unseen count. Each row view
 * carries its position as the default tag and its RealmChatList under
 * R.string.contact_innerview_isvovouser, which ChatListFragment reads back.
 */
public class ChatListAdapter extends BaseAdapter {

    Context mContext;
    List<RealmChatList> mChatList;
    ChatListFragment mChatListFragment;
    /**
     * Own user id, read from the "Userid" preference once at construction; it is sent as the first
     * GetUserInfo argument.
     */
    String myUserId;
    /**
     * Shared socket singleton; getView only emits on it when it reports connected.
     */
    SocketService mSocketService = SocketService.getInstance();
    RealmContactController mRealmContactController = new RealmContactController();
    RealmGroupController mRealmGroupController = new RealmGroupController();
    RealmMessageController mRealmMessageController = new RealmMessageController();

    // Set by ChatListFragment's typing receivers; the matching row shows "typing..." instead of
    // its last message until ClearFlags.
    public String isTypingSourceId;
    public String isTypingSourceType;
    /**
     * Group rows match on isTypingGroupId, while isTypingSourceId names the member who types;
     * personal rows match on isTypingSourceId.
     */
    public String isTypingGroupId;
    public boolean isTyping = false;

    // One flag per row: true once GetUserInfo has been asked for that row's user since the last
    // ClearFlags.
    public List<Boolean> mIsInfoUpdated = new ArrayList<>();

    public ChatListAdapter(Context mContext, List<RealmChatList> mChatList, ChatListFragment mChatListFragment) {
        this.mContext = mContext;
        this.mChatList = mChatList;
        this.mChatListFragment = mChatListFragment;
        myUserId = PreferenceHelper.getValueString(mContext, "Userid");
        // Flags are added only here, one per chat present at construction, and getView indexes
        // them by row position.
        for (int i = 0; i < mChatList.size(); i++) {
            mIsInfoUpdated.add(false);
        }
    }

    /**
     * Lets every row ask for its user's info again and ends a shown typing state.
     */
    public void ClearFlags() {
        for (int i = 0; i < mIsInfoUpdated.size(); i++) {
            mIsInfoUpdated.set(i, false);
        }
        // The info flags need no redraw, since they only matter on the next getView; a redraw is
        // asked for only when a typing line must give way to the last message.
        if (isTyping) {
            isTyping = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mChatList.size();
    }

    @Override
    public Object getItem(int i) {
        return mChatList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so no state from an
        // earlier row can carry into this one.
        View mView = inflater.inflate(R.layout.chat_list_adapter_item, parent, false);

        ImageView ChatIcon = (ImageView) mView.findViewById(R.id.ChatIcon);
        ImageView ivChatConnectionStatus = (ImageView) mView.findViewById(R.id.ivChatConnectionStatus);
        TextView tvChatUsername = (TextView) mView.findViewById(R.id.tvChatUsername);
        TextView tvChatLastMessage = (TextView) mView.findViewById(R.id.tvChatLastMessage);
        TextView tvChatTime = (TextView) mView.findViewById(R.id.tvChatTime);
        TextView tvChatUnseenCount = (TextView) mView.findViewById(R.id.tvChatUnseenCount);

        final RealmChatList mRealmChatList = mChatList.get(position);
        // Position goes under the default tag and the chat under the resource key, so a click
        // handler can get both from the view alone.
        mView.setTag(position);
        mView.setTag(R.string.contact_innerview_isvovouser, mRealmChatList);

        String Name = "";
        String Photo = null;

        if (mRealmChatList.getType().equals("Personal")) {
            Name = mRealmContactController.getUserName(mRealmChatList.getSourceId());
            if (Name == null || Name.length() == 0) {
                // An unknown or unnamed contact falls back to the sender number stored on the
                // chat.
                Name = mRealmChatList.getSenderNumber();
            }
            Photo = mRealmContactController.getUserProfilePicture(mRealmChatList.getSourceId());
            // Any status other than the exact text "Offline" draws the online marker.
            if (mRealmContactController.getUserOnlineOfflineStatus(mRealmChatList.getSourceId()).equals("Offline")) {
                ivChatConnectionStatus.setBackgroundResource(R.drawable.icon_offline);
            } else {
                ivChatConnectionStatus.setBackgroundResource(R.drawable.backgroud_round);
            }

            // Ask the server once for this user's presence, photo and status; the reply comes back
            // as the "UserInformation" broadcast.
            if (!mIsInfoUpdated.get(position)) {
                if (mSocketService.getSocket().connected()) {
                    mSocketService.getSocket().emit("GetUserInfo", myUserId, mRealmChatList.getSourceId());
                }
                // The flag is set even when the socket is down, so a row drawn while offline asks
                // again only after ClearFlags.
                mIsInfoUpdated.set(position, true);
            }
        } else if (mRealmChatList.getType().equals("Group")) {
            ivChatConnectionStatus.setVisibility(View.GONE);
            // Group source ids must be numeric strings here, since parseInt throws
            // NumberFormatException otherwise; a missing group leaves the name empty and no photo.
            RealmGroup mRealmGroup = mRealmGroupController.getGroupById(Integer.parseInt(mRealmChatList.getSourceId()));
            if (mRealmGroup != null) {
                if (mRealmGroup.getGroupName() != null) {
                    Name = EmojiParser.parseToUnicode(mRealmGroup.getGroupName());
                }
                Photo = mRealmGroup.getProfilePhoto();
            }
        } else if (mRealmChatList.getType().equals("broadcast")) {
            ivChatConnectionStatus.setVisibility(View.GONE);
            // Broadcast rows are matched on the lowercase type "broadcast", unlike "Personal" and
            // "Group", and the id is passed on as a string.
            RealmBroadcast mRealmBroadcast = new RealmBroadcastController().getBroadcast(mRealmChatList.getSourceId());
            if (mRealmBroadcast != null) {
                Name = EmojiParser.parseToUnicode(mRealmBroadcast.getBroadcastName());
                Photo = mRealmBroadcast.getPhoto();
            }
        }
        tvChatUsername.setText(Name);

        // getUserProfilePicture answers the text "null" for an unknown user.
        if (Photo != null && Photo.length() > 0 && !Photo.equals("null")) {
            // A path containing "http" is loaded as a URL and anything else as a local file; both
            // are cropped to a circle, with the user icon as placeholder.
            if (Photo.contains("http")) {
                Picasso.with(mContext).load(Photo)
                        .placeholder(R.drawable.user)
                        .transform(new CircleTransform())
                        .fit().centerCrop()
                        .into(ChatIcon);
            } else {
                Picasso.with(mContext).load(new File(Photo))
                        .placeholder(R.drawable.user)
                        .transform(new CircleTransform())
                        .fit().centerCrop()
                        .into(ChatIcon);
            }
            final String PhotoPath = Photo;
            // Only rows with a photo get a click on the icon, which hands the photo and the chat
            // type to ChatListFragment.onClickItem; PhotoPath is a final copy so the listener can
            // capture it.
            ChatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChatListFragment.onClickItem(PhotoPath, mRealmChatList.getType());
                }
            });
        } else {
            ChatIcon.setImageResource(R.drawable.user);
        }

        // Rows made by insertGroupInChatlist have no message and no DateTime yet.
        RealmMessage LastMessage = mRealmMessageController.getMessage(mRealmChatList.getMessageId());
        // The typing line wins over the last message. A group row reads "<member> typing..." with
        // the member's contact name, or plain "typing..." when that name is empty; personal rows
        // always show plain "typing...".
        if (isTypingHere(mRealmChatList)) {
            String TypingName = mRealmChatList.getType().equals("Group") ? mRealmContactController.getUserName(isTypingSourceId) : "";
            tvChatLastMessage.setText(TypingName.length() > 0 ? TypingName + " typing..." : "typing...");
        } else if (LastMessage != null) {
            tvChatLastMessage.setText(getMessageText(LastMessage));
        } else {
            tvChatLastMessage.setText("");
        }

        if (mRealmChatList.getDateTime() != null) {
            // Time of day for today's chats, the date for older ones.
            SimpleDateFormat DayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // Formatting both dates as yyyyMMdd compares calendar days in the default time zone: a
            // chat at 14:05 today shows "02:05 PM", while one from any earlier day shows
            // day/month/two-digit year.
            if (DayFormat.format(mRealmChatList.getDateTime()).equals(DayFormat.format(new Date()))) {
                tvChatTime.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(mRealmChatList.getDateTime()));
            } else {
                tvChatTime.setText(new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(mRealmChatList.getDateTime()));
            }
        } else {
            tvChatTime.setText("");
        }

        String UnseenCount = mRealmChatList.getUnseenMessageCount();
        // The badge shows for any count text other than null, empty or "0"; for example, "3" shows
        // 3 and "0" hides the badge.
        if (UnseenCount != null && UnseenCount.length() > 0 && !UnseenCount.equals("0")) {
            tvChatUnseenCount.setText(UnseenCount);
            tvChatUnseenCount.setVisibility(View.VISIBLE);
        } else {
            tvChatUnseenCount.setVisibility(View.GONE);
        }

        return mView;
    }

    /**
     * True only while isTyping is set and the row's type and id match the typing event; broadcast
     * rows and type mismatches never match.
     */
    private boolean isTypingHere(RealmChatList mRealmChatList) {
        if (!isTyping || isTypingSourceType == null) {
            return false;
        }
        if (isTypingSourceType.equals("Personal") && mRealmChatList.getType().equals("Personal")) {
            return mRealmChatList.getSourceId().equals(isTypingSourceId);
        }
        if (isTypingSourceType.equals("Group") && mRealmChatList.getType().equals("Group")) {
            return mRealmChatList.getSourceId().equals(isTypingGroupId);
        }
        return false;
    }

    /**
     * Text of the last message line: the text itself, or a word naming the media it carries.
     */
    private String getMessageText(RealmMessage mRealmMessage) {
        String MimeType = mRealmMessage.getMediaMIMEType();
        // Log messages always show their text, whatever their MIME type, and a missing MIME type
        // counts as text; emoji aliases in the data are turned into Unicode characters.
        if (mRealmMessage.getMessageViewType() == Constants.MESSAGE_VIEW_TYPE_LOG_MESSAGE || MimeType == null || MimeType.equals(Constants.MESSAGE_MEDIA_TYPE_TEXT)) {
            return mRealmMessage.getData() == null ? "" : EmojiParser.parseToUnicode(mRealmMessage.getData());
        } else if (MimeType.equals(Constants.MESSAGE_MEDIA_TYPE_IMAGE_JPG)) {
            return "Photo";
        } else if (MimeType.equals(Constants.MESSAGE_MEDIA_TYPE_VIDEO_MP4)) {
            return "Video";
        } else if (MimeType.equals(Constants.MESSAGE_MEDIA_TYPE_AUDIO_MP3)) {
            return "Audio";
        } else if (MimeType.equals(Constants.MESSAGE_MEDIA_TYPE_LOCATION)) {
            return "Location";
        } else if (MimeType.equals(Constants.MESSAGE_MEDIA_TYPE_CONTACT)) {
            return "Contact";
        } else if (MimeType.startsWith("Document/")) {
            return "Document";
        }
        return "";
    }
}
