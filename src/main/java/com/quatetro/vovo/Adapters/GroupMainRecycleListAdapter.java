/*
 * RecyclerView form of the group list: each bound row shows the group's emoji-decoded name, its
 * picture, up to five overlapping member avatars and a summary of who is in the group, all read
 * from Realm through the member and contact controllers. onCreateViewHolder inflates a row and
 * MyViewHolder caches its child views. onBindViewHolder then fills those views for a position and
 * clears what the previous group left, because rows are reused. Tapping a row sends its bound
 * position to the owning GroupListFragment, so the fragment passed in must be of that type.
 */
package com.quatetro.vovo.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmGroupMember;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupMemberController;
import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.crop.CircleTransform;
import com.quatetro.vovo.crop.RoundedTransformationWithBorder;
import com.quatetro.vovo.fragments.GroupListFragment;
import com.quatetro.vovo.realm.RealmController;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to display list of existing all groups
 */


public class GroupMainRecycleListAdapter extends RecyclerView.Adapter<GroupMainRecycleListAdapter.MyViewHolder> {

    Context mContext;
    /**
     * Query result supplied by the caller; getItem and getItemCount read straight from it on each
     * call.
     */
    private RealmResults<RealmGroup> mRealmGroupResults;
    private Fragment mFragment;
    /**
     * One controller instance serves the member and contact lookups for every bound row.
     */
    RealmGroupMemberController mRealmGroupMemberController = new RealmGroupMemberController();
    RealmContactController mRealmContactController = new RealmContactController();

    private Realm realm;
    /**
     * The same fragment as mFragment, held as GroupListFragment so row clicks can be forwarded to
     * it.
     */
    private GroupListFragment mGroupListFragment;


