/*
 * Hosts either a web page or a short native text inside a PageFrame, and the intent's action
 * string decides which. The static launch and create methods build intents with one of four
 * actions (one-day, H5, lottery, consult) plus their extras. onCreate reads these back, sets the
 * title, and adds a WebViewFragment when a url is present or a NativeDescriptionFragment for
 * one-day text. Only the consult action adds a footer, whose share and favourite buttons call back
 * into shareContent and addToFavorite. Fragments get this same PageFrame through createPage, so
 * pageFrame must be set in onCreate before they attach.
 */
package com.sylaVia;

import android.support.v4.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.net.http.ApiHost;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.socialShare.SocialShareManager;
import com.fenvatix.wode.integral.CollectionLifeCycle;
import com.obvivo.PageFrame;

public class KJSContentShowActivity extends MyFragmentActivity implements PageFrame.PageFactory {
    /**
     * Handles replies to addToFavorite; it holds this activity so it can check isDestroy before
     * acting.
     */
    private Handler handler = new ContentMessageHandler(this);
    /**
     * Created lazily on the first favourite request and reused for later ones.
     */
    private PersonCenterNetResponseHelp netHelper;

    /**
     * Set in onCreate and returned by createPage, so hosted fragments use this frame for titles
     * and retry views.
     */
    private PageFrame pageFrame;

