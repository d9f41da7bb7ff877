/*
 * Lets the user name a new chat group, choose its members and optionally give it a photo, then
 * creates the group on the server and stores it locally. Tapping the first grid cell opens a
 * contact picker, and its result fills mRealmContactResults and the member grid. Taking or picking
 * a photo decodes and resizes the image and Base64-encodes it as JPEG. UploadPhoto sends it, and
 * the returned URL is kept as the image view's tag. The create button reads the name, the selected
 * members and that tag, and sends them as one JSON request. On success it saves the group,
 * notifies the socket, writes a log message and chat-list entry, broadcasts a refresh and closes
 * the screen.
 */
package com.quatetro.vovo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.Adapters.ShowSelectedGroupMembersAdapter;
import com.quatetro.vovo.Model.GroupCreateRequest;
import com.quatetro.vovo.Model.GroupCreateResponse;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.UploadPhoto;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.retrofit.RestClient;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.realm.Realm;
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
 * Member selection and the uploaded photo URL are kept between callbacks in fields and the image
 * view tag. They are read only when the create button is pressed.
 */
public class GroupCreateActivity extends AppCompatActivity {
    /**
     * Only position 0 reacts to taps, and it opens contact selection. Taps on other cells are
     * ignored here.
     */
    GridView GridViewGroupMembers;
    private Button btnGroupCreate;
    private EditText etGroupCreateGroupName;
    private TextView tvMaxChars;
    /**
     * Kept distinct from the photo request codes 1 and 2, so the contact branch and the photo
     * branch of onActivityResult never match the same result.
     */
    public static final int SELECT_CONTACT_ACTIVITY = 1001;
    /**
     * Null until a contact selection returns. The create handler treats null and empty alike and
     * shows the same "add a member" toast.
     */
    RealmResults<RealmContact> mRealmContactResults;
    private ShowSelectedGroupMembersAdapter mShowSelectedGroupMembersAdapter;

    //real time update group creation
    SocketService socketService = SocketService.getInstance();

    //ImageView
    String encodedImage =null;
    private ImageView ivGroupCreateProfilePhoto;
    /**
     * Set just before the camera is launched; the camera writes its picture to this MediaStore
     * entry, and onActivityResult reads the bitmap back from the same URI.
     */
    private Uri imageUri;
    /**
     * Read once in onCreate from the "Userid" preference. It is used as the group creator, the
     * socket emit argument and the log message sender.
     */
    private String userId;
    private Realm realm;

    //Realm Contact Controller
    RealmContactController mRealmContactController = new RealmContactController();

    //Realm Group Controller
    RealmGroupController mRealmGroupController = new RealmGroupController();
    private Context mContext = this;

    String localPath = "";

    /**
     * Also passed as the request code when CAMERA permission is asked for. Either photo code is
     * reused when storage permission is requested from onActivityResult.
     */
    public static final int ACTION_IMAGE_CAPTURE_REQUEST_CODE = 1;
    public static final int ACTION_IMAGE_SELECT_FROM_GALLARY_REQUEST_CODE = 2;

    private Activity mActivity = this;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its font settings to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this class name under "lastActivity" each time the screen leaves the foreground.
        PreferenceHelper.setValueString(mContext, "lastActivity", getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar1);
        ImageView toolbarIcon = (ImageView) myToolbar.findViewById(R.id.tootlbarIcon);
        toolbarIcon.setVisibility(View.GONE);

        GridViewGroupMembers = (GridView) findViewById(R.id.GridViewGroupMembers);
        btnGroupCreate = (Button) findViewById(R.id.btnGroupCreate);
        etGroupCreateGroupName = (EditText) findViewById(R.id.etGroupCreateGroupName);
        tvMaxChars = (TextView) findViewById(R.id.tvMaxChars);
        ivGroupCreateProfilePhoto = (ImageView) findViewById(R.id.ivGroupCreateProfilePhoto);

