/*
 * Binds a Realm-backed list of chat messages to a RecyclerView, choosing one of sixteen row
 * layouts from the sender and the MIME type string, then wiring each media row to auto-download,
 * tap-to-download, upload, retry, play or open its file. getItemViewType and the switch in
 * onCreateViewHolder share one numbering, so a change to either must be mirrored in the other.
 * Multi-select state is a Boolean list indexed by adapter position; each row's position is stored
 * in a view tag so every click handler can toggle it through selectoRDeSelectMessage and report
 * the count to the hosting ChatActivity. Transfers go to the SocketService singleton or to
 * DownloadDocument, whose outcome is announced by a "MediaDownloaded" broadcast, and audio
 * playback uses the static Constants.myPlayer shared by all rows.
 */
package com.quatetro.vovo.Adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.quatetro.vovo.Activity.ChatActivity;
import com.quatetro.vovo.Activity.ContactDetailActivity;
import com.quatetro.vovo.Activity.ForwardMessageContactListActivity;
import com.quatetro.vovo.Activity.FullscreenActivity;
import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.RealmController.RealmUnknownController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.crop.CircleTransformWithBorder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * One selection flag per message position, filled with false in the main constructor for the
     * list size at that time and replaceable through setSelectedItems. Handlers index it with the
     * position read back from the msg_index tag, so its size must cover every bound position.
     */
    private List<Boolean> selectedItems;
    /**
     * While true, taps on rows and on media, contact, location and document views toggle selection
     * instead of performing their normal action. It is changed through setIsSelectionModeActive,
     * which also switches the ChatActivity toolbar.
     */
    private Boolean isSelectionModeActive = false;
    RealmContactController mRealmContactController = new RealmContactController();
    /**
     * Single playback toggle shared by every audio row: true means the next tap on an audio row
     * starts playback, false means the next tap stops Constants.myPlayer.
     */
    boolean paused = true;
    String path="";
     public RealmResults<RealmMessage> mMessages;
     /**
      * Colour palette loaded from R.array.username_colors; getUsernameColor hashes a sender name
      * into an index of this array.
      */
     private int[] mUsernameColors;
     Context mContext;

     /**
      * Id of the local user. Rows whose sender id equals it get the "sent" layouts in
      * getItemViewType and the user's own profile photo in onBindViewHolder.
      */
     String userId;
     /**
      * Compared with "Group" to decide whether sender names are shown, and passed as the chat type
      * to document uploads.
      */
     String ChatType;
     Activity mActivity;
     /**
      * Set through setOnClickListenerCustom; holds the callback declared by IClickListener.
      */
     public IClickListener mIClickListener;
     String downloadedLocalMediaUrl;
     String status;
     RealmMessageController mRealmMessageController=new RealmMessageController();
     int amountToUpdate;
     String isVideoDownloadingStarted="false";
     /**
      * Shared service instance that performs image, video and audio uploads and downloads for the
      * rows.
      */
     SocketService socketService=SocketService.getInstance();
     ChatActivity chatActivity = new ChatActivity();
     private RealmUnknownController mRealmUnknownController;
    /**
     * Assigned in each ViewHolder constructor, so this single adapter field refers to the seek bar
     * found in the most recently created holder.
     */
    private SeekBar seekBarAudio;
    private String TAG = "MessageAdapter";
    private int profilePictureWidthDpForRound = 30;
    //Constructor
    public MessageAdapter(Context mContext, RealmResults<RealmMessage> messageList, String userId,String ChatType,Activity mActivity) {
        // The messages list is the live Realm result the rows are read from at bind and click
        // time; positions used by handlers are indexes into it.
        mMessages = messageList;
        mUsernameColors = mContext.getResources().getIntArray(R.array.username_colors);
        this.userId=userId;
        this.ChatType=ChatType;
        this.mContext=mContext;
        this.mActivity=mActivity;

        // Stable ids make RecyclerView key rows by getItemId, which returns the message id, so
        // message ids must be unique within the list.
        setHasStableIds(true);
        // Starts with every message unselected; e.g. a list of 12 messages gives 12 false flags,
        // index i matching adapter position i.
        selectedItems = new ArrayList<>();
        for (int i = 0; i < messageList.size(); i++) {
            selectedItems.add(false);
        }
    }




    /**
     * Leaves mMessages null so getItemCount reports zero rows; mContext, the colour palette and
     * the selection list stay unset by this constructor.
     */
    public MessageAdapter(Context context, String userId) {

         mMessages = null;
         this.userId=userId;
    }

    /**
     * Clearing the animation on detach keeps a running row animation from continuing on a view
     * that RecyclerView may recycle for another message.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Clearing again on attach makes a recycled row appear without any animation left over from
     * its previous message.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Maps each view type from getItemViewType to its layout; for example a received
        // "Audio/mp3" message has type 5 and gets item_message_received_audio, while an own
        // "Document/pdf" message has type 15 and gets item_sent_document.
        int layout = -1;
        switch (viewType) {
             case 0:
                 layout = R.layout.item_message_received_text;
                 break;
            case 1:
                layout = R.layout.item_message_received_image;
                 break;
            case 2:
                layout = R.layout.item_message_sent_text;
                break;
            case 3:
                layout = R.layout.item_message_sent_image;
                 break;
            case 4:
                layout = R.layout.item_message_received_video;
                break;
            case 5:
                layout = R.layout.item_message_received_audio;
                break;
            case 6:
                layout = R.layout.item_message_sent_video;
                break;
            case 7:
                layout = R.layout.item_message_sent_audio;
                break;
            case 8:
                layout = R.layout.item_log;
                break;
            case 9:
                layout = R.layout.item_action;
                break;
            case 10:
                layout = R.layout.item_contact;
                break;
            case 11:
                layout = R.layout.item_receive_contact;
                break;
            case 12:
                layout = R.layout.item_receive_location;
                break;
            case 13:
                layout = R.layout.item_sent_location;
                break;
            case 14:
                layout = R.layout.item_receive_document;
                break;
            case 15:
                layout = R.layout.item_sent_document;
                break;

        }

        // Inflating with the parent but attachToRoot false lets the layout's own size parameters
        // apply while leaving attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);

     }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Every row runs all the setters below; each one checks for its own view and returns
        // quietly on layouts that do not contain it, and the JSON-based setters catch the parse
        // error raised by non-JSON message data.
        final RealmMessage message = mMessages.get(position);
        viewHolder.setMessage(message.getData());
        viewHolder.setUsername(message.getUserSenderId(),position);
        viewHolder.setDateTime(message);
        viewHolder.setMsgStatus(message.getStatus());
        message.getMessageType().equals(Constants.CHAT_TYPE_PERSONAL);
        viewHolder.setMessageDeliveredStatus(message.getStatus());
        viewHolder.setContactName(message.getData());
        viewHolder.setLocationData(position,message.getData());
        viewHolder.setDocumentName(position,message.getData());
        // The position is stored as text on the row view and parsed back by click handlers to
        // index selectedItems; rewriting it on every bind keeps a recycled view pointing at its
        // current position.
        viewHolder.view.setTag(R.string.msg_index,""+position);
         // Only layouts that contain ivSenderProfilePicture get an avatar.
         if(viewHolder.ivSenderProfilePicture != null){

             // The local user's own avatar comes from the "profilePhoto" preference: a value
             // containing "http" is loaded as a URL, any other non-empty value as a local file
             // path, and an empty or null value shows the default user drawable.
             if(message.getUserSenderId().equals(userId)) {
                 String profilePhoto = PreferenceHelper.getValueString(mContext,"profilePhoto");
                 if(profilePhoto != null) {
                     if(profilePhoto.length() > 0) {
                         // The "http" substring test is what separates remote URLs from local
                         // paths throughout this adapter.
                         if(profilePhoto.contains("http")) {
                             Picasso.with(mContext).load(profilePhoto)
                                     .fit().centerCrop()
                                     .placeholder(R.drawable.user)
                                     .transform(new CircleTransformWithBorder())
                                     .into(viewHolder.ivSenderProfilePicture);
                         }
                         else {
                             File mFile = new File(profilePhoto);
                             Picasso.with(mContext).load(mFile)
                                     .fit().centerCrop()
                                     .placeholder(R.drawable.user)
                                     .transform(new CircleTransformWithBorder())
                                     .into(viewHolder.ivSenderProfilePicture);
                         }
                     }
                     else {
                         // Empty preference value: the default user drawable is shown without the
                         // round border transform.
                         Picasso.with(mContext).load(R.drawable.user)
                                 .fit().centerCrop()
                                 .into(viewHolder.ivSenderProfilePicture);
                     }
                 }
                 else {
                     Picasso.with(mContext).load(R.drawable.user)
                             .fit().centerCrop()
                             .into(viewHolder.ivSenderProfilePicture);
                 }
             }
             else {
                 // For other senders the photo is looked up in order: the contact record's
                 // picture, then the RealmUnknown record's display picture, then the photo carried
                 // on the message, and finally the default drawable.
                 final String DisplayPictureUrl = message.getSenderProfilePhoto();
                 String senderId =  message.getUserSenderId();
                 mRealmUnknownController = new RealmUnknownController();
                 RealmUnknown mRealmUnknown=mRealmUnknownController.getUserInfo(senderId);
                    // The contact picture comes from mRealmContactController by sender id and is
                    // used first when it is non-empty.
                    String PhotoUrl =mRealmContactController.getUserProfilePicture(senderId);

                 // A stored value containing the text "null" is treated the same as an empty one,
                 // so the lookup falls through to the other sources.
                 if (PhotoUrl.length() > 0 && !PhotoUrl.contains("null")) {
                     if (PhotoUrl.contains("http")) {

                             Picasso.with(mContext).load(PhotoUrl)
                                     .placeholder(R.drawable.user)
                                     .transform(new CircleTransformWithBorder())
                                     .fit().centerCrop()
                                     .into(viewHolder.ivSenderProfilePicture);
                     }
                     else {
                         File mFile = new File(PhotoUrl);
                         Picasso.with(mContext).load(mFile)
                                 .placeholder(R.drawable.user)
                                 .transform(new CircleTransformWithBorder())
                                 .fit().centerCrop()
                                 .into(viewHolder.ivSenderProfilePicture);
                     }
                 }
                 else {

                     // Any exception in this fallback chain, including one raised by calling
                     // getDisplayPictureUrl on a null RealmUnknown record, is only printed, and
                     // the view keeps its previous image.
                     try {
                         if (mRealmUnknown.getDisplayPictureUrl() != null) {
                             if (mRealmUnknown.getDisplayPictureUrl().contains("http")) {

                                     Picasso.with(mContext).load(mRealmUnknown.getDisplayPictureUrl())
                                             .placeholder(R.drawable.user)
                                             .transform(new CircleTransformWithBorder())
                                             .fit().centerCrop()
                                             .into(viewHolder.ivSenderProfilePicture);
                             }
                             else {
                                 File mFile = new File(mRealmUnknown.getDisplayPictureUrl());
                                 // Local files from the RealmUnknown record are resized to 100 by
                                 // 100 pixels instead of fitted to the view.
                                 Picasso.with(mContext).load(mFile).resize(100,100)
                                         .placeholder(R.drawable.user)
                                         .transform(new CircleTransformWithBorder())
                                         .into(viewHolder.ivSenderProfilePicture);
                             }
                         }
                         else if (message.getSenderProfilePhoto() != null) {
                             if (message.getSenderProfilePhoto().contains("http")) {

                                     Picasso.with(mContext).load(message.getSenderProfilePhoto())
                                             .placeholder(R.drawable.user)
                                             .transform(new CircleTransformWithBorder())
                                             .fit().centerCrop()
                                             .into(viewHolder.ivSenderProfilePicture);
                             }
                             else {
                                 File mFile = new File(message.getSenderProfilePhoto());
                                 Picasso.with(mContext).load(mFile)
                                         .placeholder(R.drawable.user)
                                         .transform(new CircleTransformWithBorder())
                                         .fit().centerCrop()
                                         .into(viewHolder.ivSenderProfilePicture);
                             }
                         }
                         else {
                             // Last fallback: default drawable with the plain circle transform.
                             Picasso.with(mContext).load(R.drawable.user)
                                     .placeholder(R.drawable.user)
                                     .transform(new CircleTransform())
                                     .resize(100,100)
                                     .into(viewHolder.ivSenderProfilePicture);
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             }
         }


        // A row tap does something only in selection mode: it flips the flag for the stored
        // position, recolours the row, ends selection mode when the count drops to zero, and sends
        // the new count to ChatActivity, the same steps selectoRDeSelectMessage performs for inner
        // views.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isSelectionModeActive) {
                        // The tag is read at click time rather than captured from position, so the
                        // handler follows the row if it was rebound to another position.
                        int positionTag= Integer.parseInt("" + viewHolder.view.getTag(R.string.msg_index));
                        selectedItems.set(positionTag, !selectedItems.get(positionTag));
                        int count = getSelectedItemsCount();
                        // Selected rows get a tint of alpha 50 out of 255; unselected rows get a
                        // fully transparent colour.
                        view.setBackgroundColor(selectedItems.get(positionTag) ? Color.argb(50, 0, 128, 255) : Color.argb(0, 0, 0, 0));
                        if (count == 0) {
                            setIsSelectionModeActive(false);
                        }
                        ((ChatActivity) mActivity).updateTotalSelected(count);


                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Recycled rows must have their background reset from the flag of their new position; an
        // index outside selectedItems is printed and leaves the previous colour.
        try {
            if (selectedItems.get(position))
                viewHolder.view.setBackgroundColor(Color.argb(50, 0, 128, 255));
            else
                viewHolder.view.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        // Media rows are dispatched by exact, case-sensitive MIME strings such as "Image/jpg" and
        // "Video/mp4"; text and location rows have no branch here and are handled by the setters
        // above.
        if(message.getMediaMIMEType()!=null){


            //for Image
            if(message.getMediaMIMEType().equals("Image/jpg")){

                // Stores the bound message on the row view; the same row view is handed to the
                // socketService transfer calls below.
                viewHolder.view.setTag(R.string.msg_innerview, message);
                // The download flow applies only to remote images (URL contains "http") whose
                // downloading status is "downloadPending" or "downloadPendingRetry".
                if (message.getMediaURL().contains("http")&&(message.getDownloadingStatus().equals("downloadPending")||message.getDownloadingStatus().equals("downloadPendingRetry"))) {

                    // Auto-download preference for images, compared with "MobileData", "Wifi" and
                    // "none"; any other value matches no branch and the row gets only the tap
                    // handler installed further down.
                    String ImageAutoDownloadStatus = PreferenceHelper.getValueString(mContext,"ImageAutoDownloadStatus");

                    // Retry mode bypasses both automatic branches, so a failed download only
                    // restarts on a tap: for example with the preference "Wifi" and status
                    // "downloadPendingRetry", control reaches the "none || retry" branch and shows
                    // the download button.
                    boolean isInRetryMode = message.getDownloadingStatus().equals("downloadPendingRetry");

                    // With the "MobileData" preference a download starts when mobile data is
                    // reported enabled or the Wi-Fi radio is on; isWifiEnabled reports the radio
                    // state, not an active connection.
                    if (ImageAutoDownloadStatus.equals("MobileData") && !isInRetryMode) {
                    try {
                        boolean mobileDataStatus = getMobileDataStatus();
                        WifiManager wifi = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);

                        if(mobileDataStatus || wifi.isWifiEnabled()) {

                            // The flipper shows child 0 while a transfer runs and child 1 for the
                            // content or its action button, as every branch below uses it.
                            viewHolder.progressViewFlipper.setDisplayedChild(0);

                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            viewHolder.mMediaImage.setBackgroundResource(R.drawable.graybg);
                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);
                            // The row view is passed along so the service can update this row
                            // while it downloads.
                            socketService.downloadImageInBackground(message, mContext, mActivity, viewHolder.view);

                        }
                        else{

                            // Neither mobile data nor Wi-Fi on: the row records a downloading
                            // status through the controller, shows a grey placeholder and a
                            // download button instead of starting the transfer.
                            viewHolder.progressViewFlipper.setDisplayedChild(1);
                            mRealmMessageController.setDownloadingStatus(message.getMessageId());
                            viewHolder.mMediaImage.setVisibility(View.VISIBLE);
                            viewHolder.mMediaImage.setBackground(mContext.getResources().getDrawable(R.drawable.graybg));
                            viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                            // The button toggles selection in selection mode; otherwise it starts
                            // the download only when CommonFunctions reports a network, and does
                            // nothing without one.
                            viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isSelectionModeActive) {

                                        selectoRDeSelectMessage(viewHolder.view);

                                    } else {

                                        if (CommonFunctions.isNetworkAvailable(mContext)) {
                                            viewHolder.progressViewFlipper.setDisplayedChild(0);

                                    LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                    ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);
                            socketService.downloadImageInBackground(message, mContext, mActivity, viewHolder.view);


                                        }
                                    }

                                }
                            });

                        }


                    } catch (Exception e) {
                        // Any exception while checking connectivity or starting the download is
                        // shown as a toast prefixed with "img".
                        CommonFunctions.showtoast(mContext, "img"+e.getMessage());
                    }
                    }
                    else if (ImageAutoDownloadStatus.equals("Wifi") && !isInRetryMode) {

                        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        if(wifi.isWifiEnabled())
                             {
                            viewHolder.progressViewFlipper.setDisplayedChild(0);

                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            viewHolder.mMediaImage.setBackgroundResource(R.drawable.graybg);
                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                            socketService.downloadImageInBackground(message,mContext,mActivity,viewHolder.view);

                        }

                        else {

                            viewHolder.progressViewFlipper.setDisplayedChild(1);
                            mRealmMessageController.setDownloadingStatus(message.getMessageId());
                            viewHolder.mMediaImage.setVisibility(View.VISIBLE);
                            viewHolder.mMediaImage.setBackground(mContext.getResources().getDrawable(R.drawable.graybg));
                            viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                            viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isSelectionModeActive) {

                                        selectoRDeSelectMessage(viewHolder.view);

                                    } else {

                                        if (CommonFunctions.isNetworkAvailable(mContext)) {
                                            viewHolder.progressViewFlipper.setDisplayedChild(0);

                                    LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                    ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);
                            socketService.downloadImageInBackground(message, mContext, mActivity, viewHolder.view);


                                        }
                                    }

                                }
                            });
                        }


                    }

                    else if (ImageAutoDownloadStatus.equals("none") || isInRetryMode) {

                        // "none" or a retry status never downloads automatically; the grey
                        // placeholder and a download button are shown instead.
                        viewHolder.progressViewFlipper.setDisplayedChild(1);
                        viewHolder.mMediaImage.setVisibility(View.VISIBLE);
                        viewHolder.mMediaImage.setBackground(mContext.getResources().getDrawable(R.drawable.graybg));
                        viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                        viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (isSelectionModeActive) {

                                    selectoRDeSelectMessage(viewHolder.view);

                                } else {

                                    if (CommonFunctions.isNetworkAvailable(mContext)) {
                                        viewHolder.progressViewFlipper.setDisplayedChild(0);

                                    LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                    ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);
                            socketService.downloadImageInBackground(message, mContext, mActivity, viewHolder.view);

                                    }
                                }

                            }
                        });

                    }



                    // Installed after the preference branches, this listener replaces any listener
                    // they set on the same button, so for every pending remote image the effective
                    // tap action is this one: toggle selection, or download when a network is
                    // available.
                    viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (isSelectionModeActive) {

                                selectoRDeSelectMessage(viewHolder.view);

                            } else {

                                if (CommonFunctions.isNetworkAvailable(mContext)) {
                                    viewHolder.progressViewFlipper.setDisplayedChild(0);

                                    LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                    ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);


                            socketService.downloadImageInBackground(message, mContext, mActivity, viewHolder.view);

                                }
                            }

                        }
                    });
                }




                // "sendPending" marks a local image waiting to be uploaded; the upload starts from
                // the bind itself when a network is available.
                if (message.getDownloadingStatus().equals("sendPending")) {


                    viewHolder.mMediaImage.setBackgroundResource(R.drawable.graybg);
                    // Upload target depends on message type: "Personal" messages go to the
                    // receiver id, all others to the group or broadcast id.
                    if (CommonFunctions.isNetworkAvailable(mContext)) {

                        viewHolder.progressViewFlipper.setDisplayedChild(0);
                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View progressview = mInflater.inflate(R.layout.circular_progress_bar,null);
                        ProgressBar progressBar = (ProgressBar)  progressview.findViewById(R.id.progressBar);

                        if(message.getMessageType().equals("Personal")) {
                            socketService.uploadImagesToserver("Image/jpg", message.getMediaURL(), message.getMessageId(), message.getUserReceiverId(), message.getDeviceLocalMessageId(),mContext,"Personal");
                        }
                        else {
                            socketService.uploadImagesToserver("Image/jpg", message.getMediaURL(), message.getMessageId(), message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(),mContext,"Group");
                        }

                    }
                    else
                    {
                        // Without a network the upload waits for a tap on the button, which
                        // repeats the same network check before uploading.
                        viewHolder.progressViewFlipper.setDisplayedChild(1);
                        viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                        viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (isSelectionModeActive) {

                                    selectoRDeSelectMessage(viewHolder.view);

                                } else {

                                    if (CommonFunctions.isNetworkAvailable(mContext)) {
                                        viewHolder.progressViewFlipper.setDisplayedChild(0);
                                        viewHolder.setmMediaImage(message.getMediaURL());

                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                        ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                        if (message.getMessageType().equals("Personal")) {
                                            socketService.uploadImagesToserver("Image/jpg", message.getMediaURL(), message.getMessageId(), message.getUserReceiverId(), message.getDeviceLocalMessageId(), mContext, "Personal");
                                        } else {
                                            socketService.uploadImagesToserver("Image/jpg", message.getMediaURL(), message.getMessageId(), message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), mContext, "Group");
                                        }

                                    }
                                }

                            }
                        });
                    }
                }
                // "sendRetry" marks a failed upload: the row shows the upload icon and re-sends
                // only when tapped.
                if (message.getDownloadingStatus().equals("sendRetry")) {
                    viewHolder.tvAudioTimer.setText("");
                    viewHolder.mMediaImage.setBackgroundResource(R.drawable.graybg);
                    viewHolder.progressViewFlipper.setDisplayedChild(1);
                    viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                    viewHolder.ivplayButtonForVideoThumbnail.setImageResource(R.drawable.upload_video);

                    viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (isSelectionModeActive) {

                                selectoRDeSelectMessage(viewHolder.view);

                            } else {

                                if (CommonFunctions.isNetworkAvailable(mContext)) {
                                    viewHolder.progressViewFlipper.setDisplayedChild(0);
                                    viewHolder.setmMediaImage(message.getMediaURL());
                                    if (message.getMessageType().equals("Personal")) {
                                        socketService.uploadImagesToserver("Image/jpg", message.getMediaURL(), message.getMessageId(), message.getUserReceiverId(), message.getDeviceLocalMessageId(), mContext, "Personal");
                                    } else {
                                        socketService.uploadImagesToserver("Image/jpg", message.getMediaURL(), message.getMessageId(), message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), mContext, "Group");
                                    }
                                    // After a retry starts, the message is stored back as
                                    // "sendPending" so later binds treat it as an upload in
                                    // progress.
                                    mRealmMessageController.updateUploadingStatusAsSendPending(message.getMessageId());
                                }
                            }

                        }
                    });
                }

                // Re-reads the message from Realm by id so the check below sees the stored state
                // rather than only the bound object.
                final RealmMessage realmMessage = mRealmMessageController.getMessage(message.getMessageId());

                // The stored image is displayed and made clickable only when the downloading
                // status is set and is none of the pending or retry states.
                if(!(realmMessage.getDownloadingStatus()==null)&&!realmMessage.getDownloadingStatus().equals("receivedRetry")&&!realmMessage.getDownloadingStatus().equals("downloadPending")&&!realmMessage.getDownloadingStatus().equals("downloadPendingRetry")&&!realmMessage.getDownloadingStatus().equals("sendPending")&&!message.getDownloadingStatus().equals("sendRetry")){

                    viewHolder.progressViewFlipper.setDisplayedChild(1);
                    viewHolder.mMediaImage.setVisibility(View.VISIBLE);
                    viewHolder.setmMediaImage(realmMessage.getMediaURL());
                    viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.GONE);
                    viewHolder.tvAudioTimer.setText("");
                    viewHolder.mMediaImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (isSelectionModeActive) {

                                selectoRDeSelectMessage(viewHolder.view);

                            } else {

                                // The message is fetched again at tap time, and fullscreen opens
                                // only for the status "downloadedFileSaved" with the file present
                                // on disk; a missing file gives a toast.
                                RealmMessage realmMessageData = mMessages.get(position);
                                if (realmMessageData.getDownloadingStatus().equals("downloadedFileSaved")) {

                                    File f = new File(realmMessageData.getMediaURL());
                                    if (f.exists()) {
                                        Intent fullScreenIntent = new Intent(mContext, FullscreenActivity.class);
                                        fullScreenIntent.putExtra("MIME", "Image/jpg");
                                        fullScreenIntent.putExtra("mediaImage", realmMessageData.getMediaURL());
                                        fullScreenIntent.putExtra("Title", "Media Image");
                                        mContext.startActivity(fullScreenIntent);
                                    } else {
                                        CommonFunctions.showtoast(mContext, "No media found");
                                    }


                                }

                            }


                        }
                    });
                    // A long press offers the message menu only when the local file exists and
                    // otherwise shows the "media doesn't exist" alert.
                    viewHolder.mMediaImage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {


                            File f=new File(realmMessage.getMediaURL());
                            if(f.exists()){
                                // ShowOptionMenuForChatMessage only checks the MIME type for
                                // "Text/text", so passing "Video/mp4" here still yields the
                                // Forward and Delete options for an image.
                                ShowOptionMenuForChatMessage(position,"Video/mp4",viewHolder);
                            }else{
                                alert();
                            }

                            // Returning false reports the long click as not consumed.
                            return false;
                        }
                    });



                }




                //ends here of Image
            }
            else if(message.getMediaMIMEType().equals("Video/mp4")){
                // Same row tag as for images; video rows use tvAudioTimer to show the clip length
                // text.
                viewHolder.view.setTag(R.string.msg_innerview, message);
                if (viewHolder.tvAudioTimer != null && message.getMediaSize() != null) {
                     String mediaSizee = message.getMediaSize();
                    // A stored length of "00:00" is shown as an empty label.
                    if (mediaSizee.equals("00:00")) {
                        mediaSizee="";
                        viewHolder.tvAudioTimer.setText(mediaSizee);
                    }
                    else
                    {
                        viewHolder.tvAudioTimer.setText(mediaSizee);
                    }
                }
                Log.v("getMediaThumbnail", "" + message.getMediaThumbnail());
                // Remote videos go through the download flow; local videos go through the upload
                // or playback flow in the else branch below.
                if (message.getMediaURL().contains("http")) {
                    // The adapter-wide status field keeps the downloading status of the last video
                    // row bound.
                    status=message.getDownloadingStatus();
                    if(message.getDownloadingStatus().equals("downloadPending")||message.getDownloadingStatus().equals("downloadPendingRetry")){


                        // Video uses the same three-way preference scheme as images, read from
                        // "VideoAutoDownloadStatus", and a "downloadPendingRetry" status again
                        // forces the tap-only branch.
                        boolean isInRetryMode = message.getDownloadingStatus().equals("downloadPendingRetry") ;
                        String VideoAutoDownloadStatus = PreferenceHelper.getValueString(mContext,"VideoAutoDownloadStatus");

                         if (VideoAutoDownloadStatus.equals("MobileData") && !isInRetryMode) {

                      boolean mobileDataStatus = getMobileDataStatus();
                        WifiManager wifi = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);

                        if(mobileDataStatus||wifi.isWifiEnabled()) {


                            viewHolder.progressViewFlipper.setDisplayedChild(0);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            viewHolder.mMediaImage.setBackground(mContext.getResources().getDrawable(R.drawable.graybg));
                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                            // The automatic download is started only for the plain
                            // "downloadPending" status.
                            if (message.getDownloadingStatus().equals("downloadPending")){
                             socketService.DownloadVideoAsyncTask(message, mContext, mActivity, viewHolder.view);
                            }
                        } else{


                             viewHolder.mMediaImage.setBackground(mContext.getResources().getDrawable(R.drawable.graybg));
                             viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                             // The download icon replaces the play icon until the video is stored
                             // locally.
                             viewHolder.ivplayButtonForVideoThumbnail.setImageResource(R.drawable.dwnvideo);
                             viewHolder.progressViewFlipper.setDisplayedChild(1);

                            // The tap starts the download only outside selection mode, with a
                            // network, and for the plain "downloadPending" status.
                            viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isSelectionModeActive) {

                                        selectoRDeSelectMessage(viewHolder.view);

                                    } else {

                                        if (CommonFunctions.isNetworkAvailable(mContext)) {
                                            viewHolder.progressViewFlipper.setDisplayedChild(0);

                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                            if (message.getDownloadingStatus().equals("downloadPending"))
                                             socketService.DownloadVideoAsyncTask(message, mContext, mActivity, viewHolder.view);
                                        }


                                    }

                                }
                            });

                        }
                    }

                    else if (VideoAutoDownloadStatus.equals("Wifi") && !isInRetryMode) { //wifi

                             // With the "Wifi" preference the download starts automatically only
                             // while the Wi-Fi radio is on; otherwise the download button is
                             // shown.
                             WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                             if(wifi.isWifiEnabled())
                             {

                            viewHolder.progressViewFlipper.setDisplayedChild(0);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                            if (message.getDownloadingStatus().equals("downloadPending"))
                            socketService.DownloadVideoAsyncTask(message, mContext, mActivity, viewHolder.view);

                        }
                        else {

                            viewHolder.mMediaImage.setBackground(mContext.getResources().getDrawable(R.drawable.graybg));
                            viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                            viewHolder.ivplayButtonForVideoThumbnail.setImageResource(R.drawable.dwnvideo);
                            viewHolder.progressViewFlipper.setDisplayedChild(1);

                            viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isSelectionModeActive) {

                                        selectoRDeSelectMessage(viewHolder.view);

                                    } else {

                                        if (CommonFunctions.isNetworkAvailable(mContext)) {
                                            viewHolder.progressViewFlipper.setDisplayedChild(0);

                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                            if (message.getDownloadingStatus().equals("downloadPending"))

                        socketService.DownloadVideoAsyncTask(message, mContext, mActivity, viewHolder.view);

                                        }
                                    }

                                }
                            });
                        }

                    }

                    else if (VideoAutoDownloadStatus.equals("none") || isInRetryMode){



                        // "none" or a retry status shows the download icon and waits for a tap.
                        viewHolder.mMediaImage.setBackground(mContext.getResources().getDrawable(R.drawable.graybg));
                        viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                        viewHolder.ivplayButtonForVideoThumbnail.setImageResource(R.drawable.dwnvideo);
                        viewHolder.progressViewFlipper.setDisplayedChild(1);

                        viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (isSelectionModeActive) {

                                    selectoRDeSelectMessage(viewHolder.view);

                                } else {

                                    if (CommonFunctions.isNetworkAvailable(mContext)) {
                                        viewHolder.progressViewFlipper.setDisplayedChild(0);

                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                        ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                        // In this branch a tap also restarts a retry download,
                                        // unlike the automatic branches which accept only
                                        // "downloadPending".
                                        if (message.getDownloadingStatus().equals("downloadPending") || isInRetryMode)

                                      socketService.DownloadVideoAsyncTask(message, mContext, mActivity, viewHolder.view);

                                    }
                                }

                            }
                        });


                    }


                    }

                }

                else {

                    // A local video marked "sendPending" shows its thumbnail with the progress
                    // child and uploads immediately when a network is available.
                    if (message.getDownloadingStatus().equals("sendPending")) {


                        viewHolder.progressViewFlipper.setDisplayedChild(0);
                        viewHolder.setmMediaThumbnail(message, message.getMediaThumbnail());
                        CommonFunctions.getVideoFileSavePath(mContext);

                        if (CommonFunctions.isNetworkAvailable(mContext)) {


                            // uploadVideoToserver takes the MIME type, local path, an empty
                            // string, the target id (receiver for "Personal", group or broadcast
                            // otherwise), the device-local id, the message id, the context, the
                            // message type, the thumbnail path and an empty trailing value.
                            if (message.getMessageType().equals("Personal"))
                                socketService.uploadVideoToserver("Video/mp4", message.getMediaURL(), "", message.getUserReceiverId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, message.getMessageType(), message.getMediaThumbnail().toString(), "");
                            else
                                socketService.uploadVideoToserver("Video/mp4", message.getMediaURL(), "", message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, message.getMessageType(), message.getMediaThumbnail().toString(), "");

                        } else {

                            viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                            viewHolder.ivplayButtonForVideoThumbnail.setImageResource(R.drawable.dwnvideo);
                            viewHolder.progressViewFlipper.setDisplayedChild(1);

                            // Offline, the upload waits for a tap on the button, which checks the
                            // network again before sending.
                            viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isSelectionModeActive) {

                                        selectoRDeSelectMessage(viewHolder.view);

                                    } else {

                                        CommonFunctions.getVideoFileSavePath(mContext);
                                        if (CommonFunctions.isNetworkAvailable(mContext)) {


                                            if (message.getMessageType().equals("Personal"))
                                                socketService.uploadVideoToserver("Video/mp4", message.getMediaURL(), "", message.getUserReceiverId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, message.getMessageType(), message.getMediaThumbnail().toString(), "");
                                            else
                                                socketService.uploadVideoToserver("Video/mp4", message.getMediaURL(), "", message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, message.getMessageType(), message.getMediaThumbnail().toString(), "");

                                        }
                                    }
                                }
                            });
                        }
                    } else if (message.getDownloadingStatus().equals("sendRetry")) {


                        // A failed video upload shows its length text, the thumbnail and the
                        // upload icon, and re-sends only on tap.
                        String mediaSizee = message.getMediaSize();
                        if (mediaSizee.equals("00:00")) {
                            mediaSizee="";
                            viewHolder.tvAudioTimer.setText(mediaSizee);
                        }
                        else
                        {
                            viewHolder.tvAudioTimer.setText(mediaSizee);
                        }


                        viewHolder.progressViewFlipper.setDisplayedChild(1);
                        viewHolder.setmMediaThumbnail(message, message.getMediaThumbnail());
                        CommonFunctions.getVideoFileSavePath(mContext);

                            viewHolder.ivplayButtonForVideoThumbnail.setVisibility(View.VISIBLE);
                            viewHolder.ivplayButtonForVideoThumbnail.setImageResource(R.drawable.upload_video);
                            viewHolder.progressViewFlipper.setDisplayedChild(1);

                            viewHolder.ivplayButtonForVideoThumbnail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isSelectionModeActive) {

                                        selectoRDeSelectMessage(viewHolder.view);

                                    } else {

                                        CommonFunctions.getVideoFileSavePath(mContext);
                                        if (CommonFunctions.isNetworkAvailable(mContext)) {

                                            viewHolder.progressViewFlipper.setDisplayedChild(0);
                                            if (message.getMessageType().equals("Personal"))
                                                socketService.uploadVideoToserver("Video/mp4", message.getMediaURL(), "", message.getUserReceiverId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, message.getMessageType(), message.getMediaThumbnail().toString(), "");
                                            else
                                                socketService.uploadVideoToserver("Video/mp4", message.getMediaURL(), "", message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, message.getMessageType(), message.getMediaThumbnail().toString(), "");

                                            // The retried upload is stored as "sendPending" so
                                            // later binds see it as in progress.
                                            mRealmMessageController.updateUploadingStatusAsSendPending(message.getMessageId());
                                        }
                                    }
                                }
                            });


                    } else {


                        // Re-reads the stored message; a video counts as ready only when its
                        // downloading status is none of the pending, uploading or retry states.
                        final RealmMessage realmMessage = mRealmMessageController.getMessage(message.getMessageId());

                        if(!realmMessage.getDownloadingStatus().equals("receivedRetry")&&!realmMessage.getDownloadingStatus().equals("downloadPending")&&!realmMessage.getDownloadingStatus().equals("sendPending")&&!realmMessage.getDownloadingStatus().equals("uploadingInProgress")&&!realmMessage.getDownloadingStatus().equals("sendRetry")){
                            viewHolder.progressViewFlipper.setDisplayedChild(1);


                            // The thumbnail is drawn only when the message carries a thumbnail
                            // path.
                            if(message.getMediaThumbnail() != null) {
                                viewHolder.setmMediaThumbnail(message, message.getMediaThumbnail());
                            }

                            viewHolder.mMediaImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                if (isSelectionModeActive) {

                                    selectoRDeSelectMessage(viewHolder.view);

                                } else {


                                    try {
                                        // Here the message status, not the downloading status, is
                                        // tested: "receivedRetry" makes the tap re-download the
                                        // file instead of playing it.
                                        if (message.getStatus().equals("receivedRetry")) {

                                            // The new file name is "vovo" plus the current time in
                                            // milliseconds plus ".mp4", so each retry writes a new
                                            // file.
                                            String videofileName = "vovo" + System.currentTimeMillis() + ".mp4";
                                            String path = CommonFunctions.downloadAudio(mContext, "Video/mp4", message.getMediaURL(), videofileName);
                                            RealmMessageController mRealmMessageController = new RealmMessageController();
                                            // The download call runs inside the click handler
                                            // itself; a returned path without "http" is taken as a
                                            // local file and the message is marked received.
                                            if (!path.contains("http")) {
                                                mRealmMessageController.setMessageStatusReceived(message.getMessageId());
                                            }

                                        } else {
                                            // Plays the local file in an external player through
                                            // the app's FileProvider. A missing player is reported
                                            // by the catch below.
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            // The content URI authority is the package name plus
                                            // ".provider", which must match the FileProvider
                                            // declared for the app, otherwise getUriForFile throws
                                            // and the catch shows the toast.
                                            i.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider",
                                                    new File(message.getMediaURL())), "video/mp4");
                                            // The read grant lets the external player open the
                                            // content URI.
                                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            mContext.startActivity(i);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(mContext, "Error While Opening video Player! Please make sure you have video player installed!", Toast.LENGTH_LONG).show();
                                    }


                                }

                                }
                            });

                            // Long press on the thumbnail opens the message menu only when the
                            // video file exists, otherwise the "media doesn't exist" alert.
                            viewHolder.mMediaImage.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {

                                File f = new File(message.getMediaURL());
                                if (f.exists()) {
                                    ShowOptionMenuForChatMessage(position,"Video/mp4",viewHolder);
                                } else {
                                    alert();
                                }

                                    return false;
                                }
                            });


                        }


                    }



                                 if (message.getDownloadingStatus().equals("uploadingInProgress")) {
                                 }

                }

             }


            //for Audio
            else if(message.getMediaMIMEType().equals("Audio/mp3")){
                // Audio rows store the message tag and show the stored length text in
                // tvAudioTimer, blanking "00:00".
                viewHolder.view.setTag(R.string.msg_innerview, message);
                if (viewHolder.tvAudioTimer != null && message.getMediaSize() != null) {
                    String mediaSizee = message.getMediaSize();
                    if (mediaSizee.equals("00:00")) {
                        mediaSizee="";
                        viewHolder.tvAudioTimer.setText(mediaSizee);
                    }
                    else
                    {
                        viewHolder.tvAudioTimer.setText(mediaSizee);
                    }
                }

                 // Remote audio with a pending or retry status takes the download flow; the
                 // download icon is shown until it completes.
                 if(message.getMediaURL().contains("http")){
                      if(message.getDownloadingStatus().equals("downloadPending")||message.getDownloadingStatus().equals("downloadPendingRetry")){


                    boolean isInRetryMode = message.getDownloadingStatus().equals("downloadPendingRetry");

                    viewHolder.ivPlayAudio.setImageResource(R.drawable.dwnaudio);
                    if (message.getDownloadingStatus().equals("downloadPending")||message.getDownloadingStatus().equals("downloadPendingRetry")) {


                        // Audio reads "AudioAutoDownloadStatus" with the same three values, and a
                        // retry status again forces the tap-only branch.
                        String AudioAutoDownloadStatus = PreferenceHelper.getValueString(mContext,"AudioAutoDownloadStatus");
                        viewHolder.progressViewFlipper.setDisplayedChild(1);

                     if (AudioAutoDownloadStatus.equals("MobileData") && !isInRetryMode) {


                     boolean mobileDataStatus = getMobileDataStatus();
                        WifiManager wifi = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
                        // Mobile data enabled or the Wi-Fi radio on starts the download at once
                        // and switches the icon to play.
                        if(mobileDataStatus||wifi.isWifiEnabled())            {


                            viewHolder.progressViewFlipper.setDisplayedChild(0);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);


                            socketService.DownloadAudioAsyncTask(message, mContext, viewHolder.view);
                            viewHolder.ivPlayAudio.setImageResource(R.drawable.icon_play_audio);

                        }

                        else{


                            viewHolder.progressViewFlipper.setDisplayedChild(1);
                            // Without either, the play button becomes a download button that
                            // toggles selection in selection mode and otherwise downloads when a
                            // network is available.
                            viewHolder.ivPlayAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isSelectionModeActive) {

                                        selectoRDeSelectMessage(viewHolder.view);

                                    } else {

                                        if (CommonFunctions.isNetworkAvailable(mContext)) {


                                            if (CommonFunctions.isNetworkAvailable(mContext)) {

                                                viewHolder.progressViewFlipper.setDisplayedChild(0);
                                                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                                ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                                socketService.DownloadAudioAsyncTask(message, mContext, viewHolder.view);
                                            }

                                        }

                                        viewHolder.ivPlayAudio.setImageResource(R.drawable.icon_play_audio);

                                    }

                                }
                            });


                        }


                    }


                     else if (AudioAutoDownloadStatus.equals("Wifi") && !isInRetryMode)
                    {

                        // With the "Wifi" preference, the download starts automatically only while
                        // the Wi-Fi radio is on.
                        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        if(wifi.isWifiEnabled())
                        {



                            viewHolder.progressViewFlipper.setDisplayedChild(0);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);


                            socketService.DownloadAudioAsyncTask(message, mContext, viewHolder.view);
                            viewHolder.ivPlayAudio.setImageResource(R.drawable.icon_play_audio);



                        }

                        else
                        {

                            // The tap-to-download handler is installed only if a network is
                            // available at bind time; offline, the button keeps whatever listener
                            // it had before.
                            if (CommonFunctions.isNetworkAvailable(mContext)) {
                                viewHolder.progressViewFlipper.setDisplayedChild(1);
                                viewHolder.ivPlayAudio.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (isSelectionModeActive) {

                                            selectoRDeSelectMessage(viewHolder.view);

                                        } else {



                                            viewHolder.progressViewFlipper.setDisplayedChild(0);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                            socketService.DownloadAudioAsyncTask(message, mContext, viewHolder.view);
                                            viewHolder.ivPlayAudio.setImageResource(R.drawable.icon_play_audio);


                                        }

                                    }
                                });
                            }
                        }





                    }
                    else if(AudioAutoDownloadStatus.equals("none") || isInRetryMode)
                    {
                        // "none" or a retry status waits for a tap, which downloads for both
                        // "downloadPending" and retry states when a network is available.
                        viewHolder.progressViewFlipper.setDisplayedChild(1);
                        viewHolder.ivPlayAudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (isSelectionModeActive) {

                                    selectoRDeSelectMessage(viewHolder.view);

                                } else {

                                    if (CommonFunctions.isNetworkAvailable(mContext)) {

                                        viewHolder.progressViewFlipper.setDisplayedChild(0);
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        if (message.getDownloadingStatus().equals("downloadPending")||isInRetryMode) {

                                            View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                            ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                            socketService.DownloadAudioAsyncTask(message, mContext, viewHolder.view);
                                        }

                                        viewHolder.ivPlayAudio.setImageResource(R.drawable.icon_play_audio);



                                    }

                                }

                            }
                        });


                    }




                    }
                      }
                }
                else {
                    // Local audio needs no download, so the content child is shown directly.
                    viewHolder.progressViewFlipper.setDisplayedChild(1);
                }

                 // A local audio marked "sendPending" starts uploading on bind when a network is
                 // available, with the same Personal or group routing as images.
                 if(message.getDownloadingStatus().equals("sendPending")) {

                    if (CommonFunctions.isNetworkAvailable(mContext)) {
                        viewHolder.progressViewFlipper.setDisplayedChild(0);
                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                        ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                        if (message.getMessageType().equals("Personal"))
                            socketService.uploadAudioToserver("Audio/mp3", message.getMediaURL(), "", message.getUserReceiverId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, "Personal");
                        else
                            socketService.uploadAudioToserver("Audio/mp3", message.getMediaURL(), "", message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, "Group");

                    }
                }
                // A failed audio upload shows the upload icon; a tap re-sends it and stores it as
                // "sendPending".
                if (message.getDownloadingStatus().equals("sendRetry")) {

                            viewHolder.progressViewFlipper.setDisplayedChild(1);
                            viewHolder.ivPlayAudio.setVisibility(View.VISIBLE);
                            viewHolder.ivPlayAudio.setImageResource(R.drawable.upload_doc_audio);

                            viewHolder.ivPlayAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isSelectionModeActive) {

                                        selectoRDeSelectMessage(viewHolder.view);

                                    } else {

                                        if (CommonFunctions.isNetworkAvailable(mContext)) {
                                            viewHolder.progressViewFlipper.setDisplayedChild(0);
                                            if (message.getMessageType().equals("Personal"))
                                                socketService.uploadAudioToserver("Audio/mp3", message.getMediaURL(), "", message.getUserReceiverId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, "Personal");
                                            else
                                                socketService.uploadAudioToserver("Audio/mp3", message.getMediaURL(), "", message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, "Group");

                                            mRealmMessageController.updateUploadingStatusAsSendPending(message.getMessageId());


                                        }
                                    }
                                }
                            });

                }

                // Re-reads the stored message; playback is enabled only when neither the
                // downloading status nor the message status is in a pending or retry state.
                final RealmMessage realmMessage = mRealmMessageController.getMessage(message.getMessageId());
                // Unlike the video check, this one also excludes the message status "pending".
                if(!realmMessage.getDownloadingStatus().equals("receivedRetry")&&!realmMessage.getDownloadingStatus().equals("downloadPending")&&!realmMessage.getDownloadingStatus().equals("downloadPendingRetry")&&!realmMessage.getStatus().equals("pending")&&!realmMessage.getDownloadingStatus().equals("sendPending")&&!realmMessage.getDownloadingStatus().equals("sendRetry")){

                    viewHolder.progressViewFlipper.setDisplayedChild(1);
                    viewHolder.ivPlayAudio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isSelectionModeActive) {

                                selectoRDeSelectMessage(viewHolder.view);

                            } else {

                                // A "receivedRetry" message status makes the tap re-download into
                                // a new "vovo" timestamp ".mp3" file and mark the message received
                                // when a local path comes back.
                                if (message.getStatus().equals("receivedRetry")) {

                                    String audiofileName = "vovo" + System.currentTimeMillis() + ".mp3";
                                    String path = CommonFunctions.downloadAudio(mContext, "Audio/mp3", message.getMediaURL(),audiofileName);
                                    RealmMessageController mRealmMessageController = new RealmMessageController();
                                    if (!path.contains("http")) {
                                        mRealmMessageController.setMessageStatusReceived(realmMessage.getMessageId());
                                    }

                                } else if(paused) {
                                    // The paused flag is shared by every audio row, so while one
                                    // clip plays a tap on any audio row stops Constants.myPlayer
                                    // rather than starting that row's clip.
                                    paused=false;
                                    viewHolder.ivPlayAudio.setImageResource(R.drawable.roundpausebutton);
                                    play(realmMessage.getMediaURL(),viewHolder.ivPlayAudio);
                                }
                                else{
                                    // Stopping also resets this row's icon; the icon of the row
                                    // that was playing is reset only by the completion listener
                                    // set in play.
                                    paused=true;
                                    viewHolder.ivPlayAudio.setImageResource(R.drawable.icon_play_audio);
                                    Constants.myPlayer.stop();
                                }

                            }

                        }
                    });
                    // Long press offers the message menu when the audio file exists, otherwise the
                    // missing-media alert.
                    viewHolder.mMediaImage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {


                            File f=new File(realmMessage.getMediaURL());
                            if(f.exists()){
                                ShowOptionMenuForChatMessage(position,"Audio/mp3",viewHolder);
                            }else{
                                alert();
                            }

                            return false;
                        }
                    });


 }




            }

           //for Contact


           else if(message.getMediaMIMEType().equals("Contact/contact")){
                // A contact row tap toggles selection or opens ContactDetailActivity with the raw
                // JSON message data.
                viewHolder.ContactLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                         if (isSelectionModeActive) {

                             selectoRDeSelectMessage(viewHolder.view);

                         } else {
                             // The whole message data string is passed as the "contactData" extra;
                             // setContactName reads the "name" key from the same string.
                             Intent i = new Intent(mContext, ContactDetailActivity.class);
                             i.putExtra("contactData", message.getData());
                             mContext.startActivity(i);
                         }
                    }
                });

                // Contact rows have no local file, so the long press opens the menu without a file
                // check.
                viewHolder.ContactLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        ShowOptionMenuForChatMessage(position,"Contact/contact",viewHolder);

                        return false;
                    }
                });

            }
           //for Document/Doc/xls
           else if(message.getMediaMIMEType().equals("Document/doc")||message.getMediaMIMEType().equals("Document/docx")||message.getMediaMIMEType().equals("Document/pdf")||message.getMediaMIMEType().equals("Document/xls")||message.getMediaMIMEType().equals("Document/xlsx")){
             // Documents cover five exact MIME strings: "Document/doc", "Document/docx",
             // "Document/pdf", "Document/xls" and "Document/xlsx".
             viewHolder.view.setTag(R.string.msg_innerview, message);
             // A null downloading status skips the download block; the upload and retry checks
             // below still run.
             if(message.getDownloadingStatus() != null) {

                 if (message.getDownloadingStatus().equals("downloadPending")||message.getDownloadingStatus().equals("downloadPendingRetry")) {


                     // Only remote documents are downloaded; a pending local document just shows
                     // its content child.
                     if(message.getMediaURL().contains("http")){
                     // Documents read "DocumentAutoDownloadStatus" and follow the same MobileData,
                     // Wifi and none rules as the other media.
                     String DocumentAutoDownloadStatus = PreferenceHelper.getValueString(mContext,"DocumentAutoDownloadStatus");
                     viewHolder.progressViewFlipper.setDisplayedChild(1);

                     boolean isInRetryMode = message.getDownloadingStatus().equals("downloadPendingRetry");
                     if(DocumentAutoDownloadStatus.equals("MobileData") && !isInRetryMode) {


                         boolean mobileDataStatus = getMobileDataStatus();
                         WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                         if(mobileDataStatus || wifi.isWifiEnabled())
                         {

                             // Automatic downloads start only for the plain "downloadPending"
                             // status.
                             if (message.getDownloadingStatus().equals("downloadPending")){

                                 viewHolder.progressViewFlipper.setDisplayedChild(0);
                                 LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                 View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                 ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                 // DownloadDocument runs the transfer on a background thread and
                                 // reports the outcome by broadcast.
                                 DownloadDocument(message);
                             }
                         }
                         else
                         { viewHolder.progressViewFlipper.setDisplayedChild(1);

                             // The icon becomes the download image at 50 pixels high;
                             // setDocumentName sets it back to 110 pixels on every bind.
                             viewHolder.ivDocument.setImageResource(R.drawable.dwnaudio);
                             viewHolder.ivDocument.getLayoutParams().height=50;

                             viewHolder.ivDocument.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {


                                     if (isSelectionModeActive) {

                                         selectoRDeSelectMessage(viewHolder.view);

                                     } else {

                                         if (CommonFunctions.isNetworkAvailable(mContext)) {

                                             if (message.getDownloadingStatus().equals("downloadPending")) {


                                                 viewHolder.progressViewFlipper.setDisplayedChild(0);
                                                 LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                 View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                                 ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                                 DownloadDocument(message);


                                             }
                                         }

                                     }

                                 }
                             });

                         }

                     }

                     else if(DocumentAutoDownloadStatus.equals("Wifi") && !isInRetryMode )
                     {

                         WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                         if(wifi.isWifiEnabled())
                         {
                             // With the "Wifi" preference the automatic download needs the Wi-Fi
                             // radio on and the plain "downloadPending" status.
                             if (message.getDownloadingStatus().equals("downloadPending"))
                             {

                         viewHolder.progressViewFlipper.setDisplayedChild(0);
                         LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                         View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                         ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);


                           DownloadDocument(message);
                            }
                         }
                         else
                         {

                         viewHolder.progressViewFlipper.setDisplayedChild(1);

                             viewHolder.ivDocument.setImageResource(R.drawable.dwnaudio);
                             viewHolder.ivDocument.getLayoutParams().height=50;

                             viewHolder.ivDocument.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {


                                     if (isSelectionModeActive) {

                                         selectoRDeSelectMessage(viewHolder.view);

                                     } else {

                                         if (CommonFunctions.isNetworkAvailable(mContext)) {

                                             if (message.getDownloadingStatus().equals("downloadPending")) {


                                                 viewHolder.progressViewFlipper.setDisplayedChild(0);
                                                 LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                 View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                                 ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                                 DownloadDocument(message);


                                             }
                                         }

                                     }

                                 }
                             });


                         }

                     }
                     else if(DocumentAutoDownloadStatus.equals("none") || isInRetryMode )

                         {

                        // "none" or a retry status shows the download icon and waits for a tap.
                        viewHolder.progressViewFlipper.setDisplayedChild(1);

                        viewHolder.ivDocument.setImageResource(R.drawable.dwnaudio);
                       viewHolder.ivDocument.getLayoutParams().height=50;

                         viewHolder.ivDocument.setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {


                                 if (isSelectionModeActive) {

                                     selectoRDeSelectMessage(viewHolder.view);

                                 } else {

                                     if (CommonFunctions.isNetworkAvailable(mContext)) {

                                         // The tap also accepts a retry status, so this is the
                                         // only path that restarts a failed document download.
                                         if (message.getDownloadingStatus().equals("downloadPending") || isInRetryMode) {


                                             viewHolder.progressViewFlipper.setDisplayedChild(0);
                                             LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                             View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                                             ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                                             DownloadDocument(message);


                                         }
                                     }

                                 }

                             }
                         });
                     }



                     }
                     else
                     {
                         viewHolder.progressViewFlipper.setDisplayedChild(1);
                     }

             }
                 else
             {
                 viewHolder.progressViewFlipper.setDisplayedChild(1);
             }
             }
             // Documents start their upload from the message status "pending", not from the
             // downloading status used by the other media types.
             if(message.getStatus().equals("pending")){

                 if (CommonFunctions.isNetworkAvailable(mContext)) {
                     viewHolder.progressViewFlipper.setDisplayedChild(0);
                     LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                     View progressview = mInflater.inflate(R.layout.circular_progress_bar, null);
                     ProgressBar progressBar = (ProgressBar) progressview.findViewById(R.id.progressBar);

                     if (message.getMessageType().equals("Personal")) {
                         CommonFunctions.LogV(TAG,"socketService.uploadVideoToserver Personal called for Document");
                         // The video upload call is reused for documents with the document MIME
                         // type, the adapter's ChatType as the chat type, an empty thumbnail and
                         // the file name from the message data as the last argument.
                         socketService.uploadVideoToserver(message.getMediaMIMEType(), message.getMediaURL(), "", message.getUserReceiverId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, ChatType, "", message.getData());
                     }
                     else {
                         CommonFunctions.LogV(TAG,"socketService.uploadVideoToserver Group called for Document");

                         socketService.uploadVideoToserver(message.getMediaMIMEType(), message.getMediaURL(), "", message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, ChatType, "", message.getData());
                     }

                 }
             }

             // Written as "sendRetry".equals(...) so a null downloading status, allowed in this
             // branch, does not throw.
             if ("sendRetry".equals(message.getDownloadingStatus())) {

                          viewHolder.progressViewFlipper.setDisplayedChild(1);
                          viewHolder.ivDocument.setVisibility(View.VISIBLE);
                          viewHolder.ivDocument.setImageResource(R.drawable.upload_doc_audio);

                          viewHolder.ivDocument.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (isSelectionModeActive) {

                                            selectoRDeSelectMessage(viewHolder.view);

                                        } else {
                             if (CommonFunctions.isNetworkAvailable(mContext)) {
                                 viewHolder.progressViewFlipper.setDisplayedChild(0);
                                 if (message.getMessageType().equals("Personal"))
                                     socketService.uploadVideoToserver(message.getMediaMIMEType(), message.getMediaURL(), "", message.getUserReceiverId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, ChatType, "", message.getData());
                                 else
                                     socketService.uploadVideoToserver(message.getMediaMIMEType(), message.getMediaURL(), "", message.getGroupIdOrBroadcastId(), message.getDeviceLocalMessageId(), message.getMessageId(), mContext, ChatType, "", message.getData());

                                 // A retried document upload is stored as "sendPending".
                                 mRealmMessageController.updateUploadingStatusAsSendPending(message.getMessageId());


                             }
                         }
                  }
              });

             }



             // A document counts as ready when its downloading status is set, no pending or retry
             // state applies, and its message status is not "pending".
             final RealmMessage realmMessage = mRealmMessageController.getMessage(message.getMessageId());
              if(!(realmMessage.getDownloadingStatus()==null)&&!realmMessage.getDownloadingStatus().equals("receivedRetry")&&!realmMessage.getDownloadingStatus().equals("downloadPending")&&!realmMessage.getDownloadingStatus().equals("downloadPendingRetry")&&!realmMessage.getStatus().equals("pending")&&!realmMessage.getDownloadingStatus().equals("sendRetry")){

                  viewHolder.progressViewFlipper.setDisplayedChild(1);
                  viewHolder.DocumentLayout.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                         if (isSelectionModeActive) {

                             selectoRDeSelectMessage(viewHolder.view);

                         } else {

                             // The file type is taken from the message data, read again at tap
                             // time, rather than from the MIME type.
                             String file =mMessages.get(position).getData();
                             // Keeps the text after the last "/", e.g. "files/report.pdf" gives
                             // "report.pdf", and a name with no "/" stays whole.
                             String filename=file.substring(file.lastIndexOf("/") + 1);
                             // getExtension returns the text after the last dot and is
                             // case-sensitive, so "REPORT.PDF" yields "PDF" and no branch opens
                             // it.
                             String extension=getExtension(filename);

                             if(extension.equals("pdf")){

                                 File file1 = new File(mMessages.get(position).getMediaURL());
                                 Uri path;
                                 try {
                                     // A content URI from the app's FileProvider is preferred; if
                                     // getUriForFile throws, for example for a path outside the
                                     // configured roots, a file URI is used instead.
                                     path = FileProvider.getUriForFile(mContext,
                                             mContext.getApplicationContext().getPackageName() + ".provider", file1);

                                 }catch (Exception e){
                                     path = Uri.fromFile(file1);
                                 }


                                 Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                 pdfIntent.setDataAndType(path, "application/pdf");
                                 // NEW_TASK allows starting from a non-activity context, and the
                                 // read grant lets the viewer open the content URI.
                                 pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                 try{
                                     mContext.startActivity(pdfIntent);
                                 }catch(ActivityNotFoundException e){
                                     // When no installed app handles PDFs, a dialog offers a
                                     // choice; "Yes" only shows a toast and "No, Thanks" closes
                                     // it.
                                     AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                     alert.setTitle("No Application Found");
                                     alert.setMessage("Download one from playstore ?");
                                     alert.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                                         public void onClick(DialogInterface dialog, int which) {
                                             CommonFunctions.showtoast(mContext,"You don't have any supporting app to open file");

                                         }
                                     });
                                     alert.setNegativeButton("No, Thanks",null);
                                     alert.create().show();

                                 }

                             }
                             else if(extension.equals("doc") || extension.equals("docx")){


                                 File file1 = new File(mMessages.get(position).getMediaURL());
                                 Uri path;
                                 try {
                                     path = FileProvider.getUriForFile(mContext,
                                             mContext.getApplicationContext().getPackageName() + ".provider", file1);
                                 }catch (Exception e){
                                     path = Uri.fromFile(file1);
                                 }
                                 Intent wordIntent = new Intent(Intent.ACTION_VIEW);
                                 // Both doc and docx open with the single type
                                 // "application/msword".
                                 wordIntent.setDataAndType(path, "application/msword");
                                 wordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                 try{
                                     mContext.startActivity(wordIntent);
                                 }catch(Exception e){
                                     AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                     alert.setTitle("No Application Found");
                                     alert.setMessage("Download one from playstore ?");
                                     alert.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                                         public void onClick(DialogInterface dialog, int which) {
                                             CommonFunctions.showtoast(mContext,"You don't have any supporting app to open file");

                                         }
                                     });
                                     alert.setNegativeButton("No, Thanks",null);
                                     alert.create().show();

                                 }
                             }
                             else if(extension.equals("xls")||extension.equals("xlsx")){


                                 File file1 = new File(mMessages.get(position).getMediaURL());
                                 Uri path;
                                 try {
                                     path = FileProvider.getUriForFile(mContext,
                                             mContext.getApplicationContext().getPackageName() + ".provider", file1);

                                 }catch (Exception e){
                                     path = Uri.fromFile(file1);
                                 }

                                 Intent excelIntent = new Intent(Intent.ACTION_VIEW);
                                 // Both xls and xlsx open with the OpenXML spreadsheet type.
                                 excelIntent.setDataAndType(path, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                                 excelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                 try{
                                     mContext.startActivity(excelIntent);
                                 }catch(Exception e){
                                     AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                     alert.setTitle("No Application Found");
                                     alert.setMessage("Download one from playstore ?");
                                     alert.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                                         public void onClick(DialogInterface dialog, int which) {
                                             CommonFunctions.showtoast(mContext,"You don't have any supporting app to open file");

                                         }
                                     });
                                     alert.setNegativeButton("No, Thanks",null);
                                     alert.create().show();

                                 }
                             }
                         }



                      }
                  });
                  // Long press opens the message menu with the document's own MIME type, giving
                  // Forward and Delete.
                  viewHolder.DocumentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                      @Override
                      public boolean onLongClick(View v) {

                          ShowOptionMenuForChatMessage(position,message.getMediaMIMEType(),viewHolder);

                          return false;
                      }
                  });




              }









        }

    }
   }

    /**
     * Shared by every media, contact and location handler: it takes the row root view, reads the
     * position from its msg_index tag, flips that flag and recolours the row. For example tag "3"
     * flips selectedItems[3]; if that leaves zero selected, selection mode ends, and the count is
     * sent to ChatActivity either way.
     */
    private void selectoRDeSelectMessage(View viewNew) {
        try {
            int positionTag= Integer.parseInt("" + viewNew.getTag(R.string.msg_index));
            selectedItems.set(positionTag, !selectedItems.get(positionTag));
            int count = getSelectedItemsCount();
            viewNew.setBackgroundColor(selectedItems.get(positionTag) ? Color.argb(50, 0, 128, 255) : Color.argb(0, 0, 0, 0));
            // Ending selection mode at zero keeps ChatActivity from staying in multi-select with
            // nothing chosen.
            if (count == 0) {
                setIsSelectionModeActive(false);
            }
            ((ChatActivity)mActivity).updateTotalSelected(count);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records the retry state for the message and broadcasts "MediaDownloaded" with the id as
     * text, so a listener can refresh the row.
     */
    public void updateMessageStatusAsRetryAndSendBroadCast(Context mContext, final int messageId) {

        mRealmMessageController.updateStatusDownloadRetry(messageId);

        Intent intent1 = new Intent();
        intent1.setAction("MediaDownloaded");
        intent1.putExtra("messageId", "" + messageId);
        intent1.putExtra("mediaType", "Video/mp4");
        // The mediaType extra is "Video/mp4" whatever the media, including when DownloadDocument
        // fails.
        mContext.sendBroadcast(intent1);
    }


    /**
     * Downloads one document on the thread pool and writes the result to Realm on the main thread.
     */
    private void DownloadDocument(final RealmMessage message) {

        new AsyncTask<String, Void, String>() {
            String NewLocalMediaUrl;
            String MediaMIMEType, MediaURL;
            String MediaFileName;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Message fields are copied in onPreExecute, on the calling thread, because a
                // Realm object may only be read on the thread that owns it; doInBackground then
                // uses only these copies.
                MediaMIMEType = message.getMediaMIMEType();
                MediaURL = message.getMediaURL();
                MediaFileName = message.getData();
            }

            @Override
            protected String doInBackground(String... strings) {

                // The file name is reduced to its last path segment before it is used as the local
                // file name.
                String filename = documentFileName(MediaFileName);

                // The downloaded file's local path ends up in NewLocalMediaUrl; a null value is
                // treated as a failure in onPostExecute.
                NewLocalMediaUrl = CommonFunctions.downloadAudio(mContext, MediaMIMEType, MediaURL, filename);


                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Success needs a non-null path and a true result from updateLocalMediaUrl; a null
                // path, a false result or any exception all fall back to the retry state and
                // broadcast.
                if (NewLocalMediaUrl != null) {
                    try {
                        boolean isMediaDownloaded = mRealmMessageController.updateLocalMediaUrl(message.getMessageId(), NewLocalMediaUrl);
                        if (isMediaDownloaded) {
                            // On success the downloading status is updated and "MediaDownloaded"
                            // is broadcast with only the message id.
                            mRealmMessageController.updateDownloadingStatus(message.getMessageId());
                            Intent intent1 = new Intent();
                            intent1.setAction("MediaDownloaded");
                            intent1.putExtra("messageId", "" + message.getMessageId());
                            mContext.sendBroadcast(intent1);

                        } else {
                            updateMessageStatusAsRetryAndSendBroadCast(mContext, message.getMessageId());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        updateMessageStatusAsRetryAndSendBroadCast(mContext, message.getMessageId());
                    }
                } else {
                    updateMessageStatusAsRetryAndSendBroadCast(mContext, message.getMessageId());
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "null");
    }



    /**
     * Strips any directory part so a name from message data cannot point outside the download
     * folder: "a/b/report.pdf" and "..\\report.pdf" both give "report.pdf", a bare "." or ".."
     * becomes "_" or "__", null stays null and a name ending in "/" gives an empty string.
     */
    private String documentFileName(String name) {
        if (name == null) {
            return null;
        }
        // Taking the larger of the last "/" and last "\\" index handles both separators; with
        // neither, the index is -1 and the whole name is kept.
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.equals(".") || base.equals("..")) {
            base = base.replace('.', '_');
        }
        return base;
    }

    /**
     * Reads the mobile data setting through ConnectivityManager's hidden getMobileDataEnabled
     * method by reflection, returning false whenever any of the four caught exceptions occurs.
     */
    private boolean getMobileDataStatus() {
        ConnectivityManager dataManager;
        boolean mobileDataEnabled = false; // Assume disabled
        dataManager  = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Resolves the runtime class of the manager; getDeclaredMethod finds only methods
            // declared on that exact class, not inherited ones.
            Class<?> dataMgrClass = Class.forName(dataManager.getClass().getName());
            Method getMobileDataEnabled = dataMgrClass.getDeclaredMethod("getMobileDataEnabled");
            // setAccessible is needed because the method is hidden from the public API.
            getMobileDataEnabled.setAccessible(true);
            Object ConnectivityObject = getMobileDataEnabled.invoke(dataManager);
            mobileDataEnabled = (Boolean)ConnectivityObject;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return mobileDataEnabled;
    }

    /**
     * Stores the retry callback in mIClickListener.
     */
    public void setOnClickListenerCustom(IClickListener mIClickListener) {
        this.mIClickListener=mIClickListener;
    }

    /**
     * Plays a local audio file through the static Constants.myPlayer, so only one clip plays at a
     * time across all rows and adapters.
     */
    public void play(String mediaURL, final ImageView mImageView) {
        try {
                    // A player that is already playing is stopped, released and replaced with a
                    // new one for the requested file.
                    if (Constants.myPlayer.isPlaying()) {
                    Constants.myPlayer.stop();
                    Constants.myPlayer.release();
                    Constants.myPlayer = null;
                    Constants.myPlayer = new MediaPlayer();
                    Constants.myPlayer.setDataSource(mediaURL);
                    Constants.myPlayer.prepare();
                    Constants.myPlayer.start();
                    Toast.makeText(mContext, "Start play the recording...", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // When nothing is playing a new player is created; setDataSource with a path
                    // and the synchronous prepare both run on the calling thread before start.
                    Constants.myPlayer = new MediaPlayer();
                    Constants.myPlayer.setDataSource(mediaURL);
                    Constants.myPlayer.prepare();
                    Constants.myPlayer.start();
                       Constants.myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                           @Override
                           public void onCompletion(MediaPlayer mp) {

                           }
                       });

                }

            // The completion listener set here replaces the empty one above and puts the play icon
            // back on the tapped row when the clip ends.
            Constants.myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mImageView.setImageResource(R.drawable.icon_play_audio);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Callback for retry taps, receiving the tapped view and the message id.
     */
    public interface IClickListener {
        public void onRetryClick(View v, int messageId);
    }


    /**
     * Asks a server for a file's size with a HEAD request, returning the Content-Length header
     * value, which HttpURLConnection reports as -1 when absent, or -1 on an IOException.
     */
    private int getFileSize(URL url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("HEAD");
            conn.getInputStream();
            return conn.getContentLength();
        } catch (IOException e) {
            return -1;
        } finally {
            conn.disconnect();
        }
    }


    /**
     * A null list, as left by the two-argument constructor, yields zero rows.
     */
    @Override
    public int getItemCount() {
        return (mMessages != null) ? mMessages.size() : 0;
    }

    /**
     * Log messages map to type 8 whatever their sender; chat messages are split by whether the
     * sender id equals userId and then by exact MIME string, e.g. another user's "Document/pdf"
     * gives 14 and the user's own "Location/location" gives 13.
     */
    @Override
    public int getItemViewType(int position) {
        if (mMessages.get(position).getMessageViewType() == Constants.MESSAGE_VIEW_TYPE_LOG_MESSAGE) {

            return 8;

        }
        else if(mMessages.get(position).getMessageViewType() == Constants.MESSAGE_VIEW_TYPE_CHAT_MESSAGE && !mMessages.get(position).getUserSenderId().equals(userId) ) {

            if (mMessages.get(position).getMediaMIMEType().equals("Text/text")) {
                return 0;
            }
          else if(mMessages.get(position).getMediaMIMEType().equals("Image/jpg")){
                return 1;
            }
          else if( mMessages.get(position).getMediaMIMEType().equals("Video/mp4")){
                return  4;
            }
            else if( mMessages.get(position).getMediaMIMEType().equals("Audio/mp3")){
                return  5;
            }
            else if( mMessages.get(position).getMediaMIMEType().equals("Contact/contact")){
                return  11;
            }

            else if( mMessages.get(position).getMediaMIMEType().equals("Location/location")){
                return  12;
            }

            else if( mMessages.get(position).getMediaMIMEType().equals("Document/doc")||mMessages.get(position).getMediaMIMEType().equals("Document/docx")||mMessages.get(position).getMediaMIMEType().equals("Document/pdf")||mMessages.get(position).getMediaMIMEType().equals("Document/xls")||mMessages.get(position).getMediaMIMEType().equals("Document/xlsx")){
                return  14;
            }

        }
        else if(mMessages.get(position).getMessageViewType() == Constants.MESSAGE_VIEW_TYPE_CHAT_MESSAGE && mMessages.get(position).getUserSenderId().equals(userId)){

            if( mMessages.get(position).getMediaMIMEType().equals("Text/text")){
                return  2;
            }
            else if(mMessages.get(position).getMediaMIMEType().equals("Image/jpg") ){
                return  3;
            }
            else if( mMessages.get(position).getMediaMIMEType().equals("Video/mp4")){
                return  6;
            }
            else if( mMessages.get(position).getMediaMIMEType().equals("Audio/mp3")){
                return  7;
            }
            else if( mMessages.get(position).getMediaMIMEType().equals("Contact/contact")){
                return 10;
            }
            else if( mMessages.get(position).getMediaMIMEType().equals("Location/location")){
                return 13;
            }
            else if( mMessages.get(position).getMediaMIMEType().equals("Document/doc")||mMessages.get(position).getMediaMIMEType().equals("Document/docx")||mMessages.get(position).getMediaMIMEType().equals("Document/pdf")||mMessages.get(position).getMediaMIMEType().equals("Document/xls")||mMessages.get(position).getMediaMIMEType().equals("Document/xlsx")){
                return  15;
            }
        }

        // Any other view type or an unlisted MIME string falls through to 0, the received text
        // layout.
        return 0;
    }

    /**
     * Message ids serve as the stable ids enabled in the constructor.
     */
    @Override
    public long getItemId(int position) {
        return mMessages.get(position).getMessageId();
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Caches the views of one row; ids missing from the inflated layout come back null, which is
     * why the setters check their views before use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        private TextView mUsernameView;
        private TextView mMessageView;
        private View view;
        private final TextView mMessageDateTime;
        private final ImageView mMessageStatus;
        private RelativeLayout mMediaImage;

        private ImageView ivPlayAudio;
        private ViewFlipper progressViewFlipper;
        private final ImageView ivplayButtonForVideoThumbnail;
        private TextView mContactname;
        private TextView tvLocationTitle, tvLocationAddress, tvLocationState;
        RelativeLayout LocationLayout;
        LinearLayout ContactLayout;
        private TextView tvDocumentName;
        private ImageView ivDocument;
        private LinearLayout DocumentLayout;
        private TextView tvAudioTimer;
        private TextView mMessageDeliveredStatus;
        private int positionOfMe;
        private LinearLayout llaudio;



        public int getPositionOfMe() {
            return positionOfMe;
        }

        public void setPositionOfMe(int positionOfMe) {
            this.positionOfMe = positionOfMe;
        }
        private ImageView ivSenderProfilePicture;

        /**
         * The lookups cover every id used by any of the sixteen layouts.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            mUsernameView = (TextView) itemView.findViewById(R.id.username);
            mMessageDeliveredStatus=(TextView) itemView.findViewById(R.id.txt_status);
            mMessageView = (TextView) itemView.findViewById(R.id.message);
            mMessageDateTime = (TextView) itemView.findViewById(R.id.txt_time_sent);
            mMessageStatus = (ImageView) itemView.findViewById(R.id.txt_status_sent);
            mMediaImage = (RelativeLayout) itemView.findViewById(R.id.ivMediaImage);
            llaudio = (LinearLayout) itemView.findViewById(R.id.llaudio);
            ivPlayAudio = (ImageView) itemView.findViewById(R.id.ivPlayAudio);
            seekBarAudio = (SeekBar) itemView.findViewById(R.id.seekBarAudio);
            progressViewFlipper = (ViewFlipper) itemView.findViewById(R.id.progressViewFlipper);
            ivplayButtonForVideoThumbnail= (ImageView) itemView.findViewById(R.id.ivplayButtonForVideoThumbnail);
            mContactname= (TextView) itemView.findViewById(R.id.tvContactName);
            tvLocationTitle = (TextView) itemView.findViewById(R.id.tvLocationName);
            tvLocationAddress = (TextView) itemView.findViewById(R.id.tvLocationAddress);
            tvLocationState = (TextView) itemView.findViewById(R.id.tvLocationState);
            LocationLayout = (RelativeLayout) itemView.findViewById(R.id.LocationLayout);
            ContactLayout = (LinearLayout) itemView.findViewById(R.id.ContactLayout);

            tvDocumentName = (TextView) itemView.findViewById(R.id.tvDocumentName);
            ivDocument= (ImageView) itemView.findViewById(R.id.ivFileExtension);
            DocumentLayout=(LinearLayout) itemView.findViewById(R.id.DocumentLayout);
            tvAudioTimer =(TextView) itemView.findViewById(R.id.tvAudioTimer);
            // positionOfMe starts at -1 and changes only through setPositionOfMe.
            positionOfMe = -1;

            ivSenderProfilePicture = (ImageView) itemView.findViewById(R.id.ivSenderProfilePicture);

            // The holder itself handles long presses on the whole row.
            itemView.setOnLongClickListener(this);


        }
        /**
         * Picks the audio icon from the message status: "receivedRetry" or "downloadPending" shows
         * the upload image, anything else the play image.
         */
        public void setData(RealmMessage message) {

            if(message.getStatus().equals("receivedRetry")||message.getStatus().equals("downloadPending")) {
                ivPlayAudio.setImageResource(R.drawable.upload_doc_audio);
            }
            else{
                ivPlayAudio.setImageResource(R.drawable.icon_play_audio);
            }
       }

        /**
         * Shows the sender's name only in group chats and only for messages from other users,
         * falling back to the sender number when the contact name is null or empty.
         */
        public void setUsername(String senderid, int position) {

             String SenderName = mRealmContactController.getUserName(senderid);

             if (ChatType.equals("Group") && !userId.equals(mMessages.get(position).getUserSenderId())) {

                mUsernameView.setVisibility(View.VISIBLE);
                if (SenderName != null) {
                    if (SenderName.length() > 0) {
                        mUsernameView.setText(SenderName);
                    } else {
                        mUsernameView.setText(mMessages.get(position).getSenderNumber());
                    }
                } else {
                    mUsernameView.setText(mMessages.get(position).getSenderNumber());
                }
                // The colour comes from the contact name; a null name hashes the empty string, so
                // all such senders share one colour.
                mUsernameView.setTextColor(getUsernameColor(SenderName != null ? SenderName : ""));
            }
            if(mUsernameView==null) {
            }

        }

        /**
         * Only layouts with a message text view show the data string.
         */
        public void setMessage(String message) {
            if(mMessageView!=null) {
                mMessageView.setText(message);
            }
        }

        /**
         * Shows a local image inside the media container: it clears the background, then loads the
         * file with Picasso, sizing the container as a square of the width returned by
         * CommonFunctions.getWidth.
         */
        public void setmMediaImage(final String url) {

            if (mMediaImage != null && url != null) {
                int height = CommonFunctions.getHeight(mContext, mActivity);
                int width = CommonFunctions.getWidth(mContext, mActivity);
                // setBackgroundDrawable is the pre-Jelly Bean API; setBackground replaces it from
                // Jelly Bean on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                     mMediaImage.setBackgroundDrawable(null);
                } else {
                     mMediaImage.setBackground(null);
                 }
                 url.replace("\n", "");
                 try {
                    File imageFile = new File(url);
                    // An existing file is loaded centre-cropped to 450 by 450 pixels into a Target
                    // that sets the container background instead of an ImageView.
                    if (imageFile.exists()) {
                        Picasso.with(mContext).load(imageFile).placeholder(R.drawable.background_image_loading)
                                .centerCrop()
                                .resize(450, 450)
                                .into(new Target() {
                                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                        // The scaled copy is 340 pixels wide with height 340
                                        // divided by the aspect ratio; a 450 by 450 result has
                                        // ratio 1.0 and gives a 340 by 340 background.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                            int bHeight = bitmap.getHeight();
                                            int bWidth = bitmap.getWidth();
                                            float aspectRatio = bWidth / (float) bHeight;
                                            int tempWidth = CommonFunctions.getWidth(mContext, mActivity);
                                            int resized_mediaImage_width = tempWidth;
                                            int notPreffered_Height = 340;
                                            float resizedMediaImageFloat = (float) resized_mediaImage_width / aspectRatio;
                                            int resized_mediaImage_height = Math.round(resizedMediaImageFloat);
                                            float lowWidthFloat = (float) notPreffered_Height / aspectRatio;
                                            int lowBitmaptHeight = Math.round(lowWidthFloat);
                                            RelativeLayout layout = mMediaImage;
                                            ViewGroup.LayoutParams params = layout.getLayoutParams();
                                            // Width and height are both set to the screen width
                                            // value, so the media container is square.
                                            params.height = tempWidth;
                                            params.width = tempWidth;
                                            Bitmap lowBitmap = Bitmap.createScaledBitmap(bitmap, notPreffered_Height, lowBitmaptHeight, false);
                                            mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), lowBitmap));

                                            if (lowBitmap != null && !lowBitmap.isRecycled()) {
                                                CommonFunctions.RecycleBitmap(lowBitmap);
                                            }
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                CommonFunctions.RecycleBitmap(bitmap);
                                            }

                                        }
                                    }

                                    // A failed load leaves the grey background.
                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {

                                        mMediaImage.setBackgroundResource(R.drawable.graybg);

                                    }

                                    // While Picasso works, the file is decoded directly into a 250
                                    // by 250 thumbnail scaled to 400 by 400 and shown as an
                                    // interim background.
                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        Bitmap fileBitmap = BitmapFactory.decodeFile(url);
                                        Bitmap thumbnailBitmap = ThumbnailUtils.extractThumbnail(fileBitmap, 250, 250);
                                        Bitmap previewBitmap = Bitmap.createScaledBitmap(thumbnailBitmap, 400, 400, false);
                                        mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), previewBitmap));
                                    }
                                });
                    } else if (!imageFile.exists()) {
                        // A missing file shows the "not found" drawable as the background.
                        Picasso.with(mContext).load(R.drawable.backgroun_image_not_found)
                                .centerCrop()
                                .resize(450, 450)
                                .into(new Target() {
                                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                        mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            CommonFunctions.RecycleBitmap(bitmap);
                                        }


                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                });
                    } else if (url.length() > 0 && !url.contains("http")) {
                        Picasso.with(mContext).load(R.drawable.backgroun_image_not_found).placeholder(R.drawable.background_image_loading)
                                .centerCrop()
                                .resize(450, 450)
                                .into(new Target() {
                                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                            int bHeight = bitmap.getHeight();
                                            int bWidth = bitmap.getWidth();
                                            float aspectRatio = bWidth / (float) bHeight;
                                            int tempWidth = CommonFunctions.getWidth(mContext, mActivity);
                                            int resized_mediaImage_width = tempWidth;
                                            int notPreffered_Height = 320;
                                            float resizedMediaImageFloat = (float) resized_mediaImage_width / aspectRatio;
                                            int resized_mediaImage_height = Math.round(resizedMediaImageFloat);
                                            float lowWidthFloat = (float) notPreffered_Height / aspectRatio;
                                            int lowBitmaptHeight = Math.round(lowWidthFloat);
                                            RelativeLayout layout = mMediaImage;
                                            ViewGroup.LayoutParams params = layout.getLayoutParams();
                                            params.height = tempWidth;
                                            params.width = tempWidth;
                                            Bitmap lowBitmap = Bitmap.createScaledBitmap(bitmap, notPreffered_Height, lowBitmaptHeight, false);
                                            mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), lowBitmap));

                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                CommonFunctions.RecycleBitmap(bitmap);
                                            }

                                            if (lowBitmap != null && !lowBitmap.isRecycled()) {
                                                CommonFunctions.RecycleBitmap(lowBitmap);
                                            }
                                        }

                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                        Bitmap fileBitmap = BitmapFactory.decodeFile(url);
                                        Bitmap thumbnailBitmap = ThumbnailUtils.extractThumbnail(fileBitmap, 250, 250);
                                        Bitmap previewBitmap = Bitmap.createScaledBitmap(thumbnailBitmap, 400, 400, false);
                                        mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), previewBitmap));


                                    }
                                });
                    } else {
                        Picasso.with(mContext).load(R.drawable.background_image_loading).placeholder(R.drawable.background_image_loading)
                                .centerCrop()
                                .resize(450, 450)
                                .into(new Target() {
                                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                            int bHeight = bitmap.getHeight();
                                            int bWidth = bitmap.getWidth();
                                            float aspectRatio = bWidth / (float) bHeight;
                                            int tempWidth = CommonFunctions.getWidth(mContext, mActivity);
                                            int resized_mediaImage_width = tempWidth;
                                            int notPreffered_Height = 320;
                                            float resizedMediaImageFloat = (float) resized_mediaImage_width / aspectRatio;
                                            int resized_mediaImage_height = Math.round(resizedMediaImageFloat);
                                            float lowWidthFloat = (float) notPreffered_Height / aspectRatio;
                                            int lowBitmaptHeight = Math.round(lowWidthFloat);
                                            RelativeLayout layout = mMediaImage;
                                            ViewGroup.LayoutParams params = layout.getLayoutParams();
                                            params.height = tempWidth;
                                            params.width = tempWidth;
                                            Bitmap lowBitmap = Bitmap.createScaledBitmap(bitmap, notPreffered_Height, lowBitmaptHeight, false);
                                            mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), lowBitmap));

                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                CommonFunctions.RecycleBitmap(bitmap);
                                            }

                                            if (lowBitmap != null && !lowBitmap.isRecycled()) {
                                                CommonFunctions.RecycleBitmap(lowBitmap);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                        Bitmap fileBitmap = BitmapFactory.decodeFile(url);
                                        Bitmap thumbnailBitmap = ThumbnailUtils.extractThumbnail(fileBitmap, 250, 250);
                                        Bitmap previewBitmap = Bitmap.createScaledBitmap(thumbnailBitmap, 400, 400, false);
                                        mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), previewBitmap));


                                    }
                                });
                    }

                } catch (Exception e) {
                      e.printStackTrace();
                }
            }

        }


        /**
         * Shows a media thumbnail: it needs the container, a path and the play button view, sets
         * the play or download icon from the message status, then draws the thumbnail file
         * directly and again through Picasso.
         */
        public void setmMediaThumbnail(final RealmMessage message, final String url) {

            if (mMediaImage != null && url != null && ivplayButtonForVideoThumbnail != null) {

                int height = CommonFunctions.getHeight(mContext, mActivity);
                int width = CommonFunctions.getWidth(mContext, mActivity);

                // A "receivedRetry" status shows the download icon; any other status the play
                // icon.
                if(message.getMediaMIMEType().equals("Audio/mp3")){
                    if(message.getStatus().equals("receivedRetry")) {
                        ivPlayAudio.setImageResource(R.drawable.download);
                    }
                    else{
                        ivPlayAudio.setImageResource(R.drawable.icon_play_audio);
                    }
                }
                else if(message.getMediaMIMEType().equals("Video/mp4")){

                    if(message.getStatus().equals("receivedRetry")) {
                        ivplayButtonForVideoThumbnail.setImageResource(R.drawable.download);
                    }
                    else {
                        ivplayButtonForVideoThumbnail.setImageResource(R.drawable.icon_play_video);
                    }
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mMediaImage.setBackgroundDrawable(null);
                } else {
                    mMediaImage.setBackground(null);
                }
                url.replace("\n", "");
                try {
                    File imageFile = new File(url);
                    try {
                        // The file is decoded synchronously first so the thumbnail appears before
                        // the Picasso result arrives.
                        Bitmap fileBitmap = BitmapFactory.decodeFile(url);
                        mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), fileBitmap));

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // The Picasso result replaces it with a 320 pixel wide copy; a 450 by 450 load
                    // gives 320 by 320.
                    Picasso.with(mContext).load(imageFile)
                            .centerCrop()
                            .resize(450, 450)
                            .into(new Target() {
                                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                        int bHeight = bitmap.getHeight();
                                        int bWidth = bitmap.getWidth();
                                        float aspectRatio = bWidth / (float) bHeight;
                                        int tempWidth = CommonFunctions.getWidth(mContext, mActivity);
                                        int resized_mediaImage_width = tempWidth;
                                        int notPreffered_Height = 320;
                                        float resizedMediaImageFloat = (float) resized_mediaImage_width / aspectRatio;
                                        int resized_mediaImage_height = Math.round(resizedMediaImageFloat);
                                        float lowWidthFloat = (float) notPreffered_Height / aspectRatio;
                                        int lowBitmaptHeight = Math.round(lowWidthFloat);
                                        RelativeLayout layout = mMediaImage;
                                        ViewGroup.LayoutParams params = layout.getLayoutParams();
                                        params.height = tempWidth;
                                        params.width = tempWidth;
                                        Bitmap lowBitmap = Bitmap.createScaledBitmap(bitmap, notPreffered_Height, lowBitmaptHeight, false);
                                        mMediaImage.setBackground(new BitmapDrawable(mContext.getResources(), lowBitmap));

                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            CommonFunctions.RecycleBitmap(bitmap);
                                        }

                                        if (lowBitmap != null && !lowBitmap.isRecycled()) {
                                            CommonFunctions.RecycleBitmap(lowBitmap);
                                        }
                                    }

                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            });
                }
                catch (Exception ex){
                    ex.printStackTrace();
                    CommonFunctions.showToast(mContext,ex.getMessage());
                }

            }
        }

        /**
         * Formats the sent time by age: today gives a time such as "03.45 PM", less than seven
         * whole days gives the weekday before the time, and older messages add day and month.
         */
        public void setDateTime(RealmMessage realmMessage) {
            if(mMessageDateTime!=null) {
                String format;
                String reportDate;
                Date dNow = new Date();
                Date messageDate = realmMessage.getDate();
                long diff = dNow.getTime() - messageDate.getTime();
                // Converting the millisecond difference truncates to whole days, so 6 days and 23
                // hours counts as 6 and still gets the weekday form.
                long Days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if(DateUtils.isToday(messageDate.getTime())) {
                    format = "hh.mm aa";
                }
                else if(Days < 7) {
                    format = "EEE, hh.mm aa";
                }
                else {
                    format = "dd-MMM, hh.mm aa";
                }
                // SimpleDateFormat uses the default locale for day names, month names and the
                // AM/PM marker.
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                reportDate = sdf.format(messageDate);
                mMessageDateTime.setText(reportDate);
            }
        }

        /**
         * Shows a clock icon for "pending" and the same checked icon for "sent", "delivered" and
         * "read"; any other status leaves the icon unchanged.
         */
        public void setMsgStatus(String messageStatus){

            if(mMessageStatus!=null) {

                if(messageStatus.equals("pending")){

                   mMessageStatus.setImageResource(R.drawable.time);
                }
                else if(messageStatus.equals("sent")){
                    mMessageStatus.setImageResource(R.drawable.checked);
                }
                else if(messageStatus.equals("delivered")){
                    mMessageStatus.setImageResource(R.drawable.checked);
                }
                else if(messageStatus.equals("read")){
                    mMessageStatus.setImageResource(R.drawable.checked);
                }

            }

        }

        /**
         * Hashes the name into a palette index: each code point is added to 31 times the running
         * hash, since shifting left by 5 and subtracting the hash multiplies it by 31. For "Al": 7
         * becomes 65 plus 217, which is 282, then 108 plus 8742, which is 8850; with 8 colours,
         * 8850 modulo 8 gives index 2.
         */
        private int getUsernameColor(String username) {
            int hash = 7;
            for (int i = 0, len = username.length(); i < len; i++) {
                hash = username.codePointAt(i) + (hash << 5) - hash;
            }
            // Math.abs is applied after the remainder, whose magnitude is below the palette
            // length, so a negative hash still yields a valid index.
            int index = Math.abs(hash % mUsernameColors.length);
            return mUsernameColors[index];
        }

        /**
         * Long press on the whole row, using the holder's current adapter position.
         */
        @Override
        public boolean onLongClick(View v) {

            String MIMEType=mMessages.get(getAdapterPosition()).getMediaMIMEType();

            if (mMessages.get(getAdapterPosition()).getMessageViewType() == Constants.MESSAGE_VIEW_TYPE_CHAT_MESSAGE) {
                // For audio, image and video chat messages the menu opens only when the local file
                // exists, otherwise the missing-media alert; other chat messages open it at once,
                // and log rows do nothing.
                if(MIMEType.equals("Audio/mp3")||MIMEType.equals("Image/jpg")||MIMEType.equals("Video/mp4")){
                    if(mMessages.get(getAdapterPosition())!=null) {
                        File f = new File(mMessages.get(getAdapterPosition()).getMediaURL());
                        if (f.exists()) {
                            ShowOptionMenuForChatMessage(getAdapterPosition(), MIMEType,this);
                        } else {
                            alert();
                        }
                    }
                }
                else {
                    ShowOptionMenuForChatMessage(getAdapterPosition(), MIMEType,this);
                }
            }
            // Returning false reports the long click as not consumed.
            return false;
        }

     /**
      * Shows a one-letter delivery code: "D" for delivered, "S" for sent, "R" for read and "P" for
      * pending, the same in group and personal chats.
      */
     public void setMessageDeliveredStatus(String status){

         if(mMessageDeliveredStatus!= null) {
             mMessageDeliveredStatus.setVisibility(View.VISIBLE);
             if (status.equals("delivered")) {
                 if(ChatType.equals("Group")){
                     mMessageDeliveredStatus.setVisibility(View.VISIBLE);
                     mMessageDeliveredStatus.setText("");
                     mMessageDeliveredStatus.setText("D");
                  }
                  else {
                     mMessageDeliveredStatus.setText("");
                     mMessageDeliveredStatus.setText("D");
                 }

             } else if (status.equals("sent")) {
                 mMessageDeliveredStatus.setText("");
                 mMessageDeliveredStatus.setText("S");

             } else if (status.equals("read")) {
                 mMessageDeliveredStatus.setText("");
                 mMessageDeliveredStatus.setText("R");
             }
             else if (status.equals("pending")) {
                 mMessageDeliveredStatus.setText("");
                 mMessageDeliveredStatus.setText("P");
             }
             else {
                 // Any other status hides the label with INVISIBLE, which keeps its space in the
                 // layout.
                 mMessageDeliveredStatus.setVisibility(View.INVISIBLE);
             }
         }

     }


       /**
        * Reads the "name" key from the message data as JSON; data that is not JSON or lacks the
        * key throws JSONException, which is printed and leaves the text unchanged.
        */
       public void setContactName(String contactData){

            if(mContactname!=null) {
                try {

                    JSONObject jsonObject = new JSONObject(contactData);
                      String contactname= jsonObject.get("name").toString();
                    mContactname.setText(contactname);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }



        /**
         * Fills a location row from the JSON message data using the keys "title", "address",
         * "latitude" and "longutude", then wires tap to open a map and long press to open the
         * menu.
         */
        public void setLocationData(final int position, String locationData){

            if(tvLocationAddress!=null&&tvLocationTitle!=null) {
                try {
                    JSONObject jsonObject = new JSONObject(locationData);
                         String title = jsonObject.get("title").toString();
                        String address = jsonObject.get("address").toString();
                        final String lat = jsonObject.get("latitude").toString();
                        final String lng = jsonObject.get("longutude").toString();

                    // Titles whose trimmed length reaches 25 are cut: a 30-character title shows
                    // its first 25 characters followed by "...".
                    if (title.trim().length()<25){
                        tvLocationTitle.setText(title);
                    }else {
                        tvLocationTitle.setText(title.substring(0,25)+ "...");
                    }
                    if (address!=null){
                        // The address is split at commas: "12 Main St, Springfield" shows "12 Main
                        // St," on the address line and " Springfield", leading space kept, on the
                        // state line.
                        String[] separated = address.split(",");
                        String addres = separated[0];
                        String city = null;
                        if (separated.length>1&&separated[1]!=null) {
                            city = separated[1];
                        }

                        if (addres!=null) {
                            // Parts of 17 or more trimmed characters are cut to 17 characters plus
                            // "...".
                            if (addres.trim().length() < 17) {
                                tvLocationAddress.setText(addres +",");
                            } else {
                                tvLocationAddress.setText(addres.substring(0,17)+ "...");
                            }
                        }
                        if (city!=null) {
                            if (city.trim().length() < 17) {
                                tvLocationState.setText(city);
                            } else {
                                tvLocationState.setText(city.substring(0,17)+ "...");
                            }
                        }
                   }

                    final ViewHolder holder=this;



              // Tapping toggles selection in selection mode; otherwise it opens the coordinates in
              // a map app.
              LocationLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                     if (isSelectionModeActive) {

                         selectoRDeSelectMessage(holder.view);

                     } else {

                         try {

                          double latitude = Double.parseDouble(lat);
                          double longitude = Double.parseDouble(lng);
                          String label = "Location";
                          // For latitude 12.5 and longitude 77.25 the URI becomes
                          // "geo:12.5,77.25?q=12.5%2C77.25(Location)&z=16", because Uri.encode
                          // encodes the comma but leaves parentheses unchanged.
                          String uriBegin = "geo:" + latitude + "," + longitude;
                          String query = latitude + "," + longitude + "(" + label + ")";
                          String encodedQuery = Uri.encode(query);
                          String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
                          Uri uri = Uri.parse(uriString);
                          Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                          mContext.startActivity(intent);
                         }
                         catch (Exception e)
                           {
                          double latitude = Double.parseDouble(lat);
                          double longitude = Double.parseDouble(lng);
                          // If the geo intent fails, for example with no app to handle it, a web
                          // maps URL with the same coordinates is opened instead.
                          String geoUri = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + "" + ")";
                          Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
                          mContext.startActivity(intent);
                            }

                     }

                }
            });


                    // Long press opens the menu with "Location/location", giving Forward and
                    // Delete.
                    LocationLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            ShowOptionMenuForChatMessage(position,"Location/location",holder);

                            return false;
                        }
                    });






                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * Shows the document name and an icon chosen by MIME type; sent and received documents use
         * the same icons.
         */
        public void setDocumentName(int position, String documentName){
        if(tvDocumentName!=null){


            try {
                // The name is URL-decoded, so "my%20file.pdf" and "my+file.pdf" both show as "my
                // file.pdf".
                tvDocumentName.setText(URLDecoder.decode(documentName,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The icon height is reset to 110 pixels on each bind, undoing the 50 set for pending
            // downloads.
            ivDocument.getLayoutParams().height=110;

            if (mMessages.get(position).getUserSenderId().equals(userId)) {
                if(mMessages.get(position).getMediaMIMEType().equals("Document/doc")||mMessages.get(position).getMediaMIMEType().equals("Document/docx")) {
                    ivDocument.setImageResource(R.drawable.doc_blue);
                }
                else if (mMessages.get(position).getMediaMIMEType().equals("Document/pdf")) {
                    ivDocument.setImageResource(R.drawable.pdf1);
                }
                else if (mMessages.get(position).getMediaMIMEType().equals("Document/xls")||mMessages.get(position).getMediaMIMEType().equals("Document/xlsx")) {
                    ivDocument.setImageResource(R.drawable.xls_blue);
                }
            }



            else{
                if(mMessages.get(position).getMediaMIMEType().equals("Document/doc")||mMessages.get(position).getMediaMIMEType().equals("Document/docx")) {
                    ivDocument.setImageResource(R.drawable.doc_blue);
                }
                else if (mMessages.get(position).getMediaMIMEType().equals("Document/pdf")) {
                    ivDocument.setImageResource(R.drawable.pdf1);
                }
                else if (mMessages.get(position).getMediaMIMEType().equals("Document/xls")||mMessages.get(position).getMediaMIMEType().equals("Document/xlsx")) {
                    ivDocument.setImageResource(R.drawable.xls_blue);
                }
            }
        }

    }
    }






    /**
     * Returns the text after the last dot, e.g. "report.final.pdf" gives "pdf"; a name without a
     * dot comes back whole.
     */
    public String getExtension(String file) {

        // String.split drops trailing empty strings, so "file." gives "file".
        String[] arr=file.split("\\.");
        int arrlength=arr.length;
        String extension = arr[arrlength-1];
        return extension;
    }

    /**
     * Builds the long-press menu for one message: "Copy" only for "Text/text", then "Forward" and
     * "Delete" for every type.
     */
    public void ShowOptionMenuForChatMessage(final int position, final String MIMEType, final ViewHolder viewHolder) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle.setIcon(R.drawable.logo_tagline);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext,android.R.layout.select_dialog_item);
        if (MIMEType.equals("Text/text"))
        {
            arrayAdapter.add("Copy");

        }
        arrayAdapter.add("Forward");
        arrayAdapter.add("Delete");


        // The chosen item is identified by its label text, so the labels added above and the
        // checks below must stay identical.
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);

                if (strName.equals("Copy"))
                {
                    // Copy places the message data string on the clipboard.
                    CommonFunctions.setClipboard(mContext,mMessages.get(position).getData());
                }
                else if (strName.equals("Forward")) {

                    // Forward opens the contact picker with the message data, its id as text, its
                    // MIME type and its sender id as extras.
                    Intent i=new Intent(mContext, ForwardMessageContactListActivity.class);

                    if(mMessages.get(position).getData()!=null) {
                        i.putExtra("ForwardMsg",mMessages.get(position).getData());
                    }
                    i.putExtra("MsgId",""+mMessages.get(position).getMessageId());
                    i.putExtra("MIMEType",mMessages.get(position).getMediaMIMEType());
                    i.putExtra("ForwardID", mMessages.get(position).getUserSenderId());
                    mContext.startActivity(i);


                }
                else if(strName.equals("Delete")){

                    // Delete enters selection mode, clears every flag and then selects only this
                    // row; for row 4 that leaves selectedItems[4] true and the row tinted, with a
                    // count of 1 sent to ChatActivity.
                    setIsSelectionModeActive(true);
                    ((ChatActivity)mActivity).updateTotalSelected(1);
                    for (int i = 0; i < selectedItems.size(); i++) {
                        selectedItems.set(i, false);
                    }
                    try {
                        selectedItems.set(position, !selectedItems.get(position));
                        int color = selectedItems.get(position) ? Color.argb(50, 0, 128, 255) : Color.argb(0, 0, 0, 0);
                        viewHolder.view.setBackgroundColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builderSingle.show();
    }

   /**
    * Non-cancelable dialog telling the user the media file is missing; only its OK button closes
    * it.
    */
   public void alert(){
       AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
       builder.setTitle("Alert");
       builder.setMessage("media doesn't exist");
       builder.setCancelable(false);
       builder.setPositiveButton("OK",
               new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       dialog.cancel();
                   }
               });
       AlertDialog alert = builder.create();
       alert.show();

   }
    /**
     * Delegates to ThumbnailUtils.createVideoThumbnail, whose type selects the thumbnail size kind
     * and which can return null when no frame can be extracted.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath, type);
    }



    /**
     * Saves a bitmap as a JPEG under "/sdcard/vovo/media/images/thumb" and returns its path.
     */
    private String createDirectoryForThumbnailAndSaveFile(Bitmap imageToSave, String fileName) {
        String file_path = "/vovo/media/images/thumb";
        File direct = new File(Environment.getExternalStorageDirectory() + file_path);
        if (!direct.exists()) {
            File wallpaperDirectory = new File("/sdcard" + file_path);
            if (wallpaperDirectory.mkdirs()) {
                Log.v("dir", "directory created");
            }
        }
        File file;
        try {
            // An empty ".nomedia" file in the folder tells the media scanner to skip it, so
            // thumbnails stay out of gallery apps.
            file = new File(new File("/sdcard" + file_path), ".nomedia");
            if (file.exists()) {
                Log.v("dir", ".nomedia already created in thumb directory!");
            } else {
                if (file.createNewFile()) {
                    Log.v("dir", ".nomedia created in thumb directory!");
                } else {
                    Log.v("dir", ".nomedia creation in thumb directory failed!");
                }
            }
        } catch (Exception ex) {
            Log.v("dir", "error while creating .nomedia file");
        }

        // An existing file with the same name is deleted before writing so the new thumbnail
        // replaces it.
        file = new File(new File("/sdcard" + file_path), fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 100 keeps maximum detail at the cost of size.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, because the exception above is only
        // printed.
        final String filePath = file.getPath();
        Log.v("path", filePath);
        return filePath;
    }

    /**
     * Reads an audio file's duration in milliseconds and formats it as minutes and seconds,
     * returning an empty string if reading fails.
     */
    public String setAudioTimer(String mediaURL){
        String time="";
        try {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(mediaURL);
            String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Log.v("time",duration);

            long dur = Long.parseLong( duration );
            // Seconds are the remainder after whole minutes: 75000 ms gives minutes "1" and
            // seconds "15", shown as "01:15".
            String seconds = String.valueOf(dur % 60000 / 1000);
            Log.v("seconds",seconds);
            String minutes=String.valueOf(dur / 60000);
            String s = minutes + ":" + seconds;
            // A one-digit seconds value gets a leading zero, so 65000 ms shows as "01:05".
            if(seconds.length()==1) {
                time = "0" + minutes + ":0" + seconds;
            }
            else {
                time = "0" + minutes + ":" + seconds;
            }
            metaRetriever.release();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return time;
    }

    /**
     * Returns the live list, so changes made by the caller are seen by the adapter.
     */
    public List<Boolean> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<Boolean> selectedItems) {
        this.selectedItems = selectedItems;
    }

    /**
     * Counts the true flags; ChatActivity receives this count after each toggle.
     */
    public int getSelectedItemsCount() {
        int count = 0;
        for(boolean isSelected : selectedItems) {
            if(isSelected)
                count ++;
        }
        return count;
    }

    public Boolean getIsSelectionModeActive() {
        return isSelectionModeActive;
    }

    /**
     * Also switches ChatActivity between its normal and multi-select views, so mActivity must be a
     * ChatActivity.
     */
    public void setIsSelectionModeActive(Boolean isSelectionModeActive) {
        this.isSelectionModeActive = isSelectionModeActive;
        ((ChatActivity)mActivity).switchMultiSelectView(isSelectionModeActive);
    }
    /**
     * Clears every flag, then rebinds all rows so their tints are removed.
     */
    public void setSelectedItemsAsFalse() {
        for(int i = 0; i < selectedItems.size(); i++) {
            selectedItems.set(i,false);
        }
        notifyDataSetChanged();
    }
}
