/*
 * Runs the integral-points lottery page. It loads the prize rule, lays the prizes over a ring of
 * twelve cells and runs a draw as a moving highlight with a looping sound. A draw goes from
 * DrawClickListener through the consume request and PrizeMessageHandler to onLotteryResult.
 * onLotteryResult picks the target cell and swaps the roll message for the stop message in
 * RollMessageHandler, which finally shows the result popup. All network replies arrive on
 * uiHandler, and cancelRequest keeps at most one background job and one pending request; a popup
 * for a non-system award asks for a phone number sent by setAwardInfo.
 */
package com.fenvatix.wode.integral;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.integral2.ConsumeIntegralResult;
import com.fenvatix.baseData.integral2.PrizeRule;
import com.fenvatix.baseData.integral2.PrizeRule.PrizeItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.IntegralResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class IntegralPrizeFragment extends MyFragment {
	public static IntegralPrizeFragment newInstance() {
		IntegralPrizeFragment fragment = new IntegralPrizeFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is cast, so the fragment must be hosted by PersonUGCActivity.
		this.activity = (PersonUGCActivity) this.getActivity();
		// Volume keys then adjust the music stream the roll sound plays on.
		this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// onResume calls this too; initSoundPool builds only when the pool is null, so the sound
		// is loaded once per pool.
		initSoundPool();
		requester = new IntegralResponseHelp(activity);
		this.titleBar = activity.getPageFrame();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		this.rootView = inflater
				.inflate(
						R.layout.fh20_wode_integral_layout,
						container, false);
		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title bar belongs to the activity, so this page's title and buttons are set again on
		// each resume.
		titleBar.setCenterTitleRes(R.string.fh20_wode_prize_integral_title);
		titleBar.setLeftBackButton(new CloseClickListener(this));
		titleBar.setRightText(R.string.fh40_jifen_details, new HelpClickListener(this));
		// Rebuilds the sound pool that onPause released.
		initSoundPool();
	}
	
	@Override
	public void onReleaseSource() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fetches the prize list once the activity exists; the reply is bound by
		// PrizeMessageHandler on message 601.
		requestPrizeList();
	}
	
	/**
	 * Shows the error text through the page frame with a RefreshCallback, so a retry reloads the
	 * prize list.
	 */
	void showPrompt(String aErrorContent) {
		titleBar.startBackgroundJob(new RefreshCallback(this), aErrorContent);
	}

	PersonUGCActivity activity;
	View rootView;
	IntegralResponseHelp requester;
	private PageFrame titleBar;

	final public String pageName = "com.fenvatix.wode.jifen.IntegralPrizePageFragment";
	
	private MyBaseUtils.StopBackgroundJob backgroundJob;
	/**
	 * Cancels whatever is in flight before starting, so only one job handle is held; the job's
	 * cancel listener calls cancelRequest again.
	 */
	void runInBackground(Runnable grabJob) {
		cancelRequest();
		this.backgroundJob = MyBaseUtils.startBackgroundJob(activity, new PrizeBackgroundJob(this, grabJob));
	}
	
	/**
	 * Stops the job and cancels the network task, nulling both so repeat calls do nothing;
	 * PrizeMessageHandler calls it on every reply.
	 */
	final void cancelRequest() {
		if (this.backgroundJob != null) {
			this.backgroundJob.stop();
			this.backgroundJob = null;
		}
		
		if (pendingRequest != null) {
			pendingRequest.cancel();
			pendingRequest = null;
		}
	}
	/**
	 * Set by bindPrizeData and null until the prize list arrives, which is why balance reads
	 * elsewhere are wrapped in try blocks.
	 */
	PrizeRule prizeData;

	private SoundPool soundPool = null;
	private int soundId = 0;
	private int streamId = 0;
	Handler uiHandler = new PrizeMessageHandler(this);
	/**
	 * Cleared while a draw rolls; RollMessageHandler sets it back when the roll stops.
	 */
	boolean drawEnabled = true;
	final void requestPrizeList() {
		titleBar.showLoading();
		// The "1" argument and null tag are passed as they stand; only the reply's data is used.
		requester.getPrizeRule("1", uiHandler, null);
	}

	/**
	 * Stores the rule, swaps loading for content and fills nick, balance, the prize ring and the
	 * texts, then wires the record and draw buttons.
	 */
	void bindPrizeData(PrizeRule data) {
		prizeData = data;
		titleBar.showContentOnly();
		((TextView) rootView.findViewById(R.id.fh20_wode_user_nick)).setText(data.user.nick);
		refreshIntegral();
		rootView.findViewById(R.id.fh20_wode_check_loteral_rusult).setOnClickListener(new CheckResultClickListener(this));

		View view = rootView.findViewById(R.id.fh20_wode_intefral_loterry_group);
		bindPrizeGrid(view, data.prizeRules);
		
		// The listener gets the whole rule, so one draw costs data.consumeIntegral points.
		view.findViewById(R.id.fh20_wode_jifen_integral_button).setOnClickListener(new DrawClickListener(this, data));
		Resources resources = activity.getResources();
		((TextView) rootView.findViewById(R.id.fh20_wode_integral_consumeIntegral_text)).setText(String.format(resources.getString(R.string.fh20_wode_integral_consumeIntegralnum), data.consumeIntegral));
		((TextView) rootView.findViewById(R.id.fh20_wode_integral_introduce_content)).setText(data.description);
	}

	/**
	 * Rewrites the balance text from prizeData; PrizeMessageHandler calls it after deducting a
	 * draw's cost.
	 */
	final void refreshIntegral() {
		((TextView) rootView.findViewById(R.id.fh20_wode_user_jifen)).setText("" + prizeData.user.integral);
	}

	/**
	 * Builds a pool of up to 10 streams on the music stream and loads the roll sound, only when no
	 * pool exists.
	 */
	private void initSoundPool() {
		if (soundPool == null) {
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			soundId = soundPool.load(this.activity, R.raw.music, 1);
		}
	}

	/**
	 * Stops the previous loop, then plays with loop -1, which repeats until stopSound stops this
	 * streamId.
	 */
	final void startRolling() {
		stopSound();
		initSoundPool();
		// Both volumes are 1 and the rate is 1, so the sound plays at full level and normal speed.
		streamId = soundPool.play(soundId, 1, 1, 0, -1, 1);
	}

	final void stopSound() {
		// The pool is null between onPause and the next onResume.
		if (soundPool != null) {
			soundPool.stop(streamId);
		}
	}

	final void openRecordPage() {
		PersonUGCActivity.startPrizeRecord(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (soundPool != null) {
			soundPool.stop(soundId);
			// Released and nulled so that onResume builds a fresh pool.
			soundPool.release();
			soundPool = null;
		}
		// Hides the keyboard in case the phone field in the popup was open.
		KeyboardUtils.hideKeyboard(activity);

	}
	
	/**
	 * Collects the twelve cells in the order the highlight travels: row 1 items 1 to 4, row 2
	 * items 3 and 4, row 3 items 4 down to 1, then row 2 items 2 and 1. Index i + 1 is thus the
	 * next cell on the ring, and the roll just increments.
	 */
	private void bindPrizeGrid(View view, ArrayList<PrizeItem> prizeInfos) {
		itemViews = new ArrayList<View>();
		View groupLine1 = view.findViewById(R.id.fh20_wode_intefral_loterry_line1);
		View groupItem1 = groupLine1.findViewById(R.id.fh20_wode_intefral_loterry_group1);
		itemViews.add(groupItem1);
		View groupItem2 = groupLine1.findViewById(R.id.fh20_wode_intefral_loterry_group2);
		itemViews.add(groupItem2);
		View groupItem3 = groupLine1.findViewById(R.id.fh20_wode_intefral_loterry_group3);
		itemViews.add(groupItem3);
		View groupItem4 = groupLine1.findViewById(R.id.fh20_wode_intefral_loterry_group4);
		itemViews.add(groupItem4);
		View groupLine2 = view.findViewById(R.id.fh20_wode_intefral_loterry_line2);
		View groupLine2Item1 = groupLine2.findViewById(R.id.fh20_wode_intefral_loterry_line2_item1);
		View groupLine2Item2 = groupLine2.findViewById(R.id.fh20_wode_intefral_loterry_line2_item2);
		View groupLine2Item3 = groupLine2.findViewById(R.id.fh20_wode_intefral_loterry_line2_item3);
		View groupLine2Item4 = groupLine2.findViewById(R.id.fh20_wode_intefral_loterry_line2_item4);
		itemViews.add(groupLine2Item3);
		itemViews.add(groupLine2Item4);
		View groupLine3 = view.findViewById(R.id.fh20_wode_intefral_loterry_line3);
		View groupLine3Item1 = groupLine3.findViewById(R.id.fh20_wode_intefral_loterry_line3_item4);
		View groupLine3Item2 = groupLine3.findViewById(R.id.fh20_wode_intefral_loterry_line3_item3);
		View groupLine3Item3 = groupLine3.findViewById(R.id.fh20_wode_intefral_loterry_line3_item2);
		View groupLine3Item4 = groupLine3.findViewById(R.id.fh20_wode_intefral_loterry_line3_item1);
		itemViews.add(groupLine3Item1);
		itemViews.add(groupLine3Item2);
		itemViews.add(groupLine3Item3);
		itemViews.add(groupLine3Item4);
		itemViews.add(groupLine2Item2);
		itemViews.add(groupLine2Item1);

		this.prizeItems = prizeInfos;
		// clear set to true paints every cell unselected in its own color.
		refreshGrid(true);
	}
	
	private ArrayList<PrizeItem> prizeItems;
	
	ArrayList<View> itemViews;
	/**
	 * Repaints cell i for prizeItems[i] by displayType: "1", "2" and any other value each get
	 * their own color. The lit cell turns white and selected unless clear is set. prizeItems must
	 * not be longer than itemViews, and each displayContent needs at least one entry.
	 */
	void refreshGrid(boolean clear) {
		for (int i = 0; i < prizeItems.size(); i++)
		{
			View view = itemViews.get(i);
			view.setSelected(false);
			PrizeItem item = prizeItems.get(i);
			int color;
			if (TextUtils.equals("1", item.displayType))
			{
				color = activity.getResources().getColor(R.color.fh20_D10000_color);
			}
			else if (TextUtils.equals("2", item.displayType))
			{
				color = activity.getResources().getColor(R.color.fh20_5BC7EB_color);
			}
			else
			{
				color = activity.getResources().getColor(R.color.fh20_82C800_color);
			}
			
			// Only the cell at highlightIndex is lit; every other cell was unselected above.
			if (!clear && i == highlightIndex)
			{
				color = Color.WHITE;
				view.setSelected(true);
			}
			
		    View line1Item1Group = view.findViewById(R.id.fh20_wode_intefral_loterry_line1_item1_group);
		    TextView line1Item1Group1 = (TextView)view.findViewById(R.id.fh20_wode_intefral_loterry_line1_item1_group1);
		    TextView line1Item1Group2 = (TextView)view.findViewById(R.id.fh20_wode_intefral_loterry_line1_item1_group2);
		    TextView line1Item1Group3 = (TextView)view.findViewById(R.id.fh20_wode_intefral_loterry_line1_item1_group3);
		    line1Item1Group1.setTextColor(color);
		    line1Item1Group2.setTextColor(color);
		    line1Item1Group3.setTextColor(color);
			// With two or more entries the first two fill the two-line group and the single-name
			// view is hidden.
			if (item.displayContent.size() > 1)
			{
			    line1Item1Group3.setVisibility(View.INVISIBLE);
			    line1Item1Group1.setText(item.displayContent.get(0));
			    line1Item1Group2.setText(item.displayContent.get(1));
			}
			else
			{
			    String name = item.displayContent.get(0);
			    line1Item1Group3.setVisibility(View.VISIBLE);
			    line1Item1Group3.setText(name);
			    // With one entry the name shows alone and the two-line group is hidden.
			    line1Item1Group.setVisibility(View.INVISIBLE);
			}
		}
		
	}
	
	/**
	 * Index into itemViews of the lit cell; RollMessageHandler advances it and wraps to 0 after
	 * the last cell.
	 */
	int highlightIndex;
	/**
	 * Cell the roll must stop on, or -1 when the prize has no cell.
	 */
	int targetIndex;
	/**
	 * How many times the stop loop has landed on targetIndex.
	 */
	int stopCount;
	Handler rollHandler = new RollMessageHandler(this);
	/**
	 * What codes on rollHandler; they only tell rolling apart from stopping.
	 */
	int rollMessage = 10;
	int stopMessage = 20;
	ConsumeIntegralResult lotteryResult;
	/**
	 * Takes the consume reply and removes queued roll and stop messages so one stop loop runs. It
	 * then looks for the prize's cell from the lit cell back to 0, then from the lit cell forward.
	 * The nearest match at or before the highlight wins: with the highlight on 5 and the id on
	 * cells 2 and 8, the target is 2.
	 */
	void onLotteryResult(ConsumeIntegralResult result)
	{
		stopCount = 0;
		lotteryResult = result;
		rollHandler.removeMessages(rollMessage);
		rollHandler.removeMessages(stopMessage);
		targetIndex = -1;
		String id = "" + result.prizeId;
		boolean found = false;
		for (int i = highlightIndex; i > -1; i--)
		{
			if (TextUtils.equals(prizeItems.get(i).id, id)) {
				found = true;
				targetIndex = i;
				break;
			}
		}
		
		if (!found) {
			for (int i = highlightIndex; i < prizeItems.size(); i++) {
				if (TextUtils.equals(prizeItems.get(i).id, id)) {
					found = true;
					targetIndex = i;
					break;
				}
			}
		}
		if (!found && result.prizeId != 0) {
			// unknown prize: fall back to the "no prize" result
			result.prizeId = 0;
			result.desc = activity.getResources().getString(R.string.fh20_wode_integral_nul_des);
			// The repeat call has prizeId 0, so it recurses at most once; if no cell has id "0",
			// targetIndex stays -1 and the roll stops at once.
			onLotteryResult(result);
		} else {
			// Starts the stop loop in RollMessageHandler.
			rollHandler.sendEmptyMessage(stopMessage);
		}

	}
	
	/**
	 * Fills the result popup with a fail icon for prizeId 0, otherwise a success icon, and the
	 * reply's desc. A phone form is added only for a target cell whose systemAward isn't "1".
	 */
	final void showResultPopup() {
		// Once the activity is destroyed no popup is built or shown.
		if (activity.isDestroy())return;
		ensurePopup();
		String des = lotteryResult.desc;
		PrizeItem item = null;
		if (targetIndex > -1 && targetIndex < prizeItems.size())
		{
			item = prizeItems.get(targetIndex);
		}
		View view = resultPopup.getContentView();
		if (activity.isDestroy())return;
		ImageView icon = (ImageView) view.findViewById(R.id.fh20_lottery_result_icon);
		if (lotteryResult.prizeId == 0)
		{
			icon.setImageResource(R.drawable.fh20_lottery_fail_icon);
		}
		else
		{
			icon.setImageResource(R.drawable.fh20_lottery_sucess_icon);
		}
		((TextView) view.findViewById(R.id.fh20_lottery_resultdes)).setText(des);
		
		View inputGroup = view.findViewById(R.id.fh20_lottery_input_group);
		// With no target cell item is null, so the popup never shows the form.
		if (item != null && !TextUtils.equals(item.systemAward, "1"))
		{
			// With no background and outside touch off, a touch outside does not close it, so the
			// popup waits for the form's reply.
			resultPopup.setBackgroundDrawable(null);
			resultPopup.setOutsideTouchable(false);
			inputGroup.setVisibility(View.VISIBLE);
			View phoneInputGroup = view.findViewById(R.id.fh20_lottery_input_phone_group);
			EditText phoneInput = (EditText) phoneInputGroup.findViewById(
					R.id.fh20_lottery_input_phone);
			
			view.findViewById(R.id.fh20_lottery_confirm_button)
					.setOnClickListener(new ConfirmPhoneClickListener(this, phoneInput, phoneInputGroup));
		}
		else
		{
			// A background drawable with outside touch on lets a tap outside dismiss the popup.
			resultPopup.setBackgroundDrawable(new BitmapDrawable());
			resultPopup.setOutsideTouchable(true);
			inputGroup.setVisibility(View.GONE);
		}
	}
	
	PopupWindow resultPopup;
	/**
	 * Inflates the popup once and reuses it for later draws; focusable so the phone field can take
	 * typing.
	 */
	private void ensurePopup() {
		if (this.resultPopup == null) {
			LayoutInflater layoutInflater = this.activity.getLayoutInflater();
			View view = layoutInflater.inflate(R.layout.fh20_lottery_layout_resultdes, null);
			resultPopup = new PopupWindow(view);
			resultPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			resultPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			resultPopup.setFocusable(true);
		}
	}

	/**
	 * The one in-flight network task, replaced by each draw and cleared by cancelRequest.
	 */
	NetTask pendingRequest;
}
