/*
 * Describes the Category entity to ObjectBox: entity id, names, the cursor factory, how to read an
 * id, and one Property per stored field. MyObjectBox registers __INSTANCE with the store builder,
 * and the ids here have to match those MyObjectBox writes into the model, e.g. entity 2 and
 * onlyOne as property 6 in both.
 */
package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.ProductListConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class Category_ implements EntityInfo<Category> {

    public static final String __DB_NAME = "Category";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Category";

    public static final Class<Category> __ENTITY_CLASS = Category.class;

    public static final CursorFactory<Category> __CURSOR_FACTORY = new CategoryCursor.CategoryCursorFactory();

    static final CategoryIdGetter __ID_GETTER = new CategoryIdGetter();

    /**
     * Declared before the Property fields because static initializers run top to bottom and each
     * Property receives __INSTANCE; placed after them, they would get null.
     */
    public final static Category_ __INSTANCE = new Category_();

    /**
     * Arguments are the position in __ALL_PROPERTIES, the model property id, the type and the
     * name; the true flag marks id as the id property.
     */
    public final static Property<Category> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Category> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<Category> onlyOne = new Property<>(__INSTANCE, 2, 6, boolean.class, "onlyOne");

    /**
     * The Java field is a List but the stored type is String: ProductListConvert turns the list
     * into JSON text and back.
     */
    public final static Property<Category> products = new Property<>(__INSTANCE, 3, 3, String.class, "products",
            false, "products", ProductListConvert.class, List.class);

    @SuppressWarnings("unchecked")
    public final static Property<Category>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        onlyOne,
        products,
    };

    public final static Property<Category> __ID_PROPERTY = id;

    @Override
    public Property<Category>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Category> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Category> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Category> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Category> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "Category";
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public String getEntityName() {
        return "Category";
    }

    static final class CategoryIdGetter implements IdGetter<Category> {
        @Override
        public long getId(Category object) {
            return object.id;
        }
    }
}
