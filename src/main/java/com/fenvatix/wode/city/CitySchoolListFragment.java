/*
 * Shows a paged, searchable list of groups for one city: schools, or community groups when the
 * CommQuanzi argument is true. The user can follow or unfollow each group. reloadData fills
 * searchRequest, requestSchools sends it, and SchoolListHandler passes the answer to handleData,
 * which replaces or extends schoolData. hasNextPage moves on by pages of 20, and the handler may
 * roll that page number back. onCreate sets activity and titleBar, onCreateView wires searchInput,
 * and only onActivityCreated builds netHelper and starts the first load.
 */
package com.fenvatix.wode.city;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.baseData.quanziNetHelp.GroupListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.RequestSigner;
import com.lorlarel.grouplist.QuanziListHolder;

public class CitySchoolListFragment extends BaseListFragment2 implements QuanziListHolder.FollowCallback{

	public final String  tag="com.fenvatix.wode.city.Wode_School_ListFragment";
    /**
     * Created in the constructor; every request passes it, so results and errors come back through
     * SchoolListHandler.
     */
    private Handler handler;
    /**
     * Set in onCreate by casting the host, so the fragment only works inside
     * Ciyt_SchoolChooseActivity; the listeners and the handler reach it directly.
     */
    Ciyt_SchoolChooseActivity activity;
    private ViewGroup rootView;
    /**
     * Starts from the cityid argument. initListView may swap it for the client's city, and
     * onActivityResult replaces it with a picked city.
     */
    private String cityId;

    private PageFrame titleBar;
    /**
     * When true, the current-city row is hidden, the search hint changes, and requests use type
     * "1" instead of "2".
     */
    private boolean communityMode;
    /**
     * Pages received so far; null until the first list arrives, which also decides whether
     * requestSchools shows the loading view.
     */
    private GroupListData schoolData;
    
    /**
     * Original input type, kept so ClearTouchListener can undo the TYPE_NULL that
     * SearchFocusListener2 sets when focus leaves.
     */
    private  int inputType;
    boolean showingKeyboard;
    private NetTask  requestTask;
    
    /**
     * Package-private because SchoolListHandler lowers pageNumber when a page request fails.
     */
    QuanziNetRequest.SearchParam searchRequest;

    EditText searchInput;
    private BitmapDrawable clearIcon;	//清空数据图标
	private QuanziNetRequest netHelper;
    
    public CitySchoolListFragment() {
		super();
		handler=new SchoolListHandler(this);
	}

	/**
	 * The keys cityid and CommQuanzi must match the ones onCreate reads back.
	 */
	public static CitySchoolListFragment newInstance(String cityId,boolean community) 
	{
		CitySchoolListFragment frag = new CitySchoolListFragment();
		
		Bundle args = new Bundle();
		args.putString("cityid", cityId);
		args.putBoolean("CommQuanzi", community);

		frag.setArguments(args);

		return frag;
	}
	@Override
	public BaseListHolder createHolder() {
		return createSchoolAdapter();
	}
	
