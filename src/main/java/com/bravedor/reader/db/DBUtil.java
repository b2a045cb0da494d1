/*
 * Null-safe unboxing helpers plus two SQLite schema helpers. isColumnExist reads a table's stored
 * CREATE statement from sqlite_master and searches it for a column definition. addColumn issues
 * ALTER TABLE ADD COLUMN, so the two pair up to add a column only when it is absent.
 */
package com.bravedor.reader.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravedor.reader.util.LogUtils;

import java.util.regex.Pattern;

/**
 * 数据库工具类
 */
public final class DBUtil {

    /**
     * Null gives false, as getInt and getLong give 0, so nullable boxed fields can be used as
     * plain values.
     */
    public static boolean getBoolean(Boolean value){
        return value == null ? false : value;
    }

    public static int getInt(Integer value){
        return value == null ? 0 : value;
    }

    public static long getLong(Long value){
        return value == null ? 0 : value;
    }

    /**
     * 判断某字段是否存在
     *  isColumnExist(db,"tablename", "columnname")
     */
    public static boolean isColumnExist(SQLiteDatabase db,String tablename, String columnname) {
        String sql = "select sql from sqlite_master where type='table' and name=?";
        Cursor cursor = null;
        try {
            // The table name is a bound argument. For a table that does not exist there is no row,
            // moveToFirst fails and the method falls through to false.
            cursor = db.rawQuery(sql, new String[]{tablename});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Example: for "CREATE TABLE book (id INTEGER, title TEXT)" and "title", the
                    // text ", title " matches. "tit" does not, because the name must be followed
                    // by whitespace.
                    String createSql = cursor.getString(cursor.getColumnIndex("sql"));
                    LogUtils.debug("sql"+createSql);
                    // Returns true when a column definition in the stored CREATE text starts with
                    // the name. A missing table or any exception returns false.
                    if (Pattern.compile("[(,]\\s*" + Pattern.quote(columnname) + "\\s").matcher(createSql).find()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public static void addColumn(SQLiteDatabase db, String table, String column, String type) {
        // Example: addColumn(db, "book", "state", "TEXT") runs ALTER TABLE book ADD COLUMN state
        // TEXT. The type is appended verbatim, so it can carry a clause such as DEFAULT 0.
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
    }
}
