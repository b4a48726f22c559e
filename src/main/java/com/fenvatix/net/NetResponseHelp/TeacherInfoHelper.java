/*
 * Sends the teacher-side network calls and parses their JSON replies: profile and ability saves,
 * certification query, upload and delete, and several teacher lists. Read calls sign their
 * parameters into a UTF-8 query body. Write calls build a multipart FormParams with a digest over
 * the same ordered key and value lists. Each method tags a PadMessage with a code from 204 to 215
 * plus the caller's Handler and userData, then hands it with this helper to netControl.
 * parseResponse maps each code to a parser that stores its result in response.data. One code can
 * serve several calls with the same reply shape, as 208 does for certification submit and delete.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;
import android.text.TextUtils;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.NewTeacher.SetCertifiedInfo;
import com.fenvatix.baseData.NewTeacher.ShowTeacherInfoData;
import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.baseData.NewTeacher.TeacherListData;
import com.fenvatix.baseData.NewTeacher.TeacherSelectListData;
import com.fenvatix.audio.player.AudioRecorder;
import com.fenvatix.baseData.submit.TeacherSubmitData;
import com.fenvatix.baseData.submit.TeacherSubmitInfo;
import com.fenvatix.net.response.TeacherUrls;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class TeacherInfoHelper extends BaseNetResponseHelp {

    public final String placeholder = "";

    /**
     * Input for submitCertifiedInfo; the three text fields start as empty strings rather than
     * null, while filePath starts null, and nothing is sent until it holds a non-empty path.
     */
    public static class CertifiedParams {
        public String realName = "";
        public String certificateType = "";
        public String certificateNumber = "";
        public String filePath;
    }

    /**
     * Pairs a list type with the inherited page number for fetchTeacherListByType.
     */
    public static class TeacherIdParams extends BaseParams {
        public String type;
    }

    public static class ProfileParams extends BaseParams {
        public String searchKey;
        public String firstSubject;
        public String subject;
        public String firstDistance;
        public String secondDistance;
        public String city;
        public String sortMode;
        public String verifyMode;
    }

    public TeacherInfoHelper(MonitoredManagerInterface attachedManager) {
        super(attachedManager);
    }

    /**
     * Saves the teacher's basic profile as a multipart form; the head image is attached only when
     * headImagePath is non-empty, and under code 204 the reply yields the teacher id as a String.
     */
    public NetTask saveTeacherInfo(TeacherSubmitInfo baseInfo, Handler callbackHandler, Object userData) {
        String filePath = baseInfo.headImagePath;
        String[] keys = new String[]{"teacher_nick", "sex",
                "birthday", "education",
                "school", "major",
                "graduate", "teacher_type", "teacher_append_info"};
        // Values line up index by index with keys: the major field takes speciality and the
        // graduate field takes graduateTime.
        String[] values = new String[]{baseInfo.nickname, baseInfo.sex,
                baseInfo.birthday, baseInfo.education,
                baseInfo.school, baseInfo.speciality,
                baseInfo.graduateTime, baseInfo.teacherType, baseInfo.appendInfo};
        // The lists feed buildDigest, and the loop below walks the same lists, so the sent fields
        // and the digest always agree in content and order.
        ArrayList<String> encodeKeys = new ArrayList<>();
        encodeKeys.addAll(Arrays.asList(keys));
        ArrayList<String> encodeValues = new ArrayList<>();
        encodeValues.addAll(Arrays.asList(values));
        // The digest covers exactly these nine fields in this order and is then added as its own
        // field, outside what it covers.
        String digest = RequestSigner.buildDigest(encodeKeys, encodeValues);

        FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
        for (int i = 0; i < encodeKeys.size(); i++) {
            formParams.addField(encodeKeys.get(i), encodeValues.get(i));
        }
        formParams.addField("digest", digest);
        if (!TextUtils.isEmpty(filePath)) {
            // Passes null for the content type and the last argument, unlike the audio uploads,
            // which pass audio/mpeg and an empty string.
            formParams.addFile("fileData", filePath, null, null);
        }
        formParams.finish();

        PadMessage message = new PadMessage(204);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendFormRequest(TeacherUrls.saveTeacherBaseInfo(), this, formParams, message);
    }

    /**
     * Saves teaching details (subjects, fee, trial lesson, times, area, location, introductions,
     * course count) plus an optional voice clip; under code 206 the reply becomes a Boolean that
     * is true only when result is 1.
     */
    public NetTask saveTeacherProfile(TeacherSubmitData teacherProfile, Handler callbackHandler, Object userData) {
        long size = 0;
        String audioRate = "";
        String audioDuration = "";
        String filePath = null;
        // The clip is read from its local path here; with no clip the three voice fields go out as
        // empty strings.
        if (teacherProfile.sound != null) {
            filePath = teacherProfile.sound.getLocalPath();
            audioRate = AudioRecorder.getInstance().getSampleRate() + "";
            audioDuration = teacherProfile.sound.recordTime + "";
        }
        if (filePath != null) {
            File file = new File(filePath);
            // A missing file has length 0, so it is neither described by voice_length nor
            // uploaded.
            size = file.length();
        }
        String[] keys = new String[]{"subject", "fee",
                "is_lecture", "teach_mode",
                "teach_time", "teaching_age",
                "region", "longitude", "latitude", "address",
                "short_introduction", "introduction", "voice_Time",
                "voice_length", "voice_rate", "inventory_num"};
        // The voice values follow the key order voice_Time, voice_length, voice_rate, so duration
        // comes first and rate last; a 12000-byte clip sends "12000" and an empty one sends "".
        // Keep both arrays in step when editing.
        String[] values = new String[]{teacherProfile.subjectIds, teacherProfile.fee,
                teacherProfile.trialLesson, teacherProfile.teachMode,
                teacherProfile.teachTimes, teacherProfile.teachingAge,
                teacherProfile.regionIds, teacherProfile.longitude, teacherProfile.latitude, teacherProfile.address,
                teacherProfile.shortIntro, teacherProfile.description, audioDuration,
                size < 1 ? "" : (size + ""), audioRate, teacherProfile.courseTotal};
        ArrayList<String> encodeKeys = new ArrayList<>();
        encodeKeys.addAll(Arrays.asList(keys));
        ArrayList<String> encodeValues = new ArrayList<>();
        encodeValues.addAll(Arrays.asList(values));
        String digest = RequestSigner.buildDigest(encodeKeys, encodeValues);

        FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
        for (int i = 0; i < encodeKeys.size(); i++) {
            formParams.addField(encodeKeys.get(i), encodeValues.get(i));
        }
        formParams.addField("digest", digest);
        // The braced inner if is the whole body of this unbraced if, so a file is attached only
        // when a clip exists and is non-empty.
        if (teacherProfile.sound != null)
            if (size > 0) {
                formParams.addFile("fileData", filePath, "audio/mpeg", "");
            }
        formParams.finish();

        PadMessage message = new PadMessage(206);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendFormRequest(TeacherUrls.saveTeacherAbilityInfo(), this, formParams, message);
    }

    /**
     * Reads the current certification state with no extra parameters; the casts give both null
     * arguments the String[] type, and code 207 parses the reply into SetCertifiedInfo.
     */
    public NetTask queryCertifiedInfo(Handler callbackHandler, Object userData) {
        byte[] postData = null;
        try {
            postData = RequestSigner.buildSignedQuery((String[]) null, (String[]) null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(207);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(TeacherUrls.getCertifiedInfo(), this, postData, message);
    }

    /**
     * Uploads the certification fields with the certificate file; when filePath is null or empty
     * it returns null without sending, so no reply reaches callbackHandler and callers must handle
     * a null task.
     */
    public NetTask submitCertifiedInfo(CertifiedParams certifiedParams, Handler callbackHandler, Object userData) {
        if (TextUtils.isEmpty(certifiedParams.filePath)) {
            return null;
        } else {
            String filePath = certifiedParams.filePath;

            String[] keys = new String[]{"real_name", "certificate_type", "certificate_number"};
            String[] values = new String[]{certifiedParams.realName, certifiedParams.certificateType, certifiedParams.certificateNumber};
            ArrayList<String> encodeKeys = new ArrayList<>();
            encodeKeys.addAll(Arrays.asList(keys));
            ArrayList<String> encodeValues = new ArrayList<>();
            encodeValues.addAll(Arrays.asList(values));
            // The digest covers real_name, certificate_type and certificate_number in that order,
            // matching the fields added below.
            String digest = RequestSigner.buildDigest(encodeKeys, encodeValues);

            FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
            for (int i = 0; i < encodeKeys.size(); i++) {
                formParams.addField(encodeKeys.get(i), encodeValues.get(i));
            }
            formParams.addField("digest", digest);
            if (filePath != null) {
                formParams.addFile("fileData", filePath, null, null);
            }
            // finish() runs after the file is added and before the form goes to sendFormRequest.
            formParams.finish();
            PadMessage message = new PadMessage(208);
            CallbackInfo callback = new CallbackInfo();
            callback.handler = callbackHandler;
            callback.userData = userData;
            message.callbackInfo = callback;
            return netControl.sendFormRequest(TeacherUrls.setCertifiedInfo(), this, formParams, message);
        }
    }

    /**
     * Removes one certificate type by posting a form with only that field and its digest, and no
     * file.
     */
    public NetTask deleteCertifiedInfo(String certificateType, Handler callbackHandler, Object userData) {
        String[] keys = new String[]{"certificate_type"};
        String[] values = new String[]{certificateType};
        ArrayList<String> encodeKeys = new ArrayList<>();
        encodeKeys.addAll(Arrays.asList(keys));
        ArrayList<String> encodeValues = new ArrayList<>();
        encodeValues.addAll(Arrays.asList(values));
        String digest = RequestSigner.buildDigest(encodeKeys, encodeValues);

        FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
        for (int i = 0; i < encodeKeys.size(); i++) {
            formParams.addField(encodeKeys.get(i), encodeValues.get(i));
        }
        formParams.addField("digest", digest);
        formParams.finish();
        // Reuses code 208, so the delete reply is parsed as SetCertifiedInfo in the same way as a
        // submit reply.
        PadMessage message = new PadMessage(208);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendFormRequest(TeacherUrls.deleteCertifiedInfo(), this, formParams, message);
    }

    /**
     * Sends only the signed base query with no extra key/value pairs; code 209 parses the reply as
     * TeacherListData.
     */
    public NetTask fetchTeacherList(ProfileParams profileParams, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {};
        String[] extraValues = {};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(209);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(TeacherUrls.getTeacherList(), this, postData, message);
    }

    /**
     * Loads one teacher's details by teacher_id; code 212 parses the reply into TeacherDetailInfo.
     */
    public NetTask fetchTeacherInfo(String teacherId, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {"teacher_id"};
        String[] extraValues = {teacherId};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(212);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(TeacherUrls.getTeacherInfo(), this, postData, message);
    }

    /**
     * Pages a teacher list of the given type with type and pageNum only, and no pageSize field;
     * code 210 shares the TeacherListData parser.
     */
    public NetTask fetchTeacherListByType(TeacherIdParams params, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {"type", "pageNum"};
        String[] extraValues = {params.type, "" + params.pageNumber};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(210);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(TeacherUrls.getTeacherListByType(), this, postData, message);
    }

    /**
     * Pages the followed-teacher list with pageNum alone, e.g. page 2 sends "2"; code 211 shares
     * the teacher list parser.
     */
    public NetTask fetchMyFollowTeacherList(BaseParams params, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {"pageNum"};
        String[] extraValues = {"" + params.pageNumber};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(211);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(TeacherUrls.getMyFollowTeacherList(), this, postData, message);
    }

    /**
     * Sends no paging or location fields; code 213 reaches the same TeacherListData parser as
     * codes 209 to 211.
     */
    public NetTask fetchNearbyTeacherList(BaseParams params, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {};
        String[] extraValues = {};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(213);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(TeacherUrls.getNearbyTeacherList(), this, postData, message);
    }

    /**
     * Sends an empty extra query; code 215 builds the reply with TeacherSelectListData.fromJson.
     */
    public NetTask fetchSelectList(String s, Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {};
        String[] extraValues = {};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(215);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(TeacherUrls.getSelectList(), this, postData, message);
    }

    /**
     * Sends an empty extra query; code 214 builds the reply with ShowTeacherInfoData.fromJson.
     */
    public NetTask fetchShowTeacherInfo(Handler callbackHandler, Object userData) {
        byte[] postData = null;
        String[] extraKeys = {};
        String[] extraValues = {};
        try {
            postData = RequestSigner.buildSignedQuery(extraKeys, extraValues).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(214);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = callbackHandler;
        callback.userData = userData;
        message.callbackInfo = callback;
        return netControl.sendRequest(TeacherUrls.getShowTeacherInfo(), this, postData, message);
    }

    @Override
    protected void parseResponse(JsonParser jsonParser, ResponseHolder response, int requestCode) {
        // Codes 214 and 215 build their data inline rather than through a helper method; any code
        // not listed leaves response.data as it was.
        switch (requestCode) {
            case 204:
                parseTeacherId(jsonParser, response);
                break;
            case 206:
                parseResult(jsonParser, response);
                break;
            case 207:
            case 208:
                parseCertifiedInfo(jsonParser, response);
                break;
            case 209:
            case 210:
            case 211:
                parseTeacherList(jsonParser, response);
                break;
            case 212:
                parseTeacherDetail(jsonParser, response);
                break;
            case 213:
                parseTeacherList(jsonParser, response);
                break;
            case 215:
                response.data = TeacherSelectListData.fromJson(jsonParser);
                break;
            case 214:
                response.data = ShowTeacherInfoData.fromJson(jsonParser);
                break;
        }
    }

    /**
     * Only a result of exactly 1 counts as success; 0 or any other number gives false.
     */
    private void parseResult(JsonParser jsonParser, ResponseHolder response) {
        boolean result = jsonParser.getLong("result") == 1;
        response.data = Boolean.valueOf(result);
    }

    /**
     * The teacher id is stored in response.data as the String the parser returns, with no check on
     * it.
     */
    private void parseTeacherId(JsonParser jsonParser, ResponseHolder response) {
        String teacherId = jsonParser.getString("teacherId");
        response.data = teacherId;
    }

    private void parseCertifiedInfo(JsonParser jsonParser, ResponseHolder response) {
        SetCertifiedInfo certifiedInfo = SetCertifiedInfo.fromJson(jsonParser);
        response.data = certifiedInfo;
    }

    private void parseTeacherList(JsonParser jsonParser, ResponseHolder response) {
        TeacherListData teacherInfo = TeacherListData.fromJson(jsonParser);
        response.data = teacherInfo;
    }

    private void parseTeacherDetail(JsonParser jsonParser, ResponseHolder response) {
        response.data = TeacherDetailInfo.fromJson(jsonParser);
    }
}
