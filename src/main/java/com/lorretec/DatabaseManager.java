/*
 * Holds the shared Room database handle and copies its file to a backup location. backupTo first
 * closes any open handle so the file on disk can be copied. If the file does not exist, it builds
 * the database with DatabaseCallback and writes one blank VodRecord so that Room creates the file
 * before the copy. The static initializer decodes one string and constructs four schema migrations
 * covering versions 1 to 5. Each migration runs decoded SQL, and the 2-to-3 step also rewrites
 * rows one by one.
 */
package com.lorretec;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.data.AppDataBase;

import java.io.File;
import java.io.IOException;

public class DatabaseManager {
    /**
     * Only read here: backupTo requires it to be non-null before it will build a database.
     */
    public static DatabaseManager instance = null;
    /**
     * Shared handle that backupTo may close, or build if it is still null.
     */
    public static AppDataBase database = null;

    // The migrations are only constructed here; none of them is registered with a builder.
    static {
        StringDecoder.decode("", "");
        // Version 1 to 2 runs one statement, and a SQLiteException from it is only logged, so the
        // step still completes.
        new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                try {
                    database.execSQL(StringDecoder.decode("", ""));
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        };
        // Version 2 to 3 runs one statement, walks a query's rows and issues one statement per
        // row, then runs two final statements; nothing here is caught, so any failure propagates
        // out of migrate.
        new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL(StringDecoder.decode("", ""));

                Cursor cursor = database.query(StringDecoder.decode("", ""));
                while (cursor.moveToNext()) {
                    // Column indices are looked up by name again on every row.
                    int id = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    long time = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String data = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    // Each row's id, type, time, url and data are joined into one SQL string with
                    // decoded fragments between them.
                    database.execSQL(StringDecoder.decode("", "") + id + StringDecoder.decode("", "") + type
                            + StringDecoder.decode("", "") + time
                            + StringDecoder.decode("", "") + url
                            + StringDecoder.decode("", "") + data
                            + StringDecoder.decode("", ""));
                }

                database.execSQL(StringDecoder.decode("", ""));
                database.execSQL(StringDecoder.decode("", ""));
            }
        };
        // Versions 3 to 4 and 4 to 5 follow the 1-to-2 pattern: one statement, with a
        // SQLiteException logged and ignored.
        new Migration(3, 4) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                try {
                    database.execSQL(StringDecoder.decode("", ""));
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        };
        new Migration(4, 5) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                try {
                    database.execSQL(StringDecoder.decode("", ""));
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Returns true once the copy finishes; an IOException from the copy propagates. The handle is
     * closed but not cleared, and a new handle is built and left open only when the file was
     * missing.
     */
    public static boolean backupTo(File dbFile) throws IOException {
        if (database != null && database.isOpen()) {
            database.close();
        }

        String targetName = getDatabaseName();
        File pathFile = App.instance.getDatabasePath(targetName);

        // Create the database file first if it does not exist yet.
        if (!pathFile.exists()) {
            // Throws RuntimeException when no instance has been set, before any database is built.
            if (instance == null) {
                throw new RuntimeException(StringDecoder.decode("", ""));
            }

            if (database == null) {
                // Main-thread queries are allowed so the insert below can run synchronously on the
                // calling thread.
                database = Room.databaseBuilder(App.instance, AppDataBase.class, targetName)
                        .addCallback(new DatabaseCallback())
                        .allowMainThreadQueries()
                        .build();
            }

            // Writing one record makes Room open the database, which creates the file at the
            // database path.
            database.recordDao().insert(new VodRecord());
            // The path is looked up again once the file has been created.
            pathFile = App.instance.getDatabasePath(targetName);
        }

        Utils.copyFile(pathFile, dbFile);
        return true;
    }

    /**
     * The decoded name is used both to locate the file and to build the database.
     */
    public static String getDatabaseName() {
        return StringDecoder.decode("", "");
    }
}
