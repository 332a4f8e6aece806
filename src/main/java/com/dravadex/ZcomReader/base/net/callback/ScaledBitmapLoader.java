package com.dravadex.ZcomReader.base.net.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class ScaledBitmapLoader extends BitmapLoader {
    /**
     * Writes only when a width was requested. Always returns null, and callers ignore the result.
     */
    private Bitmap cacheScaled(String key, Bitmap value, int reqWidth, String format) {
        if (value != null && !isEmptyPath(key) && !(reqWidth == 0)) {
            saveBitmap(value, key, format);
        }

        return null;
    }
    
    /**
     * Example: 4000x3000 into 400x300 gives round(3000/300) = 10; 12,000,000 / 100 = 120,000 is
     * within the 240,000 cap, so 10 stays.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Use the ratio of the shorter side to its requested size
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Panorama example: 8000x1000 into 400x400 starts at round(2.5) = 3; 8,000,000 / 9
            // exceeds the 320,000 cap, so the loop climbs to 5, where 320,000 is no longer above
            // it.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }
    
    /**
     * Order: scaled file on disk, then original file on disk, then download. An original found on
     * disk is returned and saved under the scaled name without being resized.
     */
    @Override
    protected final Bitmap loadScaledBitmap(String key, int reqWidth, int reqHeight) {
        String scaledPath = getCachePath(key);
        String format = "";
        if (key.contains(".png")) {
            format = ".png";
        } else {
            format = ".jpg";
        }
        scaledPath = buildScaledPath(scaledPath, reqWidth, reqHeight, format);

        // try to load the scaled bitmap if available
        Bitmap value = loadFromDisk(scaledPath);
        if (value == null || value.isRecycled()) {
            // if not, try to load the original bitmap
            value = loadFromDisk(getCachePath(key));
            if (value != null && !value.isRecycled()) {
                // and save it to disk as scaled bitmap
                cacheScaled(scaledPath, value, reqWidth, format);
            } else {
                // if not available, download the original one
                String inputPath = downloadToFile(key);

                if (!isEmptyPath(inputPath)) {

                    // determine original size
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds only outWidth and outHeight are filled in; no pixels
                    // are allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(inputPath, options);
                    options.inSampleSize =
                            calculateInSampleSize(options, reqWidth, reqHeight);

                    // load the original bitmap with specified sampleSize
                    options.inJustDecodeBounds = false;
                    value = BitmapFactory.decodeFile(inputPath, options);
                    if (value != null && !value.isRecycled()) {
                        cacheScaled(scaledPath, value, reqWidth, format);
                    }
                }
            }
        }
        return value;
    }
}
