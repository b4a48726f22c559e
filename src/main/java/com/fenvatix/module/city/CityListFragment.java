/*
 * Shows a searchable list of cities and returns the one the user picks to the host activity as a
 * result. onCreate reads the result code stored by newInstance, onCreateView nests the base list
 * view inside a page frame, and onActivityCreated wires the views and starts a network load whose
 * reply comes back through CityMessageHandler into showCities. The loaded list in cities feeds
 * both the letter index, which jumps to the matching label row, and the search box, whose watcher
 * filters it into a separate list shown with setData. Tapping a city row sets the result and
 * finishes the activity.
 */
package com.fenvatix.module.city;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.common.CityShowData;
import com.fenvatix.baseData.common.CommonCityBean;
import com.fenvatix.wode.city.CitySearchFilter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.location.helper.LocationHelper;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.MyView.LetterListView;

import java.util.ArrayList;

public class CityListFragment extends BaseListFragment2 {
	private PageFrame binder;
	/**
	 * Last full list received from the network; it stays null until the first non-empty load, and
	 * filtered results never replace it.
	 */
	private ArrayList<CityShowData> cities;
	private CommNetResponseHelp netHelper;
	private LocationHelper locationHelper;
	public final String className = "com.module.baseListFragment.BaseListFragment";
	/**
	 * Only netHandler is created here and receives the getCityList replies; hideHandler is created
	 * in onCreate and hides the letter hint.
	 */
	private Handler hideHandler,netHandler = new CityMessageHandler(this);
	/**
	 * Original input type of the search box, saved in setupViews so SearchTouchListener can
	 * restore it after SearchFocusListener sets it to 0.
	 */
	private int inputType;
	private final int pendingWhat = 100;
	private BitmapDrawable clearIcon;
	EditText searchInput;
	TextView centerHint;
	private LetterListView letterList;
	boolean searchFocused;
	private View rootView;
	/**
	 * Code passed to setResult on a pick; it stays 0 when the fragment has no arguments.
	 */
	private int resultCode;

	@Override
	public BaseListHolder createHolder() {
		return createAdapter();
	}
	
	/**
	 * The code goes into the arguments so onCreate can read it back, including when the system
	 * recreates the fragment.
	 */
	public static CityListFragment newInstance(int resultCode){
		CityListFragment fragment = new CityListFragment();
		Bundle arguments = new Bundle();  
		arguments.putInt("resultCode", resultCode); 
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationHelper = LocationHelper.getInstance(activity);
		netHelper = new CommNetResponseHelp(activity);
		createHideHandler();
		
		Bundle arguments = getArguments();
		if(arguments != null){
			resultCode = arguments.getInt("resultCode");
		}
	}
	
