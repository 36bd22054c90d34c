/*
 * Open helper that hands the DiyModel DAO class to MigrationHelper.migrate when the schema version
 * rises.
 */
package com.stack.ledshow.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MyDaoHelper extends DaoMaster.OpenHelper {
    public MyDaoHelper(Context context,String name){
        super(context,name);
    }
    public MyDaoHelper(Context context,String name,SQLiteDatabase.CursorFactory factory){
        super(context,name,factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
        // An equal or lower newVersion does nothing, leaving the schema as it is.
        if (oldVersion<newVersion){
            MigrationHelper.migrate(db,DiyModelDao.class);
        }
    }
}
