/*
 * Stops two packages from claiming the same process name at once, using a record file under the
 * external storage mipush directory. a takes an exclusive lock on a file there, so only one caller
 * at a time runs b's read-modify-write of the records. b keeps one "processName:package,timestamp"
 * line per process name. It returns false when another package's entry for that name is younger
 * than 90% of the expiration. An IOException in a yields true.
 */
package com.xiaomi.channel.commonutils.misc;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

public class e{

    private static final String a_10 = Environment.getExternalStorageDirectory().getPath()+"/mipush/";
    private static final String b_10 = a_10 + "";
    private static final String c = a_10 +"";


    public static boolean a(Context context, String processName, long expirationSeconds) {
        RandomAccessFile randomAccessFile = null;
        FileLock lock = null;
        try {
            File file = new File(new File(a_10), c);
            com.xiaomi.channel.commonutils.file.a.a(file);
            randomAccessFile = new RandomAccessFile(file, "");
            FileChannel channel = randomAccessFile.getChannel();
            // lock() blocks until the exclusive lock is granted, which serialises b across
            // processes using the same file.
            lock = channel.lock();
            boolean result = b(context, processName, expirationSeconds);
            // The finally block still runs before this value reaches the caller, releasing the
            // lock and passing the file to the helper.
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(lock != null && lock.isValid()) {
                try {
                    lock.release();
                } catch (IOException e) {
                }
            }
            com.xiaomi.channel.commonutils.file.a.a(randomAccessFile);
        }
        // Reached only after an IOException; reports true, the same as no conflict.
        return true;
    }

    // Returns false if another package recorded the same process name recently; otherwise records this one
    private static boolean b(Context context, String processName, long expirationSeconds) {
        // On API 23 and above, a false result from the helper check on the WRITE_EXTERNAL_STORAGE
        // permission name returns true without touching records.
        if (Build.VERSION.SDK_INT >= 23 && !com.xiaomi.channel.commonutils.android.b.h(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return true;
        }
        boolean result = true;
        File file = new File(b_10);
        List<String> content = new ArrayList<>();
        String myProcessName = processName;
        long myTimestamp = System.currentTimeMillis();
        String myContent = myProcessName + ":" + context.getPackageName() + "," + myTimestamp;
        if (file.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String line = null;
                while (null != (line = br.readLine())) {
                    String[] processPkg = line.split(":");
                    // Lines that do not split into exactly two parts on ':' are neither checked
                    // nor kept, so the rewrite drops them.
                    if (processPkg.length == 2) {
                        if (TextUtils.equals(processPkg[0], String.valueOf(processName))) {
                            String[] pkgDate = processPkg[1].split(",");
                            if (pkgDate.length == 2) {
                                long recordTimestamp = Long.parseLong(pkgDate[1]);
                                // Example: expirationSeconds 60 gives a window of 60 * 1000 * 0.9
                                // = 54000 ms. Another package's record 30000 ms old blocks; one
                                // 60000 ms old does not. A record from this package never blocks.
                                if (!TextUtils.equals(pkgDate[0], context.getPackageName()) && Math.abs(myTimestamp - recordTimestamp) < expirationSeconds * 1000 * 0.9f) {
                                    result = false;
                                    break;
                                }
                            }
                        } else {
                            // Only other process names are kept, so after a rewrite this name has
                            // a single entry, the caller's own.
                            content.add(line);
                        }
                    }
                }
            } catch (Exception e) {
                // A parse error, such as a non-numeric timestamp, empties the kept lines, so the
                // file is rewritten with this caller's entry alone.
                content.clear();
            } finally {
                com.xiaomi.channel.commonutils.file.a.a(br);
            }
        } else {
            // If the file is missing and the helper call on it returns false, true is returned
            // without writing.
            if (!com.xiaomi.channel.commonutils.file.a.a(file)) {
                return result;
            }
        }

        // A blocked call leaves the file untouched; otherwise the whole file is overwritten, not
        // appended to.
        if (result) {
            content.add(myContent);
            BufferedWriter bw = null;
            try {
                bw = new BufferedWriter(new FileWriter(file));
                for (String line : content) {
                    bw.write(line);
                    bw.newLine();
                    bw.flush();
                }
            } catch (IOException e) {
                // Write failures are only logged; the result is returned regardless.
                com.xiaomi.channel.commonutils.logger.b.d(e.toString());
            } finally {
                com.xiaomi.channel.commonutils.file.a.a(bw);
            }
        }
        return result;
    }

}
