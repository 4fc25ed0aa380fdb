/*
 * Decodes bitmaps from byte arrays, content URIs, assets, file paths or resource ids, optionally
 * downsampled, and saves bitmaps as PNG files. decodeSampled first runs a bounds-only pass through
 * decodeWithSource to read the size and picks an integer sample size. It then decodes again, and
 * on any Throwable it retries once with RGB_565.
 */
package com.liulishuo.sdk.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.appcontext.AppContext;

public class BitmapUtils {
    /**
     * Uses one source in fixed order: non-empty data, then an asset (which needs a path) or a URI,
     * then a positive resId, else the file path. An asset takes precedence over a URI. Returns
     * null when no source is given.
     */
    private static Bitmap decodeWithSource(BitmapFactory.Options options, byte[] data, String path, Uri uri, boolean isAssets,int resId)
            throws Exception {
        Bitmap bitmap = null;
        boolean isExists = data != null && data.length > 0 || !TextUtils.isEmpty(path) || uri!=null||resId>0;
        if (!isExists) {
            return bitmap;
        }
        boolean hasData = data != null && data.length > 0;
        if (hasData) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else if (uri!=null||isAssets) {
            InputStream input;
            if (isAssets) {
                if (TextUtils.isEmpty(path)) {
                    return null;
                }
                input = AppContext.getContext().getAssets().open(path);
            } else {
                input = AppContext.getContext().getContentResolver().openInputStream(uri);
            }
            try {
                bitmap = BitmapFactory.decodeStream(input, null, options);
            } finally {
                input.close();
            }
        } else{
            if(resId>0){
                bitmap =decodeResource(AppContext.getContext().getResources(), resId, options);
            }else{
                bitmap = BitmapFactory.decodeFile(path, options);
            }
        }
        return bitmap;
    }

    /**
     * 从资源解码图片，decodeResourceStream 失败时改用 decodeStream
     */
    public static Bitmap decodeResource(Resources res, int resId, BitmapFactory.Options opts) {
        InputStream is = null;
        Bitmap bm = null;
        try {
            // openRawResource fills this TypedValue with the resource's density, so
            // decodeResourceStream can scale the image to the screen.
            TypedValue value = new TypedValue();
            is = res.openRawResource(resId, value);

            try {
                bm = BitmapFactory.decodeResourceStream(res, value, is, null, opts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A decode exception or a null result falls back to a plain decodeStream on the same
            // stream, without options.
            if (bm == null) {
                bm = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                }
        }

        // A null result throws only when opts were given and not bounds-only; otherwise null is returned.
        if (bm == null && opts != null && !opts.inJustDecodeBounds)
            throw new IllegalArgumentException("Problem decoding into existing bitmap");
        return bm;
    }

    /**
     * Density 0 leaves inDensity unset; passing 0 for both sizes decodes at full size.
     */
    public static Bitmap decodeResourceSampled(int resId, int reqWidth, int reqHeight) {
        return decodeSampled(resId, null,null,null, false, 0.0f, reqWidth, reqHeight);
    }

    /**
     * Negative sizes return null, and 0 for both skips the bounds pass. Returns null when both
     * decode attempts fail.
     */
    private static Bitmap decodeSampled(int res_id,  String pathName, byte[] data,Uri uri, boolean assets, float density, int reqWidth, int reqHeight) {
        boolean original = reqWidth == 0 && reqHeight == 0;
        int outWidth = 0, outHeight = 0, insample = 0;
        if (reqWidth < 0 || reqHeight < 0) {
            return null;
        }
        Bitmap bt = null;
        try{
            BitmapFactory.Options bo = new BitmapFactory.Options();
            if (density != 0.0f) {
                // For example, density 2.0 times DENSITY_DEFAULT (160) gives inDensity 320.
                bo.inDensity = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            }

            if (!original) {
                // Reads outWidth and outHeight without allocating pixels; the options are then
                // replaced, so the second decode is a full one.
                bo.inJustDecodeBounds = true;
                decodeWithSource(bo, data, pathName, uri,assets,res_id);
                outWidth = bo.outWidth;
                outHeight = bo.outHeight;
                bo = new BitmapFactory.Options();
                bo.inPreferredConfig = Bitmap.Config.ARGB_8888;

                if (outWidth > reqWidth || outHeight > reqHeight) {
                    // Takes the larger ratio, truncated: 4000x3000 with 1000x1000 requested gives
                    // max(4.0, 3.0) = 4. An image within both limits keeps the default sample
                    // size.
                    insample = bo.inSampleSize = (int) Math.max(
                            (float) outWidth / reqWidth,
                            (float) outHeight / reqHeight);
                }
            }
            bt = decodeWithSource(bo, data, pathName, uri,assets,res_id);
        }catch(IncompatibleClassChangeError e){
            // Rethrown wrapped, so the Throwable fallback below does not swallow it.
            throw (IncompatibleClassChangeError) new IncompatibleClassChangeError("May cause dvmFindCatchBlock crash!").initCause(e);
        }
        catch(Throwable t){
            // Any other failure, such as OutOfMemoryError, retries with RGB_565, which uses half
            // the bytes per pixel of ARGB_8888. The retry reuses the sample size if one was
            // computed.
            BitmapFactory.Options memoryOptions = new BitmapFactory.Options();
            if (density != 0.0f) {
                memoryOptions.inDensity = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            }
            memoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            if (!original && insample != 0) {
                memoryOptions.inSampleSize = insample;
            }
            try {
                bt = decodeWithSource(memoryOptions, data, pathName, uri,assets,res_id);
            }catch(IncompatibleClassChangeError e){
                throw (IncompatibleClassChangeError) new IncompatibleClassChangeError("May cause dvmFindCatchBlock crash!").initCause(e);
            }
            catch(Throwable throwable){
            }
        }
        return bt;
    }

    public static String saveBitmap(Bitmap bitmap, String filename, String savePath) {
        return saveBitmapWithQuality(bitmap, filename, savePath, 100);
    }

    /**
     * Writes filename plus .png under savePath and returns that path in every case, even when the
     * bitmap is null or the write fails. Quality has no effect on lossless PNG output.
     */
    public static String saveBitmapWithQuality(Bitmap bitmap, String filename, String savePath, int quality) {
        String imagePath;
        FileOutputStream fos = null;
        String fname = filename + ".png";
        imagePath = savePath + File.separator + fname;
        try {
            if (bitmap != null) {
                fos = new FileOutputStream(imagePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
            }
        } catch (Throwable e) {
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
        return imagePath;
    }
}
