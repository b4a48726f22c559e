/*
 * Binds InviteFriendsFragment's grouped rows into one layout that serves two row kinds: itemType
 * 10 is a contact row and itemType 20 is a letter header. getHolderView inflates the layout and
 * caches its child views, and bindItem reuses those cached views, so it must run after
 * getHolderView on the same holder. The button on each contact row opens either the add-friend
 * screen or the SMS invite flow.
 */
package com.fenvatix.friends;

import android.app.Activity;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.fenvatix.baseData.friends.ContactData;
import com.fenvatix.baseData.friends.ContactShowData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.c.ResourceIds;
import com.dradatro.BaseListHolder;

/**
 * Invite friend item holder.
 */
public class InviteFriendListItemHolder extends BaseListHolder<ContactShowData> {

    private final String holderTag2 = "com.fenvatix.friends.InviteFriendListItemHolder";

    //views
    private LinearLayout contentLayout, buttonLayout;
    private QuickContactBadge contactBadge;
    private ImageView headIcon;
    private TextView nameText, labelText;
    private Button inviteButton;

    //objects
    Activity activity;
    /**
     * Used by SmsInviteClickListener to call sendInvite on the owning fragment.
     */
    InviteFriendsFragment fragment;

    //constructor
    public InviteFriendListItemHolder(Activity activity, InviteFriendsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Each branch sets every visibility it depends on, because a recycled view may have last shown
     * the other row kind.
     */
    @Override
    public void bindItem(ContactShowData item, int position, View convertView) {
        if (item.itemType == 10) {
            labelText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            ContactData data = (ContactData) item.item;
            // alreadyFriend is checked before canAddFriend, so a contact flagged both ways shows
            // as added. Contacts with neither flag get the SMS invite button.
            if ("1".equals(data.alreadyFriend)) {
                inviteButton.setText(R.string.fh50_added_button_text);
                // The row keeps the "added" label and accepts no click; a later bind that sets a
                // listener makes the button clickable again.
                inviteButton.setClickable(false);
            } else if ("1".equals(data.canAddFriend)) {
                inviteButton.setText(R.string.fh50_add_button_text);
                inviteButton.setOnClickListener(new AddFriendClickListener(this, data));
            } else {
                inviteButton.setText(R.string.fh50_invite_button_text);
                // The invite opens the SMS composer with a filled template and also starts the
                // server invite job.
                inviteButton.setOnClickListener(new SmsInviteClickListener(this, data));
            }
            // name holds the contact's DISPLAY_NAME (see ContactQueryHandler), so this shows the
            // name, not the number.
            nameText.setText(data.name);
            // lookupKey holds the LOOKUP_KEY read in onQueryComplete.
            contactBadge.assignContactUri(ContactsContract.Contacts.getLookupUri(data.type, data.lookupKey));
            // photoId holds the PHOTO_ID column. Zero or less uses the default head image and skips
            // opening the photo stream.
            if (data.photoId <= 0l) {
                contactBadge.setImageResource(R.drawable.fh50_persion_default_headimg);
            } else {
                Uri contactPhotoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, data.type);
                // try-with-resources closes the photo stream. The only calls here that declare
                // IOException are the stream close, so the bitmap has already been set when the
                // empty catch runs.
                try (InputStream photoStream = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(), contactPhotoUri)) {
                    contactBadge.setImageBitmap(BitmapFactory.decodeStream(photoStream));
                } catch (IOException e) {
                }
            }
        } else if (item.itemType == 20) {
            // For a header row, item holds the letter text that LetterTouchListener matches
            // against.
            String text = (String) item.item;
            labelText.setText(text);
            labelText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up and caches the row's child views right after inflating, before any bindItem call.
     */
    @Override
    public View getHolderView(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.fh50_invite_item, parent, false);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        nameText = (TextView) v.findViewById(R.id.name_textview);
        labelText = (TextView) v.findViewById(R.id.label_textview);
        inviteButton = (Button) v.findViewById(R.id.invite_button);
        contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
        buttonLayout = (LinearLayout) v.findViewById(R.id.button_layout);
        headIcon =(ImageView) v.findViewById(ResourceIds.id.fh50_friend_head_icon);
        contactBadge = (QuickContactBadge) v.findViewById(R.id.qcb);
    }

}
