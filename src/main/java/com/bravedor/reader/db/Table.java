/*
 * Generic reflective mapper between one SQLite table and an entity class. The constructor resolves
 * each column to the declared field with the same name. create builds the schema, save and update
 * write rows through values, and get and query read them back through read, so columns and fields
 * are parallel arrays with the same indexes. Types map the same way in both directions: String as
 * TEXT, Double as REAL, and Boolean, Date and other numbers as INTEGER.
 */
package com.bravedor.reader.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一张表：列名即实体的字段名，值都以参数传给 SQL
 */
public class Table<T> {

    private final SQLiteOpenHelper helper;
    private final String name;
    private final Class<T> type;
    private final String[] keys;
    private final String[] columns;
    /**
     * fields[i] is the entity field for columns[i].
     */
    private final Field[] fields;

    Table(SQLiteOpenHelper helper, String name, Class<T> type, String[] keys, String... columns) {
        this.helper = helper;
        this.name = name;
        this.type = type;
        this.keys = keys;
        this.columns = columns;
        fields = new Field[columns.length];
        try {
            for (int i = 0; i < columns.length; i++) {
                // Only fields declared directly on the class are found, not inherited ones; a
                // missing field fails at construction.
                fields[i] = type.getDeclaredField(columns[i]);
                // Allows private fields to be read and written.
                fields[i].setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 建表；已有的表补上缺少的列
     */
    void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(columns[i]).append(' ').append(sqlType(fields[i].getType())).append(", ");
        }
        // For keys {uid, bid} this appends PRIMARY KEY (uid, bid).
        sql.append("PRIMARY KEY (").append(join(keys, ", ")).append("))");
        db.execSQL(sql.toString());
        // Runs even right after the table is created, so an older table gains any column added to
        // the list; this code never removes or retypes a column.
        for (int i = 0; i < columns.length; i++) {
            if (!DBUtil.isColumnExist(db, name, columns[i])) {
                DBUtil.addColumn(db, name, columns[i], sqlType(fields[i].getType()));
            }
        }
    }

    /**
     * 插入，主键相同时替换
     */
    public void save(T entity) {
        // Every column is written, so a null field overwrites the stored value with NULL.
        helper.getWritableDatabase().insertWithOnConflict(name, null, values(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 按主键更新已有的行
     */
    public int update(T entity) {
        ContentValues values = values(entity);
        String[] args = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Key arguments come from the entity's own converted values, in key order.
            args[i] = values.getAsString(keys[i]);
        }
        // For keys {uid, bid} the where clause is uid=? AND bid=?; returns the number of rows
        // changed, which is 0 when no row matches.
        return helper.getWritableDatabase().update(name, values, join(keys, "=? AND ") + "=?", args);
    }

    /**
     * 按主键取一行，没有时为 null
     */
    public T get(Object... key) {
        // Arguments must be given in the same order as keys; each is converted with
        // String.valueOf.
        String[] args = new String[key.length];
        for (int i = 0; i < key.length; i++) {
            args[i] = String.valueOf(key[i]);
        }
        List<T> list = query(join(keys, "=? AND ") + "=?", null, null, args);
        // Only the first row is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> query(String where, String orderBy, String limit, String... args) {
        List<T> list = new ArrayList<T>();
        // Columns are requested in constructor order, so cursor index i matches fields[i].
        Cursor cursor = helper.getReadableDatabase().query(name, columns, where, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; any reflection failure is rethrown
                // as IllegalStateException.
                T entity = type.newInstance();
                for (int i = 0; i < columns.length; i++) {
                    // NULL columns are skipped, so the field keeps the default value set by the
                    // constructor.
                    if (!cursor.isNull(i)) {
                        fields[i].set(entity, read(cursor, i, fields[i].getType()));
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // The cursor is closed even when mapping fails.
            cursor.close();
        }
        return list;
    }

    public int delete(String where, String... args) {
        return helper.getWritableDatabase().delete(name, where, args);
    }

    private ContentValues values(T entity) {
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < columns.length; i++) {
                Object value = fields[i].get(entity);
                if (value == null) {
                    values.putNull(columns[i]);
                } else if (value instanceof Boolean) {
                    // Stored as 1 or 0; read turns it back with getInt != 0.
                    values.put(columns[i], (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    // Stored as epoch milliseconds; read rebuilds it with new Date(getLong).
                    values.put(columns[i], ((Date) value).getTime());
                } else if (value instanceof Double) {
                    // Double is checked before Number, so a value such as 2.5 keeps its fraction
                    // instead of being cut to 2 by longValue.
                    values.put(columns[i], (Double) value);
                } else if (value instanceof Number) {
                    // Integer, Long and other numbers are stored as long.
                    values.put(columns[i], ((Number) value).longValue());
                } else {
                    // Any other type is stored as its toString text.
                    values.put(columns[i], value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int i, Class<?> fieldType) {
        if (fieldType == String.class) return cursor.getString(i);
        if (fieldType == Long.class || fieldType == long.class) return cursor.getLong(i);
        if (fieldType == Integer.class || fieldType == int.class) return cursor.getInt(i);
        if (fieldType == Boolean.class || fieldType == boolean.class) return cursor.getInt(i) != 0;
        if (fieldType == Date.class) return new Date(cursor.getLong(i));
        // Any other field type is read as a double.
        return cursor.getDouble(i);
    }

    private static String sqlType(Class<?> fieldType) {
        if (fieldType == String.class) return "TEXT";
        if (fieldType == Double.class || fieldType == double.class) return "REAL";
        // Everything else, including Boolean and Date, is INTEGER, which matches how values stores
        // them.
        return "INTEGER";
    }

    private static String join(String[] parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Puts the separator only between parts: {a, b} joined with "=? AND " gives a=? AND b,
            // and callers append the final =?.
            if (sb.length() > 0) sb.append(separator);
            sb.append(part);
        }
        return sb.toString();
    }
}
