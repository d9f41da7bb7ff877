/*
 * Walks the app's launch flow under Robolectric, building each activity in turn and reading the
 * next activity it started from the application's shadow. A new user goes from the dispatcher
 * through the splash to the slides and on to sign-up. A user with a stored Userid skips straight
 * from the splash to home.
 */
package com.quatetro.vovo;

import android.content.Intent;
import android.widget.ViewFlipper;

import com.quatetro.vovo.Activity.DispatcherActivity;
import com.quatetro.vovo.Utils.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void server() {
        // Started once for the class, before any activity is built.
        LocalServer.start();
    }

    /**
     * Returns the next started intent that names a component, skipping any without one such as
     * implicit intents, or null once none are left.
     */
    private static Intent nextScreen() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    @Test
    public void newUserGoesFromTheLauncherThroughTheSplashToTheSlidesAndSignUp() {
        Robolectric.buildActivity(DispatcherActivity.class).setup();
        Intent splash = nextScreen();
        assertEquals(Splash_Activity.class.getName(), splash.getComponent().getClassName());

        Robolectric.buildActivity(Splash_Activity.class, splash).setup();
        // Advances the main looper by one second so that the splash's delayed start of the next
        // screen runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent slides = nextScreen();
        assertEquals(SplashScreen.class.getName(), slides.getComponent().getClassName());

        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class, slides).setup().get();
        ViewFlipper flipper = (ViewFlipper) screen.findViewById(R.id.view_flipper);
        // The next-button handler moves the flipper from child 0 to child 1.
        screen.onClickbtnViewFlipper(flipper);
        assertEquals(1, flipper.getDisplayedChild());
        screen.onClickHomeSignUP(flipper);
        assertEquals(VerifyMobileNumberActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesStraightToHomeWithPrivacySetToEveryone() {
        // A Userid of "1" in the preferences is what makes the splash treat the user as signed in.
        PreferenceHelper.setValueString(RuntimeEnvironment.getApplication(), "Userid", "1");
        Robolectric.buildActivity(Splash_Activity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Opening home for a signed-in user also stores "Everyone" as the last-seen privacy
        // setting.
        assertEquals("Everyone", PreferenceHelper.getValueString(RuntimeEnvironment.getApplication(), "PrivacySettingLastSeen"));
    }
}
