/*
 * Shows the detail page of a card-backed rights event. onCreate reads the ids and flags from the
 * launching intent and inflates the layout, and onResume calls loadDetail, which posts the ids to
 * the server. On a code-0 reply, loadDetail stores the result in detailData and calls
 * populateViews and updatePurchaseButton. populateViews fills every section and adds fixed and
 * measured pixel heights into headerHeight, showSectionHeight and questionSectionHeight;
 * onScrollChanged and the tab clicks use those sums, with imageTextHeight, to pin the tab strip,
 * highlight a tab and scroll to a section. The bottom button's label and action come from
 * buyStatus and buttonState and lead to booking a calendar slot, a status check with a refund
 * prompt, or a card reservation. Static helpers at the top add and delete events in the system
 * calendar provider.
 */
package com.fenvatix.newframe.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.baseData.detail.PropertyItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.net.api.EventActionApi;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.BindRightItem;
import com.fenvatix.newframe.bean.CalendarSlot;
import com.fenvatix.newframe.bean.QuestionItem;
import com.fenvatix.newframe.bean.RightsEventDetail;
import com.fenvatix.newframe.bean.ShowItem;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.ui.custom.HoverScrollView;
import com.fenvatix.newframe.ui.custom.MultiImageViews;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.newframe.event.LiveshowActivity;
import com.fenvatix.newframe.fragment.MyCardBagActivity;
import com.fenvatix.utils.text.NumberTextUtil;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements the scroll view's listener so every scroll offset reaches onScrollChanged; all view
 * references, loaded data and height sums live in fields that the callbacks below read and write
 * on the main thread.
 */
