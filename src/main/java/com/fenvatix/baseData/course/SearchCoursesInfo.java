/*
 * Gathers the detail view of one course. Institution info, course info, the promotion coupon and
 * recruitment share info are each parsed from their own nested object, and trade rates come from
 * traderateList. A null parser gives null.
 */
package com.fenvatix.baseData.course;

import com.fenvatix.baseData.traderateList.TraderateListItemData;
import com.fenvatix.baseData.channel.ShareLinkInfo;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.baseData.institution.SearchInstitutionData;
import com.fenvatix.baseData.promotion.PromotionCoupon;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class SearchCoursesInfo {

    public final String className = "com.fenvatix.baseData.course.SearchCoursesInfoData";
    public SearchInstitutionData institutionInfo;
    public CoursesData coursesInfo;
    public String traderateTotal;
    public PromotionCoupon promotionInfo;
    public ArrayList<TraderateListItemData> traderates;
    public ShareLinkInfo recruitmentInfo;

    public static SearchCoursesInfo parse(JsonParser jp){
        if(jp==null){
            return null;
        }

        SearchCoursesInfo a = new SearchCoursesInfo();
        a.institutionInfo = SearchInstitutionData.parse(jp.getObject("institutionInfo"));
        a.coursesInfo = CoursesData.parse(jp.getObject("coursesInfo"));
        a.traderateTotal = jp.getString("traderateTotal");
        a.promotionInfo = PromotionCoupon.parse(jp.getObject("promotionInfo"));
        // Created before any check, so traderates is an empty list rather than null when no rates
        // are read.
        a.traderates = new ArrayList<TraderateListItemData>();
        // The JSON key is recruitmentAdInfo, not recruitmentInfo.
        a.recruitmentInfo = ShareLinkInfo.parse(jp.getObject("recruitmentAdInfo"));
        // traderateTotal may be missing or non-numeric. The rate list is read only when it is a
        // number of at least 1.
        int total = 0;
        try{
            total = Integer.parseInt(a.traderateTotal);
        }catch(NumberFormatException e){
            total = 0;
        }
        // The count only decides whether the array is read and does not limit it. For example,
        // traderateTotal "3" with a two-entry traderateList yields two rates.
        if(total>=1){
            JsonArray ja_t = jp.getArray("traderateList");
            if(ja_t!=null&&ja_t.length()>=1){
                for(int i =0;i<ja_t.length();i++){
                    TraderateListItemData traderate=TraderateListItemData.parse((JsonParser)ja_t.get(i));
                    a.traderates.add(traderate);
                }
            }
        }



        return a;
    }

}
