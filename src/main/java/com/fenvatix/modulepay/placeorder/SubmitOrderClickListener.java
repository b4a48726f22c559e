/*
 * Checks the order form of PlaceOrderFragment and copies it into the fragment's submitInfo.
 * Contact name and phone must be non-blank after trimming, and each person-information row needs
 * both a name and an ID number. The first failed check shows a toast and returns. Once every check
 * passes, the fields are written and hideRefreshView is called.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

class SubmitOrderClickListener implements View.OnClickListener {
    final PlaceOrderFragment owner;
    final EditText remarkEdit;
    final EditText addressEdit;

    SubmitOrderClickListener(PlaceOrderFragment owner, EditText remarkEdit, EditText addressEdit) {
        this.owner = owner;
        this.remarkEdit = remarkEdit;
        this.addressEdit = addressEdit;
    }

    @Override
    public void onClick(View v) {
        EditText nameEdittext = (EditText) owner.orderView.findViewById(R.id.fh43_activity_order_name);
        EditText phoneEdittext = (EditText) owner.orderView.findViewById(R.id.fh43_activity_order_phone);
        // Checks run in this order and stop at the first failure, so the user sees one message at
        // a time and submitInfo stays unchanged.
        if (nameEdittext.getText() == null || "".equals(nameEdittext.getText().toString().trim())) {
            owner.activity.showToast("联系人为空！");
            return;
        }
        if (phoneEdittext.getText() == null || "".equals(phoneEdittext.getText().toString().trim())) {
            owner.activity.showToast("联系方式为空！");
            return;
        }
        // Rows are validated while the array is built, and personInfo is assigned only after the
        // loop, so a bad row leaves the earlier value in place. Two filled rows give a JSON array
        // of two objects, each with name and number. With no rows, personInfo is not written.
        if (owner.personInfoLayout != null && owner.personInfoLayout.getChildCount() > 0) {
            JsonArray personInofArray = new JsonArray();
            for (int i = 0; i < owner.personInfoLayout.getChildCount(); i++) {
                LinearLayout childView = (LinearLayout) owner.personInfoLayout.getChildAt(i);
                EditText nameEditText = (EditText) childView.findViewById(R.id.order_person_information_name_edittext);
                EditText identifyEditText = (EditText) childView.findViewById(R.id.order_person_information_idcard_edittext);
                if (nameEditText.getText() == null || "".equals(nameEditText.getText().toString().trim()) || identifyEditText.getText() == null || "".equals(identifyEditText.getText().toString().trim())) {
                    owner.activity.showToast("你的证件信息没填完整");
                    return;
                }
                JsonParser json = new JsonParser();
                json.put("name", nameEditText.getText().toString().trim());
                json.put("number", identifyEditText.getText().toString().trim());
                personInofArray.add(json);
            }
            owner.submitInfo.personInfo = personInofArray.toJsonString();
        }
        // Remark and address are trimmed but may be empty; only name and phone are required.
        owner.submitInfo.contactName = nameEdittext.getText().toString().trim();
        owner.submitInfo.phone = phoneEdittext.getText().toString().trim();
        owner.submitInfo.remark = remarkEdit.getText().toString().trim();
        owner.submitInfo.address = addressEdit.getText().toString().trim();
        owner.hideRefreshView();
    }
}
