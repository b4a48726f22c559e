/*
 * Turns the news list into a search screen. onCreateView nests the parent's list view inside a
 * search layout, onActivityCreated wires the search box and loads, and reloadData writes the
 * current text as keyword into the page parameters before delegating. The box shows a clear icon
 * while it holds text; a touch in its rightmost 40 pixels clears it, while other touches restore
 * the input type and request the keyboard. SearchClickListener runs search, and
 * SearchFocusListener shares searchInput and keyboardRequested with the touch listener.
 */
package com.fenvatix.zixun.homeFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.NewsResponseHelp;
import com.fenvatix.util.input.KeyboardUtils;

public class NewSearchListFragment extends  NewsListFragment{

	public final String className = "com.fenvatix.zixun.homeFragment.NewSearchListFragment";
	private ViewGroup rootView;

	public static NewSearchListFragment newInstance(){
		NewSearchListFragment fragment = new NewSearchListFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.fh20_layout_wode_chooseschool, container,false);
		ViewGroup listGroup = (ViewGroup) rootView.findViewById(R.id.fh20_wode_school_listviewgroup);
		// The parent's list view is created with listGroup as its container and then added there,
		// so the list sits inside this layout.
		listGroup.addView(super.onCreateView(inflater, listGroup, savedInstanceState));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// setupSearchInput has to run before reloadData, which reads searchInput.
		super.onActivityCreated(savedInstanceState);
		setupSearchInput();
		reloadData();
	}

	//移除头部显示的当前城市title
	private void setupSearchInput(){
		rootView.findViewById(R.id.fh20_wode_curr_city_group).setVisibility(View.GONE);
		searchInput = (EditText) rootView.findViewById(R.id.fh20_wode_inputsearch_school);
		searchInput.setHint(R.string.fh20_quanzi_searchzixun_hint);
		searchInput.setOnTouchListener(new SearchTouchListener());
		searchInput.addTextChangedListener(new SearchTextWatcher());
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		// The original input type is saved before any focus loss swaps it to TYPE_NULL, so the
		// touch listener can restore it.
		inputType = searchInput.getInputType();
		Bitmap deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fh20_ic_wode_delete);
		clearIcon = new BitmapDrawable(deleteBitmap);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set here to the
		// bitmap's size.
		clearIcon.setBounds(0,0,deleteBitmap.getWidth(),deleteBitmap.getHeight());
		rootView.findViewById(R.id.fh20_wode_city_search).setOnClickListener(new SearchClickListener(this));
	}

	final void search() {
		// Empty text does not search: the keyboard is shown on the input group view and the
		// current results stay.
		if (TextUtils.isEmpty(searchInput.getText().toString())) {
			KeyboardUtils.showKeyboard(rootView.findViewById(R.id.fh20_input_nickgroup));
			return;
		}
		reloadData();
		// The keyboard is hidden after the reload is requested.
		KeyboardUtils.hideKeyboard(activity);

	}

	private int inputType;
	/**
	 * Set by the touch listener just before requestFocus and cleared by SearchFocusListener on any
	 * focus change.
	 */
	boolean keyboardRequested;
	/**
	 * Package-visible so SearchFocusListener can change its input type.
	 */
	EditText searchInput;
	private BitmapDrawable clearIcon;
	@Override
	public void reloadData() {
		// pageParam is created on first use and must be a NewsDetailParams for the cast below. The
		// query is rewritten on each reload, so empty text sends an empty keyword.
		if(pageParam==null)
			pageParam = new NewsResponseHelp.NewsDetailParams();
		// Each reload starts again from page 1.
		pageParam.pageNumber = 1;
		String searchText = searchInput.getText().toString();
		((NewsResponseHelp.NewsDetailParams)pageParam).keyword = searchText;
		super.reloadData();
	}
	private void showClearIcon(){
		searchInput.setCompoundDrawables(null,null,clearIcon,null);
	}
	private void hideClearIcon(){
		searchInput.setCompoundDrawables(null,null,null,null);
	}
	private class SearchTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(s instanceof SpannableStringBuilder){
				SpannableStringBuilder text = (SpannableStringBuilder) s;
				int len = text.length();
				if(len > 0){
					char[] chars = new char[len];
					text.getChars(0, len, chars, 0);
					String str = new String(chars);
				}
			}else{
				String t = (String) s;
			}
			// The icon follows the new text on every change: shown when non-empty, hidden when
			// empty.
			if(TextUtils.isEmpty(s)){
				hideClearIcon();
			}else{
				showClearIcon();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (searchInput.getText().toString().equals(""))
				hideClearIcon();
		}

	}
	
	private class SearchTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean flag = true;
			float x = event.getX();
			// The clear zone is the rightmost 40 pixels: on a 600-pixel-wide box, x between 560
			// and 600 counts as a tap on the icon.
			float clearRegion = searchInput.getWidth()-40;
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					{
						// An UP inside the zone is consumed without reaching the EditText;
						// elsewhere the EditText handles it and its result is returned.
						if(x>clearRegion&&x<searchInput.getWidth()){
							flag = true;
						}else{
							flag = searchInput.onTouchEvent(event);
						}
					}
					break;
				case MotionEvent.ACTION_DOWN:{
						if(x >clearRegion && x < searchInput.getWidth()){
							// The text is cleared on DOWN, so the icon reacts as soon as the
							// finger lands.
							searchInput.setText("");
							hideClearIcon();
							flag = true;
						}
						else{
							keyboardRequested = true;
							// Restores the saved input type, undoing the TYPE_NULL set on focus
							// loss, then focuses and shows the soft keyboard.
							searchInput.setInputType(inputType);
							searchInput.requestFocus();
							// requestFocus can fire SearchFocusListener, which clears
							// keyboardRequested, so showSoftInput runs here only when the box
							// already had focus.
							if (keyboardRequested) {
								((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
										.showSoftInput(searchInput, 0);
							}
							keyboardRequested = false;
							// The EditText still gets the DOWN so its own focus and cursor
							// handling run, and its result becomes the return value.
							flag =searchInput.onTouchEvent(event);
						}
					}
					break;
				// Other actions keep flag true, so they are consumed without reaching the
				// EditText.
				default:
					
			}

			return flag;
		}
		
	}

}
