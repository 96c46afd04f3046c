package com.quavivex.pay.common.model;

/**
 * One product of a purchase on one booking day (yyyyMMdd).
 */
public class Goods {
    public long productId;
    public int number;
    public int isDraw;
    public String bookingDate;
}
