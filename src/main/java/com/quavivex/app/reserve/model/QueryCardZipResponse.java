/*
 * Holds one card query's result: a single baby plus the reserves found for each date, kept sorted
 * by CalendarDate's ordering in the TreeMap; clear empties both so the object can be reused.
 */
package com.quavivex.app.reserve.model;

import com.quavivex.pay.common.model.Baby;
import com.quavivex.pay.common.model.Reserve;
import com.quavivex.pay.common.views.datepick.CalendarDate;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class QueryCardZipResponse {

    public Baby baby;
    //所有预定商品
    public Map<CalendarDate, List<Reserve>> dateReserveMap = new TreeMap<>();

    public void clear() {
        baby = null;
        if (dateReserveMap != null) {
            dateReserveMap.clear();
        }
    }
}
