/*
 * Reads and changes fields of the RealmUserRegistration record whose integer "UserRegistrationId"
 * matches a user id given as a string, for example "42" becomes 42. Each method fetches the Realm
 * from the RealmController singleton again and keeps it in the shared field. Getters return an
 * empty string when no record matches. Setters write nothing in that case.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.RealmClasses.RealmUserRegistration;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmQuery;

public class RealmUserRegistrationController {

    Realm realm;
    public String getStatus(String UserId){
        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmUserRegistration> RuQuery = realm.where(RealmUserRegistration.class);
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric id,
        // before any query runs. The same holds for every method here.
        RuQuery.equalTo("UserRegistrationId", Integer.parseInt(UserId));
        RealmUserRegistration rec = RuQuery.findFirst();
        // Only a missing record gives ""; a record whose status is null returns null.
        return (rec!=null)? rec.getStatus():"";
    }
    public void setStatus(String UserId,String Status)
    {
        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmUserRegistration> RuQuery = realm.where(RealmUserRegistration.class);
        RuQuery.equalTo("UserRegistrationId", Integer.parseInt(UserId));
        RealmUserRegistration rec = RuQuery.findFirst();
        if(rec!=null)
        {
            // The transaction is opened only when none is open, but the commit below runs
            // regardless.
            if(!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            rec.setStatus(Status);
            realm.copyToRealm(rec);
            // Commit Transaction
            realm.commitTransaction();
        }


    }

    public String getProfile(String UserId){
        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmUserRegistration> RuQuery = realm.where(RealmUserRegistration.class);
        RuQuery.equalTo("UserRegistrationId", Integer.parseInt(UserId));
        RealmUserRegistration rec = RuQuery.findFirst();
        String Profile="";
        if(rec!=null)
        {
            Profile=rec.getProfilePhoto();
        }
        return Profile;
    }

    public String getMobile(String UserId){
        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmUserRegistration> RuQuery = realm.where(RealmUserRegistration.class);
        RuQuery.equalTo("UserRegistrationId", Integer.parseInt(UserId));
        RealmUserRegistration rec = RuQuery.findFirst();
        String Contact = "";
        if(rec!=null)
        {
            Contact = rec.getContact();
        }
        return Contact;
    }

    public void ChangeNumber(String UserId, String Number){
        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmUserRegistration> RuQuery = realm.where(RealmUserRegistration.class);
        RuQuery.equalTo("UserRegistrationId", Integer.parseInt(UserId));
        RealmUserRegistration rec = RuQuery.findFirst();
        if(rec!=null)
        {
            // Unlike setStatus, this calls beginTransaction without checking isInTransaction. It
            // also writes the managed record directly, without copyToRealm.
            realm.beginTransaction();
            rec.setContact(Number);
            realm.commitTransaction();
        }
    }

    /**
     * As with the other getters, "" means no record; a stored null name is returned as null.
     */
    public String getName(String UserId){
        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmUserRegistration> RuQuery = realm.where(RealmUserRegistration.class);
        RuQuery.equalTo("UserRegistrationId", Integer.parseInt(UserId));
        RealmUserRegistration rec = RuQuery.findFirst();
        String name="";
        if(rec!=null)
        {
            name=rec.getUserName();
        }
        return name;

    }
    public void setName(String UserId,String nm)
    {
        realm = RealmController.getInstance().getRealm();
        RealmQuery<RealmUserRegistration> RuQuery = realm.where(RealmUserRegistration.class);
        RuQuery.equalTo("UserRegistrationId", Integer.parseInt(UserId));
        RealmUserRegistration rec = RuQuery.findFirst();
        if(rec!=null)
        {
            // Opens the transaction unconditionally, the same way ChangeNumber does.
            realm.beginTransaction();
            rec.setUserName(nm);
            realm.copyToRealm(rec);
            realm.commitTransaction();
        }

    }


}
