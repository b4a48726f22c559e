/*
 * Holds one course record for list screens. parse builds it from a JSON object, mostly copying
 * string fields and turning "1" flags into booleans, and parseList runs parse on each element of
 * an array. The object also moves between Android components as a Parcelable: writeToParcel writes
 * a subset of fields in a fixed order, and CoursesDataCreator reads them back in that same order,
 * so the two must change together. Fields that are not written, such as isPay, shareInfo,
 * imageUrls and the installment and discount fields, come back at their Java defaults after a
 * round trip.
 */
package com.fenvatix.baseData.institution;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

import java.net.URLDecoder;
import java.util.ArrayList;

public class CoursesData extends BaseListItemData implements Parcelable {
    public String  id;                // 课程id
    public String  userId;            // 机构用户id
    public String  institutionId;     // 机构id
    public String  teacherId;        // 授课老师id
    public String  title;            // 课程标题
    public String  firstSubject;    // 一级课程
    public String  subject;            // 二级课程
    public String  introduction;    // 课程介绍
    public String  price;            // 课程原价
    public String  discountPrice;    // 课程价格
    public String  priceUnit;        // 价格单位
    /**
     * Set in parse only when is_listen is exactly the string "1"; any other value, including a
     * missing one, gives false.
     */
    public boolean isListen;        // 是否可试听 1是
    public boolean isPay;           // 是否已购买，1：是
    public String  memberNum;    // 购买人数
    public String  signupNum;        // 报名人数
    /**
     * A long rather than a string: it is read with getLong and parcelled with writeLong/readLong.
     */
    public long commentNum;        // 评论人数
    public String  beginDate;        // 课程开始日期
    public String  review;            // 课程评价
    public String  browseNum;        // 课程浏览数
    public String  description;        // 课程描述
    /**
     * Null unless the JSON has followUserHeadArray. After a parcel round trip it is always a
     * non-null list, possibly empty.
     */
    public ArrayList<String> followUserHeads;
    public boolean isAnyTime;
    public boolean isCollection;//收藏
    /**
     * parse passes 1 as the optLong fallback, so a record without status reads as 1. The long is
     * narrowed to int.
     */
    public int status;
    public InstitutionTeacher teacher;// 老师信息
    /**
     * Neither set by parse nor carried through the parcel, so it starts false on every new
     * instance.
     */
    public boolean isSelected;
    public boolean enabled;	// the row's details are expanded
    public ShareInfoData shareInfo;
    /**
     * Null when imageUrlList is absent. Otherwise it has one entry per array element, in array
     * order, taken from each element's toString.
     */
    public String[] imageUrls;
    public String institutionTeacherId;    //老师的id
    public String institutionTeacherName;    //老师的名字
    public boolean isCertified;
    public boolean isVerify;
    public String creditRate;            // 信用值
    public boolean isInstallment;
    public String installmentPrice;
    public String installmentNum;
    public String isPromotion;
    public String classNum;//课程数量
    public String inventoryNum;//库存数量
    public String unitPriceNum;//开班单价数量
    public String singleClassNum;//最小开班数量
    public String giveClassNum;
    public String buyNotice;
    public String firstSubjectName;
    public String subjectName;
    public String payNum;
    public String isJiDiscount ; // 是否折扣
    public String jiDiscountRate ; // 折扣
    public boolean canBuy; // 可在线购买
    public boolean showStock; // 显示库存



    public final String className = "com.fenvatix.baseData.institution.CoursesData";


    public CoursesData() {
    }

    /**
     * Returns null, not an empty list, when the array is null or has no elements; otherwise one
     * parsed entry per element, in order. Each element is cast to JsonParser, so the array must
     * hold objects.
     */
    public static ArrayList<CoursesData> parseList(JsonArray array) {
        ArrayList<CoursesData> list = null;
        if (array != null && array.size() >= 1) {
            list = new ArrayList<>();
            for (int index = 0; index < array.size(); index++) {
                CoursesData courses = CoursesData.parse((JsonParser) array.get(index));
                list.add(courses);
            }
        }
        return list;
    }

