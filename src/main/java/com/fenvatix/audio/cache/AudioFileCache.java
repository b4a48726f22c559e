package com.fenvatix.audio.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 音频临时文件的创建／打开等操作，超时文件的删除
 */
public class AudioFileCache {

    public final String providerAuthority = "com.meltavex.mobile.android.cache.file.FileProvider";
    /**
     * Appended straight to the root path with no separator, so it must begin with "/", as in
     * "/file/audio".
     */
    private String cacheDirName;
    private long expireMillis;
    private long maxFileCount;
    private long maxSizeBytes;
    private Context context;

    /**
     * @param context        Context
     * @param cacheDirName   缓存的目录名
     * @param maxSizeBytes   目录允许最大的字节数
     * @param maxFileCount   目录允许最大的文件数
     * @param expireMillis   文件过期的毫秒数
     */
    public AudioFileCache(Context context, String cacheDirName, long maxSizeBytes, long maxFileCount, long expireMillis) {
        this.context = context;
        this.maxFileCount = maxFileCount;
        this.maxSizeBytes = maxSizeBytes;
        this.expireMillis = expireMillis;
        this.cacheDirName = cacheDirName;
        // Creates the base directory up front; the create and open methods call ensureDir again
        // because the root can change later.
        ensureDir(getBaseDir());
    }

    /**
     * Create a temporary file name where we can store the file.
     *
     * @return A new file name, without extensions or folders 由_当前时间戳组成的字符串
     */
    public String createFile() {
        String file = null;
        // Temporary names are "_" plus the current millis, stepped forward while that name is
        // already taken.
        long stamp = System.currentTimeMillis();
        String fileName = AudioFileCache.TEMP_PREFIX + stamp;
        ensureDir(getBaseDir());
        File f = new File(buildFilePath(fileName));
        File dir = f.getParentFile();
        if (dir != null && (dir.exists() || dir.mkdirs())) {
            try {
                // An existing file with this name is left alone; the next free name is used.
                while (!f.createNewFile()) {
                    stamp++;
                    fileName = AudioFileCache.TEMP_PREFIX + stamp;
                    f = new File(buildFilePath(fileName));
                }
                file = fileName;
            } catch (Exception ex) {
            }
        }
        // Null when the directory or the file could not be created; any exception is swallowed.
        return file;
    }

    /**
     * 获取我们当前创建的临时文件的路径，非临时文件名返回 null
     */
    public String getFilePath(String fileName) {
        return isTempName(fileName) ? buildFilePath(fileName) : null;
    }

    /**
     * 获取对应的文件大小
     *
     * @param fileName 文件的key  临时的以 "_" 开头 其他的使用的是
     *                 key的hash值
     */
    public long getFileSize(String fileName) {
        long size = 0;
        // A null name throws from isTempName; an empty name resolves to a null path and reports 0.
        String path = (isTempName(fileName) ? buildFilePath(fileName) : buildHashedPath(fileName));
        if (path != null) {
            File f = new File(path);
            if (f.exists()) {

                size = f.length();
            }
        }
        return size;
    }

    /**
     * Update the temporary filename and make it a permenant one.
     *
     * @param tempName A temporary filename obtained when opening the file.
     * @param newName  A unique filename, on subsequent reads this name can be
     *                 used.
     * @return true if the name has changed
     */
    public boolean renameFile(String tempName, String newName) {
        boolean ret = false;
        if (isTempName(tempName) && !isTempName(newName)) {
            File f = new File(buildFilePath(tempName));
            if (f.exists()) {
                // Moves only from a temporary name to a permanent one, into the hash of newName in
                // the same directory; the result is renameTo's, false on failure.
                ret = f.renameTo(new File(buildHashedPath(newName)));
            }
        }
        return ret;
    }

    /**
     * Check to see if a file exists.
     *
     * @param fileName The filename can be either a temporary filename (starting
     *                 with "_") or a permanent filename. In the latter case the
     *                 fileName will be hashed before checking.
     * @return true if the file exists
     */
    public boolean fileExists(String fileName) {
        boolean ret = false;
        if (fileName != null) {
            String path = isTempName(fileName) ? buildFilePath(fileName) : buildHashedPath(fileName);
            ret = new File(path).exists();
        }
        return ret;
    }

