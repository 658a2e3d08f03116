/*
 * Maps UserInfo entities to rows of USER_INFO for greenDAO. Seventeen fields go through the same
 * positions in four places: Property ordinal, column in CREATE TABLE, statement index (ordinal
 * plus one) and cursor column (offset plus ordinal). Adding, removing or reordering a field means
 * changing all four and the schema. Int fields are stored as NOT NULL INTEGER; String fields are
 * nullable TEXT, and NULL round-trips as null.
 */
package com.dorrivan.dybr.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorrivan.dybr.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO", written by hand in the form greenDAO's generator gives (no generator
 * runs in this build). Column i of the table is Property ordinal i.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long in column "_id". The other Properties use upper-cased column
         * names such as "UID" and "CREATED_AT".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Ongoing = new Property(5, int.class, "ongoing", false, "ONGOING");
        /**
         * created_at and updated_at are Java ints, so a stored value must fit in an int: at most
         * 2147483647.
         */
        public final static Property Created_at = new Property(6, int.class, "created_at", false, "CREATED_AT");
        public final static Property Parent_id = new Property(7, int.class, "parent_id", false, "PARENT_ID");
        public final static Property Parent_node = new Property(8, String.class, "parent_node", false, "PARENT_NODE");
        public final static Property Username = new Property(9, String.class, "username", false, "USERNAME");
        public final static Property Usercode = new Property(10, String.class, "usercode", false, "USERCODE");
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property Updated_at = new Property(12, int.class, "updated_at", false, "UPDATED_AT");
        public final static Property Token = new Property(13, String.class, "token", false, "TOKEN");
        public final static Property Auth_check = new Property(14, String.class, "auth_check", false, "AUTH_CHECK");
        /**
         * The amounts are stored as TEXT and read back unchanged. No number parsing or rounding
         * happens in this DAO.
         */
        public final static Property Available_amount = new Property(15, String.class, "available_amount", false, "AVAILABLE_AMOUNT");
        public final static Property Freeze_amount = new Property(16, String.class, "freeze_amount", false, "FREEZE_AMOUNT");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, an existing USER_INFO table makes execSQL throw. With true, the
        // table and its rows are left untouched.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"EMAIL\" TEXT," + // 3: email
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"ONGOING\" INTEGER NOT NULL ," + // 5: ongoing
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 6: created_at
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 7: parent_id
                "\"PARENT_NODE\" TEXT," + // 8: parent_node
                "\"USERNAME\" TEXT," + // 9: username
                "\"USERCODE\" TEXT," + // 10: usercode
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 12: updated_at
                "\"TOKEN\" TEXT," + // 13: token
                "\"AUTH_CHECK\" TEXT," + // 14: auth_check
                "\"AVAILABLE_AMOUNT\" TEXT," + // 15: available_amount
                "\"FREEZE_AMOUNT\" TEXT);"); // 16: freeze_amount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false on a missing table throws. The value true adds "IF EXISTS " and does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing matters because bindString skips nulls. Without it, a reused statement would
        // store the previous user's token or email where this entity has null.
        stmt.clearBindings();
        // If the id is null, index 1 stays unbound, so SQLite assigns a new rowid for "_id" on
        // insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Int fields are widened to long and bound unconditionally. They always satisfy the NOT
        // NULL columns, and 0 is stored as 0, not NULL.
        stmt.bindLong(2, entity.getUid());
        bindString(stmt, 3, entity.getAvatar());
        bindString(stmt, 4, entity.getEmail());
        bindString(stmt, 5, entity.getMobile());
        stmt.bindLong(6, entity.getOngoing());
        stmt.bindLong(7, entity.getCreated_at());
        stmt.bindLong(8, entity.getParent_id());
        bindString(stmt, 9, entity.getParent_node());
        bindString(stmt, 10, entity.getUsername());
        bindString(stmt, 11, entity.getUsercode());
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getUpdated_at());
        bindString(stmt, 14, entity.getToken());
        bindString(stmt, 15, entity.getAuth_check());
        bindString(stmt, 16, entity.getAvailable_amount());
        // Index 17 is ordinal 16 plus one, because statement indices start at 1 while Property
        // ordinals start at 0.
        bindString(stmt, 17, entity.getFreeze_amount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** A null value stays unbound, so the column gets NULL. */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // readKey reads column offset plus 0, so one cursor can hold this entity's columns after
        // another entity's. With offset 5, uid is read from column 6 and freeze_amount from column
        // 21.
        entity.setId(readKey(cursor, offset));
        // getInt is used without a null check because UID and the other int columns are declared
        // NOT NULL.
        entity.setUid(cursor.getInt(offset + 1));
        entity.setAvatar(readString(cursor, offset + 2));
        entity.setEmail(readString(cursor, offset + 3));
        entity.setMobile(readString(cursor, offset + 4));
        entity.setOngoing(cursor.getInt(offset + 5));
        entity.setCreated_at(cursor.getInt(offset + 6));
        entity.setParent_id(cursor.getInt(offset + 7));
        entity.setParent_node(readString(cursor, offset + 8));
        entity.setUsername(readString(cursor, offset + 9));
        entity.setUsercode(readString(cursor, offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setUpdated_at(cursor.getInt(offset + 12));
        entity.setToken(readString(cursor, offset + 13));
        entity.setAuth_check(readString(cursor, offset + 14));
        entity.setAvailable_amount(readString(cursor, offset + 15));
        // readString keeps a NULL column as null, unlike getString, whose handling of NULL depends
        // on the cursor.
        entity.setFreeze_amount(readString(cursor, offset + 16));
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Copies the rowid SQLite assigned into id, so hasKey becomes true and later updates hit
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this reads entity.getId() without a null check, so a null entity throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets DaoSession.update accept UserInfo, as used through BaseDao.updateObject.
        return true;
    }

}
