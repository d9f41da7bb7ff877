/*
 * Shows the signed-in user's chat list under a header holding their profile photo, updates visible
 * rows from broadcasts, and lets the user replace that photo. onCreate registers seven broadcast
 * receivers on the host activity, and onDestroy unregisters them. onCreateView loads the list from
 * Realm through getChatList, starts the version check, wires up the photo picker and starts a
 * 7-second refresh timer, which onDestroyView cancels. A new photo goes from camera or gallery to
 * CropActivity, then onActivityResult turns the crop into a Base64 JPEG, UploadPhoto posts it, and
 * UpdateProfilePhoto sends the returned URL, saves it in preferences and emits it on the socket.
 * The receivers, the timer task and the row helpers all work on the static lvChats and
 * mChatListAdapter.
 */
package com.quatetro.vovo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.CropActivity;
import com.quatetro.vovo.Activity.FullscreenActivity;
import com.quatetro.vovo.Adapters.ChatListAdapter;
import com.quatetro.vovo.ChatApplication;
import com.quatetro.vovo.Model.CommonResult;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.UploadPhoto;
import com.quatetro.vovo.Model.VersionInfo;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmChatList;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.retrofit.RestClient;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class ChatListFragment extends Fragment {


    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the camera result (1)
     * from the gallery result (2) by them and sends each one on to its own crop step.
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int SELECT_FILE = 2;
    public static final long NOTIFY_INTERVAL = 15 * 1000; // 15 seconds
    /**
     * Static, so the nested timer task, the receivers and any other holder of the class reach the
     * same Realm, adapter and list view; onCreateView replaces them and getChatList builds a new
     * adapter on every call.
     */
    public static Realm realm;
    public static ChatListAdapter mChatListAdapter;
    public static ListView lvChats;
    /**
     * Socket singleton; its connected() state gates the GetUserInfo emits in the timer task and
     * the profile photo emit in UpdateProfilePhoto.
     */
    SocketService socketService = SocketService.getInstance();
    ViewFlipper emptyChatViewFlipper;
    /**
     * Application context taken when the fragment is constructed; used for the fullscreen intent
     * in onClickItem and for the toasts shown from onActivityResult and UploadPhoto.
     */
    Context context = ChatApplication.getAppContext();
    RealmChatListController mRealmChatListController = new RealmChatListController();
    ImageView imageViewChatListFragment;
    FloatingActionButton mFloatingActionButton;
    /**
     * Holds the last Base64 string built by getStringImage.
     */
    String encodedImage;
    ChatApplication mChatApplication;

    /**
     * Request codes for CropActivity, one per photo source; onActivityResult handles both of them
     * the same way.
     */
    private static final int REQUEST_CODE_CROP_IMAGE_CAMERA = 202;
    private static final int REQUEST_CODE_CROP_IMAGE_GALLARY = 201;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; the Timer thread reaches that thread through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Request codes that onRequestPermissionsResult switches on.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA_IMAGE = 30;
    private static final int REQUEST_CODE_PERMISSION_STORAGE = 31;

    /**
     * MediaStore entry created just before the camera starts; the camera writes the photo there,
     * and onActivityResult hands this field, not the result intent, to CropActivity.
     */
    private Uri imageUri;
    /**
     * Read from preferences in onCreateView; keys the chat list query, the socket emits and the
     * profile photo request.
     */
    private String Userid;
    /**
     * Sender and group of the latest typing broadcast, copied into the adapter's typing fields.
     */
    String SenderId;
    String GroupId;
    /**
     * List behind the current adapter; the row click listener indexes into it by each row view's
     * tag.
     */
    List<RealmChatList> ChatRecord = null;
    private Timer mTimerForMessages;
    // a photo or crop result kept while the storage permission is asked for
    private int mPendingRequestCode, mPendingResultCode;
    private Intent mPendingData;


    /**
     * Reloads the whole list on the "ChatList" action; failures are only printed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    getChatList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Same reload for the "getChatList" action, but a failure is also shown as a toast. The field
     * shares its name with the method it calls, which Java keeps apart.
     */
    private BroadcastReceiver getChatList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    getChatList();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonFunctions.showtoast(getActivity(), "" + e.getMessage());
                }
            }
        }
    };

    /**
     * Expects "GroupId" as a decimal string; a missing or non-numeric id makes Long.parseLong
     * throw, and the catch shows the message in a toast. The connection flag is passed as "",
     * which updateGroupData ignores.
     */
    private BroadcastReceiver ChatListIcon = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String GroupIcon = intent.getStringExtra("GroupIcon");
                    String GroupId = intent.getStringExtra("GroupId");
                    updateGroupData(Long.parseLong(GroupId), "", GroupIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonFunctions.showtoast(getActivity(), "" + e.getMessage());
                }
            }
        }
    };

    /**
     * Renames visible rows of the group in "GroupId"; the parse failures are handled the same way
     * as in the icon receiver.
     */
    private BroadcastReceiver ChatGroupName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String GroupName = intent.getStringExtra("GroupName");
                    String GroupId = intent.getStringExtra("GroupId");
                    updateGroupName(Long.parseLong(GroupId), GroupName);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonFunctions.showtoast(getActivity(), "" + e.getMessage());
                }
            }
        }
    };


    // this function updates the listview user information (connection status, image) for specified userid
    private void updateUserData(long UserId, String connectionFlag, String ProfilePhoto) {
        // getChildCount counts only the row views attached right now, not the adapter's items, so
        // chats scrolled out of view are not changed here.
        int cnt = lvChats.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View child = lvChats.getChildAt(i);
            // The cast expects each row view to carry its RealmChatList as a tag under this key.
            RealmChatList mRealmChatList = (RealmChatList) child.getTag(R.string.contact_innerview_isvovouser);
            // An empty source id is skipped before parsing so Long.parseLong never gets ""; a row
            // with source id "42" matches UserId 42.
            if (mRealmChatList.getSourceId().toString().length() > 0) {
                if (Long.parseLong(mRealmChatList.getSourceId().toString()) == UserId) {
                    ImageView ivConnectionStatus = (ImageView) child.findViewById(R.id.ivChatConnectionStatus);
                    ImageView ContactIcon = (ImageView) child.findViewById(R.id.ChatIcon);
                    // Only the exact string "Offline" picks the offline icon; "Online", "" or any
                    // other value shows the round indicator.
                    if (connectionFlag.equals("Offline")) {
                        ivConnectionStatus.setBackgroundResource(R.drawable.icon_offline);
                    } else {
                        ivConnectionStatus.setBackgroundResource(R.drawable.backgroud_round);
                    }
                    try {
                        if (ProfilePhoto != null) {
                            if (ProfilePhoto.length() > 0) {
                                // A photo string that contains "http" is loaded as a URL, and any
                                // other non-empty string is treated as a local file path; a null
                                // or empty string falls back to the bundled user image resized to
                                // 70x70.
                                if (ProfilePhoto.contains("http")) {
                                    Picasso.with(getActivity()).load(ProfilePhoto)
                                            .placeholder(R.drawable.user)
                                            .transform(new CircleTransform())
                                            .fit()
                                            .centerCrop()
                                            .into(ContactIcon);
                                } else {
                                    // get the image from local path
                                    File mFile = new File(ProfilePhoto);
                                    Picasso.with(getActivity())
                                            .load(mFile)
                                            .placeholder(R.drawable.user)
                                            .transform(new CircleTransform())
                                            .centerCrop()
                                            .fit()
                                            .into(ContactIcon);
                                }
                            } else {
                                Picasso.with(getActivity()).load(R.drawable.user).resize(70, 70).into(ContactIcon);
                            }
                        } else {
                            Picasso.with(getActivity()).load(R.drawable.user).resize(70, 70).into(ContactIcon);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }

    }

    // this function updates the listview group (icon) for specified groupid
    private void updateGroupData(long groupId, String connectionFlag, String ProfilePhoto) {
        int cnt = lvChats.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View child = lvChats.getChildAt(i);
            RealmChatList mRealmChatList = (RealmChatList) child.getTag(R.string.contact_innerview_isvovouser);
            // Matches rows the same way as updateUserData: the source id text must be non-empty
            // and parse to groupId.
            if (String.valueOf(mRealmChatList.getSourceId()).length() > 0) {
                if (Long.parseLong(String.valueOf(mRealmChatList.getSourceId())) == groupId) {
                    ImageView ContactIcon = (ImageView) child.findViewById(R.id.ChatIcon);
                    try {
                        // Unlike updateUserData, the fallback image is also circle-cropped and
                        // fitted here rather than resized to 70x70.
                        if (ProfilePhoto != null) {
                            if (ProfilePhoto.length() > 0) {
                                // check whethher string contains http or not
                                if (ProfilePhoto.contains("http")) {
                                    Picasso.with(getActivity())
                                            .load(ProfilePhoto)
                                            .placeholder(R.drawable.user)
                                            .transform(new CircleTransform())
                                            .fit()
                                            .centerCrop()
                                            .into(ContactIcon);
                                } else {
                                    File mFile = new File(ProfilePhoto);
                                    Picasso.with(getActivity()).load(mFile)
                                            .placeholder(R.drawable.user)
                                            .transform(new CircleTransform())
                                            .fit()
                                            .centerCrop()
                                            .into(ContactIcon);
                                }
                            } else {
                                Picasso.with(getActivity())
                                        .load(R.drawable.user)
                                        .transform(new CircleTransform())
                                        .fit()
                                        .centerCrop()
                                        .into(ContactIcon);
                            }
                        } else {
                            Picasso.with(getActivity())
                                    .load(R.drawable.user)
                                    .transform(new CircleTransform())
                                    .fit()
                                    .centerCrop()
                                    .into(ContactIcon);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


        }

    }

    // this function updates the listview group name for specified groupid
    private void updateGroupName(long groupId, String GroupName) {
        // Only the name text of the matching visible rows changes; ChatRecord and the adapter data
        // are not touched by this method.
        int cnt = lvChats.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View child = lvChats.getChildAt(i);
            RealmChatList mRealmChatList = (RealmChatList) child.getTag(R.string.contact_innerview_isvovouser);
            if (String.valueOf(mRealmChatList.getSourceId()).length() > 0) {
                if (Long.parseLong(String.valueOf(mRealmChatList.getSourceId())) == groupId) {
                    TextView tvGroupName = (TextView) child.findViewById(R.id.tvChatUsername);
                    tvGroupName.setText(GroupName);
                }
            }
        }

    }

    /**
     * Carries "UserId", "ProfilePhoto" and "ConnectionFlag" extras to updateUserData; a bad user
     * id is caught and printed.
     */
    private BroadcastReceiver UserInformation = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String UserId = intent.getStringExtra("UserId");
                    String ProfilePhoto = intent.getStringExtra("ProfilePhoto");
                    String ConnectionFlag = intent.getStringExtra("ConnectionFlag");
                    updateUserData(Long.parseLong(UserId), ConnectionFlag, ProfilePhoto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The adapter reads these public fields when notifyDataSetChanged makes it redraw its rows; a
     * personal typing event records only the sender.
     */
    private BroadcastReceiver receiverUserIsTypingInPersonalChat = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                SenderId = intent.getStringExtra("SenderId");
                if (mChatListAdapter != null) {
                    mChatListAdapter.isTypingSourceId = SenderId;
                    mChatListAdapter.isTypingSourceType = "Personal";
                    mChatListAdapter.isTyping = true;
                    mChatListAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * The group variant also records the group id, with source type "Group", so the adapter can
     * tell which group row the sender is typing in.
     */
    private BroadcastReceiver receiverUserIsTypingInGroupChat = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                SenderId = intent.getStringExtra("SenderId");
                GroupId = intent.getStringExtra("GroupId");
                if (mChatListAdapter != null) {
                    mChatListAdapter.isTypingSourceId = SenderId;
                    mChatListAdapter.isTypingGroupId = GroupId;
                    mChatListAdapter.isTypingSourceType = "Group";
                    mChatListAdapter.isTyping = true;
                    mChatListAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    private String TAG = "ChatListFragment";

    /**
     * Order matters: lvChats, emptyChatViewFlipper and Userid must be set before getChatList,
     * which reads all three. startTime is used to log the elapsed time at three points.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = CommonFunctions.getTimestamp();
        Log.v(TAG, "Check Speed - Start - ChatListFragment OnCreateView");
        mChatApplication = ChatApplication.getInstance();
        View view = inflater.inflate(R.layout.chat_layout, container, false);
        lvChats = (ListView) view.findViewById(R.id.listviewChats);
        emptyChatViewFlipper = (ViewFlipper) view.findViewById(R.id.emptyChatViewFlipper);
        // Takes the Realm from a RealmController bound to this fragment, stores it in the static
        // field and calls refresh before the list is queried.
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        Userid = PreferenceHelper.getValueString(getActivity(), "Userid");
        getChatList();
        Log.v(TAG, "Check Speed - End - ChatListFragment OnCreateView - Diff = 11111 " + (CommonFunctions.getTimestamp() - startTime));

        // Asynchronous; any update dialog appears later, from the Retrofit callback.
        getversioninfo();
        Log.v(TAG, "Check Speed - End - ChatListFragment OnCreateView - Diff = 22222 " + (CommonFunctions.getTimestamp() - startTime));
        mFloatingActionButton = (FloatingActionButton) view.findViewById(R.id.FloatingActionButtonUpdateProfile);
        ChatApplication application = (ChatApplication) getActivity().getApplication();
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        imageViewChatListFragment = (ImageView) view.findViewById(R.id.backdrop);
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);

        // Set the title of the AppBar layout
        collapsingToolbar.setTitle("Welcome " + PreferenceHelper.getValueString(getActivity(), "name"));

        try {
            // A stored value without "http" is treated as a local file path, any other value as a
            // URL. The value is final so the click listener below can capture it, and an exception
            // anywhere in this block skips both the image load and the listener.
            final String localpath = PreferenceHelper.getValueString(getActivity(), "profilePhoto");
            if (!localpath.contains("http")) {
                // get the image from local path
                File mFile = new File(localpath);
                Picasso.with(getActivity())
                        .load(mFile)
                        .fit()
                        .centerCrop()
                        .into(imageViewChatListFragment);
            } else {
                Picasso.with(getActivity())
                        .load(localpath)
                        .fit()
                        .centerCrop()
                        .into(imageViewChatListFragment);
            }

            // listen to the click event for Imageview ProfilePhoto
            imageViewChatListFragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FullscreenActivity.class);
                    intent.putExtra("MIME", "Image/jpg");
                    intent.putExtra("isProfile", "true");
                    intent.putExtra("mediaImage", localpath); // send profile pic path to show it to viewer
                    intent.putExtra("Title", "Profile Picture");
                    startActivity(intent);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        emptyChatViewFlipper = (ViewFlipper) view.findViewById(R.id.emptyChatViewFlipper);
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The items are matched by their text in the listener below, so a changed label
                // must be changed in the comparisons too.
                final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Add Photo!");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("Take Photo")) {
                            // first check whether we have CAMERA permission or not
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                // An empty MediaStore image row is inserted first, and its URI
                                // goes to the camera as EXTRA_OUTPUT, so the full-size photo is
                                // written there and can be read back from imageUri.
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                                imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, TAKE_PICTURE);
                            } else {
                                // Asks for the permission through the host activity and returns;
                                // this branch does not start the camera.
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA_IMAGE);
                            }
                        } else if (items[item].equals("Choose from Library")) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            // The chooser lets the user pick any app that returns an image; its
                            // URI comes back through data.getData() under SELECT_FILE.
                            startActivityForResult(Intent.createChooser(intent, "Choose from Library"), SELECT_FILE);
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        // Nested scrolling exists only from API 21; it lets the list scroll together with the
        // collapsing toolbar.
        if (Build.VERSION.SDK_INT >= 21) {
            lvChats.setNestedScrollingEnabled(true);
        }

        // Periodically refresh the info of the visible chats, until the view is destroyed
        mTimerForMessages = new Timer();
        // The first run happens right away (delay 0) and then every 7000 ms on the Timer's own
        // thread, which is why the task posts its work through mHandler.
        mTimerForMessages.scheduleAtFixedRate(new RefreshMessagesTimerTask(), 0, 7000); // 7 Seconds


        Log.v(TAG, "Check Speed - End - ChatListFragment OnCreateView - Diff = " + (CommonFunctions.getTimestamp() - startTime));
        // return the layout view
        return view;
    }

    /**
     * A storage grant replays the result that onActivityResult saved, with the same codes and
     * intent, so the photo flow goes on where it stopped. A denial or cancel drops that result. A
     * camera denial asks for the permission again, and a camera grant does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_STORAGE: {
                // A cancelled request gives an empty grantResults, and that counts as a denial
                // here.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onActivityResult(mPendingRequestCode, mPendingResultCode, mPendingData);
                }
                break;
            }
            case REQUEST_CODE_PERMISSION_CAMERA_IMAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && (grantResults.length > 0)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA_IMAGE);
                    }
                }
            }
        }
    }

    /**
     * Reads the chat list for Userid; a non-empty list shows flipper child 1 and builds a new
     * adapter and click listener, and an empty list shows child 0 and leaves any earlier adapter
     * attached. The adapter is only built while isAdded() is true, so getActivity() is not null
     * there.
     */
    private void getChatList() {
        // Get Chat List from Realm using Controller and store it to AdapterClass
        ChatRecord = mRealmChatListController.getRealmChatList(Userid);
        if (ChatRecord.size() > 0) {
            if (emptyChatViewFlipper != null) {
                try {
                    emptyChatViewFlipper.setDisplayedChild(1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            try {
                if (isAdded()) {
                    mChatListAdapter = new ChatListAdapter(getActivity(), ChatRecord, ChatListFragment.this);
                    lvChats.setAdapter(mChatListAdapter);

                    // Listview Chats Item Click Listener
                    lvChats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Chat Item Click Listener
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            // The row view's tag holds its index as text, and that index is used
                            // instead of the position argument; a tag of "3" opens
                            // ChatRecord.get(3).
                            intent.putExtra("chatUserid", "" + ChatRecord.get(Integer.parseInt(view.getTag().toString())).getSourceId());

                            // The type match is case-sensitive against "Group", "Personal" and
                            // "broadcast"; a row of any other type opens nothing.
                            if (ChatRecord.get(Integer.parseInt(view.getTag().toString())).getType().equals("Group")) {
                                intent.putExtra("ChatType", "Group");
                                getActivity().startActivity(intent);
                            } else if (ChatRecord.get(Integer.parseInt(view.getTag().toString())).getType().equals("Personal")) {
                                intent.putExtra("ChatType", "Personal");
                                RealmContactController contact = new RealmContactController();

                                getActivity().startActivity(intent);
                            } else if (ChatRecord.get(Integer.parseInt(view.getTag().toString())).getType().equals("broadcast")) {
                                intent.putExtra("ChatType", "broadcast");
                                getActivity().startActivity(intent);
                            }
                        }
                    });


                }
            } catch (Exception mException) {
                mException.printStackTrace();
            }
        } else {
            // In Case of Empty List
            if (emptyChatViewFlipper != null) {
                try {
                    emptyChatViewFlipper.setDisplayedChild(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    // opens the given profile picture or group icon in fullscreen
    public void onClickItem(String profilePictureUrl, String ChatType) {
        // Built with the application context but started through the fragment; a ChatType of
        // "group" in any letter case gets the "Group Icon" title, and every other type gets
        // "Profile Picture".
        Intent intent = new Intent(context, FullscreenActivity.class);
        intent.putExtra("MIME", "Image/jpg");
        intent.putExtra("isProfile", "true");
        intent.putExtra("mediaImage", profilePictureUrl);
        intent.putExtra("Title", ChatType.equalsIgnoreCase("Group") ? "Group Icon" : "Profile Picture");
        startActivity(intent);
    }

    /**
     * Handles every result only when WRITE_EXTERNAL_STORAGE is granted; otherwise it keeps the
     * result and asks for the permission. The flow is camera (1) to crop 202, gallery (2) to crop
     * 201, and either crop to upload. A result other than RESULT_OK, such as a cancel, does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == TAKE_PICTURE) {

                    // The camera intent's result is not read; CropActivity gets imageUri, the
                    // MediaStore entry the camera wrote to.
                    Intent i = new Intent(getActivity(), CropActivity.class);
                    Bundle b = new Bundle();
                    b.putParcelable("imageURI", imageUri);
                    b.putInt("cropType", 0);
                    i.putExtras(b);
                    startActivityForResult(i, REQUEST_CODE_CROP_IMAGE_CAMERA);

                } else if (requestCode == SELECT_FILE) {
                    if (data != null) {
                        Intent i = new Intent(getActivity(), CropActivity.class);
                        Bundle b = new Bundle();
                        b.putParcelable("imageURI", data.getData());
                        b.putInt("cropType", 0);
                        i.putExtras(b);
                        startActivityForResult(i, REQUEST_CODE_CROP_IMAGE_GALLARY);
                    } else {
                        // Some picker apps return no intent, and then the user is asked to pick
                        // again with another app.
                        CommonFunctions.showtoast(context, "Please select another photo using different app! There is some problem while accessing image!");
                    }
                }
                // This check is separate from the chain above, but its request codes differ from 1
                // and 2, so at most one branch runs per result. The cropped file path comes back
                // in "cropImageFilePath".
                if (requestCode == REQUEST_CODE_CROP_IMAGE_CAMERA || requestCode == REQUEST_CODE_CROP_IMAGE_GALLARY) {
                    String absoluteImagePathToSend = data.getStringExtra("cropImageFilePath");

                    File mFile = new File(absoluteImagePathToSend);

                    Bitmap bitmap = CommonFunctions.createBitmapFromFile(mFile.getAbsolutePath());

                    // The bitmap is resized before it is encoded, which keeps the Base64 request
                    // body smaller than one built from the full-size image.
                    final Bitmap resizedBitmap = CommonFunctions.createResizedBitmap(bitmap);

                    final String upload_image = getStringImage(resizedBitmap);

                    UploadPhoto(upload_image);
                }
            }
        } else {
            // Saved for onRequestPermissionsResult, which calls this method again with the same
            // values once storage access is granted.
            mPendingRequestCode = requestCode;
            mPendingResultCode = resultCode;
            mPendingData = data;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_STORAGE);
        }
    }

    /**
     * Sends the Base64 image as the "image" entry of a RequestBodyCustom, serialized to JSON with
     * Gson. A successful response's data is taken as the new photo URL. Nothing happens and no
     * message shows when the network is unavailable.
     */
    private void UploadPhoto(final String upload_image) {

        if (CommonFunctions.isNetworkAvailable(getActivity())) {

            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
            request.add(new RequestBodyCustom.RequestInfo("image", upload_image));
            System.out.println("image" + upload_image);

            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

            String string_json = new Gson().toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            Call<UploadPhoto> callUploadImg = service.UploadPhoto(string_json);

            final ProgressDialog mProgressDialog;
            // Indeterminate and cancelable, and it is dismissed in both callbacks.
            mProgressDialog = ProgressDialog.show(getActivity(), "Please Wait...", "Loading", true);
            mProgressDialog.setCancelable(true);
            if (CommonFunctions.isNetworkAvailable(getActivity())) {
                callUploadImg.enqueue(new Callback<UploadPhoto>() {
                    @Override
                    public void onResponse(Response<UploadPhoto> response) {
                        // Progress Dialog - Dismiss
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "Status Code = " + response.code());
                        if (response.isSuccess()) {
                            // request successful
                            System.out.println(response.body().getData());
                            // The "" + concatenation turns a null data value into the string
                            // "null" rather than null.
                            final String PhotoURL = "" + response.body().getData();
                            // The URL must go into the tag before UpdateProfilePhoto runs, because
                            // that method reads the tag rather than its parameter for the "image"
                            // field.
                            imageViewChatListFragment.setTag("" + PhotoURL);
                            Picasso.with(getActivity())
                                    .load(PhotoURL)
                                    .fit()
                                    .centerCrop()
                                    .into(imageViewChatListFragment);
                            UpdateProfilePhoto(PhotoURL);
                            // Replaces the header click listener so it opens the new URL; unlike
                            // the listener set in onCreateView, this intent has no "isProfile"
                            // extra.
                            imageViewChatListFragment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(getActivity(), FullscreenActivity.class);
                                    intent.putExtra("MIME", "Image/jpg");
                                    intent.putExtra("mediaImage", PhotoURL);
                                    intent.putExtra("Title", "Profile Picture");
                                    startActivity(intent);

                                }
                            });
                        } else {
                            Log.d("MainActivity", "response = not response");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Progress Dialog - Dismiss
                        mProgressDialog.dismiss();
                        Toast.makeText(context, "There is problem while uploading profile picture. Problem with your internet.", Toast.LENGTH_SHORT).show();

                        Log.d("MainActivity", "response = on Fail");
                    }
                });
            }
        }
    }

    /**
     * Sends the user id, the URL held in the header's tag and "Personal" to the server. When it is
     * called from UploadPhoto, the tag and upload_image hold the same URL. On success it shows the
     * photo, saves it under the "profilePhoto" preference that onCreateView reads, and emits it on
     * the socket.
     */
    private void UpdateProfilePhoto(final String upload_image) {

        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
            request.add(new RequestBodyCustom.RequestInfo("userid", Userid));
            request.add(new RequestBodyCustom.RequestInfo("image", imageViewChatListFragment.getTag().toString()));
            request.add(new RequestBodyCustom.RequestInfo("GroupOrPersonal", "Personal"));
            System.out.println("image" + upload_image);
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
            String string_json = new Gson().toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            Call<CommonResult> callUploadImg = service.UpdateProfilePhoto(string_json);

            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(getActivity(), "Please Wait", "Loading", true);
            // Not cancelable, unlike the upload dialog, so the user waits until one of the
            // callbacks dismisses it.
            mProgressDialog.setCancelable(false);
            if (CommonFunctions.isNetworkAvailable(getActivity())) {
                callUploadImg.enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Response<CommonResult> response) {
                        // Progress Dialog - Dismiss
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "Status Code = " + response.code());
                        if (response.isSuccess()) {
                            // request successful
                            Picasso.with(getActivity())
                                    .load(upload_image)
                                    .fit()
                                    .centerCrop()
                                    .into(imageViewChatListFragment);
                            imageViewChatListFragment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(getActivity(), FullscreenActivity.class);
                                    intent.putExtra("MIME", "Image/jpg");
                                    intent.putExtra("mediaImage", upload_image);
                                    intent.putExtra("Title", "Profile Picture");
                                    getActivity().startActivity(intent);

                                }
                            });

                            // store profile photo url in preferences
                            PreferenceHelper.setValueString(getActivity(), "profilePhoto", upload_image);

                            // check whether we are connected to server or not
                            if (socketService.getSocket().connected()) {
                                // Emitted only while the socket is connected; when it is not, the
                                // new photo is still saved in preferences.
                                socketService.getSocket().emit("UpdateUserProfilePhoto", Userid, upload_image);
                            }
                        } else {
                            Log.d("MainActivity", "response = not response");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Progress Dialog - Dismiss
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "response = on Fail");
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the host activity is held in portrait whenever this fragment is
        // shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which breaks the output into
     * lines; the result is also kept in encodedImage.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Registers the receivers on the host activity, not the view, so they fire for the whole life
     * of the fragment, and onDestroy unregisters each of them. Each IntentFilter holds one custom
     * action string that the broadcast senders must match exactly.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long startTime = CommonFunctions.getTimestamp();
        Log.v(TAG, "Check Speed - Start - ChatListFragment OnCreate");


        IntentFilter typingfilter = new IntentFilter();
        typingfilter.addAction("onUserIsTypingInPersonal");
        getActivity().registerReceiver(receiverUserIsTypingInPersonalChat, typingfilter);

        IntentFilter typingfilterGroup = new IntentFilter();
        typingfilterGroup.addAction("onUserIsTypingInGroup");
        getActivity().registerReceiver(receiverUserIsTypingInGroupChat, typingfilterGroup);


        IntentFilter filter = new IntentFilter();
        filter.addAction("ChatList");
        getActivity().registerReceiver(receiver, filter);

        IntentFilter getChatListfilter = new IntentFilter();
        getChatListfilter.addAction("getChatList");
        getActivity().registerReceiver(getChatList, getChatListfilter);

        IntentFilter ChatListIconfilter = new IntentFilter();
        ChatListIconfilter.addAction("ChatListIcon");
        getActivity().registerReceiver(ChatListIcon, ChatListIconfilter);

        IntentFilter ChatGroupNamefilter = new IntentFilter();
        ChatGroupNamefilter.addAction("ChatGroupName");
        getActivity().registerReceiver(ChatGroupName, ChatGroupNamefilter);

        IntentFilter UserInformationfilter = new IntentFilter();
        UserInformationfilter.addAction("UserInformation");
        getActivity().registerReceiver(UserInformation, UserInformationfilter);
        Log.v(TAG, "Check Speed - End - ChatListFragment OnCreate - Diff = " + (CommonFunctions.getTimestamp() - startTime));

    }

    /**
     * Loads the bundled discussion drawable into the header image with Glide, center-cropped.
     */
    private void loadBackdrop() {
        // Loading backdrop image
        Glide.with(this).load( R.drawable.ic_discuss)
                .centerCrop()
                .into(imageViewChatListFragment);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the view that lvChats points to is gone.
        mTimerForMessages.cancel();
    }

    /**
     * Each receiver is unregistered and then set to null, so the null checks skip it if this runs
     * a second time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }

        if (receiverUserIsTypingInPersonalChat != null) {
            getActivity().unregisterReceiver(receiverUserIsTypingInPersonalChat);
            receiverUserIsTypingInPersonalChat = null;
        }

        if (receiverUserIsTypingInGroupChat != null) {
            getActivity().unregisterReceiver(receiverUserIsTypingInGroupChat);
            receiverUserIsTypingInGroupChat = null;
        }

        if (getChatList != null) {
            getActivity().unregisterReceiver(getChatList);
            getChatList = null;
        }
        if (ChatListIcon != null) {
            getActivity().unregisterReceiver(ChatListIcon);
            ChatListIcon = null;
        }
        if (ChatGroupName != null) {
            getActivity().unregisterReceiver(ChatGroupName);
            ChatGroupName = null;
        }
        if (UserInformation != null) {
            getActivity().unregisterReceiver(UserInformation);
            UserInformation = null;
        }
    }

    // Periodically asks the server for the info of the visible personal chats
    public class RefreshMessagesTimerTask extends TimerTask {

        /**
         * Runs on the Timer thread, so all view and adapter work is posted to mHandler.
         */
        @Override
        public void run() {

            // run on the UI thread
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (mChatListAdapter != null) {
                            // The adapter's flags are cleared on every tick before the visible
                            // rows are marked again.
                            mChatListAdapter.ClearFlags();
                            // Only the visible range is processed; if positions 4 to 9 are on
                            // screen, getItem runs for the six items from 4 through 9.
                            int FirstVisibleIndex = lvChats.getFirstVisiblePosition();
                            int LastVisibleIndex = lvChats.getLastVisiblePosition();
                            // We will only take Visible Indexes from Adapter, for updating the info
                            SocketService mSocketService = SocketService.getInstance();
                            for (int i = FirstVisibleIndex; i <= LastVisibleIndex; i++) {
                                RealmChatList mRealmChatList = (RealmChatList) mChatListAdapter.getItem(i);
                                // Only "Personal" rows ask for fresh user info; group and
                                // broadcast rows are skipped.
                                if (mRealmChatList.getType().equals("Personal")) {
                                    // Following Code will Update Contact Individual Info
                                    // Check with the Server Whether this Contact's Info Got Updated or Not
                                    if (socketService.getSocket().connected()) {
                                        // Sends the current user's id and the contact's source id;
                                        // the socket check above uses the field socketService and
                                        // the emit uses the local mSocketService, both taken from
                                        // getInstance.
                                        mSocketService.getSocket().emit("GetUserInfo", Userid, mRealmChatList.getSourceId());
                                    }
                                    // We need to Set Value of IsInfoUpdated to True of This Index
                                    mChatListAdapter.mIsInfoUpdated.set(i, true);
                                }
                            }
                        } else {
                            Log.v("IsContactListadpNull", "true");
                        }
                    } catch (Exception mException) {
                        mException.printStackTrace();
                    }
                }

            });
        }

    }

    /**
     * Asks the server for version data; a result of 1 compares the first entry with the installed
     * versionCode, and a result of 0 shows a toast. The dialog cannot be dismissed by back or an
     * outside tap.
     */
    public void getversioninfo() {

        RestClient.VovoInterface service = RestClient.getClient();
        Call<VersionInfo> call_user_login = service.Getversion();
        call_user_login.enqueue(new retrofit.Callback<VersionInfo>() {
            @Override
            public void onResponse(Response<VersionInfo> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {
                    VersionInfo result = response.body();
                    if (result != null) {
                        if (result.getResult() == 1) {
                            try {
                                // The response may arrive after the fragment is detached, so
                                // getActivity() is used only while isAdded() is true.
                                if (isAdded()) {
                                    PackageManager manager = getActivity().getPackageManager();
                                    // Only the first entry of the returned data is used.
                                    VersionInfo.Datum version = (result.getData()).get(0);
                                    int CurrentVersion = manager.getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                                    String UpdateVersion = version.getCurrentVersionNo();
                                    // if force Update Version is Grater than Current version than it is Force Update App
                                    String ForceUpdateVersion = version.getForceUpdateVersionNo();
                                    int UpdatedVersionInt = Integer.parseInt(UpdateVersion);
                                    // With version 12 installed, a current version of "14" shows
                                    // the dialog, while "12" or lower shows nothing. A version
                                    // that is not numeric throws NumberFormatException, which this
                                    // catch does not handle.
                                    if (UpdatedVersionInt > CurrentVersion) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle("Update Available");
                                        builder.setMessage("New Update for VOVO Messenger " + UpdateVersion + " is Available and Old version is out of date,Please update!");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                try {
                                                    // Tries the store app's market scheme first and
                                                    // falls back to the web page when no app handles
                                                    // that scheme.
                                                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quatetro.vovo")));
                                                } catch (ActivityNotFoundException anfe) {
                                                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quatetro.vovo")));
                                                }
                                            }
                                        });
                                        // "Later" is offered only when the force version is below
                                        // the installed one: with 12 installed, a force version of
                                        // "10" adds it, while "12" or "13" leaves only "Ok".
                                        if (Integer.parseInt(ForceUpdateVersion) < CurrentVersion) {
                                            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                        AlertDialog alert = builder.create();
                                        alert.show();

                                    }

                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else if (result.getResult() == 0) {
                            Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("version", "" + t.getMessage());
                // Checked for the same reason as in onResponse: the toast needs an attached
                // activity.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
