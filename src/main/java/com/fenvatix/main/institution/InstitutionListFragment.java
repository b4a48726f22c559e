/*
 * Shows a paged institution list whose source depends on the list type in the arguments: 40 calls
 * getInstitutionListByType with a category, 50 calls getMyFollowInstitutionList, and 70 calls
 * getShowInstitutionInfo. reloadData builds the matching request once and resets it to page 1,
 * requestData picks the requester method by the same type, and InstitutionListHandler hands the
 * results to applyData. applyData replaces or appends pages and shows the result's currentAddress
 * above the list when present. hasNextPage asks for more while the total allows. Any other type
 * sends nothing, and type 0 also finishes the fragment.
 */
package com.fenvatix.main.institution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.institution.SearchInstitutionData;
import com.fenvatix.baseData.institution.SearchInstitutionList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp.TeacherQueryParams;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;

/**
 * 老师 校区 机构
 */

public class InstitutionListFragment extends BaseListFragment2 {

    public final String tag3 = "com.fenvatix.main.institution.InstitutionListPage";
    protected MyFragmentActivity hostActivity;
    private InstitutionResponseHelp requester;
    /**
     * Only 40, 50 and 70 lead to a request; see reloadData.
     */
    protected int listType; //列表类型
    private Handler handler = new InstitutionListHandler(this);
    private SearchInstitutionList institutionPage; //机构列表数据
    /**
     * Its concrete type follows listType: TeacherQueryParams for 40 and 70, BaseParams for 50.
     */
    private BaseParams listRequest; //机构 网络请求
    private String typeName; //类型
    private TextView addressText;