        // Starts with no member list. A new adapter replaces this one once a contact selection
        // returns results.
        mShowSelectedGroupMembersAdapter = new ShowSelectedGroupMembersAdapter(mContext, null);
        GridViewGroupMembers.setAdapter(mShowSelectedGroupMembersAdapter);

        GridViewGroupMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent mIntent = new Intent(mContext, GroupContactSelectActivity.class);
                    // The picker gets GroupId "0", since the real group id only exists after the
                    // create call succeeds.
                    mIntent.putExtra("GroupId", "0");
                    startActivityForResult(mIntent, SELECT_CONTACT_ACTIVITY);
                }
            }
        });

        etGroupCreateGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the label changes. For example, "Group" (5 characters) shows "20 left", and
                // clearing the field brings back the maximum hint.
                if (s.toString().length() == 0) {
                    tvMaxChars.setText("Max 25 Characters");
                } else {
                    tvMaxChars.setText((25 - s.toString().length()) + " " + "left");
                }
            }
        });
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        // Must be read before any create request is built, because the click handler and the
        // response callback both use it.
        userId = PreferenceHelper.getValueString(mContext, "Userid");

        ivGroupCreateProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectGroupProfilePicture();
            }
        });

        btnGroupCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String GroupName = etGroupCreateGroupName.getText().toString();
                // Emoji in the name are turned into text aliases by the emoji library, so a name
                // made only of emoji is not blank and passes the check below.
                GroupName = EmojiParser.parseToAliases(GroupName);

                if (GroupName.trim().equals("")) {
                    CommonFunctions.showtoast(mContext, "Please Provide a valid Group Name!");
                } else {
                    // A null selection (no picker result yet) and an empty one both end in the
                    // same toast further down.
                    if (mRealmContactResults != null) {
                        if (mRealmContactResults.size() != 0) {
                            String GroupProfilePhotoUrl;
                            // The tag is only set after a photo upload succeeds. If no photo was
                            // chosen or an upload is still running, an empty string is sent.
                            if (ivGroupCreateProfilePhoto.getTag() == null) {
                                GroupProfilePhotoUrl = "";
                            } else {
                                GroupProfilePhotoUrl = ivGroupCreateProfilePhoto.getTag().toString();
                            }

                            if (GroupName != "") {
                                List<GroupCreateRequest.Member> mListGroupMembers = new ArrayList<>();
                                // Each selected contact becomes its own Member holding a single
                                // "UserId" entry. For example, three contacts give three Member
                                // objects with one Request each.
                                for (RealmContact mRealmContact : mRealmContactResults) {
                                    List<GroupCreateRequest.Request> mListRequests = new ArrayList<>();
                                    mListRequests.add(new GroupCreateRequest.Request("UserId", mRealmContact.getUserId()));
                                    GroupCreateRequest.Member member = new GroupCreateRequest.Member();
                                    member.setRequest(mListRequests);
                                    mListGroupMembers.add(member);
                                }
                                // The group info list has three entries in this order: creator
                                // UserId, GroupName and Photo URL.
                                List<GroupCreateRequest.GroupInfo> mListGroupInfoData = new ArrayList<>();
                                mListGroupInfoData.add(new GroupCreateRequest.GroupInfo("UserId", userId));
                                mListGroupInfoData.add(new GroupCreateRequest.GroupInfo("GroupName", GroupName));
                                mListGroupInfoData.add(new GroupCreateRequest.GroupInfo("Photo", GroupProfilePhotoUrl));

                                GroupCreateRequest mGroupCreateRequest = new GroupCreateRequest(mListGroupMembers, mListGroupInfoData);
                                System.out.println("mGroupCreateResponse.toStringNew() = " + mGroupCreateRequest.toStringUsingGson());
                                // The request is serialized to a JSON string, and that string is
                                // what CreateGroup receives.
                                String string_json = mGroupCreateRequest.toStringUsingGson();

                                RestClient.VovoInterface service = RestClient.getClient();
                                Call<GroupCreateResponse> callCreateGroup = service.CreateGroup(string_json);

                                // Shown before the network check and made non-cancelable. It
                                // blocks the screen until a callback or the offline branch below
                                // dismisses it.
                                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait",
                                        "creating your group...", true);
                                mProgressDialog.setCancelable(false);


                                if (CommonFunctions.isNetworkAvailable(mContext)) {
                                    // GroupProfilePhotoUrl is reassigned above, so the anonymous
                                    // callback needs this final copy to capture it.
                                    final String photoUrl = GroupProfilePhotoUrl;
                                    callCreateGroup.enqueue(new retrofit.Callback<GroupCreateResponse>() {
                                        @Override
                                        public void onResponse(Response<GroupCreateResponse> response) {
                                            // Dismissed first, so every response path below runs
                                            // without the dialog.
                                            mProgressDialog.dismiss();
                                            if (response.isSuccess()) {
                                                // Status "1" means the group was created and "0"
                                                // means it was refused. Any other status value only
                                                // dismisses the dialog and shows nothing.
                                                if ((response.body().getStatus()).equals("1")) {
                                                    GroupCreateResponse mGroupCreateResponse = response.body();
                                                    // The server's first data entry supplies the group
                                                    // id and name. The local member selection and the
                                                    // full returned data list are saved with them, and a
                                                    // false return keeps the screen open.
                                                    if (mRealmGroupController.saveGroupold(userId, mGroupCreateResponse.getData().get(0).getGroupId(),
                                                            mGroupCreateResponse.getData().get(0).getGroupName(),
                                                            photoUrl, mRealmContactResults, mGroupCreateResponse.getData())) {

                                                        Toast.makeText(mContext, "Group Created!", Toast.LENGTH_SHORT).show();
                                                        // The real-time "createGroup" event is sent only
                                                        // when the socket is already connected. Otherwise
                                                        // nothing is queued for later.
                                                        if (socketService.getSocket().connected()) {
                                                            socketService.getSocket().emit("createGroup", userId, mGroupCreateResponse.getData().get(0).getGroupId());
                                                        }

                                                        //Add Message
                                                        RealmMessageController mRealmMessageController = new RealmMessageController();
                                                        // Builds a local log-type message "You created
                                                        // group" for the new group, so the conversation
                                                        // opens with an entry from this user.
                                                        RealmMessage mRealmMessage = new RealmMessage();
                                                        mRealmMessage.setMessageId(CommonFunctions.getMessageId(getApplicationContext()));
                                                        mRealmMessage.setMessageType("Group");
                                                        mRealmMessage.setData("You created group");
                                                        mRealmMessage.setUserSenderId(userId);
                                                        mRealmMessage.setGroupIdOrBroadcastId(mGroupCreateResponse.getData().get(0).getGroupId());
                                                        mRealmMessage.setStatus("sent");
                                                        mRealmMessage.setMessageViewType(Constants.MESSAGE_VIEW_TYPE_LOG_MESSAGE);
                                                        String timestamp = CommonFunctions.getCurrentTimeStamp();
                                                        // The timestamp string is parsed as epoch
                                                        // milliseconds before it becomes the message date.
                                                        Date DateTime = new Date(Long.parseLong(timestamp));
                                                        mRealmMessage.setDate(DateTime);
                                                        mRealmMessageController.addNewMessage(mRealmMessage);
                                                        RealmChatListController mRealmChatListController = new RealmChatListController();
                                                        // Adds or updates the chat list row keyed by the new
                                                        // group id, with status "sent" and empty trailing
                                                        // fields.
                                                        mRealmChatListController.insertOupdateRecInChatList("Group",
                                                                mGroupCreateResponse.getData().get(0).getGroupId(),
                                                                userId, "sent",
                                                                "", "");

                                                        // Broadcasts the "ChatList" action so any registered
                                                        // receiver can reload the chat list after the local
                                                        // writes above.
                                                        Intent intent = new Intent();
                                                        intent.setAction("ChatList");
                                                        sendBroadcast(intent);

                                                        // Called only after the save, message and chat-list
                                                        // writes, so the screen closes with the local data
                                                        // already in place.
                                                        finish();
                                                    } else {
                                                        // The server created the group but the local save
                                                        // failed. The screen stays open.
                                                        Toast.makeText(mContext, "Can not save Group!", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if ((response.body().getStatus()).equals("0")) {
                                                    CommonFunctions.showtoast(mContext, "Invalid Request! Can not create Group!");
                                                }
                                            } else {
                                                // Covers non-success HTTP responses, where no body
                                                // status is checked.
                                                CommonFunctions.showtoast(mContext, "Invalid Request! Error while Creating Group!");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            // Reached on transport errors or timeouts. The dialog
                                            // is dismissed so the user can press create again.
                                            mProgressDialog.dismiss();
                                            CommonFunctions.showtoast(mContext, "Try Again or Check internet connection!");
                                        }
                                    });
                                } else {
                                    // This offline branch never sends the request, so the dialog
                                    // is closed here right away.
                                    mProgressDialog.dismiss();
                                    CommonFunctions.showtoast(mContext, "Check internet connection!");
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "Add atleast one member!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "Add atleast one member!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Shows a three-item chooser, and each tap is matched by its label text. Changing a label
     * string without changing the matching comparison below disables that option.
     */
    private void SelectGroupProfilePicture() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // Without CAMERA permission, this tap only asks for it. The camera opens on a
                    // later tap once permission has been granted.
                    if (ContextCompat.checkSelfPermission(GroupCreateActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Picture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                        // Creates an empty MediaStore image entry. Passing its URI as EXTRA_OUTPUT
                        // makes the camera save the full-size picture there instead of returning a
                        // small thumbnail in the result intent.
                        imageUri = mContext.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, ACTION_IMAGE_CAPTURE_REQUEST_CODE);
                    } else {
                        ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.CAMERA}, ACTION_IMAGE_CAPTURE_REQUEST_CODE);
                    }
                } else if (items[item].equals("Choose from Library")) {
                    // The picked image comes back as a content URI in the result intent's data.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, ACTION_IMAGE_SELECT_FROM_GALLARY_REQUEST_CODE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Wraps the Base64 image under the key "image" in a RequestBodyCustom, serializes it with Gson
     * and posts it. If the first network check fails, the method returns without a dialog or a
     * message.
     */
    private void UploadPhoto(final String uploadImage) {

        if (CommonFunctions.isNetworkAvailable(mContext)) {
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
            request.add(new RequestBodyCustom.RequestInfo("image", uploadImage));

            System.out.println("image" + uploadImage);
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
            String string_json = new Gson().toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();

            Call<UploadPhoto> callUploadImg = service.UploadPhoto(string_json);
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "uploading photo", true);
            mProgressDialog.setCancelable(false);

            // The network is checked a second time after the dialog is shown. If that check fails,
            // the dialog is dismissed.
            if (CommonFunctions.isNetworkAvailable(mContext)) {
                callUploadImg.enqueue(new retrofit.Callback<UploadPhoto>() {
                    @Override
                    public void onResponse(Response<UploadPhoto> response) {

                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "Status Code = " + response.code());
                        if (response.isSuccess()) {
                            System.out.println(response.body().getData());
                            // The response data is turned into a string and treated as the photo's
                            // URL.
                            String PhotoURL = "" + response.body().getData();
                            // Storing the URL on the view is how the create handler later finds
                            // the uploaded photo.
                            ivGroupCreateProfilePhoto.setTag("" + PhotoURL);

                            Log.d("MainActivity", "PhotoURL = " + PhotoURL);
                            // Loads the uploaded image from its URL, cropped to a circle. The
                            // group icon is shown as a placeholder while it loads.
                            Picasso.with(mContext).load(PhotoURL).placeholder(R.drawable.icon_groups_add).transform(new CircleTransform()).fit().centerCrop().into(ivGroupCreateProfilePhoto);

                        } else {
                            // Log error here since request failed
                            Log.d("MainActivity", "response = not response");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mProgressDialog.dismiss();
                        // On failure the tag keeps its previous value, so a photo uploaded earlier
                        // is still the one sent with the group.
                        Toast.makeText(mContext, "Your Network is not responded in specific time. Try again.", Toast.LENGTH_LONG).show();
                        Log.d("MainActivity", "error = " + t.getMessage());
                        Log.d("MainActivity", "response = on Fail");
                    }
                });
            } else {
                mProgressDialog.dismiss();
            }
        }
    }


    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which adds line breaks to
     * the output. It also stores the result in encodedImage as a side effect.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return encodedImage;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_CONTACT_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // The picker returns contact ids under "mSelectedContactIds", and these are looked
                // up in Realm to get the full contact records.
                ArrayList<Integer> mSelectedContactIds = data.getIntegerArrayListExtra("mSelectedContactIds");
                mRealmContactResults = mRealmContactController.getContactsByUserIds(mSelectedContactIds);
                if (mRealmContactResults != null) {
                    // A non-empty result gets a fresh adapter so the grid shows the chosen
                    // contacts.
                    if (mRealmContactResults.size() > 0) {
                        mShowSelectedGroupMembersAdapter = new ShowSelectedGroupMembersAdapter(mContext, mRealmContactResults);
                        GridViewGroupMembers.setAdapter(mShowSelectedGroupMembersAdapter);
                    }
                } else {
                    // A null lookup result means none of the selected ids matched stored contacts.
                    Toast.makeText(mContext, "No Vovo Contacts found in this mobile!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any result code other than RESULT_OK from the picker is reported as a cancel.
                Toast.makeText(mContext, "Operation cancelled by user!", Toast.LENGTH_SHORT).show();
            }
        }

        // Both photo paths first need storage permission. Without it the returned image is not
        // read at all, and only the permission request is made.
        if (requestCode == ACTION_IMAGE_CAPTURE_REQUEST_CODE || requestCode == ACTION_IMAGE_SELECT_FROM_GALLARY_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (resultCode == RESULT_OK) {
                    Bitmap bm = null;
                    if (requestCode == ACTION_IMAGE_CAPTURE_REQUEST_CODE) {
                        try {
                            // The full-size picture is read back from the URI that was created
                            // before the camera launched.
                            bm = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
                            if (bm != null && bm.toString().length() > 0) {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                                // The resized copy is encoded and uploaded, and both bitmaps are
                                // recycled once the string exists.
                                Bitmap resizeBitmap = CommonFunctions.createResizedBitmap(bm);
                                String uploadImage = getStringImage(resizeBitmap);
                                CommonFunctions.RecycleBitmap(bm);
                                CommonFunctions.RecycleBitmap(resizeBitmap);
                                System.out.println("minu  " + uploadImage);

                                // Runs the upload. When it succeeds, the URL is placed in the
                                // image view's tag for the create request.
                                UploadPhoto(uploadImage);

                                String path = Environment.getExternalStorageDirectory() + File.separator + "storage/sdcard0/DCIM/Camera";
                                File f = new File(path,String.valueOf(System.currentTimeMillis())+".jpg");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestCode == ACTION_IMAGE_SELECT_FROM_GALLARY_REQUEST_CODE) {
                        if (data != null) {
                            try {
                                // An IOException here is only printed, and the null check below
                                // then skips the image.
                                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // An image that cannot be read or decoded leaves bm null and is dropped.
                        if (bm != null) {
                            int height = bm.getHeight();
                            int width = bm.getWidth();
                            int area = height * width;

                            // Same resize, encode and upload steps as the camera path, but
                            // starting from the picked image.
                            Bitmap resizeBitmap = CommonFunctions.createResizedBitmap(bm);
                            // encode before the bitmaps are recycled
                            String uploadImage = getStringImage(resizeBitmap);
                            CommonFunctions.RecycleBitmap(bm);
                            CommonFunctions.RecycleBitmap(resizeBitmap);
                            CommonFunctions.RecycleBitmap(bm);
                            UploadPhoto(uploadImage);
                        }
                    }
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        }

    }
}
