/*
 * Holds one address-book contact for friend matching. It carries selection state and the server
 * flags for whether the contact can be added or is already a friend, and it derives the index
 * letter that ContactShowData groups contacts by.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.data.BaseListItemData;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * class for contact
 */
public class ContactData extends BaseListItemData implements Serializable {

    public final String className = "com.fenvatix.baseData.friendsData.ContactData";
    public int type;
    public Long photoId;              //头像照片ID

    public String name;               //通讯录名称
    public String sortKey;            //排序键
    public String relation;           //与用户的关系
    public String friendUserId;       //注册用户的ID

    public String mobile;             //号码
    public String lookupKey;          //通讯录查找键
    public String firstLetter;        //首字母大写(如果是#则表示是其他的字符标识)

    public int selected = 0;

    public String canAddFriend = "0"; //是否允许加为好友	"0":不允许,"1":允许
    /**
     * Uses the same "0"/"1" convention as canAddFriend; groupContacts treats only "1" as set.
     */
    public String alreadyFriend = "0";

    /**
     * Takes the first character after trimming. An ASCII letter comes back upper-cased, and
     * anything else, including null or blank input, gives "#". For example, " bob" gives "B" and
     * "张三" gives "#".
     */
    public static String firstLetterOf(String originName){
        if(originName == null){
            return "#";
        }
        String t = originName.trim();
        if(t.length() == 0){
            return "#";
        }

        t = t.substring(0,1);

        char firstChar = t.charAt(0);
        String name2 = "" + firstChar;
        String base = "^[A-Za-z]+$";

        Pattern pattern = Pattern.compile(base);
        Matcher matcher = pattern.matcher(name2);
        if (matcher.matches())
        {
            return name2.toUpperCase();
        }
        return "#";
    }

}