    /**
     * 打开 输入流 这个地方会有文件流打开的 需要关闭
     */
    public InputStream openInput(String fileName) {
        InputStream ret = null;
        if (!TextUtils.isEmpty(fileName)) {
            ensureDir(getBaseDir());
            // Only permanent entries get their modification time refreshed on read; temporary
            // files keep theirs.
            ret = isTempName(fileName) ? openFileInput(buildFilePath(fileName), false) : openFileInput(buildHashedPath(fileName), true);
        }
        return ret;
    }

    /**
     * 打开对应的文件 的输出流
     */
    public OutputStream openOutput(String fileName) {
        OutputStream ret = null;
        if (!TextUtils.isEmpty(fileName)) {
            ensureDir(getBaseDir());
            // Opens only files that already exist, and truncates them; a temporary file must come
            // from createFile first.
            ret = openFileOutput(isTempName(fileName) ? buildFilePath(fileName) : buildHashedPath(fileName));
        }
        return ret;
    }

    private InputStream openFileInput(String filePath, boolean resetLastModified) {
        FileInputStream ret = null;
        if (filePath != null) {
            File f = new File(filePath);
            if (f.exists()) {
                try {
                    ret = new FileInputStream(f);
                    if (resetLastModified) {
                        f.setLastModified(System.currentTimeMillis());
                    }
                } catch (FileNotFoundException ex) {
                    f.delete(); // 打不开的文件直接删除
                    ex.printStackTrace();
                }
            }
        }
        return ret;
    }

    private OutputStream openFileOutput(String filePath) {
        FileOutputStream ret = null;
        if (filePath != null) {
            File f = new File(filePath);
            if (f.exists()) {
                try {
                    ret = new FileOutputStream(f);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Null is rejected with NullPointerException, so public methods passing a name here throw on
     * null unless they check first.
     */
    private boolean isTempName(String fileName) {
        if (fileName == null) {
            throw new NullPointerException();
        }
        return fileName.startsWith(AudioFileCache.TEMP_PREFIX);
    }

    private String buildFilePath(String fileName) {
        return getBaseDir() + "/" + fileName;
    }

    //非临时文件名，以 key 的 hash 值作为文件名
    private String buildHashedPath(String fileName) {
        // Empty keys yield null rather than the base directory itself.
        return TextUtils.isEmpty(fileName) ? null : getBaseDir() + "/" + hashKey(fileName);
    }

    private String hashKey(String str) {
        // The decimal String.hashCode, possibly negative, such as "-1734". It never starts with
        // "_", so a hashed name is never taken for a temporary one; keys with equal hash codes
        // share one file.
        return str == null ? null : Integer.toString(str.hashCode());
    }

    private String getBaseDir() {
        // Recomputed on every call, following whatever getRootDir returns at that moment.
        return getRootDir() + cacheDirName;
    }

    private void ensureDir(String dirPath) {
        try {
            File f = new File(dirPath);
            // Creates missing ancestors first, recursing upward, then this directory; failures are
            // only logged.
            if (!f.getParentFile().exists()) {
                ensureDir(f.getParent());
            }
            if (!f.exists()) {
                f.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final String getRootDir() {
        String state = android.os.Environment.getExternalStorageState();
        File filesDir = context.getFilesDir();
        // Internal files dir, else the cache dir; external storage wins whenever it is mounted, so
        // the base directory moves when the mount state changes.
        String dir = (filesDir != null) ? filesDir.getAbsolutePath() : context.getCacheDir().getAbsolutePath();
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return dir;
    }
    /**
     * 删除文件
     * @param fileKey
     */
    public void removeFile(String fileKey){
        // Always hashes the key, so this removes permanent entries only; a "_" name is hashed too
        // and misses its temporary file.
        if(!TextUtils.isEmpty(fileKey)){
            File f = new File(buildHashedPath(fileKey));
           if (f.exists()){
               f.delete();
           }
        }
    }

    private static final String TEMP_PREFIX = "_";

}
