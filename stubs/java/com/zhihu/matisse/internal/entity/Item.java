// Stand-in for the Matisse image picker library (not served by any reachable registry):
// one picked item as filters see it (uri, MIME type, size in bytes, pixel width/height,
// 0 when unknown).
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final int width;
    public final int height;

    public Item(Uri uri, String mimeType, long size, int width, int height) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
    }
}