	/**
	 * The group travels with the request; on success SchoolListHandler takes a GroupData from the
	 * response tag, flips its isAdded and redraws that row.
	 */
	@Override
	public void follow(boolean isFollow, String groupId, GroupData group) {
		if(isFollow){
			netHelper.followGroup(groupId,handler, group);
		}else {
			netHelper.unfollowGroup(groupId, handler, group);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (Ciyt_SchoolChooseActivity) getActivity();
		titleBar =activity.createPage();
		  Bundle args = getArguments();
		    if (args != null) {
		    	cityId=args.getString("cityid");
		    	// A missing id becomes "", so initListView skips the city lookup and the request
		    	// carries an empty city id.
		    	if(cityId==null){
		    		cityId="";
		    	}
		    	communityMode=args.getBoolean("CommQuanzi");
		    }
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Built here rather than in onCreate; reloadData needs both this helper and the
		// searchInput wired in onCreateView.
		netHelper = new  QuanziNetRequest(activity);
		removeDivider();
		
		setBackground(R.color.fh20_loginback_color);
		getListView().setPadding(0, 0, 0, DensityUtil.dipToPx(5.0F, activity));
		reloadData();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = (ViewGroup)inflater.inflate(ResourceIds.layout.fh20_layout_wode_chooseschool, container,false);
		ViewGroup listViewGroup = (ViewGroup) rootView.findViewById(ResourceIds.id.fh20_wode_school_listviewgroup);
		// The base class builds the list view, which is placed inside the layout's list container
		// before the other views are wired.
		View listView = super.onCreateView(inflater, listViewGroup, savedInstanceState);
		listViewGroup.addView(listView);
		initListView();
		return rootView;
	}
	private void initListView() {
		View currCityGroup=rootView.findViewById(ResourceIds.id.fh20_wode_curr_city_group);
		titleBar.getHeaderView().setVisibility(View.GONE);
		if(communityMode){
			currCityGroup.setVisibility(View.GONE);
		}
		TextView cityText=(TextView)rootView.findViewById(ResourceIds.id.fh20_wode_curr_city_text);
		if(!TextUtils.isEmpty(cityId)){
			CityBean city = CityProvider.queryCity(activity.getContentResolver(), cityId);
			// If the id is not in the city provider, cityId itself falls back to the client's
			// city, so later requests use that id too.
			if (city == null) {
				cityId = RequestSigner.getClientInfo().getCityId();
				city = CityProvider.queryCity(activity.getContentResolver(), cityId);
			}
			if(city!=null){
				cityText.setText(city.name);
			}
		}
		currCityGroup.setOnClickListener(new CityClickListener(this));	//选择城市
		
		searchInput = (EditText)rootView.findViewById(R.id.fh20_wode_inputsearch_school);
		if(communityMode){
			searchInput.setHint(R.string.fh20_quanzi_searchquanzi_hint);
		}
		searchInput.setOnTouchListener(new ClearTouchListener());
		searchInput.addTextChangedListener(new SearchTextWatcher());
		searchInput.setOnFocusChangeListener(new SearchFocusListener2(this));
		inputType=searchInput.getInputType();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.fh20_ic_wode_delete);
		clearIcon = new BitmapDrawable(bitmap);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to the bitmap size
		// here.
		clearIcon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		rootView.findViewById(R.id.fh20_wode_city_search).setOnClickListener(new SearchClickListener(this));		
	}
	

	
    //设置清空数据按钮显示与否
    private class SearchTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(s instanceof SpannableStringBuilder){
				SpannableStringBuilder ssb = (SpannableStringBuilder)s;
				int length = ssb.length();
				if(length>0){
					char[] content = new char[length];
					ssb.getChars(0, length, content, 0);
					String str = new String(content);
				}
			}else {
				String str = (String)s;
			}
            if(TextUtils.isEmpty(s)){
            	hideClearIcon();
            }else {
            	showClearIcon();
            }
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(searchInput.getText().toString().equals("")){
            	hideClearIcon();
            }
		}
    }
    private class ClearTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Stays true for touches in the clear zone, so the EditText never sees them.
			boolean handle = true;	
			float x = event.getX();	
			// The clear zone is the rightmost 40 px: for a 300 px wide field, a touch with 260 < x
			// < 300 clears the text.
			float width = searchInput.getWidth()-40;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (x > width && x < searchInput.getWidth()) {	//点击了清空数据按钮
					searchInput.setText("");
					hideClearIcon();
				}else {
					showingKeyboard=true;
					// Restores the saved input type, focuses the field and shows the soft
					// keyboard.
					searchInput.setInputType(inputType);
			        searchInput.requestFocus();
			        if(showingKeyboard){
			        	InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			        	im.showSoftInput(searchInput, 0);
			        }
			        showingKeyboard=false;
			        handle = searchInput.onTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_UP:
				// An up event in the clear zone is consumed without reaching the EditText,
				// matching the down event that cleared it.
				if (x > width && x < searchInput.getWidth()) { 
				}else {
					handle = searchInput.onTouchEvent(event); 
				}
				break;	
			default:
				break;
			}
			return handle;
		}
    
	}
  //搜索框为空时提示输入，否则按输入内容重新搜索
    final void startSearch(){
    	if(TextUtils.isEmpty(searchInput.getText().toString())){
    		KeyboardUtils.showKeyboard(rootView.findViewById(ResourceIds.id.fh20_input_nickgroup));
    	}else {
    		reloadData();
    		KeyboardUtils.hideKeyboard(activity);
    	}
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 with non-null data and a city extra counts; the new city replaces
		// cityId and the list reloads from page 1.
		if (resultCode == 200 && data !=null ) {
			CityBean city = (CityBean) data.getParcelableExtra("city");
			if(city!=null){
				TextView cityText=(TextView)rootView.findViewById(ResourceIds.id.fh20_wode_curr_city_text);
				cityText.setText(city.name);
				cityId=city.id;
				reloadData();
			}
		}
	}
	//设置删除按钮显示
	private void showClearIcon(){
		// The icon sits on the right, where ClearTouchListener's 40 px clear zone is.
		searchInput.setCompoundDrawables(null, null, clearIcon, null);
	}
	private void hideClearIcon(){
		searchInput.setCompoundDrawables(null, null, null, null);
	}
	//显示学校列表
	void handleData(GroupListData data){
		// Called by SchoolListHandler with a successful list result. A null result ends paging;
		// null items show noResultsDesc as an error, or end paging if that text is empty.
		clearContainer();
		  if (data == null) {
		        onNoMoreData();
		      } else {
		        if (data.items == null) {
		          String msg = data.noResultsDesc;
		          if (TextUtils.isEmpty(msg)) {
		            onNoMoreData();
		          } else {
		            showError(msg);
		          }
		          return;
		        }
		        // pageNumber holds the page number. Page 1 replaces the list and drops footers;
		        // later pages append.
		        if (schoolData == null || searchRequest.pageNumber == 1) { // first load or new request 
		        	schoolData = null;
		        	schoolData = data;
		        	removeFooters();
		        } else {
		        	// Appending relies on schoolData.items being non-null, which holds because
		        	// only results that passed the null check above are stored.
		        	schoolData.items.addAll(data.items);
		        }

		        setData(schoolData.items);
		      }
	}

	@Override
	public void onItemClick(View parent, View v, int position, long id) {
		if (this.schoolData != null && this.schoolData.items != null) {
			// The position indexes straight into schoolData.items, so list rows must stay in the
			// same order as the items.
			final GroupData group = this.schoolData.items.get(position);
			QuanziCommActivity.startGroupPostList(activity, group.id, group.name);
	    }
	}
	@Override
	public void reloadData() {
		// Built once. Each reload resets to page 1 and takes the current city id and search text
		// (stored in cityId and keyword).
		if (searchRequest == null) {
			searchRequest = new QuanziNetRequest.SearchParam();
			if(communityMode){
				searchRequest.type="1";
			}else {
				searchRequest.type="2";
			}
		}
		searchRequest.cityId = cityId;
		String inputSchoolName = searchInput.getText().toString();
		searchRequest.pageNumber = 1;
		searchRequest.keyword = inputSchoolName;
		requestSchools();
	}
	//网络请求全部学校数据
	private void  requestSchools(){
		NetTask  task = null;
		// The loading view shows only on the first load; later reloads and pages keep the current
		// list visible.
		if (schoolData == null) {
			showLoading();
		}
		task=  netHelper.fetchGroupList(searchRequest,handler, null);
		requestTask=task;
	}
	public QuanziListHolder createSchoolAdapter() {
		QuanziListHolder adapter = new QuanziListHolder(activity, false,this);
		return adapter;
	}
	
	/**
	 * Assumes 20 items per page. When another page exists, it also increments pageNumber and
	 * starts that request. Example: total 45 on page 2 gives 45 < 41, false, so page 3 is fetched;
	 * total 40 on page 2 gives 40 < 41, so the last-page toast shows.
	 */
	@Override
	public boolean hasNextPage() {
		boolean hasNextPage=false;
		if( searchRequest!=null ){
			// Before any data arrives the total counts as 0, so no further page is requested.
			int totalSize=schoolData != null ? schoolData.total : 0;
			int totalPage=searchRequest.pageNumber;
			if ((totalSize < totalPage * 20 + 1)) { // already the last page
				activity.showToast(ResourceIds.string.content_lastpage);
				showLastPage();
			} else {
				hasNextPage = true;
				searchRequest.pageNumber++;
				requestSchools();	
			}
		}
		return hasNextPage;
	}
	@Override
	public void onReleaseSource() {
		super.onReleaseSource();
		if (clearIcon != null && clearIcon.getBitmap() != null) {
			clearIcon.getBitmap().recycle();
			clearIcon = null;
		}
	}

	

	}
