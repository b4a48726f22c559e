/*
 * Holds string keys used with the collection feature. It also sends add and delete collection
 * requests, each a POST with "type" and "event_id" parameters, answered through the caller's
 * ApiRequest.ApiCallback.
 */
package com.fenvatix.newframe.common;

import com.fenvatix.net.response.ActivityUrls;
import com.fenvatix.newframe.net.ApiRequest;

public class EventApi {
    public static String collectionClassName = "com.fenvatix.newframe.Collection";
    public static String teacherKey = "teacher";
    public static String postsInfoKey = "postsInfo";
    public static String coursesKey = "courses";
    public static String institutionKey = "institution";
    public static String activityTwoKey = "activity_two";
    public static String articleKey = "article";

    /**
     * The request goes to the add-collection URL from ActivityUrls, with type and id as the two
     * parameters.
     */
    public static void addCollection(String type,String id,ApiRequest.ApiCallback apiCallback) {
        ApiRequest request = new ApiRequest();
        request.addParam("type",type);
        request.addParam("event_id",id);
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.addCollection(), apiCallback);
    }
    /**
     * Sends the same two parameters as addCollection, but to the delete-by-detail collection URL.
     */
    public static void deleteCollectionByDetail(String type,String id,ApiRequest.ApiCallback apiCallback) {
        ApiRequest request = new ApiRequest();
        request.addParam("type",type);
        request.addParam("event_id",id);
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.deleteCollectionByDetail(), apiCallback);
    }
}
