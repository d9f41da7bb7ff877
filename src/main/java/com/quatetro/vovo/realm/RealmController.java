package com.quatetro.vovo.realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.quatetro.vovo.RealmClasses.RealmMessage;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Holds the one Realm the whole app shares. The first with() call creates the instance; until then
 * getInstance() returns null.
 */
public class RealmController {

    /**
     * Set once by the first with() call and never replaced.
     */
    private static RealmController instance;
    /**
     * A Realm instance may only be used on the thread that opened it, so this one is tied to the
     * thread of the first with() call.
     */
    private final Realm realm;

    /**
     * The application argument is not used. Realm.getDefaultInstance() needs Realm set up
     * beforehand and throws otherwise.
     */
    public RealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    /**
     * The fragment must be attached; getActivity() is null before attach and after detach.
     */
    public static RealmController with(Fragment fragment) {
        return with(fragment.getActivity().getApplication());
    }

    public static RealmController with(Activity activity) {
        return with(activity.getApplication());
    }

    /**
     * Not synchronized. After the first call the argument is ignored and the same instance comes
     * back.
     */
    public static RealmController with(Application application) {
        if (instance == null) {
            instance = new RealmController(application);
        }
        return instance;
    }

    public static RealmController getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Nothing to do: the shared Realm always shows the latest data.
     */
    public void refresh() {
    }

    /**
     * Returns every stored message, unfiltered and unsorted.
     */
    public RealmResults<RealmMessage> getMessages() {
        return realm.where(RealmMessage.class).findAll();
    }
}
