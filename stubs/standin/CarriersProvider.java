/*
 * Stand-in for the phone's telephony provider (content://telephony/carriers), which this host
 * lacks: the carriers table with the phone's MMS APN, in an in-memory database. The MMSC is a
 * setting of the device.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Telephony;

public class CarriersProvider extends ContentProvider {
    private static final String TABLE = "carriers";
    private static final String DEFAULT_MMSC = "http://mms.example/mms";

    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE " + TABLE + " (" + Telephony.Carriers._ID
                + " INTEGER PRIMARY KEY, " + Telephony.Carriers.TYPE + " TEXT, "
                + Telephony.Carriers.CURRENT + " INTEGER, " + Telephony.Carriers.MMSC + " TEXT)");
        ContentValues mms = new ContentValues();
        mms.put(Telephony.Carriers.TYPE, "mms");
        mms.put(Telephony.Carriers.CURRENT, 1);
        mms.put(Telephony.Carriers.MMSC, DEFAULT_MMSC);
        mDb.insert(TABLE, null, mms);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return mDb.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDb.update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is inserted and null is returned in this stub, unlike the platform's telephony
        // provider, which adds the row and returns its Uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No row is deleted in this stub; the count is always 0.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
