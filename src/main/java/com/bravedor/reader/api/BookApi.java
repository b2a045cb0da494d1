package com.bravedor.reader.api;

import android.content.Context;

import com.b.a.a.g;
import com.b.a.a.t;

public class BookApi extends BaseApi {

    private static BookApi instance = new BookApi();
    private Context context;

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
    public t getAllBooks(int pageIndex, int cId, int searchType,
                                     int explain, int serialize, int orderBy, int vip,
                                     g responseHandler) {
    	
		return getFullUrl("http://sdk.append.novel-site.example/16/book/all"+"?pageindex="+pageIndex+"&t="+cId+"&d="+searchType+"&u="+explain+"&l="+serialize+"&s="+orderBy+"&o="+vip, null,
				responseHandler);
    }

    /**
     * 热门推荐
     */
    public t getTopBooks(int pageIndex, int bookId,
    		g responseHandler) {

        AppParams params = new AppParams();
        params.setPageIndex(pageIndex);
        params.a("id", bookId);
        return getAppend("book/top", params, responseHandler);
    }
    public t getTopicList(int pageIndex, long book_id, long chapter_id,
    		g responseHandler) {

        AppParams params = new AppParams();
        params.setPageIndex(pageIndex);
        params.a("bid", book_id);
        params.a("cid", chapter_id);
        params.a("pagesize", "5");
        return getAppend("book/topic", params, responseHandler);
    }
    /**
     * 获取书评回复列表
     */
    public t getReplies(int pageIndex, long tid,
    		g responseHandler) {
    	
    	AppParams params = new AppParams();
        params.setPageIndex(pageIndex);
        params.a("tid", tid);
        return getBase("book/reply", params, responseHandler);
    }
    /**
     * 书架搜索
     */
    public t searchBooks(int pageIndex, String searchKey,
                                     int searchType, g responseHandler) {

        AppParams params = new AppParams();
        params.setPageIndex(pageIndex);
        params.a("t", searchKey);
        params.a("s", searchType);
        return getAppend("book/search", params, responseHandler);
    }
    public t searchQw(int pageIndex, String keyText,
    		String l,g responseHandler) {
    	
    	AppParams params = new AppParams();
    	params.setPageIndex(pageIndex);
    	if (l == null || "0".equals(l))
    		params.a("l", keyText);
    	else 
    		params.a("t", l);
    	return getAppend("qw/search", params, responseHandler);
    }
    
    /**
     * 玩家月票列表
     */
    public t getProps(long bookId, int num, int iType, String area,
    		g responseHandler) {
    	
    	AppParams params = new AppParams();
    	params.a("bid", bookId);
    	params.a("num", num);
    	params.a("iType", iType);
    	params.a("area", area);
    	return getBase("book/Prop", params, responseHandler);
    }
    
    /**
     * 获取书籍阅读内容
     */
    public t getContent(long bookId, long chapterId, int page,
    		g responseHandler) {
    	AppParams params = new AppParams();
        params.a("bid", bookId);
        params.a("cid", chapterId);
        params.a("next", page);
        return getAppend("qw/content", params, responseHandler);
    }

    /**
     * 添加回复
     */
    public t addReply(long bookId, long topicId, String content, g responseHandler) {

        AppParams params = new AppParams();
        params.a("bid", bookId);
        params.a("tid", topicId);
        params.a("content", content);
        return getAppend("book/add_Reply", params, responseHandler);
    }
    
    /**
     * 添加书评
     */
    public t addTopic(long bookId, long chapterId, String title, String content, g responseHandler) {
    	
    	AppParams params = new AppParams();
    	params.a("bid", bookId);
    	params.a("cid", chapterId);
    	params.a("title", title);
    	params.a("content", content);
    	return getAppend("book/add_Topic", params, responseHandler);
    }

    /**
     * 获取目录
     */
    public t getChapters(long bookId, g responseHandler) {

        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getBase("book/chapter", params, responseHandler);
    }

    /**
     * 购买章节
     */
    public t buyChapter(long bookId, String chapterId, boolean isAuto, g responseHandler) {

        AppParams params = new AppParams();
        params.a("bid", bookId);
        params.a("cid", chapterId);
        params.a("isauto", isAuto + "");
        return getAppend("book/buy_chapter", params, responseHandler);
    }


    /**
     * 获取书架
     */
    public t getBookcase(g responseHandler) {

        AppParams params = new AppParams();
        return getBase("book/bookcase", params, responseHandler);
    }

    /**
     * 获取阅读历史
     */
    public t getReadingList(int pIndex, int pSize, g responseHandler) {

    	return getFullUrl("http://sdk.append.novel-site.example/qw/reading.ashx"+"?PageIndex="+pIndex+"&PageSize="+pSize, null, responseHandler);
    }

    /**
     * 获取首页设置信息
     *
     */
    public t getSettings(g responseHandler) {

        AppParams params = new AppParams();
        return getAppend("qw/set", params, responseHandler);
    }
    
    
    /**
     * 查看书籍详情
     */
    public t getBookInfo(long bookId,
    		g responseHandler) {

        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getAppend("qw/info", params, responseHandler);
    }

    /**
     * 查看推荐
     */
    public t getRecommend(long bookId, g responseHandler) {
        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getAppend("book/Recomm", params, responseHandler);
    }

    /**
     * 获取列表页的设置信息
     *
     */
    public t getListSettings(g responseHandler) {

        AppParams params = new AppParams();
        return getAppend("qw/listset", params, responseHandler);
    }

    /**
     * 作品下载
     */
    public t getDownload(long bookId,
    		g responseHandler) {

        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getBase("book/download", params, responseHandler);
    }
    /**
     * 读书推荐首页（推荐信息）
     */
    public t getTuiIndex(g responseHandler) {
        
        AppParams params = new AppParams();
        return getAppend("book/index_tui", params, responseHandler);
    }
    
    /**
     * 获取未直接购买的章节
     */
    public t getNeedBuyChapters(long bookId, g responseHandler) {
        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getBase("book/need_buy_chapter", params, responseHandler);
    }
    /**
     * 热门搜索
     */
    public t getHotSearch(g responseHandler) {
        AppParams params = new AppParams();
        return getBase("book/search_hot", params, responseHandler);
    }

    /**
     * 月票详情
     */
    public t getPropMore(long bookId, g responseHandler) {
        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getBase("book/PropMore", params, responseHandler);
    }
    /**
     * 查看作者其他作品
     */
    public t getAbout(long bookId, g responseHandler) {
    	AppParams params = new AppParams();
    	params.a("bid", bookId);
    	return getBase("book/about", params, responseHandler);
    }

    public t getUserBookcase(long bookId, g responseHandler) {
    	AppParams params = new AppParams();
    	params.a("bid", bookId);
    	return getAppend("qw/userBookCase", params, responseHandler);
    }
}
