/*
 * Static image and compression helpers: bitmap decoding and JPEG encoding, 15-bit color
 * conversion, zlib inflate and deflate over whole byte arrays, and screen size queries. Each
 * helper works alone. getDisplayMetrics fills one static metrics object, so all callers share it
 * and each call overwrites the earlier result.
 */
package app.sample;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ImageUtils {
    private static DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Ignores its argument and always returns 0.
     */
    public static int getNullValue(int value) {
        return 0;
    }

    /**
     * Expands a 15-bit RGB color with 5 bits per channel into opaque ARGB by moving each channel
     * to the top of its 8-bit byte; 0x7FFF becomes 0xFFF8F8F8, and each channel's low three bits
     * stay zero.
     */
    public static int convertColor(int color) {
        int i = 0xFF000000;
        i |= ((color & 0x7C00) >> 10) << 19;
        i |= ((color & 0x3E0) >> 5) << 11;
        i |= (color & 0x1F) << 3;
        return i;
    }


    public static Bitmap decodeBitmap(byte[] bytes) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inDither = true;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
    }

    /**
     * Pixels divided by dots per inch give inches per side; 1080 by 1920 pixels at 400 dpi gives
     * 2.7 and 4.8, a diagonal of about 5.51.
     */
    public static double getScreenDiagonal(Activity activity) {//得到屏幕对角线的长度，单位:寸
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = activity.getWindowManager();
        manager.getDefaultDisplay().getMetrics(dm);

        return Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
    }

    /**
     * Inflates until the stream ends; on a format error it returns whatever was produced so far.
     */
    public static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        while (!inflater.finished()) {
            int count = 0;
            try {
                count = inflater.inflate(buff);
            } catch (DataFormatException e) {
                e.printStackTrace();
                break;
            }
            stream.write(buff, 0, count);
            // Stops when a pass gives no output and more input or a dictionary is needed; without
            // this, truncated data would loop forever.
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        inflater.end();
        return stream.toByteArray();
    }

    public static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setLevel(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        // finish is called before the loop so the deflater eventually reports finished and the
        // loop ends.
        deflater.finish();
        ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);
        byte[] buff = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buff);
            stream.write(buff, 0, count);
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        deflater.end();
        // Logs the input size and then the compressed size.
        Logger.info(Payload.xorDecode("") + data.length);
        Logger.info(XorStringDecoderB.decode("") + stream.toByteArray().length);
        return stream.toByteArray();
    }

    public static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 90 of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        // Returns the same static object on every call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
