/*
 * Shows cities grouped under letter title rows, lets the user filter them by typing or jump to a
 * letter, and hands the picked city to Ciyt_SchoolChooseActivity. onCreate starts two sources: a
 * network request whose reply comes through CityResultHandler into addCities, and a
 * LoadCitiesRunnable run as a loading job that reads CityProvider. Both merge into the shared
 * cities list and redisplay it through showCities and CityListAdapter. GpsCompleteObserver fills
 * currentCity, which a tap on the current-city row confirms. Each search edit swaps the adapter's
 * list for a filtered one, and onReleaseSource tears the list and icon bitmap down.
 */
package com.fenvatix.wode.city;

import android.content.Context;
import android.content.res.Resources;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.UserNetHandler;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.fenvatix.ui.MyView.LetterListView;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class ChooseCityFragment extends MyFragment implements AdapterView.OnItemClickListener
{
    /**
     * Set in onCreate from getActivity(); UserNetHandler, the title bar, the loader and several
     * listeners read it, so it must be set before any of them is created.
     */
    Ciyt_SchoolChooseActivity activity;

    /**
     * Merged list shown by default: rows from the network reply come first and rows loaded from
     * CityProvider follow, mixed with letter title rows of itemType 20. Stays null until the first
     * source arrives.
     */
    ArrayList<CityShowData> cities;

    /**
     * City returned on confirmation; filled by GpsCompleteObserver and overwritten when a list row
     * is picked.
     */
    CityBean currentCity;

    public static ChooseCityFragment newInstance()
    {
        return new ChooseCityFragment();
    }

    private UserNetHandler netHelper;

    private PageFrame titleBar;

    private ViewGroup rootView;

    /**
     * Merges the network reply into cities. With both lists present the reply is inserted at index
     * 0, so whether it arrives before or after LoadCitiesRunnable appends its rows, the order ends
     * up network rows then local rows. A null reply with a list already present returns without
     * redrawing; with no list yet the reply, even null, becomes the list, and showCities ignores a
     * null.
     */
    final void addCities(ArrayList<CityShowData> cities)
    {
        if (this.cities != null && cities != null)
            this.cities.addAll(0, cities);
        else if (this.cities != null)
            return;
        else
            this.cities = cities;
        showCities(this.cities);
    }

    private void initHandler()
    {
        handler = new ClearHintHandler(this);
    }

    /**
     * Order matters: activity is cast first because the net helper, title bar and loader all read
     * it, and titleBar must exist before onCreateView sets its title. resultHandler is already
     * built by its field initializer when it is passed to the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = (Ciyt_SchoolChooseActivity) getActivity();
        netHelper = new UserNetHandler(activity);
        netHelper.requestCityList(resultHandler, null);
        titleBar = activity.createPage();
        titleBar.setLeftBackButton(new BackClickListener(this));
        // The local load runs beside the network request; each of them stops loadingJob once its
        // data arrives.
        startLoading(new LoadCitiesRunnable(this));
        initHandler();
    }

    private Handler handler;

    /**
     * Stops a job still held in loadingJob before starting the new one, so the field holds the
     * latest job.
     */
    private void startLoading(Runnable runnable)
    {
        if (loadingJob != null)
            loadingJob.stop();
        loadingJob = MyBaseUtils.startBackgroundJob(activity, new LoadingJob(this, runnable));
    }

    MyBaseUtils.StopBackgroundJob loadingJob;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = (ViewGroup) inflater.inflate(R.layout.fh20_layout_wode_choosecity, container, false);
        titleBar.setCenterTitleRes(R.string.fh20_choose_city_title);
        initViews();
        return rootView;
    }

    /**
     * Needs rootView from onCreateView. The current-city row confirms currentCity, the GPS
     * observer fills its label, and the search box's original input type is saved so
     * SearchTouchListener can restore it after SearchFocusListener sets TYPE_NULL.
     */
    private void initViews()
    {
        rootView.findViewById(R.id.fh20_wode_city_curr_group).setOnClickListener(new ConfirmClickListener(this));
        TextView textView = (TextView) rootView.findViewById(R.id.fh20_wode_curr_city_text);
        activity.getGps(new GpsCompleteObserver(this, textView));

        listView = (MyListView) rootView.findViewById(R.id.fh20_wode_city_list);
        // Row taps reach onCityClick through the CityItemClickListener that setViewData attaches
        // to each row view.
        adapter = new CityListAdapter(listView);
        listView.setAdapter(adapter);
        listView.setClickable(true);
        listView.setOnItemClickListener(this);
        letterView = (LetterListView) rootView.findViewById(R.id.fh20_wode_city_letter);
        letterView.setOnTouchingLetterChangedListener(new LetterTouchListener());

        hintView = (TextView) rootView.findViewById(R.id.fh20_wode_city_center_tv);
        hintView.setVisibility(View.GONE);

        searchInput = (EditText) rootView.findViewById(R.id.fh20_wode_inputsearch_city);
        searchInput.setOnTouchListener(new SearchTouchListener());
        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        inputType = searchInput.getInputType();

        Resources resources = this.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(resources, R.drawable.fh20_ic_wode_delete);
        clearIcon = new BitmapDrawable(bmp);
        clearIcon.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());// 必须添加这个才能显示图片
    }

    /**
     * Jumps the list to the title row of the touched letter, compared ignoring case, and shows the
     * letter in hintView. The loop does not stop at a match, so if several title rows match, the
     * last one decides the selection.
     */
    private class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener
    {
        @Override
        public void onTouchingLetterChanged(String s)
        {
            if (cities == null || cities.size() < 1)
                return;
            hintView.setText(s);
            hintView.setVisibility(View.VISIBLE);
            // Removing the pending message first restarts the timer on each new letter, so the
            // hint hides 1000 ms after the last touch; ClearHintHandler hides it on CLEAR_WHAT
            // (100).
            handler.removeMessages(CLEAR_WHAT);
            handler.sendEmptyMessageDelayed(CLEAR_WHAT, 1000);
            for (int i = 0; i < cities.size(); i++)
            {
                CityShowData data = cities.get(i);
                // type 20 rows are the letter titles
                if (data.itemType == 20 && ((String) data.data).equalsIgnoreCase(s))
                {
                    listView.setSelection(i);
                }
            }
        }
    }

    /**
     * Large letter overlay, hidden at start and again when the delayed CLEAR_WHAT message arrives.
     */
    TextView hintView;

    /**
     * On each edit, clears filteredCities and refills it, or replaces it with what
     * CitySearchFilter.filter returns, then hands it to the adapter on the UI thread.
     */
    class SearchTextWatcher implements TextWatcher
    {
        /**
         * Exposes the outer fragment to ShowFirstCityRunnable, which is a separate class.
         */
        final ChooseCityFragment fragment = ChooseCityFragment.this;

        ArrayList<CityShowData> filteredCities = new ArrayList<CityShowData>();

        private SearchTextWatcher()
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Spannable input is copied char by char into a String; an empty builder leaves
            // filterString null, but that case takes the empty-text branch below.
            String filterString = null;
            if (s instanceof SpannableStringBuilder)
            {
                SpannableStringBuilder builder = (SpannableStringBuilder) s;
                int length = builder.length();
                if (length > 0)
                {
                    char[] chars = new char[length];
                    builder.getChars(0, length, chars, 0);
                    filterString = new String(chars);
                }
            }
            else
                filterString = (String) s;
            filteredCities.clear();

            // Empty text restores the full list and leaves search mode; otherwise the adapter is
            // flagged as searching and cities is filtered by filterString into the cleared list.
            if (TextUtils.isEmpty(s))
            {
                hideClearIcon();
                filteredCities.addAll(cities);
                adapter.setSearching(false);
            }
            else
            {
                adapter.setSearching(true);
                showClearIcon();
                if (filteredCities != null)
                    filteredCities = CitySearchFilter.filter(cities, filterString, filteredCities);
            }
            // Display and the scroll to the top are posted through runOnUiThread in
            // ShowFirstCityRunnable.
            runOnUiThread(new ShowFirstCityRunnable(this));
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Repeats the empty-text cleanup after the edit is applied, for example after the
            // clear icon sets the text to "".
            if (searchInput.getText().toString().equals(""))
            {
                hideClearIcon();
                adapter.setSearching(false);
            }
        }

    }

    EditText searchInput;

    /**
     * Delete icon shown at the right end of searchInput while it holds text; its bitmap is
     * recycled in onReleaseSource.
     */
    private BitmapDrawable clearIcon;

    private void showClearIcon()
    {
        searchInput.setCompoundDrawables(null, null, clearIcon, null);
    }

    private void hideClearIcon()
    {
        searchInput.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Input type the search box had when inflated; restored on touch after focus loss replaced it
     * with TYPE_NULL.
     */
    private int inputType;

    /**
     * Set and reset by SearchTouchListener within one event, and cleared by SearchFocusListener on
     * each focus change.
     */
    boolean searching;

    /**
     * Splits touches on the search box into a clear-icon zone and a text zone. Example: with width
     * 400 the zone starts at r_x 360, so a press at x 380 clears the text and hides the icon,
     * while a press at x 200 restores the input type, focuses the box, opens the soft keyboard and
     * passes the event on. x exactly 360 counts as text zone because the test is strict.
     */
    private class SearchTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            boolean ret = true;
            float x = event.getX();
            // the clear icon occupies the rightmost 40 pixels
            float r_x = searchInput.getWidth() - 40;
            switch (event.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                if (x > r_x && x < searchInput.getWidth())
                {
                    searchInput.setText("");
                    hideClearIcon();
                }
                else
                {
                    if (listView != null)
                        listView.requestFocus();
                    searching = true;
                    searchInput.setInputType(inputType);
                    searchInput.requestFocus();
                    if (searching)
                    {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchInput, 0);
                    }
                    searching = false;
                    ret = searchInput.onTouchEvent(event);
                }
                break;

            // UP is forwarded only outside the icon zone, matching DOWN; any other action returns
            // true without reaching the EditText.
            case MotionEvent.ACTION_UP:
                if (!(x > r_x && x < searchInput.getWidth()))
                {
                    ret = searchInput.onTouchEvent(event);
                }
                break;
            }
            return ret;
        }
    }

    public final String listFragmentClassName = "com.module.baseListFragment.BaseListFragment";

    /**
     * Message code for hiding hintView; ClearHintHandler checks the literal 100, so the two must
     * stay equal.
     */
    final private int CLEAR_WHAT = 100;

    /**
     * Receives the city list reply from requestCityList; built at construction so it exists when
     * onCreate passes it.
     */
    private Handler resultHandler = new CityResultHandler(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

    /**
     * Called by CityItemClickListener for a tapped row. Non-title rows carry a CityData whose bean
     * becomes currentCity, is returned to the activity, and then the fragment finishes.
     */
    public void onCityClick(AdapterView<?> parent, View view, CityShowData data, long id)
    {
        // letter title rows (type 20) are not selectable
        if (data.itemType != 20)
        {
            CityData city = (CityData) data.data;
            currentCity = city.getBean();
            activity.returnCity(currentCity);
            finish();
        }
    }

    /**
     * Makes the root view visible and hands the list to the adapter. Does nothing before initViews
     * creates the adapter, after onReleaseSource clears it, or for a null list.
     */
    public void showCities(ArrayList<CityShowData> cities)
    {
        if (adapter != null && cities != null)
        {
            rootView.setVisibility(View.VISIBLE);
            adapter.setCities(cities);
        }
    }

    protected CityListAdapter adapter;

    /**
     * Adapter over a list of CityShowData that binds each row through a CityHolder and attaches
     * one shared click listener to every bound row view.
     */
    public class CityListAdapter extends SuiteHelper.MyBaseAdapter
    {
        /**
         * Outer fragment exposed for CityItemClickListener, which is a separate class.
         */
        final ChooseCityFragment fragment = ChooseCityFragment.this;

        private ArrayList<CityShowData> cities;
        MyListView listView;
        /**
         * Shared by all rows; the tapped row's position is recovered from its view by
         * SuiteHelper.getPosition.
         */
        private View.OnClickListener clickListener = new CityItemClickListener(this);

        @Override
        public SuiteHelper.Holder createNewHolder()
        {
            return newHolder();
        }

        public CityListAdapter(MyListView listView)
        {
            super(listView);
            this.listView = listView;
        }

        public BaseListHolder newHolder()
        {
            return createCityHolder();
        }

        public void setSearching(boolean searching)
        {
            this.searching = searching;
        }

        /**
         * Keeps a reference to the given list, not a copy, and redraws; null makes getCount return
         * 0.
         */
        public void setCities(ArrayList<CityShowData> cities)
        {
            this.cities = cities;
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return cities == null ? 0 : cities.size();
        }

        /**
         * Returns null with no list or a position at or past the end.
         */
        public CityShowData getCity(int position)
        {
            return (cities != null && position < cities.size()) ? cities.get(position) : null;
        }

        @Override
        public Object getItem(int position)
        {
            return this.getCity(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Binds only when a row exists for the position, and sets the shared click listener on
         * each bound view.
         */
        @Override
        public void setViewData(int position, View convertView, ViewGroup parent, SuiteHelper.Holder holder)
        {
            CityShowData data = getCity(position);
            if (data != null)
            {
                BaseListHolder baseListHolder = (BaseListHolder) holder;
                baseListHolder.bindItem(data, position, convertView);
                convertView.setOnClickListener(clickListener);
            }
        }

        @Override
        public void onStartImage(int position, View convertView, SuiteHelper.Holder holder)
        {
        }

        /**
         * Search flag of the adapter, separate from the fragment's own searching field; set by
         * SearchTextWatcher through setSearching.
         */
        public boolean searching;

    }
    
    /**
     * Builds the holder for each new row view; needs activity and adapter, which exist once
     * initViews has run.
     */
    public CityHolder createCityHolder(){
    	return new CityHolder(activity, adapter);
    }

    MyListView listView;

    /**
     * Frees list and icon resources. Clearing adapter makes later showCities calls no-ops, the
     * clear icon's bitmap is recycled, and the list view is released.
     */
    @Override
    public void onReleaseSource()
    {
        if (adapter != null)
        {
            adapter.setCities(null);
            adapter = null;
        }
        if (clearIcon != null && clearIcon.getBitmap() != null)
        {
            clearIcon.getBitmap().recycle();
            clearIcon = null;
        }
        releaseListView();
    }

    private LetterListView letterView;

    private void releaseListView()
    {
        if (listView != null)
        {
            listView.clearListView();
            // removeAllViews drops every child of the list's parent, not only the list.
            ViewGroup parent = (ViewGroup) listView.getParent();
            if (parent != null)
                parent.removeAllViews();
            listView = null;
        }
    }

}
