/*
 * Serializable holder for one book record, with public fields that each have a getter and setter
 * reading or writing them directly with no checks. The long constructor fills the first eighteen
 * fields, from id through data. The fields declared after data, from sort1 through saveNumber, are
 * set only by direct assignment or their setters. Boxed fields start as null and the int fields as
 * 0, so callers needing a plain value can pass the boxed ones through the DBUtil unboxing helpers.
 */
package com.bravedor.reader.db;

import com.bravedor.reader.model.BookCass;

import java.io.Serializable;

/**
 *  小说类
 */
public class SBook implements Serializable{

    /**
     * A fixed serialVersionUID keeps earlier serialized SBook objects readable after compatible
     * changes to the field list, instead of failing on a recomputed id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every field at its default: null for objects and boxed types, 0 for ints.
     */
    public SBook() {
    }

    /**
     * Sets only id; every other field stays null or 0 until assigned.
     */
    public SBook(Long id) {
        this.id = id;
    }

    public SBook(Long id, Integer authorid, String author, String booktitle, String cover, Boolean isVip, Long lastUpdateId, String lastUpdate, Long lastUpdateTime, String lastUpdateTitle, Integer row, String introduction, String tclass, Integer tclassid, Boolean isMark, Long cid, Integer bookmark, String data) {
        this.id = id;
        this.authorid = authorid;
        this.author = author;
        this.booktitle = booktitle;
        this.cover = cover;
        this.isVip = isVip;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdate = lastUpdate;
        this.lastUpdateTime = lastUpdateTime;
        this.lastUpdateTitle = lastUpdateTitle;
        this.row = row;
        // The field is the capitalized Introduction while the parameter is introduction, so the
        // two names differ without a this qualifier.
        Introduction = introduction;
        this.tclass = tclass;
        this.tclassid = tclassid;
        this.isMark = isMark;
        this.cid = cid;
        this.bookmark = bookmark;
        this.data = data;
    }

    public Long id;

    public Integer authorid;

    public String author;

    public String booktitle;

    public String cover;

    public Boolean isVip;

    public Long lastUpdateId;

    public String lastUpdate;

    public Long lastUpdateTime;

    public String lastUpdateTitle;

    public Integer row;

    public String Introduction;

    public String tclass;

    public Integer tclassid;

    public Boolean isMark;

    public Long cid;

    public Integer bookmark;

    public String data;

    public Long sort1;

    public String readTxt;

    public String readLable;

    /**
     * booklength, mrecomm, mhits, extcredits2 and saveNumber are primitive ints, so they can never
     * be null and read 0 until set, unlike the boxed Integer fields above.
     */
    public int booklength;

    public int mrecomm;

    public int mhits;

    public int extcredits2;

    public String state;

    public String readDate;

    /**
     * Java serialization writes this field too. Serializing an SBook whose bookcase is non-null
     * therefore requires BookCass to be serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    public BookCass bookcase;

    public String lastReadTitle;

    public int saveNumber;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAuthorid() {
        return authorid;
    }

    public void setAuthorid(Integer authorid) {
        this.authorid = authorid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns null when isVip was never set; DBUtil.getBoolean maps that to false.
     */
    public Boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public Long getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateTitle() {
        return lastUpdateTitle;
    }

    public void setLastUpdateTitle(String lastUpdateTitle) {
        this.lastUpdateTitle = lastUpdateTitle;
    }

    /**
     * Returns the boxed value, so unboxing it straight into an int throws NullPointerException
     * while it is unset.
     */
    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    /**
     * getIntroduction and setIntroduction read and write the capitalized Introduction field.
     */
    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public String getTclass() {
        return tclass;
    }

    public void setTclass(String tclass) {
        this.tclass = tclass;
    }

    public Integer getTclassid() {
        return tclassid;
    }

    public void setTclassid(Integer tclassid) {
        this.tclassid = tclassid;
    }

    public Boolean getIsMark() {
        return isMark;
    }

    public void setIsMark(Boolean isMark) {
        this.isMark = isMark;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public Integer getBookmark() {
        return bookmark;
    }

    public void setBookmark(Integer bookmark) {
        this.bookmark = bookmark;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getSort1() {
        return sort1;
    }

    public void setSort1(Long sort1) {
        this.sort1 = sort1;
    }


    public String getReadTxt() {
        return readTxt;
    }

    public void setReadTxt(String readTxt) {
        this.readTxt = readTxt;
    }

    public String getReadLable() {
        return readLable;
    }

    public void setReadLable(String readLable) {
        this.readLable = readLable;
    }

    public int getBooklength() {
        return booklength;
    }

    public void setBooklength(int booklength) {
        this.booklength = booklength;
    }

    public int getMrecomm() {
        return mrecomm;
    }

    public void setMrecomm(int mrecomm) {
        this.mrecomm = mrecomm;
    }

    public int getMhits() {
        return mhits;
    }

    public void setMhits(int mhits) {
        this.mhits = mhits;
    }

    public void setExtcredits2(int extcredits2) {
        this.extcredits2 = extcredits2;
    }

    public int getExtcredits2() {
        return extcredits2;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setBookcase(BookCass bookcase) {
        this.bookcase = bookcase;
    }

    public BookCass getBookcase() {
        return bookcase;
    }

    /**
     * The parameter is called title, but it is stored in lastReadTitle.
     */
    public void setLastReadTitle(String title) {
        this.lastReadTitle = title;
    }

    public String getLastReadTitle() {
        return lastReadTitle;
    }

    public void setSaveNumber(int saveNumber) {
        this.saveNumber = saveNumber;
    }

    public int getSaveNumber() {
        return saveNumber;
    }
}
