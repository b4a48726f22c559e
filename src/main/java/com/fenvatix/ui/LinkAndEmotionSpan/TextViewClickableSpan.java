/*
 * Clickable text span that passes its url, with the view's context, to LinkRouter.openHrefLink
 * when tapped.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvatix.deeplink.LinkRouter;

public class TextViewClickableSpan extends ClickableSpan {

	private String url;
	private int textColor;
	public TextViewClickableSpan(int color, String url) {
		this.url = url;
		this.textColor = color;
	}

	@Override
	public void updateDrawState(TextPaint ds){  
		ds.setColor(textColor);
		ds.setUnderlineText(false);  
	}

	@Override
	public void onClick(View widget) {
		LinkRouter.openHrefLink(widget.getContext(),this.url);
	}
}
