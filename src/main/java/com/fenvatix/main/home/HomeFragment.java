/*
 * Loads and shows the home page each time the fragment resumes. onResume calls reloadData, which
 * asks UserNetResponseHelp for the page with HomeDataHandler as the reply target; the handler
 * sends a page reply to renderHomeData and an error text to showError. Whether homeData is still
 * null decides between full-page states (loading, retry) and keeping the old page (toast). Images
 * go through the activity's image controller tagged with a PadMessage index: 0 puts the bitmap
 * into an ImageView, while 1 and 2 save the start-screen pictures to files, reported to
 * sectionListener. Each clickable area gets a small listener class that holds this fragment.
 */
package com.fenvatix.main.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.activity.ActivitySummaryData;
import com.fenvatix.baseData.channel.HomePage;
import com.fenvatix.baseData.common.CommonCityBean;
import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.net.NetResponseHelp.UserNetResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.obvivo.PageFrame;

/**
 * Home tab for parents and students (channel/getHomePage): search, the find entries, guessed
 * teachers, recommended pages, hot news, events and the coupon entry. The start-screen ad of the
 * reply is downloaded and saved for the next launch.
 */
public class HomeFragment extends MyFragment implements MessageListener {

    /**
     * Set in onCreate and read by the handler, the dialogs and every listener class, so it must be
     * set before any of them run.
     */
    MyFragmentActivity activity;
    /**
     * Stays null until the first page has rendered; reloadData and showError use that null to tell
     * a first load from a refresh.
     */
    HomePage homeData;
    private PageFrame layout;
    /**
     * Created on the first reloadData and reused by every later reload.
     */
    private UserNetResponseHelp dataRequest;
    /**
     * Receives the page replies; onReleaseSource drops its pending messages.
     */
    private Handler handler = new HomeDataHandler(this);

    /**
     * The views from here to titleLeftGroup share one HomeClickListener; the four star views are
     * also filled by renderHomeData.
     */
    View searchView;
    View findTeacherView;
    View findInstitutionView;
    View findActivityView;
    View teacherStar1View;
    View teacherStar2View;
    View teacherStar3View;
    View teacherStar4View;
    View scanQrImage;
    View titleLeftGroup;

    /**
     * Set by SectionMessageListener as the two start-screen images are saved, on two save
     * threads; volatile so that the later of the two sees both.
     */
    volatile boolean startScreenSaved = false;
    volatile boolean startScreenBgSaved = false;
    /**
     * Receives the results of the start-screen saves that updataMessage starts.
     */
    private MessageListener sectionListener = new SectionMessageListener(this);

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a MyFragmentActivity, or this cast throws.
        activity = (MyFragmentActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The PageFrame switches between loading, retry and content; its header is hidden so that
        // the home layout's own title group shows instead.
        layout = PageFrame.create(activity, inflater, container);
        layout.showContentById(R.layout.fh30_homepage_layout);
        layout.getHeaderView().setVisibility(View.GONE);
        View content = layout.getContentView();
        // This one listener serves the ten views bound next; each of the other areas gets its own
        // listener.
        HomeClickListener listener = new HomeClickListener(this);
        titleLeftGroup = bind(content, R.id.fh30_title_left_group, listener);
        searchView = bind(content, R.id.fh30_input_search_group, listener);
        scanQrImage = bind(content, R.id.fh40_home_scan, listener);
        findTeacherView = bind(content, R.id.fh40_find_teacher, listener);
        findInstitutionView = bind(content, R.id.fh40_find_instition, listener);
        findActivityView = bind(content, R.id.fh40_find_activity, listener);
        teacherStar1View = bind(content, R.id.fh40_home_teacher_star1, listener);
        teacherStar2View = bind(content, R.id.fh40_home_teacher_star2, listener);
        teacherStar3View = bind(content, R.id.fh40_home_teacher_star3, listener);
        teacherStar4View = bind(content, R.id.fh40_home_teacher_star4, listener);
        bind(content, R.id.fh40_home_recommend_institution, new InstitutionClickListener(this));
        bind(content, R.id.fh40_home_recommend_cm, new RecommendCmClickListener(this));
        bind(content, R.id.fh40_home_recommend_media, new RecommendMediaClickListener(this));
        bind(content, R.id.fh40_home_coupon, new CouponClickListener(this));
        bind(content, R.id.fh40_home_wemedia, new WeMediaClickListener(this));
        bind(content, R.id.fh40_home_news_tab, new NewsTabClickListener(this));
        bind(content, R.id.fh40_home_event_more, new MoreClickListener(this));
        bind(content, R.id.fh40_homepage_other_head, new RecruitClickListener(this));
        showCity(content);
        return layout.getRootView();
    }

