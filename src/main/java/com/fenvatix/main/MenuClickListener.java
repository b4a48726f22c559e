/*
 * One shared click handler for every menu entry, bound in bindClickListeners. While the fragment
 * is logged out, each tap records an event and opens SMS login instead. Otherwise the view id
 * picks the screen to open; most branches first record an analytics event, and some hide the
 * fragment's matching badge after launching.
 */
package com.fenvatix.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.newframe.event.MyEventActivity;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.fenvatix.newframe.integral.IntegralActivity;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.fenvatix.wode.coupon.CouponActivity;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.message.messageactivity.MessageListActivity;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.login.LoginSmsActivity;
import com.umeng.analytics.MobclickAgent;

class MenuClickListener implements View.OnClickListener {
    final WodeHomeFragment home;

    MenuClickListener(WodeHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        // Checked before the id switch so that no entry reaches a screen that needs a user; the
        // unlogged head icon has no case below, so once logged in it does nothing.
        if (home.loggedOut) {
            MobclickAgent.onEvent(home.activity, "Login");
            LoginSmsActivity.start(home.activity);
            return;
        }
        switch (v.getId()) {
            case R.id.fh50_wode_spacelist: {
                MobclickAgent.onEvent(home.activity, "MySpace");
                // The space page opens only for a non-empty signed-in user id; with an empty id
                // the event is still recorded but nothing opens.
                String loginUserId = RequestSigner.getLoginInfo().getUserId();
                if (!TextUtils.isEmpty(loginUserId)) {
                    WeMediaActivity.showAuthorCentre(home.activity, loginUserId, 20);
                }
                break;
            }
            case R.id.fh50_wode_collectionlist: {
                MobclickAgent.onEvent(home.activity, "MyCollection");
                PersonUGCActivity.startTypePage(home.activity, 500, "");
                break;
            }
            case R.id.fh43_wode_messagelist: {
                MessageListActivity.start(home.activity);
                // The new-message dot is hidden once the list opens; showPersonInfo shows it again
                // only when a later page has newMessage equal to 1.
                home.messageIcon.setVisibility(View.GONE);

                break;
            }
            case R.id.fh43_wode_ordercentrelist: {
                MobclickAgent.onEvent(home.activity, "MyOrderList");
                // isFamilyMember becomes true after a page with role 1 or 4, which gets the
                // parents order centre; any other role gets the institution one.
                if (home.isFamilyMember) {
                    PlaceOrderActivity.startParentsOrderCentre(home.activity, "2");
                } else {
                    PlaceOrderActivity.startInstitutionOrderCentre(home.activity);
                }
                break;
            }
            case R.id.ll_mywallet: {
                MobclickAgent.onEvent(home.activity, "MyWallet");
                Intent intent = new Intent(home.getActivity(), AppActivity.class);
                intent.setAction("com.fenvatix.wode.app.AppActivity/WodeWalletFragment");
                // Started for a result with request code 1, so the fragment's onActivityResult can
                // refresh the wallet text from MyWalletFragment.lastBalance when this screen
                // returns.
                home.startActivityForResult(intent, 1);
                home.walletChangeIcon.setVisibility(View.GONE);
                break;
            }
            case R.id.fh20_wode_chatlist: {
                MobclickAgent.onEvent(home.activity, "MyMessage");
                ImProviderFactory.create().openChatList(home.activity);
                break;
            }
            case R.id.fh50_wode_favorablelist: {//我的优惠
                MobclickAgent.onEvent(home.activity, "MyDiscount");
                // Reads the user id from the last loaded page; person is set only by
                // showPersonInfo, so this entry relies on a page having arrived.
                CouponActivity.start(home.activity, home.person.user.id);
                break;
            }
            case R.id.ll_integral: {//我的积分
                MobclickAgent.onEvent(home.activity, "IntegrationBox");
                Intent integral = new Intent(home.activity, IntegralActivity.class);
                home.startActivity(integral);
                home.integralChangeIcon.setVisibility(View.GONE);
                break;
            }
            case R.id.fh52_wode_qr_code: {//我的二维码
                MobclickAgent.onEvent(home.activity, "MyQRCode");
                AppActivity.startQrcode(home.activity);
                break;
            }
            case R.id.fh52_wode_invite_code: {//邀请码
                MobclickAgent.onEvent(home.activity, "MyInvitationCode");
                AppActivity.startInviteCode(home.activity, home.person.user.id, home.person.shareInfo);
                break;
            }
            case R.id.ll_wode_event:
                home.startActivity(new Intent(home.activity, MyEventActivity.class));
                break;
            case R.id.fh20_wode_jiajiao_card:
                AppActivity.startVipCard(home.activity);
                break;
        }
    }
}
