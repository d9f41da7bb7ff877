/*
 * Shows the information screen for one chat group: the group's title, icon, creation line, a strip
 * of stored chat media and a grid of members, all read from local Realm controllers in onCreate
 * using the "GroupId" intent extra and the stored "Userid" preference. The group creator counts as
 * admin, and only the admin may add members (grid tile 0) or remove them (the other tiles); both
 * actions, renaming, leaving and icon changes are sent as socket events. Four broadcast receivers
 * are registered at the end of onCreate and unregistered in onDestroy; they refresh the title, the
 * icon or the member grid when matching broadcasts arrive. A new icon comes from the camera
 * (request code 1) or the gallery (code 2) through onActivityResult, is scaled to 640 pixels wide
 * and Base64-encoded by getStringImage, then uploaded by UploadPhoto. UploadPhoto stores the
 * returned URL, writes a local log message and emits "changeGroupIcon".
 */
package com.quatetro.vovo.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.Adapters.newGroupMembersAdapter;
import com.quatetro.vovo.GroupContactSelectActivity;
import com.quatetro.vovo.Model.AddNewMemberRequest;
import com.quatetro.vovo.Model.CommonResult;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.UploadPhoto;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmGroupMemberController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.retrofit.RestClient;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Call;
import retrofit.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Holds per-screen state: GroupId and UserId are set once in onCreate and then read by every
 * listener, receiver and upload callback, so onCreate must run before any of them.
 */
