/*
 * Text of one grid cell; it stays empty when nothing matched.
 */
package com.quavivex.app.reserve.views.sheet;

public class SheetCell {
    public String text = "";
}
