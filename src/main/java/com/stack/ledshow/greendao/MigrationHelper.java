package com.stack.ledshow.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Rebuilds DAO tables to their current columns on a schema upgrade, keeping the rows: the old
 * table is renamed, the new one created, the columns both have copied over, and the old one
 * dropped. A new column of a primitive property (NOT NULL in greenDAO tables) starts at 0, any
 * other new column at NULL; columns that are gone are lost.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(database, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + "_TEMP";

            // A table that is new in this version has no rows to keep.
            boolean exists = tableExists(database, tableName);
            if (exists) {
                database.execSQL("ALTER TABLE " + quote(tableName) + " RENAME TO " + quote(tempTableName));
            }
            createTable(database, daoClass);
            if (!exists) {
                continue;
            }

            List<String> oldColumns = getColumns(database, tempTableName);
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (Property property : daoConfig.properties) {
                if (oldColumns.contains(property.columnName)) {
                    columns.add(quote(property.columnName));
                    values.add(quote(property.columnName));
                } else if (property.type.isPrimitive()) {
                    columns.add(quote(property.columnName));
                    values.add("0");
                }
            }
            if (columns.size() > 0) {
                database.execSQL("INSERT INTO " + quote(tableName) + " (" + TextUtils.join(",", columns)
                        + ") SELECT " + TextUtils.join(",", values) + " FROM " + quote(tempTableName));
            }
            database.execSQL("DROP TABLE " + quote(tempTableName));
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null);
        try {
            List<String> columns = new ArrayList<>();
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
            return columns;
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the generated static createTable(Database, boolean) of the DAO.
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the table of " + daoClass.getSimpleName(), e);
        }
    }

    /**
     * Table and column names cannot be bound as parameters, so they are quoted as identifiers.
     */
    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
