/*
 * Describes Product to ObjectBox. ProductCursor caches each property's id from the fields here,
 * and the EntityInfo getters give the store the class, cursor factory, id getter and id property.
 * Static fields are set up in text order, so __INSTANCE must come before the Property fields that
 * pass it.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Holds the metadata ObjectBox uses for Product. Entity id 8 and each property id must match
 * buildEntityProduct in MyObjectBox. count and categoryId have no property, so they are not stored.
 */
public final class Product_ implements EntityInfo<Product> {

    public static final String __DB_NAME = "Product";

    /**
     * getEntityId returns the literal 8, not this constant, so change both together.
     */
    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "Product";

    public static final Class<Product> __ENTITY_CLASS = Product.class;

    public static final CursorFactory<Product> __CURSOR_FACTORY = new ProductCursor.ProductCursorFactory();

    static final ProductIdGetter __ID_GETTER = new ProductIdGetter();

    /**
     * Must stay above the Property fields, which read it while the class initializes; below them,
     * they would get null.
     */
    public final static Product_ __INSTANCE = new Product_();

    /**
     * The arguments are the index in __ALL_PROPERTIES, then the property id. pinyin has index 2
     * but id 7, and the properties after it are shifted by one.
     */
    public final static Property<Product> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Product> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

    /**
     * ProductCursor reads this id, so its __ID_pinyin is 7. Barcode keeps id 3, and pinyin goes
     * out in the first of the two collect calls beside title, barcode and imgUrl.
     */
    public final static Property<Product> pinyin = new Property<>(__INSTANCE, 2, 7, String.class, "pinyin");

    public final static Property<Product> barcode = new Property<>(__INSTANCE, 3, 3, String.class, "barcode");

    public final static Property<Product> imgUrl = new Property<>(__INSTANCE, 4, 4, String.class, "imgUrl");

    /**
     * ProductCursor.put passes price in the float slot of its second collect call.
     */
    public final static Property<Product> price = new Property<>(__INSTANCE, 5, 5, float.class, "price");

    /**
     * Declared boolean, but ProductCursor.put writes it as the int 1 or 0.
     */
    public final static Property<Product> isBooking = new Property<>(__INSTANCE, 6, 6, boolean.class, "isBooking");

    /**
     * Kept in index order, so pinyin is third even though its id, 7, is the highest.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Product>[] __ALL_PROPERTIES = new Property[]{
        id,
        title,
        pinyin,
        barcode,
        imgUrl,
        price,
        isBooking,
    };

    public final static Property<Product> __ID_PROPERTY = id;

    @Override
    public Property<Product>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Product> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Product> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Product> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Product> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Same value as __DB_NAME; keep the two equal.
        return "Product";
    }

    @Override
    public int getEntityId() {
        // Matches __ENTITY_ID; both must also match buildEntityProduct.
        return 8;
    }

    @Override
    public String getEntityName() {
        return "Product";
    }

    static final class ProductIdGetter implements IdGetter<Product> {
        @Override
        public long getId(Product object) {
            // A Product not yet stored has id 0 until ProductCursor.put sets the id the store
            // assigned.
            return object.id;
        }
    }
}
