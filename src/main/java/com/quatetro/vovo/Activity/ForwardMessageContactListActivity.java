/*
 * Offers every VOVO contact except the user, followed by every group, as targets for forwarding
 * one message. Three parallel lists, names, ids and types, are filled in the same order, so a
 * tapped position picks the same entry from each. A tap looks the original up by its local id and
 * builds a fresh outgoing copy with ChatActivity.newOutgoingMessage. The copy is stored and listed
 * in the chat list, and sent at once unless it is media awaiting upload. Then the target chat
 * opens and this screen finishes.
 */
package com.quatetro.vovo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quatetro.vovo.R;
import com.quatetro.vovo.RealmClasses.RealmContact;
import com.quatetro.vovo.RealmClasses.RealmGroup;
import com.quatetro.vovo.RealmClasses.RealmMessage;
import com.quatetro.vovo.RealmController.RealmChatListController;
import com.quatetro.vovo.RealmController.RealmContactController;
import com.quatetro.vovo.RealmController.RealmGroupController;
import com.quatetro.vovo.RealmController.RealmMessageController;
import com.quatetro.vovo.Utils.PreferenceHelper;
import com.quatetro.vovo.Utils.SocketService;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists the VOVO contacts and the groups; a tap copies the message of the "MsgId" extra as a new
 * outgoing message to that chat and opens it.
 */
public class ForwardMessageContactListActivity extends AppCompatActivity {
    Context mContext = this;
    ListView lvForwardTargets;
    RealmMessageController mRealmMessageController = new RealmMessageController();
    RealmChatListController mRealmChatListController = new RealmChatListController();
    private String userId;
    private String MsgId;
    // Parallel to the list rows: chat id and chat type of each.
    private List<String> mTargetIds = new ArrayList<>();
    private List<String> mTargetTypes = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_message_contact_list);
        userId = PreferenceHelper.getValueString(mContext, "Userid");
        MsgId = getIntent().getStringExtra("MsgId");
        lvForwardTargets = (ListView) findViewById(R.id.lvForwardTargets);

        // Contacts fill positions 0 to n-1 and groups follow, in the same order in all three
        // lists.
        List<String> names = new ArrayList<>();
        for (RealmContact mRealmContact : new RealmContactController().getAllContactsWithOnlyVOVOUsersExceptMe(userId)) {
            names.add(mRealmContact.getContactName());
            mTargetIds.add(mRealmContact.getUserId());
            mTargetTypes.add("Personal");
        }
        for (RealmGroup mRealmGroup : new RealmGroupController().getAllGroups()) {
            names.add(EmojiParser.parseToUnicode(mRealmGroup.getGroupName()));
            // The group id is kept as a string; ChatActivity parses it back with parseInt.
            mTargetIds.add("" + mRealmGroup.getGroupId());
            mTargetTypes.add("Group");
        }
        lvForwardTargets.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        lvForwardTargets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes names, ids and types alike.
                forwardTo(mTargetTypes.get(position), mTargetIds.get(position));
            }
        });
    }

    /**
     * Text, contact and location go out at once; media keeps its local file as "sendPending", and
     * the target chat's adapter uploads it when it shows the message.
     */
    private void forwardTo(String ChatType, String chatUserid) {
        // MsgId is the local integer id that ChatActivity passed as a string.
        RealmMessage original = mRealmMessageController.getMessage(Integer.parseInt(MsgId));
        // Data and media URL are copied as they are, so forwarded media points at the same file or
        // URL as the original.
        RealmMessage message = ChatActivity.newOutgoingMessage(mContext, userId, ChatType, chatUserid,
                original.getMediaMIMEType(), original.getData(), original.getMediaURL());
        // Received messages may lack these.
        if (original.getMediaThumbnail() != null) {
            message.setMediaThumbnail(original.getMediaThumbnail());
        }
        if (original.getMediaSize() != null) {
            message.setMediaSize(original.getMediaSize());
        }
        mRealmMessageController.addNewMessage(message);
        // Targets here are only "Personal" or "Group", so no broadcast check is needed before
        // updating the chat list.
        mRealmChatListController.insertOupdateRecInChatList(ChatType, chatUserid, userId, "sent", "", "");
        sendBroadcast(new Intent("ChatList"));
        // Media waits as "sendPending" for an upload; everything else goes out now.
        if (!message.getDownloadingStatus().equals("sendPending")) {
            SocketService.getInstance().sendMessage(message, "");
        }

        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("chatUserid", chatUserid);
        // The type goes as its name, which ChatActivity uses unchanged.
        intent.putExtra("ChatType", ChatType);
        startActivity(intent);
        // The screen finishes, so Back from the target chat skips this list.
        finish();
    }
}
