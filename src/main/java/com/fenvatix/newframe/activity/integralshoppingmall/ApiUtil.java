package com.fenvatix.newframe.activity.integralshoppingmall;

import org.json.JSONObject;

/**
 * Checks of the mall's replies.
 */
class ApiUtil {

	/** True when the reply carries its data. */
	static boolean checkJsonData(JSONObject reply) {
		return reply.has("data") && !reply.isNull("data");
	}
}
