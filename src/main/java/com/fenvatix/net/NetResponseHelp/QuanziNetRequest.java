/*
 * Builds and sends the group, post and reply requests, then turns each JSON reply into a result
 * object. Each public method packs its arguments in one of two ways. Some build a signed query
 * string, encode it as UTF-8 bytes and send it with RequestSender.postBytes. Others build a
 * multipart FormParams holding the plain fields, a digest field and any file parts, and send it
 * with postForm. Every request carries a PadMessage command number plus a CallbackInfo holding the
 * caller's Handler and userData; parseResponse later switches on that same number to choose the
 * private parser that fills holder.data, so a sender's number and its switch case must stay in
 * step.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.audio.player.AudioRecorder;
import com.fenvatix.baseData.quanziNetHelp.AddMultimediaPostsData;
import com.fenvatix.baseData.quanziNetHelp.AddMultimediaReplyData;
import com.fenvatix.baseData.quanziNetHelp.FileUploadParser;
import com.fenvatix.baseData.quanziNetHelp.FollowUserList;
import com.fenvatix.baseData.quanziNetHelp.GroupCategoryHelper;
import com.fenvatix.baseData.quanziNetHelp.GroupInfo;
import com.fenvatix.baseData.quanziNetHelp.GroupListData;
import com.fenvatix.baseData.quanziNetHelp.MyGroupHomePage;
import com.fenvatix.baseData.quanziNetHelp.MyGroupNameList;
import com.fenvatix.baseData.quanziNetHelp.MyPostsList;
import com.fenvatix.baseData.quanziNetHelp.PostReplyList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.GroupUrls;
import com.drasaVel.appinfo.RequestSigner;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Request builder and reply parser for group features. It uses the inherited monitoredManager for
 * the Context that FormParams needs and for the toasts shown while parsing praise replies.
 */
public class QuanziNetRequest extends BaseNetResponseHelp {
	public final String prefix = "";

	/**
	 * Passes the manager to the base class; the form builders and parsePraiseResult later read it
	 * through the inherited monitoredManager.
	 */
	public QuanziNetRequest(MonitoredManagerInterface manageInterface) {
		super(manageInterface);
	}

	/**
	 * Paging parameters for a single post. fetchPostsInfo sends postsId under the key posts_id;
	 * the empty-string default means an unset id goes out as an empty value rather than null.
	 */
	public static class ReplyParam extends BaseParams {
		public String postsId = "";
		public String voiceLength = "";
	}

	/**
	 * Adds the parent reply id that fetchPostReplies sends as parent_reply_id; it has no default,
	 * so it stays null unless the caller sets it.
	 */
	public static class PostDetailParam extends ReplyParam {
		public String parentReplyId;
	}

	/**
	 * Group id plus the inherited page number, read by fetchGroupFollowUserList.
	 */
	public static class GroupQueryParam extends BaseParams {
		public String groupId;
	}

	/**
	 * Holds the type value that fetchPostsListByType sends, together with the inherited page
	 * number.
	 */
	public static class PraiseParam extends BaseParams {
		public String type;
	}

	/**
	 * Input for createGroup. It does not extend BaseParams, so it carries no page number;
	 * imageFile is a local path uploaded as the single fileData part.
	 */
	public static class CategoryPostParam {
		public String name;
		public String content;
		
		public String categoryId;
		public String childCategoryId;
		public String imageFile;
	}
	
	/**
	 * Read by fetchPostsList, which sends only groupId and the inherited page number.
	 */
	public static class VoiceInfoParam extends BaseParams {
		public String groupId;
		public String voiceRate = "";
		public String voiceLength = "";
	}

	/**
	 * Holds the type value that fetchDarenUserList sends with the page number.
	 */
	public static class ReplyQueryParam extends BaseParams {
		public String type;
	}

	/**
	 * Input for publishActivityPost. That method sends groupId, title, content, cityId,
	 * addressPart, persons, deadline and distanceIndex; addressPart travels under the key
	 * "address", while the address field itself is not read there.
	 */
	public static class VoicePostParam {
		public String postId;
		public String groupId;
		public String title;
		public String content;
		public String address;
		public String startTime;
		public String endTime;
		public String imagePath;
		public String cityId;
		public String addressPart;
		public String persons;
		public String deadline;
		public String distanceIndex;
	}

