/*
 * Paged order list filtered by status, with a drop-down in the title for choosing the status.
 * onCreate fills requestParams from the "event_id" and "status" arguments. reloadData resets to
 * page 1, and initListView sends queryPagedOrders, whose reply OrderCentreHandler passes to
 * showOrders or showError. showOrders replaces the kept OrderListData on page 1 and appends later
 * pages to it, while hasNextPage moves to the next page as long as the total exceeds the rows
 * already requested. The popup and its listeners share selectedOrder, requestParams,
 * titleTextView, titleArrowView and dropdownWindow with this class, and OrderItemHolder draws each
 * row.
 */
package com.fenvatix.modulepay.courseorder;

import android.content.Context;
import android.mysupport.v4.app.MyFragmentActivity;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.baseData.pay.OrderListData;
import com.fenvatix.baseData.pay.OrderStatus;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class InstitutionOrderFragment extends BaseListFragment2<OrderData > implements MessageListener {

    private PageFrame pageHelper;

    private PayNetResponse netHelper;

    /**
     * Paging and filter state sent with every query: kind, key (the status code) and page, which
     * reloadData sets to 1.
     */
    PayNetResponse.PagedRequest requestParams;
    /**
     * Status marked as selected in the drop-down; it is null until a drop-down is opened, then set
     * by the open listeners or by a pick.
     */
    OrderStatus selectedOrder;

    /**
     * All orders loaded so far across pages; its items list grows as later pages arrive.
     */
    private OrderListData orderResult;

    /**
     * Title text that shows the current status name; DropdownItemClickListener changes it when a
     * status is picked.
     */
    TextView titleTextView;
    /**
     * Arrow beside the title, switched between the down and up icons as the popup closes and
     * opens.
     */
    ImageView titleArrowView;

    private View rootView, titleView;
    /**
     * Current popup; showDropdown replaces it each time, and the back-key listener sets it to
     * null.
     */
    PopupWindow dropdownWindow;

    /**
     * OrderCentreHandler uses this as its log tag.
     */
    public final String pageName = "com.fenvatix.modulepay.institution.InstitutionOrderCentrePage";

    /**
     * Delivers query replies to this page through OrderCentreHandler.
     */
    private Handler handler = new OrderCentreHandler(this);

    /**
     * Stores kind as "event_id" and key as "status", the keys onCreate reads into requestParams.
     */
    public static InstitutionOrderFragment newInstance(String kind, String key) {
        InstitutionOrderFragment fragment = new InstitutionOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("event_id",kind);
        bundle.putString("status",key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        if ( netHelper == null )
            netHelper = new PayNetResponse(activity);
        if ( requestParams == null )
            requestParams = new PayNetResponse.PagedRequest();
        Bundle bundle = getArguments();
        if ( bundle != null ) {
            requestParams.kind = bundle.getString("event_id");
            requestParams.key = bundle.getString("status");
            // The analytics event is logged only when arguments are present.
            MobclickAgent.onEvent(activity,"InstitutionOrderCentrePage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageHelper = PageFrame.create(activity, inflater, container);
        // The order-centre layout is shown as content, and the list goes into its fh43_list
        // container.
        pageHelper.showContentById(R.layout.fh43_institution_ordercentre_layout);
        rootView = pageHelper.getContentView() ;
        ViewGroup listContainer = (ViewGroup) rootView.findViewById(R.id.fh43_list) ;
        // The base list view is added inside fh43_list, so that layout must contain that id.
        listContainer.addView(super.onCreateView(inflater, listContainer, savedInstanceState));
        removeDivider();
        return pageHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView = activity.getLayoutInflater().inflate(R.layout.fh55_have_draw_arrow_title_center,null);
        titleTextView = (TextView) titleView.findViewById(R.id.title_textview);
        // The initial title comes from the status key passed in the arguments, before any choice
        // is made in the drop-down.
        titleTextView.setText(OrderStatus.getStatusText(requestParams.key));
        titleArrowView = (ImageView) titleView.findViewById(R.id.title_draw_arrow_imageview);
        // The custom center view opens the drop-down with the status matching the request key
        // selected; the frame's center title, set just below, opens it with the first status
        // selected.
        pageHelper.setCenterView(titleView,new OpenDropdownListener(this));
        pageHelper.getCenterTitleView().setOnClickListener(new OpenDefaultDropdownListener(this));
        pageHelper.setLeftButton(R.layout.fh41_backbutton,new BackClickListener(this));
        // The first load runs here, after the title views exist, because the drop-down listeners
        // touch those views.
        reloadData();
    }

    /**
     * 显示下拉列表
     */
    public void showDropdown(View parentView, Context context, ArrayList<OrderStatus> statuses) {
        // Builds a full-width popup sized to its content and anchored below the frame header,
        // offset 2 pixels to the right.
        View view = activity.getLayoutInflater().inflate(R.layout.fh43_drop_listview_layout,null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new DropdownAdapter(statuses));
        listView.setOnItemClickListener(new DropdownItemClickListener(this,statuses));

        // The content view must be focusable so that DropdownKeyListener receives the back key.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        dropdownWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable and outside touch enabled closes on a touch
        // outside it, and then runs DropdownDismissListener.
        dropdownWindow.setFocusable(true);
        PaintDrawable drawable = new PaintDrawable() ;
        dropdownWindow.setBackgroundDrawable(drawable);
        dropdownWindow.setOutsideTouchable(true);
        dropdownWindow.setOnDismissListener(new DropdownDismissListener(this));
        view.setOnKeyListener(new DropdownKeyListener(this));

        dropdownWindow.showAsDropDown(pageHelper.getHeaderView(), 2, 0);
        dropdownWindow.update();

    }

    /**
     * Does nothing when no popup has been shown or when the back-key listener has already cleared
     * the field.
     */
    public void dismissDropdown() {
        if (dropdownWindow != null ) {
            dropdownWindow.dismiss();
        }
    }
    /**
     * Handles each query reply. A null reply calls onNoMoreData. An empty list shows the reply's
     * noResultsDesc, or a default prompt when that is empty. Otherwise the rows are kept or
     * appended and handed to setData.
     */
    protected void showOrders(OrderListData orderListData) {
        clearContainer();
        if (orderListData == null) {
            onNoMoreData();
            return;
        }
        // An empty page, even a later one, goes to showError rather than onNoMoreData.
        if ( orderListData.items == null || orderListData.items.size() == 0 ) {
            String errorPrompt = orderListData.noResultsDesc ;
            if ( TextUtils.isEmpty(errorPrompt) )
                showError(getString(R.string.fh55_no_current_status_order_prompt));
            else
                showError(errorPrompt);
            return;
        }
        // Page 1, or the absence of an earlier result, replaces orderResult; later pages append to
        // it. For example, pages 1 and 2 of 20 rows each leave 40 items.
        if ( orderResult == null || requestParams.page == 1) {
            orderResult = null ;
            orderResult = orderListData;
        }
        else {
            orderResult.items.addAll(orderListData.items);
        }
        // setData receives the accumulated list, not only the new page.
        setData(orderResult.items);
    }

    @Override
    public void onItemClick(View view, View view2, int i, long l) {

    }


    /**
     * Adapter over the status list. getView inflates a new row on every call and colors the row of
     * the selected status.
     */
    private final class DropdownAdapter extends BaseAdapter {

        private ArrayList<OrderStatus> items;

        public DropdownAdapter(ArrayList<OrderStatus> list) {
            items = list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            convertView = activity.getLayoutInflater().inflate(R.layout.fh43_drop_listview_item,null);
            TextView textView = (TextView) convertView.findViewById(R.id.listview_item_textview);
            textView.setText(items.get(i).text);
            // The selected row is matched by its display text, not by its code, so statuses that
            // share a text would all be colored.
            if ( selectedOrder != null && selectedOrder.text.equals(items.get(i).text)) {
                textView.setTextColor(Color.parseColor("#439a17"));
            }
            return convertView;
        }
    }

    @Override
    public void updataMessage(PadMessage padMessage) {

    }

    @Override
    public void reloadData() {
        // Resets to page 1 before querying so that showOrders replaces the list instead of
        // appending to it.
        requestParams.page = 1 ;
        initListView();
    }


    /**
     * Requests the next page when more orders remain. For example, a total of 45 on page 2 gives
     * 45 >= 41, so page 3 is requested; a total of 40 gives 40 < 41, so the last-page toast shows
     * instead.
     */
    @Override
    public boolean hasNextPage(){
        if(hasData()) {
            int total = orderResult != null ? orderResult.total : 0;
            // pages hold 20 orders each
            if (total >= requestParams.page * 20 + 1) {
                requestParams.page++;
                initListView();
                return true;
            }
            else {
                activity.showToast(R.string.content_lastpage);
                showLastPage();
            }
        }
        return false;
    }
    /**
     * Shows the loading view only when the list holds no data yet, then sends requestParams as
     * they stand; the reply arrives at OrderCentreHandler.
     */
    private void initListView() {
        if ( ! hasData() ) {
            showLoading();
        }
        if ( netHelper == null )
            netHelper = new PayNetResponse(activity);
        netHelper.queryPagedOrders(requestParams,handler,null);
    }

    @Override
    public BaseListHolder<OrderData> createHolder() {
        return new OrderItemHolder();
    }

    /**
     * View holder for one order row. getHolderView inflates the row and finds its views, and
     * bindItem fills them from an OrderData and attaches fresh listeners each time.
     */
    class OrderItemHolder extends BaseListHolder<OrderData> {

        // the owning page, reached from the item click listeners
        final InstitutionOrderFragment fragment = InstitutionOrderFragment.this;

        private View rootView ;
        private TextView courseTitleView ;
        private TextView institutionView ;
        private TextView priceView ;
        private TextView orderNumberView ;
        private TextView orderTimeView ;
        private TextView statusView ;
        private Button chatButton ;

        private TextView courseTypeView ;

        private LinearLayout leaveMessageLayout ;
        private LinearLayout showLeaveMessageLayout ;
        /**
         * These message views are package-visible so that LeaveMessageToggleListener can open and
         * close the message.
         */
        TextView leaveMessageView ;
        TextView showLeaveMessageView ;
        ImageView showLeaveArrowView ;

        private TextView clientNumberView ;
        private TextView amountView ;
        private TextView promotionAmountView ;
        private TextView integralView ;
        private LinearLayout integralLayout ;
        private LinearLayout promotionLayout ;



        /**
         * item.userInfo must be non-null and itemAmount must parse as a float, otherwise binding
         * throws.
         */
        @Override
        public void bindItem(OrderData item, int position, View view) {
            courseTitleView.setText(item.name);
            institutionView.setText(item.userInfo.name);
            orderNumberView.setText(item.id);
            orderTimeView.setText(item.createTime);
            statusView.setText(item.showStatus);
            courseTypeView.setText(item.showProp);
            clientNumberView.setText(item.userInfo.clientNumber);
            // The message row is hidden when describes is null or empty, and its text is cleared
            // so the view keeps no earlier message.
            if ( item.describes == null || "".equals(item.describes) ) {
                leaveMessageLayout.setVisibility(View.GONE);
                leaveMessageView.setText("");
            }
            else {
                leaveMessageLayout.setVisibility(View.VISIBLE);
                leaveMessageView.setText(item.describes);
            }

            // Amounts use the shared format string with two decimals; for example, an itemAmount
            // of "12.5" is shown as "12.50".
            String communeString = activity.getString(R.string.fh50_pay_courses_format);
            DecimalFormat df = new DecimalFormat("0.00");
            String amountString = String.format(communeString, df.format(Float.parseFloat(item.itemAmount)));
            amountView.setText(amountString);

            // An empty or zero promotion hides its row; a value such as "3" is shown as "3.00".
            if ( TextUtils.isEmpty(item.promotionAmount) || Float.parseFloat(item.promotionAmount) == 0 ) {
                promotionLayout.setVisibility(View.GONE);
            }
            else {
                promotionLayout.setVisibility(View.VISIBLE);
                String promotionAmountString = String.format(communeString, df.format(Float.parseFloat(item.promotionAmount)));
                promotionAmountView.setText(promotionAmountString);
            }


            if ( TextUtils.isEmpty(item.integralNum) || Float.parseFloat(item.integralNum) == 0 ){
                integralLayout.setVisibility(View.GONE);
            }
            else {
                integralLayout.setVisibility(View.VISIBLE);
                // The integral count is divided by 100 before formatting; for example, "250" is
                // shown as "2.50", and an empty or zero count hides the row.
                String integralString = String.format(communeString, df.format(Float.parseFloat(item.integralNum)/100));
                integralView.setText(integralString);
            }

            // payAmount goes into the format string as it is, without the two-decimal formatting
            // used above.
            String niceString = String.format(communeString,item.payAmount);
            priceView.setText(niceString);
            String randomId = item.userInfo.chatId;
            String courseName = item.userInfo.name;
            // The chat id and name come from the order's userInfo; ChatClickListener ignores the
            // click when the id is empty.
            chatButton.setOnClickListener(new ChatClickListener(this,randomId,courseName,item));

            // The toggle reads only the current visibility of leaveMessageView, which is visible
            // whenever describes is non-empty.
            showLeaveMessageLayout.setOnClickListener(new LeaveMessageToggleListener(this));

        }

        /**
         * Inflates the row without attaching it and stores each child view in a field, so bindItem
         * depends on this method having run first.
         */
        @Override
        public View getHolderView(ViewGroup viewGroup, int i) {
            rootView = activity.getLayoutInflater().inflate(R.layout.fh43_parents_order_item,viewGroup,false);
            courseTitleView = (TextView) rootView.findViewById(R.id.fh40_institution_courser_title);
            institutionView = (TextView) rootView.findViewById(R.id.fh40_institution_title);
            priceView = (TextView) rootView.findViewById(R.id.fh40_courser_price);
            orderNumberView = (TextView) rootView.findViewById(R.id.order_number_textview);
            orderTimeView = (TextView) rootView.findViewById(R.id.order_time_textview);
            statusView = (TextView) rootView.findViewById(R.id.order_status_textview);
            courseTypeView = (TextView) rootView.findViewById(R.id.courser_type_textview);
            leaveMessageLayout = (LinearLayout) rootView.findViewById(R.id.leave_message_layout);
            showLeaveMessageLayout = (LinearLayout) rootView.findViewById(R.id.show_leave_message_layout);
            leaveMessageView = (TextView) rootView.findViewById(R.id.leave_message_textview);
            showLeaveArrowView = (ImageView) rootView.findViewById(R.id.show_leave_message_imageview);
            showLeaveMessageView = (TextView) rootView.findViewById(R.id.show_leave_message_textview);
            clientNumberView = (TextView) rootView.findViewById(R.id.client_number_textview);
            amountView = (TextView) rootView.findViewById(R.id.amount_textview);
            promotionAmountView = (TextView) rootView.findViewById(R.id.promotion_amount_textview);
            promotionLayout = (LinearLayout) rootView.findViewById(R.id.promotion_amount_layout);
            integralView = (TextView) rootView.findViewById(R.id.integral_textview);
            integralLayout = (LinearLayout) rootView.findViewById(R.id.integral_layout);
            chatButton = (Button) rootView.findViewById(R.id.chat_button);
            return rootView;
        }

        /**
         * Position 0 gets the default head image; any other index returns -1.
         */
        @Override
        public int getImageResid(int i) {
            return i > 0 ? -1 : R.drawable.fh20_persion_default_headimg ;
        }
    }
}
