/*
 * Inflates and fills one row of the message list. getHolderView inflates the row layout and caches
 * its title, content and time views in fields. bindItem then copies a NewMessage's fields into
 * those views, ignoring its holderView argument. Because the fields are overwritten on each
 * inflate, a holder fills only the row view it last created, so bindItem must follow
 * getHolderView.
 */
package com.message.messageactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.message.NewMessage;
import com.fenvatix.familyeducation.R;

public class MessageItemHolder extends BaseListHolder<NewMessage>{
	public final 	String 			tag = "com.message.messageactivity.MessageListHolder";
	private Context				context;
	private TextView 	titleView;
	private TextView 	contentView;
	private TextView 	timeView;
	
	
	public MessageItemHolder(Context context) {
		this.context = context;
	}

	@Override
	public void bindItem(NewMessage item, int position, View holderView) {
		// A null item leaves the row showing its previous text.
		if(null == item) return;
		titleView.setText(item.title);
		contentView.setText(item.content);
		timeView.setText(item.time);
	}

	@Override
	public View getHolderView(ViewGroup parentView, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.fh30_message_view_item, parentView,false);
		bindViews(itemView);
		return itemView;
	}
	
	private void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.message_title);
		contentView = (TextView) view.findViewById(R.id.message_content);
		timeView = (TextView) view.findViewById(R.id.message_time);
	}
}
