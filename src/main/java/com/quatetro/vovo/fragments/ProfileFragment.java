/*
 * Shows the signed-in user's profile screen and lets the user change their status, name and photo.
 * onCreateView reads the user's values from PreferenceHelper and Realm, fills the views, and wires
 * click handlers that open edit dialogs, switch HomeActivity pages or start the photo flow. Edits
 * are sent over the shared socket when it is connected, and are also saved locally to preferences
 * and Realm. A new photo moves from camera or gallery to CropActivity to a Base64 JPEG, then to an
 * upload call, then to a profile update call. Activity results wait until storage permission is
 * granted and are replayed from the pending fields.
 */
package com.quatetro.vovo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.vovo.Activity.CropActivity;
import com.quatetro.vovo.Activity.FullscreenActivity;
import com.quatetro.vovo.Activity.SettingActivity;
import com.quatetro.vovo.ChatApplication;
import com.quatetro.vovo.HomeActivity;
import com.quatetro.vovo.Model.CommonResult;
import com.quatetro.vovo.Model.MyPoints;
import com.quatetro.vovo.Model.RequestBodyCustom;
import com.quatetro.vovo.Model.UploadPhoto;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmUserRegistrationController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.crop.RoundedImageView;
import com.quatetro.vovo.retrofit.RestClient;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * A simple {@link Fragment} subclass.
 */

public class ProfileFragment extends android.support.v4.app.Fragment {

    /**
     * Shows the current profile photo. Its tag carries the uploaded photo URL from UploadPhoto to
     * UpdateProfilePhoto.
     */
    RoundedImageView roundedImageView;
    /**
     * A tap here opens the Take Photo / Choose from Library chooser that starts the photo change
     * flow.
     */
    RoundedImageView ChatIcon2;
    TextView pname, pcontact_no,p_Vovo_no, pGroups, pGift, tvUserStatus, tvUserStatusLabel, usercount;
    /**
     * Filled from preferences in onCreateView. profilePhoto holds either a remote URL containing
     * "http" or a local file path, and onCreateView picks its loader from that.
     */
    String contact, name, status, myStatus, usercode, registrationId, UserId,profilePhoto;
    /**
     * Request code for the camera capture. Its result starts CropActivity with
     * REQUEST_CODE_CROP_IMAGE_CAMERA, while a gallery pick uses the literal code 2 and then
     * REQUEST_CODE_CROP_IMAGE_GALLARY.
     */
    public static final int ACTION_IMAGE_CAPTURE_REQUEST_CODE = 1;
    private static final int REQUEST_CODE_CROP_IMAGE_CAMERA = 202;
    private static final int REQUEST_CODE_CROP_IMAGE_GALLARY = 201;
    /**
     * Used with ActivityCompat.requestPermissions on the host activity. When granted,
     * onRequestPermissionsResult starts the capture again.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA_IMAGE = 30;
    /**
     * Used with the fragment's own requestPermissions, so the answer comes back to this fragment's
     * onRequestPermissionsResult and replays the pending activity result.
     */
    private static final int REQUEST_CODE_PERMISSION_STORAGE = 31;
    // a photo or crop result kept while the storage permission is asked for
    private int mPendingRequestCode, mPendingResultCode;
    /**
     * The Intent from the held activity result. It can be null when the source returned no data.
     */
    private Intent mPendingData;
    ImageView ivProfileSetting,imageViewProfileContacts,imageViewProfileGroups;