    public static void launchOneDay(Context c, String messageData) {
        Intent intent = createOneDayIntent(c, messageData);
        c.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity Context start the activity, and CLEAR_TOP clears activities
     * above an existing instance in the task.
     */
    public static Intent createOneDayIntent(Context c, String messageData) {
        Intent intent = new Intent(c, KJSContentShowActivity.class);

        intent.putExtra("MessageDataParam", messageData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("com.sylaVia.KJSContentShowActivity.ONEDAY");
        return intent;
    }

    /**
     * Returns an H5 intent without a title; launchH5 adds a title extra, but onCreate reads no
     * title for this action, so the shown title comes from TitleChromeClient.
     */
    public static Intent createH5Intent(Context c, String url) {
        Intent intent = new Intent(c, KJSContentShowActivity.class);
        intent.setAction("com.sylaVia.KJSContentShowActivity.H5");
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The action is spelled "Loterry" and must match the string checked in onCreate exactly.
     */
    public static void launchLottery(Context c, String url, String title) {
        Intent intent = new Intent(c, KJSContentShowActivity.class);
        intent.setAction("com.sylaVia.KJSContentShowActivity.Loterry");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /**
     * shareData travels as a Parcelable and is read back with getParcelableExtra; hasFavorate sets
     * the favourite button's initial selected state.
     */
    public static void launchConsult(Context c, String url, String contentID, ShareInfoData shareData, boolean hasFavorate) {
        Intent intent = new Intent(c, KJSContentShowActivity.class);
        intent.setAction("com.sylaVia.KJSContentShowActivity.ZIXUN");
        intent.putExtra("url", url);
        intent.putExtra("contentID", contentID);
        intent.putExtra("ShareInfoData", shareData);
        intent.putExtra("isCollection", hasFavorate);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        c.startActivity(intent);

    }

    public static void launchH5(Context c, String url, String title) {
        Intent intent = createH5Intent(c, url);
        intent.putExtra("title", title);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // With no intent it returns before any content view is set.
        if (intent == null) {
            return;
        }
        String url = null;
        String oneDayData = null;
        // The frame must exist before the action branches, because each branch sets a title or a
        // footer on it.
        pageFrame = PageFrame.create(this, getLayoutInflater(), get_ContentView());
        setContentView(pageFrame.getRootView());
        // TextUtils.equals lets a null action fall through every branch, so url and oneDayData
        // stay null and the activity finishes below.
        if (TextUtils.equals(intent.getAction(),
                "com.sylaVia.KJSContentShowActivity.ONEDAY")) {
            oneDayData = intent.getStringExtra("MessageDataParam");
            // A one-day launch without message data finishes at once.
            if (oneDayData == null) {
                finish();
                return;
            }
            pageFrame.setCenterTitleRes(R.string.oneDay_calssTitle);

        } else if (TextUtils.equals(intent.getAction(),
                "com.sylaVia.KJSContentShowActivity.ZIXUN")) {

            pageFrame.setCenterTitleRes(R.string.fh20_zixun_details_title);
            url = intent.getStringExtra("url");
            String contentId = intent.getStringExtra("contentID");
            boolean isCollection = intent.getBooleanExtra("isCollection", false);
            ShareInfoData shareInfoData = intent.getParcelableExtra("ShareInfoData");
            // The footer is built before the fragment is added; contentId and shareInfoData are
            // null if their extras are missing.
            setupFooterButtons(url, contentId, shareInfoData, isCollection);

        } else if (TextUtils.equals(intent.getAction(),
                "com.sylaVia.KJSContentShowActivity.H5")) {
            url = intent.getStringExtra("url");
        } else if (TextUtils.equals(intent.getAction(), "com.sylaVia.KJSContentShowActivity.Loterry")) {
            String title = intent.getStringExtra("title");
            // A missing or empty title falls back to the consult details title resource.
            if (TextUtils.isEmpty(title)) {
                pageFrame.setCenterTitleRes(R.string.fh20_zixun_details_title);
            } else {
                pageFrame.setCenterTitleText(title);
            }
            url = intent.getStringExtra("url");
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the one-day branch fills oneDayData, so the two are never both set; e.g. a consult
        // launch with a url passes it through ApiHost.apply into a new WebViewFragment.
        if (url != null) {
            WebViewFragment webViewFragment = WebViewFragment.newInstance(ApiHost.apply(url));
            transaction.add(pageFrame.getContentGroupId(), webViewFragment);
            transaction.commit();
        } else if (oneDayData != null) {
            NativeDescriptionFragment nativeFragment = NativeDescriptionFragment.newInstance(oneDayData);
            transaction.add(pageFrame.getContentGroupId(), nativeFragment);
            transaction.commit();
        } else {
            // Reached when the chosen action carried no url, e.g. an H5 intent without the "url"
            // extra.
            finish();
            return;
        }
        // The back button is installed only when a fragment was added.
        pageFrame.setLeftBackButton(new ContentFinishListener(this));

    }

    // 底部栏：左侧分享，右侧收藏
    private void setupFooterButtons(String legalUrl, String contentId, ShareInfoData shareInfoData, boolean hasFavorate) {
        // The footer layout is added with the value 20, and the inflated footer is then fetched
        // through getSlideViewContent to find both buttons.
        pageFrame.addFooter(20, R.layout.fh20_zixun_footer_button_view_layout);
        View footerView = pageFrame.getSlideViewContent();
        View leftButton = footerView.findViewById(R.id.footer_view_group_left);
        View rightButton = footerView.findViewById(R.id.footer_view_group_right);

        // When the content is already a favourite, the button is marked selected up front, and
        // CollectionLifeCycle gets the same flag with the button and the "news" type.
        if (hasFavorate) {
            rightButton.setSelected(true);
            new CollectionLifeCycle(this, rightButton, "news", contentId, true);
        } else {
            new CollectionLifeCycle(this, rightButton, "news", contentId, false);
        }
        // One listener serves both buttons and tells them apart by comparing the clicked view with
        // leftButton.
        ShareButtonListener shareButtonListener = new ShareButtonListener(this, leftButton, shareInfoData, contentId);
        leftButton.setOnClickListener(shareButtonListener);
        rightButton.setOnClickListener(shareButtonListener);

    }

    @Override
    public void onReleaseSource() {

    }

    /**
     * Called from WebViewFragment.onCreate; it returns the frame built in onCreate, or null if
     * called earlier.
     */
    @Override
    public PageFrame createPage() {
        return pageFrame;
    }

    /**
     * A null shareInfoData, as when the consult intent had no share extra, makes the share button
     * do nothing.
     */
    void shareContent(ShareInfoData shareInfoData) {
        if (shareInfoData != null) {
            SocialShareManager.show(this, shareInfoData.title, shareInfoData.content,
                    shareInfoData.imageUrl, shareInfoData.clickUrl);
        }
    }

    /**
     * Sends the favourite request with type "news"; the reply goes to handler, which shows a toast
     * when arg2 is 999.
     */
    void addToFavorite(String contentId) {
        if (netHelper == null) {
            netHelper = new PersonCenterNetResponseHelp(this);
        }
        netHelper.addToFavorite("news", contentId, handler, null);
    }

}
