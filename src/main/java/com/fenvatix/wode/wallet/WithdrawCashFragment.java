/*
 * Withdrawal screen: shows the balance passed in, loads the user's bank card and keeps the card
 * details in a WithdrawInfo request for submission. onActivityCreated binds the views, asks the
 * net helper for bank cards and shows loading. WithdrawCashHandler then stores the card and calls
 * showBankInfo. Choosing another card returns result 201 to onActivityResult, which overwrites the
 * same request fields. Clicks and amount edits are handled by separate listener classes that
 * receive this fragment.
 */
package com.fenvatix.wode.wallet;

import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.wallet.MyBankData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.obvivo.PageFrame;

public class WithdrawCashFragment extends MyFragment {

    public final String className = "com.fenvatix.wode.wallet.WodewithdrawcashFragment";
    MyFragmentActivity activity;

    PageFrame titleLayout;
    View contentView;
    EditText amountInput;//提现金额
    private Button commitButton;//确定按钮
    private TextView amountLabel;
    private TextView accountNameText;//户名
    private TextView accountTailText;//账户尾号
    private View bankInfoLayout;
    public MyBankData bankData;

    PersonCenterNetResponseHelp netHelper;

    /**
     * Balance text from the arguments, shown as-is after "￥".
     */
    String incomeText;//余额
    /**
     * Created only when arguments exist; newInstance always supplies them.
     */
    PersonCenterNetResponseHelp.WithdrawInfo withdrawRequest;

    Handler handler = new WithdrawCashHandler(this);

    /**
     * Stores the balance string under "income_num", which onCreate reads back.
     */
    public static WithdrawCashFragment newInstance(String incomeNum) {
        WithdrawCashFragment fg = new WithdrawCashFragment();
        Bundle b = new Bundle();
        b.putString("income_num", incomeNum);
        fg.setArguments(b);
        return fg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        netHelper = new PersonCenterNetResponseHelp(activity);
        Bundle b = getArguments();
        if (b != null) {
            incomeText = b.getString("income_num");
            withdrawRequest = new PersonCenterNetResponseHelp.WithdrawInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        titleLayout = PageFrame.create(activity, inflater, container);
        // The withdrawal layout becomes the frame's content, and contentView is read back from the
        // frame.
        titleLayout.showContentById(R.layout.fh53_wode_tixian);
        contentView = titleLayout.getContentView();
        return titleLayout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleLayout.setCenterTitleText("提现");
        titleLayout.setLeftBackButton(new CloseClickListener(this));

        // Views are bound before the request, so showBankInfo can fill them when the reply
        // arrives.
        bindViews(contentView);
        netHelper.getBankCards(handler, null);
        // Loading stays on screen until showBankInfo calls showContentOnly.
        titleLayout.showLoading();
        bindClicks();
    }

    private void bindClicks() {
        commitButton.setOnClickListener(new WithdrawClickListener(this));
        bankInfoLayout.setOnClickListener(new StartActivityClickListener(this));
    }


    /**
     * Shows the account name and the last three characters of the account number; for example,
     * "12345678" is shown as "尾号678". The account number needs at least three characters, because
     * a shorter one makes substring throw. With no card, placeholder labels are shown and
     * withdrawRequest keeps whatever fields it already had.
     */
    final void showBankInfo() {
        titleLayout.showContentOnly();
        amountLabel.setText("￥" + incomeText);

        if (bankData != null) {
            accountNameText.setText(bankData.accountName);
            String accountCutText = bankData.accountNumber;
            accountTailText.setText("尾号" + accountCutText.substring(
                    accountCutText.length() - 3, accountCutText.length()));
            // WithdrawInfo fields carry the card: title is the account number, content the bank
            // name, imageUrl the bank code, linkUrl the account name, time the branch name, author
            // the city code.
            // onActivityResult uses the same mapping.
            withdrawRequest.title = bankData.accountNumber;
            withdrawRequest.content = bankData.bankName;
            withdrawRequest.imageUrl = bankData.bankCode;
            withdrawRequest.linkUrl = bankData.accountName;
            withdrawRequest.time = bankData.branchName;
            withdrawRequest.author = bankData.cityCode;
        } else {
            accountNameText.setText("账户名");
            accountTailText.setText("账户尾号");
        }

    }

    /**
     * Finds the form views by id and attaches the amount watcher. It must run before bindClicks,
     * which uses commitButton and bankInfoLayout.
     */
    private void bindViews(View v) {
        amountInput = (EditText) v.findViewById(R.id.fh53_wode_mycrash_amount);
        amountLabel = (TextView) v.findViewById(R.id.fh53_wode_mycrash_amount_tixian);
        accountNameText = (TextView) v.findViewById(R.id.fh53_wode_mycrash_username);
        accountTailText = (TextView) v.findViewById(R.id.fh53_wode_mycrash_account4end);
        commitButton = (Button) v.findViewById(R.id.fh53_wode_mycrash_tixian_commit);
        bankInfoLayout = v.findViewById(R.id.fh53_wode_mycrash_ll);

        amountInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    public void onReleaseSource() {

    }

    /**
     * Result 201 carries the chosen card under "myBankData", so for that code both the intent and
     * the extra must be present. The card's fields go into withdrawRequest with the same mapping
     * as showBankInfo, the labels are refreshed and bankData is replaced. Other result codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // new card selected
        if (resultCode == 201) {
            MyBankData data1 = data.getParcelableExtra("myBankData");
            withdrawRequest.title = data1.accountNumber;
            withdrawRequest.content = data1.bankName;
            withdrawRequest.imageUrl = data1.bankCode;
            withdrawRequest.linkUrl = data1.accountName;
            withdrawRequest.time = data1.branchName;
            withdrawRequest.author = data1.cityCode;
            Log.i("WalletDebug", "myBankData2 = " + data1.toString());
            accountNameText.setText(data1.accountName);
            String accountCutText = data1.accountNumber;
            accountTailText.setText("尾号" + accountCutText.substring(
                    accountCutText.length() - 3, accountCutText.length())
            );
            bankData = data1;
        }
    }


}
