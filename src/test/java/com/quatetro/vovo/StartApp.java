/*
 * Follows the app from its launch intent screen by screen, opening each one from the intent the
 * previous screen started and printing its visible texts. When a screen holds a ViewFlipper, it
 * clicks the first clickable view on each slide in turn and prints the slide reached. The walk
 * stops after ten screens, or as soon as no screen has been started.
 */
package com.quatetro.vovo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher activity as the launcher
 * would, lets the screens it starts run, and prints each screen shown with its visible texts. Not part of the suite:
 * run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = show(launch);
        // The ten-screen cap ends the walk even if screens keep starting one another.
        for (int screens = 0; screens < 10 && activity != null; screens++) {
            ViewFlipper slides = findFlipper(activity.getWindow().getDecorView());
            // Makes at most childCount - 1 clicks, for example two for three slides, and stops
            // early when a slide has nothing clickable.
            for (int i = 1; slides != null && i < slides.getChildCount(); i++) {
                View next = findClickable(slides.getCurrentView());
                if (next == null) break;
                next.performClick();
                System.out.println("    next -> slide " + slides.getDisplayedChild() + ": " + texts(slides.getCurrentView()));
            }
            Intent started;
            // Skips started intents that have no component, because show needs a class name. The
            // loop ends when the queue returns null.
            do {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (started != null && started.getComponent() == null);
            activity = started == null ? null : show(started);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Advancing the main looper by 5 seconds lets delayed work, such as timers that start the
        // next screen, run before the texts are printed.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("Screen: " + type.getSimpleName() + " " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    /**
     * Searches depth first in child order and returns the first ViewFlipper found, or null.
     */
    private static ViewFlipper findFlipper(View view) {
        if (view instanceof ViewFlipper) return (ViewFlipper) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewFlipper found = findFlipper(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findClickable(View view) {
        // The view itself is checked before its children, so a slide whose root has a click
        // listener is clicked as a whole.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that isn't VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewFlipper) {
            // Only the flipper's current slide is read, because its other slides are not on
            // screen.
            texts.addAll(texts(((ViewFlipper) view).getCurrentView()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
