// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): one drama of the catalogue.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public String type;
    public int total;

    public DJXDrama(long id, String title, String coverImage, String type, int total) {
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.type = type;
        this.total = total;
    }

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", type=" + type + ", total=" + total + "}";
    }
}
