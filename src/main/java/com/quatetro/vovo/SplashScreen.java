/*
 * Shows swipeable intro slides and leads a user without a saved "Userid" to mobile-number
 * verification. onCreate sends a user who has a Userid to HomeActivity, and asks for contacts
 * permission if it is not granted. Touches on the ViewFlipper go through a GestureDetector to
 * SwipeGestureDetector, which moves one slide forward or back with matching animations; a button
 * handler also moves forward. The sign-up handler finishes this screen and checks "Userid" again
 * to choose between VerifyMobileNumberActivity and HomeActivity.
 */
package com.quatetro.vovo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.quatetro.vovo.Utils.PreferenceHelper;

import io.realm.Realm;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashScreen extends Activity {
    private ViewFlipper mViewFlipper;
    private Animation.AnimationListener mAnimationListener;
    private Context mContext;
    private String[] CurrentVersion;
    private String UpdateVersion, ForceUpdateVersion;
    private Realm mrealm;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slides);

        mContext = SplashScreen.this;
        String Userid = PreferenceHelper.getValueString(mContext, "Userid");
        // Any non-null Userid starts HomeActivity in a new, cleared task.
        if (Userid != null) {
            Intent i = new Intent(mContext, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

        ViewGroup group = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        mViewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
        // Returning true claims every touch, so the flipper receives the whole gesture, which the
        // GestureDetector needs in order to recognise a fling.
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }

        });

        mAnimationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };
        // The request is made on every onCreate while READ_CONTACTS is not granted; 11 is the
        // request code.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 11);
        }
    }

    /**
     * A fling counts only if it travels more than 120 px horizontally and its horizontal speed is
     * above 200 px per second; vertical movement is ignored.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * The field initialiser runs at construction, before onCreate installs the touch listener that
     * uses this detector.
     */
    private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());

    class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_out));
                    mViewFlipper.showNext();
                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_out));
                    mViewFlipper.showPrevious();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Moves forward with the same animations as a right-to-left swipe.
     */
    public void onClickbtnViewFlipper(View view) {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_out));
        mViewFlipper.showNext();
    }

    public void onClickHomeSignUP(View v) {
        // finish is called first; the activity started below still opens, because finish only
        // schedules this screen's removal.
        finish();

        String Userid = PreferenceHelper.getValueString(mContext, "Userid");
        if (Userid == null) {
            Intent i = new Intent(mContext, VerifyMobileNumberActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            Intent i = new Intent(mContext, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
