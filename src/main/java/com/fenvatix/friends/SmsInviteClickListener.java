package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.baseData.friends.ContactData;
import com.fenvatix.familyeducation.R;

class SmsInviteClickListener implements View.OnClickListener {

    final ContactData contact;
    final InviteFriendListItemHolder holder;

    SmsInviteClickListener(InviteFriendListItemHolder holder, ContactData contact) {
        this.holder = holder;
        this.contact = contact;
    }

    /**
     * The template is filled with the display name, contact.name. contact.mobile holds the
     * normalized number, which sendInvite uses as the SMS recipient.
     */
    @Override
    public void onClick(View v) {
        String smsContent = String.format(holder.activity.getString(R.string.fh50_sms_invite_content), contact.name);
        holder.fragment.sendInvite(contact.mobile, contact.name, smsContent);
    }
}
