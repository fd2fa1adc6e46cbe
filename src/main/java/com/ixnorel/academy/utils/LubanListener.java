/*
 * Callback handing one File to its implementer through onSuccess.
 */
package com.ixnorel.academy.utils;

import java.io.File;

public interface LubanListener {
    void onSuccess(File file);
}
