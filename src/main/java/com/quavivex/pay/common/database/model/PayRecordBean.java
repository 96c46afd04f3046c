/*
 * Stored payment record; amount is kept as text, time as a long.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.annotation.Entity;

@Entity
public class PayRecordBean {
    public long id;
    public String userName;
    public String className;
    public String amount;
    public long time;
}
