/*
 * Collects the user's display name and optional profile photo, sends them to the server, then
 * opens HomeActivity. A photo goes from selectphoto to onActivityResult, then through
 * CropActivity. It is scaled, Base64-encoded and sent by UploadPhoto, and the returned URL is kept
 * as the tag of userIcon. OnclickContinue reads that tag and the typed name and calls AddUserInfo.
 * When the server accepts them, AddUserInfo stores preferences and a Realm user record, then loads
 * groups and blocked contacts, and each loader can start HomeActivity. One ProgressDialog field is
 * shared by all four network methods and by onDestroy.
 */
package com.quatetro.vovo;

import android.Manifest;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.Activity.CropActivity;
import com.quatetro.vovo.Model.BlockedContactModel;
import com.quatetro.vovo.Model.CommonResult;
import com.quatetro.vovo.Model.MyGroups;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.UploadPhoto;
import com.quatetro.vovo.Model.UserInfo;
import com.quatetro.vovo.RealmClasses.RealmBlockedUser;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmUserRegistration;
import com.quatetro.vovo.RealmController.RealmBlockUserController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.realm.RealmController;
import com.quatetro.vovo.retrofit.RestClient;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class UserInfoActivity extends AppCompatActivity {

    /**
     * Both fields refer to this activity. They serve as the Context for preferences, dialogs,
     * Picasso and intents, and mActivity is the Activity passed when the camera permission is
     * requested.
     */
    Context mContext = this;
    private Activity mActivity = this;
    ImageView userIcon;
    UserInfo mUserInfo;
    private static final int PERMISSION_READ_STATE = 30;
    /**
     * onCreate loads UserId from the "TempUserid" preference and UserStatus from "UserStatus".
     * After the server accepts the profile, AddUserInfo writes them back under "Userid" and
     * "UserStatus".
     */
    String UserName, UserId, UserStatus;
    /**
     * Each network method assigns a new dialog here. The callbacks and onDestroy dismiss whichever
     * dialog the field holds at that moment, after checking that it is non-null and showing.
     */
    ProgressDialog mProgressDialog;
    ChatApplication mChatApplication;
    Realm realm;
    /**
     * This field is assigned only in the success path of AddUserInfo, just before getAllGroups can
     * run. The group saves posted by getAllGroups read it.
     */
    RealmGroupController mRealmGroupController;
    /**
     * Holds the Base64 text most recently produced by getStringImage.
     */
    String encodedImage;
    private static final int REQUEST_PERMISSIONS = 20;
    String uploadImage;

    /**
     * Request codes for the first stage of picking a photo: camera capture (1) and gallery choice
     * (2). The crop request codes 201 and 202 mark the second stage, and both get the same
     * handling.
     */
    protected static final int TAKE_PICTURE = 1;

    /**
     * The camera writes its image into the MediaStore entry made in selectphoto. onActivityResult
     * forwards this Uri to CropActivity and does not read the camera's result intent.
     */
    private Uri imageUri;
    protected static final int SELECT_FILE = 2;

    private static final int REQUEST_CODE_CROP_IMAGE_GALLARY = 201;
    private static final int REQUEST_CODE_CROP_IMAGE_CAMERA = 202;
    private EditText edittextUserName;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_MICROPHONE = 10;
    /**
     * Nine permissions that checkStoragePermissions asks for together under request code 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CAPTURE_AUDIO_OUTPUT,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        userIcon = (ImageView) findViewById(R.id.userIcon);
        edittextUserName = (EditText) findViewById(R.id.edittextUserName);
        // The id comes from the temporary key. It is copied to the "Userid" key only after the
        // server accepts the profile.
        UserId = PreferenceHelper.getValueString(mContext, "TempUserid");
        mChatApplication = (ChatApplication) getApplication();
        // getSerializableExtra returns null when the intent carries no "UserInfo" extra.
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        UserStatus = PreferenceHelper.getValueString(mContext, "UserStatus");

        // Any exception while filling the name or loading the stored photo is printed and ignored,
        // so the screen still opens with its default content.
        try {
            edittextUserName.setText(PreferenceHelper.getValueString(mContext, "name"));
            // A stored value of zero or one character counts as no photo, and the bundled user
            // drawable is shown instead.
            if (PreferenceHelper.getValueString(mContext, "profilePhoto").length() > 1) {
                String localpath = PreferenceHelper.getValueString(mContext, "profilePhoto");
                // fit() makes Picasso wait until userIcon has been measured, so the image is sized
                // to the view. CircleTransform then draws it as a circle, and the placeholder
                // shows while it loads.
                Picasso.with(mContext).load(localpath).fit().placeholder(R.drawable.user).centerCrop().transform(new CircleTransform()).into(userIcon);

            } else {
                Picasso.with(mContext).load(R.drawable.user).transform(new CircleTransform()).into(userIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The missing permissions are gathered and asked for in one request: a request made while
        // another one is showing is dropped. No onRequestPermissionsResult appears in this class.
        List<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAPTURE_AUDIO_OUTPUT) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAPTURE_AUDIO_OUTPUT);
        }
        // The location pair is added when either of the two is not granted, so both are asked for
        // again even if one is already held.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            missing.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // The contacts pair is added only when both are denied. If either one is granted, neither
        // is asked for here.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
            missing.add(android.Manifest.permission.READ_CONTACTS);
            missing.add(android.Manifest.permission.WRITE_CONTACTS);
        }
        if (!missing.isEmpty()) {
            // The request runs asynchronously under code 20, and onCreate goes on at once without
            // waiting for the user's answer.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }

        // Each time this screen is created, the four auto-download settings are set to "Wifi",
        // replacing any earlier value.
        PreferenceHelper.setValueString(mContext, "ImageAutoDownloadStatus", "Wifi");
        PreferenceHelper.setValueString(mContext, "VideoAutoDownloadStatus", "Wifi");
        PreferenceHelper.setValueString(mContext, "AudioAutoDownloadStatus", "Wifi");
        PreferenceHelper.setValueString(mContext, "DocumentAutoDownloadStatus", "Wifi");
    }

    /**
     * Only the audio-capture permission decides here. While it is granted nothing is requested,
     * even if other permissions in PERMISSIONS_STORAGE are still denied.
     */
    private void checkStoragePermissions(Activity activity) {
        // Check if we have the audio capture permission
        int audioCapturePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAPTURE_AUDIO_OUTPUT);

        if (audioCapturePermission != PackageManager.PERMISSION_GRANTED) {
            // Not granted, so prompt the user for all permissions
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Returns the Settings.Secure ANDROID_ID string of this device. OnclickContinue sends it as
     * the "IMEInumber" field.
     */
    public String getDeviceId_2() {
        return Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Handler for the continue button. Without WRITE_EXTERNAL_STORAGE it only asks for that
     * permission (code 12) and saves nothing, so the user has to tap again. The name is not
     * trimmed, so a name made only of spaces passes the empty check.
     */
    public void OnclickContinue(View v) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (!edittextUserName.getText().toString().isEmpty()) {
                String Username = edittextUserName.getText().toString();
                if (CommonFunctions.isNetworkAvailable(mContext)) {
                    // The tag is set only by a successful UploadPhoto. With no uploaded photo, an
                    // empty Photo value is sent.
                    if (userIcon.getTag() != null) {
                        AddUserInfo(UserId, Username, "", userIcon.getTag().toString(), getDeviceId_2());
                    } else {
                        AddUserInfo(UserId, Username, "", "", getDeviceId_2());
                    }
                } else {
                    CommonFunctions.showtoast(mContext, "No internet connection! Try again");
                }
            } else {
                Toast.makeText(mContext, "Enter Name!", Toast.LENGTH_SHORT).show();
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    12);
        }
    }

    /**
     * Posts {"UserId"} to getAllGroups. On status "1" it replaces every stored RealmGroup with the
     * server's list, then starts HomeActivity. A non-"1" status, an HTTP error or a transport
     * failure also starts HomeActivity. If the network check fails, the method dismisses the
     * dialog and stays on this screen.
     */
    private void getAllGroups(String UserId) {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("UserId", UserId));

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = AddUserInfo" + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.VovoInterface service = RestClient.getClient();
        Call<MyGroups> callGetAllGroups = service.getAllGroups(string_json);
        // The dialog is shown before the network check and cannot be cancelled. It is dismissed
        // in the callbacks, or at once if the check fails here.
        mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "getting your Groups...", true);
        mProgressDialog.setCancelable(false);

        if (CommonFunctions.isNetworkAvailable(mContext)) {
            callGetAllGroups.enqueue(new Callback<MyGroups>() {
                @Override
                public void onResponse(Response<MyGroups> response) {

                    if (response.isSuccess()) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // The stored groups are cleared only in this branch. A non-"1" status
                        // keeps whatever groups Realm already holds.
                        if (response.body().getStatus().equals("1")) {
                            final MyGroups mMyGroups = response.body();
                            // The Realm instance is kept in the realm field.
                            realm = RealmController.getInstance().getRealm();

                            // beginTransaction is skipped if a transaction is already open. The
                            // commit after the delete runs either way, so an open transaction is
                            // committed too.
                            if (!realm.isInTransaction())
                                realm.beginTransaction();
                            // Every stored group is removed before the new list is written, so a
                            // group missing from the response does not survive.
                            realm.where(RealmGroup.class).findAll().deleteAllFromRealm();
                            realm.commitTransaction();

                            // The list is walked on the AsyncTask worker, but each saveGroup call
                            // is posted back to the UI thread. Those posts join the main queue
                            // before doInBackground returns, and onPostExecute is delivered
                            // through that queue afterwards. So every save runs before
                            // HomeActivity is started.
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                }

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    List<MyGroups.Datum> GroupsData = mMyGroups.getData();
                                    // An empty list saves nothing, and onPostExecute still
                                    // navigates.
                                    if (GroupsData.size() > 0) {
                                        for (final MyGroups.Datum mGroupInfo : GroupsData) {
                                            // The server's photo value is saved unchanged as the
                                            // group's path.
                                            String finalLocalPath = mGroupInfo.getProfilePhoto();

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mRealmGroupController.saveGroup(mGroupInfo.getUserId(),
                                                            mGroupInfo.getGroupId(), mGroupInfo.getGroupName(),
                                                            finalLocalPath, mGroupInfo.getMembers());
                                                }
                                            });
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    Intent i = new Intent(mContext, HomeActivity.class);
                                    // NEW_TASK with CLEAR_TASK clears the current task, so this
                                    // activity is finished and Back does not return to it.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                }
                            }.execute();
                        } else {
                            Intent i = new Intent(mContext, HomeActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Intent i = new Intent(mContext, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        // Unlike the other branches, an HTTP error also shows a toast, and it is
                        // raised just after HomeActivity has been requested.
                        CommonFunctions.showtoast(mContext, "group loading failed");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Intent i = new Intent(mContext, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });
        } else {
            // With no network, nothing is sent and no navigation happens, so the user stays on
            // this screen.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Posts {"UserId"} to GetBlockedContact and stores each returned entry through
     * RealmBlockUserController. On status "1" it does not navigate itself and relies on
     * AddUserInfo or getAllGroups to do that. Other statuses, HTTP errors and failures start
     * HomeActivity. The dialog reuses the groups message.
     */
    private void getAllBlockedContact(String UserId) {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("UserId", UserId));

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = AddUserInfo" + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.VovoInterface service = RestClient.getClient();
        Call<BlockedContactModel> callGetBlockedContact = service.GetBlockedContact(string_json);
        // As in getAllGroups, the dialog is shown before the network check.
        mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "getting your Groups...", true);
        mProgressDialog.setCancelable(false);

        if (CommonFunctions.isNetworkAvailable(mContext)) {
            callGetBlockedContact.enqueue(new Callback<BlockedContactModel>() {
                @Override
                public void onResponse(Response<BlockedContactModel> response) {

                    if (response.isSuccess()) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.body().getStatus().equals("1")) {
                            List<BlockedContactModel.Datum> blockedContactList = response.body().getData();
                            RealmBlockUserController mRealmBlockUserController = new RealmBlockUserController();
                            // An empty list stores nothing. Each stored row carries the UserId of
                            // this call as its registration id.
                            for (int i = 0; i < blockedContactList.size(); i++) {
                                RealmBlockedUser mRealmBlockedUser = new RealmBlockedUser();
                                // parseInt throws NumberFormatException for a non-numeric id, and
                                // nothing in this callback catches it, so the remaining entries
                                // are not stored.
                                mRealmBlockedUser.setBlockContactId(Integer.parseInt(blockedContactList.get(i).getBlockContactId()));
                                mRealmBlockedUser.setBlockUserId(blockedContactList.get(i).getBlockUserId());
                                mRealmBlockedUser.setUserRegistrationId(UserId);
                                mRealmBlockUserController.addBlockUser(mRealmBlockedUser);
                            }
                        } else {
                            Intent i = new Intent(mContext, HomeActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Intent i = new Intent(mContext, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        CommonFunctions.showtoast(mContext, "group loading failed");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Intent i = new Intent(mContext, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });
        } else {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Click handler that offers three choices. The clicked item is matched by its label text, so
     * changing a label also means changing the matching equals test.
     */
    public void selectphoto(View v) {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {


                    // A MediaStore row is inserted first to get a content Uri. Passing it as
                    // EXTRA_OUTPUT makes the camera write the full-size picture there. Without
                    // CAMERA, the permission is requested with code 1 and the dialog closes, so
                    // the user must choose again after granting it.
                    if (ContextCompat.checkSelfPermission(UserInfoActivity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Picture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                        imageUri = mContext.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, TAKE_PICTURE);
                    } else {
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                    }
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Choose from Library"), SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Anything other than RESULT_OK is ignored. The first stage (TAKE_PICTURE or SELECT_FILE)
     * sends the picture to CropActivity with cropType 0. The second stage (either crop code) reads
     * the cropped file, scales it, encodes it and uploads it. A request code matches at most one
     * of the two blocks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PICTURE) {
                Intent i = new Intent(mContext, CropActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("imageURI", imageUri);
                mBundle.putInt("cropType", 0);
                i.putExtras(mBundle);
                startActivityForResult(i, REQUEST_CODE_CROP_IMAGE_CAMERA);

            } else if (requestCode == SELECT_FILE) {
                Intent i = new Intent(mContext, CropActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("imageURI", data.getData());
                mBundle.putInt("cropType", 0);
                i.putExtras(mBundle);
                startActivityForResult(i, REQUEST_CODE_CROP_IMAGE_GALLARY);
            }

            if (requestCode == REQUEST_CODE_CROP_IMAGE_CAMERA ||
                    requestCode == REQUEST_CODE_CROP_IMAGE_GALLARY) {

                // CropActivity returns the cropped image as a file path in the "cropImageFilePath"
                // extra.
                String cropImageFilePath = data.getStringExtra("cropImageFilePath");
                File mFile = new File(cropImageFilePath);
                Bitmap bitmap = CommonFunctions.createBitmapFromFile(mFile.getAbsolutePath());
                // Scale to a width of 640 keeping the aspect ratio
                int size = 640;
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int nw = size;
                // The height follows the aspect ratio. A 1280x960 image becomes 640x480, and a
                // 1080x1920 image gives 1920/1080*640 = 1137.8, truncated to 1137. An image
                // narrower than 640 is scaled up, so 320x240 becomes 640x480.
                int nh = (int) ((float) h / (float) w * (float) size);
                // Passing false for filtering gives nearest-neighbour scaling.
                bitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, false);
                // This local variable hides the uploadImage field, so the field is not updated.
                String uploadImage = getStringImage(bitmap);
                UploadPhoto(uploadImage);
            }

        }

    }

    /**
     * With no network at the first check, the method returns silently and shows no dialog.
     * Otherwise it posts the Base64 JPEG as "image". On HTTP success the returned data is taken as
     * the photo URL and kept as the tag of userIcon. OnclickContinue later sends that tag as
     * Photo.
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
            Call<UploadPhoto> callUploadImg = service.UploadPhoto(string_json);
            mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "Uploading photo", true);
            mProgressDialog.setCancelable(false);

            // The network is checked a second time after the dialog is shown, and a failure there
            // only dismisses it.
            if (CommonFunctions.isNetworkAvailable(mContext)) {


                callUploadImg.enqueue(new Callback<UploadPhoto>() {
                    @Override
                    public void onResponse(Response<UploadPhoto> response) {

                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("MainActivity", "Status Code = " + response.code());
                        if (response.isSuccess()) {
                            System.out.println(response.body().getData());
                            // If getData() returns null, the string concatenation yields the text
                            // "null", and that text becomes the tag.
                            String PhotoURL = "" + response.body().getData();
                            userIcon.setTag("" + PhotoURL);
                            Picasso.with(mContext).load(PhotoURL)
                                    .placeholder(R.drawable.user)
                                    .fit().centerCrop().transform(new CircleTransform())
                                    .placeholder(R.drawable.user)
                                    .into(userIcon);


                        } else {
                            // response received but request not successful (like 400,401,403 etc)
                            Log.d("MainActivity", "response = not response");
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "Your Network is not responded in specific time. Try again.", Toast.LENGTH_LONG).show();

                        Log.d("MainActivity", "response = on Fail");
                    }
                });
            } else {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Dismissing a dialog that is still showing when the activity is destroyed avoids Android's
     * leaked-window error.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Each time the screen leaves the foreground, its class name is saved under "lastActivity".
     */
    @Override
    protected void onPause() {
        super.onPause();
        PreferenceHelper.setValueString(mContext, "lastActivity", getClass().getName());
    }

    /**
     * Compresses at JPEG quality 100 and encodes the bytes with Base64.DEFAULT, which inserts a
     * line break every 76 characters. Gson escapes those breaks when it builds the JSON. The
     * result is also kept in encodedImage.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * The Email parameter is ignored, and an empty Email is sent. Photo is either the uploaded URL
     * or empty. On status "1" it stores the id, status and name in preferences, reopens Realm as
     * "default.realm", writes the user record, then starts the group and blocked-contact loading.
     * Status "2" shows the server's message as a toast, and any other status only closes the
     * dialog.
     */
    private void AddUserInfo(final String userId, final String Name, String Email, String Photo, String IMEInumber) {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("UserId", userId));
        request.add(new RequestBodyCustom.RequestInfo("Name", Name));
        request.add(new RequestBodyCustom.RequestInfo("Email", ""));
        request.add(new RequestBodyCustom.RequestInfo("Photo", Photo));
        request.add(new RequestBodyCustom.RequestInfo("IMEInumber", IMEInumber));

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = AddUserInfo" + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.VovoInterface service = RestClient.getClient();
        Call<CommonResult> calladduserinfo = service.AddUserInfo(string_json);
        mProgressDialog = ProgressDialog.show(mContext, "Please Wait", "Saving your information...", true);
        mProgressDialog.setCancelable(false);

        if (CommonFunctions.isNetworkAvailable(mContext)) {
            calladduserinfo.enqueue(new Callback<CommonResult>() {
                @Override
                public void onResponse(Response<CommonResult> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.isSuccess()) {
                        if (response.body().getStatus().equals("1")) {
                            CommonResult result = response.body();
                            // The id is stored twice: under the "Userid" key and through
                            // setUserId.
                            PreferenceHelper.setValueString(mContext, "Userid", "" + userId);
                            PreferenceHelper.setUserId(mContext, userId);
                            PreferenceHelper.setValueString(mContext, "UserStatus", UserStatus);
                            PreferenceHelper.setValueString(mContext, "name", Name);
                            // Realm is reopened on "default.realm" before the user record is
                            // written, so the record goes to that file.
                            mChatApplication.reInitiateRealm("default.realm");

                            // Any exception here is printed and skipped, so navigation still goes
                            // ahead. That includes a non-numeric userId in parseInt and a
                            // transaction that is already open.
                            try {
                                Realm realm = RealmController.getInstance().getRealm();
                                RealmUserRegistration user = new RealmUserRegistration();
                                user.setStatus(UserStatus);
                                user.setProfilePhoto(Photo);
                                user.setUserName(Name);
                                user.setUserRegistrationId(Integer.parseInt(userId));
                                realm.beginTransaction();
                                realm.copyToRealm(user);
                                realm.commitTransaction();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Waits one second on the callback thread after the Realm write.
                                // An interrupt only prints its trace, and the flow goes on.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            mRealmGroupController = new RealmGroupController();
                            // onCreate reads this value back and loads it with Picasso when it is
                            // longer than one character. An empty Photo falls back to the default
                            // drawable.
                            PreferenceHelper.setValueString(mContext, "profilePhoto", Photo);
                            // When "isNewUser" is "Yes", the groups fetch is skipped and
                            // HomeActivity starts directly. Otherwise getAllGroups navigates when
                            // it finishes. The blocked contacts are fetched in both cases, after
                            // navigation has already been started.
                            if ("Yes".equals(getIntent().getStringExtra("isNewUser"))) {
                                Intent i = new Intent(mContext, HomeActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            } else {
                                getAllGroups(userId);
                            }
                            getAllBlockedContact(userId);

                        } else if (response.body().getStatus().equals("2")) {
                            // For status "2", the server's message in data is shown and the user
                            // stays on this screen to try again.
                            CommonFunctions.showtoast(mContext, response.body().getData());
                        }

                    } else {
                        // Shown for HTTP error responses. Transport failures are handled in
                        // onFailure.
                        CommonFunctions.showtoast(mContext, "Problem while saving ");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    CommonFunctions.showtoast(mContext, "failed!Try Again or" +
                            " Check internet connection.");
                }
            });
        } else {
            // With no network at this check, the dialog is dismissed and nothing is sent.
            mProgressDialog.dismiss();
        }
    }

}
