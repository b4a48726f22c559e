/*
 * Shows a page where a student rates the teacher of one order, using five star images, a review
 * text box and a footer submit button. onCreate reads the order item from the launching intent,
 * then builds the rating content and the footer. The content build reads orderItem to fill the
 * teacher's head image, name, subject and time, so the intent has to be read first. submit()
 * rejects a repeat submission, a zero score or empty text, then packs the score and text with the
 * order's teacher and order ids into a background job. The head image is requested asynchronously
 * and comes back through onMessage, which sets the bitmap on the UI thread.
 */
package com.caldeVan.addTraderate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.addTraderate.AddTraderateData;
import com.fenvatix.baseData.addTraderate.StudentOrderItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.callback_interface.MessageCallback;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.core.NetHelper;
import com.fenvatix.net.core.NetResult;
import com.fenvatix.net.request.StudentRequestNet;
import com.fenvatix.net.util.MessageParser;
import com.module.ui.TitleBar;

/***
 * 学生对老师评分页
 * */
public class AddTraderateActivity extends MonitoredActivity implements MessageCallback {
    private TitleBar pageHelper;
    public final String tag = AddTraderateActivity.class.getName();
    /*教师数据*/
    public StudentOrderItemData orderItem;
    /**
     * Checked first in submit(). When true, nothing is sent and a toast is shown instead.
     */
    boolean submitted;

    StudentRequestNet netRequest;
    NetHelper pendingRequest;
    /**
     * Handle returned when submit() starts a SubmitRateJob. It is replaced on each submission that
     * passes every check.
     */
    MyBaseUtils.StopBackgroundJob backgroundJob;

    /**
     * Stores the order item as a parcelable extra under the same key onCreate reads back. NEW_TASK
     * allows a non-activity context to launch the page, and CLEAR_TOP drops activities above an
     * existing instance.
     */
    public static void start(Context context, StudentOrderItemData item) {
        Intent i = new Intent(context, AddTraderateActivity.class);
        i.putExtra("StudentOrderItemData", item);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        if (i != null) {
            orderItem = (StudentOrderItemData) i.getParcelableExtra("StudentOrderItemData");
        }

        pageHelper = TitleBar.create(this);
        pageHelper.setTitle(R.string.student_addTraderate_title);

        netRequest = new StudentRequestNet(getNetControl(), this);
        // initRatingView dereferences orderItem, so it must run after the intent extra is read
        // above.
        initRatingView();
        initFooter();

    }
    // 初始化界面
    private void initRatingView() {
        // The content layout is set first, because every lookup below and in submit() searches
        // this content view.
        pageHelper.setContentLayout(R.layout.student_traderate_layout);
        View rootView = pageHelper.getContentView();
        ImageView s1 = (ImageView) rootView.findViewById(R.id.ic_star_1);
        ImageView s2 = (ImageView) rootView.findViewById(R.id.ic_star_2);
        ImageView s3 = (ImageView) rootView.findViewById(R.id.ic_star_3);
        ImageView s4 = (ImageView) rootView.findViewById(R.id.ic_star_4);
        ImageView s5 = (ImageView) rootView.findViewById(R.id.ic_star_5);
        //设置星星的监听
        StarClickListener listenerClick = new StarClickListener(this, s1, s2, s3, s4, s5);
        // A single listener instance is built with all five star views and is attached to each of
        // them.
        s1.setOnClickListener(listenerClick);
        s2.setOnClickListener(listenerClick);
        s3.setOnClickListener(listenerClick);
        s4.setOnClickListener(listenerClick);
        s5.setOnClickListener(listenerClick);
        //赋值
        ImageView headView = (ImageView) rootView.findViewById(R.id.listitem_head);
        // An empty URL leaves the layout's default image in place.
        loadHeadImage(orderItem.headUrl, headView);

        TextView name = (TextView) rootView.findViewById(R.id.teacher_name);
        name.setText(orderItem.teacherName);

        TextView kemu = (TextView) rootView.findViewById(R.id.teach_subjectnume);
        kemu.setText(orderItem.subjectName);

        TextView order = (TextView) rootView.findViewById(R.id.teach_time);
        order.setText(orderItem.teachTime);
    }


    //加载底部的提交按钮
    private void initFooter() {
        pageHelper.setFooterLayout(R.layout.footer_center_button_view_layout);
        View rootView = pageHelper.getFooterView();
        TextView RequestButton = (TextView) rootView.findViewById(R.id.footer_requstteacherlabel_view);
        RequestButton.setText(R.string.student_addTraderate);
        // The click listener receives this activity rather than a direct reference to submit.
        RequestButton.setOnClickListener(new SubmitClickListener(this));
    }
    /*点击提交按钮的事件*/
    int score = 0;
    /**
     * Checks run in a fixed order: already submitted, then no stars, then empty review. Each
     * failing check shows its own toast and returns before any job starts.
     */
    final void submit() {
        if (submitted) {
            showToast(R.string.student_addTraderate_sucesssecondInfo);
            return;
        }
        // 星星个数为0
        if (score == 0) {
            showToast(R.string.student_addTraderate_startnum);
            return;
        }
        // The request object is filled before the text check, so an empty review simply discards
        // it.
        AddTraderateData data = new AddTraderateData();
        data.teacherId = orderItem.teacherId;
        data.orderId = orderItem.orderId;
        // The score is sent as a decimal string; for example, 4 becomes "4".
        data.score = score + "";
        //  获取评论内容
        View rootView = pageHelper.getContentView();
        EditText Connect = (EditText) rootView.findViewById(R.id.student_traderate_content);
        String Content = Connect.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so a review made only of spaces
        // passes this check.
        if (TextUtils.isEmpty(Content)) {
            showToast(R.string.student_addTraderate_checkinfo);
            return;
        }
        data.content = Content;
        backgroundJob = MyBaseUtils.startBackgroundJob(this, new SubmitRateJob(this, data));
    }


    private void loadHeadImage(String imageUrl, ImageView imageView) {
        // 加载头像
        if (!TextUtils.isEmpty(imageUrl)) {
            // Only surrounding whitespace is trimmed; the check above ran on the untrimmed string.
            imageUrl = imageUrl.trim();
            PadMessage message = new PadMessage();
            // The target carries the ImageView, so onMessage can find which view the returned
            // bitmap belongs to.
            message.target = imageView;
            getImageController().loadImage(this, message, imageUrl);
        }
    }

    Handler handler = new RateHandler(this);
    @Override
    public void onReleaseSource() {
    }

    @Override
    public void onMessage(PadMessage message) {
        // 加载网络图片

        PadMessage sourceMessage = MessageParser.getSourceMessage(message);
        NetResult returnData = MessageParser.getResult(message);
        // Only a result whose state is 3 is treated as a loaded bitmap. The isDestroy() guard
        // skips the update once the activity is gone.
        if (returnData.state == 3 && (!isDestroy())) {
            final Bitmap bm = (Bitmap) returnData.data;
            final ImageView imageView = (ImageView) sourceMessage.target;
            // View changes must happen on the main thread. runOnUiThread runs the block at once
            // when already there and posts it otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bm);
                }
            });
        }
    }

}
