package com.quavivex.pay.common.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes Product objects to the store, using property ids cached from Product_.
 */
public final class ProductCursor extends Cursor<Product> {

    public ProductCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Product_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Product entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Product entity) {
        String title = entity.title;
        int __id2 = title != null ? ProductCursor.__ID_title : 0;
        String pinyin = entity.pinyin;
        int __id7 = pinyin != null ? ProductCursor.__ID_pinyin : 0;
        String barcode = entity.barcode;
        int __id3 = barcode != null ? ProductCursor.__ID_barcode : 0;
        String imgUrl = entity.imgUrl;
        int __id4 = imgUrl != null ? ProductCursor.__ID_imgUrl : 0;

        // Four strings do not fit in collect313311, so the write takes two calls. The first
        // passes key 0 and PUT_FLAG_FIRST and holds the strings.
        collect400000(
                this.cursor, 0,
                PUT_FLAG_FIRST, __id2, title,
                __id7, pinyin,
                __id3, barcode,
                __id4, imgUrl
        );

        // The second call completes the object: isBooking as 1 or 0 in an int slot, price in the
        // float slot.
        long __assignedId = collect313311(
                this.cursor, entity.id,
                PUT_FLAG_COMPLETE, 0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_isBooking, entity.isBooking ? 1 : 0,
                0, 0,
                0, 0,
                __ID_price, entity.price,
                0, 0
        );

        entity.id = __assignedId;
        return __assignedId;
    }

    private final static Product_.ProductIdGetter ID_GETTER = Product_.__ID_GETTER;

    private final static int __ID_title = Product_.title.id;
    private final static int __ID_pinyin = Product_.pinyin.id;
    private final static int __ID_barcode = Product_.barcode.id;
    private final static int __ID_imgUrl = Product_.imgUrl.id;
    private final static int __ID_price = Product_.price.id;
    private final static int __ID_isBooking = Product_.isBooking.id;

    static final class ProductCursorFactory implements CursorFactory<Product> {
        @Override
        public Cursor<Product> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductCursor(tx, cursor, boxStore);
        }
    }
}
