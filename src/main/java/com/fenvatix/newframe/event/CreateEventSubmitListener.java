/*
 * Validates the start-event form one field at a time when submit is clicked, copying each text
 * into the matching StartEventActivity field as it goes. The checks run in screen order and stop
 * at the first failure, which shows a message and, for typed inputs, reopens the keyboard on that
 * field. Only when every check passes are the values bundled into a CreateEventData and passed to
 * EventSquareNextActivity under the "CreateEvent" extra.
 */
package com.fenvatix.newframe.event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.bean.CreateEventData;
import com.fenvatix.util.input.KeyboardUtils;

class CreateEventSubmitListener implements View.OnClickListener {
	final StartEventActivity activity;

	CreateEventSubmitListener(StartEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.theme = activity.themeEdit.getText().toString();
		if (TextUtils.isEmpty(activity.theme)) {
			activity.showMessage("主题为空");
			KeyboardUtils.showKeyboard(activity.themeEdit);
		} else {
			activity.phone = activity.phoneEdit.getText().toString();
			// The phone is checked with KeyboardUtils.isValid, not just for emptiness.
			if (!KeyboardUtils.isValid(activity.phone)) {
				activity.showMessage("手机号非法");
				KeyboardUtils.showKeyboard(activity.phoneEdit);
			} else {
				activity.location = activity.locationEdit.getText().toString();
				if (TextUtils.isEmpty(activity.location)) {
					activity.showMessage("地址为空");
					KeyboardUtils.showKeyboard(activity.locationEdit);
				} else {
					activity.minAge = activity.minAgeEdit.getText().toString();
					if (TextUtils.isEmpty(activity.minAge)) {
						activity.showMessage("最小年龄为空");
						KeyboardUtils.showKeyboard(activity.minAgeEdit);
					} else {
						activity.maxAge = activity.maxAgeEdit.getText().toString();
						if (TextUtils.isEmpty(activity.maxAge)) {
							activity.showMessage("最大年龄为空");
							KeyboardUtils.showKeyboard(activity.maxAgeEdit);
						} else if (new Integer(activity.maxAge) <= new Integer(activity.minAge)) {
							activity.showMessage("年龄填写非法");
						} else if (new Integer(activity.minAge) > 100 || new Integer(activity.minAge) <= 0) {
							activity.showMessage("最小年龄非法");
						} else if (new Integer(activity.maxAge) > 100 || new Integer(activity.maxAge) <= 0) {
							activity.showMessage("最大年龄非法");
						} else {
							// The two times are read from views that the date-time pickers fill,
							// so no keyboard is opened when they are empty.
							activity.startTime = activity.startTimeView.getText().toString();
							if (TextUtils.isEmpty(activity.startTime)) {
								activity.showMessage("开始时间为空");
							} else {
								activity.endTime = activity.limitTimeView.getText().toString();
								if (TextUtils.isEmpty(activity.endTime)) {
									activity.showMessage("截止时间为空");
								} else {
									activity.profile = activity.profileEdit.getText().toString();
									if (TextUtils.isEmpty(activity.profile)) {
										// Here the keyboard opens before the message appears,
										// which is the reverse of the earlier fields.
										KeyboardUtils.showKeyboard(activity.profileEdit);
										activity.showMessage("活动介绍为空");
									} else {
										CreateEventData createEvent = new CreateEventData();
										createEvent.theme = activity.theme;
										createEvent.startTime = activity.startTime;
										createEvent.endTime = activity.endTime;
										createEvent.phone = activity.phone;
										createEvent.location = activity.location;
										createEvent.minAge = activity.minAge;
										createEvent.maxAge = activity.maxAge;
										createEvent.profile = activity.profile;
										// The next screen gets the whole form as a single extra,
										// and this screen stays open beneath it.
										Intent nextIntent = new Intent(activity, EventSquareNextActivity.class);
										nextIntent.putExtra("CreateEvent", createEvent);
										activity.startActivity(nextIntent);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
