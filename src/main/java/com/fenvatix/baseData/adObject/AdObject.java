/*
 * Turns an ad JSON object into an AdObject holding its id and a list of ContentItem entries, one
 * per element of content.contentList. parse reads the shared content type once and hands each
 * element to addContent, which keeps it only when that type is "image". parse then returns null
 * unless at least one item was kept. equals and ContentItem.equals compare two ads by their items,
 * in order and field by field.
 */
package com.fenvatix.baseData.adObject;

import android.text.TextUtils;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class AdObject {
    public final String className = "com.fenvatix.baseData.adObject.adObject";

    public String id;
    public ArrayList<ContentItem> contentItems;

    /**
     * Returns null for a null parser, a missing content object, a missing or empty contentList, or
     * when no item was added. For example, type "video" with two elements adds nothing and yields
     * null. id is set before these checks, so it is lost along with the discarded object.
     */
    public static AdObject parse(JsonParser jsonParser) {
        if (jsonParser == null)
            return null;
        AdObject adObject = new AdObject();
        adObject.id =   jsonParser.getString("id");

        JsonParser content  = jsonParser.getJsonObject("content");
        if (content == null)
            return null;
        String type =   content.getString("type");
        JsonArray array= content.getJsonArray("contentList");
        if(array == null || array.size() < 1)
            return null;
        for(int i=0;i<array.size();i++){
            // Each element is cast to JsonParser, so contentList is expected to hold objects only.
            JsonParser contentItem = (JsonParser)array.get(i);
            String contents = contentItem.getString("content");
            String action = contentItem.getString("action");
            String title = contentItem.getString("title");
            adObject.addContent(contents,action,type,title);
        }
        return  adObject.contentItems != null && adObject.contentItems.size() >= 1 ? adObject : null;
    }

    /**
     * Creates contentItems lazily on the first image item, so the list stays null while nothing
     * matches. A null title is stored as an empty string.
     */
    private void addContent(String content,String action,String type,String title){
        if(TextUtils.equals(type,"image")){
            if (contentItems == null){
                contentItems = new ArrayList<>();
            }
            ContentItem contentItem = new ContentItem();
            contentItem.content = content;
            contentItem.action = action;
            contentItem.title = title == null ? "":title;
            contentItems.add(contentItem);
        }
    }

    /**
     * Identity is checked first. Otherwise two ads match when their item lists are the same
     * reference or hold equal items pairwise, in the same order. id takes no part in the
     * comparison.
     */
    public boolean equals(Object object) {
        boolean result = super.equals(object);
        if (!result) {
            if (object instanceof AdObject) {
                AdObject other = (AdObject) object;
                if (contentItems == other.contentItems) {
                    result = true;
                }else if(contentItems.size() == other.contentItems.size()){
                    result = true;
                    for(int i=0;i<contentItems.size();i++){
                        ContentItem contentItem = contentItems.get(i);
                        ContentItem otherItem = other.contentItems.get(i);
                        if(!contentItem.equals(otherItem)){
                            result = false;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public static class ContentItem{
        public String content;
        public String action;
        public String title;
        /**
         * Equal when content, action and title all match. TextUtils.equals treats two nulls as
         * equal.
         */
        public boolean equals(Object object) {
            boolean result = super.equals(object);
            if (!result) {
                if (object instanceof ContentItem) {
                    ContentItem other = (ContentItem) object;
                    if (!TextUtils.equals(other.content, this.content)) {
                        return false;
                    }
                    if (!TextUtils.equals(other.action, this.action)) {
                        return false;
                    }
                    if (!TextUtils.equals(other.title, this.title)) {
                        return false;
                    }
                    return true;
                }
            }
            return result;
        }
    }
}
