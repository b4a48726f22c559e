/*
 * Inflates and binds one saved-collection row for PostListFragment when postType is 30. The middle
 * line depends on the item type: teacher and request items show a formatted age, postsInfo items
 * show a reply count, and any other type hides both groups. Title, browse count, issue time and a
 * delete button with a new CollectionClickListener are set for every item. getHolderView must run
 * before bindItem so that the view fields are filled in.
 */
package com.fenvatix.wode.posts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.person.CollectionData;
import com.fenvatix.familyeducation.R;

public class CollectionHolder extends BaseListHolder<CollectionData> {
	public final String holderTag5 = "com.fenvatix.wode.posts.CollectionHolder";
	private TextView titleText;
	private View replyGroup;
	private TextView replyNumText;
	private View ageGroup;
	private TextView ageText;
	private TextView browseNumText;
	private TextView createTimeText;
	private View deleteButton;
	PostListFragment owner;

	public CollectionHolder( PostListFragment fragment ) {
		owner = fragment;
	}

	@Override
	public int getImageResid( int _position ) {
		// Every position gets the same default head image resource.
		return R.drawable.fh20_persion_default_headimg;
	}

	@Override
	public void bindItem( CollectionData _item, int _position, View convertView ) {
		titleText.setText( _item.title );
		// The teacher and request branches do the same work, and both read _item.user.age, so
		// items of these types need a user.
		if( TextUtils.equals( "teacher", _item.type ) ) {
			replyGroup.setVisibility( View.GONE );
			ageGroup.setVisibility( View.VISIBLE );
			String age = String.format(
					owner.getResources().getString(
							R.string.fh20_editinfo_person_age ),
					_item.user.age );
			ageText.setText( age );
		} else if( TextUtils.equals( "request", _item.type ) ) {
			replyGroup.setVisibility( View.GONE );
			ageGroup.setVisibility( View.VISIBLE );
			String age = String.format(
					owner.getResources().getString(
							R.string.fh20_editinfo_person_age ),
					_item.user.age );
			ageText.setText( age );
		} else if( TextUtils.equals( "postsInfo", _item.type ) ) {
			replyGroup.setVisibility( View.VISIBLE );
			ageGroup.setVisibility( View.GONE );
			replyNumText.setText( _item.replyNum );
		} else {
			replyGroup.setVisibility( View.GONE );
			ageGroup.setVisibility( View.GONE );
		}
		browseNumText.setText( _item.browseNum );
		createTimeText.setText( _item.issueTime );
		// The listener is replaced on each bind, so a reused row deletes the item it is showing
		// now.
		deleteButton.setOnClickListener(new CollectionClickListener( this, _item ) );
	}

	@Override
	public View getHolderView( ViewGroup _parent, int _viewType ) {
		LayoutInflater factory = owner.getLayoutInflater();
		View itemView = factory.inflate(
				R.layout.fh20_wode_mycollection_item,
				_parent, false );
		// The head image view is handed to the base class through setImageView; this class only
		// supplies the image resource through getImageResid.
		setImageView( (ImageView) itemView
				.findViewById( R.id.fh20_collection_headimg ) );
		titleText = (TextView) itemView.findViewById( R.id.fh20_wode_postreply_title );
		replyGroup = itemView.findViewById( R.id.fh20_wode_post_reply_group );
		replyNumText = (TextView) itemView.findViewById( R.id.fh20_wode_post_reply_num );
		ageGroup = itemView.findViewById( R.id.fh20_wode_collection_age_group );
		ageText = (TextView) itemView.findViewById( R.id.fh20_wode_collection_age );
		browseNumText = (TextView) itemView.findViewById( R.id.fh20_wode_post_browse_num );
		createTimeText = (TextView) itemView.findViewById( R.id.fh20_wode_post_creat_time );
		deleteButton = itemView.findViewById( R.id.fh20_coloction_delete_button );
		return itemView;
	}
}
