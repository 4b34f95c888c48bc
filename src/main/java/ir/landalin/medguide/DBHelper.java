/*
 * Installs the bundled SQLite file from the assets into the app's database directory, where other
 * code opens it through the static path. The constructor sets DB_PATH, so a DBHelper must exist
 * before anything reads DB_PATH + DB_NAME.
 */
package ir.landalin.medguide;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs the bundled database (assets/DB_NAME) at DB_PATH + DB_NAME, where the screens open it.
 */
public class DBHelper {

    /**
     * Each constructor call sets this to the database directory with a trailing separator, so
     * DB_NAME can be appended directly.
     */
    public static String DB_PATH;
    public static final String DB_NAME = "medguide.db";

    private final Context myContext;

    public DBHelper(Context context) {
        myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
    }

    // Copies the database from the assets unless it is already installed.
    public void createDataBase() throws IOException {
        File dbFile = new File(DB_PATH + DB_NAME);
        // Returns at once when the file exists, so repeated calls never overwrite an installed
        // database.
        if (dbFile.exists()) {
            return;
        }
        dbFile.getParentFile().mkdirs();
        // The copy goes to a ".tmp" file and takes the final name only once it is complete, so a
        // half-written copy never passes the exists() check above.
        File tmp = new File(DB_PATH + DB_NAME + ".tmp");
        InputStream in = myContext.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
        if (!tmp.renameTo(dbFile)) {
            throw new IOException("Cannot install " + dbFile);
        }
    }
}
