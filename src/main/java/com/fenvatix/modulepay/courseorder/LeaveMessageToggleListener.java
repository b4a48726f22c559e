/*
 * Toggles a row's leave-message text. When the text is visible, it hides it and switches the label
 * and arrow to their show state. Otherwise it shows the text and switches them to their hide
 * state.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.familyeducation.R;

class LeaveMessageToggleListener implements View.OnClickListener {
    final InstitutionOrderFragment.OrderItemHolder holder ;
    LeaveMessageToggleListener(InstitutionOrderFragment.OrderItemHolder holder){
        this.holder = holder ;
    }
    @Override
    public void onClick(View view) {
        // The current visibility of the message text is the only state this handler reads.
        if ( holder.leaveMessageView.getVisibility() == View.VISIBLE ){
            holder.showLeaveMessageView.setText(R.string.fh50_show_leave_message);
            holder.showLeaveArrowView.setImageResource(R.drawable.fh20_ic_down_arrow);
            holder.leaveMessageView.setVisibility(View.GONE);
        }
        else {
            holder.showLeaveMessageView.setText(R.string.fh50_gone_leave_message);
            holder.showLeaveArrowView.setImageResource(R.drawable.fh20_ic_up_arrow);
            holder.leaveMessageView.setVisibility(View.VISIBLE);
        }

    }
}
