/*
 * Inserts QuickBlox user data and contact lists into Realm, using one instance fetched from the
 * RealmController singleton when the controller is built.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmQuickBloxUserData;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;

import java.util.List;

public class RealmQuickBloxUserDataController {

    /**
     * Fetched at construction and never refreshed, so each controller keeps the Realm it started
     * with.
     */
    Realm realm = RealmController.getInstance().getRealm();

    public void addQuickBloxUserData(RealmQuickBloxUserData mRealmQuickBloxUserData) {
        // An open transaction is joined and then committed together with this insert.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealm(mRealmQuickBloxUserData);
        realm.commitTransaction();
    }

    /**
     * Copies the whole list in one transaction; a failure is only printed, and the transaction
     * is cancelled.
     */
    public void addContacts(List<RealmContact> mListContactObj) {
        try {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            realm.copyToRealm(mListContactObj);
            realm.commitTransaction();
        }catch (Exception ex){
            ex.printStackTrace();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }


}
