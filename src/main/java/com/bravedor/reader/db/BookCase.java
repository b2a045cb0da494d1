/*
 * Row object for the BOOK_CASE table, filled and read by Table through reflection on the field
 * names uid, bid, cid, bookmark, marktime, isBookShelf and hasUpdate. The fields are boxed types,
 * so a NULL column leaves the field null. Booleans are stored as 0 or 1.
 */
package com.bravedor.reader.db;

/**
 *  阅读记录：某用户读某本书的章节和位置
 */
public class BookCase {

    private Long uid;

    private Long bid;

    private Long cid;

    /**
     * 章节中的字符位置
     */
    private Integer bookmark;

    /**
     * Sort key for BookCaseDao.getBookCases, newest first.
     */
    private Long marktime;

    private Boolean isBookShelf;

    private Boolean hasUpdate;

    public Long getCid() {
        return cid;
    }

    public Integer getBookmark() {
        return bookmark;
    }

    public Long getMarktime() {
        return marktime;
    }

    public Boolean getHasUpdate() {
        return hasUpdate;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setBid(Long bid) {
        this.bid = bid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setBookmark(Integer bookmark) {
        this.bookmark = bookmark;
    }

    public void setMarktime(Long marktime) {
        this.marktime = marktime;
    }

    public void setIsBookShelf(Boolean isBookShelf) {
        this.isBookShelf = isBookShelf;
    }

    public void setHasUpdate(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
