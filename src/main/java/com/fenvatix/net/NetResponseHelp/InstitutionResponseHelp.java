/*
 * Builds and sends signed requests for institution features (honor images, the institution
 * profile, promotion, statistics, institution and branch lists, teachers and location lookup) and
 * decodes their replies. Each public request method packs its arguments either into a signed UTF-8
 * query body or into a multipart form that carries a digest of its text fields. It then tags the
 * request with a numeric message id plus the caller's Handler and userData, and hands it to
 * RequestSender with this helper as the response target. parseResponse picks a decoder by that
 * same message id and stores the result in holder.data, so the id chosen in a request method and
 * its case in the switch must stay paired.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;
import android.text.TextUtils;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.NewTeacher.TeacherSelectListData;
import com.fenvatix.baseData.institution.HonorListData;
import com.fenvatix.baseData.institution.InstitutionBranchListData;
import com.fenvatix.baseData.institution.InstitutionDetail;
import com.fenvatix.baseData.institution.InstitutionInfo;
import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.baseData.institution.InstitutionTeacherListData;
import com.fenvatix.baseData.institution.LocationByPosData;
import com.fenvatix.baseData.institution.SearchInstitutionList;
import com.fenvatix.baseData.institution.ShowInstitutionInfo;
import com.fenvatix.baseData.institution.StatisticDataList;
import com.fenvatix.baseData.institution.StatisticUserList;
import com.fenvatix.baseData.NewTeacher.TeacherListData;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.InstitutionUrls;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class InstitutionResponseHelp extends BaseNetResponseHelp{

    @Override
    protected void parseResponse(JsonParser parser, ResponseHolder holder, int msgId) {
        // Each id here mirrors a PadMessage id created in a request method below. For example,
        // getTeacherList sends 713 and case 713 builds InstitutionTeacherListData. Ids with no
        // case, such as 719, fall to default and leave holder.data as it was.
        switch (msgId){
            case 700:
                parseHonorList(parser, holder);
                break;
            case 701:
                // 701 is the multi-image upload, and nothing is read from its reply, so
                // holder.data keeps whatever it already held.
                parseEmpty(parser, holder);
                break;
            case 702:
                // For honor deletion, holder.data becomes Boolean true only when "result" equals
                // 1; any other value, including 0, gives false.
                parseResultFlagOnly(parser, holder);
                break;
            case 703:
                // For the profile update, the reply counts as success when it carries a non-empty
                // institution_id.
                parseHasInstitutionId(parser, holder);
                break;
            case 704:
                // For the promotion request, the caller receives the server's message text rather
                // than a success flag.
                parseMessage(parser, holder);
                break;
            case 705:
                parseInstitutionInfo(parser, holder);
                break;
            case 706:
                parseStatisticDataList(parser,holder);
                break;
            case 707:
                parseStatisticUserList(parser, holder);
                break;
            case 708:
                parseResultFlag(parser, holder);
                break;
            case 709:
                // Same decoding as the list cases 710 to 712, written inline.
                holder.data = SearchInstitutionList.parse(parser);
                break;
            case 710:
            case 711:
            case 712:
                // Three list requests share one result shape: 710 is institutions by type, 711 is
                // followed institutions and 712 is nearby institutions.
                parseSearchInstitutionList(parser,holder);
                break;
            case 713:
                holder.data = InstitutionTeacherListData.parse(parser);
                break;
            case 714:
                // For teacher deletion, the result is Boolean true only when result == 1.
                holder.data= parser.getLong("result") == 1;
                break;
            case 715:
                // For the teacher save, success is judged by whether the reply contains an
                // institutionTeacherInfo object, not by a result code.
                holder.data = parser.getObject("institutionTeacherInfo") != null;
                break;
            case 716:
                // 716 and 720 are both sent to the same getShowInstitutionInfo URL; only the
                // message id decides whether the reply becomes ShowInstitutionInfo or
                // TeacherListData.
                holder.data = ShowInstitutionInfo.parse(parser);
                break;
            case 717:
                holder.data = InstitutionTeacher.parse(parser);
                break;
            case 718:
                holder.data = TeacherSelectListData.fromJson(parser);
                break;
            case 720:
                holder.data = TeacherListData.fromJson(parser);
                break;
            case 721:
                // 721 is the profile fetched for editing and is decoded as InstitutionInfo, while
                // the display fetch, 705, becomes InstitutionDetail.
                holder.data = InstitutionInfo.parse(parser);
                break;
            case 722:
                holder.data = LocationByPosData.parse(parser);
                break;
            case 723:
                holder.data = InstitutionBranchListData.parse(parser);
                break;
            default:
                break;
        }
    }

    private void parseResultFlagOnly(JsonParser parser, ResponseHolder holder) {
        // "result" is compared as a long: 1 gives true and every other value gives false.
        holder.data = parser.getLong("result")==1;
    }

    private void parseEmpty(JsonParser parser, ResponseHolder holder) {

    }

    private void parseHasInstitutionId(JsonParser parser, ResponseHolder holder) {
        // TextUtils.isEmpty treats both null and "" as empty, so a null or blank id gives false.
        holder.data = !TextUtils.isEmpty(parser.getString("institution_id"));
    }

    private void parseSearchInstitutionList(JsonParser parser, ResponseHolder holder) {
        holder.data =SearchInstitutionList.parse(parser);
    }

    /**
     * Same rule as parseResultFlagOnly, used for case 708.
     */
    private void parseResultFlag(JsonParser parser,  ResponseHolder holder) {
        holder.data= parser.getLong("result")==1;
    }

    private void parseStatisticUserList(JsonParser parser,  ResponseHolder holder) {
        holder.data = StatisticUserList.parse(parser);
    }

    private void parseStatisticDataList(JsonParser parser, ResponseHolder holder) {
        holder.data = StatisticDataList.parse(parser);
    }

    /**
     * 学校资料
     */
    private void parseInstitutionInfo(JsonParser parser, ResponseHolder holder) {
        holder.data = InstitutionDetail.parse(parser);
    }

    private void parseMessage(JsonParser parser, ResponseHolder holder) {
        int result = (int) parser.getLong("result");
        // holder.data receives only the message text; the caller gets no result code from this
        // decoder.
        holder.data = parser.getString("message");
    }

    /**
     * 荣誉列表
     */
    private void parseHonorList(JsonParser parser,  ResponseHolder holder) {
        holder.data = HonorListData.parse(parser);
    }

    /**
     * The manager passed up to the base class is what the form-based uploads below use through
     * monitoredManager.getMyContext() when creating FormParams.
     */
    public InstitutionResponseHelp(MonitoredManagerInterface monitoredManager) {
        super(monitoredManager);
    }

    public final String prefix="";


    /**
     * Input for saveInstitutionTeacher. teacherId and institutionId start as "" so they are sent
     * as empty strings when not set, while name and introduction start as null. imageFile is
     * uploaded only when it is non-empty.
     */
    public static class InstitutionSaveParams {
        public String teacherId="";
        public String name;
        public String introduction;
        public String imageFile;
        public String institutionId="";
    }

    /**
     * Input for updateInstitution. The six text fields are signed and sent, with phone going out
     * under the key phone_num. The two image paths are optional file uploads.
     */
    public static class InstitutionEditParams {
        public String name;
        public String longitude ;
        public String latitude ;
        public String address;
        public String introduction;
        public String phone;
        public String headImagePath;
        public String certificatePath;
    }

    /**
     * getStatisticUserList sends eventType as "type", eventId as "event_id" and the inherited
     * pageNumber as "pageNum".
     */
    public static class PageParams extends BaseParams{
        public String pageNum;
        public String pageSize;
        public String eventId;
        public String eventType;
    }

    /**
     * getBranchInstitutionList sends id as "id", together with the inherited pageNumber.
     */
    public static class IdParams extends BaseParams{
        public String id;
    }

    /**
     * getInstitutionListByType sends category under the key "type".
     */
    public static class TeacherQueryParams extends BaseParams{
        public String institutionId;
        public String teacherId;
        public String category;
        public String eventId;
        public String type;
    }

    /**
     * isTeacher selects the query type "teacher" or "institution", and id names whose honors are
     * listed. Case 700 decodes the reply into HonorListData.
     */
    public NetTask getHonorList(boolean isTeacher, String id, Handler handler, Object userData) {
        String request= isTeacher? "teacher" : "institution";
        byte[] body=null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch does not fire in
            // practice; if it did, body would remain null. The same pattern recurs in every
            // query-based request below.
            body = RequestSigner.buildSignedQuery(new String[]{"type", "id"}, new String[]{request, id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Message 700 routes the reply to parseHonorList.
        PadMessage msg = new PadMessage(700);
        // The caller's Handler and userData travel with the message inside CallbackInfo.
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getHonorList(),this,body,msg);
    }

    /**
     * 上传图片列表,每张图片对应一个 fileData 字段。
     */
    public NetTask uploadImages(ArrayList<String> imageList, Handler handler, Object userData) {
        // Only "total" is signed; the image files are not part of the digest. For example, three
        // paths give total "3" and file fields fileData1, fileData2 and fileData3.
        int count=imageList.size();
        String[] params1={"total"};
        String[] value1={count+""};
        ArrayList<String>key=new ArrayList<>();
        key.addAll(Arrays.asList(params1));
        ArrayList<String>value =new ArrayList<>();
        value.addAll(Arrays.asList(value1));
        // The digest is computed from the same key and value lists that are copied into the form
        // next, so the two lists must stay paired by index.
        String digest= RequestSigner.buildDigest(key,value);
        FormParams formParams= FormParams.create("UTF-8",monitoredManager.getMyContext());
        for(int i=0;i<key.size();i++){
            formParams.add(key.get(i),value.get(i));
        }
        formParams.add("digest",digest);
        for(int i=0;i<count;i++){
            String imageFile=imageList.get(i);
            // Field names are numbered from 1, not 0, and every file is declared as image/jpg.
            formParams.addFile("fileData"+(i+1),imageFile,"image/jpg",null);
        }
        // build() is called only after all text fields, the digest and all files have been added.
        formParams.build();
        PadMessage msg = new PadMessage(701);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.addHonor(), this, formParams, msg);
    }
    /**
     * 删除荣誉图，提交其id
     */
    public NetTask deleteHonor(ArrayList<String> imageList, Handler handler, Object userData) {
        // Ids are joined into a bracketed, comma-separated list without quotes and signed as a
        // single "ids" value. For example, ids "3" and "7" give "[3,7]", and an empty list gives
        // "[]".
        StringBuffer imageIds=new StringBuffer();
        imageIds.append("[");
        for(int i=0;i<imageList.size();i++){
            String id=imageList.get(i);
            if(i>0)
                imageIds.append(",");
            imageIds.append(id);
        }
        imageIds.append("]");
        byte[] body=null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"ids"}, new String[]{imageIds.toString()}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(702);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.deleteHonor(), this, body, msg);
    }

    /**
     * 编辑学校资料
     */
    public NetTask updateInstitution(InstitutionEditParams params, Handler handler, Object userData) {
        // The key and value arrays are paired by index; reordering one without the other would
        // sign and send mismatched pairs.
        String[] params1={"name","longitude","latitude",
                "address","introduction","phone_num"};
        String[] value1={
                params.name,params.longitude,
                params.latitude,
                params.address,params.introduction,
                params.phone};
        ArrayList<String>key=new ArrayList<>();
        key.addAll(Arrays.asList(params1));
        ArrayList<String>value =new ArrayList<>();
        value.addAll(Arrays.asList(value1));
        String digest= RequestSigner.buildDigest(key,value);
        FormParams formParams= FormParams.create("UTF-8",monitoredManager.getMyContext());
        for(int i=0;i<key.size();i++){
            formParams.add(key.get(i),value.get(i));
        }
        formParams.add("digest",digest);
        // The head image goes as fileData and the certificate as fileData2, each only when its
        // path is non-empty, so neither, either or both may be uploaded. Neither file is covered
        // by the digest.
        if(!TextUtils.isEmpty(params.headImagePath))
        formParams.addFile("fileData",params.headImagePath, "image/jpg", null);
        if(!TextUtils.isEmpty(params.certificatePath))
            formParams.addFile("fileData2",params.certificatePath, "image/jpg", null);
        formParams.build();
        // Case 703 turns the reply into true when an institution_id is returned.
        PadMessage msg = new PadMessage(703);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.saveInstitutionBaseInfo(), this, formParams, msg);
    }

    /**
     * 申请推广
     */
    public NetTask applyPopularize(boolean isHomePage, Handler handler, Object userData){
        byte[] body=null;
        try {
            // true maps to "1" (home page) and false maps to "2".
            body = RequestSigner.buildSignedQuery(new String[]{"type"}, new String[]{isHomePage ? "1" : "2"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(704);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.applyPopularize(), this, body, msg);
    }

    /**
     * 编辑用的学校资料
     */
    public NetTask getInstitutionInfoByEdit(Handler handler, Object userData) {
        byte[] body=null;
        try {
            // This request carries no parameters. The casts fix the static type of both null
            // arguments to String[] for overload resolution.
            body = RequestSigner.buildSignedQuery((String[])null, (String[])null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(721);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getInstitutionInfoByEdit(), this, body, msg);
    }

    /**
     * 学校资料
     */
    public NetTask getInstitutionInfo(String id, Handler handler, Object userData) {
        byte[] body=null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"id"}, new String[]{id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Case 705 decodes the reply as InstitutionDetail, unlike the edit fetch (721).
        PadMessage msg = new PadMessage(705);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getInstitutionInfo(), this, body, msg);
    }

    /**
     * 广告记录
     */
    public NetTask getInstitutionDataList(String eventId, Handler handler, Object userData){
        byte[] body=null;
        try {
            // Sends only event_id; case 706 decodes the reply as StatisticDataList.
            body = RequestSigner.buildSignedQuery(new String[]{"event_id"}, new String[]{eventId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(706);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getInstitutionDataList(), this, body, msg);
    }

    public NetTask getStatisticUserList(PageParams params, Handler handler, Object userData){
        byte[] body=null;
        try {
            // The page value comes from the inherited pageNumber, turned into text by
            // concatenation. Case 707 decodes the reply as StatisticUserList.
            body = RequestSigner.buildSignedQuery(new String[]{"type", "event_id", "pageNum"}, new String[]{params.eventType, params.eventId, "" + params.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(707);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getStatisticUserList(), this, body, msg);
    }

    public NetTask getShowInstitutionInfo(TeacherQueryParams params, Handler handler, Object userData) {
        byte[] body=null;
        try {
            // Sends no keys. It shares its URL with the parameterless overload further down, but
            // message 720 makes the reply decode as TeacherListData instead of
            // ShowInstitutionInfo.
            body = RequestSigner.buildSignedQuery(new String[]{}, new String[]{}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(720);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getShowInstitutionInfo(), this, body, msg);
    }

    /**
     * 分校列表
     */
    public NetTask getBranchInstitutionList(IdParams params, Handler handler, Object userData) {
        byte[] body=null;
        try {
            // Case 723 decodes the reply as InstitutionBranchListData.
            body = RequestSigner.buildSignedQuery(new String[]{"id", "pageNum"}, new String[]{params.id, "" + params.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(723);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getBranchInstitutionList(), this, body, msg);
    }

    /**
     *按类型的机构列表
     */
    public NetTask getInstitutionListByType(TeacherQueryParams params, Handler handler, Object userData) {
        byte[] body=null;
        try {
            // category goes out as "type" with the page number. Case 710 decodes the reply as
            // SearchInstitutionList.
            body = RequestSigner.buildSignedQuery(new String[]{"type", "pageNum"}, new String[]{params.category, "" + params.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(710);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getInstitutionListByType(), this, body, msg);
    }


    /**
     * 附近的机构
     */
    public NetTask getNearbyInstitutionList(BaseParams params, Handler handler, Object userData) {
        byte[] body=null;
        try {
            // The body carries no keys; case 712 decodes the reply like the other institution
            // lists.
            body = RequestSigner.buildSignedQuery(new String[]{}, new String[]{}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(712);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getNearbyInstitutionList(), this, body, msg);
    }

    /**
     * 关注的机构
     */
    public NetTask getMyFollowInstitutionList(BaseParams params, Handler handler, Object userData) {
        byte[] body=null;
        try {
            // Only the page number is sent; case 711 shares the list decoder with 710 and 712.
            body = RequestSigner.buildSignedQuery(new String[]{"pageNum"}, new String[]{"" + params.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(711);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getMyFollowInstitutionList(), this, body, msg);
    }

    /**
     * 老师列表
     */
    public NetTask getTeacherList(String institutionId, Handler handler, Object userData) {
        // Sends only institutionId, with no pageNum key.
        return getTeacherList(new String[]{"institutionId"}, new String[]{institutionId}, handler, userData);
    }

    /**
     * One page of the teacher list; params.pageNumber is the page number.
     */
    public NetTask getTeacherList(String institutionId, BaseParams params, Handler handler, Object userData) {
        // Adds pageNum, taken from params.pageNumber, to the same request.
        return getTeacherList(new String[]{"institutionId", "pageNum"}, new String[]{institutionId, "" + params.pageNumber}, handler, userData);
    }

    /**
     * Shared by both public overloads, so keys and values must have the same length and be paired
     * by index. It always uses message 713.
     */
    private NetTask getTeacherList(String[] keys, String[] values, Handler handler, Object userData) {
        byte[] body=null;
        try {
            body = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(713);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getTeacherList(), this, body, msg);
    }

    /**
     * 删除老师
     */
    public NetTask deleteTeacherInfo(String teacherId, Handler handler, Object userData) {
        byte[] body=null;
        try {
            // Case 714 turns the reply into Boolean true only for result == 1.
            body = RequestSigner.buildSignedQuery(new String[]{"teacher_id"}, new String[]{teacherId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(714);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.deleteTeacherInfo(), this, body, msg);
    }

    /**
     * 老师信息提交
     */
    public NetTask saveInstitutionTeacher(InstitutionSaveParams params, Handler handler, Object userData) {
        // The digest is built from exactly these four keys in this order: teacher_id,
        // institution_id, name and introduction.
        String[] params1={"teacher_id","institution_id",
                "name","introduction"};
        String[] value1={
                params.teacherId, params.institutionId,
                params.name,params.introduction};
        ArrayList<String>key=new ArrayList<>();
        key.addAll(Arrays.asList(params1));
        ArrayList<String>value =new ArrayList<>();
        value.addAll(Arrays.asList(value1));
        String digest= RequestSigner.buildDigest(key,value);
        FormParams formParams= FormParams.create("UTF-8",monitoredManager.getMyContext());
        for(int i=0;i<key.size();i++){
            formParams.add(key.get(i),value.get(i));
        }
        formParams.add("digest",digest);
        // The teacher image is optional and goes as a single file field named fileData, outside
        // the digest.
        if(!TextUtils.isEmpty(params.imageFile))
        formParams.addFile("fileData",params.imageFile, "image/jpg", null);
        formParams.build();
        // Case 715 reports success when the reply contains institutionTeacherInfo.
        PadMessage msg = new PadMessage(715);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.saveTeacherInfo(), this, formParams, msg);
    }

    /**
     * 机构创建
     */
    public NetTask getShowInstitutionInfo(Handler handler, Object userData){
        byte[] body=null;
        try {
            body = RequestSigner.buildSignedQuery((String[])null, (String[])null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Case 716 decodes the reply as ShowInstitutionInfo, although the URL is the same as the
        // overload that sends 720.
        PadMessage msg = new PadMessage(716);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getShowInstitutionInfo(), this, body, msg);
    }

    /**
     * 老师信息修改
     */
    public NetTask getTeacherInfo(String teacherId, Handler handler, Object userData) {
        byte[] body=null;
        try {
            // Case 717 decodes the reply as InstitutionTeacher.
            body = RequestSigner.buildSignedQuery(new String[]{"teacher_id"}, new String[]{teacherId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(717);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getTeacherInfo(), this, body, msg);
    }

    /**
     * 机构查询相关信息
     */
    public NetTask getLocationByPos(String lat,String lng, Handler handler, Object userData) {
        byte[] body=null;
        try {
            // The lat argument is sent as "latitude" and lng as "longitude", in that order. Case
            // 722 decodes the reply as LocationByPosData.
            body = RequestSigner.buildSignedQuery(new String[]{"latitude", "longitude"}, new String[]{lat, lng}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(722);
        BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
        callbackInfo.handler=handler;
        callbackInfo.userData=userData;
        msg.callbackInfo = callbackInfo;
        return RequestSender.send(InstitutionUrls.getLocationByPos(), this, body, msg);
    }

}
