/*
 * Shows one conversation from the local Realm store and sends new messages to it over the shared
 * socket. onCreate works out the chat type, fills the header and builds a MessageAdapter over the
 * live query results in mMessages. The adapter's selection list runs by position alongside
 * mMessages. Sending, deleting and incoming broadcasts all end in refreshMessages or loadMessages,
 * which keep the two the same length. Because of this, loadMessages must run before anything
 * touches mMessageAdapter. While the screen is resumed, it writes its chat into preferences and
 * listens for message and user broadcasts, and onPause undoes both.
 */
package com.quatetro.vovo.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatetro.vovo.Adapters.MessageAdapter;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmBroadcast;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmBroadcastController;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One conversation, picked by the extras "chatUserid" (user, group or broadcast id) and "ChatType"
 * ("Personal", "Group", "broadcast"). MessageAdapter builds one with new ChatActivity(), so no
 * field initialiser here may touch a Context.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Request codes for startActivityForResult. onActivityResult tells the attachment kind by them
     * alone, so each must stay distinct.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final int REQUEST_AUDIO = 3;
    private static final int REQUEST_DOCUMENT = 4;
    private static final int REQUEST_CONTACT = 5;

    Context mContext = this;
    Activity mActivity = this;
    RecyclerView rvChatMessages;
    EmojiconEditText etChatMessage;
    Toolbar toolbarChat;
    LinearLayout llSelectionBar;
    TextView tvChatUserName, tvChatUserStatus, tvSelectedCount;
    ImageView ivChatUserPhoto;
    MessageAdapter mMessageAdapter;
    /**
     * Live results for the open chat. Position i here is position i in the adapter's selection
     * list, which getSelectedMessages relies on.
     */
    RealmResults<RealmMessage> mMessages;
    RealmMessageController mRealmMessageController = new RealmMessageController();
    RealmChatListController mRealmChatListController = new RealmChatListController();
    RealmContactController mRealmContactController = new RealmContactController();
    SocketService socketService = SocketService.getInstance();
    private String userId;
    /**
     * A user id for "Personal", a group id for "Group" (setHeader parses it as an int) and a
     * broadcast id for "broadcast".
     */
    private String chatUserid;
    /**
     * Every branch compares against "Group", "broadcast" or "Personal". A value matching neither
     * of the first two goes down the personal path in setHeader, loadMessages and openChatInfo.
     */
    private String ChatType;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The layout brings its own toolbar.
        getSupportActionBar().hide();

        userId = PreferenceHelper.getValueString(mContext, "Userid");
        chatUserid = getIntent().getStringExtra("chatUserid");
        // ContactFragment passes Constants.CHAT_TYPE_PERSONAL (int 1001), the other callers the type name.
        Object type = getIntent().getExtras().get("ChatType");
        // For example, an Integer 1001 becomes "Personal", while the String "Group" passes through
        // unchanged. The "" + type turns any other extra into its string form.
        ChatType = type.equals(Constants.CHAT_TYPE_PERSONAL) ? "Personal" : "" + type;

        toolbarChat = (Toolbar) findViewById(R.id.toolbarChat);
        llSelectionBar = (LinearLayout) findViewById(R.id.llSelectionBar);
        tvChatUserName = (TextView) findViewById(R.id.tvChatUserName);
        tvChatUserStatus = (TextView) findViewById(R.id.tvChatUserStatus);
        tvSelectedCount = (TextView) findViewById(R.id.tvSelectedCount);
        ivChatUserPhoto = (ImageView) findViewById(R.id.ivChatUserPhoto);
        etChatMessage = (EmojiconEditText) findViewById(R.id.etChatMessage);
        rvChatMessages = (RecyclerView) findViewById(R.id.rvChatMessages);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Stacking from the end keeps a short conversation against the bottom, next to the input
        // field.
        mLayoutManager.setStackFromEnd(true);
        rvChatMessages.setLayoutManager(mLayoutManager);

        // Both calls need the views found above. loadMessages must also come before onResume and
        // the listeners, which all use mMessageAdapter.
        setHeader();
        loadMessages();

        findViewById(R.id.ivChatBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.llChatHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChatInfo();
            }
        });
        findViewById(R.id.ivChatSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input sends nothing; otherwise the trimmed text is what gets
                // sent.
                String text = etChatMessage.getText().toString().trim();
                if (text.length() > 0) {
                    sendMessageNow("Text/text", text);
                    etChatMessage.setText("");
                }
            }
        });
        findViewById(R.id.ivChatAttach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAttachOptions();
            }
        });
        findViewById(R.id.btnDeleteSelected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedMessages();
            }
        });
        findViewById(R.id.btnForwardSelected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardSelectedMessage();
            }
        });
        findViewById(R.id.btnCopySelected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copySelectedMessages();
            }
        });
        findViewById(R.id.btnCancelSelection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveSelectionMode();
            }
        });

        // Broadcasts have no typing event on the server.
        etChatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This emits once per text change while the field is not empty, and only when the
                // socket is connected. Typing into an empty field or deleting down to empty emits
                // nothing.
                if (s.length() > 0 && !ChatType.equals("broadcast") && socketService.getSocket().connected()) {
                    socketService.getSocket().emit("typing", userId, chatUserid, ChatType);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The answer comes back as the "UserInformation" broadcast.
        if (ChatType.equals("Personal") && socketService.getSocket().connected()) {
            socketService.getSocket().emit("GetUserInfo", chatUserid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SocketService and the push service skip the notification of the chat that is open.
        PreferenceHelper.setValueString(mContext, "ChatActivityIsActive", "true");
        PreferenceHelper.setValueString(mContext, "ChatActivityChatType", ChatType);
        PreferenceHelper.setValueString(mContext, "ChatActivityChatUserId", chatUserid);

        // The receiver is registered only while the screen is resumed and is removed in onPause,
        // so the calls stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("newMsg");
        filter.addAction("MediaDownloaded");
        filter.addAction("MessageStatusUpdated");
        filter.addAction("UserInformation");
        registerReceiver(ChatReceiver, filter);

        // Marking messages read first lets the refresh that follows show their new status.
        markReceivedMessagesAsRead();
        refreshMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset to values that match no chat: the push service reads them without a null check.
        PreferenceHelper.setValueString(mContext, "ChatActivityIsActive", "false");
        PreferenceHelper.setValueString(mContext, "ChatActivityChatType", "");
        PreferenceHelper.setValueString(mContext, "ChatActivityChatUserId", "");
        unregisterReceiver(ChatReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode and only closes the screen when no selection is active.
        if (mMessageAdapter.getIsSelectionModeActive()) {
            leaveSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    private BroadcastReceiver ChatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // User information only changes the status line. It returns before the list refresh
            // below.
            if (intent.getAction().equals("UserInformation")) {
                if (ChatType.equals("Personal") && chatUserid.equals(intent.getStringExtra("UserId"))) {
                    tvChatUserStatus.setText(intent.getStringExtra("ConnectionFlag"));
                }
                return;
            }
            // Only a new message whose ChatType and SenderId extras match this chat marks messages
            // read. Other actions, and messages from other chats, just refresh the list.
            if (intent.getAction().equals("newMsg") && ChatType.equals(intent.getStringExtra("ChatType"))
                    && chatUserid.equals(intent.getStringExtra("SenderId"))) {
                markReceivedMessagesAsRead();
            }
            refreshMessages();
        }
    };

    /**
     * Name, photo and status line of the toolbar, by chat type.
     */
    private void setHeader() {
        String name;
        String photo;
        if (ChatType.equals("Group")) {
            // Group ids are stored as ints. A non-numeric chatUserid would make parseInt throw
            // NumberFormatException.
            RealmGroup mRealmGroup = new RealmGroupController().getGroupById(Integer.parseInt(chatUserid));
            name = mRealmGroup.getGroupName();
            photo = mRealmGroup.getProfilePhoto();
            tvChatUserStatus.setText(R.string.chat_group_info);
        } else if (ChatType.equals("broadcast")) {
            RealmBroadcast mRealmBroadcast = new RealmBroadcastController().getBroadcast(chatUserid);
            name = mRealmBroadcast.getBroadcastName();
            photo = mRealmBroadcast.getPhoto();
            tvChatUserStatus.setText(R.string.chat_broadcast_info);
        } else {
            name = mRealmContactController.getUserName(chatUserid);
            photo = mRealmContactController.getUserProfilePicture(chatUserid);
            // Someone not in the contacts is shown by number, as saved with the first message.
            if (name == null || name.length() == 0) {
                RealmUnknown mRealmUnknown = new RealmUnknownController().getUserInfo(chatUserid);
                if (mRealmUnknown != null) {
                    name = mRealmUnknown.getContactNumber();
                    photo = mRealmUnknown.getDisplayPictureUrl();
                }
            }
            // This is the stored online or offline text. A later "UserInformation" broadcast
            // replaces it.
            tvChatUserStatus.setText(mRealmContactController.getUserOnlineOfflineStatus(chatUserid));
        }
        if (name != null) {
            // parseToUnicode turns emoji aliases stored in the name into the emoji characters
            // themselves.
            tvChatUserName.setText(EmojiParser.parseToUnicode(name));
        }
        // An empty photo, or any value containing "null", shows the default user image. A value
        // containing "http" loads from the network; anything else is read as a local file path.
        if (photo != null && photo.length() > 0 && !photo.contains("null")) {
            if (photo.contains("http")) {
                Picasso.with(mContext).load(photo).placeholder(R.drawable.user).fit().centerCrop().into(ivChatUserPhoto);
            } else {
                Picasso.with(mContext).load(new File(photo)).placeholder(R.drawable.user).fit().centerCrop().into(ivChatUserPhoto);
            }
        } else {
            ivChatUserPhoto.setImageResource(R.drawable.user);
        }
    }

    /**
     * The group screen takes the id as "GroupId", while the broadcast and user screens take it as
     * "ChatUserId".
     */
    private void openChatInfo() {
        Intent intent;
        if (ChatType.equals("Group")) {
            intent = new Intent(mContext, ChatGroupInfoActivity.class);
            intent.putExtra("GroupId", chatUserid);
        } else if (ChatType.equals("broadcast")) {
            intent = new Intent(mContext, ChatBroadcastActivity.class);
            intent.putExtra("ChatUserId", chatUserid);
        } else {
            intent = new Intent(mContext, ChatUserInfoActivity.class);
            intent.putExtra("ChatUserId", chatUserid);
        }
        startActivity(intent);
    }

    /**
     * A new adapter over the chat's messages, scrolled to the newest. The adapter sizes its
     * selection list when built, so it is rebuilt whenever the number of messages changes.
     */
    private void loadMessages() {
        if (ChatType.equals("Group")) {
            // Group and personal queries also take the own user id, while the broadcast query
            // takes only the broadcast id.
            mMessages = mRealmMessageController.getAllMessageOfGroupChat(chatUserid, userId);
        } else if (ChatType.equals("broadcast")) {
            mMessages = mRealmMessageController.getAllMessageOfBroadCast(chatUserid);
        } else {
            mMessages = mRealmMessageController.getAllMessageOfPersonalChat(chatUserid, userId);
        }
        mMessageAdapter = new MessageAdapter(mContext, mMessages, userId, ChatType, mActivity);
        // Replacing the adapter drops any current selection. switchMultiSelectView(false) below
        // puts the toolbar back to match.
        rvChatMessages.setAdapter(mMessageAdapter);
        rvChatMessages.scrollToPosition(mMessages.size() - 1);
        switchMultiSelectView(false);
    }

    /**
     * The results are live: a status change only rebinds, a new or deleted message rebuilds.
     */
    private void refreshMessages() {
        // Here is a worked case: an adapter built over 10 messages holds 10 selection flags. A new
        // message makes mMessages 11 long, so the sizes differ and the adapter is rebuilt. A
        // status change leaves 10, so the rows are only rebound.
        if (mMessageAdapter.getSelectedItems().size() != mMessages.size()) {
            loadMessages();
        } else {
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the received messages of this chat read, tells the server for each (it answers the
     * sender with messageSeen) and clears the chat's unseen count.
     */
    private void markReceivedMessagesAsRead() {
        RealmResults<RealmMessage> received;
        if (ChatType.equals("Personal")) {
            received = mRealmMessageController.getAllPersonalReceivedMessage(chatUserid);
        } else if (ChatType.equals("Group")) {
            received = mRealmMessageController.getAllGroupReceivedMessage(chatUserid);
        } else {
            return;
        }
        // Copied first: the live results shrink as each message turns "read".
        List<RealmMessage> receivedMessages = new ArrayList<>(received);
        for (RealmMessage message : receivedMessages) {
            // The local row turns "read" first; the emit then names the message by its device-wide
            // id rather than the local integer id.
            mRealmMessageController.UpdateStatusToRead(message.getMessageId());
            socketService.getSocket().emit("messageRead", message.getDeviceLocalMessageId());
        }
        // This clears the unseen count of the chat list row. The "ChatList" broadcast then
        // announces the change.
        mRealmChatListController.setUnseenMsgCount(ChatType, chatUserid);
        sendBroadcast(new Intent("ChatList"));
    }

    /**
     * An outgoing message with every field the adapter and SocketService read set: media starts as
     * "sendPending" with its local file, and the adapter's bind uploads it.
     */
    public static RealmMessage newOutgoingMessage(Context context, String userId, String ChatType, String chatUserid,
                                                  String MIMEType, String data, String mediaUrl) {
        RealmMessage message = new RealmMessage();
        // A local integer id, which getMessage and deleteMessageByMessageId later use to look the
        // message up.
        int messageId = CommonFunctions.getMessageId(context);
        message.setMessageId(messageId);
        // Unique across users and devices: the receiver acknowledges by this id.
        message.setDeviceLocalMessageId(userId + "_" + System.currentTimeMillis() + "_" + messageId);
        message.setUserSenderId(userId);
        // A personal message fills only the receiver id. Group and broadcast messages fill only
        // the group-or-broadcast id, and the other field is "".
        message.setUserReceiverId(ChatType.equals("Personal") ? chatUserid : "");
        message.setGroupIdOrBroadcastId(ChatType.equals("Personal") ? "" : chatUserid);
        message.setMessageType(ChatType);
        message.setMessageViewType(Constants.MESSAGE_VIEW_TYPE_CHAT_MESSAGE);
        message.setMediaMIMEType(MIMEType);
        message.setData(data);
        message.setMediaURL(mediaUrl);
        message.setMediaThumbnail("");
        message.setMediaSize("");
        message.setStatus("pending");
        // For example, "Text/text" gets an empty downloading status and can be emitted at once.
        // "Image/jpg" gets "sendPending" and waits for its upload.
        if (MIMEType.equals("Text/text") || MIMEType.equals("Contact/contact") || MIMEType.equals("Location/location")) {
            message.setDownloadingStatus("");
        } else {
            message.setDownloadingStatus("sendPending");
        }
        message.setDate(new Date());
        // The key joins both ids, e.g. "42@@77" for user 42 chatting with 77.
        message.setKey(userId + "@@" + chatUserid);
        message.setSenderNumber(PreferenceHelper.getValueString(context, "contact"));
        return message;
    }

    /**
     * Text, contact and location messages: stored, shown and emitted at once.
     */
    private void sendMessageNow(String MIMEType, String data) {
        RealmMessage message = newOutgoingMessage(mContext, userId, ChatType, chatUserid, MIMEType, data, "");
        saveMessage(message);
        // These kinds have no file to upload, so they go straight to the socket after being
        // stored.
        socketService.sendMessage(message, "");
    }

    private void saveMessage(RealmMessage message) {
        mRealmMessageController.addNewMessage(message);
        // insertOupdateRecInChatList knows only "Personal" and "Group".
        if (!ChatType.equals("broadcast")) {
            mRealmChatListController.insertOupdateRecInChatList(ChatType, chatUserid, userId, "sent", "", "");
        }
        // The "ChatList" broadcast is sent for broadcast chats too, even though their chat list
        // row is not touched.
        sendBroadcast(new Intent("ChatList"));
        // The message count has just grown by one, so this rebuilds the adapter and scrolls to the
        // new message.
        refreshMessages();
    }

    private void showAttachOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(R.array.chat_attach_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The indexes follow the order of R.array.chat_attach_options: 0 image, 1 video, 2
                // audio, 3 document and 4 location. Any other index opens the contact picker.
                if (which == 0) {
                    pickFile("image/*", REQUEST_IMAGE);
                } else if (which == 1) {
                    pickFile("video/*", REQUEST_VIDEO);
                } else if (which == 2) {
                    pickFile("audio/*", REQUEST_AUDIO);
                } else if (which == 3) {
                    pickFile("*/*", REQUEST_DOCUMENT);
                } else if (which == 4) {
                    sendLocation();
                } else {
                    startActivityForResult(new Intent(mContext, ContactsActivity.class), REQUEST_CONTACT);
                }
            }
        });
        builder.show();
    }

    private void pickFile(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // CATEGORY_OPENABLE asks only for content that openInputStream can read, which
        // saveToLocalFile needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (requestCode == REQUEST_DOCUMENT) {
            // The document kinds the app knows: Document/doc, docx, pdf, xls, xlsx.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf",
                    "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * The last known position; the title and address are plain, as there is no place picker.
     */
    private void sendLocation() {
        LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS is tried first, with the network provider's last fix as the fallback.
        Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            CommonFunctions.showToast(mContext, getString(R.string.chat_no_location));
            return;
        }
        try {
            JSONObject locationData = new JSONObject();
            locationData.put("title", getString(R.string.chat_my_location));
            // The address is just the coordinates, e.g. "12.97, 77.59".
            locationData.put("address", location.getLatitude() + ", " + location.getLongitude());
            locationData.put("latitude", "" + location.getLatitude());
            // Spelt as MessageAdapter reads it.
            locationData.put("longutude", "" + location.getLongitude());
            sendMessageNow("Location/location", locationData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_CONTACT) {
                JSONObject contactData = new JSONObject();
                contactData.put("name", data.getStringExtra("contactName"));
                JSONArray numbers = new JSONArray();
                numbers.put(new JSONObject().put("number", data.getStringExtra("phoneNumber")));
                contactData.put("number", numbers);
                sendMessageNow("Contact/contact", contactData.toString());
            } else if (requestCode == REQUEST_IMAGE) {
                // Each copy gets a timestamped name such as "vovo<millis>.jpg" and a fixed MIME
                // type for its request code.
                sendMediaMessage("Image/jpg", saveToLocalFile(data.getData(), "vovo" + System.currentTimeMillis() + ".jpg"), "");
            } else if (requestCode == REQUEST_VIDEO) {
                sendMediaMessage("Video/mp4", saveToLocalFile(data.getData(), "vovo" + System.currentTimeMillis() + ".mp4"), "");
            } else if (requestCode == REQUEST_AUDIO) {
                sendMediaMessage("Audio/mp3", saveToLocalFile(data.getData(), "vovo" + System.currentTimeMillis() + ".mp3"), "");
            } else if (requestCode == REQUEST_DOCUMENT) {
                String fileName = getFileName(data.getData());
                // For example, "Report.PDF" gives "pdf" and the MIME type "Document/pdf". A name
                // with no dot gives lastIndexOf -1, so the whole lower-cased name becomes the
                // extension.
                String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
                // Document names travel URL-encoded; the adapter decodes them for display.
                sendMediaMessage("Document/" + extension, saveToLocalFile(data.getData(), fileName), URLEncoder.encode(fileName, "UTF-8"));
            }
        } catch (Exception e) {
            // Any failure here, such as an unreadable file or a JSON error, is printed and no
            // message is stored.
            e.printStackTrace();
        }
    }

    /**
     * Stored with the local file; the adapter's bind uploads it and SocketService then sends it.
     */
    private void sendMediaMessage(String MIMEType, String path, String data) {
        RealmMessage message = newOutgoingMessage(mContext, userId, ChatType, chatUserid, MIMEType, data, path);
        if (MIMEType.equals("Video/mp4")) {
            // The thumbnail stays "" when no frame can be extracted and createVideoThumbnail
            // returns null.
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumbnail != null) {
                // For example, ".../Sent/vovo123.mp4" gives ".../Sent/vovo123_thumb.jpg", written
                // next to the video as a quality-80 JPEG.
                String thumbnailPath = path.substring(0, path.lastIndexOf('.')) + "_thumb.jpg";
                try {
                    FileOutputStream out = new FileOutputStream(thumbnailPath);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    message.setMediaThumbnail(thumbnailPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (MIMEType.equals("Video/mp4") || MIMEType.equals("Audio/mp3")) {
            // Video and audio store whatever SocketService.setAudioTimer returns for the file as
            // their media size.
            message.setMediaSize(socketService.setAudioTimer(path));
        }
        // The local path travels in MediaURL, and the data field carries only the encoded document
        // name, or "".
        saveMessage(message);
    }

    /**
     * Copies a picked file into the app's folder, so the message keeps a path of its own.
     */
    private String saveToLocalFile(Uri uri, String fileName) throws Exception {
        // The folder lives in app-specific external storage. mkdirs does nothing when it already
        // exists.
        File directory = new File(getExternalFilesDir(null), Constants.IMAGE_DIRECTORY_NAME + "/Sent");
        directory.mkdirs();
        File file = new File(directory, fileName);
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        // The file is copied in 8 KB chunks; the loop ends when read returns -1 at the end of the
        // stream.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
        return file.getAbsolutePath();
    }

    private String getFileName(Uri uri) {
        // The last path segment is the fallback when the provider has no display name. For
        // example, ".../document/1234" gives "1234".
        String fileName = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                fileName = cursor.getString(0);
            }
            cursor.close();
        }
        return fileName;
    }

    // ---- Selection mode (MessageAdapter calls the two public methods)

    public void updateTotalSelected(int count) {
        // The count is filled into the format string of R.string.chat_selected.
        tvSelectedCount.setText(getString(R.string.chat_selected, count));
    }

    /**
     * Exactly one of the selection bar and the toolbar is visible at a time.
     */
    public void switchMultiSelectView(Boolean isSelectionModeActive) {
        llSelectionBar.setVisibility(isSelectionModeActive ? View.VISIBLE : View.GONE);
        toolbarChat.setVisibility(isSelectionModeActive ? View.GONE : View.VISIBLE);
    }

    private void leaveSelectionMode() {
        mMessageAdapter.setIsSelectionModeActive(false);
        mMessageAdapter.setSelectedItemsAsFalse();
    }

    private List<RealmMessage> getSelectedMessages() {
        List<RealmMessage> selectedMessages = new ArrayList<>();
        List<Boolean> selectedItems = mMessageAdapter.getSelectedItems();
        // Flag i selects mMessages.get(i). This holds because refreshMessages rebuilds the adapter
        // whenever the two lengths differ.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i)) {
                selectedMessages.add(mMessages.get(i));
            }
        }
        return selectedMessages;
    }

    private void deleteSelectedMessages() {
        List<Integer> messageIds = new ArrayList<>();
        // The ids are collected before any deletion, so no deleted message object is read
        // afterwards.
        for (RealmMessage message : getSelectedMessages()) {
            messageIds.add(message.getMessageId());
        }
        for (int messageId : messageIds) {
            mRealmMessageController.deleteMessageByMessageId(messageId);
        }
        // The chat list row then points at the message that is now last.
        if (mMessages.size() > 0) {
            mRealmChatListController.updateChatListOnDelete(userId, chatUserid, ChatType);
        }
        sendBroadcast(new Intent("ChatList"));
        leaveSelectionMode();
        // The message count has changed, so the adapter is rebuilt rather than rebound.
        loadMessages();
    }

    private void copySelectedMessages() {
        StringBuilder text = new StringBuilder();
        for (RealmMessage message : getSelectedMessages()) {
            // Only text messages are copied, joined by newlines. For example, selecting "hi", an
            // image and "ok" copies "hi\nok"; with no text selected, the clipboard gets "".
            if (message.getMediaMIMEType().equals("Text/text")) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(message.getData());
            }
        }
        CommonFunctions.setClipboard(mContext, text.toString());
        leaveSelectionMode();
    }

    /**
     * ForwardMessageContactListActivity takes one message, as from the long-press menu.
     */
    private void forwardSelectedMessage() {
        List<RealmMessage> selectedMessages = getSelectedMessages();
        if (selectedMessages.size() != 1) {
            CommonFunctions.showToast(mContext, getString(R.string.chat_forward_one));
            return;
        }
        RealmMessage message = selectedMessages.get(0);
        Intent intent = new Intent(mContext, ForwardMessageContactListActivity.class);
        intent.putExtra("ForwardMsg", message.getData());
        // The local integer id is sent as a string, and the forward screen parses it back.
        intent.putExtra("MsgId", "" + message.getMessageId());
        intent.putExtra("MIMEType", message.getMediaMIMEType());
        intent.putExtra("ForwardID", message.getUserSenderId());
        leaveSelectionMode();
        startActivity(intent);
    }
}
