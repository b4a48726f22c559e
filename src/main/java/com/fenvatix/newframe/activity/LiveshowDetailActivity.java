/*
 * Shows one live show and its paged comments. initData reads the show id, binds LiveshowAdapter to
 * showComments and sends the first request. Each status-1 response replaces showDetail, sets the
 * praise icon, builds the list header once and appends that page of comments. pageNum is shared by
 * refresh, load-more, retry and the activity-result reload, so requestData always fetches whatever
 * page it currently holds. The praise, share, header and item taps read the showDetail field when
 * tapped, so they act on the latest response.
 */
package com.fenvatix.newframe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.adapter.LiveshowAdapter;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.ShowComment;
import com.fenvatix.newframe.bean.ShowDetail;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LiveshowDetailActivity extends MybaseActivity
{

    private XListView listView;
    private View headerView;
    LiveshowAdapter adapter;

    String showId;
    List<ShowComment> showComments = new ArrayList<ShowComment>();
    /**
     * This is the page last requested, starting at 1. Refresh and a returned result reset it,
     * load-more adds one, and an empty later page takes it back by one.
     */
    int pageNum = 1;

    /**
     * showDetail is null until the first status-1 response, and the share and praise handlers
     * return early while it is null.
     */
    ShowDetail showDetail;
    ImageView zanImageView;

    private TextView commentNumTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_liveshowdetail, null);
        setMyContentView(view);

        initView();
        initData();
    }

    protected void initView()
    {
        setCenterText("\u73b0\u573a\u79c0");

        setLeftButton(R.layout.fh41_backbutton, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }

        });

        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments on the show itself, with no comment to reply to. Item clicks below open
                // the same screen with the tapped comment.
                PublishLiveshowCommentActivity.start(LiveshowDetailActivity.this, showId, null, null);
            }
        });


        //分享
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showDetail == null)
                {
                    return;
                }
                showDetail.shareTo(LiveshowDetailActivity.this);
            }
        });

        //赞OR取消赞
        zanImageView = (ImageView) findViewById(R.id.iv_zan);
        zanImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                params.put("id", showId);
                params.put("type", "1");
                // This check comes after the params are built but before anything is sent, so a
                // tap before the first load does nothing.
                if (showDetail == null || showDetail.show == null)
                {
                    return;
                }
                // The operation asks for the opposite of the current state: praised 0 sends "1",
                // and any other value sends "0".
                params.put("operation", showDetail.show.praised == 0 ? "1" : "0");
                params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getPraiseUrl(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.optInt("status") == 1) {
                                // The local flag and the icon flip only on a status of 1. An error
                                // status, a parse error or a network failure leaves both
                                // unchanged.
                                showDetail.show.praised = showDetail.show.praised == 0 ? 1 : 0;
                                zanImageView.setImageResource((showDetail.show.praised == 0) ? R.drawable.fh45_xiaozhi_icn_zh : R.drawable.fh45_xiaozhi_icn_zh_p);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, int errorNo)
                    {
                    }
                });
            }
        });

        listView = (XListView) findViewById(R.id.xlv);

        listView.setXListViewListener(new XListView.IXListViewListener()
        {
            @Override
            public void onRefresh()
            {
                pageNum = 1;
                requestData();
            }

            @Override
            public void onLoadMore()
            {
                // Load-more advances the page before sending. onRefresh resets pageNum to 1
                // before sending.
                pageNum++;
                requestData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up through the parent's adapter at the raw position, and a
                // null item is ignored. A reply opens the comment screen with that comment's id
                // and the author's nickname.
                ShowComment comment = (ShowComment) parent.getAdapter().getItem(position);
                if (comment == null)
                {
                    return;
                }
                PublishLiveshowCommentActivity.start(LiveshowDetailActivity.this, showId, comment.id, comment.user.nickname);
            }
        });
    }

    protected void initData()
    {
        Intent intent = getIntent();
        showId = intent.getStringExtra("showId");

        // The adapter is built over showComments and the show id, and it is set before the first
        // request so the results have a list to appear in.
        adapter = new LiveshowAdapter(this, showComments, showId);
        listView.setAdapter(adapter);

        // Only this first load shows the loading view. Later refreshes, load-mores, retries and
        // reloads rely on the list's own indicators or on the error view.
        showLoading();
        requestData();
    }

    final void requestData()
    {
        RequestParams params = new RequestParams();
        params.put("showId", showId);
        params.put("pageNum", pageNum + "");

        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getLiveshowDetailUrl(),
                new AsyncHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(String arg0)
                    {
                        // Both the refresh and the load-more indicators are stopped first,
                        // whichever of them started the request.
                        onRequestFinished();
                        try
                        {
                            JSONObject object = new JSONObject(arg0);

                            int status = object.optInt("status");
                            if (status == 1)
                            {
                                JSONObject data = object.optJSONObject("data");
                                // Every status-1 response replaces showDetail whole, later pages
                                // included, so the praise icon and the comment count follow the
                                // latest response.
                                showDetail = new ShowDetail(data);

                                zanImageView.setImageResource((showDetail.show.praised == 0) ? R.drawable.fh45_xiaozhi_icn_zh : R.drawable.fh45_xiaozhi_icn_zh_p);
                                updateHeader();

                                // An isEmpty of 0 means the page has comments. Page 1 clears the
                                // old list first, so a refresh replaces it, and later pages
                                // append.
                                if (showDetail.isEmpty == 0)
                                {
                                    if (pageNum == 1)
                                    {
                                        showComments.clear();
                                    }
                                    adapter.list.addAll(showDetail.comments);
                                }
                                // An empty later page is undone so the next load-more asks for the
                                // same page again. For example, an empty page 3 sets pageNum back
                                // to 2, and the next pull sends 3 again.
                                if (showDetail.isEmpty != 0 && pageNum > 1)
                                {
                                    pageNum--;
                                }
                                // The count info pairs the number of comments loaded so far with
                                // the server's total commentCount.
                                listView.setCountInfo(showComments.size() + "", showDetail.commentCount);
                                showContent();
                                adapter.notifyDataSetChanged();

                                // Pulling is turned on only once the list has rows, and nothing
                                // here turns it off again.
                                if (adapter.getCount() > 0)
                                {
                                    listView.setPullLoadEnable(true);
                                    listView.setPullRefreshEnable(true);
                                }
                            }
                            else
                            {
                                showContent();
                                showErrorMessage(object.optString("message"));
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();

                            showContent();
                            showErrorMessage("请求失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable arg0, int arg1)
                    {
                        onRequestFinished();

                        showContent();
                        showErrorMessage("请求失败，请重试");
                    }

                    // Retry repeats requestData with the current pageNum and without a loading
                    // view.
                    private void showErrorMessage(String message)
                    {
                        showError(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                requestData();
                            }
                        }, message);
                    }
                });
    }

    final void onRequestFinished()
    {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    final void updateHeader()
    {
        // Without the show or its user, nothing in the header is built or updated, including the
        // comment count.
        if (showDetail.show == null || showDetail.show.user == null)
        {
            return;
        }
        // The header is inflated and filled only on the first usable response. After that only the
        // comment count text is refreshed, so the avatar, HTML, names and time keep their first
        // values.
        if (headerView == null)
        {
            headerView = inflater.inflate(R.layout.item_liveshowdetail_header, null);
            listView.addHeaderView(headerView);

            final ImageView iconImageView = (ImageView) headerView.findViewById(R.id.comment_head_imageview);

            if (!TextUtils.isEmpty(showDetail.show.user.avatarUrl))
            {
                // The avatar is cropped to a circle only after it loads. With an empty URL the
                // image view keeps its layout default.
                imageLoader.display(iconImageView, showDetail.show.user.avatarUrl, new ImageLoaderListener() {

                    @Override
                    public void onImageLoadSuccess(Bitmap bitmap) {
                        Bitmap circleBitmap = CommonUtils.loadCroppedBitmap_CircleBitmap(bitmap, 634);
                        iconImageView.setImageBitmap(circleBitmap);
                    }
                });
            }

            iconImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonUGCActivity.start(LiveshowDetailActivity.this, showDetail.show.user.userId);
                }
            });

            WebView webView = (WebView) headerView.findViewById(R.id.webview);
            // The show's HTML is loaded as a string with about:blank as its base URL, so relative
            // links inside it do not resolve against any server.
            webView.loadDataWithBaseURL("about:blank", showDetail.show.htmlContent, "text/html", "utf-8",
                    null);

            TextView rightNameTextView = (TextView) headerView.findViewById(R.id.tv_rightname);
            rightNameTextView.setText(showDetail.show.right.name);
            rightNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item and card ids from show.right become the extras that the QR code
                    // screen posts.
                    ImmediateUseQRcodeActivity.start(LiveshowDetailActivity.this, showDetail.show.right.itemId, showDetail.show.right.cardId);
                }
            });

            // 昵称
            TextView nickTextView = (TextView) headerView.findViewById(R.id.nick_textview);
            nickTextView.setText(showDetail.show.user.nickname);
            nickTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonUGCActivity.start(LiveshowDetailActivity.this, showDetail.show.user.userId);
                }
            });

            // 时间
            ((TextView) headerView.findViewById(R.id.time_textview)).setText(showDetail.show.time);

            ((TextView) headerView.findViewById(R.id.content_textview)).setText(showDetail.show.content);

            // This view is kept in a field because later calls skip the inflation block but still
            // need it to update the count.
            commentNumTextView = ((TextView) headerView.findViewById(R.id.tv_commentnum));

        }

        commentNumTextView.setText("\u8bc4\u8bba(" + showDetail.commentCount + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requestCode is checked here: 144 is the code the comment screen is opened with, as
        // in start. Such a return resets to page 1 and reloads.
        if (requestCode == 144) {
            // Because pageNum is back at 1, the response clears showComments before adding, so the
            // list is rebuilt from the first page.
            pageNum = 1;
            requestData();
        }
    }

    public static void start(Context context, String showId) {
        Intent intent = new Intent(context, LiveshowDetailActivity.class);
        intent.putExtra("showId", showId);
        ((Activity)context).startActivityForResult(intent, 144);
    }
}
