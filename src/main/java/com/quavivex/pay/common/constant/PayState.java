package com.quavivex.pay.common.constant;

/**
 * A payment's state: not paid, in progress or paid.
 */
public enum PayState {
    UNPAY, PAYING, PAYED
}
