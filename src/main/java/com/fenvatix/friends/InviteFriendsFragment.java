/*
 * Lists the device's phone contacts and lets the user add or invite them. reloadData starts an
 * asynchronous query of phone rows. ContactQueryHandler keeps one normalized mobile per contact in
 * friendList, shows the list grouped, and starts a background job that sends all the numbers to
 * the server. InviteFriendsHandler passes the sync reply to showContacts, which reorders
 * friendList into already-friends, registered users and the rest. friendList, requestTask,
 * netHelper and responseHandler are shared with the job, runnable and listener classes. cancelJobs
 * stops the running job and request before an invite, on every handled response and in onDestroy.
 */
package com.fenvatix.friends;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.friends.ContactData;
import com.fenvatix.baseData.friends.ContactShowData;
import com.fenvatix.baseData.friends.MyContactsData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.MyView.LetterListExtendView;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Invite friends fragment.
 */
public class InviteFriendsFragment extends BaseListFragment2 {

    //debug constants
    private final String tag2 = "android.view.View.InviteFriendsFragment";

    //misc constants
    private final int hideDelayMillis = 100;

    //views
    TextView centerText;
    private View rootView;
    private PageFrame viewHelper;
    private LetterListExtendView letterView;

    //objects
    ArrayList<ContactData> friendList;
    /**
     * Holds the grouped rows last passed to setData. It is created on the first query that yields
     * a contact, and the letter listener reads it to find header positions.
     */
    private MyContactsData contactData;
    private Handler hideHandler;
    private AsyncQueryHandler queryHandler;
    /**
     * The most recent background job, either the contact sync or an invite. cancelJobs stops it.
     */
    private MyBaseUtils.StopBackgroundJob loadingJob;
    /**
     * Rebuilt on every query and keyed by CONTACT_ID, so each contact adds only its first valid
     * number in cursor order.
     */
    private Map<Integer, ContactData> contactsById = null;

    /**
     * The in-flight request that the runnables set. The cancel listeners and cancelJobs abort it.
     */
    NetTask requestTask;
    FriendsNetResponseHelp netHelper;
    /**
     * Receives the replies to both the contact sync and the invite requests.
     */
    Handler responseHandler = new InviteFriendsHandler(this);

    //constructor
    public InviteFriendsFragment() {
        super();
    }

    //factory method
    public static InviteFriendsFragment newInstance() {
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before any background job runs, because both runnables send their
        // requests through it.
        this.netHelper = new FriendsNetResponseHelp(activity);
        createHideHandler();
        // Bound to the activity's ContentResolver. Its callback fills friendList and starts the
        // sync job.
        queryHandler = new ContactQueryHandler(activity.getContentResolver());
    }

    private void createHideHandler() {
        this.hideHandler = new TipHideHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewHelper = PageFrame.create(activity, inflater, container);
        viewHelper.showContentById(ResourceIds.layout.fh50_invite_friends_layout);
        rootView = viewHelper.getContentView();
        ViewGroup friendsList = (ViewGroup) rootView.findViewById(ResourceIds.id.fh50_friends_list);
        // The list view built by the base class is nested inside the page frame's friends
        // container, and the frame's root is what gets returned.
        friendsList.addView(super.onCreateView(inflater, friendsList, savedInstanceState));
        removeDivider();
        return viewHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //set activity ui
        viewHelper.setCenterTitleRes(ResourceIds.string.fh50_mycontact_title);
        viewHelper.setLeftButton(R.layout.fh41_backbutton, new BackClickListener(this));

        setupLetterList();
        getListView().setDivider(new ColorDrawable(getResources().getColor(ResourceIds.color.fh30_e3dfdf_color)));
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
        enablePullDownRefresh();
        // Starts the first contact query once the views and letter bar are ready.
        reloadData();
    }

