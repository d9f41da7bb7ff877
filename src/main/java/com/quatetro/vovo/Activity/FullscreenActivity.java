/*
 * Shows one media item full screen from intent extras. An audio type gets a fixed picture and
 * plays through the shared Constants.myPlayer. Other items load with Picasso from a web URL or a
 * local file path, or fall back to a placeholder or to a dialog that closes the screen. The
 * "isProfile" extra selects profile handling: it clears the image background and uses the
 * unknown-user picture for a missing file instead of the alert. Going back resets the shared
 * player, and each pause records this class as the last activity in preferences.
 */
package com.quatetro.vovo.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetro.vovo.R;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FullscreenActivity extends AppCompatActivity {


    LinearLayout linearLayoutFullScreenMain;
    ImageView ivMedia;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        ivMedia = (ImageView) findViewById(R.id.ivMedia);
        linearLayoutFullScreenMain = (LinearLayout) findViewById(R.id.linearLayoutFullScreenMain);

        // All four extras are read as strings, so "isProfile" is compared against the text "true",
        // not a boolean.
        String mediaType = getIntent().getStringExtra("MIME");
        String mediaUrl = getIntent().getStringExtra("mediaImage");
        String isProfile = getIntent().getStringExtra("isProfile");
        String mTitle = getIntent().getStringExtra("Title");


        TextView toolbar_tv_chat_name = (TextView) findViewById(R.id.toolbar_chat_name);
        if(mTitle!=null){
            toolbar_tv_chat_name.setText(""+mTitle);
        }
        // Defaulting to "false" lets the later equals("true") checks run without a null check;
        // only the exact string "true" selects profile handling.
        if (isProfile== null) {
            isProfile = "false";
        }
        if (mediaUrl != null) {

            // This is an exact, case-sensitive match: "Audio/mp3" plays, while "audio/mp3" would
            // fall into the image branch.
            if (mediaType.equals("Audio/mp3")) {
                Picasso.with(FullscreenActivity.this).load(R.drawable.unnamed).into(ivMedia);
                play(mediaUrl);
            } else {
                // Any value containing "http" anywhere, https included, is loaded as a remote URL;
                // anything else, such as "/sdcard/x.jpg", is treated as a local file path.
                if (mediaUrl.contains("http")) {
                    if (isProfile.equals("true")) {
                        // Removing the view background means only the loaded picture or its
                        // placeholder is visible.
                        ivMedia.setBackground(null);
                        Picasso.with(FullscreenActivity.this).load(mediaUrl).placeholder(R.drawable.unknownuser).into(ivMedia);
                    } else {
                        Picasso.with(FullscreenActivity.this).load(mediaUrl).into(ivMedia);
                    }
                } else {
                    File file = new File(mediaUrl);
                    if (file.exists()) {
                        if (isProfile.equals("true")) {
                            ivMedia.setBackground(null);
                            Picasso.with(FullscreenActivity.this).load(file).into(ivMedia);
                        } else {
                            Picasso.with(FullscreenActivity.this).load(file).into(ivMedia);
                        }
                    } else {
                        if (isProfile.equals("true")) {
                            Picasso.with(FullscreenActivity.this).load(R.drawable.unknownuser).into(ivMedia);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(FullscreenActivity.this);
                            builder.setTitle("Alert");
                            builder.setMessage("media doesn't exist");
                            // The dialog cannot be cancelled, so OK is the only way out, and OK
                            // also finishes the activity; the screen never stays open with nothing
                            // to show.
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    FullscreenActivity.this.finish();
                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                }
            }

        } else {
            // With no URL at all, a not-found picture is shown instead of an empty view.
            Picasso.with(FullscreenActivity.this).load(R.drawable.backgroun_image_not_found).into(ivMedia);
        }

        // The black background is applied on every layout pass of the image view, so it is in
        // place from the first measure and stays after later resizes.
        ivMedia.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                linearLayoutFullScreenMain.setBackgroundColor(Color.BLACK);

            }
        });
    }

    public void onClickToolbarImageViewBackButton(View v1) {
        onBackPressed();
    }

    /**
     * Both branches of play() use this listener; calling start() only in onPrepared keeps playback
     * from starting before asynchronous preparation finishes.
     */
    private final MediaPlayer.OnPreparedListener startWhenPrepared = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            Toast.makeText(FullscreenActivity.this, "Start play the recording...",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Points the shared player at mediaURL through a new MediaPlayer. A player that is currently
     * playing is stopped and released first. Either way the new player gets the source and the
     * start-on-prepared listener. Any exception from the player calls is printed and swallowed, so
     * a bad URL leaves the picture shown with no sound.
     */
    public void play(String mediaURL) {
        try {
            if (Constants.myPlayer.isPlaying()) {
                Constants.myPlayer.stop();
                Constants.myPlayer.release();
                Constants.myPlayer = null;
                Constants.myPlayer = new MediaPlayer();
                Constants.myPlayer.setDataSource(mediaURL);
                // prepareAsync() keeps network I/O for a remote URL off the UI thread; the clip
                // starts once it is ready.
                Constants.myPlayer.setOnPreparedListener(startWhenPrepared);
                Constants.myPlayer.prepareAsync();
            } else {

                Constants.myPlayer = new MediaPlayer();
                Constants.myPlayer.setDataSource(mediaURL);
                Constants.myPlayer.setOnPreparedListener(startWhenPrepared);
                Constants.myPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The shared player is reset on every back press, even when this screen showed an image;
        // unlike stop(), reset() is allowed in every state, also while a clip is still preparing.
        Constants.myPlayer.reset();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // This is written on every pause, so the key always holds the class name of the screen
        // most recently paused.
        PreferenceHelper.setValueString(FullscreenActivity.this, "lastActivity", this.getClass().getName());
    }

}
