/*
 * One click handler for the fragment's head image, city row, next button and role labels, told
 * apart by view identity. The first three forward to the picture picker, the city chooser and
 * submit. Role labels set row visibility and, when the chosen role differs from the current one,
 * also update the birthday rows, the role and the highlight.
 */
package com.fenvatix.login;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

class RoleClickListener implements View.OnClickListener {
    final LoginCompleteInfoFragment fragment;
    final View headImageGroup;
    final View nextButton;
    final TextView parentRoleView;
    final RadioGroup genderGroup;
    final RadioButton childRadio;
    final TextView organRoleView;

    /**
     * The parameters are the head image group, the next button, the parent label, the child/parent
     * radio group, the child radio and the organ label; the city row is read from the fragment.
     */
    RoleClickListener(LoginCompleteInfoFragment fragment,
                      View v, View Button, TextView roleView, RadioGroup childAndGenage, RadioButton
                              childRadioButton, TextView organView) {
        this.fragment = fragment;
        this.headImageGroup = v;
        this.nextButton = Button;
        this.parentRoleView = roleView;
        this.genderGroup = childAndGenage;
        this.childRadio = childRadioButton;
        this.organRoleView = organView;
    }

    public void onClick(View v) {
        if (v == headImageGroup) {
            fragment.showPicPicker();
        } else if (v == fragment.chooseCityGroup) {
            fragment.openSchoolChooser();
        } else if (v == nextButton) {
            fragment.submit();
        } else {
            int temprole;
            boolean isShowBirthday = false;
            if (v == parentRoleView) {
                //点击亲子团按钮
                fragment.rootView.findViewById(R.id.fh20_input_nickgroup).setVisibility(View.VISIBLE);
                headImageGroup.setVisibility(View.VISIBLE);
                genderGroup.setVisibility(View.VISIBLE);
                fragment.inviteCodeGroup.setVisibility(View.VISIBLE);
                fragment.roleGroup.setVisibility(View.GONE);
                // The parent label resolves to child (1) or parent (4) from the radio state.
                if (childRadio.isChecked()) {
                    temprole = 1;
                } else {
                    temprole = 4;
                }
                isShowBirthday = true;
            } else if (v == organRoleView) {
                fragment.rootView.findViewById(R.id.fh20_input_nickgroup).setVisibility(View.GONE);
                headImageGroup.setVisibility(View.GONE);
                fragment.inviteCodeGroup.setVisibility(View.GONE);
                genderGroup.setVisibility(View.GONE);
                fragment.roleGroup.setVisibility(View.VISIBLE);
                temprole = 3;
            } else {
                // Any remaining view is treated as the teacher label (role 2).
                fragment.rootView.findViewById(R.id.fh20_input_nickgroup).setVisibility(View.GONE);
                headImageGroup.setVisibility(View.GONE);
                fragment.inviteCodeGroup.setVisibility(View.GONE);
                genderGroup.setVisibility(View.GONE);
                fragment.roleGroup.setVisibility(View.VISIBLE);
                temprole = 2;
            }
            // Visibility above is applied on every click, but the birthday rows, role and
            // highlight change only on a real switch. For example, with role 2 a click on organ
            // gives 3, hides the birthday and city rows and moves the highlight to the clicked
            // label.
            if (temprole != fragment.role) {
                fragment.setBirthdayVisible(isShowBirthday);
                fragment.role = temprole;
                fragment.roleView.setSelected(false);
                fragment.roleView.setTextColor(Color.BLACK);
                fragment.roleView = (TextView) v;
                fragment.roleView.setSelected(true);
                fragment.roleView.setTextColor(Color.WHITE);
            }
        }
    }
}
