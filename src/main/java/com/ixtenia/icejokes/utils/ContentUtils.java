/*
 * Static helpers for the about text and the database file. buildAboutText reads a text stream,
 * drops the lines that start with #, and colors or links the first place each of several string
 * resources appears in it. getDatabaseDir and getDatabaseFile choose a database location on
 * external storage when it is mounted, and the app's own database path otherwise.
 * copyAssetDatabase fills a target file by joining numbered asset parts in order.
 */
package com.ixtenia.icejokes.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import com.ixtenia.icejokes.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ContentUtils {

    /**
     * 关于
     */
    public static SpannableString buildAboutText(Activity activity, InputStream in) {
        int indexOfAppName = 0;
        int indexOfFree = 0;
        int indexOfSupporterUS = 0;
        int indexOfEmail = 0;
        int indexOfMoreAboutUS = 0;

        String content = readLines(in);
        SpannableString ss = new SpannableString(content);
        String appNameText = activity.getString(R.string.app_name);
        String freeText = activity.getString(R.string.free);
        String supporterUSText = activity.getString(R.string.supportUS);
        String emailText = activity.getString(R.string.email);
        String moreAboutText = activity.getString(R.string.moreAboutUS);

        // indexOf finds only the first occurrence, and each span below is added only when that
        // resource string appears in the text.
        indexOfAppName = content.indexOf(appNameText);
        indexOfFree = content.indexOf(freeText);
        indexOfSupporterUS = content.indexOf(supporterUSText);
        indexOfEmail = content.indexOf(emailText);
        indexOfMoreAboutUS = content.indexOf(moreAboutText);

        if (indexOfAppName != -1) {
          ss.setSpan(new ForegroundColorSpan(Color.RED), indexOfAppName, indexOfAppName + appNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (indexOfFree != -1) {
          ss.setSpan(new ForegroundColorSpan(Color.RED), indexOfFree, indexOfFree + freeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (indexOfSupporterUS != -1) {
          ss.setSpan(new ForegroundColorSpan(Color.GREEN), indexOfSupporterUS, indexOfSupporterUS + supporterUSText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (indexOfEmail != -1) {
          // The link target is "mailto:" followed by the email string itself, so the resource must
          // hold a bare address.
          ss.setSpan(new URLSpan("mailto:" + emailText), indexOfEmail, indexOfEmail + emailText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (indexOfMoreAboutUS != -1) {
          // The link text itself serves as the URL, so it opens a page only when the resource
          // holds a full URL.
          ss.setSpan(new URLSpan(moreAboutText), indexOfMoreAboutUS, indexOfMoreAboutUS + moreAboutText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 获取数据库文件
     */
    public static File getDatabaseFile(Context context, String dbName) {
        File dbFile;
        String dbPath = getDatabaseDir(context);
        // The external directory is used when it exists; the fallback ignores dbName and always
        // uses ice_jokes.db.
        if (dbPath != null) {
            dbFile = new File(dbPath + dbName);
        } else {
            dbFile = context.getDatabasePath("ice_jokes.db");
        }

        return dbFile;
    }

    private static File ensureFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                // Creates the parent folders first, so for /a/b/c.db it makes /a/b; a path with no
                // separator gives lastIndexOf -1, and substring then throws
                // StringIndexOutOfBoundsException, which this catch does not handle.
                new File(path.substring(0, path.lastIndexOf(File.separator))).mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static String getDatabaseDir(Context context) {
        String databaseDir = null;
        String sdcardStatus = Environment.getExternalStorageState();
        if (sdcardStatus.equals(Environment.MEDIA_MOUNTED)) {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The path ends in a slash so getDatabaseFile can append the file name directly,
            // giving <external>/database/com.ixtenia.icejokes/<dbName>.
            databaseDir = sdcardPath + "/" + "database" + "/" + "com.ixtenia.icejokes" + "/";
            File dir = new File(databaseDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return databaseDir;
    }

    private static String readLines(InputStream is) {
        InputStreamReader isr = new InputStreamReader(is);
        // The reader decodes with the platform default charset and buffers 65535 chars.
        BufferedReader br = new BufferedReader(isr, 65535);

        StringBuffer contents = new StringBuffer();
        try {
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                // Empty lines stay as newlines, lines starting with # are dropped and every other
                // line gets a trailing newline; an IOException ends reading and returns what was
                // read so far.
                if (line.length() == 0) {
                    contents.append("\n");
                } else if (!line.startsWith("#"))
                    contents.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return contents.toString();
    }

    public static void copyAssetDatabase(Context context, File targetFile, String databaseName) {
        FileOutputStream fos = null;
        try {
            // ensureFile creates the parent folders; opening the FileOutputStream then empties any
            // existing file.
            ensureFile(targetFile.getPath());
            fos = new FileOutputStream(targetFile);
            // Runs for i = 1 and 2 only, so with the name jokes it appends jokes1.db and then
            // jokes2.db into one file.
            for (int i = 1; i < 3; i++) {
                InputStream is = context.getAssets().open(databaseName + i + ".db");
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int count = is.read(buffer);
                        // read returns -1 at the end of the stream, which ends this part.
                        if (count <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, count);
                    }
                    fos.flush();
                } finally {
                    is.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
