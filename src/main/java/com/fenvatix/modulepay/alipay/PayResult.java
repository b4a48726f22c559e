/*
 * Holds one Alipay result string and, after parse, its parts. The constructor parses nothing, so
 * getResultStatus returns null until parse has run.
 */
package com.fenvatix.modulepay.alipay;

import android.text.TextUtils;

/**
 * The result string Alipay's PayTask.pay returns: resultStatus={..};memo={..};result={..}.
 */
public class PayResult {
	private final String rawResult;
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			// resultStatus is tested before result because it also starts with "result"; in the
			// reverse order the status would be stored in result.
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			} else if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text from just after key={ up to the last }. For example, memo={ok} has a
		// prefix of length 6 at 0 and a last } at 8, giving "ok".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
