/*
 * Writes Category objects to ObjectBox. put sends the name, the products list and the onlyOne flag
 * in one native call and copies back the id that the store assigns. CategoryCursorFactory builds a
 * cursor for a given transaction and native cursor handle.
 */
package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.ProductListConvert;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Writes Category objects to the store, using property ids cached from Category_.
 */
public final class CategoryCursor extends Cursor<Category> {

    /**
     * Each cursor has its own converter, which turns the products list into the string stored in
     * the database.
     */
    private final ProductListConvert productsConverter = new ProductListConvert();

    public CategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Category_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Category entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Category entity) {
        String name = entity.name;
        // A property id of 0 makes the call skip that slot, so a null name is not written.
        int __id2 = name != null ? CategoryCursor.__ID_name : 0;
        // products is written as its JSON string; a null list is left out of the write.
        List<Product> products = entity.products;
        int __id3 = products != null ? CategoryCursor.__ID_products : 0;

        // The boolean onlyOne goes into an int slot as 1 or 0.
        long __assignedId = collect313311(
                this.cursor, entity.id,
                3, __id2, name,
                __id3, __id3 != 0 ? productsConverter.convertToDatabaseValue(products) : null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_onlyOne, entity.onlyOne ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );

        // Writing the id back means a new Category, which has id 0, keeps the id it was given, and
        // a second put updates that record instead of adding another.
        entity.id = __assignedId;
        return __assignedId;
    }

    private final static Category_.CategoryIdGetter ID_GETTER = Category_.__ID_GETTER;

    /**
     * The ids are read once from Category_, so no put has to look them up.
     */
    private final static int __ID_name = Category_.name.id;
    private final static int __ID_onlyOne = Category_.onlyOne.id;
    private final static int __ID_products = Category_.products.id;

    static final class CategoryCursorFactory implements CursorFactory<Category> {
        @Override
        public Cursor<Category> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CategoryCursor(tx, cursor, boxStore);
        }
    }
}