    public static InstitutionListFragment newInstance(int listType, String typeName) {
        InstitutionListFragment fragment = new InstitutionListFragment();
        Bundle args = new Bundle();
        args.putInt("type", listType);
        args.putString("typeStr", typeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle param = getArguments();
        hostActivity = (MyFragmentActivity) getActivity();
        // Missing arguments finish the fragment; listType then stays 0, which onActivityCreated
        // also treats as a reason to finish.
        if (param == null) {
            finish();
        } else {
            // A missing "type" key reads as 0.
            listType = param.getInt("type");
            typeName = param.getString("typeStr");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fh40_nearby_teacher_institution_layout, container, false);
        ViewGroup listContainer = (ViewGroup) view.findViewById(R.id.fh40_list);
        // The base list view is created for the fh40_list container and added to it by hand; the
        // outer layout is what gets returned.
        View listView = super.onCreateView(inflater, listContainer, savedInstanceState);

        listContainer.addView((ViewGroup) listView);
        addressText = (TextView) view.findViewById(R.id.fh30_institution_address);
        // The address bar starts hidden, and applyData shows it only when a page carries a
        // currentAddress.
        addressText.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // reloadData runs before the type check; with type 0 it hits its default case and sends
        // nothing, and then the fragment finishes.
        reloadData();
        if (listType == 0) {
            finish();
        }
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        // Items come from the adapter by position; only SearchInstitutionData rows open the
        // institution info screen, keyed by their id.
        BaseListItemData itemData = adapter.getItemAt(position);
        if (itemData instanceof SearchInstitutionData) { // 机构搜索内容列表
            SearchInstitutionData institutionData = (SearchInstitutionData) itemData;
            SpecificActivity.startInstitutionInfo(hostActivity, institutionData.id);
        }
    }

    void applyData(SearchInstitutionList result) {
        clearContainer();

        if (result == null) {
            onNoMoreData();
        } else if (result.items == null) {
            String reason = result.noResultsDesc;
            if (TextUtils.isEmpty(reason)) {
                onNoMoreData();
            } else {
                showError(reason);
            }
        } else {
            // pageNumber is the page number. Page 1, or the first response, replaces the data;
            // otherwise the items are appended.
            if (institutionPage == null || listRequest.pageNumber == 1) {
                institutionPage = null;
                institutionPage = result;
            } else {
                institutionPage.items.addAll(result.items);
            }

            // currentAddress is read from the stored page, so after an append the first page's
            // address stays. Example: page 1 sets the address, and page 2's currentAddress goes
            // unused because only its items are merged.
            if (!TextUtils.isEmpty(institutionPage.currentAddress)) {
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(institutionPage.currentAddress);
            } else {
                addressText.setVisibility(View.GONE);
            }
            // setData always gets the whole accumulated item list, not just the new page.
            setData(institutionPage.items);
        }
    }

    @Override
    public void reloadData() {

        switch (listType) {
            case 40:
                // The request object is made only on the first reload, so typeName is read once;
                // an empty typeName falls back to the "hot" category.
                if (listRequest == null) {
                    TeacherQueryParams request = new TeacherQueryParams();
                    if (TextUtils.isEmpty(typeName)) {
                        request.category = "hot";
                    } else {
                        request.category = typeName;
                    }
                    listRequest = request;
                }
                break;
            case 50:
                if (listRequest == null) {
                    listRequest = new BaseParams();
                }
                break;
            case 70:
                if (listRequest == null) {
                    // Type 70 uses TeacherQueryParams without setting a category.
                    listRequest = new TeacherQueryParams();
                }
                break;
            default:
                // Unknown types return here before pageNumber is touched, so no request goes out.
                return;
        }
        listRequest.pageNumber = 1;
        requestData();
    }

    private void requestData() {
        // The loading view shows only for an empty list, so paging and refreshes keep the current
        // rows.
        if (!hasData()) {
            showLoading();
        }

        if (requester == null) {
            requester = new InstitutionResponseHelp(this.hostActivity);
        }
        switch (listType) {
            case 40:
                // The casts hold because reloadData created a TeacherQueryParams for types 40 and
                // 70.
                requester.getInstitutionListByType((TeacherQueryParams) listRequest, handler, null);
                break;
            case 50:
                requester.getMyFollowInstitutionList(listRequest, handler, null);
                break;
            case 70:
                requester.getShowInstitutionInfo((TeacherQueryParams) listRequest, handler, null);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean hasNextPage() {
        boolean showLast = false;

        if (hasData()) {
            // A full page is 20 items, and another page is requested only when total is at least
            // pageNumber * 20 + 1. Example: total 45 on page 2 gives 45 >= 41, so page 3 is
            // fetched; total 40 gives 40 < 41, and the last-page toast shows.
            int total = institutionPage != null ? institutionPage.total
                    : 0;
            if (total < listRequest.pageNumber * 20 + 1) {
                hostActivity.showToast(R.string.content_lastpage);
                showLastPage();
            } else {
                showLast = true;
                // Raised before the request, so applyData sees a page above 1 and appends.
                listRequest.pageNumber++;
                requestData();
            }
        }
        // True only when a further page was requested.
        return showLast;
    }

    @Override
    public BaseListHolder createHolder() {
        return new InstitutionItemHolder();
    }

    private class InstitutionItemHolder extends BaseListHolder<SearchInstitutionData> {

        /**
         * getHolderView sets all of these view fields, and bindItem assumes it ran first for this
         * holder.
         */
        private TextView titleView; //机构名字 或 老师名字

        private TextView addressView; //机构地址

        private TextView browseView; //机构的浏览量

        private TextView distanceView; //机构的距离

        private RatingBar ratingBar; //机构评分

        private View itemView; //父 item view

        @Override
        public void bindItem(SearchInstitutionData data, int position, View convertView) {
            titleView.setText(data.name);

            // The browse count is formatted into the fh30_institution_brows string resource.
            String browseText = String.format(hostActivity
                    .getString(R.string.fh30_institution_brows), data.browseNum);
            browseView.setText(browseText);

            // A non-empty creditRate is parsed as a float rating; an empty one shows a rating of
            // zero.
            if (!TextUtils.isEmpty(data.creditRate)) {
                float tardeLevel = Float.parseFloat(data.creditRate);
                ratingBar.setRating(tardeLevel);
            } else {
                ratingBar.setRating(0);
            }

            // Distance and address show only together: with no location or an empty distance, the
            // distance view hides and the address is blanked even when one exists.
            if (data.location != null && !TextUtils.isEmpty(data.location.distance)) {
                distanceView.setVisibility(View.VISIBLE);
                String juliString = String.format(
                        hostActivity.getString(R.string.fh30_institution_diastance),
                        data.location.distance);
                distanceView.setText(juliString);

                if (data.location.address == null) {
                    // A null address is replaced with an empty string in the data object itself,
                    // so it stays empty on later binds.
                    data.location.address = "";
                }
                addressView.setText(data.location.address);
            } else {
                distanceView.setVisibility(View.GONE);
                addressView.setText("");
            }

        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {

            LayoutInflater layoutInflater = hostActivity.getLayoutInflater();
            itemView = layoutInflater.inflate(
                    R.layout.fh30_institution__list_item, parent, false);
            titleView = (TextView) itemView
                    .findViewById(R.id.fh30_institution_title);
            addressView = (TextView) itemView
                    .findViewById(R.id.fh30_institution_address);
            browseView = (TextView) itemView
                    .findViewById(R.id.fh30_institution_browsernum);
            distanceView = (TextView) itemView
                    .findViewById(R.id.fh30_institution_distance);
            ratingBar = (RatingBar) itemView.findViewById(R.id.my_rating_bar);
            // Five image views are registered with setImageView, in the order icon, then img_icon1
            // to img_icon4.
            setImageView((ImageView) itemView
                    .findViewById(R.id.fh30_institution_icon));

            setImageView((ImageView) itemView
                    .findViewById(R.id.fh30_institution_img_icon1));
            setImageView((ImageView) itemView
                    .findViewById(R.id.fh30_institution_img_icon2));
            setImageView((ImageView) itemView
                    .findViewById(R.id.fh30_institution_img_icon3));
            setImageView((ImageView) itemView
                    .findViewById(R.id.fh30_institution_img_icon4));
            return itemView;
        }

        @Override
        public int getImageResid(int index) {
            // Index 0 gets the default head image, and every higher index gets -1.
            if (index > 0) {
                return -1;
            } else {
                return R.drawable.fh20_persion_default_headimg;
            }

        }

    }

}
