/*
 * Maps NotificationInfo entities to rows of NOTIFICATION_INFO for greenDAO. The Property ordinals,
 * the CREATE TABLE column order, the 1-based bind indices and the cursor offsets all follow one
 * order (id, state, message, data, time, read), so any column change has to be made in all four
 * places together. A null id lets SQLite assign the key, and updateKeyAfterInsert copies it back
 * into the entity.
 */
package com.dorrivan.dybr.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorrivan.dybr.bean.NotificationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_INFO", written by hand in the form greenDAO's generator gives (no
 * generator runs in this build). The read flag lives in the column named literally "isRead",
 * which HomeActivity queries with raw SQL.
 */
public class NotificationInfoDao extends AbstractDao<NotificationInfo, Long> {

    public static final String TABLENAME = "NOTIFICATION_INFO";

    /**
     * Properties of entity NotificationInfo. Can be used for QueryBuilder and for referencing
     * column names.
     */
    public static class Properties {
        /**
         * The primary key column is "_id", not "ID". Ordinal 0 is the cursor offset added to the
         * start in readKey and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property State = new Property(1, int.class, "state", false, "STATE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        /**
         * The Java property is "read", but the column name is "isRead". SQL written by hand has to
         * use the column name.
         */
        public final static Property Read = new Property(5, String.class, "read", false, "isRead");
    }

    public NotificationInfoDao(DaoConfig config) {
        super(config);
    }

    public NotificationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS
        // "NOTIFICATION_INFO" (", and an existing table is left alone. With false, an existing
        // table makes execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STATE\" INTEGER NOT NULL ," + // 1: state
                "\"MESSAGE\" TEXT," + // 2: message
                "\"DATA\" TEXT," + // 3: data
                "\"TIME\" TEXT," + // 4: time
                "\"isRead\" TEXT);"); // 5: read
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationInfo entity) {
        // Statements can be reused across entities. Clearing first makes a null message, data,
        // time or read go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // An unbound INTEGER PRIMARY KEY lets SQLite choose the rowid on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // state is a primitive int, so it is always bound; that matches STATE being NOT NULL.
        stmt.bindLong(2, entity.getState());
        bindString(stmt, 3, entity.getMessage());
        bindString(stmt, 4, entity.getData());
        bindString(stmt, 5, entity.getTime());
        bindString(stmt, 6, entity.getRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationInfo entity) {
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
        // offset is the cursor column where this entity's columns start. With offset 0, _id is
        // column 0 and isRead is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotificationInfo readEntity(Cursor cursor, int offset) {
        NotificationInfo entity = new NotificationInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotificationInfo entity, int offset) {
        entity.setId(readKey(cursor, offset));
        // getInt is used directly because STATE is NOT NULL. The string columns go through
        // readString instead, which keeps NULL as null.
        entity.setState(cursor.getInt(offset + 1));
        entity.setMessage(readString(cursor, offset + 2));
        entity.setData(readString(cursor, offset + 3));
        entity.setTime(readString(cursor, offset + 4));
        entity.setRead(readString(cursor, offset + 5));
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(NotificationInfo entity, long rowId) {
        // Writes SQLite's new rowid into the entity, so a later update or insertOrReplace of the
        // same object targets the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotificationInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows session.update on these entities, which BaseDao.updateObject
        // relies on.
        return true;
    }

}
