/*
 * Supplies Html.fromHtml with placeholder drawables for img tags and fills them in later.
 * getDrawable returns a URLDrawable at once and submits a load to the BitmapLoader, tagging the
 * request with the source kind and carrying the placeholder in the message. When a matching
 * response arrives, updataMessage swaps the bitmap in on the UI thread and re-sets the TextView
 * text so it lays out again.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;

public class HtmlImageGetter implements Html.ImageGetter, MessageListener
{
	private MonitoredActivity activity;
	int padding;
	int ViewBigW;
	int ViewBigH;
	private final int View_Width=150;
	private final int View_Height=100;
	private Drawable _defaultDrawable;
	TextView _htmlText;
	private int getimageUrl = 1000;
	int getnativeImage = 2000;

	private String TAG="HtmlImageGetter";

	BitmapLoader imageGet;

	public HtmlImageGetter(TextView paramTextView, Drawable paramDrawable, BitmapLoader service)
	{
		this.activity = (MonitoredActivity)paramTextView.getContext();
		this._htmlText = paramTextView;
		this._defaultDrawable = paramDrawable;

		imageGet = service;
		calcaulteValue();
	}

	private void calcaulteValue(){
		this.padding = DensityUtil.dipToPx(10.0f, activity);
		// With a 1080 px wide activity and 30 px padding, (1080-60)/4*3 gives 765, and dividing by
		// 4 first truncates. The height is then 765*100/150 = 510, a 3:2 box.
		this.ViewBigW = (activity.getWidth()-this.padding*2)/4*3;

		this.ViewBigH = (this.ViewBigW*View_Height)/View_Width;
	}


	@Override
	public Drawable getDrawable(String paramString)
	{
		URLDrawable d = new URLDrawable(this._defaultDrawable);

		if ((this.ViewBigW > 0) && (this.ViewBigH > 0))
			d.setBounds(this.padding, this.padding, this.ViewBigW - this.padding, this.ViewBigH - this.padding);

		if (!TextUtils.isEmpty(paramString))
		{
			PadMessage mes = new PadMessage(paramString.startsWith("http://") ? this.getimageUrl : this.getnativeImage);
			mes.obj = d;
			imageGet.submitLoad(this, mes , paramString);
		}

		return d;
	}

	@Override
	public void updataMessage(PadMessage message)
	{
		final PadMessage requestMessage = BitmapLoader.requestMessageOf(message);
		final ResponseData responseData = BitmapLoader.extractResponse(message);
		// Only replies that carry one of this getter's two tags and code 3 are handled; all others
		// are ignored.
		if (((requestMessage.what == this.getimageUrl) || (requestMessage.what == this.getnativeImage)) && (responseData.code == 3))
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					if(imageGet.isReleased())
					{
						return;
					}
					int i;
					if(requestMessage.what == getimageUrl){
						i = 0;
					}else {
						i = 1;
					}
					URLDrawable imgLocation = (URLDrawable)requestMessage.obj;
					Bitmap Bit = (Bitmap)responseData.body;
					BitmapDrawable localBitmapDrawable = new BitmapDrawable(Bit);
					imgLocation.setDrawable(localBitmapDrawable, i > 0);

					int j = localBitmapDrawable.getIntrinsicWidth();
					int k = localBitmapDrawable.getIntrinsicHeight();

					int w = HtmlImageGetter.this.ViewBigW;
					// Height keeps the bitmap's aspect ratio at the full box width: a 400x300
					// bitmap at width 765 gives 765*300/400 = 573.
					int h = w * k / j;

					if ((w > 0) && (h > 0)){
						imgLocation.setBounds(HtmlImageGetter.this.padding, HtmlImageGetter.this.padding, w - HtmlImageGetter.this.padding, h - HtmlImageGetter.this.padding);
					}
					// Re-setting the same text makes the TextView lay out its spans again, so the
					// new drawable size takes effect.
					_htmlText.setText(_htmlText.getText());
					_htmlText.requestLayout();
				}
			});
		}
	}
}
