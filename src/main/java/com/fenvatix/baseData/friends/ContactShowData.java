/*
 * Flattens a contact list into rows for a sectioned list view, where each row is either a contact
 * (itemType 10) or a section title (20). groupContacts puts contacts flagged canAddFriend first,
 * then those flagged alreadyFriend, then the rest grouped by firstLetter under "#" followed by A
 * to Z. Each section starts with one title row, created when its first contact arrives, and
 * contacts keep their input order within a section. joinMobiles turns a contact list into a
 * comma-separated number string.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.data.BaseListItemData;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 用于列表展示的联系人分组数据
 */
public class ContactShowData extends BaseListItemData {

    public final String className = "com.fenvatix.baseData.friendsData.ContactShowData";

    public int itemType;    //10为联系人,20为分组标题
    public Object item;     //itemType为10时item为ContactData,itemType为20时item为String(分组标题)

    /**
     * Returns null for null or empty input. canAddFriend wins over alreadyFriend when both are
     * "1". Letter sections whose key is neither "#" nor a single character from A to Z are never
     * copied out. For example, Bo(B), Ann(A) and Cy(canAdd) give: title 可添加好友, Cy, title A, Ann,
     * title B, Bo.
     */
    public static ArrayList<ContactShowData> groupContacts(ArrayList<ContactData> data){
        if(data == null || data.size()<1){
            return null;
        }

        Hashtable<String,ArrayList<ContactShowData>> group = new Hashtable<String,ArrayList<ContactShowData>>();
        ArrayList<ContactShowData> canAddFriendGroup = null;
        ArrayList<ContactShowData> alreadyFriendGroup = null;
        for(int i=0;i<data.size();i++){
            ContactData beanC = data.get(i);
            ContactShowData beanS = new ContactShowData();
            beanS.itemType = 10;
            beanS.item = beanC;
            if("1".equals(beanC.canAddFriend)){
                if(canAddFriendGroup == null){
                    canAddFriendGroup = new ArrayList<ContactShowData>();
                    ContactShowData beanMC = new ContactShowData();
                    beanMC.itemType = 20;
                    beanMC.item = "可添加好友";
                    canAddFriendGroup.add(beanMC);
                }
                canAddFriendGroup.add(beanS);
            }else if("1".equals(beanC.alreadyFriend)){
                if(alreadyFriendGroup == null){
                    alreadyFriendGroup = new ArrayList<ContactShowData>();
                    ContactShowData beanMC = new ContactShowData();
                    beanMC.itemType = 20;
                    beanMC.item = "已添加好友";
                    alreadyFriendGroup.add(beanMC);
                }
                alreadyFriendGroup.add(beanS);
            }else{
                if(group == null){
                    group = new Hashtable<String,ArrayList<ContactShowData>>();
                }
                ArrayList<ContactShowData> g = group.get(beanC.firstLetter);
                if(g == null){
                    g = new ArrayList<ContactShowData>();
                    ContactShowData beanMC = new ContactShowData();
                    beanMC.itemType = 20;
                    beanMC.item = beanC.firstLetter;
                    g.add(beanMC);
                    group.put(beanC.firstLetter, g);
                }
                g.add(beanS);
            }
        }

        // group is non-null here, so a non-empty input always yields a list, possibly holding only
        // the two friend sections.
        ArrayList<ContactShowData> contacts = null;
        if(group != null){
            contacts = new ArrayList<ContactShowData>();
            if(canAddFriendGroup != null){
                contacts.addAll(canAddFriendGroup);
            }
            if(alreadyFriendGroup != null){
                contacts.addAll(alreadyFriendGroup);
            }
            //先加入"#"分组
            ArrayList<ContactShowData> g = group.get("#");
            if(g != null){
                contacts.addAll(g);
            }
            // Walking the letters by char fixes the section order, because Hashtable keys come
            // back in no set order.
            for(char az='A'; az<='Z'; az++){
                g = group.get(""+az); //按首字母A-Z依次加入
                if(g != null){
                    contacts.addAll(g);
                }
            }

        }

        return contacts;
    }


    /**
     * Joins the numbers with commas and no trailing comma, e.g. 13800138000 and 13900139000 give
     * "13800138000,13900139000". Null or empty input gives "". A null number is appended as "null".
     */
    public static String joinMobiles(ArrayList<ContactData> data){
        String names = "";
        if (data != null && data.size() >= 1) {
            StringBuffer nameBuffer = new StringBuffer();
            for ( int i = 0; i < data.size(); i++) {
                ContactData bean = data.get(i);
                if(i != data.size() -1){
                    nameBuffer.append(bean.mobile);
                    nameBuffer.append(",");
                }else {
                    nameBuffer.append(bean.mobile);
                }

            }
            names = nameBuffer.toString();
        }
        return names;
    }

}
