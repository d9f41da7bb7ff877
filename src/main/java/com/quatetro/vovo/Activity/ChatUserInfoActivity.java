/*
 * Shows the profile of the chat peer named by the "ChatUserId" intent extra: status, phone number,
 * picture, and a horizontal strip of media exchanged with them. The profile is looked up first
 * among saved contacts, then among unknown users, then in the personal chat-list record, and the
 * first one found fills the shared views. Media thumbnails come from messages between the peer and
 * the stored "Userid". Tapping a thumbnail opens it in FullscreenActivity or, for videos, an
 * external player. A "StatusUpdated" receiver is registered at the end of onCreate and
 * unregistered in onDestroy, and the call buttons resolve the peer's QuickBlox id in the same
 * contact-then-unknown order before starting a call.
 */
package com.quatetro.vovo.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmChatList;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quickblox.sample.core.utils.SharedPrefsHelper;
import com.quickblox.users.model.QBUser;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.realm.RealmResults;

import java.io.File;
import java.util.Timer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ChatUserInfoActivity extends AppCompatActivity {
    TextView tvUserMobileNumber, tvuservovostatus;
    RealmContactController mRealmContactController = new RealmContactController();
    ImageView ivUserProfilephoto;
    LinearLayout llChatMedia;
    /**
     * Loop counter of onCreate's media loop, kept as a field; each click listener copies the
     * current value into a final local, because the field keeps changing after the listener is
     * created.
     */
    int i;
    HorizontalScrollView hscrollMedia;
    /**
     * Peer id from the launching intent; it is the key for every Realm lookup, the broadcast
     * filter, and the chat and call intents.
     */
    private String ChatUserId;
    Context mContext = this;
    RealmMessageController mRealmMessageController = new RealmMessageController();
    RealmChatListController mRealmChatListController = new RealmChatListController();
    private AppBarLayout mAppBarLayout;
    /**
     * Signed-in user's id, read from the same "Userid" preference as onCreate's local myUserId;
     * the call handlers send it with call notifications.
     */
    private String userId;
    private DonutProgress donutProgress;
    private Timer timer;
    private TextView textViewMediaLabel;
    SocketService mSocketService = SocketService.getInstance();


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stores this class name under "lastActivity", so the preference always names
        // the most recently paused screen that does this.
        PreferenceHelper.setValueString(mContext, "lastActivity", this.getClass().getName() );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_user_info);

        tvUserMobileNumber=(TextView)findViewById(R.id.tvUserMobileNumber);
        tvuservovostatus = (TextView)findViewById(R.id.tvuservovostatus);
        ivUserProfilephoto = (ImageView) findViewById(R.id.ivUserProfilephoto);
        textViewMediaLabel = (TextView) findViewById(R.id.textViewMediaLabel);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // The app bar height is set to the screen width, which makes the header area square; for
        // example, a 1080-pixel-wide screen gives a 1080-pixel-tall app bar.
        float screenWidth = getResources().getDisplayMetrics().widthPixels;

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        lp.height = (int)screenWidth;

        hscrollMedia=(HorizontalScrollView)findViewById(R.id.hscrollMedia);
        llChatMedia =(LinearLayout)findViewById(R.id.llChatMedia);
        ChatUserId=getIntent().getStringExtra("ChatUserId");

        final String myUserId = PreferenceHelper.getValueString(mContext,"Userid");
        final RealmContact mRealmContact= mRealmContactController.getUserInfo(ChatUserId);
        final RealmUnknownController mRealmUnknownController=new RealmUnknownController();
        RealmUnknown mRealmUnknown=mRealmUnknownController.getUserInfo(ChatUserId);

        userId = PreferenceHelper.getValueString(mContext,"Userid");

        // Contact branch: a saved contact takes priority, and the unknown-user and chat-list
        // records are only consulted when no contact exists.
        if(mRealmContact!=null){
            // parseToUnicode turns emoji aliases stored in the status back into Unicode emoji. A
            // stored literal "null" shows as empty text, and a null result leaves the layout's
            // text untouched.
            String ParsedStatus = EmojiParser.parseToUnicode(mRealmContact.getStatus());
            if(ParsedStatus!=null){
                if(!ParsedStatus.equals("null")){
                    tvuservovostatus.setText(ParsedStatus);
                }else{
                    tvuservovostatus.setText("");
                }
            }
            tvUserMobileNumber.setText(mRealmContact.getContactNumber());

            // The picture is loaded for any non-empty URL. The tap-to-fullscreen handler is
            // attached only when the URL does not contain "null".
            if(mRealmContact.getDisplayPictureUrl()!=null && mRealmContact.getDisplayPictureUrl().length()>0)
            {
                if(!mRealmContact.getDisplayPictureUrl().contains("null")) {
                    ivUserProfilephoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, FullscreenActivity.class);
                            intent.putExtra("MIME", "Image/jpg");
                            intent.putExtra("mediaImage", mRealmContact.getDisplayPictureUrl());
                            intent.putExtra("Title", "Profile Picture");
                            startActivity(intent);
                        }
                    });
                }

                // The URL is treated as remote if it contains "http" anywhere, and as a local file
                // path otherwise.
                if(mRealmContact.getDisplayPictureUrl().contains("http")) {
                    Picasso.with(mContext).load(mRealmContact.getDisplayPictureUrl()).fit().centerCrop().into(ivUserProfilephoto);
                }else{
                    File mFile=new File(mRealmContact.getDisplayPictureUrl());
                    Picasso.with(mContext).load(mFile).fit().centerCrop().into(ivUserProfilephoto);

                }
            }
        }
        else if(mRealmUnknown!=null) {
            tvUserMobileNumber.setText(mRealmUnknown.getContactNumber());
            String ParsedStatus = EmojiParser.parseToUnicode(mRealmUnknown.getStatus());
            if (ParsedStatus != null) {
                if (!ParsedStatus.equals("null")) {
                    tvuservovostatus.setText(ParsedStatus);
                } else {
                    tvuservovostatus.setText("");
                }
            }
            if(mRealmUnknown.getDisplayPictureUrl()!=null)
                if(mRealmUnknown.getDisplayPictureUrl().length()>0) {
                    ivUserProfilephoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, FullscreenActivity.class);
                            intent.putExtra("MIME", "Image/jpg");
                            intent.putExtra("mediaImage", mRealmUnknown.getDisplayPictureUrl());
                            intent.putExtra("Title", "Profile Picture");
                            startActivity(intent);
                        }
                    });

                    if (mRealmUnknown.getDisplayPictureUrl().contains("http")) {
                        Picasso.with(mContext).load(mRealmUnknown.getDisplayPictureUrl()).fit().centerCrop().into(ivUserProfilephoto);
                    } else {
                        File mFile = new File(mRealmUnknown.getDisplayPictureUrl());
                        Picasso.with(mContext).load(mFile).fit().centerCrop().into(ivUserProfilephoto);
                    }
                }
        }
        else{
            // Last fallback: the "Personal" chat-list entry supplies the number and picture but no
            // status, so the status is cleared.
            RealmChatList mRealmChatList=mRealmChatListController.getRealmChatListRecord("Personal", ChatUserId);
            tvuservovostatus.setText("");
            tvUserMobileNumber.setText(mRealmChatList.getSenderNumber());
            if(mRealmChatList.getSenderProfile()!=null)
            if(mRealmChatList.getSenderProfile().length()>0)
            {
                ivUserProfilephoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, FullscreenActivity.class);
                        intent.putExtra("MIME", "Image/jpg");
                        intent.putExtra("mediaImage", mRealmChatList.getSenderProfile());
                        intent.putExtra("Title", "Profile Picture");
                        startActivity(intent);
                    }
                });

                if(mRealmChatList.getSenderProfile().contains("http")) {
                    Picasso.with(mContext).load(mRealmChatList.getSenderProfile()).fit().centerCrop().into(ivUserProfilephoto);
                }else{
                    File mFile=new File(mRealmChatList.getSenderProfile());
                    Picasso.with(mContext).load(mFile).fit().centerCrop().into(ivUserProfilephoto);

                }
            }
        }
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_userInfo);
        // Only a saved contact supplies the toolbar title. In the other two branches mRealmContact
        // is null, the exception is caught and printed, and the title stays unset.
        try {
            collapsingToolbar.setTitle(mRealmContact.getContactName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Media of this conversation, keyed by both the peer and the signed-in user.
        RealmResults<RealmMessage> ChatMedia= mRealmMessageController.getChatMedia(ChatUserId,myUserId);
         // The strip is cleared before filling, so it holds only views added by this loop.
         llChatMedia.removeAllViews();
        // The label is hidden only for an empty result. The scroll view is shown only once a media
        // file is actually added, so the label can still show above no thumbnails when every file
        // is missing.
        if(ChatMedia.size()==0){
            textViewMediaLabel.setVisibility(View.GONE);
        }

        for( i=0;i<ChatMedia.size();i++){

            try {
                // Entries whose media file is missing on disk are skipped. Any exception for an
                // item, such as a null URL or MIME type, shows a toast and the loop moves on to
                // the next item.
                if (new File(ChatMedia.get(i).getMediaURL()).exists()) {
                    ImageView media=new ImageView(mContext);

                    // Each tile is 120x120 pixels. The audio icon gets 15-pixel margins against 5
                    // for other media, so with the 120-pixel size it sits 30 pixels apart from its
                    // neighbours instead of 10.
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(120,120);
                    if(ChatMedia.get(i).getMediaMIMEType().equals("Audio/mp3"))
                    {
                        layoutParams.setMargins(15,15,15,15);
                    }else{
                        layoutParams.setMargins(5,5,5,5);
                    }


                    media.setLayoutParams(layoutParams);
                    media.setClickable(true);


                    // MIME types are compared as exact strings with this capitalisation. A type
                    // matching none of the three still adds a blank but clickable tile.
                    if (ChatMedia.get(i).getMediaMIMEType().equals("Image/jpg")) {
                        File photoPath=new File(ChatMedia.get(i).getMediaURL());
                        if (photoPath.exists()) {
                            Picasso.with(mContext).load(photoPath).fit().centerCrop().into(media);
                        }
                    }
                    else if (ChatMedia.get(i).getMediaMIMEType().equals("Video/mp4")) {
                        // Video tiles show the stored thumbnail file, not a frame taken from the
                        // video itself.
                        File photoPath=new File(ChatMedia.get(i).getMediaThumbnail());
                        Picasso.with(mContext).load(photoPath).fit().centerCrop().into(media);
                    }
                    else if (ChatMedia.get(i).getMediaMIMEType().equals("Audio/mp3")) {
                        Picasso.with(mContext).load(R.drawable.icon_play_audio).fit().centerCrop().into(media);
                    }


                    llChatMedia.addView(media);
                    hscrollMedia.setVisibility(View.VISIBLE);

                    final int val = i;

                    // The strip's tag is overwritten on each pass, so after the loop it holds the
                    // last message whose file existed.
                    llChatMedia.setTag(ChatMedia.get(i));
                    media.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ChatMedia.get(val).getMediaMIMEType().equals("Audio/mp3")) {
                                Log.v("audio","mp3");
                                Intent intent = new Intent(mContext, FullscreenActivity.class);
                                intent.putExtra("MIME", "Audio/mp3");
                                intent.putExtra("Title", "Audio");
                                intent.putExtra("mediaImage", ChatMedia.get(val).getMediaURL());
                                startActivity(intent);

                            } else if (ChatMedia.get(val).getMediaMIMEType().equals("Video/mp4")) {
                                Log.v("video","mp4");

                                // Videos open in an external player through ACTION_VIEW with an
                                // explicit "video/mp4" type and the app's FileProvider URI, while
                                // audio and images stay in FullscreenActivity.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The authority is the package name plus ".provider", which must
                                // match the FileProvider declared for the app. The read-grant flag
                                // lets the receiving player open the content URI.
                                intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider",
                                        new File(ChatMedia.get(val).getMediaURL())), "video/mp4");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                mContext.startActivity(intent);

                            } else if (ChatMedia.get(val).getMediaMIMEType().equals("Image/jpg")) {
                                Log.v("img","jpg");

                                Intent intent = new Intent(mContext, FullscreenActivity.class);
                                intent.putExtra("MIME", "Image/jpg");
                                intent.putExtra("Title", "Media");
                                intent.putExtra("mediaImage", ChatMedia.get(val).getMediaURL());
                                startActivity(intent);
                            }
                        }
                    });

                }
            }catch (Exception e){
                Toast.makeText(mContext, "Can not load media from sdcard!", Toast.LENGTH_SHORT).show();
            }


        }
        // Registration comes last in onCreate, so a status broadcast can only update a view that
        // has already been filled from Realm.
        IntentFilter filter = new IntentFilter();
        filter.addAction("StatusUpdated");
        // Unregistered in onDestroy.
        mContext.registerReceiver(StatusUpdated, filter);
       }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; the receiver is only registered while this
        // activity exists.
        mContext.unregisterReceiver(StatusUpdated);
    }

    /**
     * Shows the "UserStatus" a "StatusUpdated" broadcast carries for this user. A missing extra
     * clears the text, and no emoji parsing is applied.
     */
    private BroadcastReceiver StatusUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("User status receiver"," status reciever");
            // Broadcasts carrying another user's id are ignored, so only this peer's status text
            // changes.
            if (intent != null && ChatUserId.equals(intent.getStringExtra("UserId"))) {
                String UserStatus = intent.getStringExtra("UserStatus");
                tvuservovostatus.setText(UserStatus);
                }
        }
    };

    /**
     * Chat button handler; it only delegates to gotoChat.
     */
    public void OnclickChat(View v) {
            gotoChat();
     }

    private void gotoChat(){
        Intent intent = new Intent(mContext, ChatActivity.class);
        // With CLEAR_TOP, an existing ChatActivity in the task is brought forward and the
        // activities above it are removed, instead of a second chat screen being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("chatUserid", ChatUserId);
        intent.putExtra("ChatType", "Personal");
        startActivity(intent);
    }
    /**
     * The opponent's QuickBlox id starts at -1 as "none found". Only a non-null value other than
     * "" or "null" is parsed; for example, "12345" becomes 12345. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void OnclickAudioCall(View mView){
        RealmContact mRealmContact= mRealmContactController.getUserInfo(ChatUserId);
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
        int OpponentQbUserId = -1;
        QBUser mMyQbUser = sharedPrefsHelper.getQbUser();

        // As in onCreate, the unknown-user record is consulted only when no saved contact exists.
        // There is no chat-list fallback here, so a peer known only from the chat list gets the
        // toast.
        if (mRealmContact!=null){
            if (mRealmContact.getQuickBloxId()!=null && !mRealmContact.getQuickBloxId().equals("") &&
                    !mRealmContact.getQuickBloxId().equals("null")){
                OpponentQbUserId = Integer.parseInt(mRealmContact.getQuickBloxId());
            }
        }else{
            RealmUnknownController mRealmUnknownController2 = new RealmUnknownController();
            RealmUnknown mRealmUnknown = mRealmUnknownController2.getUserInfo(ChatUserId);

            if (mRealmUnknown!=null && mRealmUnknown.getQuickBloxId()!=null &&
                    !mRealmUnknown.getQuickBloxId().equals("") && !mRealmUnknown.getQuickBloxId().equals("null")){
                OpponentQbUserId = Integer.parseInt(mRealmUnknown.getQuickBloxId());
            }
        }

        if (OpponentQbUserId != -1){


            // The socket notification is sent only while the socket is connected, but the call
            // starts either way. "No" here and "Yes" in the video handler match the boolean passed
            // to initiateQuickbloxCallWith.
            if(mSocketService.getSocket().connected())
            {
                mSocketService.getSocket().emit("SentNotificationForCall", userId, ChatUserId,"No");
            }
            // Both QuickBlox ids are passed as strings by concatenating them with "".
            CommonFunctions.initiateQuickbloxCallWith(mContext, mMyQbUser.getId()+"",
                    OpponentQbUserId+"",ChatUserId,false);
        }else{
            Toast.makeText(mContext, "This person is not having latest app / there is some problem while calling.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same resolution and call flow as OnclickAudioCall; only the notification flag "Yes" and the
     * video flag true differ.
     */
    public void OnclickVideoCall(View mView){
        RealmContact mRealmContact= mRealmContactController.getUserInfo(ChatUserId);
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
        int OpponentQbUserId = -1;
        QBUser mMyQbUser = sharedPrefsHelper.getQbUser();

        if (mRealmContact!=null){
            if (mRealmContact.getQuickBloxId()!=null && !mRealmContact.getQuickBloxId().equals("") &&
                    !mRealmContact.getQuickBloxId().equals("null")){
                OpponentQbUserId = Integer.parseInt(mRealmContact.getQuickBloxId());
            }
        }else{
            RealmUnknownController mRealmUnknownController2 = new RealmUnknownController();
            RealmUnknown mRealmUnknown = mRealmUnknownController2.getUserInfo(ChatUserId);

            if (mRealmUnknown!=null && mRealmUnknown.getQuickBloxId()!=null &&
                    !mRealmUnknown.getQuickBloxId().equals("") && !mRealmUnknown.getQuickBloxId().equals("null")){
                OpponentQbUserId = Integer.parseInt(mRealmUnknown.getQuickBloxId());
            }
        }

        if (OpponentQbUserId != -1){

            if(mSocketService.getSocket().connected())
            {
                mSocketService.getSocket().emit("SentNotificationForCall", userId, ChatUserId,"Yes");
            }
            CommonFunctions.initiateQuickbloxCallWith(mContext, mMyQbUser.getId()+"",
                    OpponentQbUserId+"",ChatUserId,true);
        }else{
            Toast.makeText(mContext, "This person is not having latest app / there is some problem while calling.", Toast.LENGTH_SHORT).show();
        }


    }
}
