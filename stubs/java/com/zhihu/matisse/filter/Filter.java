// Stand-in for the Matisse image picker library (not served by any reachable registry):
// the filter base class the app's GifSizeFilter extends. Matisse.obtainResult/obtainPathResult
// drop every picked item for which a registered filter returns an IncapableCause.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int MIN = 0;
    public static final int MAX = Integer.MAX_VALUE;
    public static final int K = 1024;

    /** The types this filter looks at; items of other types pass untouched. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item is accepted, else the reason it is rejected. */
    public abstract IncapableCause filter(Context context, Item item);

    /** True when the item's type is one of {@link #constraintTypes()}. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
