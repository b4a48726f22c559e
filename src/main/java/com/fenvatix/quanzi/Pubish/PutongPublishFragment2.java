/*
 * Hosts the compose screen for a new post or a reply: a subject field (new posts only), a content
 * editor with a paged emoji panel, and a grid of chosen photos. The listener and task classes in
 * this package keep a reference to the fragment and call its package-private fields and methods.
 * onCreate must run before the view is built, because it decides hasSubject, restores saved paths
 * and text, and sets the image limit. submit validates input, fills postParam or replyParam and
 * starts SubmitPostTask inside a background job. Results arrive in PublishHandler3, and
 * cancelTasks stops both the job and the upload.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dradatro.GridAdapter;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.locationImageDirectsFragment.ImagesActivity;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.FaceEmotion.EmotionTools;
import com.fenvatix.ui.FaceEmotion.FaceEditText;
import com.fenvatix.ui.FaceEmotion.FaceInfo;
import com.fenvatix.ui.FaceEmotion.ImageSpanManager;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.ui.Specil.CirclePageIndicator;
import com.fenvatix.util.input.KeyboardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PutongPublishFragment2 extends MyFragment {

	private View rootView;
	
	
	public final String className = "com.fenvatix.quanzi.Pubish.PutongPublishFragment";
	static final int requestImage = 200, imagePreviewActivity = 300;

	public static PutongPublishFragment2 newInstance(){

		return new PutongPublishFragment2();
	}

	// 上传任务
	private MyBaseUtils.StopBackgroundJob backgroundJob;
	/**
	 * netHelper and the param object matching hasSubject are created in onCreate; the other param
	 * object stays null.
	 */
	QuanziNetRequest netHelper;
	QuanziNetRequest.ReplyPostParam replyParam;
	QuanziNetRequest.PostParam postParam;
	/**
	 * Set by SubmitPostTask when the request starts, and cleared by cancelTasks.
	 */
	NetTask uploadTask;
	Handler handler = new PublishHandler3(this);

	// 帖子要素。 主题内容。
	boolean hasSubject;
	EditText subjectEdit;
	FaceEditText contentEdit;
	private MyGridView photoGrid;
	/**
	 * Chosen image paths. Null until an image is picked or a saved list is restored, and passed
	 * as-is to the request as files.
	 */
	ArrayList<String> selectedPaths;
	GridAdapter photoAdapter;

	public PutongPublishFragment2(){

	}

	@Override
	public void onReleaseSource() {

	}

	/**
	 * Stops the progress job and cancels the upload, nulling both so a repeated call does nothing.
	 */
	final void cancelTasks() {
		if (backgroundJob != null) {
			backgroundJob.stop();
			backgroundJob = null;
		}

		if (uploadTask != null) {
			uploadTask.cancel();
			uploadTask = null;
		}
	}

	PublishActivity activity;
	private String savedText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a PublishActivity. Its fields decide between a new post (title and
		// groupId) and a reply to postsId under parentReplyId.
		activity = (PublishActivity) getActivity();

		hasSubject = activity.isNewPost;

		netHelper = new QuanziNetRequest(activity);
		if (hasSubject) {
			postParam = new QuanziNetRequest.PostParam();
			postParam.groupId = activity.groupId;
		} else {
			replyParam = new QuanziNetRequest.ReplyPostParam();
			replyParam.postId = activity.postsId;
			replyParam.parentReplyId = activity.parentReplyId;
		}

		// Restored state feeds later steps: initPhotoGrid turns the paths into grid items, and
		// initSubjectAndContent puts savedText back into the editor.
		if (savedInstanceState != null) {
			selectedPaths = savedInstanceState.getStringArrayList("FileDatas");
			savedText = savedInstanceState.getString("oldStr");
		}
		// When allowMoreImages is false, the limit is 3 images instead of the default 9.
		if(! KeyboardUtils.allowMoreImages((Context) this.activity)){
			this.maxImages = 3;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putStringArrayList("FileDatas", selectedPaths);
		bundle.putString("oldStr", contentEdit.getText().toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		rootView = inflater.inflate(R.layout.fh20_layout_publish_putong_text, container, false);
		// Order matters: initSubjectAndContent reads savedText and builds the photo grid, and
		// initEmotionPanel sets emotionPanel, which the listeners and onResume use.
		initSubjectAndContent();
		initEmotionPanel();
		
		return rootView;
	}
	
	/**
	 * Returns true only if the panel was visible and has now been hidden.
	 */
	public boolean hideEmotionPanel(){
		boolean isShown = false;
		if(emotionPanel.isShown()){
			emotionPanel.setVisibility(View.GONE);
			isShown = true;
		}
		return isShown;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results are told apart by resultCode. 200 from the picker appends its "paths" extra to
		// the current list; 300 replaces the list with the "datas" extra.
		if (resultCode == requestImage && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("paths");

                if(paths != null)
			    updatePhotos(paths, true);

		} else if (resultCode == imagePreviewActivity && data != null) {
			updatePhotos(
					data.getStringArrayListExtra("datas"),
					false);
		}
	}
	
	View emotionPanel;
	private void initEmotionPanel(){
		emotionPanel = rootView.findViewById(R.id.fh20_viewPager_emotion_group);
	    ViewPager viewPager = (ViewPager)rootView.findViewById(R.id.fh20_viewPager_emotion);
	    viewPager.setAdapter(new EmotionPageAdapter(buildEmotionPages(), activity));
	    
	    CirclePageIndicator mIndicator = (CirclePageIndicator)rootView.findViewById(R.id.fh20_viewPager_choose_indicator);
	    mIndicator.setViewPager(viewPager);
	      
	}


	// 初始化表情
	public List<View> buildEmotionPages() {
		// Each page holds up to 17 faces padded to 18 cells. For example, 40 faces give pages of
		// 17, 17 and 6, and the last page is padded with 12 blank FaceInfo entries. The padding is
		// added in place to the lists from paginateFaces.
		List<List<FaceInfo>> datas = paginateFaces();
		List<View> pages = new ArrayList<View>();

		for (List<FaceInfo> faces : datas) {
			View gridView = activity.getLayoutInflater().inflate(
					R.layout.viewpage_item, null);
            // 每页补齐到18格，最后一格用作删除按钮
			int size = 18 - faces.size();
			
			for(int i = 0; i < size; i++){
				faces.add(new FaceInfo(activity));
			}

			MyGridView gridView2 = (MyGridView) gridView
					.findViewById(R.id.emotiongridview);

			FaceGridAdapter adapter = new EmotionGridAdapter(this, gridView2,
					activity);
			adapter.setFaces(faces);
			gridView2.setAdapter(adapter);
			gridView2.setOnTouchListener(new MoveTouchListener(this));
			pages.add(gridView);
		}

		return pages;
	}

    // 表情选择事件。
	final void onEmotionSelected(int position, FaceInfo face, int count) {
		// count is the page's cell count (18), so the last cell, position 17, deletes instead of
		// inserting. With an empty editor the delete does nothing.
		if (position == count - 1) {
			Editable content = contentEdit.getText();

			if (!content.toString().equals("")) {

				ArrayList<String> names = new ArrayList<String>();
				names.addAll(Arrays.asList(EmotionTools.emotions));

				ImageSpanManager help = new ImageSpanManager(activity);
				help.deleteEditeContent(contentEdit, names);
			}
		} else if (face == null || face.name == null) {

		} else {
			// Null faces and faces without a name are ignored by the empty branch above.
			contentEdit.addFace(face.name);
		}
	}

	// 拆分成多页
	private List<List<FaceInfo>> paginateFaces() {
		// Cuts the full face list into pages of 17, in order, keeping a shorter final page; an
		// empty face list yields no pages.
		List<FaceInfo> data = EmotionTools.getInstance(activity)
				.getAllFaceInfo();
		List<List<FaceInfo>> result = new ArrayList<List<FaceInfo>>();
		List<FaceInfo> item = new ArrayList<FaceInfo>();

		int size = 0;
		for (int i = 0; i < data.size(); i++) {
			size++;
			FaceInfo temp = data.get(i);
			item.add(temp);

			// 17 rather than 18 leaves the final cell of each padded page free to act as delete.
			int pageSize = 17;

			if (size >= pageSize) {
				result.add(item);
				item = new ArrayList<FaceInfo>();
				size = 0;
			}

		}

		if (item.size() != 0) {
			result.add(item);
		}

		return result;

	}

	public String getSubjectText() {
		return subjectEdit.getText().toString();
	}

	private void initSubjectAndContent() {

		subjectEdit = (EditText) rootView
				.findViewById(R.id.fh20_quanzi_fatie_subject);

		// Replies have no title, so the field is hidden and gets no listeners; submit also skips
		// the title check when hasSubject is false.
		if (!hasSubject) {
			subjectEdit.setVisibility(View.GONE);
		} else {
			TextWatcher subjectWatcher = new SubjectTextWatcher(this);
			
			subjectEdit.addTextChangedListener(subjectWatcher);
			subjectEdit.setOnFocusChangeListener(new SubjectFocusListener2(this));

		}

		contentEdit = (FaceEditText) rootView
				.findViewById(R.id.fh20_quanzi_fatie_content);
		if(!TextUtils.isEmpty(savedText)){
			contentEdit.setText(savedText);
			contentEdit.setSelection(savedText.length());
		}

		TextWatcher contentWatcher = new ContentTextWatcher(this);
		
		contentEdit.addTextChangedListener(contentWatcher);
		contentEdit.setOnFocusChangeListener(new ContentFocusListener2(this));
		contentEdit.setOnTouchListener(new ContentTouchListener(this));

		View chooseEmotionBtn = rootView
				.findViewById(R.id.fh20_quanzi_fatie_chooseemotion);
		View submitButton = rootView
				.findViewById(R.id.fh20_quanzi_fatie_submit);
		
		ButtonClickListener listener = new ButtonClickListener(this, chooseEmotionBtn);
		
		chooseEmotionBtn.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);

		initPhotoGrid();
	}

	private void initPhotoGrid() {
		photoGrid = (MyGridView) rootView.findViewById(R.id.fh30_chooseimage_gridview);


		PhotoItemClickListener listener = new PhotoItemClickListener(this);
		photoAdapter = new GridAdapter(photoGrid, listener);
		photoGrid.setAdapter(photoAdapter);

		photoGrid.setClickable(true);

		// Builds the initial grid from any restored paths, or just the add tile when there are
		// none.
		updatePhotos(selectedPaths, false);
	}
	
	private void updatePhotos(ArrayList<String> extraList, boolean append){
		// append=false replaces the list outright, possibly with null. Appending when there is no
		// list adopts the new one. Appending null changes nothing.
		if (!append) {
			selectedPaths = extraList;
		} else if (selectedPaths == null) {
			selectedPaths = extraList;
		} else if(extraList != null){
			selectedPaths.addAll(extraList);
		}

		ArrayList<PublishDraft> datas = new ArrayList<PublishDraft>();

		// The tile flagged selected is the add button, which PhotoItemClickListener turns into
		// openImagePicker.
		PublishDraft draft = new PublishDraft();
		draft.selected = true;

		if (selectedPaths == null) {
			datas.add(draft);
		} else {

			int i = 0;
			for (; i < selectedPaths.size(); i++) {
				PublishDraft temp = new PublishDraft();
				temp.title = selectedPaths.get(i);
				temp.selected = false;
				datas.add(temp);
			}

			// For example, with maxImages 9, 4 paths give 4 photo tiles plus the add tile, while 9
			// paths give no add tile.
			if (i < maxImages) { // 未达上限时追加添加按钮
				datas.add(draft);
			}

		}

		photoAdapter.setItems(datas);
		
	}

	/**
	 * Picks the limit by field, 800 for content and 40 for the subject, and formats the remaining
	 * count into the hint string; for example, 780 characters of content leave 20.
	 */
	void updateCountHint(boolean content, int length){
		int total = 40;
		
		if(content){
			total = 800;
		}else{
			total = 40;
		}

		String text = getResources().getString(R.string.fh20_quanzi_fatie_tiezi_caninputtext);
		text = String.format(text, total - length);
	}

	private int maxImages = 9;

	final void openImagePicker() {
		// Asks the picker only for the remaining slots: with 4 of 9 selected it offers 5, and with
		// nothing chosen it offers the full limit.
		int availableCount = maxImages;

		if (selectedPaths != null) {
			availableCount = maxImages - selectedPaths.size();
		}
		
		ImagesActivity.startImageDirectsForResult(activity, 100, requestImage, availableCount);

	}

	final void toggleEmotionPanel() {
		
		// Opening the panel hides the keyboard, keeps focus on the content editor and shows the
		// panel 20 ms later; closing it brings the keyboard back. Focus must stay on the content
		// editor, since ContentFocusListener2 hides the panel when it loses focus.
		if (emotionPanel.isShown()) {
			emotionPanel.setVisibility(View.GONE);

			KeyboardUtils.showKeyboard(activity, contentEdit);
		} else {
            KeyboardUtils.hideKeyboard(activity);
			contentEdit.requestFocus();
			
			emotionPanel.postDelayed(new ShowEmotionPanelTask(this), 20);
			
		}
	}

	final void submit() {
		KeyboardUtils.hideKeyboard(activity);
		
		// Checks run in order and stop at the first failure: group chosen and non-empty title (new
		// posts only), then non-empty trimmed content, each prompting the user.
		if(hasSubject){
			
			if (TextUtils.isEmpty(activity.groupId)) {
				activity.showSelectGroupTip();
				return;
			}
			
			String title = subjectEdit.getText().toString();
			if (TextUtils.isEmpty(title)) {
				KeyboardUtils.promptInput(subjectEdit);
				return;
			} else {
				postParam.title = title;
			}
		}
		
		String content = contentEdit.getText().toString();
		content = content.trim();
		
		if (TextUtils.isEmpty(content)) {
			KeyboardUtils.promptInput(contentEdit);
			return;
		}
		
		// Only the param object for the current mode is filled, and it holds the same
		// selectedPaths list as this fragment.
		if(hasSubject){
			postParam.files = selectedPaths;
			postParam.content = content;
		}else{
			replyParam.files = selectedPaths;
			replyParam.content = content;
		}

		// The request runs inside a progress job; SubmitPostTask keeps the returned NetTask so
		// cancelTasks can stop it.
		runInBackground(new SubmitPostTask(this));
		
	}

	private void runInBackground(Runnable job) {
		// Any earlier job and upload are stopped first, so submissions made here never overlap.
		cancelTasks();

		backgroundJob = MyBaseUtils.startBackgroundJob(activity, new BackgroundJobInfo(this, job));

	}

	@Override
	public void onResume() {

		super.onResume();

		// Each resume starts with the panel hidden and the keyboard on the content editor; any
		// content the activity holds is copied into the subject field.
		emotionPanel.setVisibility(View.GONE);
		KeyboardUtils.showKeyboard(activity, contentEdit);

		if(!TextUtils.isEmpty(activity.content)){
			subjectEdit.setText(activity.content);
		}
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if(!hidden){
			KeyboardUtils.showKeyboard(activity, contentEdit);
			if(!TextUtils.isEmpty(activity.content)){
				subjectEdit.setText(activity.content);
			}
		}
	}
}
