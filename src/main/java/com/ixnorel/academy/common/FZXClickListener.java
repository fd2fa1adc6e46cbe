/*
 * A callback that receives the position of a clicked item.
 */
package com.ixnorel.academy.common;

public interface FZXClickListener {
    public void click(int position);
}
