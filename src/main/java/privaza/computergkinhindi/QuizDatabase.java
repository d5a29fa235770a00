/*
 * Serves quiz questions, categories, sets and notes from a prebuilt SQLite file shipped in the
 * app's assets, and writes the user's answers back into that file. prepareDatabase copies the file
 * into the app's database folder when it is absent. openDatabase then opens it read-write into the
 * shared db field, which every query and update method uses. Question, option, answer and note
 * body columns are stored encrypted and pass through decrypt on read, while titles, images and
 * user answers are read as stored. Each list query builds a fresh list of QuizItem objects and
 * also keeps it in results.
 */
package privaza.computergkinhindi;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.core.AesHexCrypto;
import app.core.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class QuizDatabase extends SQLiteOpenHelper {

    /**
     * Handle set by openDatabase; it stays null until then, so every query or update method needs
     * openDatabase to have run first.
     */
    SQLiteDatabase db;

    Activity activity;

    String dbFilePath = "";

    // Results of the last list query
    ArrayList<QuizItem> results;

    // Phone's default database path
    private String dbPath = "";

    public QuizDatabase(Activity activity)
    {
        // The version is fixed at 1 here, so onUpgrade acts only when a higher version is passed
        // to this call. The helper uses the same file name as the asset, so the helper's file and
        // the copied file share one path.
        super(activity, "computer_gk.db", null, 1);

        this.activity = activity;

        // The app's own database folder, where the helper keeps its database too
        dbPath = activity.getDatabasePath("computer_gk.db").getParent() + "/";

        // File full file path
        dbFilePath = dbPath + "computer_gk.db";
    }

    /**
     * Nothing to create here, because the tables come with the asset file that prepareDatabase
     * copies.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Runs Base64 decoding three times in a row (i from 0 to 2), each pass reading the UTF-8 text
     * produced by the previous pass, so input encoded three times comes back as plain text. If
     * UTF-8 were unsupported, the loop stops and returns the text from the last completed pass.
     */
    public static String decodeBase64(String coded) {
        byte[] valueDecoded = null;
        String finalValue = coded;

        for (int i = 0; i <= 2; i++) {
            valueDecoded = Base64.decode(finalValue, Base64.DEFAULT);

            try {
                finalValue = new String(valueDecoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                break;
            }
        }

        return finalValue;
    }

    /**
     * Any exception from AesHexCrypto, such as malformed input, is printed and turned into an
     * empty string. A bad cell then shows as blank text instead of stopping the query that called
     * this method.
     */
    String decrypt(String text) {
        try {
            return AesHexCrypto.decrypt(text);
        }catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only the note body is decrypted; title and image are read as stored. With no matching id,
     * the QuizItem comes back with its fields unset, for example a null title and text.
     */
    public QuizItem getNote(int noteId) {
        QuizItem item = new QuizItem();

        String selectQuery = "select title, text, img from notes where id = " + noteId;
        Cursor cursor = db.rawQuery(selectQuery, new String[] {});

        if(cursor != null && cursor.moveToFirst()) {
            item.setTitle(cursor.getString(0));
            item.setText(decrypt(cursor.getString(1)));
            item.setImg(cursor.getString(2));
        }
        cursor.close();

        return item;
    }

    // Copying database from asset folder
    void copyDatabaseFromAssets() throws IOException {
        // Overwrites whatever is at dbFilePath, including the file the helper creates when
        // prepareDatabase opens and closes it first.
        InputStream inputStream = activity.getResources().getAssets().open("computer_gk.db");
        OutputStream outputStream = new FileOutputStream(dbFilePath);

        // The buffer is sized from available() on the asset stream, and read is repeated until it
        // returns zero or -1, writing only the bytes each call filled.
        byte[] buffer = new byte[inputStream.available()];
        int bufferLength;

        while ((bufferLength = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, bufferLength);
        }

        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * String.valueOf turns a null answer into the text "null", the same value the reset methods
     * write, so an unanswered question reads the same either way.
     */
    public void updateQuestionAnswer(int id, String userAnswer) {
        String query = "update que_data set user_ans = ? where id = " + id;

        db.execSQL(query, new Object[] {String.valueOf(userAnswer)});
    }

    public ArrayList<QuizItem> getQuestionsByCategory(int catId) {
        results = new ArrayList<>();

        // Columns 0 to 5 are decrypted and user_ans at index 7 is read as stored. This select
        // order differs from getQuestionsBySet, so the indexes below must change together with the
        // select list.
        String selectQuery = "Select que, a, b, c, d, ans, id, user_ans from que_data where cat_id = " + catId;
        Cursor cursor = db.rawQuery(selectQuery, new String[] {});

        if(cursor != null && cursor.moveToFirst()) {
            do {
                QuizItem item = new QuizItem();

                item.setQuestion(decrypt(cursor.getString(0)));
                item.setOptionA(decrypt(cursor.getString(1)));
                item.setOptionB(decrypt(cursor.getString(2)));
                item.setOptionC(decrypt(cursor.getString(3)));
                item.setOptionD(decrypt(cursor.getString(4)));
                item.setAnswer(decrypt(cursor.getString(5)));
                item.setId(cursor.getInt(6));
                item.setUserAnswer(cursor.getString(7));

                results.add(item);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }

    // Check if database exists
    boolean databaseExists() {
        return new File(dbFilePath).exists();
    }

    // Getting questions by set id from database
    public ArrayList<QuizItem> getQuestionsBySet(int setId) {
        results = new ArrayList<>();

        // Here user_ans is column 5 and ans is column 7, the reverse of getQuestionsByCategory,
        // and the setters below follow this order.
        String query = "Select que, a, b, c, d, user_ans, id, ans from que_data where set_id = " + setId;

        // Logs the full query text under the tag QUE on every call.
        ErrorLogger.logError("QUE", ">>> " + query);

        Cursor cursor = db.rawQuery(query, new String[] {});

        if(cursor != null && cursor.moveToFirst()) {
            do {
                QuizItem item = new QuizItem();

                item.setQuestion(decrypt(cursor.getString(0)));
                item.setOptionA(decrypt(cursor.getString(1)));
                item.setOptionB(decrypt(cursor.getString(2)));
                item.setOptionC(decrypt(cursor.getString(3)));
                item.setOptionD(decrypt(cursor.getString(4)));
                item.setUserAnswer(cursor.getString(5));
                item.setAnswer(decrypt(cursor.getString(7)));
                item.setId(cursor.getInt(6));

                results.add(item);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }

    // Getting ready database for application
    public void prepareDatabase() {
        if(!databaseExists()) {
            // Opening and closing through the helper makes the database folder exist, so
            // FileOutputStream can create the file there. The copy then replaces the file the
            // helper opened.
            this.getReadableDatabase();
            this.close();

            try {
                copyDatabaseFromAssets();
            }catch (Exception e) {
                // Copy errors are printed, and the empty or partial file is removed so the next
                // start copies again.
                e.printStackTrace();
                new File(dbFilePath).delete();
            }
        }
    }

    // Opening copied database
    public void openDatabase() {
        // If the file is missing, this throws rather than create an empty database with no
        // tables, so prepareDatabase must run first.
        db = SQLiteDatabase.openDatabase(dbFilePath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Deletes the copied file and copies it again from assets, so answers saved in the old
        // file are lost. Failures are printed and not rethrown.
        if(newVersion > oldVersion) {
            new File(dbFilePath).delete();

            try {
                prepareDatabase();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Resetting the answers of a category
    public void resetCategoryProgress(int catId) {
        // Resets user_ans to the text 'null', not SQL NULL, matching what updateQuestionAnswer stores.
        String query = "update que_data set correct = 0, incorrect = 0, user_ans = 'null' where cat_id = " + catId;

        // catId is an int, so the concatenated SQL can only contain a number at this point.
        db.execSQL(query);
    }

    // Resetting the answers of a set
    public void resetProgress(int setId) {
        // Same reset as resetCategoryProgress, but matched by set_id, which is passed as a bound
        // argument.
        String query = "update que_data set correct = 0, incorrect = 0, user_ans = 'null' where set_id = ?";

        db.execSQL(query, new Object[] {setId});
    }

    // Getting all notes
    public ArrayList<QuizItem> getNotes() {
        results = new ArrayList<>();

        // The list reads no body text, so nothing is decrypted here; getNote fetches the decrypted
        // body for one id.
        Cursor cursor = db.rawQuery("select id, title, img, sub_title from notes", new String[]{});

        if(cursor != null && cursor.moveToFirst()) {
            do {
                QuizItem item = new QuizItem();

                item.setId(cursor.getInt(0));
                item.setTitle(cursor.getString(1));
                item.setImg(cursor.getString(2));
                item.setSubTitle(cursor.getString(3));

                results.add(item);
            }while(cursor.moveToNext());
        }
        cursor.close();

        return results;
    }

    // Getting all the categories from database
    public ArrayList<QuizItem> getCategories() {
        results = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from que_category", new String[] {});

        if(cursor != null && cursor.moveToFirst()) {
            do {
                QuizItem item = new QuizItem();

                // select * relies on the table's column order: column 0 becomes both id and catId,
                // column 1 the title and column 2 the image.
                item.setId(cursor.getInt(0));
                item.setCatId(cursor.getInt(0));
                item.setTitle(cursor.getString(1));
                item.setImg(cursor.getString(2));

                results.add(item);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }

    // Getting all the sets from database
    public ArrayList<QuizItem> getSets() {
        results = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from que_set", new String[] {});

        if(cursor != null && cursor.moveToFirst()) {
            do {
                QuizItem item = new QuizItem();

                // Column 0 of que_set becomes quizSetId and column 1 the title; any further
                // columns are ignored.
                item.setQuizSetId(cursor.getInt(0));
                item.setTitle(cursor.getString(1));

                results.add(item);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }
}
