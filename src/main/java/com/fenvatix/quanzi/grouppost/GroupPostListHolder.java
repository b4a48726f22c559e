/*
 * Fills one row of the group post list from a PostData. getHolderView inflates the row layout, and
 * initViews caches its child views in fields, so bindItem only changes text, visibility and
 * listeners. The row's layout depends on whether the post is a recommendation. For ordinary posts
 * it also depends on the author reply's type: types 1 and 2 show text or images, and type 5 shows
 * audio with an optional picture. Click listeners are created on each bind, so they hold the
 * current item.
 */
package com.fenvatix.quanzi.grouppost;

import android.mysupport.v4.app.MyFragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.baseData.quanziNetHelp.RecommendMessage;
import com.fenvatix.baseData.quanziNetHelp.ReplyData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.LinkAndEmotionSpan.LinkAndEmotionParserUtil;
import com.fenvatix.ui.Specil.Sound_Play_View;
import com.fenvatix.ui.quanziImageViews.QuanziImageViews;

import java.util.ArrayList;

public class GroupPostListHolder extends BaseListHolder<PostData> {
	public final String tag="com.fenvatix.quanzi.GroupPostsList.GroupPostListHolder";
	/**
	 * The owning fragment. Listeners use it to delete posts, and bindItem asks it whether the feed
	 * is new or hot.
	 */
	GroupPostsFragment fragment;
	MyFragmentActivity activity;
	private TextView deleteView,replyNumView,browseNumView,createTimeView,contentView,nameView,childAgeView,titleView,groupNameView;
	private QuanziImageViews imageViews;
	private ImageView headIcon;
	/**
	 * Image count of the latest bind, 0 when it showed none. getImageResid uses it to bound the
	 * positions of the content images.
	 */
	private int imageCount;
	private View createTimeGroup,replyNumGroup,imagesGroup,deleteGroup,soundGroup;
	public GroupPostListHolder(GroupPostsFragment fragment) {
		super();
		this.fragment=fragment;
		// fragment.getActivity() must already be a MyFragmentActivity when the holder is built, or
		// the cast fails; a detached fragment gives null here.
		this.activity=(MyFragmentActivity) fragment.getActivity();
	}

