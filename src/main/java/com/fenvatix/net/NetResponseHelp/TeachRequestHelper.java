/*
 * Builds and sends the network calls for student teaching requests and turns their JSON replies
 * into data objects. Each public method signs its parameters with RequestSigner, either as a UTF-8
 * query body or as a multipart form carrying a digest field. It then tags a PadMessage with a
 * numeric code plus the caller's Handler and userData, and passes everything to netControl with
 * this helper as the response target. parseResponse switches on the same codes, 101 to 106, to
 * pick a parser that leaves its result in response.data. A code must match between the sending
 * method and the switch, or its reply goes to the wrong parser or to none.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.request.RequestInfo;
import com.fenvatix.baseData.request.SearchStudentList;
import com.fenvatix.audio.player.AudioRecorder;
import com.fenvatix.baseData.studentRequst.StudentRequstData;
import com.fenvatix.net.response.RequestUrls;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class TeachRequestHelper extends BaseNetResponseHelp {
    public final String placeholder = "";

    public TeachRequestHelper(MonitoredManagerInterface attachedManager) {
        super(attachedManager);
    }

    /**
     * fetchList reads only the inherited pageNumber from these params when it builds its query.
     */
    public static class DetailParams extends BaseParams {
        public String type;
        public String subject;
        public String name;
        public String duration;
        public String description;
        public String address;
        public String grade;
    }

    /**
     * Names the user whose requests fetchUserRequestList asks for, next to the inherited page
     * number.
     */
    public static class IdParams extends BaseParams {
        public String queryUserId;
    }

    /**
     * Requests one page of the common request list with the page size fixed at 20, so page 3 sends
     * pageNum "3" and pageSize "20"; code 101 parses the reply into a SearchStudentList.
     */
    public NetTask fetchList(DetailParams params, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {"pageNum", "pageSize"};
        String[] extraValues = {params.pageNumber + "", "20"};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The CallbackInfo carries the caller's Handler and userData along with the request inside
        // the PadMessage.
        PadMessage message = new PadMessage(101);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(RequestUrls.getCommonRequestList(), this, postData, message);
    }

    /**
     * Works like fetchList but adds queryUserId as the first signed pair; code 102 shares the same
     * list parser.
     */
    public NetTask fetchUserRequestList(IdParams params, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {"queryUserId", "pageNum", "pageSize"};
        String[] extraValues = {params.queryUserId, params.pageNumber + "", "20"};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(102);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(RequestUrls.getUserRequestList(), this, postData, message);
    }

    /**
     * Sends no user id, unlike fetchUserRequestList, only the page number and the fixed size of
     * 20; code 103 shares the list parser.
     */
    public NetTask fetchMyRequestList(BaseParams params, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {"pageNum", "pageSize"};
        String[] extraValues = {params.pageNumber + "", "20"};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(103);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(RequestUrls.getMyRequestList(), this, postData, message);
    }

    /**
     * Deletes one request by id; under code 104 the reply becomes a Boolean that is true only when
     * result equals 1.
     */
    public NetTask deleteRequest(String requestId, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {"requestId"};
        String[] extraValues = {requestId};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(104);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(RequestUrls.deleteRequest(), this, postData, message);
    }

    /**
     * Posts a request as a multipart form, with an optional audio recording attached as a file.
     */
    public NetTask submitRequest(StudentRequstData requestData, Handler callbackHandler, Object userData) {
        long size = 0;
        String audioRate = "";
        String audioDuration = "";
        String vCode = requestData.validNum;
        String filePath = null;
        // With no recording the three audio fields stay empty strings; the sample rate is read
        // from the shared AudioRecorder instance at send time, not from the recording itself.
        if (requestData.sound != null) {
            filePath = requestData.sound.getCachePath();
            audioRate = AudioRecorder.getInstance().getSampleRate() + "";
            audioDuration = requestData.sound.recordTime + "";
        }
        if (filePath != null) {
            // File.length() returns 0 for a missing file, which keeps size at 0, so voice_length
            // is sent empty and no file is attached.
            size = new File(filePath).length();
        }
        // The form keeps: the edited request's id in subjectName, the address in extra, the grade
        // in level and the text in content.
        String[] keys = new String[]{"requestId", "student_name", "first_subject", "subject",
                "city", "region", "address",
                "grade", "teach_mode", "sex", "teach_time", "teach_num",
                "teach_num_unit", "fee", "valid_time", "title", "description",
                "voice_rate", "voice_Time", "voice_length",
                "vaild_num"};
        // Each value must sit at the same index as its key, so adding or moving a field means
        // editing both arrays together; a size below 1 is sent as an empty string and otherwise as
        // digits, e.g. 48000 bytes gives "48000".
        String[] values = new String[]{requestData.subjectName, requestData.studentName, requestData.firstSubject, requestData.subject,
                requestData.city, requestData.region, requestData.extra,
                requestData.level, requestData.teachMode, requestData.sex, requestData.teachTime, requestData.teachNum,
                requestData.teachNumUnit, requestData.fee, requestData.validTime, requestData.title, requestData.content,
                audioRate, audioDuration, size < 1 ? "" : (size + ""),
                vCode};
        ArrayList<String> encodeKeys = new ArrayList<>();
        encodeKeys.addAll(Arrays.asList(keys));
        ArrayList<String> encodeValues = new ArrayList<>();
        encodeValues.addAll(Arrays.asList(values));
        // The digest covers these fields in this exact order, and the digest field itself is
        // appended after the loop, outside what it covers.
        String digest = RequestSigner.buildDigest(encodeKeys, encodeValues);
        FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
        for (int i = 0; i < encodeKeys.size(); i++) {
            formParams.addField(encodeKeys.get(i), encodeValues.get(i));
        }
        formParams.addField("digest", digest);
        // The recording is uploaded as fileData only when it exists and holds at least one byte.
        if (requestData.sound != null) {
            if (size > 0) {
                formParams.addFile("fileData", filePath, "audio/mpeg", "");
            }
        }
        // finish() runs after the last field and file are added and before the form is handed to
        // sendFormRequest.
        formParams.finish();
        // Under code 105 the reply becomes a two-item list holding the request id and the teacher
        // info.
        PadMessage message = new PadMessage(105);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendFormRequest(RequestUrls.addRequest(), this, formParams, message);
    }

    /**
     * Fetches one request's full record by id; code 106 parses it with RequestInfo.parse.
     */
    public NetTask fetchRecord(String requestId, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {"requestId"};
        String[] extraValues = {requestId};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(106);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(RequestUrls.getRequestInfo(), this, postData, message);
    }

    @Override
    protected void parseResponse(JsonParser jsonParser, ResponseHolder response,int requestCode) {
        // Codes not listed here leave response.data as it was.
        switch (requestCode) {
            case 101:
            case 102:
            case 103:
                parseList(jsonParser, response);
                break;
            case 104:
                parseBoolean(jsonParser, response);
                break;
            case 105:
                parseIdAndTeacher(jsonParser, response);
                break;
            case 106:
                parseRecord(jsonParser, response);
                break;
        }
    }

    private void parseRecord(JsonParser jsonParser, ResponseHolder response) {
        RequestInfo requestInfo = RequestInfo.parse(jsonParser);
        response.data = requestInfo;
    }

    /**
     * Builds a list with the request id at index 0 and the teacher info at index 1.
     */
    private void parseIdAndTeacher(JsonParser jsonParser, ResponseHolder response) {
        String id = jsonParser.getString("requestId");
        String teacherInfo = jsonParser.getString("teacherInfo");
        // falls back to "3" when the response has no teacherInfo
        if (teacherInfo == null)
            teacherInfo = "3";
        teacherInfo = teacherInfo + "";
        ArrayList<String> results = new ArrayList<>();
        results.add(id);
        results.add(teacherInfo);
        response.data = results;
    }

    /**
     * Any result other than exactly 1 maps to false.
     */
    private void parseBoolean(JsonParser jsonParser, ResponseHolder response) {
        boolean result = jsonParser.getLong("result") == 1;
        response.data = Boolean.valueOf(result);
    }

    private void parseList(JsonParser jsonParser, ResponseHolder response) {
        SearchStudentList   searchStudentList = SearchStudentList.parse(jsonParser);
        response.data = searchStudentList;
    }
}
