/*
 * Loads the saved choices into two labels when the screen opens, then changes them through two
 * click handlers. The tone handler opens the system ringtone picker with request code 1.
 * onActivityResult then stores the picked URI as a string and shows its title. The vibrate handler
 * opens a dialog whose radio choice updates the flag, the preference and the label together, then
 * closes the dialog.
 */
package com.quatetro.vovo.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quatetro.vovo.R;
import com.quatetro.vovo.Utils.Constants;
import com.quatetro.vovo.Utils.PreferenceHelper;

/**
 * Lets the user choose the notification ringtone, saved in preferences, and the vibrate mode, kept
 * in Constants.isVibrate and saved in preferences ("vibrate"), which ChatApplication reads back at
 * start.
 */
public class NotificationSetting extends AppCompatActivity {

    private TextView tvRingtoneTitle,tvVibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        tvRingtoneTitle=(TextView)findViewById(R.id.tvRingtoneTitle);
        tvVibrate=(TextView)findViewById(R.id.tvVibrate);

       // The tone is stored as a URI string; when no tone has been saved, the URI stays null and
       // is passed to getRingtone as it is.
       String  oldringtone=PreferenceHelper.getValueString(this,"ringtone");
        Uri uri=null;
        if(oldringtone!=null){
            uri= Uri.parse(oldringtone);
        }

        Ringtone ringtone = RingtoneManager.getRingtone(this,uri);
       String title = ringtone.getTitle(this);
        // A lookup that yields the literal title "Unknown ringtone" leaves the label with its
        // layout text, so only a recognised title replaces it.
        if(!title.equals("Unknown ringtone")){
            tvRingtoneTitle.setText(title);
        }


        // Constants.isVibrate holds the saved vibrate choice (ChatApplication restores it at start).
        if(Constants.isVibrate){
            tvVibrate.setText("Vibrate");
        }else{
            tvVibrate.setText("None");
        }

    }

    public void OnclickTone(View v){
        Intent intent= new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,"Select ringtone for notifications:");
        // The picker hides the silent entry, offers the default entry and lists notification
        // sounds only.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        // Request code 1 must match the case in onActivityResult, or the picked tone is ignored.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceHelper.setValueString(NotificationSetting.this, "lastActivity", this.getClass().getName());
    }

    public void OnclickVibrate(View v){
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.layout_vibrate_dialog);
        dialog.setTitle("Vibration");
        TextView tvCancelDialog=(TextView)dialog.findViewById(R.id.tvCancelDialog);
        RadioGroup radioGroup=(RadioGroup)dialog.findViewById(R.id.rgVibrate);
        RadioButton rbVibrate=(RadioButton)radioGroup.findViewById(R.id.rbVibrate);
        RadioButton rbNone=(RadioButton)radioGroup.findViewById(R.id.rbNone);
        // The current choice is checked before the change listener is attached, so this setChecked
        // call does not trigger a save.
        if(Constants.isVibrate){
            rbVibrate.setChecked(true);
        }else{
            rbNone.setChecked(true);
        }
        dialog.show();

        // Picking the option that is already checked fires no change and leaves the dialog open
        // until Cancel; picking the other option saves at once and dismisses.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                if(checkedId==R.id.rbVibrate){
                    Constants.isVibrate=true;
                    // The value is stored as the text "true" or "false" because it goes through
                    // the string preference helper.
                    PreferenceHelper.setValueString(NotificationSetting.this, "vibrate", "true");
                    tvVibrate.setText("Vibrate");
                    dialog.dismiss();
                }else if(checkedId==R.id.rbNone){

                    Constants.isVibrate=false;
                    PreferenceHelper.setValueString(NotificationSetting.this, "vibrate", "false");
                    tvVibrate.setText("None");
                    dialog.dismiss();
                }


            }
        });
        tvCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the saved tone and
        // the label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    // Only a non-null URI is saved, and the label shows the title resolved from
                    // that same URI.
                    if (uri != null) {
                        String notificationSource = uri.toString();
                        Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
                        String title = ringtone.getTitle(this);
                        tvRingtoneTitle.setText(title);
                        // The URI is saved in its string form, the same form that onCreate reads
                        // back with Uri.parse.
                        PreferenceHelper.setValueString(this,"ringtone", uri + "");
                    }
                    break;
            }
        }
    }
}
