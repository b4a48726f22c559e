/*
 * Parses an institution detail reply from a single JSON object. The institution info is read from
 * that same top-level object, while recruitment info, activity info and trade rates come from
 * nested keys. Null input gives null.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.activity.ActivityItemData;
import com.fenvatix.baseData.traderateList.TraderateListItemData;
import com.fenvatix.baseData.channel.ShareLinkInfo;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class InstitutionDetail {

    public InstitutionInfo info;
    public String traderateTotal;
    public String branchInstitutionTotal;
    public ActivityItemData activityInfo;
    public ArrayList<TraderateListItemData> traderates;
    public ShareLinkInfo recruitmentInfo;


    public static InstitutionDetail parse(JsonParser jp){
        if(jp==null){
            return null;
        }
        InstitutionDetail a = new InstitutionDetail();     

        a.recruitmentInfo = ShareLinkInfo.parse(jp.getObject("recruitmentAdInfo"));
        // InstitutionInfo.parse receives jp itself rather than a nested object, so its fields sit
        // at the top level.
        a.info = InstitutionInfo.parse(jp);
        a.traderateTotal=jp.getString("traderateTotal");
        a.branchInstitutionTotal=jp.getString("branchInstitutionTotal");
        // activityInfo stays null when the key is absent.
        if(jp.getObject("activityInfo")!=null){
            a.activityInfo=ActivityItemData.parse(jp.getObject("activityInfo"));
        }
        JsonArray ja_t = jp.getArray("traderateList");
        // traderateTotal is not consulted here; the list is read whenever traderateList has
        // entries. traderates stays null when the array is missing or empty.
        if(ja_t!=null&&ja_t.length()>=1){
            a.traderates=new ArrayList<TraderateListItemData>();
            for(int i =0;i<ja_t.length();i++){
                TraderateListItemData traderate=TraderateListItemData.parse((JsonParser)ja_t.get(i));
                a.traderates.add(traderate);
            }
        }

        return a;
    }
}