@SuppressLint("NewApi")
public class RightsEventDetailActivity extends MybaseActivity implements
		HoverScrollView.OnScrollListener {
	
	
	/**
	 * Content URIs of the calendar provider's calendars, events and reminders tables; the static
	 * helpers below read and write through the ContentResolver with them.
	 */
	private static String calendarsUri = "content://com.android.calendar/calendars";
	private static String eventsUri = "content://com.android.calendar/events";
	private static String remindersUri = "content://com.android.calendar/reminders";
	/**
	 * Name, account and display name given to the calendar that insertCalendar creates when the
	 * provider has none; queryCalendarId does not filter by these, so whatever calendar row comes
	 * first is used.
	 */
	private static String calendarName = "sample-calendar";
	private static String accountName = "sample-calendar@mail.example";
	private static String accountType = "com.android.exchange";
	private static String calendarDisplayName = "应用账户";

	/**
	 * Parses begin and end with a "yyyy年MM月dd日 HH:mm" pattern in the device's default time zone,
	 * and alarmSeconds as a decimal long, then hands the instants to insertCalendarEvent. If no
	 * calendar can be found or created, nothing happens. A malformed date, or a null or
	 * non-numeric alarm, is printed and swallowed, so the caller gets no signal that no event was
	 * added.
	 */
	static void addEventToCalendar(Context context, String title, String description,String begin, String end, String alarmSeconds) {
		if (ensureCalendarId(context) != -1) {
			// The pattern is 24-hour (HH), so "… 14:30" means half past two in the afternoon.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

			try {
				Date beginDate = dateFormat.parse(begin);
				Date endDate = dateFormat.parse(end);
				long beginMillis = beginDate.getTime();
				long endMillis = endDate.getTime();
				// Long.parseLong throws NumberFormatException for null, empty or non-digit text,
				// which lands in the first catch below.
				long alarm = Long.parseLong(alarmSeconds);
				// insertCalendarEvent resolves the calendar id again through ensureCalendarId, so
				// the provider is queried a second time here.
				insertCalendarEvent(context, title, description, beginMillis, endMillis, alarm);
				
				return;
			}
			catch (NumberFormatException numberFormatException) {
				numberFormatException.printStackTrace();
			}
			catch (ParseException parseException) {
				parseException.printStackTrace();
			}
		}
	}

	/**
	 * Deletes every event whose title equals title and whose description contains keyword
	 * anywhere; begin and description do not narrow the match, so events from several days with
	 * the same title and keyword are all removed. The number of removed rows is only logged.
	 */
	public static void deleteCalendarEvent(Context context, String title, String description, String begin, String keyword) {
		new SimpleDateFormat("yyyy年MM月dd日 hh:mm", Locale.CHINA);
		try {
			// The keyword is wrapped in % wildcards for SQL LIKE; any exception from the resolver,
			// such as a missing calendar permission, is printed and swallowed.
			int rows = context.getContentResolver().delete(Uri.parse(eventsUri), "title=? and description like ?", new String[] { title, "%" + keyword + "%" });
			Log.i("evt", "rows = "+ rows);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the id of the first calendar row, creating a calendar when the provider has none.
	 * After a successful insert it queries again rather than using the new row's id, so the result
	 * is whatever calendar comes first. -1 means no calendar could be found or created.
	 */
	private static int ensureCalendarId(Context context) {
		int i = -1;
		int id = queryCalendarId(context);
		if (id < 0) {
			// insertCalendar returns -1 when the provider rejects the row; then the method gives
			// up with -1.
			long l = insertCalendar(context);
			if (l < 0)
				i = -1;
			else
				i = queryCalendarId(context);
		} else {
			i = id;
		}
		return i;
	}

	/**
	 * Writes one event with an alarm into the first calendar, then a reminder row tied to the new
	 * event id. startMillis and endMillis are epoch milliseconds. alarmSeconds is turned into
	 * whole minutes by integer division: 1800 gives 30, 90 gives 1, 59 gives 0.
	 */
	public static void insertCalendarEvent(Context context, String title,
			String description, long startMillis, long endMillis, long alarmSeconds) {
		// Returns silently when no calendar exists and none could be created.
		int id = ensureCalendarId(context);

		if (id < 0) {
			return;
		}
		ContentValues values = new ContentValues();
		
		values.put("title", title);
		values.put("description", description);
		// calendar_id links the event to the calendar row found above; the provider stores the
		// event under that calendar.
		values.put("calendar_id", Integer.valueOf(id));
		
		// The Calendar round trip returns the same millisecond values it was given, so start
		// equals startMillis and end equals endMillis.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(startMillis);
		long start = calendar.getTime().getTime();
		calendar.setTimeInMillis(endMillis);
		long end = calendar.getTime().getTime();
		values.put("dtstart", Long.valueOf(start));
		values.put("dtend", Long.valueOf(end));
		values.put("hasAlarm", Integer.valueOf(1));
		// The zone string only labels the event; dtstart and dtend are absolute instants already
		// computed in the device's default zone.
		values.put("eventTimezone", "Asia/Shanghai");
		
		Uri uri = context.getContentResolver().insert( Uri.parse(eventsUri), values);
		
		// A null URI means the provider refused the event; no reminder is written then.
		if (uri == null) {
			return;
		}
		// parseId reads the numeric last path segment of the returned row URI, which becomes the
		// reminder's event_id.
		long eventId = ContentUris.parseId(uri);
		values = new ContentValues();
		values.put("event_id", Long.valueOf(eventId));
		
		// 提醒时间换算为分钟
		values.put("minutes", Long.valueOf(alarmSeconds / 60));
		values.put("method", Integer.valueOf(1));
		context.getContentResolver().insert(Uri.parse(remindersUri), values);
	}

	/**
	 * Creates a local calendar for the fixed account and returns its row id, or -1 when the
	 * provider returns no URI.
	 */
	private static long insertCalendar(Context context) {
		TimeZone timeZone = TimeZone.getDefault();
		ContentValues values = new ContentValues();
		
		values.put("name", calendarName);
		values.put("account_name", accountName);
		values.put("account_type", accountType);
		values.put("calendar_displayName", calendarDisplayName);
		values.put("visible", Integer.valueOf(1));
		
		values.put("calendar_color", Integer.valueOf(-16776961));
		values.put("calendar_access_level", Integer.valueOf(700));
		values.put("sync_events", Integer.valueOf(1));
		// The calendar's zone is the device's current default zone at creation time.
		values.put("calendar_timezone", timeZone.getID());
		values.put("ownerAccount", accountName);
		values.put("canOrganizerRespond", Integer.valueOf(0));
		
		// The URI marks the caller as a sync adapter for the given account name and type, as the
		// provider expects for inserting calendar rows.
		Uri uri = Uri
				.parse(calendarsUri)
				.buildUpon()
				.appendQueryParameter("caller_is_syncadapter", "true")
				.appendQueryParameter("account_name", accountName)
				.appendQueryParameter("account_type", accountType).build();
		
		Uri insertedUri = context.getContentResolver().insert(uri,values);
		// Stays -1 unless the insert returns a row URI.
		long l = -1;
		if (insertedUri == null) {
			return l;
		}
		
		l = ContentUris.parseId(insertedUri);
		return l;
	}

	/**
	 * Queries every calendar row with no projection or filter and returns the _id of the first
	 * one; -1 when the cursor is null or has no rows.
	 */
	private static int queryCalendarId(Context context) {
		int ret = -1;

			// Without a projection the cursor holds all columns, so getColumnIndex("_id") below
			// finds the id column.
			Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
			if (cursor == null) {
				if (cursor != null) {
					cursor.close();
				}
				return ret;
			}else{
				try {
					// The early return inside try still runs the finally block, so the cursor is
					// closed on both the found and the empty path.
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						ret = cursor.getInt(cursor.getColumnIndex("_id"));
						return ret;
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				
				
				return ret;
			}
	}
	/**
	 * View references found in initViews; populateViews and updatePurchaseButton fill them and
	 * show or hide them for each loaded detail.
	 */
	private LinearLayout addressAndSponsorLayout;
	private TextView allAddressTextView;
	private TextView locationTextView;
	private TextView addressSubTextView;
	private LinearLayout addressLayout;
	private LinearLayout showAllAddressLayout;
	private LinearLayout sponsorLayout;
	private LinearLayout consultTelLayout;
	private LinearLayout bindsRightLayout;
	private LinearLayout bindsRightsContentLayout;
	private LinearLayout vipEventLayout;
	private LinearLayout propertyLayout;
	private LinearLayout wantGoTitleLayout;
	private LinearLayout headLayout;
	private LinearLayout coursePurchaseLayout;
	private LinearLayout buyKnowLayout;
	private LinearLayout showLayout;
	private LinearLayout bottomLayout;
	private LinearLayout showNumLayout;
	private TextView noShowTextView;
	private LinearLayout questionNumLayout;
	private LinearLayout toQuestionLayout;
	private LinearLayout questionLayout;
	private TextView noQuestionTextView;
	private TextView bindsRightsTextView;
	TextView sponsorNameTextView;
	private TextView showNumTextView;
	private TextView questionNumTextView;
	private TextView wantGoTextView;
	private LinearLayout wantGoLayout;
	private TextView noImageTextView;
	private LinearLayout toShowLayout;
	private ImageView sponsorHeadImage;
	private Button coursePurchaseButton;
	private LinearLayout imageTextWebviewLayout;
	private WebView webView;

	/**
	 * Re-measures the image-text section first so the section bounds below use its current height,
	 * since its web view content can change size after loading.
	 */
	@Override
	public void onScrollChanged(int scrollY) {
		measureImageTextHeight();
		// headerHeight is the scroll offset at which the tab strip reaches the top. At or past it
		// the strip lives in tabLayout1, above it in tabLayout2. The parent checks keep each
		// scroll event from moving it again, and removing before adding matters because addView
		// fails on a view that still has a parent.
		if (scrollY >= headerHeight) {
			if (tabLayout.getParent() != tabLayout1) {
				// removeView does nothing if tabLayout is not a child of tabLayout2, so the call
				// is harmless when the strip starts elsewhere.
				tabLayout2.removeView(tabLayout);
				tabLayout1.addView(tabLayout);
			}

		} else {
			if (tabLayout.getParent() != tabLayout2) {
				tabLayout1.removeView(tabLayout);
				tabLayout2.addView(tabLayout);
			}
		}

		// With H = headerHeight, I = imageTextHeight and S = showSectionHeight, the bands are [H,
		// H+I) for the first tab, [H+I, H+I+S) for the second and H+I+S or more for the third. For
		// example, with H=600, I=1200 and S=800, scrollY 700 selects the first tab, 2000 the
		// second and 2600 the third.
		if(scrollY>=headerHeight && scrollY<headerHeight+imageTextHeight){
			imageTextTextView.setTextColor(getResources().getColor(R.color.base_green_color));
			buyKnowTextView.setTextColor(getResources().getColor(R.color.base_title_color));
			commentTextView.setTextColor(getResources().getColor(R.color.base_title_color));
			
			baseLineView1.setVisibility(View.VISIBLE);
			baseLineView2.setVisibility(View.INVISIBLE);
			baseLineView3.setVisibility(View.INVISIBLE);
		}else if(scrollY>=headerHeight+imageTextHeight && scrollY<headerHeight+imageTextHeight+showSectionHeight){
			imageTextTextView.setTextColor(getResources().getColor(R.color.base_title_color));
			buyKnowTextView.setTextColor(getResources().getColor(R.color.base_green_color));
			commentTextView.setTextColor(getResources().getColor(R.color.base_title_color));
			
			baseLineView1.setVisibility(View.INVISIBLE);
			baseLineView2.setVisibility(View.VISIBLE);
			baseLineView3.setVisibility(View.INVISIBLE);
		}else if(scrollY>=headerHeight+imageTextHeight+showSectionHeight){
			imageTextTextView.setTextColor(getResources().getColor(R.color.base_title_color));
			buyKnowTextView.setTextColor(getResources().getColor(R.color.base_title_color));
			commentTextView.setTextColor(getResources().getColor(R.color.base_green_color));
			
			baseLineView1.setVisibility(View.INVISIBLE);
			baseLineView2.setVisibility(View.INVISIBLE);
			baseLineView3.setVisibility(View.VISIBLE);
		}else{
			imageTextTextView.setTextColor(getResources().getColor(R.color.base_green_color));
			buyKnowTextView.setTextColor(getResources().getColor(R.color.base_title_color));
			commentTextView.setTextColor(getResources().getColor(R.color.base_title_color));
			
			baseLineView1.setVisibility(View.VISIBLE);
			baseLineView2.setVisibility(View.INVISIBLE);
			baseLineView3.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Keeps a self reference in activity for the many inner listeners, reads the extras, and
	 * builds the UI only when itemId or eventId is present. Otherwise contentView stays null,
	 * initViews is skipped and onResume shows the parameter error instead.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity must be set before initViews, whose listeners use it for dp conversion and
		// launches.
		activity = this;
		Intent intent = getIntent();
		if (intent != null) {
			itemId = intent.getStringExtra("itemId");
			isUpgrade = intent.getBooleanExtra("isUpgrade", false);
			isBuy = intent.getBooleanExtra("isBuy", false);
			// getStringExtra returns null when the extra is absent, which replaces the "0"
			// default; only the exact text "1" triggers the jump to the comment section in
			// populateViews.
			scrollTarget = intent.getStringExtra("scrollToShow");
			eventId = intent.getStringExtra("event_id");
			myCardId = intent.getStringExtra("myCardId");
			// Either id is enough; loadDetail sends both and the server fills the other back in.
			if (!TextUtils.isEmpty(itemId)
					|| !TextUtils.isEmpty(eventId)) {
				// Inflates against the base activity's container without attaching;
				// setMyContentView then places the view.
				contentView = inflater.inflate(
						R.layout.rights_event_detail_layout,
						getContentContainer(), false);
				setMyContentView(contentView);
				initViews();
			}
		}
	}

	/**
	 * Sets up the title bar, finds every view, registers the scroll listener and the one-shot
	 * measurement listeners, and wires the three tab clicks. It needs contentView to be inflated
	 * first and runs once per onCreate.
	 */
	protected void initViews() {
		setCenterText(R.string.rights_detail_title);
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightButton(R.layout.fh41_sharebutton, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the first successful load detailData is null, so the share button does
				// nothing.
				if (detailData != null) {
					ShareInfo shareInfo = new ShareInfo();
					shareInfo.setTitle(detailData.info.name);
					shareInfo.setImageUrl(detailData.info.image);
					shareInfo.setUrl(String.format(Senssors.SHARE_EVENT, detailData.info.id,detailData.info.status));
					shareInfo.setContent(String.format(Senssors.SHARE_RIGHT, detailData.info.name,"dd"));
					shareInfo.setEventId(detailData.info.id);
					shareInfo.setType(Senssors.SHARE_AC_TYPE_NORMAL);
					shareInfo.setEnabled(true);
					
					showShareDialog(shareInfo, ShareActivityBanner.NORMAL_STYLE);
				}
			}
		});

		headImage = (ImageView) contentView.findViewById(R.id.tv_activity_headimg);
		wantGoTitleLayout = (LinearLayout) contentView.findViewById(R.id.want_go_title_layout);
		wantGoTitleTextView = (TextView) contentView.findViewById(R.id.want_go_title_textview);
		// The layout's original text is kept as the format pattern before any count is written
		// into the view, so later calls format from the pattern and not from an already formatted
		// text.
		wantGoTitlePattern = wantGoTitleTextView.getText().toString();
		nameTextView = (TextView) contentView.findViewById(R.id.tv_activity_name);
		priceTextView = (TextView) contentView.findViewById(R.id.tv_activity_price);
		rightsTextView = (TextView) contentView.findViewById(R.id.tv_activity_rights);
		
		propertyLayout = (LinearLayout) contentView.findViewById(R.id.property_layout);
		allAddressTextView = (TextView) contentView.findViewById(R.id.all_address_textview);
		addressLayout = (LinearLayout) contentView.findViewById(R.id.address_layout);
		addressSubTextView = (TextView) contentView.findViewById(R.id.address_sub_textview);
		locationTextView = (TextView) contentView.findViewById(R.id.tv_location);
		showAllAddressLayout = (LinearLayout) contentView.findViewById(R.id.show_all_address_layout);
		addressAndSponsorLayout = (LinearLayout) contentView.findViewById(R.id.address_and_sponsor_layout);
		sponsorLayout = (LinearLayout) contentView.findViewById(R.id.sponsor_layout);
		sponsorNameTextView = (TextView) contentView.findViewById(R.id.sponsor_name_textview);
		sponsorHeadImage = (ImageView) contentView.findViewById(R.id.sponsor_head_imageview);
		sponsorRightImage = (ImageView) contentView.findViewById(R.id.sponsor_right_imageview);
		
		bindsRightLayout = (LinearLayout) contentView.findViewById(R.id.binds_right_layout);
		bindsRightsTextView = (TextView) contentView.findViewById(R.id.binds_rights_textview);
		bindsRightsContentLayout = (LinearLayout) contentView.findViewById(R.id.binds_rights_content_layout);
		vipEventLayout = (LinearLayout) contentView.findViewById(R.id.vip_event_layout);
		
		imageTextWebviewLayout = (LinearLayout) contentView.findViewById(R.id.image_text_webview_layout);
		webView = (WebView) contentView.findViewById(R.id.webview);
		noImageTextView = (TextView) contentView.findViewById(R.id.no_image_text_textview);
		
		toShowLayout = (LinearLayout) contentView.findViewById(R.id.to_show_layout);
		showLayout = (LinearLayout) contentView.findViewById(R.id.show_layout);
		showNumLayout = (LinearLayout) contentView.findViewById(R.id.show_num_layout);
		showNumTextView = (TextView) contentView.findViewById(R.id.show_num_textview);
		noShowTextView = (TextView) contentView.findViewById(R.id.no_show_textview);
		
		toQuestionLayout = (LinearLayout) contentView.findViewById(R.id.to_question_layout);
		questionLayout = (LinearLayout) contentView.findViewById(R.id.question_layout);
		questionNumLayout = (LinearLayout) contentView.findViewById(R.id.question_num_layout);
		questionNumTextView = (TextView) contentView.findViewById(R.id.question_num_textview);
		noQuestionTextView = (TextView) contentView.findViewById(R.id.no_question_textview);

		bottomLayout = (LinearLayout) contentView.findViewById(R.id.bottom_layout);

		wantGoLayout = (LinearLayout) contentView.findViewById(R.id.want_go_layout);
		wantGoImage = (ImageView) contentView.findViewById(R.id.want_go_imageview);
		wantGoTextView = (TextView) contentView.findViewById(R.id.want_go_textview);
		consultTelLayout = (LinearLayout) contentView.findViewById(R.id.szjj_zixun_tel_layout);
		coursePurchaseLayout = (LinearLayout) contentView.findViewById(R.id.course_purchase_layout);
		coursePurchaseButton = (Button) contentView.findViewById(R.id.course_purchase_button);

		// Every scroll of this view calls onScrollChanged on this activity.
		hoverScrollView = (HoverScrollView) contentView.findViewById(R.id.myscrollview);
		hoverScrollView.setOnScrollListener(this);
		headLayout = (LinearLayout) contentView.findViewById(R.id.head_layout);
		imageTextLayout = (LinearLayout) contentView.findViewById(R.id.image_text_layout);
		imageTextWebviewLayout = (LinearLayout) contentView.findViewById(R.id.image_text_webview_layout);
		buyKnowLayout = (LinearLayout) contentView.findViewById(R.id.buy_know_layout);
		commentLayout = (LinearLayout) contentView.findViewById(R.id.comment_layout);
		// On the first draw, makes the comment section at least as tall as the content height
		// minus the tab strip's top minus 45dp, so the scroll range can bring the last section's
		// start up to the pinned strip.
		commentLayout.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener(){
			@Override
			public boolean onPreDraw() {
				// The listener removes itself, so it runs once. tabLayout, read inside, is
				// assigned further down, but pre-draw runs only after initViews returns, so it is
				// set by then.
				commentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				
				// For example, content height 2000, tab top 800 and 45dp = 135 pixels at 3 pixels
				// per dp give a minimum height of 1065.
				extraHeight = contentView.getMeasuredHeight()-tabLayout.getTop()-DensityUtil.dip2px(activity,45);
				commentLayout.setMinimumHeight(extraHeight);
				return true;
			}
		});
		tabLayout = (LinearLayout) contentView.findViewById(R.id.tab_layout);
		tabLayout.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {

						tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);

						// This first value is the tab strip's laid-out top; populateViews later
						// resets headerHeight and rebuilds it from fixed and measured heights.
						headerHeight = tabLayout.getTop();

						return true;
					}

				});

		tabLayout1 = (LinearLayout) contentView.findViewById(R.id.tab_layout1);
		tabLayout2 = (LinearLayout) contentView.findViewById(R.id.tab_layout2);

		imageTextTextView = (TextView) contentView.findViewById(R.id.image_text_textview);
		buyKnowTextView = (TextView) contentView.findViewById(R.id.buy_know_textview);
		commentTextView = (TextView) contentView.findViewById(R.id.comment_textview);

		baseLineView1 = contentView.findViewById(R.id.base_line_view1);
		baseLineView2 = contentView.findViewById(R.id.base_line_view2);
		baseLineView3 = contentView.findViewById(R.id.base_line_view3);

		// Scrolls to the image-text section. The target is headLayout's bottom minus headerHeight
		// minus 1dp, and no scroll happens when that is zero or negative. For example, bottom
		// 1500, headerHeight 900 and 1dp = 3 pixels give 597.
		imageTextTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clearing the flag lets the next populateViews scroll back to the top once more.
				hasScrolledToTop = false;

				// headLayout's bottom is its laid-out position, so the target is only meaningful
				// after layout.
				int selfViewScrollY = headLayout.getBottom() - headerHeight
						- DensityUtil.dip2px(activity, 1);
				int _selfViewScrollY = headerHeight - headLayout.getBottom()
						+ DensityUtil.dip2px(activity, 1);

				int scrollY = hoverScrollView.getScrollY();
				// From the top, the view scrolls down to the section start. From any other
				// position, it scrolls to the same section start.
				if (scrollY == 0) {
					if (selfViewScrollY > 0) {
						hoverScrollView.smoothScrollTo(0, selfViewScrollY);
					}
					// selectedIndex is shared with the booking popup, which resets it to -1
					// whenever it opens.
					selectedIndex = 0;
				} else {
					if (selfViewScrollY > 0) {
						hoverScrollView.smoothScrollTo(0, selfViewScrollY);
					}
					selectedIndex = -1;
				}
			}
		});

		// Scrolls to the second section; the target adds imageTextHeight to the first tab's
		// target. With the numbers above and imageTextHeight 1200, it scrolls to 1797.
		buyKnowTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hasScrolledToTop = false;

				// Same rule as the first tab, with imageTextHeight added to the target. Both
				// branches scroll to the same offset.
				int selfViewScrollY = headLayout.getBottom() + imageTextHeight
						- headerHeight - DensityUtil.dip2px(activity, 1);
				int _selfViewScrollY = headerHeight - headLayout.getBottom()
						- imageTextHeight + DensityUtil.dip2px(activity, 1);

				int scrollY = hoverScrollView.getScrollY();
				if (scrollY == 0) {
					if (selfViewScrollY > 0) {
						hoverScrollView.smoothScrollTo(0, selfViewScrollY);
					}
					// Both branches set index 1, so the current scroll position does not change
					// the result.
					selectedIndex = 1;
				} else {
					if (selfViewScrollY > 0) {
						hoverScrollView.smoothScrollTo(0, selfViewScrollY);
					}
					selectedIndex = 1;
				}
			}
		});

		// Scrolls to the comment section, adding both imageTextHeight and showSectionHeight to the
		// first tab's target.
		commentTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hasScrolledToTop = false;

				// For example, bottom 1500, imageTextHeight 1200, showSectionHeight 800,
				// headerHeight 900 and 1dp = 3 give 2597.
				int selfViewScrollY = headLayout.getBottom() + imageTextHeight + showSectionHeight - headerHeight- DensityUtil.dip2px(activity, 1);
				int _selfViewScrollY = headerHeight - headLayout.getBottom()- imageTextHeight - showSectionHeight+ DensityUtil.dip2px(activity, 1);

				int scrollY = hoverScrollView.getScrollY();
				if (scrollY == 0) {
					if (selfViewScrollY > 0) {
						hoverScrollView.smoothScrollTo(0, selfViewScrollY);
					}
					selectedIndex = 1;
				} else {
					if (selfViewScrollY > 0) {
						hoverScrollView.smoothScrollTo(0, selfViewScrollY);
					}
					selectedIndex = 1;
				}
			}
		});

	}

	/**
	 * Null when onCreate skipped inflation because both ids were missing.
	 */
	private View contentView;
	/**
	 * itemId and eventId come from the intent and are replaced by the server's values after each
	 * successful load.
	 */
	String itemId;
	private String eventId;
	String myCardId;
	private boolean isUpgrade = false;
	/**
	 * Only "1" matters; it makes populateViews scroll to the comment section.
	 */
	String scrollTarget = "0";
	/**
	 * Minimum height given to the comment section by the pre-draw listener in initViews.
	 */
	int extraHeight;
	/**
	 * tabLayout1 holds the tab strip once scrolled past headerHeight and tabLayout2 holds it
	 * otherwise; tabLayout is the strip moved between them.
	 */
	LinearLayout tabLayout2;
	LinearLayout tabLayout1;
	LinearLayout tabLayout;
	ImageView headImage;
	TextView wantGoTitleTextView;
	private String wantGoTitlePattern;
	TextView nameTextView;
	TextView priceTextView;
	TextView rightsTextView;
	
	/**
	 * Null until the first successful load; loadDetail uses that to decide whether to show the
	 * loading overlay, and the share button uses it to decide whether to act.
	 */
	RightsEventDetail detailData;
	private LinearLayout imageTextLayout;
	/**
	 * Single entry point for the first load, error retries and refreshes after user actions.
	 */
	protected void reloadDetail() {
		loadDetail();
	}

	/**
	 * Reloads on every resume, so coming back from booking, question or card screens shows fresh
	 * status and counts.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Both ids missing means onCreate built no UI; the error view's retry button calls
		// reloadDetail.
		if (TextUtils.isEmpty(itemId) && TextUtils.isEmpty(eventId)) {
			showError(new OnClickListener() {
				@Override
				public void onClick(View v) {
					reloadDetail();
				}
			}, "参数错误！");

		} else {
			// Also runs right after onCreate, which makes it the first load.
			reloadDetail();
		}
	}

	/**
	 * Posts the ids and flags to the detail endpoint. A code-0 reply replaces detailData and
	 * rebuilds the page; any other outcome shows an error view whose retry calls this again.
	 */
	private void loadDetail() {

		// Only the first load covers the page with the loading view; later reloads update the page
		// in place.
		if (detailData == null) {
			showLoading();
		}
		RequestParams params = new RequestParams();
		// Both ids and myCardId are sent even when some are null; the server resolves which one
		// applies.
		params.put("id", eventId);
		params.put("itemId", itemId);
		params.put("myCardId", myCardId);

		// isBuy true, set when the page is reopened from the multi-choice confirm dialog, sends
		// "1".
		params.put("noAutoCorrect", isBuy ? "1" : "0");

		params.send(HttpRequest.HttpMethod.POST, ApiUrls.rightsDetailUrl(), new ContainerListener<RightsEventDetail>() {

			@Override
			public Class<RightsEventDetail> getContainerClass() {
				return RightsEventDetail.class;
			}

			@Override
			public void onContaienrResponse(RightsEventDetail data, NetworkResponse response) {
				// A non-200 HTTP status shows the network error view with retry.
				if (response.statusCode != 200) {
					showError(new OnClickListener() {
						@Override
						public void onClick(View v) {
							reloadDetail();
						}
					}, "网络异常！");

				} else if (data.code == 0) {
					// detailData must be set before populateViews and updatePurchaseButton, since
					// both read it throughout.
					detailData = data;
					// Adopting the server's ids means later reloads, shares and requests use the
					// resolved ids even if the page was opened with only one of them.
					itemId = detailData.itemId;
					eventId = detailData.info.id;
					populateViews();
					updatePurchaseButton();
					hideLoading();
				} else {
					// Any non-zero code shows the not-found view with retry.
					showError(new OnClickListener() {
						@Override
						public void onClick(View v) {
							reloadDetail();
						}
					}, "没有找到您要的内容");
				}

			}
		});
	}

	/**
	 * Below API 16 only the older removal method exists; both detach the same global layout
	 * listener.
	 */
	private void removeLayoutListener(ViewTreeObserver observer,OnGlobalLayoutListener listener) {
		if (Build.VERSION.SDK_INT < 16) {
			observer.removeGlobalOnLayoutListener(listener);
		} else {
			observer.removeOnGlobalLayoutListener(listener);
		}
	}

	/**
	 * Fills every section from detailData and rebuilds the three height sums. Fixed parts are
	 * added at once in dp; text heights are added by one-shot global layout listeners, so the sums
	 * are complete only after the next layout pass. The delayed scroll at the end and the tab
	 * clicks depend on that pass having run.
	 */
	final void populateViews() {
		// The sums are reset so a reload does not add onto the previous page's heights.
		headerHeight = 0;
		showSectionHeight = 0;
		questionSectionHeight = 0;
		
		// An UNSPECIFIED spec lets measure() report each view's natural height without any parent
		// limit.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// The sum starts with a 2dp allowance.
		int dipPadding = DensityUtil.dip2px(activity, 2);
		headerHeight += dipPadding;

		// The header image block, with the want-go count inside it, is shown only when an image
		// URL exists.
		if (!TextUtils.isEmpty(detailData.info.image)) {
			Log.i("evt", "rootView为" + (contentView == null ? "空" : "不空"));
			contentView.findViewById(R.id.image_layout).setVisibility(View.VISIBLE);
			helper.displayImage(headImage, detailData.info.image, new NetworkImageViewListener() {
				@Override
				public void onResponse(ImageView view, boolean isImmediate) {
				}

				@Override
				public void onErrorResponse() {

				}
			});

			// wantGoCount must be numeric when non-empty, because parseInt throws otherwise; a
			// count of 0 hides the line.
			if (!TextUtils.isEmpty(detailData.info.wantGoCount) && Integer.parseInt(detailData.info.wantGoCount) != 0) {
				wantGoTitleLayout.setVisibility(View.VISIBLE);
				// The layout's original text is used as the format pattern for the count.
				wantGoTitleTextView.setText(String.format(wantGoTitlePattern, detailData.info.wantGoCount));
			} else {
				wantGoTitleLayout.setVisibility(View.GONE);
			}

		} else {
			contentView.findViewById(R.id.image_layout).setVisibility(View.GONE);
		}

		// A non-empty tag is prefixed in brackets and colored.
		if (!TextUtils.isEmpty(detailData.info.tag)) {
			// count covers "[", the tag, "]" and the space. For tag "AB", the text is "[AB] name"
			// and the span covers indexes 0 to 5, that is "[AB] ".
			int count = detailData.info.tag.length() + 3;
			String name = "[" + detailData.info.tag + "] " + detailData.info.name;

			SpannableStringBuilder style = new SpannableStringBuilder(name);
			style.setSpan(
					new ForegroundColorSpan(Color.parseColor("#23c683")), 0,
					count, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
			nameTextView.setText(style);
		} else {
			nameTextView.setText(detailData.info.name);
		}

		// The name's laid-out height is added once; the listener removes itself on its first call.
		nameTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							nameTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						} else {
							nameTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
						// getHeight here versus getMeasuredHeight elsewhere: after layout both
						// give the same height for these text views.
						headerHeight += nameTextView.getHeight();
					}
				});

		// setFlags replaces the whole paint flag set, so anti-aliasing is switched back on in the
		// next line.
		priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
		priceTextView.getPaint().setAntiAlias(true);
		priceTextView.setText("￥" + detailData.info.price);
		
		priceTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				removeLayoutListener(priceTextView.getViewTreeObserver(),this);

				headerHeight += priceTextView.getMeasuredHeight();
			}
		});
		
		

		rightsTextView.setText(detailData.info.rights);
		rightsTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						removeLayoutListener(rightsTextView.getViewTreeObserver(), this);

						headerHeight += rightsTextView.getMeasuredHeight();
					}
				});
		
		// Fixed 16dp for the spacing around the name, price and rights lines.
		headerHeight += DensityUtil.dip2px(activity, 16);

		// Prepends the validity row, and the age row before it when age is present, to the
		// server's property list. This changes detailData itself, which a reload replaces with
		// fresh data.
		if (!TextUtils.isEmpty(detailData.info.age)) {
			PropertyItem info1 = new PropertyItem();
			info1.name = "适用年龄";
			info1.value = detailData.info.age;
			// Indexes 0 and 1 keep age first and validity second, ahead of the server's own
			// properties.
			detailData.info.properties.add(0, info1);

			PropertyItem info2 = new PropertyItem();
			info2.name = "有效期至";
			info2.value = detailData.info.validUntil;
			detailData.info.properties.add(1, info2);
		} else {
			PropertyItem info = new PropertyItem();
			info.name = "有效期至";
			info.value = detailData.info.validUntil;
			detailData.info.properties.add(0, info);
		}
		
		// The rows are rebuilt from scratch on each call by clearing propertyLayout first.
		if (detailData.info.properties != null&& detailData.info.properties.size() > 0) {
			propertyLayout.removeAllViews();
			// Each value's laid-out height is added after layout, and the 1dp dividers between
			// rows are added at once.
			for (int i = 0; i < detailData.info.properties.size(); i++) {
				View view = inflater.inflate(R.layout.rights_event_key_value_layout,null);
				
				TextView key = (TextView) view.findViewById( R.id.key_textview);
				key.setText(detailData.info.properties.get(i).name);
				
				final TextView value = (TextView) view.findViewById(R.id.value_textview);
				value.setText(detailData.info.properties.get(i).value);
				value.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						
						removeLayoutListener(value.getViewTreeObserver(), this);

						headerHeight += value.getMeasuredHeight();
					}
				});

				propertyLayout.addView(view);

				// Dividers go only between rows: three rows give two dividers, so 2dp.
				if (i != detailData.info.properties.size() - 1) {
					View line = new View(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 1));
					lp.leftMargin = DensityUtil.dip2px(activity, 10);
					line.setLayoutParams(lp);
					line.setBackgroundResource(R.color.base_bg_color);

					// Matches the divider's 1dp height set in its layout params.
					headerHeight += DensityUtil.dip2px(activity, 1);

					propertyLayout.addView(line);
				}
			}
		}


		// The first address is shown inline; tapping it or the all-addresses row passes every
		// address to AddressClickUtils, starting at index 0.
		if (detailData.info.addresses != null && detailData.info.addresses.size() > 0) {
			// mapAddress must be non-null for the first address, since its locationName is read
			// directly.
			locationTextView.setText(detailData.info.addresses.get(0).mapAddress.locationName);
			addressSubTextView.setText(detailData.info.addresses.get(0).address);
			// The array is built at click time from detailData, so it reflects the data loaded
			// most recently.
			addressLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.fenvatix.newframe.bean.activity.mapaddress address[] = new com.fenvatix.newframe.bean.activity.mapaddress[detailData.info.addresses.size()];
					for (int i = 0; i < detailData.info.addresses.size(); i++) {
						address[i] = detailData.info.addresses.get(i).mapAddress;
					}
					// The addresses travel through a static field that showAddress then reads.
					AddressClickUtils.address = address;
					AddressClickUtils.showAddress(0, activity);
				}
			});

			// With a single address, the all-addresses row stays hidden.
			if (detailData.info.addresses.size() == 1) {
				showAllAddressLayout.setVisibility(View.GONE);
			} else {
				showAllAddressLayout.setVisibility(View.VISIBLE);
				// The layout's text is used as the format pattern for the address count.
				allAddressTextView.setText(String.format(allAddressTextView.getText().toString(),detailData.info.addresses.size()));

				showAllAddressLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						com.fenvatix.newframe.bean.activity.mapaddress address[] = new com.fenvatix.newframe.bean.activity.mapaddress[detailData.info.addresses
								.size()];
						for (int i = 0; i < detailData.info.addresses.size(); i++) {
							address[i] = detailData.info.addresses.get(i).mapAddress;
						}
						AddressClickUtils.address = address;
						AddressClickUtils.showAddress(0, activity);
					}
				});
			}

			// The whole address and sponsor block is measured now with unspecified specs, not
			// after layout, and its height is added to the header sum.
			addressAndSponsorLayout.measure(w, h);
			
			headerHeight += addressAndSponsorLayout.getMeasuredHeight();
		} else {
			// Without addresses the whole block is hidden, including the sponsor row inside it.
			addressAndSponsorLayout.setVisibility(View.GONE);
			showAllAddressLayout.setVisibility(View.GONE);
		}

		// The sponsor is hidden when it is missing, has an empty or "0" id, or has an empty name.
		if (detailData.info.sponsor == null || TextUtils.isEmpty(detailData.info.sponsor.id)|| TextUtils.equals("0", detailData.info.sponsor.id)|| TextUtils.isEmpty(detailData.info.sponsor.name)) {
			sponsorLayout.setVisibility(View.GONE);
			
		} else {
			sponsorRightImage.setVisibility(View.VISIBLE);
			sponsorLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SpecificActivity.startInstitutionInfo(activity,detailData.info.sponsor.id);
				}
			});
			
			// The prefix label's single-line height is measured so that only extra lines of a long
			// sponsor name are added below.
			TextView prefixTextView = (TextView) contentView.findViewById(R.id.sponsor_name_prefix_textview);
			prefixTextView.measure(w, h);
			// final so the layout listener below can read it.
			final int textHeight = prefixTextView.getMeasuredHeight();

			sponsorNameTextView.setText(detailData.info.sponsor.name);
			sponsorNameTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							removeLayoutListener(sponsorNameTextView.getViewTreeObserver(), this);
							// For example, a two-line name of 96 pixels with a 48-pixel prefix
							// adds 48; the 37dp below accounts for the row's base height.
							headerHeight += sponsorNameTextView.getHeight()- textHeight;
						}
					});
			
			if(!TextUtils.isEmpty(detailData.info.sponsor.avatar)){
				helper.displayImage(sponsorHeadImage, detailData.info.sponsor.avatar);
			}
			// Fixed row height of the sponsor line.
			headerHeight += DensityUtil.dip2px(activity, 37);
		}

		// Lists the rights bound to this event as tappable cards; the header text counts them
		// together with this event.
		if (detailData.bindRights != null && detailData.bindRights.size() > 0) {
			bindsRightLayout.setVisibility(View.VISIBLE);
			// size + 1 counts this event along with its bound rights; for example, two bound
			// rights give 3.
			int size = detailData.bindRights.size() + 1;
			// chooseCount must be numeric here, because parseInt throws otherwise.
			bindsRightsTextView.setText(NumberTextUtil.toText(size) + "选"+ NumberTextUtil.toText(Integer.parseInt(detailData.chooseCount)) + "场馆");

			// 52dp for the bound-rights header and 90dp for each card below feed headerHeight
			// without measuring.
			headerHeight += DensityUtil.dip2px(activity, 52);
			
			bindsRightsContentLayout.removeAllViews();
			for (int i = 0; i < detailData.bindRights.size(); i++) {
				final BindRightItem rightItem = detailData.bindRights.get(i);

				LinearLayout bindsRightItemLayout = (LinearLayout) inflater.inflate(R.layout.rights_event_binds_right_item_layout,null);

				ImageView headImageView = (ImageView) bindsRightItemLayout.findViewById(R.id.head_imageview);
				if (!TextUtils.isEmpty(rightItem.image)) {
					helper.displayImage(headImageView, rightItem.image);
				}

				TextView rightsNameTextView = (TextView) bindsRightItemLayout .findViewById(R.id.name_textview);
				rightsNameTextView.setText(rightItem.name);

				TextView rightsTextView = (TextView) bindsRightItemLayout.findViewById(R.id.rights_textview);
				rightsTextView.setText(rightItem.rights);
				
				bindsRightItemLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the bound right by its itemId only, with no event id or card and
						// no scroll target.
						RightsEventDetailActivity.start(activity, "", rightItem.itemId,"", "0",false, false);
					}
				});

				// Fixed height per card, matching the dp figure the header sum expects.
				headerHeight += DensityUtil.dip2px(activity, 90);
				bindsRightsContentLayout.addView(bindsRightItemLayout);
			}

		} else {
			bindsRightLayout.setVisibility(View.GONE);
		}

		
		// The VIP activity card opens that activity's own detail page by event id and adds a fixed
		// 127dp.
		if(detailData.vipActivity!=null){
			vipEventLayout.setVisibility(View.VISIBLE);
			vipEventLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reopens this same activity class for the VIP event.
					RightsEventDetailActivity.start(activity, detailData.vipActivity.id, "", "", "0", false,false);
				}
			});
			
			ImageView headImageView = (ImageView) contentView.findViewById(R.id.iv_image);
			if (!TextUtils.isEmpty(detailData.vipActivity.image)) {
				helper.displayImage(headImageView, detailData.vipActivity.image);
			}
			TextView nameTextView = (TextView) contentView.findViewById(R.id.tv_item_name);
			nameTextView.setText(detailData.vipActivity.name);
			
			TextView dateTextView = (TextView) contentView.findViewById(R.id.tv_event_date);
			dateTextView.setText(detailData.vipActivity.date);
			
			TextView priceTextView = (TextView) contentView.findViewById(R.id.pay_value_textview);
			priceTextView.setText(detailData.vipActivity.payValue);
			
			Log.i("evt", "data.vipActivity.is_qi = " + detailData.vipActivity.isQi);
			// The two "1" checks toggle the price suffix labels next to the price and the VIP
			// price.
			if(TextUtils.equals(detailData.vipActivity.isQi, "1")){
				contentView.findViewById(R.id.is_qi_textview).setVisibility(View.VISIBLE);
			}else{
				contentView.findViewById(R.id.is_qi_textview).setVisibility(View.GONE);
			}
			
			TextView vipPriceTextView = (TextView) contentView.findViewById(R.id.vip_price_textview);
			vipPriceTextView.setText(detailData.vipActivity.vipPrice);
			
			if(TextUtils.equals(detailData.vipActivity.isVipQi, "1")){
				contentView.findViewById(R.id.is_vip_qi).setVisibility(View.VISIBLE);
			}else{
				contentView.findViewById(R.id.is_vip_qi).setVisibility(View.GONE);
			}
			
			// The fixed card height keeps the tab strip's offset consistent with the layout.
			headerHeight += DensityUtil.dip2px(activity, 127);
		}else{
			vipEventLayout.setVisibility(View.GONE);
		}
		

		// Non-empty HTML content is loaded into the web view, wrapped by wrapHtml; otherwise a
		// placeholder text shows.
		if (!TextUtils.isEmpty(detailData.info.content)) {
			noImageTextView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.getSettings().setLayoutAlgorithm(
					LayoutAlgorithm.SINGLE_COLUMN);
			webView.setVerticalScrollBarEnabled(false);
			webView.setVerticalScrollbarOverlay(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setHorizontalScrollbarOverlay(false);
			// A null base URL loads the HTML with no origin; the content is decoded as UTF-8.
			webView.loadDataWithBaseURL(null, wrapHtml(detailData.info.content), "text/html", "UTF-8", null);
		} else {
			noImageTextView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}
		
		// The section header opens the full show list for eventId, which loadDetail replaced with
		// the server's id.
		toShowLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LiveshowActivity.start(activity, eventId);
			}
		});

		// The show section's height sum starts with the 58dp header; it later sets the band and
		// the tab target for the comment section.
		showSectionHeight += DensityUtil.dip2px(activity, 58);
		// showCount is shown as sent; it must be numeric when the list is non-empty, as it is
		// parsed below.
		showNumTextView.setText(detailData.showCount + "条");

		if (detailData.showList != null && detailData.showList.size() > 0) {
			showLayout.setVisibility(View.VISIBLE);
			noShowTextView.setVisibility(View.GONE);

			// The "more" row shows only when the total exceeds 5 and adds 40dp.
			if (Integer.parseInt(detailData.showCount) > 5) {
				showNumLayout.setVisibility(View.VISIBLE);
				showNumLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LiveshowActivity.start(activity, eventId);
					}
				});

				// Added only with the visible "more" row.
				showSectionHeight += DensityUtil.dip2px(activity, 40);
			} else {
				showNumLayout.setVisibility(View.GONE);
			}
			showLayout.removeAllViews();
			// Each show item adds 30dp plus its name height plus 70dp, and the content, image and
			// useful-row heights after layout; dividers add 1dp.
			for (int i = 0; i < detailData.showList.size(); i++) {
				// Fixed part of each item's height, added before any layout.
				showSectionHeight += DensityUtil.dip2px(activity, 30);

				View view = inflater.inflate(R.layout.rights_event_show_layout,null);

				final ShowItem item = detailData.showList.get(i);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LiveshowDetailActivity.start(activity, item.id);
					}
				});

				ImageView userIcon = (ImageView) view.findViewById(R.id.user_icon);
				if (!TextUtils.isEmpty(detailData.showList.get(i).user.avatar)) {
					helper.displayImage(userIcon, detailData.showList.get(i).user.avatar);
					userIcon.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							PersonUGCActivity.start(activity,item.user.uid);
						}
					});
				}

				final TextView nameTextView = (TextView) view.findViewById(R.id.name_textview);
				
				nameTextView.setText(detailData.showList.get(i).user.nickname);
				nameTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						PersonUGCActivity.start(activity,item.user.uid);
					}
				});
				// The name row's height plus 70dp for the fixed parts of the item.
				nameTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								removeLayoutListener(nameTextView.getViewTreeObserver(), this);
								// For example, a 45-pixel name at 3 pixels per dp adds 45 + 210 =
								// 255.
								showSectionHeight += nameTextView.getMeasuredHeight() + DensityUtil.dip2px(activity, 70);
							}
						});

				TextView commentCountTextView = (TextView) view.findViewById(R.id.comment_textview);
				commentCountTextView.setText(detailData.showList.get(i).commentCount + "评论");

				TextView timeTextView = (TextView) view.findViewById(R.id.time_textview);
				timeTextView.setText(detailData.showList.get(i).time);

				final TextView contentTextView = (TextView) view.findViewById(R.id.content_textview);
				// Empty content hides the text view, so nothing is added for it.
				if (!TextUtils.isEmpty(detailData.showList.get(i).content)) {
					contentTextView.setVisibility(View.VISIBLE);
					contentTextView.setText(detailData.showList.get(i).content);
					contentTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									removeLayoutListener(contentTextView.getViewTreeObserver(), this);
									showSectionHeight += contentTextView.getMeasuredHeight();
								}
							});
				} else {
					contentTextView.setVisibility(View.GONE);
				}

				final MultiImageViews multiImageViews = (MultiImageViews) view.findViewById(R.id.content_imagesview);
				// Without images the image grid is hidden and adds no height.
				if (detailData.showList.get(i).images == null|| detailData.showList.get(i).images.size() <= 0) {
					multiImageViews.setVisibility(View.GONE);
				} else {
					multiImageViews.setImages(detailData.showList.get(i).images, false);
					multiImageViews.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									removeLayoutListener(multiImageViews.getViewTreeObserver(), this);
									showSectionHeight += multiImageViews.getMeasuredHeight();
								}
							});
				}

				final ImageView icon = (ImageView) view.findViewById(R.id.useful_imageview);
				// useful "1" means the user already marked this show, which selects the filled
				// icon.
				if (TextUtils.equals(item.useful, "1")) {
					icon.setImageResource(R.drawable.useful_ok);
				} else {
					icon.setImageResource(R.drawable.useful_defult);
				}

				final TextView usefulTextView = (TextView) view.findViewById(R.id.useful_textview);
				usefulTextView.setText(item.usefulCount+ "有用");
				
				final LinearLayout usefulLayout = (LinearLayout) view.findViewById(R.id.useful_layout);
				usefulLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								removeLayoutListener(usefulLayout.getViewTreeObserver(), this);
								showSectionHeight += usefulLayout.getMeasuredHeight();
							}
						});

				// Tapping only changes the local item and icon; no request is sent and the count
				// text stays the same. Once marked, later taps return at once.
				usefulLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The early return keeps repeated taps from doing anything.
						if (TextUtils.equals(item.useful, "1")) {
							return;
						}
						item.useful = "1";
						icon.setImageResource(R.drawable.useful_ok);
					}
				});

				showLayout.addView(view);

				// Dividers go between items only, not after the last.
				if (i != detailData.showList.size() - 1) {
					View line = new View(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 1));
					lp.leftMargin = DensityUtil.dip2px(activity, 20);
					line.setLayoutParams(lp);
					line.setBackgroundResource(R.color.base_div_line_color);

					showSectionHeight += DensityUtil.dip2px(activity, 1);

					showLayout.addView(line);
				}

			}
		} else {
			// An empty list shows the placeholder, hides the "more" row and counts a fixed 100dp.
			showLayout.setVisibility(View.GONE);
			noShowTextView.setVisibility(View.VISIBLE);
			showNumLayout.setVisibility(View.GONE);
			// The placeholder's fixed height keeps the comment section's offset correct.
			showSectionHeight += DensityUtil.dip2px(activity, 100);
		}

		// The question header opens the question screen for this event with the event name.
		toQuestionLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				YearCardQusActivity.launch(activity, detailData.info.name, eventId);
			}
		});

		// Question section sums follow the show section's pattern: a 57dp header, 40dp for the
		// "more" row, and each item's name height plus 72dp, time, content and first-reply
		// heights.
		questionSectionHeight += DensityUtil.dip2px(activity, 57);
		questionNumTextView.setText(detailData.questionCount + "条");

		if (detailData.questionList != null && detailData.questionList.size() > 0) {
			questionLayout.setVisibility(View.VISIBLE);
			noQuestionTextView.setVisibility(View.GONE);
			// questionCount must be numeric here; the "more" row shows above 5 questions.
			if (Integer.parseInt(detailData.questionCount) > 5) {
				questionNumLayout.setVisibility(View.VISIBLE);
				questionSectionHeight += DensityUtil.dip2px(activity, 40);
				questionNumLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						YearCardQusActivity.launch(activity, detailData.info.name, eventId);
					}
				});
			} else {
				questionNumLayout.setVisibility(View.GONE);
			}
			questionLayout.removeAllViews();
			// One inflated row per question, with 1dp dividers between rows.
			for (int i = 0; i < detailData.questionList.size(); i++) {
				View view = inflater.inflate(R.layout.rights_event_question_layout,null);
				final QuestionItem item = detailData.questionList.get(i);
				ImageView userIcon = (ImageView) view.findViewById(R.id.user_icon);
				if (!TextUtils.isEmpty(detailData.questionList.get(i).user.avatar)) {
					helper.displayImage(userIcon, detailData.questionList.get(i).user.avatar);
					userIcon.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							PersonUGCActivity.start(activity,item.user.uid);
						}
					});
				}

				final TextView nameTextView = (TextView) view.findViewById(R.id.name_textview);
				nameTextView.setText(detailData.questionList.get(i).user.nickname);
				nameTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						PersonUGCActivity.start(activity,item.user.uid);
					}
				});
				nameTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								removeLayoutListener(nameTextView.getViewTreeObserver(), this);
								// For example, a 45-pixel name at 3 pixels per dp adds 45 + 216 =
								// 261.
								questionSectionHeight += nameTextView.getMeasuredHeight() + DensityUtil.dip2px(activity, 72);
							}
						});

				final TextView timeTextView = (TextView) view.findViewById(R.id.time_textview);
				timeTextView.setText(detailData.questionList.get(i).time);
				timeTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								removeLayoutListener(timeTextView.getViewTreeObserver(), this);
								questionSectionHeight += timeTextView.getMeasuredHeight();
							}
						});

				final TextView contentTextView = (TextView) view.findViewById(R.id.content_textview);
				contentTextView.setText(detailData.questionList.get(i).content);
				contentTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								removeLayoutListener(contentTextView.getViewTreeObserver(), this);
								questionSectionHeight += contentTextView.getMeasuredHeight();
							}
						});

				// Only the first reply is shown, and its three text heights are added after
				// layout.
				if (detailData.questionList.get(i).replies != null
						&& detailData.questionList.get(i).replies.size() > 0) {
					view.findViewById(R.id.reply_layout).setVisibility(View.VISIBLE);

					ImageView replyUserICon = (ImageView) view.findViewById(R.id.reply_user_icon);
					if (!TextUtils.isEmpty(detailData.questionList.get(i).replies.get(0).user.avatar)) {
						helper.displayImage(replyUserICon, detailData.questionList.get(i).replies.get(0).user.avatar);
					}

					final TextView replyNameTextView = (TextView) view.findViewById(R.id.reply_name_textview);
					// The reply name line's layout text is used as the format pattern for the
					// replier's nickname.
					replyNameTextView.setText(String.format(replyNameTextView.getText().toString(),detailData.questionList.get(i).replies.get(0).user.nickname));
					replyNameTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									removeLayoutListener(replyNameTextView.getViewTreeObserver(), this);
									questionSectionHeight += replyNameTextView.getMeasuredHeight();
								}
							});

					final TextView replyTimeTextView = (TextView) view.findViewById(R.id.reply_time_textview);
					replyTimeTextView.setText(detailData.questionList.get(i).replies.get(0).time);
					replyTimeTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									removeLayoutListener(replyTimeTextView.getViewTreeObserver(), this);
									questionSectionHeight += replyTimeTextView.getMeasuredHeight();
								}
							});

					final TextView replyContentTextView = (TextView) view.findViewById(R.id.reply_content_textview);
					replyContentTextView.setText(detailData.questionList.get(i).replies.get(0).content);
					replyContentTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									removeLayoutListener(replyContentTextView.getViewTreeObserver(), this);
									questionSectionHeight += replyContentTextView.getMeasuredHeight();
								}
							});
				} else {
					view.findViewById(R.id.reply_layout).setVisibility(View.GONE);
				}

				questionLayout.addView(view);

				// As in the other lists, dividers go between rows only.
				if (i != detailData.questionList.size() - 1) {
					View line = new View(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 1));
					lp.leftMargin = DensityUtil.dip2px(activity, 20);
					line.setLayoutParams(lp);
					line.setBackgroundResource(R.color.base_div_line_color);

					questionSectionHeight += DensityUtil.dip2px(activity, 1);

					questionLayout.addView(line);
				}

			}
		} else {
			// An empty list shows the placeholder and counts a fixed 100dp.
			questionLayout.setVisibility(View.GONE);
			noQuestionTextView.setVisibility(View.VISIBLE);
			questionNumLayout.setVisibility(View.GONE);
			questionSectionHeight += DensityUtil.dip2px(activity, 100);
		}
		
		
		// The recommended activity card opens that activity's own detail page by id.
		if(detailData.recommend!=null){
			contentView.findViewById(R.id.recommend_layout).setVisibility(View.VISIBLE);
			ImageView headImageView = (ImageView) contentView.findViewById(R.id.fh40_activity_des_img);
			// The default and error images are set on the shared image helper just before this
			// call.
			helper.setDefaultImage(R.drawable.fh50_activity_default_headimg);
			helper.setErrorImage(R.drawable.fh50_activity_default_headimg);
			helper.displayImage(headImageView,detailData.recommend.image,new NetworkImageViewListener() {
				@Override
				public void onResponse(ImageView view, boolean isImmediate) {
					// Once the image loads, the view is resized to the list item's image size from
					// dimens.
					android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.fh12_activity_list_image_width);
					layoutParams.height = getResources().getDimensionPixelSize(R.dimen.fh12_activity_list_image_height);
				}
				@Override
				public void onErrorResponse() {
				}
			});
			
			TextView nameTextView = (TextView) contentView.findViewById(R.id.fh40_activity_name);
			nameTextView.setText(detailData.recommend.name);
			
			TextView locTextView = (TextView) contentView.findViewById(R.id.tv_loc);
			if(!TextUtils.isEmpty(detailData.recommend.location)){
				locTextView.setText("["+detailData.recommend.location+"]");
			}
			
			TextView qiTextView = (TextView) contentView.findViewById(R.id.tv_qi);;
			// recommend.isQi must be non-null, since equals is called on it directly.
			if (detailData.recommend.isQi.equals("1")) {
				qiTextView.setVisibility(View.VISIBLE);
			} else {
				qiTextView.setVisibility(View.GONE);
			}
			
			TextView priceTextView = (TextView) contentView.findViewById(R.id.tv_price);;
			priceTextView.setText("\u00a5" + detailData.recommend.price);
			
			contentView.findViewById(R.id.recommend_layout).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reopens this activity class for the recommended event with no scroll target.
					RightsEventDetailActivity.start(activity, detailData.recommend.id, "", "", "0", false,false);
				}
			});
		}else{
			contentView.findViewById(R.id.recommend_layout).setVisibility(View.GONE);
		}

		// With scroll target "1", the page scrolls to the comment section after 500 ms so the
		// layout listeners above have had time to add the measured heights.
		if (TextUtils.equals("1", scrollTarget)) {
			(new Handler()).postDelayed(new Runnable() {
				@Override
				public void run() {
					// The +1 puts the offset inside the comment band, which starts at headerHeight
					// + imageTextHeight + showSectionHeight; a sum of 2600 scrolls to 2601.
					hoverScrollView.smoothScrollTo(0, headerHeight + imageTextHeight
									+ showSectionHeight + 1);
				}
			}, 500L);
		} else {
			// Otherwise it scrolls to the top once; the flag keeps later reloads from jumping back
			// until a tab click clears it.
			if (hasScrolledToTop == false) {
				hasScrolledToTop = true;
				hoverScrollView.smoothScrollTo(0, 0);
			}
		}

	}

	PopupWindow popupWindow;
	View popupView;
	/**
	 * Shared by the tab clicks and the booking popup; reserveSlot runs only when it is 0 or more
	 * and a slot is selected.
	 */
	int selectedIndex = -1;
	private int scrollCounter = 0;
	/**
	 * Set once populateViews has scrolled to the top; the tab clicks clear it.
	 */
	boolean hasScrolledToTop = false;
	HoverScrollView hoverScrollView;

	/**
	 * Scroll offset in pixels at which the tab strip is pinned; first set by initViews' pre-draw
	 * listener, then reset and rebuilt by populateViews.
	 */
	int headerHeight;

	/**
	 * showSectionHeight sets where the comment band and the comment tab target begin;
	 * questionSectionHeight is accumulated the same way.
	 */
	int showSectionHeight;
	int questionSectionHeight;
	private ImageView sponsorRightImage;

	/**
	 * Sets up the bottom bar for the current detailData. It starts from a visible card-bag button
	 * and a green purchase bar, then buyStatus picks the label and action, and within statuses 3
	 * to 8 buttonState "2" hides the bar while "1" sets the label.
	 */
	final void updatePurchaseButton() {

		// The card-bag button opens the card list and closes this page.
		Button cardBagButton = (Button) contentView.findViewById(R.id.my_cardbag_button);
		cardBagButton.setVisibility(View.VISIBLE);
		cardBagButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCardBagActivity.start(activity);
				finish();
			}
		});

		// Defaults for every status; the branches below only hide or override them.
		coursePurchaseLayout.setVisibility(View.VISIBLE);
		coursePurchaseButton.setBackgroundColor(Color.parseColor("#23c683"));

		Log.i("evt", "------data.buy_status = " + detailData.buyStatus);

		// Status "1" hides the purchase bar and keeps only the card-bag button.
		if (TextUtils.equals("1", detailData.buyStatus)) {
			coursePurchaseLayout.setVisibility(View.GONE);
		} else if (TextUtils.equals("2", detailData.buyStatus)) {
			// Status "2" offers opening a card and hides the card-bag button.
			cardBagButton.setVisibility(View.GONE);
			coursePurchaseButton.setText("开通一卡通");
			coursePurchaseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(RightsEventDetailActivity.this,BuyCardListActivity.class));
				}
			});
		} else if (TextUtils.equals("3", detailData.buyStatus)) {
			// Status "3" with state "1" offers using the right now.
			if (TextUtils.equals("1", detailData.info.buttonState)) {
				coursePurchaseButton.setText("立即使用");
				coursePurchaseButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// With bound rights the user must first confirm the multi-choice rule,
						// which reopens the page in buy mode.
						if (detailData.bindRights != null && detailData.bindRights.size() > 0) {
							showConfirmDialog();
						} else {
							// The stored card id is cleared before the bind dialog sets a new one
							// through its callback.
							BindSponsorDialog.setMyCardId("");
							Log.i("evt", "calendarData[i].status = .."+ detailData.info.status);
							// info.status must be numeric here, because parseInt throws otherwise.
							int status = Integer.parseInt(detailData.info.status);

							int apnOrSb = 0;
							String dialogTitle = "";
							// A status of 2 or more gives mode 2, exactly 1 gives mode 1, and 0 or
							// less gives mode 0 with an empty title. For example, "3" gives 2, "1"
							// gives 1 and "0" gives 0.
							if (status >= 2) {
								dialogTitle = "退款";
								apnOrSb = 2;
							} else if (status >= 1) {
								dialogTitle = "改签";
								apnOrSb = 1;
							}
							// The dialog receives the event id, mode, title and HTML content; it
							// reports the chosen card through the listener.
							BindSponsorDialog.launch(activity,detailData.info.id, apnOrSb, dialogTitle,detailData.info.content, new BindSponsorDialog.OnBindActionListener() {
										@Override
										public void onBindAction(Activity activity, AlertState callback, String mCardId) {

											// The chosen card id is stored before the
											// single-choice notice is shown.
											BindSponsorDialog.setMyCardId(mCardId);
											showSingleConfirmDialog();

										}
									});
						}
					}
				});
			} else if (TextUtils.equals("2", detailData.info.buttonState)) {
				coursePurchaseLayout.setVisibility(View.GONE);
			}
		} else if (TextUtils.equals("4", detailData.buyStatus)) {
			// Status "4" shows a gray, unclickable "consumed" state.
			if (TextUtils.equals("1", detailData.info.buttonState)) {
				coursePurchaseButton.setText("已消费");
				coursePurchaseButton.setBackgroundColor(Color.GRAY);
				// setClickable(false) only stops taps; the button stays visible.
				coursePurchaseButton.setClickable(false);
			} else if (TextUtils.equals("2", detailData.info.buttonState)) {
				coursePurchaseLayout.setVisibility(View.GONE);
			}
		} else if (TextUtils.equals("5", detailData.buyStatus)) {
			// Status "5" opens the calendar-slot popup for booking.
			if (TextUtils.equals("1", detailData.info.buttonState)) {
				coursePurchaseButton.setText("立即预约");
				coursePurchaseButton.setBackgroundColor(Color.parseColor("#23c683"));
				coursePurchaseButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showPopupMenu(contentView);
					}
				});
			} else if (TextUtils.equals("2", detailData.info.buttonState)) {
				coursePurchaseLayout.setVisibility(View.GONE);
			}
		} else if (TextUtils.equals("6", detailData.buyStatus)) {
			// Status "6" shows the booking code, opening the booking detail with reserveInfo.
			if (TextUtils.equals("1", detailData.info.buttonState)) {
				coursePurchaseButton.setText("查看预约码");
				coursePurchaseButton.setBackgroundColor(Color.parseColor("#f8b500"));
				coursePurchaseButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// reserveInfo comes from the same detail reply.
						BookDetailActivity.start(activity, detailData.reserveInfo);
					}
				});
			} else if (TextUtils.equals("2", detailData.info.buttonState)) {
				coursePurchaseLayout.setVisibility(View.GONE);
			}
		} else if (TextUtils.equals("7", detailData.buyStatus)) {
			// Status "7" shows a gray, unclickable "booking ended" state.
			if (TextUtils.equals("1", detailData.info.buttonState)) {
				coursePurchaseButton.setText("预约结束");
				coursePurchaseButton.setBackgroundColor(Color.GRAY);
				coursePurchaseButton.setClickable(false);
				
			} else if (TextUtils.equals("2", detailData.info.buttonState)) {
				coursePurchaseLayout.setVisibility(View.GONE);
			}
		}else if (TextUtils.equals("8", detailData.buyStatus)) {
			if (TextUtils.equals("1", detailData.info.buttonState)) {
				coursePurchaseButton.setText("已下架");
				coursePurchaseButton.setBackgroundColor(Color.GRAY);
				coursePurchaseButton.setClickable(false);
			} else if (TextUtils.equals("2", detailData.info.buttonState)) {
				coursePurchaseLayout.setVisibility(View.GONE);
			}
		} else if (TextUtils.equals("8", detailData.buyStatus)) {
			if (TextUtils.equals("1", detailData.info.buttonState)) {
				coursePurchaseButton.setText("已关联消费");
				coursePurchaseButton.setBackgroundColor(Color.GRAY);
				coursePurchaseButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MyCardBagActivity.start(activity);
						finish();
					}
				});
			} else if (TextUtils.equals("2", detailData.info.buttonState)) {
				coursePurchaseLayout.setVisibility(View.GONE);
			}
		}

		// The phone button dials the first address's phone when there is one; otherwise it shows a
		// toast.
		if (detailData.info.addresses != null && detailData.info.addresses.size() > 0 && !TextUtils.isEmpty(detailData.info.addresses.get(0).phone)) {
			consultTelLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_CALL places the call directly rather than opening the dialer.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detailData.info.addresses.get(0).phone));
					startActivity(intent);
				}
			});
		} else {
			consultTelLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(activity, "暂时没有电话", Toast.LENGTH_SHORT).show();
				}
			});
		}

		// wantGo "1" selects the filled icon; any other value shows the default one.
		if (TextUtils.equals("1", detailData.wantGo)) {
			wantGoImage.setImageResource(R.drawable.want_go_image_select);
		} else {
			wantGoImage.setImageResource(R.drawable.want_go_image_default);
		}
		wantGoLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle runs without the loading dialog and refreshes the page when the
				// server answers.
				toggleWantGo(false);
			}
		});
	}

	/**
	 * Marks the activity as one the user wants to go to, or takes the mark back, then reloads the
	 * detail, which shows the mark and the count. showDialog: whether the loading dialog shows
	 * meanwhile.
	 */
	final void toggleWantGo(boolean showDialog) {
		if (showDialog) {
			dialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("event_id", detailData.info.id);
		// Sends the opposite of the current mark: "1" sends "0" and any other value sends "1".
		params.put("want_go", TextUtils.equals("1", detailData.wantGo) ? "0" : "1");
		params.send(HttpRequest.HttpMethod.POST, EventActionApi.wantGoUrl(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				// On success the whole detail is reloaded, which updates the icon and the count.
				dialog.hide();
				reloadDetail();
			}

			@Override
			public void onFailure(Throwable error, int errorNo) {
				// Failure keeps the current mark and shows the error's message.
				dialog.hide();
				Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds a full-screen popup listing detailData.calendarList, one row per slot, and lets the
	 * user pick one and confirm. A confirm with no selection just closes it. calendarList must be
	 * non-null here.
	 */
	private void showPopupMenu(View parent) {

		// Any popup still showing is dismissed before a new one replaces popupWindow.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		popupView = inflater.inflate(R.layout.rights_event_detail_pop_layout,null);
		popupView.findViewById(R.id.close_textview).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
		popupView.findViewById(R.id.up_layout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						// Booking happens only after a row has been tapped in this popup, because
						// both values are reset below on every open.
						if(selectedIndex>=0 && selectedCalendarItem!=null){
							reserveSlot();
						}
					}
				});

		final LinearLayout temLayout = (LinearLayout) popupView.findViewById(R.id.content_layout);
		temLayout.removeAllViews();
		// Each opening starts with no selection.
		selectedCalendarItem = null;
		selectedIndex = -1;
		for (int i = 0; i < detailData.calendarList.size(); i++) {
			final LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.rights_event_detail_pop_item_layout,null);
			
			final TextView nameTextView = (TextView) itemView.findViewById(R.id.name_textview);
			// The suffix is chosen in order: open "0" gives not open, else full "1" gives full,
			// else available.
			nameTextView.setText(detailData.calendarList.get(i).name+ (TextUtils.equals("0",detailData.calendarList.get(i).open) ? "（未开放）": TextUtils.equals("1",detailData.calendarList.get(i).full) ? "（已满员）" : "（可预约）"));

			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Child i of temLayout is row i because rows are added at index i and the
					// layout holds nothing else.
					for (int i = 0; i < detailData.calendarList.size(); i++) {
						View itemView = (View) temLayout.getChildAt(i);
						TextView textView = (TextView) itemView.findViewById(R.id.name_textview);
						
						// The tapped row is found by comparing its name view with the one captured
						// when the row was built.
						if(textView==nameTextView){
							
							selectedIndex=i;
							selectedCalendarItem = detailData.calendarList.get(i);
							
							// Full slots can still be selected; they are shown in gray instead of
							// green, and every other row goes black.
							if(TextUtils.equals("1",detailData.calendarList.get(i).full)){
								textView.setTextColor(Color.GRAY);
							}else{
								textView.setTextColor(Color.parseColor("#23c683"));
							}
						}else{
							textView.setTextColor(Color.BLACK);
						}
					}
				}
			});
			// Added at index i so child order matches the list order the click loop expects.
			temLayout.addView(itemView,i);
		}

		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);

		// The popup covers the whole screen and takes focus, so the key listener below gets key
		// events.
		popupWindow = new PopupWindow(popupView, android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);

		// A half-transparent background dims the page behind the list; with outside touch enabled,
		// touches outside the content dismiss it.
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);

		// The menu key closes the popup while it is showing; other keys pass through.
		popupView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_MENU
						&& popupWindow.isShowing()) {
					popupWindow.dismiss();
					return true;
				}

				return false;
			}
		});

		// Shown at the top-left of the window with no gravity, filling it.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update();
	}

	boolean isBuy;

	/**
	 * Opens this page with every extra the onCreate path reads; at least one of event_id and
	 * itemId should be non-empty, and scrollToShow "1" jumps to the comment section.
	 */
	public static void start(Context context, String event_id, String itemId, String myCardId, String scrollToShow, boolean isUpgrade, boolean isBuy) {	
		
		Intent intent = new Intent(context, RightsEventDetailActivity.class);
		intent.putExtra("event_id", event_id);
		intent.putExtra("itemId", itemId);
		intent.putExtra("myCardId", myCardId);
		intent.putExtra("isUpgrade", isUpgrade);
		intent.putExtra("scrollToShow", scrollToShow);
		intent.putExtra("isBuy", isBuy);
		context.startActivity(intent);
	}

	/**
	 * Set by a row tap in the booking popup and read by reserveSlot.
	 */
	CalendarSlot selectedCalendarItem;

	/**
	 * Books the selected slot. Code 0 toasts success, opens the booking detail and finishes; code
	 * 199 checks the activity's status and may offer a refund; any other code only hides the
	 * dialog. selectedCalendarItem must be non-null.
	 */
	final void reserveSlot() {
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("itemId", detailData.itemId);
		params.put("myCardId", detailData.myCardId);
		// The slot's id is the calendar entry id sent as calId.
		params.put("calId", selectedCalendarItem.id);
		params.send(HttpRequest.HttpMethod.POST, ApiUrls.reserveUrl(),new ContainerListener<ReserveResult>() {
					@Override
					public Class<ReserveResult> getContainerClass() {
						return ReserveResult.class;
					}

					@Override
					public void onContaienrResponse(final ReserveResult data,NetworkResponse response) {
						// Only the reply body's code is checked, not the HTTP status.
						if (data.code == 0) {
							dialog.hide();
							Toast toast = Toast.makeText(activity, "预约成功",Toast.LENGTH_LONG);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER_HORIZONTAL, 0,DensityUtil.WIDTH / 2 - toast.getXOffset());
							toast.show();

							BookDetailActivity.start(activity, data.rsvId);
							finish();
						} else if (data.code == 199) {
							dialog.hide();
							// Code 199 leads to the status check and refund prompt.
							loadActivityStatus();
						} else {
							// Other codes close the loading dialog without a message.
							dialog.hide();
						}
					}
				});
	}

	/**
	 * Fetches the activity's start, end, stop-sign and current server times, builds a status text
	 * and asks whether to cancel and refund; confirming calls fetchCardActivity.
	 */
	final void loadActivityStatus() {
		RequestParams params = new RequestParams();
		params.put("activity_id", detailData.info.id);
		params.send(HttpRequest.HttpMethod.POST, ApiUrls.activityStatusUrl(),new ContainerListener<ActivityStatusResult>() {
					@Override
					public Class<ActivityStatusResult> getContainerClass() {
						return ActivityStatusResult.class;
					}

					@Override
					public void onContaienrResponse(ActivityStatusResult data,NetworkResponse response) {
						if (data.code == 0) {
							// All comparisons use the server's current time, not the device clock.
							String nowServerTime = data.event_time.current_time;
							if (detailData.calendarList == null|| detailData.calendarList.size() <= 0) {
								popupDialog(getStatus(data.event_time.start_time,data.event_time.end_time,data.event_time.stopSign_time,nowServerTime));
							} else {
								popupDialog(getStatus(data.event_time.start_time,data.event_time.end_time,data.event_time.stopSign_time,nowServerTime));
							}
						}
					}

					// Checks in order: when the start check against server time is non-negative,
					// the end time is checked, then the stop-sign time, and the first non-negative
					// one picks the text. A negative start check gives not started; when none of
					// the later checks is non-negative, no sessions.
					private String getStatus(String startTime, String endTime,
							String stopSign_time, String nowServerTime) {
						String result = "";
						if (Senssors.getDaysLong(startTime, nowServerTime) >= 0) {
							if (Senssors.getDaysLong(endTime, nowServerTime) >= 0) {
								result = "预约已结束";
							} else if (Senssors.getDaysLong(stopSign_time, nowServerTime) >= 0) {
								result = "预约已停止";
							} else {
								result = "暂无场次";
							}
						} else {
							result = "尚未开始";
						}

						return result;
					}

					// Cancel only closes the dialog; confirm goes on to the card flow.
					private void popupDialog(String statusText) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage("该活动" + statusText + ",是否取消预约并退款？").setNegativeButton("取消",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Confirming starts the card lookup, which may end in a
								// reservation.
								fetchCardActivity();
							}
						});
						builder.create().show();
					}
				});
	}

	/**
	 * Lists the user's card activities for this event. If this event is already among them, it
	 * stops; otherwise, or when the list is empty, it moves on to fetchCardActivityAlt.
	 */
	final void fetchCardActivity() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("event_id", detailData.info.id);
		requestParams.put("type", "cardActivity");
		requestParams.send(HttpRequest.HttpMethod.POST, EventActionApi.activityListUrl(),new ContainerListener<JoinedActivityResult>() {
					@Override
					public Class<JoinedActivityResult> getContainerClass() {
						return JoinedActivityResult.class;
					}
					@Override
					public void onContaienrResponse(JoinedActivityResult data,NetworkResponse response) {
						if (data.code == 0) {
							// activity_list must be non-null when the code is 0, since its size is
							// read directly.
							if (data.group.activity_list.size() > 0) {
								boolean pass = false;
								// The loop stops at the first id match, so pass ends true only
								// when the event is found.
								for (int i = 0; i < data.group.activity_list.size(); i++) {
									if (TextUtils.equals(data.group.activity_list.get(i).id,detailData.info.id)) {
										pass = true;
										break;
									} else {
										pass = false;
									}
								}

								// An existing match needs no further request.
								if (pass) {
									return;
								} else {
									fetchCardActivityAlt();
								}
							} else {
								fetchCardActivityAlt();
							}
						}
					}
				});
	}

	/**
	 * Lists cards usable for this event. A single card is reserved at once; several cards open a
	 * picker in which each card is paired by index with detailData.cardRequirements.
	 */
	final void fetchCardActivityAlt() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("event_id", detailData.info.id);
		requestParams.put("type", "cardActivity");
		requestParams.send(HttpRequest.HttpMethod.POST, EventActionApi.cardListUrl(),new ContainerListener<CardListResult>() {
					@Override
					public Class<CardListResult> getContainerClass() {
						return CardListResult.class;
					}
					@Override
					public void onContaienrResponse(final CardListResult data,NetworkResponse response) {
						if (data.code == 0) {
							if (data.card_list.list != null&& data.card_list.list.size() > 0) {
								// With exactly one card, no picker is shown.
								if (data.card_list.list.size() == 1) {
									uploadTicket(data.card_list.list.get(0).id);
								} else {

									ArrayList<TicketUpgradeOption> arrays = new ArrayList<TicketUpgradeOption>();
									for (int i = 0; i < data.card_list.list.size(); i++) {
										TicketUpgradeOption item = new TicketUpgradeOption();
										item.card = data.card_list.list.get(i);
										// cardRequirements must have at least as many entries as
										// the card list, since entry i pairs with card i.
										item.requirement = detailData.cardRequirements[i];
										arrays.add(item);
									}

									MyTickUpdateDialog.show(RightsEventDetailActivity.this,new MyTickUpdateDialog.OnItemClickListener() {
												@Override
												public void onItemClick(TicketUpgradeOption info) {
													// A card qualifies when its group level is at least
													// the requirement's, both parsed as integers. For
													// example, card "3" against "2" reserves, and "1"
													// against "2" shows the too-low toast.
													if (Integer.parseInt(info.card.group_level) >= Integer.parseInt(info.requirement.group_level)) {
														uploadTicket(info.card.id);
													} else {
														Toast.makeText(activity, "当前的卡票的等级比活动所要求的等级低",Toast.LENGTH_SHORT).show();
													}
												}
									}, arrays,detailData.info.rights);
								}
							}
						}
					}

					// Reserves the chosen card for this event through the shared reserve instance,
					// with the loading dialog shown meanwhile.
					void uploadTicket(String cardId) {
						dialog.show();
						
						// The listener runs after the reserve call completes and hides the dialog
						// in both outcomes.
						reserve.getInstance().reserveCard(cardId, detailData.info.id, activity,new reserve.OnReserveListener() {
							@Override
							public void onReserveDone(boolean isOk, String operation_uid,String giftCount) {
								// Only a successful reservation reloads the detail. Errors show
								// a short message.
								dialog.hide();
								if (isOk) {
									reloadDetail();
								}
							}
							@Override
							public void onError(int error) {
								// An error shows a fixed failure toast; the page is left as it is.
								dialog.hide();
								Toast.makeText(activity, "预约失败", Toast.LENGTH_SHORT).show();
							}
						});

					}
				});
	}

	LinearLayout commentLayout;

	/**
	 * Height of the image-text section plus 1dp, recomputed on each scroll by
	 * measureImageTextHeight.
	 */
	int imageTextHeight;

	TextView imageTextTextView;

	TextView buyKnowTextView;

	TextView commentTextView;

	View baseLineView1;

	View baseLineView2;

	View baseLineView3;

	/**
	 * Self reference set in onCreate so inner listeners can pass a context and launch screens.
	 */
	RightsEventDetailActivity activity;

	ImageView wantGoImage;
	
	/**
	 * Measures the image-text section at its natural height and adds 1dp. For example, 1199 pixels
	 * at 3 pixels per dp gives 1202.
	 */
	final void measureImageTextHeight(){
		int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		
		imageTextLayout.measure(w, h);
		// getMeasuredHeight reflects the measure() just above, not the last layout pass.
		imageTextHeight = imageTextLayout.getMeasuredHeight()+DensityUtil.dip2px(activity, 1);
	}

	/**
	 * Wraps the server HTML in a page that fits the device width, disables zoom and scales images
	 * down to at most the page width.
	 */
	private String wrapHtml(String html) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
				+ html + "</body></html>";
	}

	@Override
	protected void onDestroy() {
		// Destroying the web view and dismissing open dialogs before the activity goes away keeps
		// them from outliving it.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			// Detaching first means destroy() runs on a web view that is no longer in the view
			// hierarchy.
			if (webView.getParent() != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
		}
		
		if(confirmDialog!=null && confirmDialog.isShowing()){
			confirmDialog.dismiss();
		}

		if(confirmSingleDialog!=null && confirmSingleDialog.isShowing()){
			confirmSingleDialog.dismiss();
		}
		
		super.onDestroy();
	}

	/**
	 * At most one multi-choice confirm dialog is shown at a time; a call while it is showing
	 * returns at once.
	 */
	AlertDialog confirmDialog;
	public void showConfirmDialog(){
		// A second tap while the dialog is open does nothing.
		if(confirmDialog!=null && confirmDialog.isShowing()){
			return;
		}

		// The custom layout is set on the window after show(), so it replaces the content that
		// show() installs.
		confirmDialog = new AlertDialog.Builder(activity).create();
		confirmDialog.show();
		// The views below are looked up in this window layout, not in contentView.
		confirmDialog.getWindow().setContentView(R.layout.confirm_dialog_layout);
		
		TextView contentTextView = (TextView) confirmDialog.getWindow().findViewById(R.id.content_textview);
		StringBuilder stringBuilder = new StringBuilder("");
		// Joins the bound-rights names in brackets with "、" between them and none after the last;
		// names A and B give 【A】、【B】.
		for (int i = 0; i < detailData.bindRights.size(); i++) {
			if (i != (detailData.bindRights.size() - 1)) {
				stringBuilder.append("【" + detailData.bindRights.get(i).name + "】、");
			} else {
				stringBuilder.append("【" + detailData.bindRights.get(i).name + "】");
			}
		}
		
		contentTextView.setText("该活动与"+ stringBuilder.toString()	+ "为多选一活动，只能享受其中一个");
		
		Button okButton = (Button) confirmDialog.getWindow().findViewById(R.id.ok_button);
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Closes the dialog before reopening the page in buy mode, so it does not stay
				// over the new page.
				if(confirmDialog!=null && confirmDialog.isShowing()){
					confirmDialog.dismiss();
				}
				
				// Reopens by itemId with isBuy true, so the next load sends "1". isUpgrade is true
				// when vipActivity's payValue contains "升级". Without vipActivity, isUpgrade is
				// false.
				RightsEventDetailActivity.start(activity, "", detailData.itemId,"", "0",detailData.vipActivity != null && detailData.vipActivity.payValue.contains("升级"), true);
			}
		});
		
		Button cancelButton = (Button) confirmDialog.getWindow().findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(confirmDialog!=null && confirmDialog.isShowing()){
					confirmDialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * Notice that the right was consumed automatically; like confirmDialog, it is shown only when
	 * not already showing.
	 */
	AlertDialog confirmSingleDialog;
	public void showSingleConfirmDialog(){
		if(confirmSingleDialog!=null&&confirmSingleDialog.isShowing()){
			return;
		}
		
		confirmSingleDialog = new AlertDialog.Builder(activity).create();
		confirmSingleDialog.show();
		confirmSingleDialog.getWindow().setContentView(R.layout.confirm_single_dialog_layout);
		
		
		TextView contentTextView = (TextView) confirmSingleDialog.getWindow().findViewById(R.id.content_textview);
		StringBuilder stringBuilder = new StringBuilder("");
		// The null check in the loop condition allows details with no bound rights, giving an
		// empty list.
		for (int i = 0; detailData.bindRights != null && i < detailData.bindRights.size(); i++) {
			if (i != (detailData.bindRights.size() - 1)) {
				stringBuilder.append("【" + detailData.bindRights.get(i).name + "】、");
			} else {
				stringBuilder.append("【" + detailData.bindRights.get(i).name + "】");
			}
		}
		
		// With no names the shorter message is used, so the text never contains an empty list.
		contentTextView.setText(stringBuilder.length() > 0 ? "该活动与"+ stringBuilder.toString() + "，为多选一活动，该活动已被系统自动消费" : "该活动已被系统自动消费");
		
		Button okButton = (Button) confirmSingleDialog.getWindow().findViewById(R.id.ok_button);
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(confirmSingleDialog!=null && confirmSingleDialog.isShowing()){
					confirmSingleDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Results from activities this page started reach the share library as well as the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the share library's handler.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		
	}
}
