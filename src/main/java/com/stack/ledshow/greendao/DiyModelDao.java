/*
 * Maps DiyModel objects to rows of the DIY_MODEL table: binds their fields into statements, reads
 * them back from cursors, and creates or drops the table. The color list lives in one TEXT column,
 * turned into a string by DiyConverter on each write and back into a list on each read. The row ID
 * is the entity key, copied into the entity after insert by updateKeyAfterInsert.
 */
package com.stack.ledshow.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.stack.ledshow.bean.DiyColorBean;
import com.stack.ledshow.bean.DiyConverter;
import com.stack.ledshow.bean.DiyModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DiyModelDao extends AbstractDao<DiyModel,Long> {

    public static final String TABLENAME = "DIY_MODEL";
    public DiyModelDao(DaoConfig config, DaoSession daoSession)
    {
        super(config,daoSession);
    }

    public DiyModelDao(DaoConfig config)
    {
        super(config);
    }

    private  final DiyConverter  diyChildColorListConverter = new DiyConverter();

    public static class Properties{
        /**
         * Ordinals 0 to 4 match the column order in createTable, the cursor offsets in readEntity
         * and, plus one, the bind indexes, so all must change together.
         */
        public final static Property DiyId=new Property(0,Long.class,"diyId",true,"_id");
        public final static Property DiySpeed=new Property(1,int.class,"diySpeed",false,"DIY_SPEED");
        public final static Property DiyLight=new Property(2,int.class,"diyLight",false,"DIY_LIGHT");
        public final static Property DiyGradual=new Property(3,int.class,"diyGradual",false,"DIY_GRADUAL");
        public final static Property DiyChildColorList=new Property(4,String.class,"diyChildColorList",false,"DIY_CHILD_COLOR_LIST");
    }


    /**
     *  创建数据表
     * @param db
     * @param ifNotExists 是否仅在不存在时创建
     */
    public static void createTable(Database db,boolean ifNotExists){

        // AUTOINCREMENT gives an insert that leaves _id NULL a new ID; the three int columns are
        // NOT NULL, while the color list may be NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists? "IF NOT EXISTS ":"") + "\"DIY_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: diyId
                "\"DIY_SPEED\" INTEGER NOT NULL ," +
                "\"DIY_LIGHT\" INTEGER NOT NULL ," +
                "\"DIY_GRADUAL\" INTEGER NOT NULL ," +
                "\"DIY_CHILD_COLOR_LIST\" TEXT" +
                ");");
    }

    public static void dropTable(Database db,boolean ifExists){
        db.execSQL("DROP TABLE " + (ifExists? "IF EXISTS ":"") + "\"DIY_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt,DiyModel entity){
        // Clearing resets every parameter to NULL, so a skipped value, such as a null diyId or
        // color list, is written as NULL instead of keeping the previous entity's value in a
        // reused statement.
        stmt.clearBindings();
        Long diyId = entity.getDiyId();
        if (diyId != null){
            stmt.bindLong(1,diyId);
        }

        stmt.bindLong(2,entity.getDiySpeed());
        stmt.bindLong(3,entity.getDiyLight());
        stmt.bindLong(4,entity.getDiyGradual());

        List<DiyColorBean>  diyChildColorList = entity.getDiyChildColorList();
        if (diyChildColorList != null){
            stmt.bindString(5,diyChildColorListConverter.convertToDatabaseValue(diyChildColorList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt,DiyModel entity){
        stmt.clearBindings();
        Long diyId = entity.getDiyId();
        if (diyId != null){
            stmt.bindLong(1,diyId);
        }

        stmt.bindLong(2,entity.getDiySpeed());
        stmt.bindLong(3,entity.getDiyLight());
        stmt.bindLong(4,entity.getDiyGradual());

        List<DiyColorBean>  diyChildColorList = entity.getDiyChildColorList();
        if (diyChildColorList != null){
            stmt.bindString(5,diyChildColorListConverter.convertToDatabaseValue(diyChildColorList));
        }
    }

    @Override
    public Long readKey(final Cursor cursor, final int offset) {
        // offset is the cursor index of this entity's first column; with offset 3, the ID comes
        // from column 3 and the speed from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DiyModel readEntity(Cursor cursor, int offset) {
        DiyModel entity = new DiyModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // diyId
                cursor.getInt(offset + 1), // DIY_SPEED
                cursor.getInt(offset + 2), // DIY_LIGHT
                cursor.getInt(offset + 3),  // DIY_GRADUAL
                cursor.isNull(offset + 4) ? null : diyChildColorListConverter.convertToEntityProperty(cursor.getString(offset + 4))
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DiyModel entity, int offset) {
        // Refills an existing entity in place using the same column layout as the constructor call
        // above.
        entity.setDiyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiySpeed(cursor.getInt(offset + 1));
        entity.setDiyLight(cursor.getInt(offset + 2));
        entity.setDiyGradual(cursor.getInt(offset + 3));
        entity.setDiyChildColorList(cursor.isNull(offset + 4) ? null : diyChildColorListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DiyModel entity,long rowId){
        // rowId is the row ID from the insert, which equals the INTEGER PRIMARY KEY, so it becomes
        // the entity's diyId.
        entity.setDiyId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiyModel entity){
        if (entity!=null){
            return entity.getDiyId();
        }else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiyModel entity){
        // Unlike getKey, this needs a non-null entity; a null diyId counts as having no key.
        return entity.getDiyId()!=null;
    }

    @Override
    protected final boolean isEntityUpdateable(){
        return  true;
    }

}