    /**
     * Caches a row's child views once per inflated row, so binding does not search for them again;
     * mView is the whole row and carries the click listener and the position tag.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvGroupName;
        public EmojiconTextView emojiconTextView;
        public ImageView ivGroupProfilePicture;
        public RelativeLayout llHorizontalScrollLayoutGroupMembers;
        public LinearLayout llgroup;
        public View mView;

        public MyViewHolder(View view) {
            super(view);
            tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
            ivGroupProfilePicture = (ImageView) view.findViewById(R.id.ivGroupProfilePicture);
            llgroup = (LinearLayout) view.findViewById(R.id.llGroupChatItem);
            llHorizontalScrollLayoutGroupMembers = (RelativeLayout) view.findViewById(R.id.llHorizontalScrollLayoutGroupMembers);
            emojiconTextView = (EmojiconTextView) view.findViewById(R.id.emojiconTextView);

            mView = view;

        }
    }


    /**
     * Besides the Realm lookup and a single refresh, the fragment is cast to GroupListFragment
     * here, so passing any other Fragment fails at construction with a ClassCastException.
     */
    public GroupMainRecycleListAdapter(Context mContext, RealmResults<RealmGroup> mRealmGroupResults, Fragment mFragment) {
        this.mContext = mContext;
        this.mRealmGroupResults = mRealmGroupResults;
        this.mFragment = mFragment;

        realm = RealmController.with(mFragment).getRealm();
        RealmController.with(mFragment).refresh();
        mGroupListFragment = (GroupListFragment) mFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only creates the row and caches its views; all data is filled in later by
        // onBindViewHolder.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inner_group_chat, null);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Used below only to inflate the "+N" badge for groups with more than five members.
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView tvGroupName = holder.tvGroupName;
        ImageView ivGroupProfilePicture = holder.ivGroupProfilePicture;
        LinearLayout llgroup = holder.llgroup;
        RelativeLayout llHorizontalScrollLayoutGroupMembers = holder.llHorizontalScrollLayoutGroupMembers;
        EmojiconTextView emojiconTextView = holder.emojiconTextView;
        // Current user's id as stored in preferences; it is compared as a string against member
        // registration ids below.
        String Userid = PreferenceHelper.getValueString(mContext, "Userid");
        // Group names may hold emoji aliases, which parseToUnicode turns into the real characters
        // before display.
        tvGroupName.setText("" + EmojiParser.parseToUnicode(getItem(position).getGroupName()));
        //using picasso library to set the group profile picture in Group list
        String profilePhoto = getItem(position).getProfilePhoto();
        // A non-empty value containing "http" is loaded as a URL; any other value is treated as a
        // local file path.
        if (profilePhoto != null && !profilePhoto.equals("")) {
            if (!profilePhoto.contains("http")) {
                File mFile = new File(profilePhoto);
                Picasso.with(mContext)
                        .load(mFile)
                        .placeholder(R.drawable.icon_groups_add).transform(new CircleTransform()).fit().centerCrop()
                        .into(ivGroupProfilePicture);


            } else {
                Picasso.with(mContext)
                        .load(profilePhoto)
                        .placeholder(R.drawable.icon_groups_add).transform(new CircleTransform()).fit().centerCrop().into(ivGroupProfilePicture);

            }

        } else {
            // a recycled row drops the previous group's picture
            Picasso.with(mContext).cancelRequest(ivGroupProfilePicture);
            ivGroupProfilePicture.setImageResource(R.drawable.icon_groups_add);
        }


        // Needed because a reused row still holds the previous group's avatar views; without this
        // they would stack with the new ones.
        llHorizontalScrollLayoutGroupMembers.removeAllViews();
        // Members are looked up by the group id converted to a string.
        RealmResults<RealmGroupMember> mRealmGroupMemberResults = mRealmGroupMemberController.getGroupMembersByGroupId(getItem(position).getGroupId() + "");
        int i = 0;
        int margin = 0;
        int SizeOfGroupMembers = mRealmGroupMemberResults.size();


        List<View> mImageViewList = new ArrayList<>();
        for (RealmGroupMember mRealmGroupMember : mRealmGroupMemberResults) {
            // At most five slots (i from 0 to 4) are built, however large the group is.
            if (i > 4) {
                break;
            }
            // Each avatar is a 50dp square, and margin_displacement shifts each next one 45dp
            // further right, so neighbours overlap by 5dp.
            int height = CommonFunctions.getPxValueForDp(mContext, 50);
            int width = CommonFunctions.getPxValueForDp(mContext, 50);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height, width);
            CommonFunctions.getPxValueForDp(mContext, 30);
            int margin_displacement = CommonFunctions.getPxValueForDp(mContext, 45);


            // Above five members the fifth slot becomes a count badge. With 7 members, slots 0 to
            // 3 get avatars at margins 0, 45, 90 and 135dp, and slot 4 shows "+3" at 180dp.
            if (SizeOfGroupMembers > 5) {
                if (i == 4) {
                    layoutParams.setMargins(margin, 0, 0, 0);
                    View v = mInflater.inflate(R.layout.group_member_list_last_item, null);
                    RelativeLayout rlLastElement = (RelativeLayout) v.findViewById(R.id.RLLastElement);
                    rlLastElement.setLayoutParams(layoutParams);
                    TextView tv = (TextView) v.findViewById(R.id.tvMembersInGrp);
                    tv.setText("+" + (SizeOfGroupMembers - 4) + "");
                    mImageViewList.add(v);
                } else {

                    String UserProfilePicture = "", myOwnProfilePhoto = PreferenceHelper.getValueString(mContext, "profilePhoto");
                    // The user's own photo comes from preferences; every other member's comes from
                    // the contact store by registration id.
                    if (Userid.equals("" + mRealmGroupMember.getUserRegistrationId())) {

                        UserProfilePicture = myOwnProfilePhoto;
                    } else {
                        UserProfilePicture = mRealmContactController.getUserProfilePicture(mRealmGroupMember.getUserRegistrationId());
                    }
                    layoutParams.setMargins(margin, 0, 0, 0);
                    ImageView mImageView = new ImageView(mContext);
                    mImageView.setLayoutParams(layoutParams);
                    // Same URL-or-file rule as the group picture; avatars are decoded at 100x100
                    // and center-cropped before rounding.
                    if (UserProfilePicture != null && !UserProfilePicture.equals("")) {
                        if (UserProfilePicture.contains("http")) {
                            Picasso.with(mContext)
                                    .load(UserProfilePicture)
                                    .placeholder(R.drawable.user).transform(new RoundedTransformationWithBorder(50, 0)).resize(100, 100).centerCrop()
                                    .into(mImageView);

                        } else {
                            File mFile = new File(UserProfilePicture);
                            Picasso.with(mContext)
                                    .load(mFile)
                                    .placeholder(R.drawable.user).transform(new RoundedTransformationWithBorder(50, 0)).resize(100, 100).centerCrop()
                                    .into(mImageView);


                        }

                    } else {
                        // With no picture at all, the default user drawable is shown stretched to
                        // fill the square.
                        Picasso.with(mContext).load(R.drawable.user).transform(new RoundedTransformationWithBorder(75, 0)).fit().into(mImageView);
                        mImageView.setImageResource(R.drawable.user);
                        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    }

                    mImageViewList.add(mImageView);
                    // The margin grows only after an avatar, so the badge sits right after the
                    // fourth one.
                    margin = margin + margin_displacement;
                }

            } else {

                // Five or fewer members: every member gets an avatar, built exactly as in the
                // branch above, and no badge is added.
                String UserProfilePicture = "", myOwnProfilePhoto = PreferenceHelper.getValueString(mContext, "profilePhoto");
                if (Userid.equals("" + mRealmGroupMember.getUserRegistrationId())) {

                    UserProfilePicture = myOwnProfilePhoto;
                } else {
                    UserProfilePicture = mRealmContactController.getUserProfilePicture(mRealmGroupMember.getUserRegistrationId());
                }
                layoutParams.setMargins(margin, 0, 0, 0);
                ImageView mImageView = new ImageView(mContext);
                mImageView.setLayoutParams(layoutParams);
                if (UserProfilePicture != null && !UserProfilePicture.equals("")) {
                    if (UserProfilePicture.contains("http")) {
                        Picasso.with(mContext)
                                .load(UserProfilePicture)
                                .placeholder(R.drawable.user).transform(new RoundedTransformationWithBorder(50, 0)).resize(100, 100).centerCrop()
                                .into(mImageView);

                    } else {
                        File mFile = new File(UserProfilePicture);
                        Picasso.with(mContext)
                                .load(mFile)
                                .placeholder(R.drawable.user).transform(new RoundedTransformationWithBorder(50, 0)).resize(100, 100).centerCrop()
                                .into(mImageView);


                    }

                } else {
                    Picasso.with(mContext).load(R.drawable.user).transform(new RoundedTransformationWithBorder(75, 0)).fit().into(mImageView);
                    mImageView.setImageResource(R.drawable.user);
                    mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                }

                mImageViewList.add(mImageView);
                margin = margin + margin_displacement;
            }
            i++;
        }
        //add each imageview to the main layout one by one from first to fifth position
        int j = 0;
        try {
            // Views are added alternately from the front and back of the list until they meet. For
            // [A,B,C,D] the order is A, D, B, C, and the loop ends at j = 2. Margins already fix
            // each view's place, so the order only sets which overlapping avatar is drawn on top,
            // since later children draw over earlier ones.
            for (j = 0; j < mImageViewList.size() - j; j++) {
                llHorizontalScrollLayoutGroupMembers.addView(mImageViewList.get(j));
                if (j < mImageViewList.size() - j - 1) {
                    llHorizontalScrollLayoutGroupMembers.addView(mImageViewList.get(mImageViewList.size() - j - 1)); //add last element
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //check the condition for user name to show on tvMembersOfGroup
        int totalMembers = mRealmGroupMemberResults.size();
        // Name shown in the summary: the first member with a contact entry who is not the current
        // user. Once it is set, the length check skips every later member.
        String userExistingInContact = "";

        for (RealmGroupMember mRealmGroupMember : mRealmGroupMemberResults) {
            if (userExistingInContact.length() < 1) {
                RealmContact mContact = mRealmContactController.getUserInfo(mRealmGroupMember.getUserRegistrationId());
                if (mContact != null) {
                    if (mContact.getUserId().equals(Userid)) {
                        //user exist in contact and is user id
                        userExistingInContact = "";
                        continue;

                    } else {
                        //user exis in contact and is not user id of our app
                        userExistingInContact = mContact.getContactName();
                    }
                }
            }
        }
        // Example: with 5 members and a contact name X found, the text reads "X and 4 others";
        // with 2 members it reads "X and You"; with no such contact, 5 members give "You and 4
        // others".
        if (totalMembers == 1) {
            emojiconTextView.setText("You");
        } else if (userExistingInContact.length() > 1) {

            if (totalMembers == 2) {
                emojiconTextView.setText(userExistingInContact + " and You");

            } else {
                emojiconTextView.setText(userExistingInContact + " and " + (totalMembers - 1) + " others");

            }
        } else {
            emojiconTextView.setText("You and " + (totalMembers - 1) + " others");

        }

        // The position is stored as a string tag at bind time, and the listener below reads it
        // back, so each click reports the position this row was last bound to.
        holder.mView.setTag(position + "");
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is always set just before the listener, so parsing it yields the bound
                // position, which is handed to the fragment.
                int position = Integer.parseInt(v.getTag().toString());
                mGroupListFragment.OnClickRecyclerView(position);

            }
        });
    }

    /**
     * Private helper mirroring BaseAdapter's getItem; it reads the group at a position straight
     * from the query result.
     */
    private RealmGroup getItem(int position) {
        return mRealmGroupResults.get(position);
    }


    @Override
    public int getItemCount() {
        return mRealmGroupResults.size();
    }
}
