/*
 * Issues book requests as GETs on a shared singleton. Most methods create an AppParams, whose
 * constructor already adds the channel, device, user and token fields. They add their own keys and
 * send it to the base or append host through BaseApi. getAllBooks and getReadingList instead build
 * a complete URL with a query string and pass null params, so no common fields go with them. Each
 * method returns the RequestHandle, which callers can pass to ImageUrls.cancelTasks.
 */
package com.bravedor.reader.api;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestHandle;

public class BookApi extends BaseApi {

    /**
     * Created when the class loads. The context field is only filled by the first getInstance
     * call.
     */
    private static BookApi instance = new BookApi();
    private Context context;

    /**
     * The first call stores its argument's application context, so that argument must be non-null
     * or the call throws. Later calls return the same instance and ignore their argument.
     */
    public static BookApi getInstance(Context context) {
        if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    private BookApi() {

    }

    /**
     * 全本搜索
     */
    public RequestHandle getAllBooks(int pageIndex, int cId, int searchType,
                                     int explain, int serialize, int orderBy, int vip,
                                     ResponseHandlerInterface responseHandler) {
    	
		// The query string is built by concatenation. For example, pageIndex 2, cId 5 and every
		// other argument 0 gives ?pageindex=2&t=5&d=0&u=0&l=0&s=0&o=0. Because params is null, no
		// common fields are attached. resolveHost still swaps the literal host when reader.server
		// is set.
		return getFullUrl("http://sdk.append.novel-site.example/16/book/all"+"?pageindex="+pageIndex+"&t="+cId+"&d="+searchType+"&u="+explain+"&l="+serialize+"&s="+orderBy+"&o="+vip, null,
				responseHandler);
    }

    /**
     * 热门推荐
     */
    public RequestHandle getTopBooks(int pageIndex, int bookId,
    		ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.setPageIndex(pageIndex);
        // The book id is sent under the key id here, not under bid as in most other requests.
        params.put("id", bookId);
        return getAppend("book/top", params, responseHandler);
    }
    public RequestHandle getTopicList(int pageIndex, long book_id, long chapter_id,
    		ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.setPageIndex(pageIndex);
        params.put("bid", book_id);
        params.put("cid", chapter_id);
        // The page size is fixed at 5 whatever the caller wants. Only the page index changes
        // between calls.
        params.put("pagesize", "5");
        return getAppend("book/topic", params, responseHandler);
    }
    /**
     * 获取书评回复列表
     */
    public RequestHandle getReplies(int pageIndex, long tid,
    		ResponseHandlerInterface responseHandler) {
    	
    	AppParams params = new AppParams();
        params.setPageIndex(pageIndex);
        params.put("tid", tid);
        // Replies are read from the base host, while addReply sends new replies to the append
        // host.
        return getBase("book/reply", params, responseHandler);
    }
    /**
     * 书架搜索
     */
    public RequestHandle searchBooks(int pageIndex, String searchKey,
                                     int searchType, ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.setPageIndex(pageIndex);
        // The search key goes under t, the same key searchQw uses for a category id.
        params.put("t", searchKey);
        params.put("s", searchType);
        return getAppend("book/search", params, responseHandler);
    }
    public RequestHandle searchQw(int pageIndex, String keyText,
    		String categoryId,ResponseHandlerInterface responseHandler) {
    	
    	AppParams params = new AppParams();
    	params.setPageIndex(pageIndex);
    	// A null or "0" category means a keyword search: keyText goes under l and no t is sent.
    	// Any other category sends only t and drops keyText. For example, categoryId "7" with
    	// keyText "abc" sends t=7 and no l.
    	if (categoryId == null || "0".equals(categoryId))
    		params.put("l", keyText);
    	else 
    		params.put("t", categoryId);
    	return getAppend("qw/search", params, responseHandler);
    }
    
    /**
     * 玩家月票列表
     */
    public RequestHandle getProps(long bookId, int num, int iType, String area,
    		ResponseHandlerInterface responseHandler) {
    	
    	AppParams params = new AppParams();
    	params.put("bid", bookId);
    	params.put("num", num);
    	params.put("iType", iType);
    	params.put("area", area);
    	// No page index is sent, so the request is shaped only by num, iType and area.
    	return getBase("book/Prop", params, responseHandler);
    }
    
    /**
     * 获取书籍阅读内容
     */
    public RequestHandle getContent(long bookId, long chapterId, int page,
    		ResponseHandlerInterface responseHandler) {
    	AppParams params = new AppParams();
        params.put("bid", bookId);
        params.put("cid", chapterId);
        // The page argument is sent under the key next, alongside the book and chapter ids.
        params.put("next", page);
        return getAppend("qw/content", params, responseHandler);
    }

    /**
     * 添加回复
     */
    public RequestHandle addReply(long bookId, long topicId, String content, ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.put("bid", bookId);
        params.put("tid", topicId);
        params.put("content", content);
        // Because this is a GET, the reply text travels in the query string rather than in a body.
        return getAppend("book/add_Reply", params, responseHandler);
    }
    
    /**
     * 添加书评
     */
    public RequestHandle addTopic(long bookId, long chapterId, String title, String content, ResponseHandlerInterface responseHandler) {
    	
    	AppParams params = new AppParams();
    	params.put("bid", bookId);
    	params.put("cid", chapterId);
    	params.put("title", title);
    	params.put("content", content);
    	// Also a GET, so the title and content are appended to the query string together with the
    	// common fields.
    	return getAppend("book/add_Topic", params, responseHandler);
    }

    /**
     * 获取目录
     */
    public RequestHandle getChapters(long bookId, ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.put("bid", bookId);
        return getBase("book/chapter", params, responseHandler);
    }

    /**
     * 购买章节
     */
    public RequestHandle buyChapter(long bookId, String chapterId, boolean isAuto, ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.put("bid", bookId);
        params.put("cid", chapterId);
        // Concatenating with an empty string sends the text true or false.
        params.put("isauto", isAuto + "");
        return getAppend("book/buy_chapter", params, responseHandler);
    }


    /**
     * 获取书架
     */
    public RequestHandle getBookcase(ResponseHandlerInterface responseHandler) {

        // The request adds no keys, but the AppParams constructor still supplies the token and,
        // when present, the uid.
        AppParams params = new AppParams();
        return getBase("book/bookcase", params, responseHandler);
    }

    /**
     * 获取阅读历史
     */
    public RequestHandle getReadingList(int pIndex, int pSize, ResponseHandlerInterface responseHandler) {

    	// This is the second full-URL request with null params. Its keys are PageIndex and
    	// PageSize with capitals, unlike the pageindex written by setPageIndex. For example,
    	// pIndex 1 and pSize 20 give ?PageIndex=1&PageSize=20.
    	return getFullUrl("http://sdk.append.novel-site.example/qw/reading.ashx"+"?PageIndex="+pIndex+"&PageSize="+pSize, null, responseHandler);
    }

    /**
     * 获取首页设置信息
     *
     */
    public RequestHandle getSettings(ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        // Only the common fields are sent; the append host's qw/set path alone selects the data.
        return getAppend("qw/set", params, responseHandler);
    }
    
    
    /**
     * 查看书籍详情
     */
    public RequestHandle getBookInfo(long bookId,
    		ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.put("bid", bookId);
        return getAppend("qw/info", params, responseHandler);
    }

    /**
     * 查看推荐
     */
    public RequestHandle getRecommend(long bookId, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("bid", bookId);
        return getAppend("book/Recomm", params, responseHandler);
    }

    /**
     * 获取列表页的设置信息
     *
     */
    public RequestHandle getListSettings(ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        // Like getSettings, this sends only the common fields, to qw/listset.
        return getAppend("qw/listset", params, responseHandler);
    }

    /**
     * 作品下载
     */
    public RequestHandle getDownload(long bookId,
    		ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.put("bid", bookId);
        // The download request goes to the base host with just the book id added.
        return getBase("book/download", params, responseHandler);
    }
    /**
     * 读书推荐首页（推荐信息）
     */
    public RequestHandle getTuiIndex(ResponseHandlerInterface responseHandler) {
        
        AppParams params = new AppParams();
        // Sends only the common fields to the append host.
        return getAppend("book/index_tui", params, responseHandler);
    }
    
    /**
     * 获取未直接购买的章节
     */
    public RequestHandle getNeedBuyChapters(long bookId, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("bid", bookId);
        // Uses the base host, while buyChapter sends purchases to the append host.
        return getBase("book/need_buy_chapter", params, responseHandler);
    }
    /**
     * 热门搜索
     */
    public RequestHandle getHotSearch(ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        // Only the common fields are sent to the base host.
        return getBase("book/search_hot", params, responseHandler);
    }

    /**
     * 月票详情
     */
    public RequestHandle getPropMore(long bookId, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("bid", bookId);
        // Same bid-only shape as getProps but without num, iType or area.
        return getBase("book/PropMore", params, responseHandler);
    }
    /**
     * 查看作者其他作品
     */
    public RequestHandle getAbout(long bookId, ResponseHandlerInterface responseHandler) {
    	AppParams params = new AppParams();
    	params.put("bid", bookId);
    	// The book id alone identifies the request; the base host returns the related works.
    	return getBase("book/about", params, responseHandler);
    }

    public RequestHandle getUserBookcase(long bookId, ResponseHandlerInterface responseHandler) {
    	AppParams params = new AppParams();
    	params.put("bid", bookId);
    	// Same bid-only shape as getBookInfo, sent to the append host's qw/userBookCase path.
    	return getAppend("qw/userBookCase", params, responseHandler);
    }
}