	/**
	 * Input for publishReply. A null or empty files list gives file_total "0" and no file parts.
	 */
	public static class ReplyPostParam {
		public String postId = "";
		public String parentReplyId = "";
		public String content = "";
		public ArrayList<String> files;
	}

	/**
	 * Input for publishPost. receiveUserIds has no default, so it is null unless set, while the
	 * other strings start empty.
	 */
	public static class PostParam {
		public String postId = "";
		public String groupId = "";
		public String title = "";
		public String content = "";
		public String receiveUserIds;
		public ArrayList<String> files;
	}

	/**
	 * Search and paging input shared by several list requests. groupId is sent under a different
	 * server key depending on the method: query_user_id in fetchMyGroupList, type in
	 * fetchGroupListByType and category_id in fetchGroupList.
	 */
	public static class SearchParam extends BaseParams {
		public String groupId = "";
		public String type = "";
		public String keyword = "";
		public String pageNo = "";
		public String cityId = "";
	}

	/**
	 * Requests one page of the user's groups, using params.groupId as query_user_id and a page
	 * size fixed at 20. Command 407 routes the reply to parseGroupList.
	 */
	public NetTask fetchMyGroupList(SearchParam params, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			// The page number is turned into text by string concatenation, so page 2 becomes "2";
			// the key and value arrays are paired by position.
			bytes = RequestSigner.buildSignedQuery(new String[] {"query_user_id", "pageNum", "pageSize"}, new String[] {params.groupId, params.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(407);
		// The Handler and userData ride along with the message so the parsed result can be
		// delivered back to the caller.
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getMyGroupList(), this, bytes, message);
	}

	/**
	 * Passes null for both arrays, so the signed query carries no request fields of its own.
	 * Command 423 routes the reply to parseMyGroupNameList.
	 */
	public NetTask fetchMyGroupNameList(Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(423);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getMyGroupNameList(), this, bytes, message);
	}

	/**
	 * Creates a group through a multipart form. The form holds four text fields, a digest over
	 * those fields, and one image file.
	 */
	public NetTask createGroup(CategoryPostParam param, Handler handler, Object userData) {
		String[] keys = new String[] { "name", "category_id", "child_category_id", "content" };
		String[] values = new String[] { param.name, param.categoryId, param.childCategoryId, param.content };
		ArrayList<String> keysList = new ArrayList<String>();
		keysList.addAll(Arrays.asList(keys));
		ArrayList<String> valuesList = new ArrayList<String>();
		valuesList.addAll(Arrays.asList(values));
		// The digest covers only the four text fields, and it is computed before the form is
		// built. Keys and values must stay equal in length and in the same order, because both the
		// signer and the loop below pair them by index.
		String digest = RequestSigner.buildDigest(keysList, valuesList);
		FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
		int count = keysList.size();
		for (int i = 0; i < count; i++) {
			String itemKey = keysList.get(i);
			String itemValue = valuesList.get(i);
			formParams.addParam(itemKey, itemValue);
		}
		// The digest goes in as an ordinary field after the fields it covers and is not itself
		// part of the signed set.
		formParams.addParam("digest", digest);
		// The single image part is named fileData and labelled image/jpg.
		formParams.addFile("fileData", param.imageFile, "image/jpg", null);
		// Called once every field and file has been added, before the form is handed to postForm.
		formParams.finish();
		// Command 428 routes the reply to parseGroupId, which stores the new group id as a Long.
		PadMessage pMessage = new PadMessage(428);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		pMessage.callbackInfo = info;
		return RequestSender.postForm(GroupUrls.createGroup(), this, formParams, pMessage);
	}
	
