package com.draradex.rrgf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The app's local database (ORMLite over Android's SQLite): the user, the pushed messages, the
 * search history and the data loggers added or configured lately. Each table is made by its DAO
 * when first used (DbDao).
 */
public class DbHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "rrgf.db";
    private static final int DB_VERSION = 1;

    private static DbHelper instance;

    private final Context appContext;

    private DbHelper(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        this.appContext = appContext;
    }

    /** The helper of the running application (one per application). */
    public static synchronized DbHelper getHelper(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new DbHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
