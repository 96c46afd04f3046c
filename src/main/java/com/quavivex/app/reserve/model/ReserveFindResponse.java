/*
 * JSON shape of a single-day reserve lookup, mapping the "baby" and "reserves" keys onto the two
 * public fields.
 */
package com.quavivex.app.reserve.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavivex.pay.common.model.Baby;
import com.quavivex.pay.common.model.Reserve;

import java.util.List;

public class ReserveFindResponse {

    @JSONField(name = "baby")
    public Baby baby;

    @JSONField(name = "reserves")
    public List<Reserve> reserves;
}
