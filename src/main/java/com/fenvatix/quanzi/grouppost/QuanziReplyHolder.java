/*
 * Binds one reply row: the author's name, child age, floor, city and time, then either text with
 * images or a sound clip with an image, a reply button and up to three child replies.
 * getHolderView inflates the layout and caches its child views in fields, so it must run before
 * bindItem. bindItem then fills those views for each ReplyData and resets what a reused row may
 * still show. Clicks go to ReplyContentClickListener on the avatar and ReplyPublishClickListener
 * on the reply button, which read this holder's activity and fragment. imageCount is set on each
 * bind and tells getImageResid how many content images the row shows.
 */
package com.fenvatix.quanzi.grouppost;

import android.graphics.drawable.Drawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.baseData.quanziNetHelp.ReplyData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.LinkAndEmotionSpan.LinkAndEmotionParserUtil;
import com.fenvatix.ui.Specil.Sound_Play_View;
import com.fenvatix.ui.quanziImageViews.QuanziImageViews;

import java.util.ArrayList;
import java.util.List;

public class QuanziReplyHolder extends BaseListHolder<ReplyData> {
    private ImageView avatar;
    private TextView nameView;
    private TextView ageView;
    private TextView floorView;
    private TextView cityView;
    private TextView timeView;
    private View contentImgsGroup;
    private TextView contentText;
    private QuanziImageViews contentImages;
    private View soundGroup;
    private View replyButton;
    private View replyGroup;
    private View replyGroup1;
    private View replyGroup2;
    private View replyGroup3;

    /**
     * Holds the number of content images in the current item. bindItem sets it and getImageResid
     * reads it.
     */
    private int imageCount;

    /**
     * Fixed at construction. It controls both the reply button and the child-reply section.
     */
    private boolean canReply;
    QuanziReplyListFragment fragment;
    MyFragmentActivity activity;
    private Drawable defaultDrawable;

    public QuanziReplyHolder(QuanziReplyListFragment b, Drawable defaultDrawable, boolean canReply) {
        super();
        holderTag = "com.fashthandquanzi.grouplist.QuanziReplyHolder";
        this.fragment = b;
        this.canReply = canReply;
        // The fragment must already be attached to a MyFragmentActivity host, or this cast fails.
        this.activity = (MyFragmentActivity) b.getActivity();

        this.defaultDrawable = defaultDrawable;
    }