    /**
     * Returns null for a null parser. Boolean flags use two encodings: most compare a string with
     * "1", while isAnyTime and isCollection compare a long with 1.
     */
    public static CoursesData parse(JsonParser parser) {
        CoursesData data = null;
        if (parser == null) {
            data = null;
        } else {
            data = new CoursesData();
            data.id = parser.getString("id");
            data.subjectName = parser.getString("subject_name");
            data.firstSubjectName = parser.getString("first_subject_name");
            data.userId = parser.getString("user_id");
            data.institutionId = parser.getString("institution_id");
            data.teacherId = parser.getString("teacher_id");
            data.title = parser.getString("title");
            data.firstSubject = parser.getString("first_subject");
            data.subject = parser.getString("subject");
            data.introduction = parser.getString("introduction");
            data.price = parser.getString("price");
            data.discountPrice = parser.getString("discount_price");
            data.priceUnit = parser.getString("price_unit");
            data.isListen = TextUtils.equals(parser.getString("is_listen"), "1");
            data.isPay = TextUtils.equals(parser.getString("is_pay"), "1");
            data.memberNum = parser.getString("member_num");
            data.creditRate = parser.getString("credit_rate");
            data.signupNum = parser.getString("signup_num");
            data.commentNum = parser.getLong("comment_num");
            data.payNum = parser.getString("pay_num");
            data.beginDate = parser.getString("begin_date");
            data.review = parser.getString("review");
            data.browseNum = parser.getString("browse_num");
            data.description = parser.getString("description");
            data.isAnyTime = parser.getLong("isAnyTime") == 1;
            data.isCollection = parser.getLong("is_collection") == 1;
            // decode turns '+' into a space and %xx escapes into characters using the platform
            // default charset, so "a+b%21" becomes "a b!". The null check keeps a missing
            // description null.
            if (data.description != null) {
                data.description = URLDecoder.decode(data.description);
            }
            data.status = (int) parser.optLong("status", 1);
            data.institutionTeacherId = parser.getString("institution_teacher_id");
            data.institutionTeacherName = parser.getString("institution_teacher_name");
            // The teacherInfo object may itself wrap an institutionTeacherInfo object;
            // InstitutionTeacher.parse handles that case and returns null when given null.
            data.teacher = InstitutionTeacher.parse(parser.getObject("teacherInfo"));
            data.shareInfo = ShareInfoData.fromJson(parser.getObject("shareInfo"));
            data.isCertified = TextUtils.equals(parser.getString("is_certified"), "1");
            data.isInstallment = TextUtils.equals(parser.getString("is_installment"), "1");
            data.installmentPrice = parser.getString("installmeng_price");
            data.installmentNum = parser.getString("installment_num");
            data.isVerify = TextUtils.equals(parser.getString("is_verify"), "1");
            data.isPromotion = parser.getString("is_promotion");


            data.inventoryNum = parser.getString("inventory_num");
            data.classNum = parser.getString("class_num");
            data.unitPriceNum = parser.getString("unit_price_num");
            data.singleClassNum = parser.getString("single_class_num");
            data.giveClassNum = parser.getString("give_class_num");
            data.buyNotice = parser.getString("buy_notice");


            data.isJiDiscount = parser.getString("is_ji_discount");
            data.jiDiscountRate = parser.getString("ji_discount_rate");
            data.canBuy = TextUtils.equals(parser.getString("online_pay"), "1");
            data.showStock = TextUtils.equals(parser.getString("is_show_inventory"), "1");


            JsonArray imageArray = parser.getArray("imageUrlList");
            if (imageArray != null) {
                // Sized once from the array, so its length equals the element count; three URLs
                // give a length-3 array.
                data.imageUrls = new String[imageArray.size()];
                for (int index = 0; index < imageArray.size(); index++) {
                    data.imageUrls[index] = imageArray.get(index).toString();
                }
            }

            JsonArray followUserArray = parser.getArray("followUserHeadArray");
            if (followUserArray != null) {
                data.followUserHeads = new ArrayList<>();
                for (int index = 0; index < followUserArray.size(); index++) {
                    // Each element is cast to JsonValue, so this array must hold plain values
                    // rather than objects.
                    String followUserHead = ((JsonValue) (followUserArray.get(index))).getValue();
                    data.followUserHeads.add(followUserHead);
                }

                // This head-portrait and icon block sits inside the followUserHeadArray check, so
                // addItem is called only when that array is present.
                String headPortrait = parser.getString("head_portrait");
                JsonArray iconArray = parser.getArray("iconList");
                // addItem receives the head portrait first, then at most four icons. The index
                // bound of 3 allows indices 0 to 3, so an iconList of six values adds four icons,
                // for five addItem calls in all.
                data.addItem(headPortrait);
                if (iconArray != null && iconArray.size() >= 1) {
                    for (int index = 0; index < iconArray.size() && index <= 3; index++) {
                        data.addItem(((JsonValue) (iconArray.get(index))).getValue());
                    }
                }
            }

        }
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. CoursesDataCreator.readFromParcel reads these values
        // in exactly this sequence, so any write that is added, removed or reordered must be
        // mirrored there.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(institutionId);
        dest.writeString(teacherId);
        dest.writeString(title);
        dest.writeString(firstSubject);
        dest.writeString(subject);
        dest.writeString(introduction);
        dest.writeString(price);
        dest.writeString(discountPrice);
        dest.writeString(priceUnit);
        // Booleans are written as the ints 1 or 0 and read back as true only for 1.
        dest.writeInt(isListen ? 1 : 0);
        dest.writeString(memberNum);
        dest.writeString(signupNum);
        dest.writeLong(commentNum);
        dest.writeString(beginDate);
        dest.writeString(review);
        dest.writeString(browseNum);
        dest.writeString(description);
        // A null list is accepted here; the reader always rebuilds a fresh ArrayList.
        dest.writeStringList(followUserHeads);
        dest.writeInt(isAnyTime ? 1 : 0);
        dest.writeInt(isCollection ? 1 : 0);
        dest.writeInt(status);
        dest.writeString(institutionTeacherId);
        dest.writeString(institutionTeacherName);
        dest.writeString(isPromotion);
        dest.writeString(inventoryNum);
        dest.writeString(classNum);
        dest.writeString(unitPriceNum);
        dest.writeString(singleClassNum);
        dest.writeString(giveClassNum);
        dest.writeString(buyNotice);


        // Written last, so the reader unpacks it with InstitutionTeacher's class loader after all
        // plain fields. A null teacher reads back as null.
        dest.writeParcelable(teacher, PARCELABLE_WRITE_RETURN_VALUE);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<CoursesData> CREATOR = new CoursesDataCreator();

}
