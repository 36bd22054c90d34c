/*
 * Checks that MyDaoHelper.onUpgrade keeps existing DIY_MODEL rows when going from version 1 to 2.
 * The test builds the old schema by hand in a private database and inserts two rows. It runs the
 * upgrade on that same handle, then reads the rows back through a greenDAO session opened on it.
 * It expects ids, speed and light to survive, the added gradual field to read 0, stored colour
 * JSON to decode into its entries, and a missing list to stay null.
 */
package com.stack.ledshow.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.stack.ledshow.AppTestBase;
import com.stack.ledshow.bean.DiyModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MyDaoHelperTest extends AppTestBase {

    @Test
    public void upgradeKeepsTheRows() {
        Context context = RuntimeEnvironment.getApplication();
        // An older DIY_MODEL, without the DIY_GRADUAL column, holding two presets.
        SQLiteDatabase db = context.openOrCreateDatabase("db_old", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE \"DIY_MODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "\"DIY_SPEED\" INTEGER NOT NULL, \"DIY_LIGHT\" INTEGER NOT NULL, \"DIY_CHILD_COLOR_LIST\" TEXT)");
        db.execSQL("INSERT INTO DIY_MODEL (_id, DIY_SPEED, DIY_LIGHT, DIY_CHILD_COLOR_LIST) VALUES (?, ?, ?, ?)",
                new Object[]{4, 30, 70, "[{\"colorR\":255,\"colorG\":0,\"colorB\":0,\"colorW\":9}]"});
        db.execSQL("INSERT INTO DIY_MODEL (_id, DIY_SPEED, DIY_LIGHT) VALUES (?, ?, ?)", new Object[]{7, 50, 50});

        // The upgrade runs on the very handle the rows were written to, and the DAO below reads
        // that handle too, so no other file is involved.
        new MyDaoHelper(context, "db_old").onUpgrade(db, 1, 2);

        // The checks take rows in the order loadAll returns them, here _id 4 and then 7.
        List<DiyModel> rows = new DaoMaster(db).newSession().getDiyModelDao().loadAll();
        assertEquals(2, rows.size());
        DiyModel first = rows.get(0);
        assertEquals(4L, (long) first.getDiyId());
        assertEquals(30, first.getDiySpeed());
        assertEquals(70, first.getDiyLight());
        // Row 4 had no DIY_GRADUAL column before the upgrade, so it reads 0 afterwards.
        assertEquals(0, first.getDiyGradual());
        assertEquals(255, first.getDiyChildColorList().get(0).getColorR());
        assertEquals(9, first.getDiyChildColorList().get(0).getColorW());
        assertEquals(7L, (long) rows.get(1).getDiyId());
        // Row 7 was inserted without DIY_CHILD_COLOR_LIST, so its SQL NULL must come back as a
        // null list rather than an empty one.
        assertNull(rows.get(1).getDiyChildColorList());
        db.close();
    }
}
