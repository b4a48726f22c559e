/*
 * Shows a form for adding or changing a bank account record (MyBankData) and returns the edited
 * record to its caller. The record arrives as a Parcelable argument; without one, the form starts
 * from a new empty record in add mode. Bank and city are picked on other screens, and their
 * results come back through onActivityResult. Card number, holder name and branch are typed in and
 * collected by SubmitClickListener. Nothing is loaded from the network: refresh is disabled and
 * the form is filled once from the record when the activity is created.
 */
package com.fenvatix.wode.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.baseData.wallet.MyBankData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class AccountManagerFragment extends BaseScrollViewFragment {
    private final String tag = AccountManagerFragment.class.getName();
    public static final String BANK_DATA = "account_data";
    private PageFrame contentHelper;
    private View contentView;
    /**
     * Record being edited, shared with BankNameClickListener and SubmitClickListener. It is
     * non-null after onActivityCreated, because add mode replaces a null argument with a new
     * instance.
     */
    MyBankData bankData;
    private TextView bankNameView;
    private TextView cityNameView;
    /**
     * Read and trimmed by SubmitClickListener, together with nameEdit and branchBankEdit, only
     * when the user submits.
     */
    EditText cardNumberEdit;
    EditText nameEdit;
    EditText branchBankEdit;

    /**
     * A null bankData puts the form in add mode; any record puts it in change mode with its fields
     * prefilled.
     */
    public static AccountManagerFragment newInstance(Parcelable bankData) {
        AccountManagerFragment fragment = new AccountManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BANK_DATA, bankData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankData = getArguments().getParcelable(BANK_DATA);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean hasData() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base scroll view is built inside the PageFrame's content group, so the fragment
        // returns the frame's root, which carries the title and back button.
        contentHelper = PageFrame.create(activity, inflater, container);
        View view = super.onCreateView(inflater, contentHelper.getContentGroupView(), savedInstanceState);
        contentHelper.getContentGroupView().addView(view);
        return contentHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title and the fallback record depend on whether a record was passed; later code
        // relies on bankData being set.
        if (null == bankData) {
            contentHelper.setCenterTitleRes(R.string.fh53_add_bank_card_title);
            bankData = new MyBankData();
        } else {
            contentHelper.setCenterTitleRes(R.string.fh53_change_bank_card_title);
        }
        contentHelper.setLeftBackButton(new BackClickListener(this));
        PullToRefreshScrollView refreshView = getRefreshView();
        // With attachToRoot true, inflate returns the refresh view itself, so contentView is that
        // container and findViewById searches the inflated form beneath it.
        contentView = activity.getLayoutInflater().inflate(R.layout.fh53_account_manager_layout, refreshView, true);
        setBackground(R.color.white);
        // loadData is empty, so the form is filled here directly instead of through a refresh
        // cycle.
        disableRefresh();
        initRefreshView();
    }

    private void initRefreshView() {
        // Skips all view setup once the activity reports itself destroyed.
        if (!activity.isDestroy()) {
            showRefreshView();
            contentHelper.showContentOnly();

            bankNameView = (TextView) contentView.findViewById(R.id.bank_name_textview);
            cardNumberEdit = (EditText) contentView.findViewById(R.id.card_number_edittext);
            cityNameView = (TextView) contentView.findViewById(R.id.city_name_textview);
            nameEdit = (EditText) contentView.findViewById(R.id.name_edittext);
            branchBankEdit = (EditText) contentView.findViewById(R.id.branch_bank_edittext);
            bankNameView.setText(bankData.bankName);
            cardNumberEdit.setText(bankData.cardNumber);
            // The record holds only the city code, so the name is looked up in the local city
            // provider; with no match the city label keeps its layout text.
            ArrayList<CityBean> cityList = CityProvider.queryCities(activity.getContentResolver(), "code=?", new String[]{bankData.cityCode});
            if (cityList != null && cityList.size() > 0) {
                cityNameView.setText(cityList.get(0).name);
            }
            nameEdit.setText(bankData.accountName);
            branchBankEdit.setText(bankData.branchName);
            contentView.findViewById(R.id.bank_name_layout).setOnClickListener(new BankNameClickListener(this));
            contentView.findViewById(R.id.city_name_layout).setOnClickListener(new CityClickListener(this));
            contentView.findViewById(R.id.submit_button).setOnClickListener(new SubmitClickListener(this));
        }
    }

    @Override
    public void onReleaseSource() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. CityItemClickListener sets 203 with a
        // CityBean under "city"; BankItemClickListener sets 202 with the bank id and name.
        if (resultCode == 203) {
            CityBean cityData = data.getParcelableExtra("city");
            if (null != cityData) {
                bankData.cityCode = cityData.code;
                cityNameView.setText(cityData.name);
            }
        } else if (resultCode == 202) {
            // The "bank_id" key matches BankListFragment.BANK_ID, under which
            // BankItemClickListener stores the id.
            bankData.bankId = data.getStringExtra("bank_id");
            bankData.bankName = data.getStringExtra("bank_name");
            ((TextView) contentView.findViewById(R.id.bank_name_textview)).setText(data.getStringExtra("bank_name"));
        }
    }
}