    /**
     * Rebuilds friendList in three groups from the server's reply. Numbers in data.friends come
     * first, then numbers in data.registers, then every remaining contact. Each number is removed
     * from phones when it is claimed, so a number listed in both friends and registers counts only
     * as a friend. Example: mobiles A, B and C, friends [A] and registers [{B, u7}] give A as
     * added, B as addable with friendUserId u7, and C as invite. Inside each group the order
     * follows HashMap iteration, not the cursor's sort order.
     */
    void showContacts(MyContactsData data) {
        clearContainer();
        if (data == null) {
            onNoMoreData();
        } else {
            // Keyed by the normalized number, which is held in ContactData.mobile. Contacts sharing
            // a number collapse to the last one, and the others drop out of the rebuilt list.
            Map<String, ContactData> phones = new HashMap<String, ContactData>();
            for (int i = 0; i < friendList.size(); i++) {
                phones.put(friendList.get(i).mobile, friendList.get(i));
            }

            Map<String, ContactData> alreadyFriendMaps = new HashMap<String, ContactData>();
            if (data.friends != null && data.friends.size() > 0) {
                for (int i = 0; i < data.friends.size(); i++) {
                    // Lookup is by the exact normalized mobile string, so a server number in
                    // another format matches nothing and that contact stays in the invite group.
                    ContactData contactData = phones.remove(data.friends.get(i));
                    if (contactData != null) {
                        contactData.alreadyFriend = "1";
                        alreadyFriendMaps.put(data.friends.get(i), contactData);
                    }
                }
            }
            ArrayList<ContactData> alreadyFriends = new ArrayList<ContactData>();
            for(Map.Entry<String, ContactData> map : alreadyFriendMaps.entrySet()){
                ContactData contact = map.getValue();
                contact.alreadyFriend = "1";
                alreadyFriends.add(contact);
            }

            Map<String, ContactData> registerMaps = new HashMap<String, ContactData>();
            if (data.registers != null && data.registers.size() > 0) {
                for (int i = 0; i < data.registers.size(); i++) {
                    // A register entry's key is looked up as the phone key. Its value (the user id)
                    // becomes friendUserId, which the add button passes on.
                    ContactData contactData = phones.remove(data.registers.get(i).key);
                    if (contactData != null) {
                        contactData.canAddFriend = "1";
                        contactData.friendUserId = data.registers.get(i).value;
                        registerMaps.put(data.registers.get(i).key, contactData);
                    }
                }
            }
            ArrayList<ContactData> registers = new ArrayList<ContactData>();
            for(Map.Entry<String, ContactData> map : registerMaps.entrySet()){
                ContactData contact = map.getValue();
                contact.canAddFriend = "1";
                registers.add(contact);
            }

            ArrayList<ContactData> invites = new ArrayList<ContactData>();
            for(Map.Entry<String, ContactData> map : phones.entrySet()){
                invites.add(map.getValue());
            }

            // The list is cleared and refilled in place, so the runnables that read
            // fragment.friendList see the reordered contacts.
            friendList.clear();
            friendList.addAll(alreadyFriends);
            friendList.addAll(registers);
            friendList.addAll(invites);
            // The grouped rows replace contactData.contacts, so letter jumps use the new header
            // positions.
            contactData.contacts = ContactShowData.groupContacts(friendList);
            setData(contactData.contacts);
        }
    }

    private void setupLetterList() {
        letterView = (LetterListExtendView) rootView.findViewById(ResourceIds.id.fh50_myfriends_letter);
        letterView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        centerText = (TextView) rootView.findViewById(ResourceIds.id.fh50_myfriends_center_tv);
        // Starts hidden. A letter touch shows it and TipHideHandler hides it again.
        centerText.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
    }

    @Override
    public boolean hasNextPage() {
        // The whole address book is loaded in one query, so paging never asks for more.
        return false;
    }

    @Override
    public BaseListHolder createHolder() {
        return new InviteFriendListItemHolder(activity, this);
    }

    @Override
    public void reloadData() {
        // The loading view shows only on the first load. A refresh keeps the current rows on
        // screen while the new query runs.
        if (!hasData()) {
            showLoading();
        }
        queryContacts();
    }

