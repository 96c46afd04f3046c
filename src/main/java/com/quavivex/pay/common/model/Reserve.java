package com.quavivex.pay.common.model;

/**
 * One reserved product of a day, with the id of its category.
 */
public class Reserve {
    public long cate_id;
    public String title;
}
