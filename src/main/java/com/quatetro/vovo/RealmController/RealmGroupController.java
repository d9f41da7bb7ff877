/*
 * Keeps chat groups and their member rows in the Realm returned by
 * RealmController.getInstance().getRealm(), turning server payloads (GroupCreateResponse,
 * MyGroups, GroupMember lists) into RealmGroup and RealmGroupMember objects. Group rows are looked
 * up by an int GroupId. Each save method writes the group first, then hands every member to
 * RealmGroupMemberController.addGroupMember, which commits one member per transaction. Methods
 * differ on a transaction already open on that shared Realm: addGroup, deleteGroup,
 * updateGroupIcon and updateGroupName cancel it and drop its pending writes, while saveGroup,
 * saveGroupData and UpdateGroupProfile join it and commit it with their own change.
 */
package com.quatetro.vovo.RealmController;

import com.quatetro.vovo.Model.GroupCreateResponse;
import com.quatetro.vovo.Model.GroupMember;
import com.quatetro.vovo.Model.MyGroups;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.realm.RealmController;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RealmGroupController {

    /**
     * Member writer shared by saveGroup and saveGroupData; saveGroupold and addMembersToGroup
     * create their own local instance instead.
     */
    RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();

    /**
     * Stores one group in a fresh transaction after cancelling any open one, so writes another
     * caller left pending are dropped; an exception is printed, not rethrown, so saveGroupold goes
     * on to add members either way.
     */
    public void addGroup(final RealmGroup mRealmGroup) {

        Realm realm = RealmController.getInstance().getRealm();

        try {
            Realm RealmInstance = RealmController.getInstance().getRealm();
            if (RealmInstance.isInTransaction()) {
                RealmInstance.cancelTransaction();
            }
            RealmInstance.beginTransaction();
            RealmInstance.copyToRealm(mRealmGroup);
            RealmInstance.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Every stored group ordered by GroupId, highest first, so ids 3, 12 and 9 come back as 12, 9,
     * 3.
     */
    public RealmResults<RealmGroup> getAllGroups() {
        Realm realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmGroup> query = realm.where(RealmGroup.class);
        RealmResults<RealmGroup> mGroupList = query.findAllSorted("GroupId", Sort.DESCENDING);
        return mGroupList;
    }


    /**
     * Matches the int GroupId field and yields the first hit, or null when no group has that id;
     * the String-taking methods below parse their id before calling this.
     */
    public RealmGroup getGroupById(int GroupId) {

        Realm realm = RealmController.getInstance().getRealm();

        RealmQuery<RealmGroup> query = realm.where(RealmGroup.class);
        query.equalTo("GroupId", GroupId);
        RealmGroup mRealmGroup = query.findFirst();
        return mRealmGroup;
    }


    /**
     * Builds the group from the given id, name and photo, stamps the current date and time, stores
     * it through addGroup, then stores the members of the first entry in data; it returns true
     * whenever it finishes, while a non-numeric GroupId or member id, or an empty data list,
     * throws.
     */
    public boolean saveGroupold(String AdminUserId, String GroupId, String GroupName, String GroupPhoto, RealmResults<RealmContact> mRealmContactResults, List<GroupCreateResponse.Datum> data) {
        Realm realm = RealmController.getInstance().getRealm();
        RealmGroup mRealmGroup = new RealmGroup();
        RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();

        int GroupLastId = Integer.parseInt(GroupId);
        int i = mRealmGroupMemberController.getAllGroupMembers().size() + 1;

        mRealmGroup.setGroupId(GroupLastId);
        mRealmGroup.setGroupName(GroupName);
        mRealmGroup.setProfilePhoto(GroupPhoto);
        mRealmGroup.setCreatedDate(CommonFunctions.getCurrentDate());
        mRealmGroup.setCreatedTime(CommonFunctions.getCurrentTime());
        mRealmGroup.setUserRegistrationId(AdminUserId);

        addGroup(mRealmGroup);


        RealmGroupMember mRealmGroupMember = new RealmGroupMember();
        List<GroupCreateResponse.Member> groupMembers = data.get(0).getMembers();


        // An exception part way through leaves the members already added stored, since each was
        // committed on its own.
        for (int j = 0; j < groupMembers.size(); j++) {


            mRealmGroupMember = new RealmGroupMember();

            mRealmGroupMember.setGroupMemberId(Integer.parseInt(groupMembers.get(j).getGroupMemberId()));

            // Member rows hold the group id as a String, while the group row holds it as an int.
            mRealmGroupMember.setGroupId(GroupLastId + "");
            mRealmGroupMember.setUserRegistrationId(groupMembers.get(j).getUserRegistrationId());
            mRealmGroupMember.setContact(groupMembers.get(j).getContact().toString());

            // The server type "Normal" is stored as "Member"; any other type is stored unchanged,
            // and a null type throws here.
            if (groupMembers.get(j).getType().equals("Normal")) {
                mRealmGroupMember.setType("Member");
            } else {
                mRealmGroupMember.setType(groupMembers.get(j).getType());
            }

            mRealmGroupMemberController.addGroupMember(mRealmGroupMember);
        }


        return true;
    }

    /**
     * Copies each GroupMember into a member row, converting its group and user ids to Strings and
     * keeping its profile photo; every member gets its own addGroupMember transaction, and an
     * empty list writes nothing.
     */
    public void addMembersToGroup(ArrayList<GroupMember> mGroupMemberArray) {
        RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
        int i = mRealmGroupMemberController.getAllGroupMembers().size() + 1;

        for (GroupMember mGroupMember : mGroupMemberArray) {
            RealmGroupMember mRealmGroupMember = new RealmGroupMember();
            mRealmGroupMember.setGroupId(mGroupMember.getGroupId() + "");
            mRealmGroupMember.setContact(mGroupMember.getContact());
            mRealmGroupMember.setGroupMemberId(mGroupMember.getGroupMemberId());
            mRealmGroupMember.setUserRegistrationId(mGroupMember.getUserRegistrationId() + "");
            mRealmGroupMember.setProfilePhoto(mGroupMember.getProfilePhoto());

            if (mGroupMember.getType().equals("Normal")) {
                mRealmGroupMember.setType("Member");
            } else {
                mRealmGroupMember.setType(mGroupMember.getType());
            }

            mRealmGroupMemberController.addGroupMember(mRealmGroupMember);
        }

    }

    /**
     * Stores a group from a MyGroups payload, without creation date or time, then its members with
     * their photos. Any exception, such as a non-numeric groupId or member id, is caught and
     * printed, so members after the failing one are skipped while earlier writes stay.
     */
    public void saveGroup(String AdminId, String groupId, String groupName, String profilePhoto, List<MyGroups.Datum.Member> members) {

        Realm realm = RealmController.getInstance().getRealm();
        try {
            RealmGroup mRealmGroup = new RealmGroup();

            mRealmGroup.setGroupId(Integer.parseInt(groupId));
            mRealmGroup.setGroupName(groupName);
            mRealmGroup.setProfilePhoto(profilePhoto);
            mRealmGroup.setUserRegistrationId(AdminId);

            Realm RealmInstance = RealmController.getInstance().getRealm();
            if (!RealmInstance.isInTransaction()) {
                RealmInstance.beginTransaction();
            }
            RealmInstance.copyToRealm(mRealmGroup);
            RealmInstance.commitTransaction();


            for (int i = 0; i < members.size(); i++) {

                RealmGroupMember mRealmGroupMember = new RealmGroupMember();
                // Member rows keep groupId exactly as passed, so "007" gives a group row with
                // GroupId 7 but members with GroupId "007".
                mRealmGroupMember.setGroupId(groupId);
                mRealmGroupMember.setGroupMemberId(Integer.parseInt(members.get(i).getGroupMemberId()));
                mRealmGroupMember.setUserRegistrationId(members.get(i).getUserRegistrationId());
                mRealmGroupMember.setContact(members.get(i).getContact());
                mRealmGroupMember.setProfilePhoto(members.get(i).getUserPhoto());

                if (members.get(i).getType().equals("Normal")) {
                    mRealmGroupMember.setType("Member");
                } else {
                    mRealmGroupMember.setType(members.get(i).getType());
                }
                mRealmGroupMemberController.addGroupMember(mRealmGroupMember);
            }


        } catch (Exception E1) {
            E1.printStackTrace();
        }
    }

    /**
     * Stores the group and members described by the first entry in data, recording userId as the
     * group's UserRegistrationId; it returns true once done, while parse failures and a failed
     * group insert propagate to the caller.
     */
    public boolean saveGroupData(String userId, List<GroupCreateResponse.Datum> data, RealmResults<RealmContact> mRealmContactResults) {
        RealmGroup mRealmGroup = new RealmGroup();

        Realm realm = RealmController.getInstance().getRealm();
        mRealmGroup.setGroupId(Integer.parseInt(data.get(0).getGroupId()));
        mRealmGroup.setGroupName(data.get(0).getGroupName());
        mRealmGroup.setProfilePhoto(data.get(0).getGroupPhoto());
        mRealmGroup.setUserRegistrationId(userId);


        Realm RealmInstance = RealmController.getInstance().getRealm();
        // An open transaction is joined; a failed insert (a GroupId already stored) cancels the
        // transaction and is thrown on.
        if (!RealmInstance.isInTransaction()) {
            RealmInstance.beginTransaction();
        }
        try {
            RealmInstance.copyToRealm(mRealmGroup);
        } catch (RuntimeException e) {
            RealmInstance.cancelTransaction();
            throw e;
        }
        RealmInstance.commitTransaction();

        for (int k = 0; k < data.get(0).getMembers().size(); k++) {
            GroupCreateResponse.Member members = data.get(0).getMembers().get(k);
            RealmGroupMember mRealmGroupMember = new RealmGroupMember();
            mRealmGroupMember.setGroupId(data.get(0).getGroupId());
            mRealmGroupMember.setGroupMemberId(Integer.parseInt(members.getGroupMemberId()));
            mRealmGroupMember.setUserRegistrationId(members.getUserRegistrationId());
            mRealmGroupMember.setContact(members.getContact());
            if (members.getType().equals("Normal")) {
                mRealmGroupMember.setType("Member");
            } else {
                mRealmGroupMember.setType(members.getType());
            }
            mRealmGroupMemberController.addGroupMember(mRealmGroupMember);
        }

        return true;
    }

    /**
     * Sets a new profile photo on the stored group with that id; a non-numeric groupId throws
     * NumberFormatException before any transaction is touched.
     */
    public void UpdateGroupProfile(String groupId, String uploadImage) {

        Realm realm = RealmController.getInstance().getRealm();

        Realm RealmInstance = RealmController.getInstance().getRealm();
        // A missing group id leaves nothing to update; an open transaction is joined.
        RealmGroup mRealmGroup = getGroupById(Integer.parseInt(groupId));
        if (mRealmGroup != null) {
            if (!RealmInstance.isInTransaction()) {
                RealmInstance.beginTransaction();
            }
            mRealmGroup.setProfilePhoto(uploadImage);
            RealmInstance.copyToRealm(mRealmGroup);
            RealmInstance.commitTransaction();
        }

    }

    /**
     * Removes only the group row, inside a fresh transaction that replaces any open one; member
     * rows with the same GroupId are left for
     * RealmGroupMemberController.deleteAllGroupMembersByGroupId. A missing group still commits an
     * empty transaction.
     */
    public void deleteGroup(String groupId) {

        Realm RealmInstance = RealmController.getInstance().getRealm();
        if (RealmInstance.isInTransaction()) {
            RealmInstance.cancelTransaction();
        }
        RealmInstance.beginTransaction();
        RealmGroup mRealmGroup = getGroupById(Integer.parseInt(groupId));
        if (mRealmGroup != null) {
            mRealmGroup.deleteFromRealm();
        }

        RealmInstance.commitTransaction();

    }

    /**
     * Changes the stored group's photo path; any exception, a non-numeric groupId included, is
     * printed and swallowed.
     */
    public void updateGroupIcon(String groupId, String localPath) {

        Realm RealmInstance = RealmController.getInstance().getRealm();

        try {
            // Fetched before any open transaction is cancelled; as in updateGroupName, a null
            // result leaves the icon untouched and commits an empty transaction.
            RealmGroup mRealmGroup = getGroupById(Integer.parseInt(groupId));


            if (RealmInstance.isInTransaction()) {
                RealmInstance.cancelTransaction();
            }
            RealmInstance.beginTransaction();
            if (mRealmGroup != null) {
                mRealmGroup.setProfilePhoto(localPath);
            }
            RealmInstance.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Renames the stored group the way updateGroupIcon changes its photo, but with no catch, so a
     * non-numeric groupId throws NumberFormatException before any open transaction is cancelled.
     */
    public void updateGroupName(String groupId, String groupName) {
        Realm RealmInstance = RealmController.getInstance().getRealm();
        RealmGroup mRealmGroup = getGroupById(Integer.parseInt(groupId));
        if (RealmInstance.isInTransaction()) {
            RealmInstance.cancelTransaction();
        }
        RealmInstance.beginTransaction();
        if (mRealmGroup != null) {
            mRealmGroup.setGroupName(groupName);
        }

        RealmInstance.commitTransaction();
    }

    /**
     * The Integer is unboxed for getGroupById, so a null id throws NullPointerException instead of
     * returning false.
     */
    public boolean checkIfGroupExist(Integer groupId) {
        RealmGroup mRealmGroup = getGroupById(groupId);
        return mRealmGroup != null;
    }

    /**
     * Keeps groups whose GroupName contains searchString, a case-sensitive match by Realm's
     * default, sorted like getAllGroups with the highest GroupId first.
     */
    public RealmResults<RealmGroup> getAllFilteredGroups(String searchString) {


        Realm realm = RealmController.getInstance().getRealm();
        RealmResults<RealmGroup> mGroupList = realm.where(RealmGroup.class).contains("GroupName", searchString).findAllSorted("GroupId", Sort.DESCENDING);
        return mGroupList;
    }

    /**
     * Same check as checkIfGroupExist for an id given as text; a non-numeric sourceId throws
     * NumberFormatException.
     */
    public boolean isGroupExist(String sourceId) {

        RealmGroup mRealmGroup = getGroupById(Integer.parseInt(sourceId));

        if (mRealmGroup != null) {
            return true;
        } else {
            return false;
        }

    }
}