    private void showCity(View content) {
        String[] city = SettingStore.getInstance().getCommonCity();
        // The name is read from index 1. A null array, an array shorter than two or an empty name
        // leaves the text the layout already has.
        if (city != null && city.length > 1 && !TextUtils.isEmpty(city[1])) {
            ((TextView) content.findViewById(R.id.fh40_choose_city)).setText(city[1]);
        }
    }

    private View bind(View content, int id, View.OnClickListener listener) {
        // Each id must exist in the content layout, or setOnClickListener throws on a null view.
        View view = content.findViewById(id);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen refreshes the page.
        reloadData();
    }

    /** The city picker (HomeClickListener) answers with code 200: its city becomes the home's city. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled, and then data must carry a "citydata" parcelable.
        if (resultCode == 200) {
            CommonCityBean city = data.getParcelableExtra("citydata");
            SettingStore.getInstance().setCommonCity(city.id, city.name);
            showCity(layout.getContentView());
        }
    }

    void reloadData() {
        if (dataRequest == null) {
            dataRequest = new UserNetResponseHelp(activity);
        }
        // The loading view shows only until the first reply; later reloads keep the page.
        if (homeData == null) {
            layout.showLoading();
        }
        dataRequest.requestHomePage(handler, null, null);
    }

    void renderHomeData(HomePage data) {
        // A reply can arrive after the activity is gone; a null page is ignored as well, and the
        // earlier content stays.
        if (activity.isDestroy() || data == null)
            return;
        homeData = data;
        layout.showContentOnly();
        View content = layout.getContentView();

        // If there are fewer than four teachers, the extra stars are hidden; with a null list all
        // four are hidden.
        View[] stars = {teacherStar1View, teacherStar2View, teacherStar3View, teacherStar4View};
        for (int i = 0; i < stars.length; i++) {
            // A star shows only when its teacher is in the reply, so HomeClickListener's get(i) holds.
            boolean shown = data.teachers != null && i < data.teachers.size();
            stars[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                ((TextView) stars[i]).setText(data.teachers.get(i).teacherNick);
            }
        }

        // The 0 slot keeps each ad at its own index. With three ads: ad 0 goes to the institution
        // view, ad 1 is skipped, ad 2 goes to cm, and media is hidden because 3 < 3 fails.
        int[] recommendIds = {R.id.fh40_home_recommend_institution, 0, R.id.fh40_home_recommend_cm,
                R.id.fh40_home_recommend_media};
        for (int i = 0; i < recommendIds.length; i++) {
            if (recommendIds[i] == 0)
                continue;
            TextView view = (TextView) content.findViewById(recommendIds[i]);
            boolean shown = data.recruitmentAds != null && i < data.recruitmentAds.size();
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                view.setText(data.recruitmentAds.get(i).title);
            }
        }

        content.findViewById(R.id.fh40_home_coupon).setVisibility(
                data.promotionImage != null ? View.VISIBLE : View.GONE);
        TextView weMediaView = (TextView) content.findViewById(R.id.fh40_home_wemedia);
        // With no weMedia the name is cleared and the news tab below is hidden.
        weMediaView.setText(data.weMedia != null ? data.weMedia.nick : "");
        content.findViewById(R.id.fh40_home_news_tab).setVisibility(
                data.weMedia != null ? View.VISIBLE : View.GONE);

        LinearLayout newsList = (LinearLayout) content.findViewById(R.id.fh40_home_news_list);
        // Clearing first stops a reload from adding the same articles a second time; the event
        // list below does the same.
        newsList.removeAllViews();
        if (data.articles != null) {
            for (SearchArticleData article : data.articles) {
                TextView item = new TextView(activity);
                item.setText(article.title);
                // Each row's listener gets its own article, so a tap opens the row that was
                // tapped.
                item.setOnClickListener(new NewsHotClickListener(this, article));
                newsList.addView(item);
            }
        }

        LinearLayout eventList = (LinearLayout) content.findViewById(R.id.fh40_home_event_list);
        eventList.removeAllViews();
        if (data.activities != null) {
            for (ActivitySummaryData event : data.activities) {
                // Passing the parent with false gives the item the list's layout params but does
                // not attach it; addView attaches it below.
                View item = getLayoutInflater().inflate(R.layout.fh54_home_activity_item, eventList, false);
                ((TextView) item.findViewById(R.id.fh54_home_activity_name)).setText(event.name);
                // Index 0 tells updataMessage to put the bitmap into this row's ImageView.
                loadImage(event.imageUrl, (ImageView) item.findViewById(R.id.fh54_home_activity_img), 0);
                item.setOnClickListener(new EventClickListener(this, event));
                eventList.addView(item);
            }
        }

        // The saved start screen is refreshed from each reply: index 1 the picture, 2 its background.
        if (data.startScreen != null) {
            // These requests have no view; the index alone decides which file the bitmap is saved
            // as.
            loadImage(data.startScreen.imageUrl, null, 1);
            loadImage(data.startScreen.backgroundImageUrl, null, 2);
        }
    }

    void showError(String message) {
        // A failed first load replaces the page with a retry view, while a failed refresh only
        // shows a toast over the old page.
        if (homeData == null) {
            layout.showRetry(new HomeRetryListener(this), message);
        } else {
            activity.showToast(message);
        }
    }

    private void loadImage(String url, ImageView imageView, int index) {
        // A null or empty address sends no request; a non-empty one is trimmed before it is sent.
        if (!TextUtils.isEmpty(url)) {
            PadMessage message = new PadMessage();
            message.target = imageView;
            message.index = index;
            activity.getImageController().requestImage(this, message, url.trim());
        }
    }

    @Override
    public void updataMessage(PadMessage message) {
        // The request message gives back the index and target set in loadImage; the response holds
        // the result.
        PadMessage request = BitmapLoader.requestMessageOf(message);
        ResponseData response = BitmapLoader.extractResponse(message);
        // Only a response with code 3 is used, and nothing is done once the activity is destroyed.
        if (response.code != 3 || activity.isDestroy())
            return;
        Bitmap bitmap = (Bitmap) response.body;
        if (request.index == 0) {
            // The view update is posted to the UI thread, not made here.
            activity.runOnUiThread(new SectionImageTask(this, bitmap, (ImageView) request.target));
        } else {
            // Saved under the names NewWelcomeHandler and StartAdScreenActivity read.
            PadMessage save = new PadMessage();
            save.index = request.index;
            activity.getSave_Read_Controller().saveBitmapAs(sectionListener, save, bitmap, false,
                    request.index == 1 ? "startScreen.png" : "startScreenBg.png");
        }
    }

    @Override
    public void onReleaseSource() {
        // Removing all callbacks and messages stops a late reply from rendering after release.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reply of channel/getHomePage: arg2 998 carries the HomePage, 997 and 999 an error text.
     */
    private static class HomeDataHandler extends Handler {
        final HomeFragment fragment;

