package com.fenvatix.newframe.activity;

import android.view.View;

import com.fenvatix.newframe.fragment.topic.ApplyModeratorActivity;
import com.fenvatix.newframe.fragment.topic.ModeratorTaskActivity;
import com.fenvatix.newframe.fragment.topic.MyApplyModeratorActivity;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

/**
 * The moderator line: apply when nobody has (4), see one's task progress as a candidate (1) or one's applications (2), or open the moderator's page (3).
 */
class TopicMonsterClickListener implements View.OnClickListener {

	final TopicActivity activity;

	TopicMonsterClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.topicInfo == null) {
			return;
		}
		switch (activity.topicInfo.getModeratorState()) {
		case 4:
			ApplyModeratorActivity.start(activity, activity.topicCode);
			break;
		case 1:
			ModeratorTaskActivity.start(activity, activity.topicCode);
			break;
		case 2:
			MyApplyModeratorActivity.start(activity);
			break;
		case 3:
			PersonUGCActivity.start(activity, activity.topicInfo.moderator.userId);
			break;
		default:
			break;
		}
	}
}