public class ChatGroupInfoActivity extends AppCompatActivity {
    /**
     * The MediaStore entry created just before the camera launches; onActivityResult reads the
     * captured photo back from it for request code 1, so it must survive between the launch and
     * the result.
     */
    private Uri imageUri;
    ImageView ivGroupProfilephoto;
    GridView lvGroupMember;
    /**
     * A shared socket singleton; every emit in this class first checks that its socket is
     * connected and otherwise silently skips the event.
     */
    SocketService socketService = SocketService.getInstance();
    RealmGroupController mRealmGroupController = new RealmGroupController();
    RealmContactController mRealmContactController = new RealmContactController();
    RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
    /**
     * Request code for the contact picker; it differs from the 1 and 2 used for camera and
     * gallery, so onActivityResult can tell the three results apart.
     */
    public static final int SELECT_CONTACT_ACTIVITY = 1001;
    TextView tvGroupCreatedDateTime;
    Context mContext = this;
    /**
     * Keeps the most recent Base64 string produced by getStringImage.
     */
    String encodedImage;
    private String UserId;
    private String GroupId;
    private String AdminId;
    /**
     * Set to the member chosen in the remove dialog just before the remove event is emitted.
     */
    RealmGroupMember selectedRealmGroupMember = null;
    /**
     * Static, so the adapter reference is shared by every instance; it is replaced by a new
     * adapter each time the member list is reloaded.
     */
    public static newGroupMembersAdapter mGroupMemberAdapter;
    Activity mActivity = this;
    /**
     * Stays false unless the creator check in onCreate succeeds; it decides whether tile 0 opens
     * the contact picker and is passed to every member adapter.
     */
    private boolean isAdmin = false;
    CollapsingToolbarLayout collapsingToolbar;
    String GroupName;
    /**
     * Loop counter for the media strip; being a field that keeps changing, each click listener
     * copies it into a final local instead of reading it.
     */
    int indexChatMedia;
    HorizontalScrollView hscrollGroupMedia;
    LinearLayout llGroupChatMedia;
    TextView tvMedia;
    RealmMessageController mRealmMessageController;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context here so that views inflated by this activity get its
        // font handling; doing it later would miss the inflated layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_chat_group_info);
        // The current user's id, used for the admin check, as the sender in socket events and as
        // the sender of local log messages.
        UserId = PreferenceHelper.getValueString(mContext, "Userid");
        tvGroupCreatedDateTime = (TextView) this.findViewById(R.id.tvGroupCreatedDateTime);
        lvGroupMember = (GridView) this.findViewById(R.id.GridViewGroupMembers);
        ivGroupProfilephoto = (ImageView) this.findViewById(R.id.ivGroupProfilephoto);
        // Must be a numeric string, because it is later passed to Integer.parseInt; a non-numeric
        // extra throws NumberFormatException in onCreate.
        GroupId = getIntent().getStringExtra("GroupId");
        hscrollGroupMedia = (HorizontalScrollView) this.findViewById(R.id.hscrollGroupMedia);
        llGroupChatMedia = (LinearLayout) this.findViewById(R.id.llGroupChatMedia);
        tvMedia = (TextView)this.findViewById(R.id.tvMedia);
        FloatingActionButton FloatingActionButtonUpdateProfile = (FloatingActionButton) this.findViewById(R.id.FloatingActionButtonUpdateProfile);
        FloatingActionButtonUpdateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnclickUpdateGroupProfileNew();
            }
        });
        mRealmMessageController = new RealmMessageController();
        // Media messages for this group; a null or empty result hides both the "Media" label and
        // the scroll strip.
        final RealmResults<RealmMessage> ChatMedia=mRealmMessageController.getChatMedia(GroupId, UserId);
        if(ChatMedia!=null)
        {
            if(ChatMedia.size()>0)
            {
                tvMedia.setVisibility(View.VISIBLE);
                hscrollGroupMedia.setVisibility(View.VISIBLE);
                // Clears the strip first so the thumbnails are built only from the current query.
                llGroupChatMedia.removeAllViews();
                for(indexChatMedia=0;indexChatMedia<ChatMedia.size();indexChatMedia++) {
                    File f = new File(ChatMedia.get(indexChatMedia).getMediaURL());
                    // Only messages whose media file still exists on disk get a thumbnail; entries
                    // whose file was deleted are skipped without notice.
                    if (f.exists()) {
                        ImageView media = new ImageView(mContext);
                        // Each thumbnail is 120 by 120 raw pixels with 5-pixel margins, so its
                        // size on screen varies with display density.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 120);
                        layoutParams.setMargins(5, 5, 5, 5);
                        media.setLayoutParams(layoutParams);
                        media.setClickable(true);
                        // MIME strings are compared exactly and case-sensitively; a message with
                        // any other type still adds a clickable view, just with no image loaded.
                        if (ChatMedia.get(indexChatMedia).getMediaMIMEType().equals("Image/jpg")) {
                            File photoPath = new File(ChatMedia.get(indexChatMedia).getMediaURL());
                            Picasso.with(mContext).load(photoPath).fit().centerCrop().into(media);
                        } else if (ChatMedia.get(indexChatMedia).getMediaMIMEType().equals("Video/mp4")) {
                            // Videos show their stored thumbnail file rather than the video
                            // itself.
                            File photoPath = new File(ChatMedia.get(indexChatMedia).getMediaThumbnail());
                            Picasso.with(mContext).load(photoPath).fit().centerCrop().into(media);
                        } else if (ChatMedia.get(indexChatMedia).getMediaMIMEType().equals("Audio/mp3")) {
                            Picasso.with(mContext).load(R.drawable.icon_play_audio).fit().centerCrop().into(media);
                        }
                        llGroupChatMedia.addView(media);
                        llGroupChatMedia.setTag(ChatMedia.get(indexChatMedia));
                        // Freezes the current index for this listener; without the copy every
                        // listener would read the field's final value after the loop.
                        final int val=indexChatMedia;
                        media.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every tap first shows the message id as a toast, then opens the
                                // media according to its MIME type.
                                CommonFunctions.showtoast(mContext, "" + ChatMedia.get(val).getMessageId());
                                if (ChatMedia.get(val).getMediaMIMEType().equals("Audio/mp3")) {
                                    Log.v("audio", "mp3");
                                    Intent intent = new Intent(mContext, FullscreenActivity.class);
                                    intent.putExtra("MIME", "Audio/mp3");
                                    intent.putExtra("mediaImage", ChatMedia.get(val).getMediaURL());
                                    intent.putExtra("Title", "Audio");
                                    startActivity(intent);
                                } else if (ChatMedia.get(val).getMediaMIMEType().equals("Video/mp4")) {
                                    Log.v("video", "mp4");
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // Videos open in an external player through FileProvider with
                                    // authority package name plus ".provider", which must match
                                    // the provider declared for the app; the read-permission flag
                                    // lets the receiving app open the content URI.
                                    intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider",
                                            new File(ChatMedia.get(val).getMediaURL())), "video/mp4");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    mContext.startActivity(intent);
                                } else if (ChatMedia.get(val).getMediaMIMEType().equals("Image/jpg")) {
                                    Log.v("img", "jpg");
                                    Intent intent = new Intent(mContext, FullscreenActivity.class);
                                    intent.putExtra("MIME", "Image/jpg");
                                    intent.putExtra("mediaImage", ChatMedia.get(val).getMediaURL());
                                    intent.putExtra("Title", "Media Image");
                                    startActivity(intent);
                                }
                            }
                        });
                    }


                }
            }
            else
            {
                tvMedia.setVisibility(View.GONE);
                hscrollGroupMedia.setVisibility(View.GONE);
            }
        }else
        {
            tvMedia.setVisibility(View.GONE);
            hscrollGroupMedia.setVisibility(View.GONE);
        }
        // Looks the group up by the parsed id; everything below, including the listeners, reads
        // this record.
        final RealmGroup mRealmGroup = mRealmGroupController.getGroupById(Integer.parseInt(GroupId));
        try {
            // Admin means creator: for example a group whose UserRegistrationId is "42" viewed by
            // user "42" gives true. If the lookup fails the exception is caught, isAdmin stays
            // false and a toast is shown.
            isAdmin = mRealmGroup.getUserRegistrationId().equals(UserId);
        } catch (Exception e) {
            e.printStackTrace();
            CommonFunctions.showtoast(mContext, "Can not hide Add Group Member button!");
        }


        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_GroupInfo);
        // Names are stored with emoji as aliases (the rename dialog converts them with
        // parseToAliases before emitting), so they are turned back into Unicode for display.
        if (mRealmGroup.getGroupName() != null) {
            collapsingToolbar.setTitle(EmojiParser.parseToUnicode(mRealmGroup.getGroupName()));
        }
        if (mRealmGroup.getGroupName() != null) {
            GroupName = EmojiParser.parseToUnicode(mRealmGroup.getGroupName());
        }
        // The full-screen viewer is wired up only when a non-empty photo path exists; otherwise
        // the layout's default image stays and tapping does nothing.
        if (mRealmGroup.getProfilePhoto() != null && mRealmGroup.getProfilePhoto().length() > 0) {
            ivGroupProfilephoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FullscreenActivity.class);
                    intent.putExtra("MIME", "Image/jpg");
                    intent.putExtra("mediaImage", mRealmGroup.getProfilePhoto());
                    intent.putExtra("Title", "Group Icon");
                    startActivity(intent);
                }
            });

            // A value without "http" is treated as a local file path and loaded from disk;
            // anything else is loaded as a URL, showing the group placeholder while it downloads.
            if (!mRealmGroup.getProfilePhoto().contains("http")) {
                File mFile = new File(mRealmGroup.getProfilePhoto());
                Picasso.with(mContext)
                        .load(mFile)
                        .fit().centerCrop()
                        .into(ivGroupProfilephoto);
            } else {
                Picasso.with(mContext)
                        .load(mRealmGroup.getProfilePhoto())
                        .placeholder(R.drawable.icon_groups_add)
                        .fit().centerCrop()
                        .into(ivGroupProfilephoto);
            }


        }
        // View.setNestedScrollingEnabled exists only from API 21, so older devices skip it; with
        // it the grid scrolls together with the collapsing toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lvGroupMember.setNestedScrollingEnabled(true);
        }
        // Produces text such as "Created by Ann, <created date>", with the creator's name looked
        // up in contacts by the group's UserRegistrationId.
        tvGroupCreatedDateTime.setText("Created by " + mRealmContactController.getUserName(mRealmGroup.getUserRegistrationId()) + ", " + mRealmGroup.getCreatedDate());

        // Position 0 of the grid is the add-member tile, so a member at list index n sits at grid
        // position n + 1; the click handler undoes this with i - 1.
        final RealmResults<RealmGroupMember> AllGroupMembers = mRealmGroupMemberController.getGroupMembersByGroupId(GroupId);
        mGroupMemberAdapter = new newGroupMembersAdapter(mContext, AllGroupMembers, isAdmin);
        lvGroupMember.setAdapter(mGroupMemberAdapter);

        lvGroupMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Tile 0 opens the contact picker only for the admin with a network connection;
                // the picked ids come back through onActivityResult with SELECT_CONTACT_ACTIVITY.
                if (i == 0) {
                    if (isAdmin) {
                        if (CommonFunctions.isNetworkAvailable(mContext)) {
                            Intent mIntent = new Intent(mContext, GroupContactSelectActivity.class);
                            mIntent.putExtra("GroupId", GroupId);
                            startActivityForResult(mIntent, SELECT_CONTACT_ACTIVITY);
                        } else {
                            CommonFunctions.showtoast(mContext, "check internet connection ");
                        }
                    } else {
                        Toast.makeText(mContext, "Only Admin can Add Members!", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    // Removal re-checks the creator against the group record directly rather than
                    // trusting isAdmin, so non-creators tapping a member get no dialog and no
                    // message.
                    if (mRealmGroup.getUserRegistrationId().equals(UserId)) {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button acts; "Cancel" reaches no case and the
                                // dialog simply closes.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        selectedRealmGroupMember = AllGroupMembers.get(i - 1);
                                        // Nothing is removed locally here; the grid only changes
                                        // when a "MemberRemoved" broadcast reaches the receiver
                                        // below. With the socket disconnected the tap has no
                                        // effect and no message.
                                        if (socketService.getSocket().connected()) {
                                            socketService.getSocket().emit("removeMemberFromGroup", GroupId, UserId, selectedRealmGroupMember.getUserRegistrationId());

                                        }
                                        break;

                                }
                            }
                        };


                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        // No dialog is offered on the creator's own tile, so the admin cannot
                        // remove themselves this way.
                        if (!mRealmGroup.getUserRegistrationId().equals(AllGroupMembers.get(i - 1).getUserRegistrationId())) {
                            builder.setMessage("Do you want to Remove?").setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("Cancel", dialogClickListener).show();
                        }


                    }
                }
            }


        });

        // Each receiver registered here is unregistered in onDestroy; the two lists must stay in
        // step or a receiver outlives the activity.
        IntentFilter filter4 = new IntentFilter();
        filter4.addAction("ChatGroupName");
        mContext.registerReceiver(groupNameChanged, filter4);
        IntentFilter filter5 = new IntentFilter();
        filter5.addAction("ChatListIcon");
        mContext.registerReceiver(groupIconChanged, filter5);
        IntentFilter filter6 = new IntentFilter();
        filter6.addAction("MemberAdded");
        mContext.registerReceiver(MemberAdded, filter6);
        IntentFilter filter7 = new IntentFilter();
        filter7.addAction("MemberRemoved");
        mContext.registerReceiver(MemberRemoved, filter7);
        System.gc();
    }

    /**
     * Broadcasts may concern any group, so only those whose GroupId extra matches this screen's id
     * update the title; a missing GroupId extra throws inside the try and is only logged.
     */
    private BroadcastReceiver groupNameChanged = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String grpname = intent.getStringExtra("GroupName");
                    String grpId = intent.getStringExtra("GroupId");
                    if (grpId.equals(GroupId)) {
                        String parsedMsg = EmojiParser.parseToUnicode(grpname);
                        collapsingToolbar.setTitle(parsedMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Applies the same local-path versus "http" rule as onCreate, but without a placeholder, and
     * only for broadcasts carrying this group's id.
     */
    private BroadcastReceiver groupIconChanged = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String GroupIcon = intent.getStringExtra("GroupIcon");
                    String grpId = intent.getStringExtra("GroupId");
                    if (grpId.equals(GroupId)) {
                        if (!GroupIcon.contains("http")) {
                            File mFile = new File(GroupIcon);
                            Picasso.with(mContext)
                                    .load(mFile)
                                    .fit().centerCrop()
                                    .into(ivGroupProfilephoto);
                        } else {
                            Picasso.with(mContext)
                                    .load(GroupIcon)
                                    .fit().centerCrop()
                                    .into(ivGroupProfilephoto);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Ignores the intent's extras and rebuilds the adapter from a fresh query, so any
     * "MemberAdded" broadcast reloads this group's member list.
     */
    private BroadcastReceiver MemberAdded = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {

                    RealmResults<RealmGroupMember> AllGroupMembers = mRealmGroupMemberController.getGroupMembersByGroupId(GroupId);
                    mGroupMemberAdapter = new newGroupMembersAdapter(mContext, AllGroupMembers, isAdmin);
                    lvGroupMember.setAdapter(mGroupMemberAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Mirrors MemberAdded: rebuilds the grid from a fresh query for this group whenever a
     * "MemberRemoved" broadcast arrives.
     */
    private BroadcastReceiver MemberRemoved = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {

                    RealmResults<RealmGroupMember> AllGroupMembers = mRealmGroupMemberController.getGroupMembersByGroupId(GroupId);
                    mGroupMemberAdapter = new newGroupMembersAdapter(mContext, AllGroupMembers, isAdmin);
                    lvGroupMember.setAdapter(mGroupMemberAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Has the public (View) signature that android:onClick requires. Without a network no dialog
     * appears; the network is checked again on OK because it can drop while the dialog is open.
     */
    public void OnclickExitGroup(View view) {
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Leave group");
            builder.setMessage("Do you want to leave group");

            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (CommonFunctions.isNetworkAvailable(mContext)) {
                        if (SocketService.mSocket.connected()) {
                            // Sends only the group and user ids; the server side is left to
                            // process the departure, and nothing local changes here.
                            socketService.getSocket().emit("LeftMemberFromGroup", GroupId, UserId);

                        } else {
                            CommonFunctions.showtoast(mContext, "socket disconnected");
                        }
                    }
                    // Closes the dialog whether or not the event was sent.
                    dialog.cancel();
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    dialog.cancel();

                }

            });

            AlertDialog alert = builder.create();

            alert.show();
        }
    }

    /**
     * Opens the same contact picker as grid tile 0, but without the admin or network checks.
     */
    public void OnclickAddMember(View view) {

        Intent mIntent = new Intent(mContext, GroupContactSelectActivity.class);
        mIntent.putExtra("GroupId", GroupId);
        startActivityForResult(mIntent, SELECT_CONTACT_ACTIVITY);
    }

    /**
     * Chosen items are matched by their label text, so renaming an entry in the array means
     * renaming it in the matching branch too.
     */
    public void OnclickUpdateGroupProfileNew() {

        final CharSequence[] items = {"Take Photo", "Choose from Library", "Update Group name",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // With camera permission granted, an empty MediaStore image entry is created
                    // and passed as EXTRA_OUTPUT so the full-size photo is written there; when not
                    // granted, only the permission is requested with code 1 and no capture starts.
                    if (ContextCompat.checkSelfPermission(ChatGroupInfoActivity.this,
                            Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Picture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                        imageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, 1);
                    } else {
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                    }


                } else if (items[item].equals("Choose from Library")) {
                    // The picked image's URI returns in data.getData() under request code 2.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, 2);


                } else if (items[item].equals("Update Group name")) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChatGroupInfoActivity.this);
                    alertDialog.setMessage("Enter Group name");
                    final EmojiconEditText  input;
                    input = new EmojiconEditText(ChatGroupInfoActivity.this);
                    input.setInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
                    // LengthFilter counts UTF-16 characters, so the 25-character limit covers
                    // fewer emoji, which often take two characters each.
                    int maxLength = 25;
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(maxLength);
                    input.setFilters(fArray);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    // Reloads the group so the field is prefilled with the latest stored name,
                    // including a rename that arrived while this screen was open.
                    RealmGroup mRealmGroup = mRealmGroupController.getGroupById(Integer.parseInt(GroupId));
                    GroupName = EmojiParser.parseToUnicode(mRealmGroup.getGroupName());
                    input.setText("" + GroupName);
                    input.setLayoutParams(lp);
                    alertDialog.setView(input);
                    alertDialog.setPositiveButton("Set",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    String groupname = input.getText().toString();
                                    // Whitespace-only names are rejected with a toast and nothing
                                    // is sent or stored.
                                    if (!groupname.trim().equals("")) {

                                        if (CommonFunctions.isNetworkAvailable(mContext)) {
                                            // Emoji are converted to aliases before sending, while
                                            // the local store receives the raw Unicode text; the
                                            // local update runs whenever the network is available,
                                            // even if the socket is disconnected and no event was
                                            // sent.
                                            String ParsedMessage = EmojiParser.parseToAliases(groupname);
                                            if (socketService.getSocket().connected()) {
                                                socketService.getSocket().emit("changeGroupName", GroupId, UserId, ParsedMessage);
                                            }

                                            mRealmGroupController.updateGroupName(GroupId, groupname);
                                            final RealmGroup mRealmGroup = mRealmGroupController.getGroupById(Integer.parseInt(GroupId));

                                            // The title is set from the record just written, so it
                                            // shows exactly what was stored.
                                            collapsingToolbar.setTitle(mRealmGroup.getGroupName());
                                        } else {
                                            CommonFunctions.showtoast(mContext, "check your internet connection");
                                        }


                                    } else {
                                        Toast.makeText(mContext, "please provide a group name!", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });

                    alertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                    alertDialog.show();
                }
                else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    /**
     * The contact-picker branch and the image branch are independent checks; a 1001 result never
     * matches codes 1 or 2, and a cancelled camera or gallery result produces no message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_CONTACT_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // Assumes data is present whenever the result is RESULT_OK; the ids are resolved
                // to stored contacts before any event is sent.
                ArrayList<Integer> mSelectedContactIds = data.getIntegerArrayListExtra("mSelectedContactIds");
                RealmResults<RealmContact> mRealmContactResults = mRealmContactController.getContactsByUserIds(mSelectedContactIds);
                if (mRealmContactResults != null) {
                    if (mRealmContactResults.size() > 0) {
                        AdminId = UserId;
                        if (socketService.getSocket().connected()) {
                            // One "addUser" event is emitted per resolved contact, with the
                            // current user as admin; picking three contacts sends three events. An
                            // empty result sends nothing, while a null result shows the toast.
                            for (RealmContact mRealmContact : mRealmContactResults)
                                socketService.getSocket().emit("addUser", GroupId, AdminId, mRealmContact.getUserId());
                        }
                    }

                } else {

                    Toast.makeText(mContext, "No Vovo Contacts found in this mobile!", Toast.LENGTH_SHORT).show();
                }


            } else {

                Toast.makeText(mContext, "Operation cancelled by user!", Toast.LENGTH_SHORT).show();
            }
        }
        if (resultCode == mActivity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // Reads the full-size photo that the camera wrote to imageUri.
                    Bitmap bm = android.provider.MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);

                    if (bm != null) {
                        if (bm.toString().length() > 0) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);


                            // Width is fixed at 640 and height keeps the aspect ratio: a 3000 by
                            // 4000 photo gives (4000 / 3000) * 640 = 853.33, truncated to 853.
                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                                    bm,
                                    640,
                                    (int) (((float) bm.getHeight() / (float) bm.getWidth()) * 640), false);
                            // Encoding must finish before both bitmaps are recycled on the next
                            // lines, since a recycled bitmap can no longer be compressed.
                            String uploadImage = getStringImage(resizedBitmap);
                            CommonFunctions.RecycleBitmap(bm);
                            CommonFunctions.RecycleBitmap(resizedBitmap);

                            System.out.println("kiro  " + uploadImage);
                            if (CommonFunctions.isNetworkAvailable(mContext)) {
                                UploadPhoto(uploadImage);
                            } else {
                                CommonFunctions.showtoast(mContext, "Check your internet connection");
                            }

                            String extr = Environment.getExternalStorageDirectory() + File.separator + "storage/sdcard0/DCIM/Camera";
                            File f = new File(extr, String.valueOf(System.currentTimeMillis()) + ".jpg");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (requestCode == 2) {
                // A null intent or an IOException leaves bm null and the method returns without
                // uploading or showing a message.
                Bitmap bm = null;
                if (data != null) {
                    try {
                        bm = android.provider.MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bm == null) {
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                // Same 640-pixel-wide scaling as the camera path, so icons from either source are
                // uploaded at the same width.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                        bm,
                        640,
                        (int) (((float) bm.getHeight() / (float) bm.getWidth()) * 640), false);
                String uploadImage = getStringImage(resizedBitmap);
                CommonFunctions.RecycleBitmap(bm);
                CommonFunctions.RecycleBitmap(resizedBitmap);

                if (CommonFunctions.isNetworkAvailable(mContext)) {

                    UploadPhoto(uploadImage);
                } else {
                    CommonFunctions.showtoast(mContext, "Check your internet connection");
                }
            }
        }
    }

    /**
     * Builds the nested request the add-member endpoint takes: a user list holding one "newuserId"
     * pair and group info pairs "groupId" and "AdminId", serialized to a JSON string with Gson.
     */
    private void AddMemberToGroup(String newuserId, String groupId, String userId) {
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            List<AddNewMemberRequest.UserList> mUserList = new ArrayList<AddNewMemberRequest.UserList>();
            List<AddNewMemberRequest.UserList.Request> reqList = new ArrayList<>();
            reqList.add(new AddNewMemberRequest.UserList.Request("newuserId", newuserId));
            AddNewMemberRequest.UserList mListRequests = new AddNewMemberRequest.UserList(reqList);
            mUserList.add(mListRequests);
            List<AddNewMemberRequest.GroupInfo> mListGroupInfoData = new ArrayList<>();
            mListGroupInfoData.add(new AddNewMemberRequest.GroupInfo("groupId", groupId));
            mListGroupInfoData.add(new AddNewMemberRequest.GroupInfo("AdminId", userId));
            AddNewMemberRequest mAddNewMemberRequest = new AddNewMemberRequest(mUserList, mListGroupInfoData);
            System.out.println("mAddNewMemberRequest.toStringUsingGson() = " + mAddNewMemberRequest.toStringUsingGson());
            String string_json = new Gson().toJson(mAddNewMemberRequest);
            RestClient.VovoInterface service = RestClient.getClient();
            Call<CommonResult> callAddGroupMember =
                    service.AddGroupMember(string_json);
            // Cancelable progress dialog; it is dismissed in both onResponse and onFailure, so
            // every outcome of the call closes it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "Loading", true);


            mProgressDialog.setCancelable(true);
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                callAddGroupMember.enqueue(new retrofit.Callback<CommonResult>() {
                    @Override
                    public void onResponse(Response<CommonResult> response) {
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "Status Code = " + response.code());

                        if (response.isSuccess()) {
                            // Only status "1" gives feedback, showing the server's data text as a
                            // toast; any other status is silent.
                            if (response.body().getStatus().equals("1")) {
                                CommonFunctions.showtoast(mContext, response.body().getData());

                            }
                        } else {
                            Log.d("MainActivity", "response = not response");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "response = on Fail");
                    }
                });
            }
        }
    }

    /**
     * Wraps the Base64 image in a single "image" field, serializes it with Gson and posts it; on
     * success the response data is used as the new icon URL.
     */
    private void UploadPhoto(String uploadImage) {
        if (CommonFunctions.isNetworkAvailable(mContext)) {
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
            request.add(new RequestBodyCustom.RequestInfo("image", uploadImage));
            System.out.println("image" + uploadImage);
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
            String string_json = new Gson().toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            Call<UploadPhoto> callUploadImg =
                    service.UploadPhoto(string_json);
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait..", "Loading", true);


            mProgressDialog.setCancelable(true);
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                callUploadImg.enqueue(new retrofit.Callback<UploadPhoto>() {
                    @Override
                    public void onResponse(Response<UploadPhoto> response) {
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "Status Code = " + response.code());

                        if (response.isSuccess()) {
                            System.out.println(response.body().getData());
                            // The "" prefix turns a null data value into the text "null" instead
                            // of throwing, and that text is then loaded, stored and emitted as the
                            // URL.
                            String PhotoURL = "" + response.body().getData();
                            ivGroupProfilephoto.setTag("" + PhotoURL);
                            Picasso.with(mContext)
                                    .load(PhotoURL)
                                    .fit().centerCrop()
                                    .into(ivGroupProfilephoto);
                            // The URL is stored before the socket event so local screens reading
                            // the group see the new icon even if the event is never sent.
                            mRealmGroupController.updateGroupIcon(GroupId, PhotoURL);

                            // Local notice in the group chat about the changed icon
                            RealmMessageController mRealmMessageController = new RealmMessageController();
                            RealmMessage mRealmMessage = new RealmMessage();
                            // The timestamp string must parse as a long of epoch milliseconds for
                            // the Date; a non-numeric value throws inside the callback.
                            mRealmMessage.setMessageId(CommonFunctions.getMessageId(getApplicationContext()));
                            mRealmMessage.setMessageType("Group");
                            mRealmMessage.setData("You changed group icon");
                            String timestamp = CommonFunctions.getCurrentTimeStamp();
                            Date DateTime = new Date(Long.parseLong(timestamp));
                            mRealmMessage.setDate(DateTime);
                            mRealmMessage.setStatus("sent");
                            mRealmMessage.setUserSenderId(UserId);
                            mRealmMessage.setGroupIdOrBroadcastId("" + GroupId);
                            // The log view type makes the chat show this as a notice line rather
                            // than a normal bubble.
                            mRealmMessage.setMessageViewType(Constants.MESSAGE_VIEW_TYPE_LOG_MESSAGE);
                            mRealmMessageController.addNewMessage(mRealmMessage);
                            RealmChatListController mRealmChatListController = new RealmChatListController();
                            // Refreshes this group's chat-list row so the list reflects the new
                            // log message.
                            mRealmChatListController.insertOupdateRecInChatList("Group", "" + GroupId, UserId, "sent", "", "");
                            // Other members are only told when the socket is connected; otherwise
                            // the change stays local.
                            if (socketService.getSocket().connected()) {
                                socketService.getSocket().emit("changeGroupIcon", GroupId, UserId, PhotoURL);
                            }

                        } else {
                            Log.d("MainActivity", "response = not response");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "response = on Fail");

                        // Shown on any failure of the call, not only a timeout.
                        Toast.makeText(mContext, "Your Network is not responded in specific time. Try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which insert line
     * breaks every 76 characters; the result is also kept in encodedImage.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Each receiver is unregistered once and then nulled, because unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (groupIconChanged != null) {
            mContext.unregisterReceiver(groupIconChanged);
            groupIconChanged = null;
        }
        if (groupNameChanged != null) {
            mContext.unregisterReceiver(groupNameChanged);
            groupNameChanged = null;
        }
        if (MemberAdded != null) {
            mContext.unregisterReceiver(MemberAdded);
            MemberAdded = null;
        }
        if (MemberRemoved != null) {
            mContext.unregisterReceiver(MemberRemoved);
            MemberRemoved = null;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this class's name under "lastActivity" each time the screen is paused.
        PreferenceHelper.setValueString(mContext, "lastActivity", ChatGroupInfoActivity.this.getClass().getName());
    }

}
