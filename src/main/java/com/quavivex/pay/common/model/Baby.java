package com.quavivex.pay.common.model;

/**
 * The child behind a card: name, class name, balance and photo URL.
 */
public class Baby {
    public String name;
    public String cname;
    public double balance;
    public String head;
}
