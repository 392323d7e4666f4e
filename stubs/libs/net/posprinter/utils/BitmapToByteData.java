// Stand-in for the label printer SDK (net.posprinter): names how a bitmap is turned into
// printer dots. Threshold: a pixel darker than mid grey prints black, any other prints white.
package net.posprinter.utils;

public class BitmapToByteData {
    public enum BmpType {
        Threshold
    }
}
