/*
 * Toggles an option's checked flag along with its input area. Checking shows the EditText and the
 * clear button, while unchecking hides them only when the field is empty.
 */
package com.fenvatix.newframe.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fenvatix.newframe.bean.KeyValueOption;

class EventSquareRequestExpandListener implements View.OnClickListener {
    final EventSquareNextActivity activity;
    final KeyValueOption option;
    final EditText editText;
    final RelativeLayout clearLayout;

    EventSquareRequestExpandListener(EventSquareNextActivity activity, KeyValueOption option, EditText editText, RelativeLayout clearLayout) {
        this.activity = activity;
        this.option = option;
        this.editText = editText;
        this.clearLayout = clearLayout;
    }

    @Override
    public void onClick(View v) {
        option.checked = !option.checked;
        if(option.checked){
            editText.setVisibility(View.VISIBLE);
            clearLayout.setVisibility(View.VISIBLE);
        }else{
            // If text has been typed, the field stays visible after unchecking. In that case
            // checked can be false while extra still holds text that the submit and preview
            // listeners will use.
            if(TextUtils.isEmpty(editText.getText().toString())){
                editText.setVisibility(View.GONE);
                clearLayout.setVisibility(View.GONE);
            }
        }

    }
}
