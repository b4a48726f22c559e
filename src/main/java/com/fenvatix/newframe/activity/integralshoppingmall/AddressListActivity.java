/*
 * Turns the inherited address-management screen into a picker. launch stores the caller's
 * position, address id and broadcast action as string extras. onCreate adds a row-click handler to
 * the inherited list that reads them back, broadcasts the tapped address and closes.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvatix.baseData.pay.Address;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.pay.ReceivingSpaceManagerActivity;

/**
 * The user's shipping addresses (managed as in ReceivingSpaceManagerActivity) to choose one from:
 * a tap broadcasts the address under the caller's action, with the caller's position, and closes
 * the list.
 */
public class AddressListActivity extends ReceivingSpaceManagerActivity {

	/**
	 * All three extras are strings. Position must hold an integer, because a row tap parses it and
	 * parseInt throws otherwise.
	 */
	public static void launch(Context context, String position, String addressId, String action) {
		Intent intent = new Intent(context, AddressListActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("address_id", addressId);
		intent.putExtra("action", action);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first so the inherited layout exists before findViewById looks up
		// the list.
		super.onCreate(savedInstanceState);
		((ListView) findViewById(R.id.xlv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Any row whose item is not an Address is ignored, so such a tap neither
				// broadcasts nor closes the picker.
				if (!(item instanceof Address)) {
					return;
				}
				Intent intent = getIntent();
				// The position goes out as an int, for example "0" becomes 0, so a receiver reads
				// it with getIntExtra.
				sendBroadcast(new Intent(intent.getStringExtra("action"))
						.putExtra("position", Integer.parseInt(intent.getStringExtra("position")))
						.putExtra("address", (Address) item));
				finish();
			}
		});
	}
}
