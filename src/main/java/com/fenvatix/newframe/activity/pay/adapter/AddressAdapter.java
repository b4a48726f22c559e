/*
 * Builds each address row in code: one text line with name, mobile and the joined region and
 * detail address, then an edit button and a delete button. Edit starts ReceivingSpaceEditActivity
 * for result 110 with type 2, the row position and the Address. SubmitCallback later answers with
 * result 210 and the same position. Delete passes the position to the manager's showDeleteDialog.
 */
package com.fenvatix.newframe.activity.pay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.pay.Address;
import com.fenvatix.newframe.activity.pay.ReceivingSpaceEditActivity;
import com.fenvatix.newframe.activity.pay.ReceivingSpaceManagerActivity;

import java.util.List;

/**
 * Rows of the user's shipping addresses, each with an edit button (opens the editor for the row,
 * request 110) and a delete button (asks the screen to confirm).
 */
public class AddressAdapter extends BaseAdapter {

    /**
     * Builds the views and starts the editor, so the editor's result comes back to this activity.
     */
    final Activity activity;
    /**
     * This is the manager screen's list, shared by reference; each getView reads whatever it holds
     * then.
     */
    final List<Address> addresses;
    final ReceivingSpaceManagerActivity manager;

    public AddressAdapter(Activity activity, List<Address> addresses, ReceivingSpaceManagerActivity manager) {
        this.activity = activity;
        this.addresses = addresses;
        this.manager = manager;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Address getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position and a are final so the click listeners below keep this row's index and item.
        final Address a = addresses.get(position);
        // convertView is ignored, so each call builds a new row with new listeners.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setPadding(24, 24, 24, 8);
        text.setText(a.fullName + "  " + a.mobile + "\n" + a.provinceName + a.cityName + a.regionName + a.detailAddress);
        row.addView(text);
        Button edit = new Button(activity);
        edit.setText("编辑");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReceivingSpaceEditActivity.class);
                // Type 2 marks an edit, so the editor's save returns result 210 with this position
                // instead of a new id.
                intent.putExtra("type", 2);
                intent.putExtra("position", position);
                intent.putExtra("address", a);
                activity.startActivityForResult(intent, 110);
            }
        });
        row.addView(edit);
        Button delete = new Button(activity);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.showDeleteDialog(position);
            }
        });
        row.addView(delete);
        return row;
    }
}