    /**
     * MediaStore entry made just before the camera starts. The camera writes the photo there, and
     * the capture result reads it back to pass to CropActivity, so it must be a field that
     * outlives the click handler.
     */
    private Uri imageUri;
    /**
     * Keeps the last Base64 string produced by getStringImage.
     */
    String encodedImage;
    ChatApplication mChatApplication;
    final RealmUserRegistrationController mRealmUserRegistrationController = new RealmUserRegistrationController();
    SocketService socketService = SocketService.getInstance();
    /**
     * Unicode form of the current status, rebuilt from the emoji aliases stored in Realm.
     */
    String ParsedMessage = "";
    private String TAG = "ProfileFragment";
    /**
     * Downloads and decodes an image synchronously on the calling thread. It sets a permit-all
     * StrictMode thread policy first, so StrictMode does not reject the network read when called
     * from the main thread. Any IOException gives null, and a stream BitmapFactory cannot decode
     * also yields null.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        Bitmap bitmap = null;
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public ProfileFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Start time for the "Check Speed" log written just before the view is returned.
        long lStartTime = CommonFunctions.getTimestamp();
        Log.v(TAG,"Check Speed - Start - "+TAG+" OnCreateView");
        mChatApplication = ChatApplication.getInstance();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_profile_, container, false);
        // Each value may be null when the key was never saved; the null checks further down depend
        // on this.
        contact = PreferenceHelper.getValueString(getActivity(), "contact");
        status = PreferenceHelper.getValueString(getActivity(), "Status");
        usercode = PreferenceHelper.getValueString(getActivity(), "usercode");
        registrationId = PreferenceHelper.getValueString(getActivity(), "registrationId");
         profilePhoto = PreferenceHelper.getValueString(getActivity(), "profilePhoto");
        UserId = PreferenceHelper.getValueString(getActivity(), "Userid");
        name = PreferenceHelper.getValueString(getActivity(), "name");
        roundedImageView = (RoundedImageView) view.findViewById(R.id.ChatIcon);
        ivProfileSetting = (ImageView) view.findViewById(R.id.ivProfileSetting);
        pname = (TextView) view.findViewById(R.id.pname);
        tvUserStatus = (TextView) view.findViewById(R.id.tvUserStatus);
        tvUserStatusLabel = (TextView) view.findViewById(R.id.tvUserStatusLabel);
        ChatIcon2 = (RoundedImageView) view.findViewById(R.id.ChatIcon2);
        // The status shown is read from Realm, not the "Status" preference loaded above. When it
        // is null the view keeps the text from the layout.
        myStatus = mRealmUserRegistrationController.getStatus(UserId);
        if (myStatus != null) {
            ParsedMessage = EmojiParser.parseToUnicode(myStatus);
            tvUserStatus.setText(ParsedMessage);
        }
        ivProfileSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        // Both icons cast the host to HomeActivity, so this fragment must be hosted there.
        // Contacts switches the pager to page 4 and groups to page 1.
        imageViewProfileContacts=(ImageView)view.findViewById(R.id.imageView3);
        imageViewProfileGroups=(ImageView)view.findViewById(R.id.groupmenber);
        imageViewProfileContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)getActivity()).setViewPagerPage(4);
            }
        });
        imageViewProfileGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)getActivity()).setViewPagerPage(1);
            }
        });

        // One listener serves both the status text and its label, so tapping either opens the same
        // edit dialog.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setMessage("Enter Your Info :");
                final EmojiconEditText input = new EmojiconEditText(getActivity());
                // The length filter stops typing at 139 characters.
                int maxLength = 139;
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(maxLength);
                input.setFilters(fArray);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                input.setLayoutParams(lp);
                input.setSelectAllOnFocus(true);
                input.setMaxLines(4);
                // Re-reads the status from Realm each time the dialog opens, so the field shows
                // the last saved value rather than the one loaded with the view.
                myStatus = mRealmUserRegistrationController.getStatus(UserId);
                ParsedMessage = myStatus != null ? EmojiParser.parseToUnicode(myStatus) : "";
                input.setText(ParsedMessage);
                if (myStatus != null) {
                    String ParsedmyStatus = EmojiParser.parseToUnicode(myStatus);
                    input.setText(ParsedmyStatus);
                }
                alertDialog.setView(input);
                alertDialog.setPositiveButton("Set",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                String userStatus = input.getText().toString();
                                // The length check runs on the untrimmed text, so only a
                                // completely empty field gets the "Enter valid info" toast.
                                if (userStatus.length() > 0) {
                                    // Without a network nothing is saved, not even locally, and
                                    // the user gets a toast instead.
                                    if (CommonFunctions.isNetworkAvailable(getActivity())) {
                                        // Emoji are turned into text aliases before sending and
                                        // saving. They are turned back into unicode for display,
                                        // so a typed smiley travels and is stored as its colon
                                        // alias.
                                        String ParsedMessage = EmojiParser.parseToAliases(userStatus.trim());
                                        // The socket event goes out only when connected. The
                                        // preference, label and Realm below are updated either
                                        // way.
                                        if (socketService.getSocket().connected()) {
                                            socketService.getSocket().emit("UpdateUserStatus", UserId, ParsedMessage);
                                        }
                                        // The preference holds the alias form, while Realm gets
                                        // the unicode form produced two lines later.
                                        PreferenceHelper.setValueString(getActivity(), "Status", ParsedMessage);
                                        String savedStatus = PreferenceHelper.getValueString(getActivity(), "Status");
                                        ParsedMessage = EmojiParser.parseToUnicode(savedStatus);
                                        tvUserStatus.setText(ParsedMessage);
                                        mRealmUserRegistrationController.setStatus(UserId, ParsedMessage);
                                    } else {
                                        CommonFunctions.showtoast(getActivity(), "Failed to update status. Check your internet connection!");
                                    }
                                } else {
                                    CommonFunctions.showtoast(getActivity(), "Enter valid info");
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
        };
        tvUserStatus.setOnClickListener(mOnClickListener);
        tvUserStatusLabel.setOnClickListener(mOnClickListener);

        pcontact_no = (TextView) view.findViewById(R.id.pcontact_no);
        p_Vovo_no = (TextView) view.findViewById(R.id.pVovo_no);
        pGift = (TextView) view.findViewById(R.id.pGift);


        // A null or empty photo value falls back to the bundled user drawable. Only a non-empty
        // value makes the photo open full screen when tapped.
        if (profilePhoto != null) {
            if (profilePhoto.length() > 0) {
                roundedImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FullscreenActivity.class);
                        intent.putExtra("MIME", "Image/jpg");
                        intent.putExtra("mediaImage", profilePhoto);
                        intent.putExtra("Title", "Media Image");
                        startActivity(intent);
                    }
                });
                // A path containing "http" (which includes https) goes to Picasso as a URL;
                // anything else is treated as a local file path.
                if (profilePhoto.contains("http")) {
                    Picasso.with(getActivity()).load(profilePhoto).fit().centerCrop().transform(new CircleTransform()).transform(new CircleTransform()).into(roundedImageView);
                } else {
                    File mFile = new File(profilePhoto);
                    Picasso.with(getActivity()).load(mFile).fit().centerCrop().into(roundedImageView);
                }


            } else {
                Picasso.with(getActivity()).load(R.drawable.user).fit().centerCrop().into(roundedImageView);
            }
        } else {
            Picasso.with(getActivity()).load(R.drawable.user).fit().centerCrop().into(roundedImageView);
        }

        if (name != null) {
            pname.setText(EmojiParser.parseToUnicode(name));
        } else {
            pname.setText("");
        }

        // Name editing follows the status pattern, but it needs no network check and accepts an
        // empty name.
        pname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                alertDialog.setMessage("Edit your name");

                final EditText input = new EditText(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);

                input.setLayoutParams(lp);
                alertDialog.setView(input);

                // Reads the name again from preferences so the field starts from the latest saved
                // value.
                name = PreferenceHelper.getValueString(getActivity(), "name");
                input.setText(name != null ? EmojiParser.parseToUnicode(name) : "");

                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                String username = input.getText().toString();
                                if (socketService.getSocket().connected()) {
                                    // The socket gets the raw text as typed. The preference and
                                    // Realm get the alias form, read back from the preference.
                                    socketService.getSocket().emit("UpdateUserName", UserId, username);
                                }
                                String parsednm = EmojiParser.parseToAliases(username);

                                PreferenceHelper.setValueString(getActivity(), "name", parsednm);
                                String nm = PreferenceHelper.getValueString(getActivity(), "name");
                                mRealmUserRegistrationController.setName(UserId, nm);
                                if (nm != null) {
                                    pname.setText(EmojiParser.parseToUnicode(nm));
                                }
                            }
                        });

                alertDialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();
            }
        });

        // An unset usercode leaves the Vovo number as it is in the layout.
        pcontact_no.setText(contact);
        if (usercode != null && usercode.length() > 0) {
            p_Vovo_no.setText(usercode);
        }

        RealmGroupController mRealmGroupController = new RealmGroupController();
        RealmContactController mRealmContactController_Profile = new RealmContactController();
        // The group and contact counts are taken once when the view is created and are not
        // refreshed while it stays alive. The contact count leaves out the user and includes only
        // VOVO users.
        RealmResults<RealmGroup> realmGroupResults = mChatApplication.getRealmGroups();
        RealmResults<RealmContact> realmContactResults = mRealmContactController_Profile.getAllContactsWithOnlyVOVOUsersExceptMe(UserId);
        int noOfGroups = realmGroupResults.size();
        int noOfContact = realmContactResults.size();
        usercount = (TextView) view.findViewById(R.id.usercount);
        usercount.setText(noOfContact + " Contacts");
        pGroups = (TextView) view.findViewById(R.id.pGroups);
        pGroups.setText(noOfGroups + " Groups");
        // Starts the points request; the "Earned" label is filled in later from its callback.
        RefreshPoints();

        ChatIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen entry is matched by its label text, so these strings must match the
                // checks below.
                final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
                // Skips the dialog when the fragment is no longer attached, because getActivity()
                // would have nothing to build it on.
                if (isAdded()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Add Photo!");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item].equals("Take Photo")) {
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                                    // Inserts an empty image entry and passes its URI as
                                    // EXTRA_OUTPUT, so the camera saves the full-size photo there
                                    // instead of returning only a thumbnail.
                                    imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(intent, ACTION_IMAGE_CAPTURE_REQUEST_CODE);
                                } else {
                                    // Without camera permission, the capture starts from
                                    // onRequestPermissionsResult once the user grants it.
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA_IMAGE);
                                }
                            } else if (items[item].equals("Choose from Library")) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                // The gallery pick returns with request code 2, which
                                // onActivityResult sends on to cropping.
                                startActivityForResult(Intent.createChooser(intent, "Chose from Library"), 2);
                            } else if (items[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        }

                    });
                    builder.show();
                }
            }
        });
        Log.v(TAG,"Check Speed - End - "+TAG+" OnCreateView - Diff = "+(CommonFunctions.getTimestamp()-lStartTime));
        return view;
    }

    /**
     * Handles the two permission requests made by this fragment. Storage replays the held activity
     * result, and camera restarts the capture.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_STORAGE:
                // Replays the result that arrived before storage permission was granted, using the
                // values held in the pending fields. A denial drops that result.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onActivityResult(mPendingRequestCode, mPendingResultCode, mPendingData);
                }
                break;

            case REQUEST_CODE_PERMISSION_CAMERA_IMAGE:
                // A grant repeats the capture steps from the chooser. A denial asks for camera
                // permission again with the same code.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Picture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, ACTION_IMAGE_CAPTURE_REQUEST_CODE);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA_IMAGE);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is handled only when storage write permission is granted. Otherwise the
        // result is kept and handled again once the permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Cancelled or failed results are ignored at every stage of the flow.
            if (resultCode == Activity.RESULT_OK) {

                // The capture result carries no image data, so the crop screen gets the imageUri
                // saved before the camera started.
                if (requestCode == ACTION_IMAGE_CAPTURE_REQUEST_CODE) {
                    Intent i = new Intent(getActivity(), CropActivity.class);
                    Bundle extras = new Bundle();
                    extras.putParcelable("imageURI", imageUri);
                    extras.putInt("cropType", 0);
                    i.putExtras(extras);
                    startActivityForResult(i, REQUEST_CODE_CROP_IMAGE_CAMERA);
                } else if (requestCode == 2) {
                    Intent i = new Intent(getActivity(), CropActivity.class);
                    Bundle extras = new Bundle();
                    extras.putParcelable("imageURI", data.getData());
                    extras.putInt("cropType", 0);
                    i.putExtras(extras);
                    startActivityForResult(i, REQUEST_CODE_CROP_IMAGE_GALLARY);
                }
                // A separate if rather than else-if, but the request codes differ, so at most one
                // branch runs per call. For example, a capture returns 1 and starts a crop with
                // 202; when the crop returns 202, this branch uploads the file.
                if (requestCode == REQUEST_CODE_CROP_IMAGE_CAMERA || requestCode == REQUEST_CODE_CROP_IMAGE_GALLARY) {
                    // CropActivity returns the path of the cropped file. The image is loaded from
                    // it, resized, JPEG-encoded to Base64 and uploaded.
                    String cropImageFilePath = data.getStringExtra("cropImageFilePath");
                    File mFile = new File(cropImageFilePath);
                    Bitmap bitmap = CommonFunctions.createBitmapFromFile(mFile.getAbsolutePath());
                    Bitmap resizedBitmap = CommonFunctions.createResizedBitmap(bitmap);
                    String uploadImage = getStringImage(resizedBitmap);
                    // The resized bitmap is recycled only after it has been encoded, since
                    // getStringImage reads its pixels.
                    CommonFunctions.RecycleBitmap(resizedBitmap);
                    UploadPhoto(uploadImage);
                }
            }
        } else {
            // Holds the result until the storage permission answer comes back; a second result
            // before then replaces it.
            mPendingRequestCode = requestCode;
            mPendingResultCode = resultCode;
            mPendingData = data;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_STORAGE);
        }
}
    @Override
    public void onResume() {
        super.onResume();
        // Locks the host activity to portrait on each resume while this fragment is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Sends the Base64 image as the "image" field of a Gson-serialized RequestBodyCustom and shows
     * a cancellable progress dialog. On success it stores the returned data as the photo URL in
     * the image view's tag and calls UpdateProfilePhoto with it. It does nothing when offline.
     */
    private void UploadPhoto(String uploadImage) {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();

            request.add(new RequestBodyCustom.RequestInfo("image", uploadImage));
            System.out.println("image" + uploadImage);
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

            String string_json = new Gson().toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            final Call<UploadPhoto> callUploadImg = service.UploadPhoto(string_json);
            final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "Please Wait...",
                    "Loading", true);
            mProgressDialog.setCancelable(true);
            if (CommonFunctions.isNetworkAvailable(getActivity())) {
                callUploadImg.enqueue(new Callback<UploadPhoto>() {
                    @Override
                    public void onResponse(Response<UploadPhoto> response) {
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "Status Code = " + response.code());
                        if (response.isSuccess()) {
                            System.out.println(response.body().getData());
                            // Appending "" makes a null data value become the string "null"
                            // instead of null.
                            String PhotoURL = response.body().getData() + "";
                            roundedImageView.setTag(PhotoURL + "");
                            UpdateProfilePhoto(PhotoURL + "");

                        } else {
                            Log.d("MainActivity", "response = not response");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mProgressDialog.dismiss();
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "There is problem while uploading profile picture. Problem with your internet.", Toast.LENGTH_SHORT).show();
                        }
                        Log.d("MainActivity", "response = on Fail");
                    }
                });
            }
        }
    }

    /**
     * Links the uploaded URL to the user with a "Personal" update request. On success it loads the
     * new photo, makes a tap open that URL full screen, saves it as the profilePhoto preference
     * and emits it over the socket when connected. Its progress dialog cannot be cancelled and
     * closes on any response or failure.
     */
    private void UpdateProfilePhoto(final String imageUrl) {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
            request.add(new RequestBodyCustom.RequestInfo("userid", UserId));
            // Reads the URL from the tag set in UploadPhoto, which there equals imageUrl.
            request.add(new RequestBodyCustom.RequestInfo("image", roundedImageView.getTag().toString()));
            request.add(new RequestBodyCustom.RequestInfo("GroupOrPersonal", "Personal"));
            System.out.println("image" + imageUrl);
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

            String string_json = new Gson().toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            final Call<CommonResult> callUploadImg = service.UpdateProfilePhoto(string_json);
            final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "Please Wait",
                    "Loading", true);
            mProgressDialog.setCancelable(false);
            if (CommonFunctions.isNetworkAvailable(getActivity())) {
                callUploadImg.enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Response<CommonResult> response) {
                        Log.d("MainActivity", "Status Code = " + response.code());
                        if (response.isSuccess()) {
                            Picasso.with(getActivity()).load(imageUrl).fit().centerCrop().into(roundedImageView);
                            roundedImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), FullscreenActivity.class);
                                    intent.putExtra("MIME", "Image/jpg");
                                    intent.putExtra("Title", "Media Image");
                                    intent.putExtra("mediaImage", imageUrl);
                                    startActivity(intent);
                                }
                            });
                            // Saving the URL here means the next onCreateView loads the photo
                            // through the http branch.
                            PreferenceHelper.setValueString(getActivity(), "profilePhoto", imageUrl);
                            if (socketService.getSocket().connected()) {
                                socketService.getSocket().emit("UpdateUserProfilePhoto", UserId, imageUrl);
                            }

                            mProgressDialog.dismiss();
                        } else {
                            mProgressDialog.dismiss();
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
     * Encodes the bitmap as JPEG at quality 100, then as Base64 with DEFAULT flags, which adds
     * line breaks. The result is also kept in encodedImage.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Asks the server for the user's points and shows them in the gift label as "N Earned". It
     * sends nothing when offline and leaves the label unchanged.
     */
    public void RefreshPoints() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();

            request.add(new RequestBodyCustom.RequestInfo("UserId", UserId));

            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

            System.out.println("mRequestBodyCustom.toStringNew() = " + "AddReferralPoints" + mRequestBodyCustom.toStringNew());
            String string_json = new Gson().toJson(mRequestBodyCustom);
            RestClient.VovoInterface service = RestClient.getClient();
            final Call<MyPoints> callGetMyPoints = service.GetMyPoints(string_json);
            if (CommonFunctions.isNetworkAvailable(getActivity())) {
                callGetMyPoints.enqueue(new Callback<MyPoints>() {
                    @Override
                    public void onResponse(Response<MyPoints> response) {
                        if (response.isSuccess()) {
                            // A status of "1" means success. The points come from the first item
                            // in data, so a server value of "25" shows "25 Earned" and a null
                            // value shows "0 Earned".
                            if (response.body().getStatus().equals("1")) {
                                String Points = response.body().getData().get(0).getPointsGiven();
                                if (response.body().getData().get(0).getPointsGiven() != null) {
                                    pGift.setText(Points + " Earned");
                                } else {
                                    pGift.setText("0 Earned");
                                }
                            } else {
                                CommonFunctions.showtoast(getActivity(), "else");
                            }
                        } else {
                            CommonFunctions.showtoast(getActivity(), "Problem while getting total point in Profile!!");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.d("MainActivity", "response = on Fail" + t.getMessage());
                        // The failure toast is shown only while attached, because showtoast needs
                        // a live activity.
                        if (isAdded()) {
                            CommonFunctions.showtoast(getActivity(), "Try Again or Check internet connection." + t.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Only calls the superclass and adds no behavior of its own.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only calls the superclass; nothing held by this fragment is released here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
