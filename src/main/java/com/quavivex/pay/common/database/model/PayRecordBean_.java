/*
 * Gives ObjectBox the metadata for PayRecordBean: entity id 9 and its names, the cursor factory
 * from PayRecordBeanCursor, an id getter, and one Property per field. PayRecordBeanCursor reads
 * its property ids from these Property fields, and MyObjectBox registers __INSTANCE, so the ids
 * here must match the model MyObjectBox builds, where userName is 2 and time is 5.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PayRecordBean_ implements EntityInfo<PayRecordBean> {

    public static final String __DB_NAME = "PayRecordBean";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "PayRecordBean";

    public static final Class<PayRecordBean> __ENTITY_CLASS = PayRecordBean.class;

    public static final CursorFactory<PayRecordBean> __CURSOR_FACTORY = new PayRecordBeanCursor.PayRecordBeanCursorFactory();

    /**
     * Package-private so PayRecordBeanCursor can keep the concrete getter type in its ID_GETTER.
     */
    static final PayRecordBeanIdGetter __ID_GETTER = new PayRecordBeanIdGetter();

    /**
     * Declared before the Property fields because each of them takes __INSTANCE during static
     * initialization; placed after them, they would receive null.
     */
    public final static PayRecordBean_ __INSTANCE = new PayRecordBean_();

    public final static Property<PayRecordBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PayRecordBean> userName = new Property<>(__INSTANCE, 1, 2, String.class, "userName");

    public final static Property<PayRecordBean> className = new Property<>(__INSTANCE, 2, 3, String.class, "className");

    public final static Property<PayRecordBean> amount = new Property<>(__INSTANCE, 3, 4, String.class, "amount");

    /**
     * Property id 5 is the highest in this entity, matching the lastPropertyId MyObjectBox sets
     * for PayRecordBean.
     */
    public final static Property<PayRecordBean> time = new Property<>(__INSTANCE, 4, 5, long.class, "time");

    @SuppressWarnings("unchecked")
    public final static Property<PayRecordBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        userName,
        className,
        amount,
        time,
    };

    public final static Property<PayRecordBean> __ID_PROPERTY = id;

    @Override
    public Property<PayRecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<PayRecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<PayRecordBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<PayRecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<PayRecordBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "PayRecordBean";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public String getEntityName() {
        return "PayRecordBean";
    }

    static final class PayRecordBeanIdGetter implements IdGetter<PayRecordBean> {
        @Override
        public long getId(PayRecordBean object) {
            return object.id;
        }
    }
}
