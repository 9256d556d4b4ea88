/*
 * Reads and updates a prebuilt SQLite database that ships in the app's assets and is copied into
 * the app's data directory the first time the helper is built, guarded by a stored preference
 * flag. The onCreate and onUpgrade hooks are empty, so the table layout comes only from the copied
 * file. Each query method opens the database, maps each row of the Sweet table positionally into a
 * DataModel, then closes the database. Favourites are kept in the Field6 column, which
 * updateFavorite writes and the other two queries test for the value 1.
 */
package com.dalvevia.sweet_in_english.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalvevia.sweet_in_english.Constants;
import com.dalvevia.sweet_in_english.PrefUtils;
import com.dalvevia.sweet_in_english.model.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SQLiteHelper extends SQLiteOpenHelper {

    public static String DataBaseName = "Sweet.db";

    private static final String TABLENAME = "Sweet";

    private static String DB_PATH = "/databases/";
    Activity mContext;
    String TAG = getClass().getSimpleName();

    // region Constructor & Create & Upgrade db
    public SQLiteHelper(Activity context) {
        // Version 1 with empty onCreate and onUpgrade means no schema is created or migrated here,
        // and an IOException from the copy is only printed, so construction still succeeds.
        super(context, DataBaseName, null, 1);
        try {
            this.mContext = context;
            // Copy the bundled database from assets only once
            if (!PrefUtils.LoadBoolean(context))
                CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    // endregion

    public void CopyDataBaseFromAsset() throws IOException {
        // The asset and the target file share the name passed to super, and Android's open helper
        // looks for a database of that name under the data directory's databases folder, so it
        // opens the copied file.
        InputStream myInput = mContext.getAssets().open(DataBaseName);

        String outFileName = getDatabasePath();
        File f = new File(mContext.getApplicationInfo().dataDir + DB_PATH);
        // mkdir creates only the last folder, which is enough because the app data directory
        // already exists.
        if (!f.exists())
            f.mkdir();

        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // Each read returns up to 1024 bytes and the loop ends when read returns -1 at end of
        // stream, so a 2500-byte asset is written as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // Reached only when the loop has finished, so an IOException mid-copy leaves the flag
        // unset and the copy runs again on the next construction.
        PrefUtils.SaveBoolean(Constants.sStoreBoolean, true, mContext);
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public String getDatabasePath() {
        // For example, a data directory of /data/user/0/app gives
        // /data/user/0/app/databases/Sweet.db.
        return mContext.getApplicationInfo().dataDir + DB_PATH + DataBaseName;
    }

    public ArrayList<DataModel> dataOfDrink() {
        ArrayList<DataModel> datamodel = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from " + TABLENAME, null);
        while (cursor != null && cursor.moveToNext()) {
            DataModel dataModel = new DataModel();
            // Columns are read by position, so columns 0 to 4 of the table must be name, content,
            // method, image and id in that order.
            dataModel.setName(cursor.getString(0));
            dataModel.setContent(cursor.getString(1));
            dataModel.setMethod(cursor.getString(2));
            dataModel.setImage(cursor.getString(3));
            dataModel.setId(cursor.getString(4));

            datamodel.add(dataModel);
        }
        cursor.close();
        database.close();
        return datamodel;
    }

    public ArrayList<DataModel> dataOfFavorite() {
        ArrayList<DataModel> datamodel = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        // Only rows whose Field6 equals 1 are returned; an empty list means no favourites.
        Cursor cursor = database.rawQuery("select * from " + TABLENAME + " WHERE " + "Field6" + " = 1", null);
        while (cursor.moveToNext()) {

            DataModel dataModel = new DataModel();
            dataModel.setName(cursor.getString(0));
            dataModel.setContent(cursor.getString(1));
            dataModel.setMethod(cursor.getString(2));
            dataModel.setImage(cursor.getString(3));
            dataModel.setId(cursor.getString(4));

            datamodel.add(dataModel);
        }
        cursor.close();
        database.close();
        return datamodel;
    }

    public void updateFavorite(String id, int var) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("Field6", var);

        // Rows are matched on the id column; an unknown id updates zero rows without error, and
        // dataOfFavorite and checkExists treat only 1 as favourite.
        db.update(TABLENAME, cv, "id = ?", new String[]{String.valueOf(id)});
        db.close();


    }

    public boolean checkExists(String id) {
        boolean exists = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM Sweet WHERE id = ?", new String[]{String.valueOf(id)});
            exists = false;

            // The result reflects the last matching row
            while (cursor.moveToNext()) {
                Log.i("SQLite", "checkExists: " + id);

                // Field6 is compared as the text "1"; a null value or a missing column throws, and
                // the catch below then returns false.
                if (cursor.getString(cursor.getColumnIndex("Field6")).equals("1")) {

                    exists = true;
                } else {
                    exists = false;
                }
            }
            cursor.close();
            db.close();
            return exists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }
}
