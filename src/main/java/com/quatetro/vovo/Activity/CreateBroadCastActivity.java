/*
 * Builds a broadcast from a name, a set of members and an optional photo, then creates it on the
 * server and records it locally. Members come back from GroupContactSelectActivity as ids that
 * onActivityResult resolves to Realm contacts and keeps in mRealmContactResults. A photo taken or
 * picked is encoded as Base64 JPEG and uploaded straight away, and the returned URL is stored as
 * the photo view's tag. The create button reads both of these, posts the JSON request and, on
 * status "1", saves the broadcast, adds a log message and a chat-list entry, then signals
 * "ChatList" and finishes. The photo URL is only sent if its upload finished before the create
 * button is pressed.
 */
package com.quatetro.vovo.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.quatetro.vovo.GroupContactSelectActivity;
import com.quatetro.vovo.Model.CreateBroadcastRequest;
import com.quatetro.vovo.Model.CreateBroadcastResponse;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.UploadPhoto;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmBroadcastController;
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

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class CreateBroadCastActivity extends AppCompatActivity {
    Context mContext = this;
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell the member
     * picker, the camera and the gallery apart.
     */
    public static final int SELECT_CONTACT_ACTIVITY = 1001;
    public static final int ACTION_IMAGE_CAPTURE_REQUEST_CODE = 1;
    public static final int ACTION_IMAGE_SELECT_FROM_GALLARY_REQUEST_CODE = 2;
    private GridView GridViewGroupMembers;
    private Button btnGroupCreate;
    private EditText etGroupCreateGroupName;
    private TextView tvMaxChars;
    private ImageView ivGroupCreateProfilePhoto;
    ShowSelectedGroupMembersAdapter mShowSelectedGroupMembersAdapter;
    private Realm realm;
    /**
     * Holds the most recent Base64 string produced by getStringImage.
     */
    String encodedImage=null;
    RealmContactController mRealmContactController= new RealmContactController();
    /**
     * Stays null until the member picker returns RESULT_OK; the create button refuses to proceed
     * while it is null or empty.
     */
    RealmResults<RealmContact> mRealmContactResults;
    RealmGroupController mRealmGroupController= new RealmGroupController();
    SocketService socketService=SocketService.getInstance();
    private String userId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_broad_cast);
        Toolbar toolbar =(Toolbar)findViewById(R.id.toolbar1);
        ImageView ivToolbarIcon = (ImageView)toolbar.findViewById(R.id.tootlbarIcon);
        ivToolbarIcon.setVisibility(View.GONE);

        GridViewGroupMembers = (GridView) findViewById(R.id.GridViewBroadcastMembers);
        btnGroupCreate = (Button)findViewById(R.id.btnBroadcastCreate);
        etGroupCreateGroupName = (EditText)findViewById(R.id.etBroadcastCreateGroupName);
        tvMaxChars = (TextView)findViewById(R.id.tvMaxChars);
        ivGroupCreateProfilePhoto = (ImageView)findViewById(R.id.ivBroadcastCreateProfilePhoto);

        // Starts with no contacts; the click listener below only reacts to position 0, which opens
        // the member picker, and other cells do nothing.
        mShowSelectedGroupMembersAdapter = new ShowSelectedGroupMembersAdapter(mContext, null);
        GridViewGroupMembers.setAdapter(mShowSelectedGroupMembersAdapter);

        GridViewGroupMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent mIntent = new Intent(mContext, GroupContactSelectActivity.class);
                    mIntent.putExtra("GroupId","0");
                    startActivityForResult(mIntent, SELECT_CONTACT_ACTIVITY);
                }
            }
        });

        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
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
                // Checks run in order (empty name, then no selection, then an empty selection),
                // and each shows a message and stops.
                String GroupName = etGroupCreateGroupName.getText().toString();
                if (GroupName.equals("")) {
                    CommonFunctions.showtoast(mContext, "Please Provide a Broadcast Name!");
                } else if (mRealmContactResults == null) {
                    Toast.makeText(mContext, "Add atleast one member!", Toast.LENGTH_SHORT).show();
                } else if (mRealmContactResults.size() == 0) {
                    Toast.makeText(mContext, "Add atleast one member!", Toast.LENGTH_SHORT).show();
                } else {
                    String GroupProfilePhotoUrl;
                    // The tag is only set by a successful upload callback, so with no upload, a
                    // failed one or one still running, the Photo field is sent as an empty string.
                    if (ivGroupCreateProfilePhoto.getTag()==null)
                    {
                        GroupProfilePhotoUrl = "";
                    }else {
                         GroupProfilePhotoUrl =  ivGroupCreateProfilePhoto.getTag().toString();
                    }

                    if (GroupName != "") {

                        // Each selected contact becomes a Member holding a single "UserId" request
                        // pair.
                        List<CreateBroadcastRequest.Member> mListGroupMembers = new ArrayList<>();
                        for (RealmContact mRealmContact:mRealmContactResults) {
                            List<CreateBroadcastRequest.Request> mListRequests=new ArrayList<>();
                            mListRequests.add(new CreateBroadcastRequest.Request("UserId",mRealmContact.getUserId()));
                            CreateBroadcastRequest.Member mMemberObj = new CreateBroadcastRequest.Member();
                            mMemberObj.setRequest(mListRequests);
                            mListGroupMembers.add(mMemberObj);
                        }

                        // Broadcast metadata is sent as key/value pairs: the creator's UserId, the
                        // GroupName and the Photo URL.
                        final List<CreateBroadcastRequest.GroupInfo> mListGroupInfoData = new ArrayList<>();
                        mListGroupInfoData.add(new CreateBroadcastRequest.GroupInfo("UserId", userId));
                        mListGroupInfoData.add(new CreateBroadcastRequest.GroupInfo("GroupName", GroupName));
                        mListGroupInfoData.add(new CreateBroadcastRequest.GroupInfo("Photo", GroupProfilePhotoUrl));

                        final CreateBroadcastRequest mGroupCreateRequest = new CreateBroadcastRequest(mListGroupMembers, mListGroupInfoData);
                        System.out.println("mGroupCreateResponse.toStringNew() = " + mGroupCreateRequest.toStringUsingGson());
                        final String string_json = mGroupCreateRequest.toStringUsingGson();
                        RestClient.VovoInterface service = RestClient.getClient();
                        // The call is built before the network check but is only enqueued when a
                        // network is available.
                        Call<CreateBroadcastResponse> callCreateBroadcast = service.CreateBroadCast(string_json);

                        {
                            // The progress dialog cannot be cancelled by the user, so every branch
                            // below dismisses it itself.
                            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "creating your group...", true);
                            mProgressDialog.setCancelable(false);
                            if (CommonFunctions.isNetworkAvailable(mContext)) {
                                callCreateBroadcast.enqueue(new Callback<CreateBroadcastResponse>() {
                                    @Override
                                    public void onResponse(Response<CreateBroadcastResponse> response) {
                                        if (response.isSuccess()) {
                                            // The response body's status must equal "1"; any other
                                            // status shows the invalid-request toast.
                                            if (response.body().getStatus().equals("1")) {
                                                CommonFunctions.showtoast(mContext, "broadcast created");

                                                final CreateBroadcastResponse mGroupCreateResponse = response.body();
                                                // Local records are written only if SaveBroadcast
                                                // returns true; if it returns false, the dialog is
                                                // dismissed and the screen stays open without a
                                                // further message.
                                                if (RealmBroadcastController.SaveBroadcast(userId,mGroupCreateResponse.getData().get(0))){


                                                    RealmMessageController mRealmMessageController = new RealmMessageController();
                                                    final RealmMessage mRealmMessage=new RealmMessage();
                                                    mRealmMessage.setMessageId(CommonFunctions.getMessageId(getApplicationContext()));
                                                    mRealmMessage.setMessageType("broadcast");
                                                    mRealmMessage.setData("You created Broadcast");
                                                    mRealmMessage.setUserSenderId(userId);
                                                    mRealmMessage.setGroupIdOrBroadcastId(mGroupCreateResponse.getData().get(0).getBroadCastId());
                                                    mRealmMessage.setStatus("sent");
                                                    // Marks the message as a log entry, so the chat view
                                                    // shows it as a notice and not as a normal message.
                                                    mRealmMessage.setMessageViewType(Constants.MESSAGE_VIEW_TYPE_LOG_MESSAGE);
                                                    // The timestamp string is parsed as a long and
                                                    // passed to Date, which reads it as milliseconds
                                                    // since the epoch.
                                                    String timestamp = CommonFunctions.getCurrentTimeStamp();
                                                    // convert time stamp to regular date
                                                    Date DateTime = new Date(Long.parseLong(timestamp));
                                                    mRealmMessage.setDate(DateTime);
                                                    mRealmMessageController.addNewMessage(mRealmMessage);

                                                    RealmChatListController mRealmChatListController = new RealmChatListController();
                                                    // Links the new broadcast id in the chat list to the
                                                    // id of the log message created just above.
                                                    mRealmChatListController.insertBroadcast(mGroupCreateResponse.getData().get(0).getBroadCastId(),mRealmMessage.getMessageId());
                                                    // Notifies any receiver registered for the
                                                    // "ChatList" action that a new entry exists.
                                                    sendBroadcast(new Intent("ChatList"));

                                                    // finish only schedules the activity to close, so
                                                    // the dismiss call after it still runs.
                                                    finish();
                                                }

                                                mProgressDialog.dismiss();
                                            } else {
                                                mProgressDialog.dismiss();
                                                CommonFunctions.showtoast(mContext, "Invalid Request! Can not create Group!");
                                            }
                                        } else {
                                            mProgressDialog.dismiss();
                                            CommonFunctions.showtoast(mContext, "Invalid Request! Error while Creating Group!");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        mProgressDialog.dismiss();
                                        CommonFunctions.showtoast(mContext, "Try Again or Check internet connection!");
                                    }
                                });
                            } else {
                                mProgressDialog.dismiss();
                                CommonFunctions.showtoast(mContext, "Check internet connection!");
                            }
                        }
                    }
                }
            }
        });
    }

    private void SelectGroupProfilePicture() {
        // The click handler compares these labels by text, so a label changed here must also be
        // changed in the comparisons below.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without an output URI the camera returns only a small thumbnail bitmap in
                    // the "data" extra, which onActivityResult reads.
                    startActivityForResult(intent, ACTION_IMAGE_CAPTURE_REQUEST_CODE);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Wraps an ACTION_GET_CONTENT request for any image type in a chooser; the
                    // chosen image's content URI returns in the result data.
                    startActivityForResult(Intent.createChooser(intent, "Chose from Library"), ACTION_IMAGE_SELECT_FROM_GALLARY_REQUEST_CODE);

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Posts the Base64 image as a single "image" entry serialised with Gson. On success it stores
     * the returned URL as the photo view's tag and loads it into that view with Picasso. When no
     * network is available it returns without a message.
     */
    private void UploadPhoto(String uploadImage) {


        if (CommonFunctions.isNetworkAvailable(mContext)) {

            List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
            request.add(new RequestBodyCustom.RequestInfo("image", uploadImage));
            System.out.println("image" + uploadImage);
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

            Gson gson = new Gson();
            final String string_json = gson.toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            Call<UploadPhoto> callUploadImg = service.UploadPhoto(string_json);

            {
                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "uploading photo", true);
                mProgressDialog.setCancelable(false);
                if (CommonFunctions.isNetworkAvailable(mContext)) {
                    callUploadImg.enqueue(new Callback<UploadPhoto>() {
                        @Override
                        public void onResponse(Response<UploadPhoto> response) {
                            mProgressDialog.dismiss();
                            Log.d("MainActivity", "Status Code = " + response.code());
                            if (response.isSuccess()) {
                                System.out.println(response.body().getData());
                                // Concatenating with "" turns a null data field into the text
                                // "null", which is then stored as the tag.
                                String PhotoURL = "" + response.body().getData();
                                // The create button reads this tag as the broadcast's photo URL.
                                ivGroupCreateProfilePhoto.setTag("" + PhotoURL);
                                Log.d("MainActivity", "PhotoURL = " + PhotoURL);
                                // Loads the uploaded image as a cropped circle sized to the view,
                                // showing the add-group icon until it loads.
                                Picasso.with(mContext)
                                        .load(PhotoURL)
                                        .placeholder(R.drawable.icon_groups_add)
                                        .transform(new CircleTransform())
                                        .fit()
                                        .centerCrop()
                                        .into(ivGroupCreateProfilePhoto);
                            } else {
                                Log.d("MainActivity", "response = not response");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            mProgressDialog.dismiss();
                            // On failure the tag is left as it was, so a URL from an earlier
                            // successful upload is still used.
                            Toast.makeText(mContext, "Your Network is not responded in specific time. Try again.", Toast.LENGTH_LONG).show();
                            Log.d("MainActivity", "error = " + t.getMessage());
                            Log.d("MainActivity", "response = on Fail");
                        }
                    });
                }
            }
        }
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which inserts line breaks
     * into the output; the result is also kept in encodedImage.
     */
    public String getStringImage(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each RESULT_OK replaces the whole selection with the contacts found for the returned
        // ids; if the result is non-empty the grid is rebuilt, and if it is empty the grid keeps
        // its old contents while the create button rejects the empty selection.
        if (requestCode == SELECT_CONTACT_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                ArrayList<Integer> mSelectedContactIds = data.getIntegerArrayListExtra("mSelectedContactIds");
                mRealmContactResults=mRealmContactController.getContactsByUserIds(mSelectedContactIds);
                if (mRealmContactResults != null) {
                    if (mRealmContactResults.size() > 0) {
                        mShowSelectedGroupMembersAdapter = new ShowSelectedGroupMembersAdapter(mContext, mRealmContactResults);
                        GridViewGroupMembers.setAdapter(mShowSelectedGroupMembersAdapter);
                    }
                } else {
                    Toast.makeText(mContext, "No Vovo Contacts found in this mobile!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "Operation cancelled by user!", Toast.LENGTH_SHORT).show();
            }
        }
        // Both image sources require WRITE_EXTERNAL_STORAGE at the time the result arrives; if it
        // is not granted, the permission is requested with the same request code and this image is
        // not used.
        if (requestCode == ACTION_IMAGE_CAPTURE_REQUEST_CODE||requestCode == ACTION_IMAGE_SELECT_FROM_GALLARY_REQUEST_CODE) {
            int permissionCheck = ContextCompat.checkSelfPermission(mContext,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck== PackageManager.PERMISSION_GRANTED){
                if (resultCode == RESULT_OK) {
                    if (requestCode == ACTION_IMAGE_CAPTURE_REQUEST_CODE) {
                        try {
                            Bitmap bm=null;
                            if (data != null) {
                                // The camera returns the thumbnail bitmap in the extras under
                                // "data".
                                bm = (Bitmap) data.getExtras().get("data");
                            }
                            if (bm != null) {
                                if (bm.toString().length() > 0) {
                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                                    String uploadImage = getStringImage(bm);
                                    System.out.println("minu  " + uploadImage);
                                    // The upload starts as soon as the photo arrives, before the
                                    // broadcast is created.
                                    UploadPhoto(uploadImage);
                                    String path = Environment.getExternalStorageDirectory() + File.separator + "storage/sdcard0/DCIM/Camera";

                                    File direct = new File(path);
                                    File file = new File(direct, String.valueOf(System.currentTimeMillis()) + ".jpg");
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestCode == ACTION_IMAGE_SELECT_FROM_GALLARY_REQUEST_CODE) {
                        Bitmap bm = null;
                        if (data != null) {
                            try {
                                // Decodes the full-size image from the returned content URI; an
                                // IOException leaves bm null and nothing is uploaded.
                                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bm != null) {
                            int rowBytes = bm.getHeight();
                            int firstLineBytes = bm.getWidth() * bm.getHeight();
                            String uploadImage = getStringImage(bm);
                            UploadPhoto(uploadImage);
                        }
                    }
                }
            }
            else {
                ActivityCompat.requestPermissions(this,new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode);
            }
        }
    }
}
