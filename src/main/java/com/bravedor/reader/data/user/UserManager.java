/*
 * Caches User objects by uid in a static map backed by DBHelper's users table, so repeated lookups
 * return the same object. getUser loads from the database on a cache miss, and saveUser updates
 * both the map and the stored row. Both methods are static and synchronized on the class.
 */
package com.bravedor.reader.data.user;

import android.content.Context;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.DBHelper;
import com.bravedor.reader.db.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 uid 保存的用户，内存中每个 uid 只有一个 User 对象
 */
public class UserManager {

    private static final Map<Long, User> users = new HashMap<Long, User>();

    private static UserManager instance;

    /**
     * The instance holds no state and ignores the context; all data lives in the static map.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 没有保存过时为 null
     */
    public static synchronized User getUser(long uid) {
        User user = users.get(uid);
        // A uid that is missing from the database is not cached, so each later call queries the
        // database again.
        if (user == null) {
            user = DBHelper.getInstance(App.getInstance()).users.get(uid);
            if (user != null) {
                users.put(uid, user);
            }
        }
        return user;
    }

    public static synchronized void saveUser(User user) {
        users.put(user.getUid(), user);
        DBHelper.getInstance(App.getInstance()).users.save(user);
    }
}