    @Override
    public void bindItem(ReplyData data, int position, View itemView) {

        ReplyData replyData = data;
        Sound_Play_View soundPlayer = (Sound_Play_View) soundGroup.findViewById(R.id.content_vicelabel_text);
        // Stops the player before the new item is bound. A recycled row may still hold the
        // previous item's audio.
        soundPlayer.destroy();

        // A new listener is made on each bind so it carries this row's reply, not one from an
        // earlier bind.
        avatar.setOnClickListener(new ReplyContentClickListener(this, replyData));
        // The age is only shown together with a name. With no nick, both views are hidden.
        if (replyData.user != null && replyData.user.nick != null) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(replyData.user.nick);
            if (!TextUtils.isEmpty(replyData.user.childAge)) {
                ageView.setVisibility(View.VISIBLE);
                String formate = activity.getResources().getString(R.string.fh20_quanzi_chile_age);
                String text = String.format(formate, replyData.user.childAge);
                ageView.setText(text);
            } else
                ageView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.GONE);
            ageView.setVisibility(View.GONE);
        }

        // Position 0 gets a different floor style. Below, it also never gets a reply button.
        if (position > 0)
            floorView.setTextAppearance(activity, R.style.fh_text_style_size5_black);
        else
            floorView.setTextAppearance(activity, R.style.fh_text_style_size5_e45a39);
        floorView.setText(replyData.floor);

        CityBean city = null;
        // The city is looked up through the content resolver only when the user and location
        // exist. A null result hides the city line.
        if (replyData.user != null && replyData.user.location != null) {
            city = CityProvider.findCity(activity.getContentResolver(), replyData.user.location.cityId);
        }

        if (city != null) {
            cityView.setVisibility(View.VISIBLE);
            String format = activity.getString(R.string.fh20_persion_frome_city);
            String text = String.format(format, city.name);
            cityView.setText(text);
        } else {
            cityView.setVisibility(View.GONE);
        }
        timeView.setText(replyData.createTime);

        ReplyData.ReplyContent content = replyData.content;
        String type = content.type;
        // Reset on every bind so a recycled row never reports the previous item's image count.
        imageCount = 0;
        // "1" and "2" carry text and images, "5" carries a sound clip
        if (TextUtils.equals(type, "1") || TextUtils.equals(type, "2")) {
            soundGroup.setVisibility(View.GONE);
            // The group is hidden only when the text is empty and images is null. A non-null but
            // empty image list still shows the image view, with imageCount 0.
            if (TextUtils.isEmpty(content.text) && replyData.images == null) {
                contentImgsGroup.setVisibility(View.GONE);
            } else {
                contentImgsGroup.setVisibility(View.VISIBLE);
                if (replyData.images != null) {
                    imageCount = replyData.images.size();
                    contentImages.setVisibility(View.VISIBLE);
                    contentImages.setImages(replyData.images, true);

                } else
                    contentImages.setVisibility(View.GONE);
                String textTxt = content.text;
                if (TextUtils.isEmpty(textTxt)) {
                    contentText.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.VISIBLE);
                    LinkAndEmotionParserUtil parserUtil = LinkAndEmotionParserUtil.getInstance();
                    SpannableStringBuilder text = parserUtil.parserLinkAndEmotion(activity, textTxt, null, contentText);
                    contentText.setText(text);
                    contentText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        } else if (TextUtils.equals(type, "5")) {
            contentImgsGroup.setVisibility(View.GONE);
            soundGroup.setVisibility(View.VISIBLE);
            QuanziImageViews soundImages = (QuanziImageViews) soundGroup.findViewById(R.id.fh20_quanzi_content_sound_img);
            if (TextUtils.isEmpty(content.image)) {
                soundImages.setVisibility(View.GONE);
            } else {
                soundImages.setVisibility(View.VISIBLE);
                ArrayList<String> soundImg = new ArrayList<String>();
                soundImg.add(content.image);
                soundImages.setImages(soundImg, true);
                // A sound reply counts its single cover image, so imageCount becomes 1.
                imageCount = 1;
            }
            soundPlayer.setVisibility(View.VISIBLE);
            soundPlayer.setIsStudentRequst(false);
            // A type "5" reply must carry a non-null soundProperty.
            soundPlayer.setAudioTime(content.soundProperty.voiceTime);
            soundPlayer.setAudioUrl(content.sound);

        }

        // Replies are offered only below the first row and only when canReply is set.
        if (position > 0 && canReply) {
            replyButton.setVisibility(View.VISIBLE);
            replyButton.setOnClickListener(new ReplyPublishClickListener(this, replyData));
        } else {
            replyButton.setVisibility(View.GONE);
        }
        if (replyData.children != null && canReply) {
            replyGroup.setVisibility(View.VISIBLE);
            int childSize = replyData.children.size();
            // At most three children are shown. For example, 5 children fill rows 1 to 3 and the
            // rest are not displayed.
            if (childSize > 3)
                childSize = 3;
            // All three rows are hidden first. When a row that showed 3 children is reused for an
            // item with 1, rows 2 and 3 disappear.
            replyGroup1.setVisibility(View.GONE);
            replyGroup2.setVisibility(View.GONE);
            replyGroup3.setVisibility(View.GONE);

            for (int i = 0; i < childSize; i++) {
                ReplyData.ChildReply child = replyData.children.get(i);
                View childView = null;
                switch (i) {
                    case 0:
                        childView = replyGroup1;
                        break;
                    case 1:
                        childView = replyGroup2;
                        break;
                    case 2:
                        childView = replyGroup3;
                        break;
                }
                if (childView != null) {
                    childView.setVisibility(View.VISIBLE);
                    TextView author = (TextView) childView.findViewById(R.id.fh20_quanzi_reply_user_name);
                    author.setText(child.nick);

                    TextView textContent = (TextView) childView.findViewById(R.id.fh20_quanzi_reply_textcontent);
                    View imgContent1 = childView.findViewById(R.id.fh20_quanzi_reply_imgcontent);
                    View soundContent = childView.findViewById(R.id.fh20_quanzi_reply_soundcontent);
                    if (TextUtils.equals("txt", child.type)) {
                        textContent.setVisibility(View.VISIBLE);
                        imgContent1.setVisibility(View.GONE);
                        soundContent.setVisibility(View.GONE);
                        LinkAndEmotionParserUtil parserUtil = LinkAndEmotionParserUtil.getInstance();
                        SpannableStringBuilder text = parserUtil.parserLinkAndEmotion(activity, child.content, null, textContent);
                        textContent.setText(text);
                    } else if (TextUtils.equals("audio", child.type)) {
                        textContent.setVisibility(View.GONE);
                        imgContent1.setVisibility(View.GONE);
                        soundContent.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("image", child.type)) {
                        textContent.setVisibility(View.GONE);
                        imgContent1.setVisibility(View.VISIBLE);
                        soundContent.setVisibility(View.GONE);
                    }

                }
            }

        } else
            replyGroup.setVisibility(View.GONE);

    }

    @Override
    public View getHolderView(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the list attaches the row itself.
        View view = activity.getLayoutInflater().inflate(R.layout.fh20_quanzi_reply_item, parent, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        ImageView img = (ImageView) view.findViewById(R.id.fh20_quanzi_userhead_icon);
        // The avatar is registered as a single image view and the content images as a list. Both
        // go to BaseListHolder, which later asks getImageResid per index.
        setImageView(img);
        avatar = img;

        nameView = (TextView) view.findViewById(R.id.fh20_quanzi_user_name);
        ageView = (TextView) view.findViewById(R.id.fh20_quanzi_user_child_age);
        floorView = (TextView) view.findViewById(R.id.fh20_quanzi_user_floor);
        cityView = (TextView) view.findViewById(R.id.fh20_quanzi_personinfo_fromecity);
        timeView = (TextView) view.findViewById(R.id.fh20_quanzi_create_tiem);

        contentImgsGroup = view.findViewById(R.id.fh20_quanzi_content_imgs_group);
        contentText = (TextView) contentImgsGroup.findViewById(R.id.fh20_quanzi_textcontent);
        contentImages = (QuanziImageViews) contentImgsGroup.findViewById(R.id.fh20_quanzi_content_imgs);
        ArrayList<ImageView> list = contentImages.getImages();
        this.setImageViewList(list);

        soundGroup = view.findViewById(R.id.fh20_quanzi_content_sound_group);
        replyButton = view.findViewById(R.id.fh20_quanzi_reply_button);
        replyGroup = view.findViewById(R.id.fh20_quanzi_reply_group);
        replyGroup1 = replyGroup.findViewById(R.id.fh20_quanzi_reply_group_1);
        replyGroup2 = replyGroup.findViewById(R.id.fh20_quanzi_reply_group_2);
        replyGroup3 = replyGroup.findViewById(R.id.fh20_quanzi_reply_group_3);
    }

    @Override
    public int getImageResid(int index) {
        // Index 0 gets the default head image and other indexes get 0. With imageCount 2, index 3
        // returns -1. With imageCount 0, the count check is skipped, so index 3 returns 0.
        int img = -1;
        if (imageCount > 0 && index > imageCount)
            return img;
        if (index > 0)
            img = 0;
        else {
            img = R.drawable.fh20_persion_default_headimg;
        }
        return img;
    }


    public final String holderTag;
}
