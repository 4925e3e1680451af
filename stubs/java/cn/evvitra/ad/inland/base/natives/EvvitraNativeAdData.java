// Stand-in for the Evvitra ad SDK (cn.evvitra.ad.inland): the material of a self-rendered ad (an image ad sized like its slot).
package cn.evvitra.ad.inland.base.natives;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class EvvitraNativeAdData {
    /** Type of an image ad; 4 is a video ad. */
    public static final int TYPE_IMAGE = 2;

    private final double price;
    private final int width;
    private final int height;

    public EvvitraNativeAdData(double price, int width, int height) {
        this.price = price;
        this.width = width;
        this.height = height;
    }

    public double getPrice() { return price; }
    public int getEvvitraNativeType() { return TYPE_IMAGE; }
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    public int getImageWidth() { return width; }
    public int getImageHeight() { return height; }
    public Bitmap getLogoBitmap() { return null; }
    public String getTitle() { return "Evvitra"; }
    public String getDescription() { return ""; }
    public String getBrandUrl() { return ""; }

    public List getImgList() {
        return new ArrayList<String>();
    }
}
