/*
 * Describes Card to ObjectBox. CardCursor caches its property ids from the Property fields here,
 * and the EntityInfo getters give the store the class, cursor factory, id getter and id property.
 * Static fields are set up in text order, so __INSTANCE has to stay above the Property fields that
 * take it.
 */
package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.BabyConvert;
import com.quavivex.pay.common.model.Baby;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Holds the metadata ObjectBox uses for Card. Entity id 5 and each property id must match
 * buildEntityCard in MyObjectBox.
 */
public final class Card_ implements EntityInfo<Card> {

    public static final String __DB_NAME = "Card";

    /**
     * getEntityId returns the literal 5, not this constant, so a change must be made in both
     * places.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Card";

    public static final Class<Card> __ENTITY_CLASS = Card.class;

    /**
     * Building the factory does not set up CardCursor. CardCursor's static id fields read
     * Card_.card and the others only when CardCursor is first used, and by then the properties
     * below exist.
     */
    public static final CursorFactory<Card> __CURSOR_FACTORY = new CardCursor.CardCursorFactory();

    static final CardIdGetter __ID_GETTER = new CardIdGetter();

    /**
     * Must be assigned before the Property fields below, which pass it as their entity; placed
     * after them, they would get null.
     */
    public final static Card_ __INSTANCE = new Card_();

    /**
     * The arguments are the index in __ALL_PROPERTIES, then the property id. baby has index 3
     * but id 6.
     */
    public final static Property<Card> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * CardCursor.put writes card under id 2 only when the string is not null.
     */
    public final static Property<Card> card = new Property<>(__INSTANCE, 1, 2, String.class, "card");

    /**
     * status is a primitive, so CardCursor.put always writes it, including 0.
     */
    public final static Property<Card> status = new Property<>(__INSTANCE, 2, 3, int.class, "status");

    /**
     * baby is stored as a String and mapped to a Baby through BabyConvert.
     */
    public final static Property<Card> baby = new Property<>(__INSTANCE, 3, 6, String.class, "baby",
            false, "baby", BabyConvert.class, Baby.class);

    /**
     * The order must follow each property's index argument, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Card>[] __ALL_PROPERTIES = new Property[]{
        id,
        card,
        status,
        baby,
    };

    public final static Property<Card> __ID_PROPERTY = id;

    @Override
    public Property<Card>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Card> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Card> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Card> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Card> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Same value as __DB_NAME; keep the two equal.
        return "Card";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public String getEntityName() {
        return "Card";
    }

    static final class CardIdGetter implements IdGetter<Card> {
        @Override
        public long getId(Card object) {
            // A Card not yet stored has id 0 until CardCursor.put sets the id the store returned.
            return object.id;
        }
    }
}
