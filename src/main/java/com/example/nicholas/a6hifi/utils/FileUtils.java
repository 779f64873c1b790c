/*
 * Static helpers for image and download bytes. They fetch a URL body into a byte array, decode a
 * downscaled bitmap from its bounds, and shrink JPEG output by stepping quality down until it fits
 * a kilobyte limit. Each compression helper encodes into an in-memory buffer first and only then
 * returns bytes or writes a file. Many failures are printed and turned into null or a partial
 * result rather than thrown.
 */
package com.example.nicholas.a6hifi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileUtils {
    private static int width;
    private static int height;
    private static int waterWidth;
    private static int waterHeight;

    /**
     * 根据地址获取byte[]数据
     */
    public static byte[] getHtmlByteArray(final String path) {
        URL url = null;
        InputStream inStream = null;
        try {
            url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only a 200 response has its body read. Any other status, or a connection error,
            // leaves inStream null, so the call below returns null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                inStream = conn.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStreamToByte(inStream);
    }

    /**
     * 将inputStream转化为byte[]
     */
    public static byte[] inputStreamToByte(InputStream in) {
        // Reads one byte at a time until end of stream, then closes the stream. A null stream or
        // any read error is caught and gives null instead of an exception.
        try {
            ByteArrayOutputStream outStr = new ByteArrayOutputStream();
            int data = -1;
            while ((data = in.read()) != -1) {
                outStr.write(data);
            }
            in.close();
            byte[] by = outStr.toByteArray();
            outStr.close();
            return by;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void getSize() {
        float widthScale = width;
        float heightScale = height;
        if (widthScale > heightScale) {
            float scale = widthScale / heightScale;
            scale = (float) Math.round(scale * 10000) / 10000;
            while (widthScale > 1000)
                widthScale /= scale;
            heightScale = height * (widthScale / width);
        } else if (widthScale < heightScale) {
            float scale = heightScale / widthScale;
            scale = (float) Math.round(scale * 10000) / 10000;
            while (heightScale > 1000)
                heightScale /= scale;
            widthScale = width * (heightScale / height);
        } else {
            if (widthScale > 800) {
                widthScale = 800;
                heightScale = 800;
            }
        }

        if (widthScale < 800 && width > 800) {
            widthScale = 800;
            heightScale = height * (widthScale / width);
        }
        width = Math.round(widthScale);
        height = Math.round(heightScale);
    }

    /**
     * 压缩图片
     *
     * @param targetPath 目标路径
     * @param targetSize 目标大小KB
     */
    public static void compressPic(String targetPath, int targetSize) {
        // Quality drops by 10 from 100 until the JPEG fits targetSize KB, e.g. 200 means at most
        // 204800 bytes, or until quality 0. The result overwrites the source file.
        Bitmap bit = BitmapFactory.decodeFile(targetPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        // Whatever the source format, the file at targetPath is rewritten as JPEG bytes. If the
        // quality-100 encoding already fits, the loop never runs.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while ((baos.toByteArray().length) > (targetSize * 1024) && quality > 0) {
            baos.reset();
            quality -= 10;
            bit.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        try {
            FileOutputStream fos = new FileOutputStream(targetPath);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: newOpts must already hold outWidth and outHeight from a bounds-only decode.
     * The sample size is the larger of the rounded height and width ratios, e.g. 4000x3000 with a
     * 1000x1000 limit gives max(3, 4) = 4. Clearing inJustDecodeBounds makes the next decode with
     * these options load pixels.
     */
    public static void setOptions(BitmapFactory.Options newOpts,
                                  int width, int height) {
        // 获得图片的宽、高
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 设定一个比例值，来缩放图片的高和宽
        int sampleSize = 1;
        if (h > height || w > width) {
            sampleSize = Math.max(Math.round(h / (float) height),
                    Math.round(w / (float) width));
        }
        newOpts.inJustDecodeBounds = false;
        newOpts.inSampleSize = sampleSize;
    }

    /**
     * Decodes twice: first for bounds only, then with a sample size chosen as in setOptions. For
     * example, a 3000x2000 image limited to 800x800 gives round(2000/800) = 3 and round(3000/800)
     * = 4, so the sample size is 4.
     */
    public static Bitmap getScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置开启首先只获取图片的边框尺寸
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode returns no bitmap and only fills opts.outWidth
        // and opts.outHeight.
        Bitmap bit = BitmapFactory.decodeFile(path, opts);
        // 获得图片的宽、高
        int w = opts.outWidth;
        int h = opts.outHeight;
        // 设定一个比例值，来缩放图片的高和宽
        int sampleSize = 1;
        if (h > height || w > width) {
            sampleSize = Math.max(Math.round(h / (float) height),
                    Math.round(w / (float) width));
        }
        // A fresh Options object has inJustDecodeBounds false again, so the second decode
        // allocates the bitmap.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize;
        bit = BitmapFactory.decodeFile(path, opts);
        return bit;
    }

    /**
     * 获取图片大小 Kb
     */
    private static long getSizeOfBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division floors to whole KB, e.g. 2047 bytes counts as 1 KB.
        return baos.toByteArray().length / 1024;
    }

    /**
     * 按目标大小逐步降低质量压缩图片数据
     *
     * @param targetSize 目标大小KB
     */
    public static byte[] compressBitmap(byte[] bytes, float targetSize) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The gate uses the floored size, so a 1500-byte image (1 KB) passes a target of 1 and the
        // input array comes back untouched. Bytes that cannot be decoded are also returned as
        // given.
        if (bitmap == null || getSizeOfBitmap(bitmap) <= targetSize)
            return bytes;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality steps down by 5 and the loop stops once it would reach 0, keeping the last result.
        while ((baos.toByteArray().length / 1024f) > targetSize) {
            quality -= 5;
            if (quality > 0) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else
                break;
        }
        // On this path the result is always freshly encoded JPEG. It may still exceed targetSize
        // if even quality 5 was too large, since the loop compares exact KB such as 1500 bytes =
        // 1.46.
        return baos.toByteArray();
    }

    /**
     * 压缩图片
     *
     * @param targetSize 单位KB
     */
    public static byte[] compressBitmap(Bitmap bitmap, int targetSize) {
        // A null bitmap or a target of zero or less gives null. The limit is targetSize * 1024
        // bytes, e.g. 300 gives 307200. Qualities 100, 95, ..., 5 are tried, and the last encoding
        // is kept even if it is still too large.
        if (bitmap != null && targetSize > 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            while ((baos.toByteArray().length) > (targetSize * 1024)) {
                quality -= 5;
                if (quality > 0) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                } else {
                    break;
                }

            }

            byte[] resultArray = baos.toByteArray();
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return resultArray;
        } else {
            return null;
        }
    }

    /**
     * 把图片转成文件
     */
    public static File getFile(Bitmap bitmap, String filePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value of 70.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
        File file = new File(filePath);
        try {
            // createNewFile does nothing when the file already exists; the FileOutputStream then
            // truncates and overwrites it.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());

            // The encoded bytes are copied to the file in chunks of 100 KB (102400 bytes).
            int buff = 100 * 1024;
            byte[] temp = new byte[buff];
            int size = 0;
            // 开始复制
            while ((size = is.read(temp)) != -1) {
                fos.write(temp, 0, size);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so it may be empty or absent on disk.
        return file;
    }

    public static byte[] bmpToByteArray(final Bitmap bitmap,
                                        final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compression happens before the optional recycle, since a recycled bitmap can no longer
        // sampleSize compressed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