        HomeDataHandler(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops replies that come after the activity is gone or before onCreate has set it.
            if (fragment.activity == null || fragment.activity.isDestroy())
                return;
            ResponseHolder holder = (ResponseHolder) msg.obj;
            // Any other arg2 is ignored.
            switch (msg.arg2) {
                case 998:
                    fragment.renderHomeData((HomePage) holder.data);
                    break;
                case 997:
                case 999:
                    fragment.showError((String) holder.data);
                    break;
            }
        }
    }

    private static class HomeRetryListener implements PageFrame.RetryListener {
        final HomeFragment fragment;

        HomeRetryListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRetry() {
            // homeData is still null here, so reloadData shows the loading view again.
            fragment.reloadData();
        }
    }

    private static class RecruitClickListener implements View.OnClickListener {
        final HomeFragment fragment;

        RecruitClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // A new dialog is made on each tap.
            new RecruitmentDialog(fragment).show();
        }
    }

    /**
     * City-manager recruiting: one button opens the recruiting page, the other closes.
     */
    static class RecruitmentDialog extends Dialog {
        final HomeFragment home;

        RecruitmentDialog(HomeFragment home) {
            // The dialog is bound to the fragment's activity, so it needs onCreate to have run.
            super(home.activity);
            this.home = home;
            setContentView(R.layout.fh54_home_recruitment_dialog);
            // Both buttons' listeners get the dialog itself, so either one can dismiss it.
            findViewById(R.id.fh54_recruit_go).setOnClickListener(new CityManagerClickListener(this));
            findViewById(R.id.fh54_recruit_close).setOnClickListener(new DialogDismissListener(this));
        }
    }
}