	@Override
	public void bindItem(final PostData item,int index,View convertView) {
		// The sound view is looked up and destroyed on every bind, before any branch runs. That
		// resets it whatever the new item's type is, and only type 5 gives it new audio below.
		Sound_Play_View sound_Play_View = (Sound_Play_View)soundGroup.findViewById(R.id.content_vicelabel_text);
		sound_Play_View.destroy();
		if(item.isMine){
			deleteGroup.setVisibility(View.VISIBLE);
			// A new listener is made on each bind and holds this item, so a reused row deletes the
			// post it now shows.
			deleteView.setOnClickListener(new DeleteClickListener(this, item));
		}else{
			deleteGroup.setVisibility(View.GONE);
		}
		headIcon.setOnClickListener(new UserInfoClickListener(this, item));
		
		// The name needs both user and nick, and without them the age line is hidden too. With a
		// nick but an empty childAge, the age line is INVISIBLE, so it keeps its space instead of
		// collapsing.
		if(item.user!=null && item.user.nick!=null){
			nameView.setVisibility(View.VISIBLE);
			nameView.setText(item.user.nick);
			
			if(!TextUtils.isEmpty(item.user.childAge)){
				childAgeView.setVisibility(View.VISIBLE);
				String chile_age=String.format(activity.getResources().getString(R.string.fh20_quanzi_chile_age),item.user.childAge);
				childAgeView.setText(chile_age);
			}else{
				childAgeView.setVisibility(View.INVISIBLE);
			}
		}else{
			nameView.setVisibility(View.GONE);
			childAgeView.setVisibility(View.GONE);
		}
		
		if(fragment.isNewOrHot() && !item.isRecommended){
			groupNameView.setVisibility(View.VISIBLE);
			groupNameView.setText("来自:"+item.groupName);
			groupNameView.setOnClickListener(new CommentClickListener(this, item));
		}else{
			groupNameView.setVisibility(View.GONE);
		}
		createTimeView.setText(item.createTime);
		browseNumView.setText(item.browseNum);
		titleView.setText(item.title);
		
		// Content text and imageCount are reset before the branches. A branch that doesn't set
		// them leaves the text hidden and the count at 0, and getImageResid then reads that 0.
		contentView.setVisibility(View.GONE);				
		imageCount=0;
		if(item.isRecommended){
			// This cast holds only if every item with isRecommended set is a RecommendMessage.
			RecommendMessage message=(RecommendMessage) item;
			contentView.setText(message.content);	
			contentView.setVisibility(View.VISIBLE);
			soundGroup.setVisibility(View.GONE);
			imagesGroup.setVisibility(View.GONE);	
			replyNumGroup.setVisibility(View.GONE);
		}else{
			createTimeGroup.setVisibility(View.VISIBLE);
			replyNumGroup.setVisibility(View.VISIBLE);
			replyNumView.setText(item.replyNum);
			// authorReply must be non-null for ordinary posts; its type string picks the branch.
			ReplyData.ReplyContent authorReply=item.authorReply;
			String type=authorReply.type;
			if(TextUtils.equals(type, "1") || TextUtils.equals(type, "2")){
				// Types 1 and 2 show either the parsed text or the images, never both. Any
				// non-null imageUrls list, even an empty one, hides the text.
				if(item.imageUrls == null){
					SpannableStringBuilder stringBuilder = LinkAndEmotionParserUtil.getInstance().parserLinkAndEmotion(activity, authorReply.text, null, contentView);
					contentView.setText(stringBuilder);
					contentView.setVisibility(View.VISIBLE);
					soundGroup.setVisibility(View.GONE);
					imagesGroup.setVisibility(View.GONE);
				}else{
					contentView.setVisibility(View.GONE);
					soundGroup.setVisibility(View.GONE);
					imagesGroup.setVisibility(View.VISIBLE);
					imageViews.setVisibility(View.VISIBLE);
					imageCount=item.imageUrls.size();
					imageViews.setImages(item.imageUrls, false);															
				}
			}else if(TextUtils.equals(type, "5")){
				contentView.setVisibility(View.GONE);
				imagesGroup.setVisibility(View.GONE);
				soundGroup.setVisibility(View.VISIBLE);
				// With an image, the images group hidden just above is shown again for one
				// picture, and imageCount becomes 1.
				if(TextUtils.isEmpty(authorReply.image)){
					imageViews.setVisibility(View.GONE);
				}else{
					imagesGroup.setVisibility(View.VISIBLE);
					imageViews.setVisibility(View.VISIBLE);
					ArrayList<String> images = new ArrayList<String>();
					images.add(authorReply.image);
					imageCount=1;
					imageViews.setImages(images, false);
				}
				sound_Play_View.setVisibility(View.VISIBLE);
				sound_Play_View.setIsStudentRequst(false);
				// soundProperty must be non-null for type 5 posts.
				sound_Play_View.setAudioTime(authorReply.soundProperty.voiceTime);
				sound_Play_View.setAudioUrl(authorReply.sound);
			}else{
				// Any other type shows no body: text, sound and images all stay hidden.
				soundGroup.setVisibility(View.GONE);
				imagesGroup.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public View getHolderView(ViewGroup parent, int index) {
		LayoutInflater inflater=activity.getLayoutInflater();
		View convertView=inflater.inflate(R.layout.fh20_quanzi_post_item, parent,false);
		initViews(convertView);
		return convertView;
	}
	
	private void initViews(View convertView){
		headIcon=(ImageView) convertView.findViewById(R.id.fh20_quanzi_userhead_icon);
		setImageView(headIcon);
		setImageView((ImageView) convertView.findViewById(R.id.fh30_quanzi_showicon));
		nameView = (TextView) convertView.findViewById(R.id.fh20_quanzi_user_name);
		childAgeView=(TextView)convertView.findViewById(R.id.fh20_quanzi_user_child_age);
		groupNameView=(TextView) convertView.findViewById(R.id.fh20_quanzi_name);
		createTimeGroup=convertView.findViewById(R.id.fh20_create_tiem_group);
		createTimeView=(TextView) convertView.findViewById(R.id.fh20_create_tiem);
		
		replyNumGroup=convertView.findViewById(R.id.fh20_quanzi_post_reply_num_group);
		replyNumView=(TextView) convertView.findViewById(R.id.fh20_quanzi_post_reply_num);
		browseNumView = (TextView) convertView.findViewById(R.id.fh20_quanzi_post_browse_num);
		titleView=(TextView) convertView.findViewById(R.id.fh20_quanzi_content_title);
		contentView=(TextView) convertView.findViewById(R.id.fh20_quanzi_textcontent);
		deleteGroup = convertView.findViewById(R.id.fh20_quanzi_post_delete_group);
		deleteView=(TextView) deleteGroup.findViewById(R.id.fh20_quanzi_post_delete);
		imagesGroup = convertView.findViewById(R.id.fh20_quanzi_content_imgs_group);
		imageViews = (QuanziImageViews) imagesGroup.findViewById(R.id.fh20_quanzi_content_imgs);
		setImageViewList(imageViews.getImages());
		soundGroup = convertView.findViewById(R.id.fh20_quanzi_content_sound_group);
	}

	@Override
	public int getImageResid(int position) {
		if(position==1 || (imageCount>0 && position > imageCount+1)){
			return -1;
		}
		if(position > 1){
			return 0;
		}
		return R.drawable.fh20_persion_default_headimg;
	}

}