	private void createHideHandler() {
		hideHandler = new HideHintHandler(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binder = PageFrame.create(activity,
				inflater, 
				container);
		binder.showContentById(ResourceIds.layout.fh40_layout_choosecity);
		rootView = binder.getContentView();
		ViewGroup parent = (ViewGroup) rootView.findViewById(ResourceIds.id.fh40_wode_city_list);
		// The base list view is added into the layout's list container, so the page frame's root,
		// not the list, becomes this fragment's view.
		parent.addView(super.onCreateView(inflater, parent, savedInstanceState));
		this.removeDivider();
		return binder.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		binder.setCenterTitleRes(ResourceIds.string.fh20_choose_city_title);
		binder.setLeftBackButton(new BackClickListener(this));
		// setupViews looks up views in rootView, so it can only run after onCreateView has built
		// it.
		setupViews();
		reloadData();
		// Puts back a coloured divider after removeDivider in onCreateView, with its height taken
		// from a dimension resource.
		getListView().setDivider(new ColorDrawable(getResources().getColor(ResourceIds.color.fh30_e3dfdf_color)));
		getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
		enablePullDownRefresh();
	}
	
	/**
	 * Clears the list first; null or empty input reports no data and keeps the previous cities,
	 * while a non-empty list becomes the new full list and is shown.
	 */
	void showCities(ArrayList<CityShowData> paramArrayList) {
        clearContainer();
		if ((paramArrayList == null) || (paramArrayList.size()<1)) {
			onNoMoreData();
		} else {
			cities = paramArrayList;
			setData(cities);
		}
	}

	@Override
	public void onReleaseSource() {
	}
	
	public CityHolder createAdapter(){
		return new CityHolder(activity);
	}
	
	/**
	 * Shows the touched letter in the centre of the screen and scrolls to that letter's label row,
	 * but only once a city list has loaded.
	 */
	private class LetterChangeListener implements LetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			if ((cities != null)&&(cities.size()>=1)) {
				centerHint.setText(s);
				centerHint.setVisibility(View.VISIBLE);
				// Cancelling the pending message before queueing a new one keeps the hint up while
				// the finger moves, so it hides 1000 ms after the last letter change.
				hideHandler.removeMessages(100);
				hideHandler.sendEmptyMessageDelayed(100, 1000L);
				// Every label equal to the letter, ignoring case, is selected in turn, so if two
				// labels match, the later one ends up selected.
				for (int i = 0; i < cities.size(); i++) {
					CityShowData data = cities.get(i);
					if (data.viewType == 20 && ((String)data.content).equalsIgnoreCase(s)){
						getListView().setSelection(i);
					}
				}
			}
		}
	}
	
	private void setupViews() {
		TextView currCityView = (TextView) rootView.findViewById(ResourceIds.id.fh40_wode_curr_city_text);
		// The location result comes later through LocationObserver.complete, which fills in the
		// current city text.
		activity.getGps(new LocationObserver(this, currCityView));
		
		letterList = (LetterListView) rootView.findViewById(ResourceIds.id.fh40_wode_city_letter);
		letterList.setOnTouchingLetterChangedListener(new LetterChangeListener());
		centerHint = (TextView) rootView.findViewById(ResourceIds.id.fh40_wode_city_center_tv);
		centerHint.setVisibility(View.GONE);
		// 搜索textview
		searchInput = (EditText) rootView.findViewById(ResourceIds.id.fh40_wode_inputsearch_city);
		searchInput.setOnTouchListener(new SearchTouchListener());
		searchInput.addTextChangedListener(new SearchTextWatcher());
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		inputType = searchInput.getInputType();
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				ResourceIds.drawable.fh20_ic_wode_delete);
		// The icon gets its own pixel size as bounds, because setCompoundDrawables draws a
		// drawable only with the bounds already set on it.
		clearIcon = new BitmapDrawable(bm);
		clearIcon.setBounds(0, 0, bm.getWidth(), bm.getHeight());
	}
	
	/**
	 * Splits a touch on the search box into a clear-icon tap and a normal tap. For a box 300 px
	 * wide, a press at x = 270 is past 260 and clears the text without reaching the box, while one
	 * at x = 250 focuses the box, opens the keyboard and is passed on to the box. Actions other
	 * than down and up return true without reaching the box.
	 */
	private class SearchTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			float distanceLeftX;
			boolean consumed = true;
			// touches in the rightmost 40px hit the clear icon
			distanceLeftX = 40;
			float eventX = event.getX();
			float distanceRightX = searchInput.getWidth() - distanceLeftX;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (eventX > distanceRightX && eventX < searchInput.getWidth()) {
					searchInput.setText("");
					hideClearIcon();
				} else {
					// This restores the input type that was zeroed on focus loss, then focuses the
					// box and shows the soft keyboard.
					searchFocused = true;
					searchInput.setInputType(inputType);
					searchInput.requestFocus();
						if (searchFocused) {
							((InputMethodManager) getActivity(). 
								getSystemService(Context.INPUT_METHOD_SERVICE))
									.
								showSoftInput(searchInput, 0);				
						}
    				searchFocused = false;
    				consumed = searchInput.onTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_UP:
				// A release over the icon is swallowed, matching the press there that was never
				// passed to the box.
				if (eventX > distanceRightX && eventX < searchInput.getWidth()) {
				} else {
					consumed = searchInput.onTouchEvent(event);
				}
				break;
			}
			return consumed;
		}

	}
	
	/**
	 * Refilters on each text change into one reused list, then shows that list.
	 */
	class SearchTextWatcher implements TextWatcher{
		/**
		 * The same list object is cleared and refilled on every change and is the one passed to
		 * setData.
		 */
		ArrayList<CityShowData> filteredCities = new ArrayList();

		private SearchTextWatcher(){
		}

		public void afterTextChanged(Editable paramEditable) {
			if (searchInput.getText().toString().equals("")){
				hideClearIcon();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {}

		public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
				int paramInt2, int paramInt3) {
			String str = "";
			// A SpannableStringBuilder is copied char by char, and when it is empty str stays "".
			// Any other CharSequence is cast directly, so it must be a String.
			if ((paramCharSequence instanceof SpannableStringBuilder)) {
            	SpannableStringBuilder localSpannableStringBuilder = (SpannableStringBuilder) paramCharSequence;
		        int i = localSpannableStringBuilder.length();
		        if (i > 0) {
		        	char[] arrayOfChar = new char[i];
		        	localSpannableStringBuilder.getChars(0, i, arrayOfChar, 0);
		        	str = new String(arrayOfChar);
		        }
            } else {
            	str = (String) paramCharSequence;
            }
			filteredCities.clear();
		    // Empty text restores the full city list, or an empty one if nothing has loaded yet.
		    // Non-empty text shows the clear icon and the cities CitySearchFilter matches.
		    if (TextUtils.isEmpty(paramCharSequence)) {
		    	hideClearIcon();
		    	if (cities != null) {
		    		filteredCities.addAll(cities);
		    	}
		    } else {
		    	showClearIcon();
		    	CitySearchFilter.filter(cities, str, filteredCities);
            }
			runOnUiThread(new Runnable() {
				public void run() {
					setData(filteredCities);
				}
			});
		}

	}
	
	private void hideClearIcon(){
		searchInput.setCompoundDrawables(null, null, null, null);
	}
	
	private void showClearIcon(){
		searchInput.setCompoundDrawables(null, null, clearIcon, null);
	}
	
	@Override
	public void reloadData() {
		// The loading view shows only while nothing is listed yet; later reloads keep the current
		// rows visible until the reply reaches CityMessageHandler.
		if(!hasData()){
			showLoading();
		}
		netHelper.getCityList(netHandler,null);
	}

	@Override
	public boolean hasNextPage() {
		// The whole city list comes in one response, so there is never a further page to load.
		return false;
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(View view, View tar, int pos, long id) {
		CityShowData data = (CityShowData) this.getItemAt(pos);
		// viewType 20 rows are letter labels and ignore clicks; any other row is taken as a city,
		// and its bean goes back under the citydata extra.
		if (data.viewType != 20){
			CommonCityBean bean = (CommonCityBean) data.content;
			Intent intent = new Intent();
			intent.putExtra("citydata", bean);
			activity.setResult(resultCode, intent);
			activity.finish();
		}
	}
}
