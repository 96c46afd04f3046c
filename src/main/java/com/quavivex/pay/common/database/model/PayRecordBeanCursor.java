/*
 * Writes PayRecordBean objects into the ObjectBox store. put gathers the three string fields and
 * the time with their property ids from PayRecordBean_, passes them with the entity's current id
 * to a single native collect call, and writes the returned id back into the entity. PayRecordBean_
 * exposes the nested factory as its cursor factory.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PayRecordBeanCursor extends Cursor<PayRecordBean> {

    public PayRecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PayRecordBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PayRecordBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PayRecordBean entity) {
        String userName = entity.userName;
        // A null string gets id 0 instead of its property id, the same 0 used for the unused slots
        // below, so that value is not passed as a property.
        int __id1 = userName != null ? PayRecordBeanCursor.__ID_userName : 0;
        String className = entity.className;
        int __id2 = className != null ? PayRecordBeanCursor.__ID_className : 0;
        String amount = entity.amount;
        int __id3 = amount != null ? PayRecordBeanCursor.__ID_amount : 0;

        long __assignedId = collect313311(
                this.cursor, entity.id,
                3, __id1, userName,
                __id2, className,
                __id3, amount,
                0, null,
                __ID_time, entity.time,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );

        // Writing the returned id back means the caller's object holds its stored id once put
        // returns.
        entity.id = __assignedId;
        return __assignedId;
    }

    private final static PayRecordBean_.PayRecordBeanIdGetter ID_GETTER = PayRecordBean_.__ID_GETTER;

    /**
     * Read once from PayRecordBean_ at class initialization; these resolve to property ids 2, 3, 4
     * and 5.
     */
    private final static int __ID_userName = PayRecordBean_.userName.id;
    private final static int __ID_className = PayRecordBean_.className.id;
    private final static int __ID_amount = PayRecordBean_.amount.id;
    private final static int __ID_time = PayRecordBean_.time.id;

    static final class PayRecordBeanCursorFactory implements CursorFactory<PayRecordBean> {
        @Override
        public Cursor<PayRecordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PayRecordBeanCursor(tx, cursor, boxStore);
        }
    }
}
