/*
 * Declares one private method with no parameters whose body only returns.
 */
package com.renrolio.mm.utils;

/**
 * 画画
 */

public class CanvasMatchBpUtils {
    private void CreateBitmap() {
        return;
    }

}