    private void queryContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // The column order fixes the indices that onQueryComplete reads: 1 name, 2 number, 3 sort
        // key, 4 contact id, 5 photo id and 6 lookup key. Reordering this array breaks those
        // reads.
        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY};
        String selection = null;

        String[] values = null;

        String orderBy = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc";
        // With a null selection, every phone row is returned, one row per number, so a contact
        // with several numbers appears several times. Rows are sorted by the primary sort key with
        // localized collation. The token and cookie are not read back.
        queryHandler.startQuery(0, null, uri, projection, selection, values, orderBy);
    }

    /**
     * mobile carries the normalized number and name the display name (see SmsInviteClickListener).
     * Pending jobs and requests are cancelled first. The server invite then runs as a background
     * job while the SMS composer opens.
     */
    public void sendInvite(String mobile, String name, String smsContent) {
        // Clearing any earlier job and request first means loadingJob and requestTask track only
        // this invite.
        cancelJobs();
        loadingJob = MyBaseUtils.startBackgroundJob(activity, new InviteJobInterface(this, mobile, name));
        // The composer opens as soon as the job has been handed to startBackgroundJob, without
        // waiting for the server reply.
        sendSms(mobile, smsContent);
    }

    private void sendSms(String mobile, String smsContent) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + mobile));
        intent.putExtra("sms_body", smsContent);
        activity.startActivity(intent);
    }

    /**
     * Called from both handlers on every response and from onDestroy. requestTask is set to null
     * after it is cancelled, while loadingJob keeps its reference.
     */
    final void cancelJobs() {
        if (loadingJob != null) {
            loadingJob.stop();
        }
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
    }

    @Override
    public void onDestroy() {
        cancelJobs();
        super.onDestroy();
    }

    /**
     * Inner class, so its callback writes the fragment's friendList, contactsById and contactData
     * directly, on the thread that created the handler.
     */
    class ContactQueryHandler extends AsyncQueryHandler {

        // owning fragment, read by the contact sync job
        final InviteFriendsFragment fragment = InviteFriendsFragment.this;

        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // With a null or empty cursor, the earlier friendList and rows stay as they were.
            if (cursor != null && cursor.getCount() > 0) {
                contactsById = new HashMap<Integer, ContactData>();
                friendList = new ArrayList<ContactData>();
                int total = cursor.getCount();
                cursor.moveToFirst();
                for (int i = 0; i < total; i++) {
                    cursor.moveToPosition(i);
                    String name = cursor.getString(1);
                    String phone = cursor.getString(2);
                    if (phone == null || "".equals(phone)) {
                        continue;
                    }
                    // Strips spaces, dashes and every "+86" from the number. Example: "+86
                    // 138-0013-8000" becomes "13800138000", which has 11 digits starting with 1
                    // and is kept. "010-1234567" becomes "0101234567", with only 10 digits, and is
                    // skipped.
                    phone = phone.replace(" ", "").trim().replace("  ", "").replace("-", "").replace("+86", "");
                    if (phone.length() != 11 || !phone.startsWith("1")) {
                        continue;
                    }

                    String sortKey = cursor.getString(3);
                    int contactId = cursor.getInt(4);
                    Long photoId = cursor.getLong(5);
                    String lookupKey = cursor.getString(6);
                    // Later rows of a contact that already has a kept number are ignored.
                    if (!contactsById.containsKey(contactId)) {
                        // Other code relies on this field mapping: name is the display name,
                        // mobile the normalized number, sortKey the sort key, photoId the photo
                        // id and lookupKey the lookup key.
                        ContactData data = new ContactData();
                        data.name = name;
                        data.mobile = phone;
                        data.sortKey = sortKey;
                        data.photoId = photoId;
                        data.lookupKey = lookupKey;
                        data.firstLetter = ContactData.firstLetterOf(sortKey);
                        friendList.add(data);
                        contactsById.put(contactId, data);
                    }
                }

                // The list is shown and the sync is started only when at least one number passed
                // the filter.
                if (friendList.size() > 0) {
                    if (contactData == null) {
                        contactData = new MyContactsData();
                    }
                    contactData.contacts = ContactShowData.groupContacts(friendList);
                    setData(contactData.contacts);
                    // The sync starts after the local list is on screen. Its reply reaches
                    // showContacts through responseHandler.
                    loadingJob = MyBaseUtils.startBackgroundJob(activity, new SyncContactsJobInterface(this));
                }
            }
            // Shows the empty state when the cursor was empty, or when no number passed the filter
            // and nothing was shown before.
            if (!hasData()) {
                onNoMoreData();
            }
            // The base callback does nothing with the cursor, so the cursor is closed here after
            // it returns.
            super.onQueryComplete(token, cookie, cursor);
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //inner class

    //响应字母切换
    private class LetterTouchListener implements LetterListExtendView.OnTouchingLetterChangedListener {

        /**
         * Jumps the list to the header row for the touched letter and shows that letter in
         * centerText for about one second.
         */
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Does nothing until the first rows are loaded.
            if (contactData == null || contactData.contacts == null || contactData.contacts.size() < 1) {
                return;
            }
            centerText.setText(s);
            centerText.setVisibility(View.VISIBLE);
            // hideDelayMillis (100) is used as the message code that TipHideHandler checks, not as
            // the delay. Removing the pending message first restarts the one-second countdown on
            // each touch, so the letter stays visible while the user drags.
            hideHandler.removeMessages(hideDelayMillis);
            hideHandler.sendEmptyMessageDelayed(hideDelayMillis, 1000);
            // The loop does not stop at the first match, so if headers repeat, the last matching
            // header is selected. The match ignores case, so "b" selects header "B".
            for (int i = 0; i < contactData.contacts.size(); i++) {
                ContactShowData showData = contactData.contacts.get(i);
                if (showData.itemType == 20) {
                    String tagLetter = (String) (showData.item);
                    if (tagLetter.equalsIgnoreCase(s)) {
                        getListView().setSelection(i);
                    }
                }
            }
        }

    }

}
