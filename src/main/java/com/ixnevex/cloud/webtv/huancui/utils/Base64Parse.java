/*
 * Converts between Android Bitmaps and Base64 text: bitmapToBase64 compresses to JPEG at quality
 * 100 and encodes the bytes, and base64ToBitmap decodes the text and rebuilds the image with
 * BitmapFactory. Both use the Base64.DEFAULT flags, so the output of one is valid input for the
 * other.
 */
package com.ixnevex.cloud.webtv.huancui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Parse {
    public static String bitmapToBase64 (Bitmap bitmap){
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
               baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent pixels do not survive the round trip.
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
               baos.flush();
               baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = android.util.Base64.encodeToString(bitmapBytes, android.util.Base64.DEFAULT);
            }

        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
               if (baos!=null){
                   baos.flush();
                   baos.close();
               }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        // This is null when the bitmap is null or when writing the compressed bytes failed.
        return result;

    }



    public static Bitmap base64ToBitmap(String base64) {
        byte[] decodedString = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

}
