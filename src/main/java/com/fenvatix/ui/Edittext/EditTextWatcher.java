/*
 * Checks and corrects the text of one EditText through a pluggable checker. While the user types,
 * onTextChanged asks the checker for a legal value; if it differs, the text is replaced 400 ms
 * later. Each new keystroke in that window cancels the pending replacement. When the field loses
 * focus, the checker's focus-mode value is applied at once. onReleaseSource drops any pending
 * replacement when the owning screen releases its resources.
 */
package com.fenvatix.ui.Edittext;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;

public class EditTextWatcher extends MonitoredManagerInterface.LifeCycleAdapter implements TextWatcher, View.OnFocusChangeListener {
	
	private EditText mTextValue;
	
	public  final String TAG = "com.taobao.caipiao.bet.sponsor.EditTextWatcher";
	
	
	public EditTextWatcher(EditText editText) {
		// The EditText's context must implement MonitoredManagerInterface, or this cast throws;
		// the base adapter ties this watcher to that screen's lifecycle.
		super((MonitoredManagerInterface) editText.getContext());
		mTextValue = editText;
		mTextValue.addTextChangedListener(this);
		mTextValue.setOnFocusChangeListener(this);
	}
	
	private checkVaueLawfulListener listener;
	public void set_checkVaueLawfulListener(checkVaueLawfulListener listener){
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs only when a checker is set and it opts into live checking; otherwise typed text is
		// checked only on focus loss.
		if (listener != null  && listener.onTextChangeCheck()) {
			String str = mTextValue.getText().toString();
			String temp = listener.getLawfullValue(str, false);
			if (!TextUtils.equals(str, temp)) {

				// Replace the text with the corrected value after a short delay
				if (changeRunable == null) {
					changeRunable = new changeTextRunable();
				} else {
					// Cancelling the queued runnable before reposting means only the last
					// correction lands. For example, two edits 200 ms apart produce a single
					// replacement, 400 ms after the second edit.
					mTextValue.removeCallbacks(changeRunable);
				}
				changeRunable.text = temp;
				mTextValue.postDelayed(changeRunable, 400);

			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private TextNumsListener numsListener;

	public void setTextNumsListener(TextNumsListener listener) {
		numsListener = listener;
	}
	
	
	@Override
	public void onReleaseSource() {
		// Without this, a queued replacement could still run on the EditText after the screen is
		// torn down.
		if(changeRunable !=  null ){
			mTextValue.removeCallbacks(changeRunable);
			changeRunable = null;
		}
	}

	public interface TextNumsListener {
		public void setNum(int num);
	}

	private changeTextRunable changeRunable;

	private class changeTextRunable implements Runnable {

		public String text;

		@Override
		public void run() {
			if (text == null)
				text = "";
			// setTextKeepState replaces the text but keeps the view's saved selection state
			// instead of resetting it.
			mTextValue.setTextKeepState(text);
		}
	}

	public static  interface checkVaueLawfulListener {

		public String getLawfullValue(String value, boolean focus);

		public boolean onTextChangeCheck();

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (listener != null) {
			// Gaining focus does nothing. Losing it forces the checker's result with focus set to
			// true, and a null result is shown as an empty field.
			if (!hasFocus) { 
				String string = mTextValue.getText().toString();
				String temp = listener.getLawfullValue(string, true);
				if (temp == null)
					temp = "";
				mTextValue.setTextKeepState(temp);
			}

		}
	}

}
