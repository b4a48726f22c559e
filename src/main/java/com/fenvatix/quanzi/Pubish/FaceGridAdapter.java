/*
 * Base adapter for one page of the emoji grid. The base adapter gets an EmotionHolder from
 * createNewHolder, whose getHolderView inflates the cell. setViewData then binds a face and
 * attaches a FaceClickListener. Subclasses decide what a tap does through onFaceClick.
 */
package com.fenvatix.quanzi.Pubish;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.app.baseActivity.MyBaseActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.FaceEmotion.FaceDrawable;
import com.fenvatix.ui.FaceEmotion.FaceInfo;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.ui.Listview.SuiteHelper;

import java.util.List;

public abstract class FaceGridAdapter extends SuiteHelper.MyBaseAdapter {
	public final String tag = "com.fenvatix.quanzi.Pubish.ImageGridAdapter";

	private List<FaceInfo> faces;
	private MyGridView gridView;
	private MyBaseActivity activity;

	public FaceGridAdapter(MyGridView view, MyBaseActivity activity) {
		super(view);
		gridView = view;
		this.activity = activity;
	}

	public void setFaces(List<FaceInfo> faces) {
		this.faces = faces;
	}

	@Override
	public int getCount() {
		// Until setFaces is called the list is null and the grid shows no cells.
		return faces == null ? 0 : faces.size();
	}

	public FaceInfo getFace(int position) {
		// Unset lists or positions past the end give null, which setViewData treats as nothing to
		// bind.
		return faces != null && position < faces.size() ? faces.get(position)
				: null;
	}

	@Override
	public Object getItem(int position) {
		return getFace(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onStartImage(int position, View holderView, SuiteHelper.Holder holder) {

	}

	public abstract void onFaceClick(int position, FaceInfo face,
			int sizeOfFaces);

	@Override
	public void setViewData(int position, View holderView, ViewGroup parent,
			SuiteHelper.Holder holder) {
		FaceInfo faceInfo = getFace(position);
		if (faceInfo != null) {
			// The cast relies on holders coming from createNewHolder, which only produces
			// EmotionHolder instances.
			EmotionHolder emojiHolder = (EmotionHolder)holder;
			emojiHolder.bindFace(faceInfo,false);
			
			// A new listener is set on every bind, replacing the previous one, so a reused view
			// reports the face it now shows.
			holderView.setOnClickListener(new FaceClickListener(this, position, faceInfo));
		}
	}

	@Override
	public SuiteHelper.Holder createNewHolder() {
		return newHolder();
	}

	public EmotionHolder newHolder() {
		return new EmotionHolder();
	}

	/**
	 * Cell view holder. getHolderView must run before bindFace, because bindFace uses the itemView
	 * and faceImage it stores.
	 */
	private class EmotionHolder extends SuiteHelper.Holder {
		private ImageView faceImage;
		public View itemView;
		public void bindFace(FaceInfo face,boolean isChecked){
			if(isChecked){
				itemView.setBackgroundResource( R.drawable.fh20_select_emotionview);
				faceImage.setVisibility(View.GONE);
			}else
			{
				// A face with no name gets an empty cell: the image is hidden and the background
				// is left as it was.
				if(face.name==null){
					faceImage.setVisibility(View.GONE);
				}else{
					
					itemView.setBackgroundResource( R.drawable.fh20_select_emotionview);
			        Drawable d = new FaceDrawable(face);
			   
					faceImage.setImageDrawable(d);			
					faceImage.setVisibility(View.VISIBLE);
				}
			}
		}
		
		
		@Override
		public View getHolderView(ViewGroup group, int position) {
			// Inflated with attachToRoot false, so the grid adds the returned view itself.
			itemView =  activity.getLayoutInflater().inflate(R.layout.fh20_emotion_item, group, false); 
			faceImage =  (ImageView)itemView.findViewById(R.id.fh20_emtoinImageView);
			return itemView;
		}
	}

}
