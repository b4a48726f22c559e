/*
 * Part of the stand-in for the app's own API server (see ApiServer): news/* (articles) endpoints.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class NewsApi {

    private NewsApi() {
    }

    static void register(Router r) {
        r.add("news/getMyArticleCategoryList", NewsApi::getMyArticleCategoryList);
        r.add("news/getArticleCategoryList", NewsApi::getArticleCategoryList);
        r.add("news/setMyCategoryList", NewsApi::setMyCategoryList);
        r.add("news/getArticleHomePage", NewsApi::getArticleHomePage);
        r.add("news/getArticleList", NewsApi::getArticleList);
        r.add("news/getArticleDetail", NewsApi::getArticleDetail);
        r.add("news/getCommentList", NewsApi::getCommentList);
        r.add("news/submitComment", NewsApi::submitComment);
        r.add("common/setPariseEvent", NewsApi::setPraiseEvent);
        r.add("news/getAuthorListByTop", req -> authors(req, "ranking", false, 10));
        r.add("news/getAuthorList", req -> authors(req, "comment_num", false, 0));
        r.add("news/getTougaoAuthorList", req -> authors(req, "tougao_score", true, 0));
        r.add("news/getUserArticleList", NewsApi::getUserArticleList);
        r.add("news/getNewsCategoryList", NewsApi::getNewsCategoryList);
        r.add("news/getNewsList", NewsApi::getNewsList);
        r.add("news/getCollectionNewsList", NewsApi::getCollectionNewsList);
    }

    /**
     * The article categories the user subscribes to (user.subscriptions, by code); a guest gets
     * the categories marked "default":"1".
     */
    static JSONObject getMyArticleCategoryList(Request req) throws Exception {
        JSONArray subscriptions = req.user() == null ? null : req.user().optJSONArray("subscriptions");
        JSONArray out = new JSONArray();
        for (JSONObject category : req.store.filter("articleCategories", c -> true)) {
            String code = category.optString("code");
            boolean mine = subscriptions == null ? "1".equals(category.optString("default"))
                    : Store.has(subscriptions, code);
            if (mine) {
                out.put(Store.pick(category, "code", "name", "is_secure").put("is_subscribe", "1"));
            }
        }
        return new JSONObject().put("categoryList", out);
    }

    /** Every article category, is_subscribe "1" for the user's own (a guest's: the defaults). */
    static JSONObject getArticleCategoryList(Request req) throws Exception {
        JSONArray mine = getMyArticleCategoryList(req).getJSONArray("categoryList");
        JSONArray out = new JSONArray();
        for (JSONObject category : req.store.filter("articleCategories", c -> true)) {
            boolean subscribed = false;
            for (int i = 0; i < mine.length(); i++) {
                subscribed |= category.optString("code").equals(mine.getJSONObject(i).optString("code"));
            }
            out.put(Store.pick(category, "code", "name", "is_secure").put("is_subscribe", subscribed ? "1" : "0"));
        }
        return new JSONObject().put("categoryList", out);
    }

    /** Keeps the user's categories (category_ids "1,3", known codes only): result "1". */
    static JSONObject setMyCategoryList(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONArray codes = new JSONArray();
        for (String code : req.param("category_ids").split(",")) {
            if (req.store.find("articleCategories", "code", code.trim()) != null && !Store.has(codes, code.trim())) {
                codes.put(code.trim());
            }
        }
        user.put("subscriptions", codes);
        return new JSONObject().put("result", "1");
    }

    /** WeMediaHomeData: the "wemedia" ad, notices (the newest articles) and themes with their articles. */
    static JSONObject getArticleHomePage(Request req) throws Exception {
        JSONObject data = new JSONObject();
        data.putOpt("adObject", req.store.find("ads", "position", "wemedia"));
        List<JSONObject> newest = req.store.filter("articles", a -> true);
        newest.sort(Store.byTextDesc("create_time"));
        JSONArray notices = new JSONArray();
        for (JSONObject article : newest.subList(0, Math.min(3, newest.size()))) {
            notices.put(new JSONObject().put("title", article.optString("title")).put("article_id", article.optString("id")));
        }
        data.put("noticeList", notices);
        JSONArray themes = new JSONArray();
        for (JSONObject theme : req.store.filter("articleThemes", t -> true)) {
            List<JSONObject> articles = req.store.filter("articles", a -> theme.optString("id").equals(a.optString("theme_id")));
            articles.sort(Store.byNumberDesc("browse_num"));
            JSONArray items = new JSONArray();
            for (JSONObject article : articles) {
                items.put(listItem(article));
            }
            JSONObject item = new JSONObject().put("themeInfo", Store.pick(theme, "id", "name", "image_url")).put("articleList", items);
            item.putOpt("recommendArticleInfo", articles.isEmpty() ? null : listItem(articles.get(0)));
            themes.put(item);
        }
        data.put("themeList", themes);
        return data;
    }

    /**
     * RecommendSearchListData: articles filtered by category_id, theme_id and keyword (in title or
     * content), newest first or by views (sort "browseNum"), one page; recommendArticleInfo is
     * the most viewed of them.
     */
    static JSONObject getArticleList(Request req) throws Exception {
        String category = req.param("category_id");
        String theme = req.param("theme_id");
        String keyword = req.param("keyword").trim();
        List<JSONObject> articles = req.store.filter("articles", a -> (category.isEmpty() || category.equals(a.optString("category_id")))
                && (theme.isEmpty() || theme.equals(a.optString("theme_id")))
                && (keyword.isEmpty() || a.optString("title").contains(keyword) || a.optString("content").contains(keyword)));
        articles.sort("browseNum".equals(req.param("sort")) ? Store.byNumberDesc("browse_num") : Store.byTextDesc("create_time"));
        JSONArray all = new JSONArray();
        for (JSONObject article : articles) {
            all.put(listItem(article));
        }
        JSONObject data = req.page(all, "articleList");
        if (articles.isEmpty()) {
            data.put("noResultsDesc", keyword.isEmpty() ? "暂无文章" : "没有找到相关文章");
        } else {
            JSONObject top = articles.get(0);
            for (JSONObject article : articles) {
                top = article.optDouble("browse_num", 0) > top.optDouble("browse_num", 0) ? article : top;
            }
            data.put("recommendArticleInfo", listItem(top));
        }
        return data;
    }

    /**
     * ArticleDetailPageData: one reading (browse_num + 1), the author, the user's praise and
     * collection, the five newest comments and related articles of the same category.
     */
    static JSONObject getArticleDetail(Request req) throws Exception {
        JSONObject article = article(req);
        article.put("browse_num", String.valueOf(article.optInt("browse_num", 0) + 1));
        JSONObject detail = listItem(article);
        detail.put("category_id", article.optString("category_id"));
        detail.put("tags", article.optString("tags"));
        JSONArray tags = new JSONArray();
        for (String tag : article.optString("tags").split(",")) {
            if (!tag.trim().isEmpty()) {
                tags.put(tag.trim());
            }
        }
        detail.put("tagArray", tags);
        JSONArray praises = article.optJSONArray("praises");
        detail.put("praise_num", String.valueOf(praises == null ? 0 : praises.length()));
        detail.put("is_praise", req.user() != null && praises != null && Store.has(praises, req.user().getString("id")) ? "1" : "0");
        detail.put("is_collection", CollectionApi.collected(req, article.getString("id")) ? "1" : "0");
        detail.putOpt("userInfo", author(req, article.optString("user_id")));
        detail.put("shareInfo", new JSONObject().put("title", article.optString("title")).put("content", article.optString("content"))
                .put("image_url", article.optString("image_url"))
                .put("click_url", "http://www.learning-hub.example/weixin.php/App/article.html?id=" + article.getString("id")));
        JSONArray comments = comments(req.store, article.getString("id"));
        JSONArray newest = new JSONArray();
        for (int i = 0; i < comments.length() && i < 5; i++) {
            newest.put(comments.get(i));
        }
        JSONArray related = new JSONArray();
        for (JSONObject other : req.store.filter("articles", a -> a != article
                && article.optString("category_id").equals(a.optString("category_id")))) {
            related.put(new JSONObject().put("key", other.getString("id")).put("value", other.optString("title")));
        }
        return new JSONObject().put("articleDetail", detail).put("commentList", newest).put("relatedArticleList", related)
                .put("isDelete", "0");
    }

    /** CommentListData: an article's comments, newest first, one page. */
    static JSONObject getCommentList(Request req) throws Exception {
        return req.page(comments(req.store, article(req).getString("id")), "commentList");
    }

    /**
     * AddFriendData: stores a comment (a reply to reply_user_id when given). isAddFriend "1"
     * offers to add the author, when the user is neither the author nor a friend of them.
     */
    static JSONObject submitComment(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject article = article(req);
        String content = req.param("content").trim();
        if (content.isEmpty()) {
            throw new Router.ApiError(400, "请输入评论内容");
        }
        String replyTo = req.store.find("users", "id", req.param("reply_user_id")) == null ? "" : req.param("reply_user_id");
        req.store.list("articleComments").put(new JSONObject().put("id", "ac" + req.store.newToken(4))
                .put("article_id", article.getString("id")).put("user_id", user.getString("id")).put("content", content)
                .put("reply_user_id", replyTo).put("create_time", FriendApi.now()));
        article.put("comment_num", String.valueOf(article.optInt("comment_num", 0) + 1));
        String authorId = article.optString("user_id");
        boolean offer = req.store.find("users", "id", authorId) != null && !authorId.equals(user.getString("id"))
                && !FriendApi.areFriends(user, authorId);
        return new JSONObject().put("result", "1").put("isAddFriend", offer ? "1" : "0");
    }

    /** Praises an article (type "article", event_id): result "1", or "0" when praised before. */
    static JSONObject setPraiseEvent(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject item = CollectionApi.item(req);
        JSONArray praises = item.optJSONArray("praises");
        if (praises == null) {
            praises = new JSONArray();
            item.put("praises", praises);
        }
        if (Store.has(praises, user.getString("id"))) {
            return new JSONObject().put("result", "0");
        }
        praises.put(user.getString("id"));
        return new JSONObject().put("result", "1");
    }

    /** MediaAuthorUserListData: authors by a number field, highest first; top n, or one page. */
    static JSONObject authors(Request req, String key, boolean tougaoOnly, int top) throws Exception {
        List<JSONObject> authors = rankedAuthors(req.store);
        authors.removeIf(a -> tougaoOnly && !"1".equals(a.optString("is_tougao")));
        authors.sort("ranking".equals(key) ? java.util.Comparator.comparingDouble((JSONObject a) -> a.optDouble(key, 0))
                : Store.byNumberDesc(key));
        JSONArray all = new JSONArray();
        for (JSONObject author : top > 0 ? authors.subList(0, Math.min(top, authors.size())) : authors) {
            all.put(author);
        }
        return req.page(all, "userList");
    }

    /**
     * The media authors with their figures counted from the store: article_num their articles,
     * comment_num the comments on those articles, and ranking 1, 2, ... by articles, then comments.
     */
    static List<JSONObject> rankedAuthors(Store store) throws Exception {
        List<JSONObject> authors = new java.util.ArrayList<>();
        for (JSONObject media : store.filter("mediaAuthors", a -> true)) {
            String id = media.optString("id");
            java.util.Set<String> articles = new java.util.HashSet<>();
            for (JSONObject article : store.filter("articles", a -> id.equals(a.optString("user_id")))) {
                articles.add(article.optString("id"));
            }
            int comments = store.filter("articleComments", c -> articles.contains(c.optString("article_id"))).size();
            authors.add(new JSONObject(media.toString()).put("article_num", String.valueOf(articles.size()))
                    .put("comment_num", String.valueOf(comments)));
        }
        authors.sort(Store.byNumberDesc("article_num").thenComparing(Store.byNumberDesc("comment_num")));
        for (int i = 0; i < authors.size(); i++) {
            authors.get(i).put("ranking", String.valueOf(i + 1));
        }
        return authors;
    }

    /** One media author as rankedAuthors gives it, or null. */
    static JSONObject mediaAuthor(Store store, String id) throws Exception {
        for (JSONObject author : rankedAuthors(store)) {
            if (author.optString("id").equals(id)) {
                return author;
            }
        }
        return null;
    }

    /** MyArticleData: a user's articles, newest first, one page, with the user as the author centre shows them. */
    static JSONObject getUserArticleList(Request req) throws Exception {
        String userId = req.param("user_id");
        JSONObject info = author(req, userId);
        if (info == null) {
            throw new Router.ApiError(404, "用户不存在");
        }
        List<JSONObject> articles = req.store.filter("articles", a -> userId.equals(a.optString("user_id")));
        articles.sort(Store.byTextDesc("create_time"));
        JSONArray all = new JSONArray();
        for (JSONObject article : articles) {
            all.put(listItem(article));
        }
        return req.page(all, "articleList").put("userInfo", info);
    }

    /** NewCategoryItemList: the news categories of the side drawer. */
    static JSONObject getNewsCategoryList(Request req) throws Exception {
        return new JSONObject().put("categoryList", new JSONArray(req.store.filter("newsCategories", c -> true)));
    }

    /** NewsList: news of one category (its number; all when empty) matching keyword, newest first, one page. */
    static JSONObject getNewsList(Request req) throws Exception {
        String category = req.param("category");
        String keyword = req.param("keyword").trim();
        List<JSONObject> news = req.store.filter("news", n -> (category.isEmpty() || category.equals(n.optString("category")))
                && (keyword.isEmpty() || n.optString("title").contains(keyword) || n.optString("content").contains(keyword)));
        JSONObject data = newsPage(req, news);
        if (news.isEmpty()) {
            data.put("noResultsDesc", keyword.isEmpty() ? "暂无资讯" : "没有找到相关资讯");
        }
        data.putOpt("adObject", category.isEmpty() ? req.store.find("ads", "position", "news") : null);
        return data;
    }

    /** NewsList: the news a user (query_user_id, else the session's user) collected. */
    static JSONObject getCollectionNewsList(Request req) throws Exception {
        JSONObject owner = req.store.find("users", "id", req.param("query_user_id"));
        if (owner == null) {
            owner = req.requireUser();
        }
        JSONArray collections = owner.optJSONArray("collections");
        return newsPage(req, req.store.filter("news", n -> collections != null && Store.has(collections, n.optString("id"))));
    }

    private static JSONObject newsPage(Request req, List<JSONObject> news) throws Exception {
        news.sort(Store.byTextDesc("create_time"));
        JSONArray all = new JSONArray();
        for (JSONObject item : news) {
            JSONObject out = Store.pick(item, "id", "title", "content", "image", "browse_num", "create_time", "detail_url", "origin", "level");
            out.put("is_collection", CollectionApi.collected(req, item.getString("id")));
            out.put("shareInfo", new JSONObject().put("title", item.optString("title")).put("content", item.optString("content"))
                    .put("image_url", item.optString("image")).put("click_url", item.optString("detail_url").replace("appTarget://", "")));
            all.put(out);
        }
        return req.page(all, "newsList");
    }

    private static JSONObject article(Request req) throws Exception {
        String id = req.param("id", req.param("event_id"));
        JSONObject article = req.store.find("articles", "id", id);
        if (article == null) {
            throw new Router.ApiError(404, "文章不存在");
        }
        return article;
    }

    private static JSONObject listItem(JSONObject article) throws Exception {
        return Store.pick(article, "id", "title", "nick", "image_url", "create_time", "comment_num", "browse_num", "content",
                "school", "position", "is_tougao", "icon_url");
    }

    /** The author as MediaAuthorUserData, from the media authors or else the users. */
    private static JSONObject author(Request req, String userId) throws Exception {
        JSONObject user = req.store.find("users", "id", userId);
        JSONObject media = mediaAuthor(req.store, userId);
        if (user != null) {
            return FriendApi.authorInfo(req, user);
        }
        return media;
    }

    private static JSONArray comments(Store store, String articleId) throws Exception {
        List<JSONObject> comments = store.filter("articleComments", c -> articleId.equals(c.optString("article_id")));
        comments.sort(Store.byTextDesc("create_time"));
        JSONArray out = new JSONArray();
        for (JSONObject comment : comments) {
            JSONObject item = Store.pick(comment, "id", "content", "create_time");
            JSONObject replyTo = store.find("users", "id", comment.optString("reply_user_id"));
            item.put("is_reply", replyTo == null ? "0" : "1");
            item.put("reply_nick", replyTo == null ? "" : replyTo.optString("nick"));
            JSONObject writer = store.find("users", "id", comment.optString("user_id"));
            item.putOpt("userInfo", writer == null ? null : Store.pick(writer, "id", "nick", "head_portrait", "action", "age", "child_age", "mobile"));
            out.put(item);
        }
        return out;
    }
}
