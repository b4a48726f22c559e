/*
 * Acts as a pass-through activity with no layout. It reads the extras of each incoming intent and,
 * when an "action" extra exists, URL-decodes it and hands it to LinkRouter. Then it finishes at
 * once, both when first created and when a new intent reaches an existing instance.
 */
package com.fenvatix.service;

import android.content.Intent;
import android.os.Bundle;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.deeplink.LinkRouter;

import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Set;

public class MessageActivity extends MonitoredActivity {
	public final String tag = "com.fenvatix.service.MessageActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
		finish();
	}

	@Override
	public void onReleaseSource() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
		finish();
	}

	private void handleIntent(Intent intent) {
		// A null intent or an intent without extras opens nothing, and the activity still
		// finishes.
		Bundle bundle = intent != null ? intent.getExtras() : null;
		if (bundle != null) {
			Set<String> keys = bundle.keySet();
			// Every extra is copied as a string through bundle.getString.
			Hashtable<String, String> extras = new Hashtable<String, String>();
			for (String key : keys) {
				extras.put(key, bundle.getString(key));
			}
			if (extras.containsKey("action")) {
				String action = extras.get("action");
				// The single-argument URLDecoder.decode turns %xx escapes and '+' back into
				// characters, using the platform's default charset.
				LinkRouter.openHrefLink(this,URLDecoder.decode(action));
			}
		}
	}
}
