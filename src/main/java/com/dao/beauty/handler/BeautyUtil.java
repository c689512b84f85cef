/*
 * Static helpers for the beauty module: copying and creating files, extracting assets to external
 * storage, reading a GL texture back as NV21, turning NV21 into a Bitmap, simple file and string
 * I/O, screen size and headset queries, and a click debounce. The methods are independent, except
 * that copyFile relies on createFile and copyAssetsAsync runs copyAssetsDir on a new thread. Only
 * isNotFastClick keeps state, in a static timestamp.
 */
package com.dao.beauty.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioManager;
import android.opengl.GLES20;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.faceunity.wrapper.faceunity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collection;

public class BeautyUtil {

    public static long copyFile(String srcFile, String destFile) {
        // Returns -1 for empty paths, a missing source or an I/O error. Otherwise it returns the
        // source's length in bytes, including when source and destination are the same path and
        // nothing is copied.
        if (TextUtils.isEmpty(srcFile) || TextUtils.isEmpty(destFile))
            return -1;

        File oldFile = new File(srcFile);
        if (!oldFile.exists()) {
            return -1;
        }

        if (srcFile.equals(destFile)) {
            return oldFile.length();
        }

        FileChannel srcCh = null;
        FileChannel dstCh = null;
        try {
            srcCh = new FileInputStream(oldFile).getChannel();
            dstCh = new FileOutputStream(createFile(destFile)).getChannel();
            // A 4 KB direct buffer. flip switches it from filling to draining before the write,
            // and clear readies it for the next read.
            ByteBuffer buf = ByteBuffer.allocateDirect(4 * 1024);
            while (srcCh.read(buf) != -1) {
                buf.flip();
                dstCh.write(buf);
                buf.clear();
            }
            return oldFile.length();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (srcCh != null) srcCh.close();
                if (dstCh != null) dstCh.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    private static void copyAssetsDir(Context context, String assets, String sdcardPath) {
        try {
            // AssetManager.list returns an empty array for a file, so an empty result sends the
            // path to the file-copy branch. A non-empty result recurses into each child, mirroring
            // the tree under the external storage root.
            String[] files = context.getAssets().list(assets);
            if (files.length > 0) {
                File file = new File(Environment.getExternalStorageDirectory(), sdcardPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : files) {
                    // At the asset root the child name is used alone, so no leading separator is
                    // added.
                    if (!assets.equals("")) {
                        copyAssetsDir(context, assets + File.separator + fileName, sdcardPath + File.separator + fileName);
                    } else {
                        copyAssetsDir(context, fileName, sdcardPath + File.separator + fileName);
                    }
                }
            } else {
                File file = new File(Environment.getExternalStorageDirectory(), sdcardPath);
                InputStream is = context.getAssets().open(assets);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[1024];
                        int byteCount = 0;
                        while ((byteCount = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, byteCount);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyAssetsAsync(final Context context, final String assets, final String sdcardPath){
        // Returns at once; the caller gets no signal when the copy ends or fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssetsDir(context,assets,sdcardPath);
            }
        }).start();
    }

    public static File createFile(String dstFile) {
        if (TextUtils.isEmpty(dstFile))
            return null;

        File file = new File(dstFile);
        // Missing parent directories are created first.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            // createNewFile returns false without throwing when the file already exists, so an
            // existing file is returned as well. On an IOException any partly created file is
            // removed and null is returned.
            file.createNewFile();
            return file;
        } catch (IOException e) {
            if (file.exists()) {
                file.delete();
            }
        }
        return null;
    }

    public static void makeDirs(String path){
        File file = new File(path);
        if (!file.exists()){
            file.mkdirs();
        }
    }

    public static void deleteFile(String path){
        File file = new File(path);
        if(file.exists()){
            // File.delete removes only a file or an empty directory.
            file.delete();
        }
    }

    public static byte[] readPixelsNV21(int texId, int width, int height){
        // NV21 holds 1.5 bytes per pixel; for example, 480 by 640 gives 460800 bytes. This must
        // run on a thread with a current GL context.
        byte[]  nv21 = new byte[(int) (width*height * 1.5)];
        faceunity.fuReadPixelsRGBA2NV21(texId, width, height, 0, nv21);
        // Leaves the default framebuffer bound and blending disabled, so the caller inherits that
        // GL state.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
        return nv21;
    }

    public static int getScreenHeight(Context context){
        return getDisplayMetrics2(context).heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context){
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context){
        return getDisplayMetrics2(context).widthPixels;
    }

    public static boolean isEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }

    public static boolean isWiredHeadsetOn2(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }

    private static final int MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    public static boolean isNotFastClick(){
        long currentTime =  System.currentTimeMillis();
        boolean isAllowClick;
        if (lastClickTime == 0){
            isAllowClick = true;
            lastClickTime = currentTime;
        }else {
            // Every call updates the timestamp, so a steady run of taps under 500 ms apart is all
            // rejected. For example, taps at 0, 300 and 700 ms return true, false and false,
            // because 700 - 300 is 400.
            if (currentTime - lastClickTime >= MIN_CLICK_INTERVAL){
                isAllowClick = true;
            }else {
                isAllowClick = false;
            }
            lastClickTime = currentTime;
        }
        return isAllowClick;
    }

    public static Bitmap yuvToBitmap(byte[] yuvData,int frameWidth,int frameHeight){
        Bitmap bitmap = null;
        try {
            YuvImage image = new YuvImage(yuvData, ImageFormat.NV21, frameWidth, frameHeight, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Passes through JPEG at quality 80, so the result is lossy; on an IOException null is
            // returned.
            image.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 80, stream);
            bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static byte[] readBytes(Context context, String path, boolean isAssets) {
        File file = new File(path);
        try {
            InputStream inputStream;
            if (isAssets) {
                inputStream = context.getAssets().open(path);
            } else {
                inputStream = new FileInputStream(path);
            }

            // The array is sized from available() and filled with a single read call; any
            // exception returns null.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static String readFileToString(String filePath) {
        StringBuilder result = new StringBuilder();
        try {

            File file = new File(filePath);
            // Returns null only for a missing file; a read error returns whatever was read so far.
            if (!file.exists())
                return null;

            InputStream in = new FileInputStream(file);

            int tempByte;

            while ((tempByte = in.read()) != -1) {
                // Each byte becomes one char, so only single-byte text comes back unchanged.
                result.append((char) tempByte);
            }

            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public static void writeStringToFile(String filePath, String content) throws IOException {
        File file = new File(filePath);
        DataOutputStream ds = new DataOutputStream(new FileOutputStream(file));
        try {
            // The file is overwritten, and writeBytes keeps only the low 8 bits of each char.
            ds.writeBytes(content);
        } finally {
            ds.close();
        }
    }


}
