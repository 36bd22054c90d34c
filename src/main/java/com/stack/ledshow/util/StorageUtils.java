/*
 * Resolves app storage directories and reads and writes small text files. The directory getters
 * cache their first resolved absolute path in static fields, so later calls return it without
 * consulting the given Context. The external getters fall back to internal storage when external
 * storage is not mounted or yields no directory. writeToDir builds on creatFile and appends
 * separator-terminated records that getFileContent reads back line by line.
 */
package com.stack.ledshow.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

public class StorageUtils {

    /**
     * Set on the first call and then shared by every later caller in the process.
     */
    private static String sFileDir;
    private static String sCacheDir;
    /**
     * Holds the last external files path, valid only for packageFileType, the type it was resolved
     * with.
     */
    private static String packageFile;
    private static String packageFileType;
    private static String packageCache;

    /**
     * @param context
     * @return data/data/com.xxx.xxx/files
     */
    public static String getAppDataDir(Context context) {
        if (TextUtils.isEmpty(sFileDir)) {
            sFileDir = context.getFilesDir().getAbsolutePath();
        }
        return sFileDir;
    }

    /**
     * @param context
     * @return data/data/com.xxx.xxx/cache
     */
    public static String getAppDataCache(Context context) {
        if (TextUtils.isEmpty(sCacheDir)) {
            sCacheDir = context.getCacheDir().getAbsolutePath();
        }
        return sCacheDir;
    }

    /**
     * 设备外部存储（SDCard）的/Android/data/[app_package_name]/files/ 目录
     */
    public static String getExternalDir(Context context, String type) {

        // The path is cached for the type it was looked up with; another type looks it up again.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (!TextUtils.isEmpty(packageFile) && TextUtils.equals(type, packageFileType)) {
                return packageFile;
            }

            //不需要申请SD卡读写权限
            File file = context.getExternalFilesDir(type);

            if (file != null) {
                packageFile = file.getAbsolutePath();
                packageFileType = type;
                return packageFile;
            }
        }
        // This internal fallback is not cached, so the next call checks the mount state again.
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * @param context
     * @return 获取手机外置存储的 缓存目录
     */
    public static String getExternalCache(Context context) {

        // A cached path is returned only while storage reports mounted; otherwise the internal
        // cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //已挂载
            if (!TextUtils.isEmpty(packageCache)) {
                return packageCache;
            }
            File file = context.getExternalCacheDir();
            if (file != null) {
                packageCache = file.getAbsolutePath();
                return packageCache;
            }
        }

        //未挂载返回默认的缓存路径
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * 在特定目录下创建指定文件
     */
    public static File creatFile(String filePath, String fileName) {
        File result = null;
        try {
            File parentFile = new File(filePath);
            // Missing parent directories are created first, because createNewFile needs an
            // existing parent.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            result = new File(filePath, fileName);
            if (!result.exists()) {
                result.createNewFile();
            }
        } catch (Exception e) {
            // Failures are only printed; the returned File may then not exist, and it is null only
            // if building the parent path itself threw.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 在特定目录下删除指定文件
     */
    public static boolean deleteFile(String fileName) {
        File result = new File(fileName);
        // Returns false both when the file is absent and when the delete fails.
        if (result.exists()) {
            return result.delete();
        }

        return false;
    }

    public static void deleteFiles(Map<String, File> mapFiles) {
        if (mapFiles.size() > 0) {
            Iterator<String> iter = mapFiles.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                File f = mapFiles.get(key);
                // Each delete result is ignored, so a file that cannot be removed stays in place;
                // an empty map does nothing.
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * 往本地磁盘写入文件
     */
    public static void writeToDir(String content, String filePath, String fileName) {

        File result = creatFile(filePath, fileName);

        //记录末尾追加分隔线
        String record = content + "------\r\n";

        FileOutputStream outputStream = null;
        try {
            // Opened for append, so each record follows the ones already in the file.
            outputStream = new FileOutputStream(result, true);
            outputStream.write(record.getBytes());
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream stays null when opening failed, so only an opened stream is closed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static String getFileContent(String filePath, String fileName) {
        String content = "";

        File file = new File(filePath, fileName);
        // Only a non-directory whose name ends in "txt" is read; anything else returns the empty
        // string.
        if (!file.isDirectory()) {
            if (file.getName().endsWith("txt")) {
                try (InputStream instream = new FileInputStream(file)) {
                    InputStreamReader inputreader =
                            new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    //分行读取
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }
                } catch (FileNotFoundException e) {
                    // A missing file is logged and yields ""; an IOException part way through
                    // returns the lines gathered so far.
                    Log.d("mlog", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("mlog", e.getMessage());
                }
            }
        }

        return content;
    }
}
