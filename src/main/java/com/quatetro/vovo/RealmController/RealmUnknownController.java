/*
 * Reads and writes RealmUnknown records, matched on their string "UserId" field, through the Realm
 * handed out by the RealmController singleton. insertOrUpdateUnknownRecord is the main entry: it
 * looks a user up with getUserInfo and either copies in a new record or calls one update method
 * per field that changed. Each update method repeats the lookup and runs its own transaction.
 * Every writer begins a transaction only when none is open, but always commits. A transaction the
 * caller already opened is therefore committed by whichever of these methods runs first.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.RealmClasses.RealmUnknown;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class RealmUnknownController {

    /**
     * Taken once when the controller is built. saveUnknown and the insert branch of
     * insertOrUpdateUnknownRecord fetch it again from the singleton before writing.
     */
    Realm realm = RealmController.getInstance().getRealm();

    public RealmUnknownController(){
    }


    /**
     * Returns null when no record matches. When several share the id, the last result wins; with
     * three matches that is index 2. With exactly one, findFirst returns that record.
     */
    public RealmUnknown getUserInfo(String UserId){

        RealmQuery<RealmUnknown> RuQuery = realm.where(RealmUnknown.class);
        RuQuery.equalTo("UserId",UserId);
        //get list of Records having given UserId
        RealmResults<RealmUnknown> UserInfoList = RuQuery.findAll();

        // The size test is greater than one, so a single match falls through to findFirst, which
        // returns the same record.
        return (UserInfoList.size()>1)?UserInfoList.get(UserInfoList.size()-1):RuQuery.findFirst();

    }

    /**
     * The results are not copied: the Realm query results are returned to the caller as they are.
     */
    public RealmResults<RealmUnknown> getAllUserInfo(){
        RealmQuery<RealmUnknown> RuQuery = realm.where(RealmUnknown.class);
        //get list of all Records
        RealmResults<RealmUnknown> UserInfo = RuQuery.findAll();
        return UserInfo;
    }


    /**
     * Only contact number, user id, picture URL and the fixed "Yes" flag are set. Status, user
     * code, online state and QuickBlox id stay unset on a record saved here.
     */
    public void saveUnknown(String senderId, String senderNumber, String senderProfilePhoto){
        realm = RealmController.getInstance().getRealm();
        // Set RealmUnknown new Contact Values
        RealmUnknown mRealmUnknown = new RealmUnknown();
        // Persist your data easily
        if(!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        mRealmUnknown.setContactNumber(senderNumber);
        mRealmUnknown.setUserId(senderId);
        mRealmUnknown.setIsVovoUser("Yes");
        mRealmUnknown.setDisplayPictureUrl(senderProfilePhoto);
        realm.copyToRealm(mRealmUnknown);
        // Commit Transaction
        realm.commitTransaction();

    }



    /**
     * Contact and userCode are written only when a new record is created. For an existing user
     * only status, photo, online state and QuickBlox id are compared and updated.
     */
    public void insertOrUpdateUnknownRecord(String userRegistrationId, String userCode, String countryCode,
                                            String contact, String profilePhoto, String status, String connectionFlag,
                                            String QuickBloxId){
        RealmUnknown mRealmUnknown = getUserInfo(userRegistrationId);
        if(mRealmUnknown !=null){
            // A stored null always triggers the update; otherwise only a differing value does. An
            // incoming null against a stored value also counts as different, because equals(null)
            // is false.
            if(mRealmUnknown.getStatus()!=null) {
                if (!mRealmUnknown.getStatus().equals(status))
                    updateUserStatus(userRegistrationId, status);
            }else{
                updateUserStatus(userRegistrationId, status);
            }

            if(mRealmUnknown.getDisplayPictureUrl()!=null) {
                if (!mRealmUnknown.getDisplayPictureUrl().equals(profilePhoto))
                    updateUserProfilePhoto(userRegistrationId, profilePhoto);
            }else{
                updateUserProfilePhoto(userRegistrationId, profilePhoto);
            }

            if(mRealmUnknown.getUserOnlineOfflineStatus()!=null) {
                if (!mRealmUnknown.getUserOnlineOfflineStatus().equals(connectionFlag))
                    updateUserOnlineOfflineStatus(userRegistrationId, connectionFlag);
            }else{
                updateUserOnlineOfflineStatus(userRegistrationId, connectionFlag);
            }
            if(mRealmUnknown.getQuickBloxId()!=null) {
                if (!mRealmUnknown.getQuickBloxId().equals(QuickBloxId))
                    updateQuickBloxId(userRegistrationId, QuickBloxId);
            }else{
                updateQuickBloxId(userRegistrationId, QuickBloxId);
            }


        }else {
            // No record exists, so a new one is built with every field and copied into the Realm
            // in a single transaction.
            realm = RealmController.getInstance().getRealm();
            // Set RealmUnknown new Contact Values
            RealmUnknown mRealmUnknown1 = new RealmUnknown();
            // Persist your data easily
            if(!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            mRealmUnknown1.setContactNumber(contact);
            mRealmUnknown1.setUserId(userRegistrationId);
            mRealmUnknown1.setDisplayPictureUrl(profilePhoto);
            mRealmUnknown1.setStatus(status);
            mRealmUnknown1.setUsercode(userCode);
            mRealmUnknown1.setUserOnlineOfflineStatus(connectionFlag);
            mRealmUnknown1.setQuickBloxId(QuickBloxId);
            realm.copyToRealm(mRealmUnknown1);
            // Commit Transaction
            realm.commitTransaction();
        }
    }


    /**
     * Any exception from the lookup or the write is printed and swallowed, so the caller cannot
     * tell whether the photo was saved.
     */
    public void updateUserProfilePhoto(String userId, String userProfilePhoto ){
        try {
            RealmUnknown mRealmUnknown = getUserInfo(userId);
            if(!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            mRealmUnknown.setDisplayPictureUrl(userProfilePhoto);
            realm.commitTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateUserStatus(String userId, String userStatus){
        try {
            // The transaction is opened before the lookup here, while the photo update opens it
            // after the lookup. Either way the commit below closes it.
            if(!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            RealmUnknown mRealmUnknown = getUserInfo(userId);
            mRealmUnknown.setStatus(userStatus);
            realm.copyToRealmOrUpdate(mRealmUnknown);
            realm.commitTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no record matches the id.
     */
    public void updateUserOnlineOfflineStatus(String userId, String userStatus){
        RealmUnknown mRealmUnknown = getUserInfo(userId);
        if(mRealmUnknown!=null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            mRealmUnknown.setUserOnlineOfflineStatus(userStatus);
            realm.copyToRealmOrUpdate(mRealmUnknown);
            realm.commitTransaction();
        }
    }

    /**
     * Follows the same pattern as the online/offline update, with no write when the user is
     * unknown.
     */
    public void updateQuickBloxId(String userId, String QuickBloxId){
        RealmUnknown mRealmUnknown = getUserInfo(userId);
        if(mRealmUnknown!=null) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            mRealmUnknown.setQuickBloxId(QuickBloxId);
            realm.copyToRealmOrUpdate(mRealmUnknown);
            realm.commitTransaction();
        }
    }
}
