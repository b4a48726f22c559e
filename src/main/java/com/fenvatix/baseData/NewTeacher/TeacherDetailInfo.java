/*
 * Assembles a teacher detail page from JSON. The nested teacherInfo object goes to
 * TeacherInfo.fromJson and promotionInfo goes to PromotionCoupon.parse. Each traderateList entry
 * goes to TraderateListItemData.parse in array order, next to the raw traderateTotal string.
 */
package com.fenvatix.baseData.NewTeacher;

import com.fenvatix.baseData.promotion.PromotionCoupon;
import com.fenvatix.baseData.traderateList.TraderateListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class TeacherDetailInfo {
    public final String typeName = "com.fenvatix.baseData.NewTeacher.TeacherDetailInfo";
    public TeacherInfo teacherInfo;
    public ArrayList<TraderateListItemData> traderates;
    public String traderateTotal;
    public PromotionCoupon promotionInfo;

    public static TeacherDetailInfo fromJson(JsonParser parser) {
        // A null parser returns null; ShowTeacherInfoData then stores that null as teacherDetail.
        if (parser == null) return null;
        TeacherDetailInfo detailInfo = new TeacherDetailInfo();
        JsonParser parser1 = parser.getJson("teacherInfo");
        detailInfo.teacherInfo = TeacherInfo.fromJson(parser1);
        detailInfo.traderateTotal = parser.getString("traderateTotal");
        JsonParser promotionInfo = parser.getJson("promotionInfo");
        detailInfo.promotionInfo = PromotionCoupon.parse(promotionInfo);
        // traderates is created before the array is checked, so it is an empty list, not null,
        // when traderateList is missing or empty.
        detailInfo.traderates = new ArrayList<TraderateListItemData>();
        JsonArray array = parser.getArray("traderateList");
        if (array != null && array.size() >= 1) {
            int count = array.size();
            for (int i = 0; i < count; i++) {
                JsonParser parser2 = (JsonParser) array.get(i);
                // Each parsed item is added exactly as returned, with no null check, so the list
                // keeps one slot for each array element.
                TraderateListItemData d = TraderateListItemData.parse(parser2);
                detailInfo.traderates.add(d);
            }
        }
        return detailInfo;
    }
}
