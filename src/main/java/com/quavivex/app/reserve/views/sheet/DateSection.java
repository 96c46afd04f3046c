/*
 * One date column: its header text and one cell per category row.
 */
package com.quavivex.app.reserve.views.sheet;

import java.util.List;

public class DateSection {
    public String title;

    public List<SheetCell> cells;
}
