/*
 * One click handler serves the person home page's three tabs and two action buttons. It matches
 * the clicked view by identity and then switches the tab, opens the user's group post list, or
 * opens a teacher or institution page.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;
import android.widget.TextView;

import com.fenvatix.baseData.person.PersonalPage;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

class PersonHomeClickListener implements View.OnClickListener
{
    final TextView groupButton;
    final PersonHomeFragment fragment;
    final PersonalPage user;
    final TextView homeButton;

    PersonHomeClickListener(PersonHomeFragment f, TextView button2,PersonalPage u,TextView button1)
    {
        fragment = f;
        groupButton = button2;
        user = u;
        homeButton = button1;
    }

    @Override
    public void onClick(View v)
    {
        // Tabs map to selectTab numbers: 1 for posts, 2 for requests and 3 for follows. The tab
        // views are compared against the fragment's fields, so those fields must be set before any
        // click.
        if (v == fragment.postsTab)
        {
            fragment.selectTab(1);

        } else if (v == fragment.requestTab)
        {
            fragment.selectTab(2);

        } else if (v == fragment.followTab)
        {
            fragment.selectTab(3);

        } else if (v == groupButton)
        {

            // groupId stays 0 whenever parsing throws, because the exception is swallowed. For
            // example, "12" opens the post list, while "abc", "0" or null shows a toast.
            int groupId = 0;

            try{
                groupId = Integer.parseInt(user.user.groupId);
            }catch(Exception e)
            {
            }


            if(groupId == 0)
            {
                fragment.activity.showToast(com.fenvatix.c.ResourceIds.string.fh20_persion_group_activate_awoke);
            }else
            {
                // The original string, not the parsed number, is passed on.
                QuanziCommActivity.startGroupPostList(fragment.activity,user.user.groupId,"");
            }


        }else if(v == homeButton)
        {
            // Type 1 is the teacher type in showPersonInfo; any other type opens the institution
            // page.
            if(user.type==1)
            {
                TeacherInfoActivity.startTeacherInfo(fragment.activity, user.personId);
            }else
            {
                SpecificActivity.startInstitutionInfo(fragment.activity, user.personId);
            }
        }
    }

}
