package me.dm7.barcodescanner.zxing;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int borderAlpha = 0x7f040051;
    public static final int borderColor = 0x7f040052;
    public static final int borderLength = 0x7f040053;
    public static final int borderWidth = 0x7f040054;
    public static final int cornerRadius = 0x7f0400d5;
    public static final int finderOffset = 0x7f04014b;
    public static final int laserColor = 0x7f0401a0;
    public static final int laserEnabled = 0x7f0401a1;
    public static final int maskColor = 0x7f040210;
    public static final int roundedCorner = 0x7f040278;
    public static final int shouldScaleToFill = 0x7f040289;
    public static final int squaredFinder = 0x7f04029d;

    private attr() {
    }
  }

  public static final class color {
    public static final int viewfinder_border = 0x7f0600b0;
    public static final int viewfinder_laser = 0x7f0600b1;
    public static final int viewfinder_mask = 0x7f0600b2;

    private color() {
    }
  }

  public static final class integer {
    public static final int viewfinder_border_length = 0x7f0b0011;
    public static final int viewfinder_border_width = 0x7f0b0012;

    private integer() {
    }
  }

  public static final class styleable {
    public static final int BarcodeScannerView_borderAlpha = 0;
    public static final int BarcodeScannerView_borderColor = 1;
    public static final int BarcodeScannerView_borderLength = 2;
    public static final int BarcodeScannerView_borderWidth = 3;
    public static final int BarcodeScannerView_cornerRadius = 4;
    public static final int BarcodeScannerView_finderOffset = 5;
    public static final int BarcodeScannerView_laserColor = 6;
    public static final int BarcodeScannerView_laserEnabled = 7;
    public static final int BarcodeScannerView_maskColor = 8;
    public static final int BarcodeScannerView_roundedCorner = 9;
    public static final int BarcodeScannerView_shouldScaleToFill = 10;
    public static final int BarcodeScannerView_squaredFinder = 11;
    public static final int[] BarcodeScannerView = {
      0x7f040051, 0x7f040052, 0x7f040053, 0x7f040054,
      0x7f0400d5, 0x7f04014b, 0x7f0401a0, 0x7f0401a1,
      0x7f040210, 0x7f040278, 0x7f040289, 0x7f04029d
    };

    private styleable() {
    }
  }
}
