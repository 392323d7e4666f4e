// Stand-in for the label printer SDK (net.posprinter): builds TSC label printer commands as
// bytes (SIZE, GAP, CLS, BAR, BARCODE, QRCODE, BITMAP, PRINT), each a text line ending in CRLF
// and encoded in the charset set by setCharsetName.
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class DataForSendToPrinterTSC {
    private static volatile String charsetName = "UTF-8";

    public static void setCharsetName(String name) {
        charsetName = name;
    }

    public static byte[] sizeBymm(int width, int height) {
        return command("SIZE " + width + " mm," + height + " mm");
    }

    public static byte[] gapBymm(int gap, int offset) {
        return command("GAP " + gap + " mm," + offset + " mm");
    }

    public static byte[] cls() {
        return command("CLS");
    }

    public static byte[] bar(int x, int y, int width, int height) {
        return command("BAR " + x + "," + y + "," + width + "," + height);
    }

    public static byte[] barCode(int x, int y, String codeType, int height, int humanReadable,
                                 int rotation, int narrow, int wide, String content) {
        return command("BARCODE " + x + "," + y + ",\"" + codeType + "\"," + height + ","
                + humanReadable + "," + rotation + "," + narrow + "," + wide + ",\"" + content + "\"");
    }

    public static byte[] qrCode(int x, int y, String eccLevel, int cellWidth, String mode, int rotation,
                                String model, String mask, String content) {
        return command("QRCODE " + x + "," + y + "," + eccLevel + "," + cellWidth + "," + mode + ","
                + rotation + "," + model + "," + mask + ",\"" + content + "\"");
    }

    /**
     * BITMAP x,y,width in bytes,height,mode,raster: one bit per dot, rows top to bottom, 0 for a
     * black dot. The callers' last two numbers (350, 7500 or 640, 12000) change nothing here.
     */
    public static byte[] bitmap(int x, int y, int mode, Bitmap bitmap, BitmapToByteData.BmpType type,
                                int p1, int p2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        byte[] raster = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes * 8; col++) {
                boolean black = false;
                if (col < width) {
                    int pixel = bitmap.getPixel(col, row);
                    int grey = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                    black = Color.alpha(pixel) >= 128 && grey < 128;
                }
                if (!black) {
                    raster[row * widthBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode + ",")
                .getBytes(Charset.forName(charsetName));
        out.write(head, 0, head.length);
        out.write(raster, 0, raster.length);
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    public static byte[] print(int copies) {
        return command("PRINT " + copies);
    }

    private static byte[] command(String text) {
        return (text + "\r\n").getBytes(Charset.forName(charsetName));
    }
}