	/**
	 * Fetches every group category with no request fields. Command 427 shares parseGroupCategories
	 * with command 408, and useCache is set on this request.
	 */
	public NetTask fetchAllGroupCategoryList(Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage pMessage = new PadMessage(427);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		info.useCache = true;
		pMessage.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getAllGroupCategoryList(), this, bytes, pMessage);
	}
	

	/**
	 * Sends posts_id for the activity. Command 425 yields a Boolean through parseResultFlag;
	 * useCache is set here as well.
	 */
	public NetTask applyActivity(String postId, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"posts_id"}, new String[] {postId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(425);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		info.useCache = true;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.applyActivity(), this, bytes, message);
	}

	/**
	 * Removes a member by group_id and member_user_id. Command 426 yields a Boolean through
	 * parseSuccessFlag, and useCache is set.
	 */
	public NetTask deleteGroupMember(String groupId, String memberUserId, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"group_id", "member_user_id"}, new String[] {groupId, memberUserId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(426);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		info.useCache = true;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.deleteGroupMember(), this, bytes, message);
	}

	/**
	 * Sends eight activity fields matched to their keys by position, so reordering one array
	 * without the other shifts every value. Command 424 yields the new post id as a Long via
	 * parsePostId.
	 */
	public NetTask publishActivityPost(VoicePostParam params, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"group_id", "title", "content", "city_id", "address", "persons", "deadline", "distance_index"}, new String[] {params.groupId, params.title, params.content, params.cityId, params.addressPart, params.persons, params.deadline, params.distanceIndex}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(424);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.addActivityPosts(), this, bytes, message);
	}

	/**
	 * Sends params.groupId under the key "type" with paging. Command 420 shares parseGroupList
	 * with commands 407 and 409.
	 */
	public NetTask fetchGroupListByType(SearchParam params, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"type", "pageNum", "pageSize"}, new String[] {params.groupId, params.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(420);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getGroupListByType(), this, bytes, message);
	}

	/**
	 * Sends only the type value. Command 408 is parsed the same way as 427.
	 */
	public NetTask fetchGroupCategoryList(String type, boolean nickName, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"type"}, new String[] {type}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(408);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getGroupCategoryList(), this, bytes, message);
	}

	/**
	 * Sends six fields; groupId travels as category_id, and an unset SearchParam string goes out
	 * as "". Command 409 is parsed by parseGroupList.
	 */
	public NetTask fetchGroupList(SearchParam params, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"category_id", "type", "city_id", "keyword", "pageNum", "pageSize"}, new String[] {params.groupId, params.type, params.cityId, params.keyword, params.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(409);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getGroupList(), this, bytes, message);
	}

	/**
	 * Pages through a group's followers. Command 414 makes FollowUserList.fromJson run with its
	 * flag set to false.
	 */
	public NetTask fetchGroupFollowUserList(GroupQueryParam params, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"group_id", "pageNum", "pageSize"}, new String[] {params.groupId, params.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(414);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getGroupFollowUserList(), this, bytes, message);
	}

	/**
	 * Same paging shape as the follower list, but command 418 makes FollowUserList.fromJson run
	 * with its flag set to true.
	 */
	public NetTask fetchDarenUserList(ReplyQueryParam param, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"type", "pageNum", "pageSize"}, new String[] {param.type, param.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(418);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getDarenUserList(), this, bytes, message);
	}

	/**
	 * Posts group_id to addMyGroup. Command 411 is parsed by parseBooleanResult into 1 or 0.
	 */
	public NetTask followGroup(String groupId, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"group_id"}, new String[] {groupId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(411);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.addMyGroup(), this, bytes, message);
	}

	/**
	 * Posts group_id to deleteMyGroup. Command 412 shares parseBooleanResult with 411.
	 */
	public NetTask unfollowGroup(String groupId, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"group_id"}, new String[] {groupId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(412);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.deleteMyGroup(), this, bytes, message);
	}

	/**
	 * Command 422 routes the reply to parseDeleteResult, which stores a Boolean.
	 */
	public NetTask deletePost(String postId, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"posts_id"}, new String[] {postId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(422);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.deletePosts(), this, bytes, message);
	}

	/**
	 * Command 413 routes the reply to parseGroupInfo, which fills a new GroupInfo.
	 */
	public NetTask requestGroupInfo(String groupId, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"group_id"}, new String[] {groupId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(413);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getGroupInfo(), this, bytes, message);
	}

	/**
	 * Publishes a post as a multipart form. Its text fields include a file_total count, and each
	 * image becomes its own numbered file part.
	 */
	public NetTask publishPost(PostParam param, Handler handler, Object userData) {
		// A null list counts as zero files, which also keeps the upload loop below from touching
		// param.files.
		int filesCount = param.files == null ? 0 : param.files.size();
		String[] keys = new String[] { "posts_id", "group_id", "title", "content", "file_total", "receive_user_ids" };
		// file_total is derived from the list size and is covered by the digest: three image paths
		// give "3" and parts fileData1 to fileData3.
		String[] values = new String[] { param.postId, param.groupId, param.title, param.content, "" + filesCount, param.receiveUserIds };
		ArrayList<String> keysList = new ArrayList<String>();
		keysList.addAll(Arrays.asList(keys));
		ArrayList<String> valuesList = new ArrayList<String>();
		valuesList.addAll(Arrays.asList(values));
		String digest = RequestSigner.buildDigest(keysList, valuesList);
		FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
		int count = keysList.size();
		for (int i = 0; i < count; i++) {
			String itemKey = keysList.get(i);
			String itemValue = valuesList.get(i);
			formParams.addParam(itemKey, itemValue);
		}
		formParams.addParam("digest", digest);
		// Part names are 1-based, so the first path goes out as fileData1, not fileData0.
		for (int m = 0; m < filesCount; m++) {
			String filePath = param.files.get(m);
			formParams.addFile("fileData" + (m + 1), filePath, "image/jpg", null);
		}
		formParams.finish();
		// Command 402 routes the reply to parsePostCreated, which yields the Integer 1 or 0.
		PadMessage pMessage = new PadMessage(402);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		pMessage.callbackInfo = info;
		return RequestSender.postForm(GroupUrls.addPosts(), this, formParams, pMessage);
	}

	/**
	 * Same form layout as publishPost with posts_id, parent_reply_id, content and file_total.
	 * Command 403 yields 1 or 0 via parseReplyCreated.
	 */
	public NetTask publishReply(ReplyPostParam param, Handler handler, Object userData) {
		int filesCount = param.files == null ? 0 : param.files.size();
		String[] keys = new String[] { "posts_id", "parent_reply_id", "content", "file_total" };
		String[] values = new String[] { param.postId, param.parentReplyId, param.content, "" + filesCount };
		ArrayList<String> keysList = new ArrayList<String>();
		keysList.addAll(Arrays.asList(keys));
		ArrayList<String> valuesList = new ArrayList<String>();
		valuesList.addAll(Arrays.asList(values));
		String digest = RequestSigner.buildDigest(keysList, valuesList);
		FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
		int count = keysList.size();
		for (int i = 0; i < count; i++) {
			String itemKey = keysList.get(i);
			String itemValue = valuesList.get(i);
			formParams.addParam(itemKey, itemValue);
		}
		formParams.addParam("digest", digest);
		for (int m = 0; m < filesCount; m++) {
			String filePath = param.files.get(m);
			formParams.addFile("fileData" + (m + 1), filePath, "image/jpg", null);
		}
		formParams.finish();
		PadMessage pMessage = new PadMessage(403);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		pMessage.callbackInfo = info;
		return RequestSender.postForm(GroupUrls.addReply(), this, formParams, pMessage);
	}

	/**
	 * Sends a post that may carry one voice recording and one image. Voice metadata is derived
	 * from the recording and sent as text fields, and each attachment becomes its own file part.
	 */
	public NetTask addMultimediaPosts(AddMultimediaPostsData param, Handler handler, Object userData) {
		long length = 0;
		String voiceRate = "";
		String voiceTime = "";
		String path = null;
		// Without a sound, voiceRate and voiceTime stay "" and path stays null, so no audio part
		// is added further down.
		if (param.sound != null) {
			path = param.sound.getCachePath();
			// The sample rate is read from the recorder singleton at send time, not from the sound
			// object.
			voiceRate = "" + AudioRecorder.getInstance().getSampleRate();
			voiceTime = "" + param.sound.recordTime;
		}
		String image = param.imagePath;
		if (path != null) {
			// File.length returns 0 for a path that does not exist, which the check below turns
			// into an empty value.
			File file = new File(path);
			length = file.length();
		}
		// An empty or missing file sends voice_length as "" rather than "0"; a 48000-byte file
		// sends "48000".
		String lengthValue = length < 1 ? "" : "" + length;
		// Keys are sent exactly as written, including the capital T in voice_Time, and the digest
		// is computed over these spellings.
		String[] keys = new String[] { "posts_id", "group_id", "title", "voice_rate", "voice_Time", "voice_length" };
		String[] values = new String[] { param.postsId, param.groupId, param.title, voiceRate, voiceTime, lengthValue };
		ArrayList<String> keysList = new ArrayList<String>();
		keysList.addAll(Arrays.asList(keys));
		ArrayList<String> valuesList = new ArrayList<String>();
		valuesList.addAll(Arrays.asList(values));
		String digest = RequestSigner.buildDigest(keysList, valuesList);
		FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
		int count = keysList.size();
		for (int i = 0; i < count; i++) {
			String itemKey = keysList.get(i);
			String itemValue = valuesList.get(i);
			formParams.addParam(itemKey, itemValue);
		}
		formParams.addParam("digest", digest);
		if (path != null) {
			// The audio part is fileData1 with type audio/mpeg and "" as its last argument, while
			// the image part passes null there.
			formParams.addFile("fileData1", path, "audio/mpeg", "");
		}
		// The image part is added independently of the audio part, so a request may carry either
		// part, both, or only text fields.
		if (param.imagePath != null) {
			formParams.addFile("fileData2", image, "image/jpg", null);
		}
		formParams.finish();
		// Command 404 routes the reply to parsePostExists, which yields 1 or 0.
		PadMessage pMessage = new PadMessage(404);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		pMessage.callbackInfo = info;
		return RequestSender.postForm(GroupUrls.addMultimediaPosts(), this, formParams, pMessage);
	}

	/**
	 * Reply counterpart of addMultimediaPosts, keyed by posts_id and parent_reply_id with no title
	 * or group. Command 405 yields 1 or 0.
	 */
	public NetTask addMultimediaReply(AddMultimediaReplyData param, Handler handler, Object userData) {
		long length = 0;
		String voiceRate = "";
		String voiceTime = "";
		String path = null;
		if (param.sound != null) {
			path = param.sound.getCachePath();
			voiceRate = "" + AudioRecorder.getInstance().getSampleRate();
			voiceTime = "" + param.sound.recordTime;
		}
		String postPath = param.imagePath;
		if (path != null) {
			File file = new File(path);
			length = file.length();
		}
		String lengthValue = length < 1 ? "" : "" + length;
		String[] keys = new String[] { "posts_id", "parent_reply_id", "voice_rate", "voice_Time", "voice_length" };
		String[] values = new String[] { param.postsId, param.parentReplyId, voiceRate, voiceTime, lengthValue };
		ArrayList<String> keysList = new ArrayList<String>();
		keysList.addAll(Arrays.asList(keys));
		ArrayList<String> valuesList = new ArrayList<String>();
		valuesList.addAll(Arrays.asList(values));
		String digest = RequestSigner.buildDigest(keysList, valuesList);
		FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
		int count = keysList.size();
		for (int i = 0; i < count; i++) {
			String itemKey = keysList.get(i);
			String itemValue = valuesList.get(i);
			formParams.addParam(itemKey, itemValue);
		}
		formParams.addParam("digest", digest);
		if (path != null) {
			formParams.addFile("fileData1", path, "audio/mpeg", "");
		}
		if (param.imagePath != null) {
			formParams.addFile("fileData2", postPath, "image/jpg", null);
		}
		formParams.finish();
		PadMessage pMessage = new PadMessage(405);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		pMessage.callbackInfo = info;
		return RequestSender.postForm(GroupUrls.addMultimediaReply(), this, formParams, pMessage);
	}

	/**
	 * Command 406 routes the reply to parsePraiseResult, which also shows a toast.
	 */
	public NetTask praisePost(String postId, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"posts_id"}, new String[] {postId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(406);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.setPraisePosts(), this, bytes, message);
	}

	/**
	 * Pages through a group's posts. Command 415 shares parsePostsList with 421 and 429.
	 */
	public NetTask fetchPostsList(VoiceInfoParam param, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"group_id", "pageNum", "pageSize"}, new String[] {param.groupId, param.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(415);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getPostsList(), this, bytes, message);
	}

	/**
	 * myPostsByReply picks both the command and the URL: true gives 429 with getMyPostsByReply,
	 * false gives 421 with getPostsListByType. The signed query holds type, page and size in
	 * either case.
	 */
	public NetTask fetchPostsListByType(PraiseParam param, Handler handler, Object userData, boolean myPostsByReply) {
		byte[] bytes = null;
		try {
			bytes = myPostsByReply ? RequestSigner.buildSignedQuery(new String[] {"type", "pageNum", "pageSize"}, new String[] {param.type, param.pageNumber + "", "20"}).getBytes("UTF-8") : RequestSigner.buildSignedQuery(new String[] {"type", "pageNum", "pageSize"}, new String[] {param.type, param.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(myPostsByReply ? 429 : 421);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(myPostsByReply ? GroupUrls.getMyPostsByReply() : GroupUrls.getPostsListByType(), this, bytes, message);
	}

	/**
	 * Command 416 routes the reply to PostReplyList parsing, the same parser as 417.
	 */
	public NetTask fetchPostsInfo(ReplyParam param, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"posts_id", "pageNum", "pageSize"}, new String[] {param.postsId, param.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(416);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getPostsInfo(), this, bytes, message);
	}

	/**
	 * Sends parent_reply_id along with posts_id and paging; a null parentReplyId is passed to the
	 * signer as is. Command 417 is parsed like 416.
	 */
	public NetTask fetchPostReplies(PostDetailParam param, Handler handler, Object userData) {
		byte[] bytes = null;
		try {
			bytes = RequestSigner.buildSignedQuery(new String[] {"posts_id", "parent_reply_id", "pageNum", "pageSize"}, new String[] {param.postsId, param.parentReplyId, param.pageNumber + "", "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage message = new PadMessage(417);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		message.callbackInfo = info;
		return RequestSender.postBytes(GroupUrls.getReplyList(), this, bytes, message);
	}

	/**
	 * Dispatches a reply by its command number to one parser, which writes holder.data. Several
	 * numbers share a parser, for example 407, 409 and 420 all produce GroupListData. A number
	 * with no case leaves holder untouched.
	 */
	@Override
	protected void parseResponse(JsonParser parser, ResponseHolder holder, int cmd) {
		switch (cmd) {
		case 424:
			parsePostId(parser, holder);
			break;
		case 425:
			parseResultFlag(parser, holder);
			break;
		case 427:
		case 408:
			parseGroupCategories(parser, holder);
			break;
		case 411:
		case 412:
			parseBooleanResult(parser, holder);
			break;
		case 413:
			parseGroupInfo(parser, holder);
			break;
		case 407:
		case 409:
		case 420:
			parseGroupList(parser, holder);
			break;
		case 414:
			parseFollowUserList(parser, holder, false);
			break;
		case 416:
		case 417:
			parsePostReplyList(parser, holder);
			break;
		case 418:
			parseFollowUserList(parser, holder, true);
			break;
		case 419:
			parseMyGroupHomePage(parser, holder);
			break;
		case 421:
		case 429:
		case 415:
			parsePostsList(parser, holder);
			break;
		case 426:
			parseSuccessFlag(parser, holder);
			break;
		case 423:
			parseMyGroupNameList(parser, holder);
			break;
		case 428:
			parseGroupId(parser, holder);
			break;
		case 400:
			parseUploadResults(parser, holder);
			break;
		case 401:
			parseUploadedFile(parser, holder);
			break;
		case 402:
			parsePostCreated(parser, holder);
			break;
		case 403:
			parseReplyCreated(parser, holder);
			break;
		case 404:
			parsePostExists(parser, holder);
			break;
		case 405:
			parseReplyExists(parser, holder);
			break;
		case 406:
			parsePraiseResult(parser, holder);
			break;
		case 422:
			parseDeleteResult(parser, holder);
			break;
		}
	}
	
	/**
	 * Stores the group id as a boxed Long.
	 */
	private void parseGroupId(JsonParser parser, ResponseHolder holder) {
		long groupId = parser.getLong("group_id");
		holder.data = groupId;
	}

	/**
	 * Treats a numeric result of exactly 1 as success; 0 or 2 both give false.
	 */
	private void parseSuccessFlag(JsonParser parser, ResponseHolder holder) {
		boolean resultFlag = parser.getLong("result") == 1;
		holder.data = resultFlag;
	}

	/**
	 * Same numeric check as parseSuccessFlag, used for command 425.
	 */
	private void parseResultFlag(JsonParser parser, ResponseHolder holder) {
		boolean resultFlag = parser.getLong("result") == 1;
		holder.data = resultFlag;
	}

	private void parsePostId(JsonParser parser, ResponseHolder holder) {
		long postId = parser.getLong("posts_id");
		holder.data = postId;
	}

	/**
	 * Delegates to FileUploadParser and stores whatever object it returns.
	 */
	private void parseUploadResults(JsonParser parser, ResponseHolder holder) {
		Object results = FileUploadParser.parseResults(parser);
		holder.data = results;
	}

	/**
	 * Reads result as a JSON boolean, unlike the numeric comparison in parseSuccessFlag.
	 */
	private void parseDeleteResult(JsonParser parser, ResponseHolder holder) {
		boolean resultFlag = parser.getBoolean("result");
		holder.data = resultFlag;
	}

	private void parseMyGroupHomePage(JsonParser parser, ResponseHolder holder) {
		MyGroupHomePage result = MyGroupHomePage.fromJson(parser);
		holder.data = result;
	}

	private void parseMyGroupNameList(JsonParser parser, ResponseHolder holder) {
		MyGroupNameList nameList = MyGroupNameList.fromJson(parser);
		holder.data = nameList;
	}

	private void parsePostReplyList(JsonParser parser, ResponseHolder holder) {
		PostReplyList result = PostReplyList.fromJson(parser);
		holder.data = result;
	}

	private void parsePostsList(JsonParser parser, ResponseHolder holder) {
		MyPostsList result = MyPostsList.fromJson(parser);
		holder.data = result;
	}

	/**
	 * The flag is forwarded unchanged: false for command 414, true for 418.
	 */
	private void parseFollowUserList(JsonParser parser, ResponseHolder holder, boolean flag) {
		FollowUserList result = FollowUserList.fromJson(parser, flag);
		holder.data = result;
	}

	private void parseGroupInfo(JsonParser parser, ResponseHolder holder) {
		// The GroupInfo is created first and then filled in place from the parser.
		GroupInfo result = new GroupInfo();
		result.loadFromJson(parser);
		holder.data = result;
	}

	private void parseGroupCategories(JsonParser parser, ResponseHolder holder) {
		Object categories = GroupCategoryHelper.parseCategories(parser);
		holder.data = categories;
	}

	private void parseGroupList(JsonParser parser, ResponseHolder holder) {
		GroupListData result = GroupListData.fromJson(parser);
		holder.data = result;
	}

	/**
	 * Builds a two-entry map whose file_id is a boxed Long and whose file_url is a String.
	 */
	private void parseUploadedFile(JsonParser parser, ResponseHolder holder) {
		long fileId = parser.getLong("file_id");
		String fileUrl = parser.getString("file_url");
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("file_id", fileId);
		result.put("file_url", fileUrl);
		holder.data = result;
	}

	private void parsePostCreated(JsonParser parser, ResponseHolder holder) {
		// Stores an Integer rather than a Boolean: posts_id 57 gives 1, and 0 or a negative id
		// gives 0.
		Object created = parser.getLong("posts_id") > 0 ? 1 : 0;
		holder.data = created;
	}

	private void parseReplyCreated(JsonParser parser, ResponseHolder holder) {
		// Same rule as parsePostCreated applied to reply_id: any id above 0 gives 1.
		Object replyCreated = parser.getLong("reply_id") > 0 ? 1 : 0;
		holder.data = replyCreated;
	}

	private void parsePostExists(JsonParser parser, ResponseHolder holder) {
		// Same positive-id test on posts_id, used for command 404.
		Object exists = parser.getLong("posts_id") > 0 ? 1 : 0;
		holder.data = exists;
	}

	private void parseReplyExists(JsonParser parser, ResponseHolder holder) {
		// Same positive-id test on reply_id, used for command 405.
		Object replyExists = parser.getLong("reply_id") > 0 ? 1 : 0;
		holder.data = replyExists;
	}

	/**
	 * Besides storing 1 or 0, shows a success or failure toast through monitoredManager while
	 * parsing.
	 */
	private void parsePraiseResult(JsonParser parser, ResponseHolder holder) {
		boolean praised = parser.getBoolean("result");
		holder.data = praised ? 1 : 0;
		if (praised) {
			monitoredManager.showToast(R.string.fh20_parise_sucess_info);
		} else {
			monitoredManager.showToast(R.string.fh20_parise_fail_info);
		}
	}

	private void parseBooleanResult(JsonParser parser, ResponseHolder holder) {
		// Converts the JSON boolean into the Integer 1 or 0 for commands 411 and 412.
		boolean result = parser.getBoolean("result");
		holder.data = result ? 1 : 0;
	}
}
