package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.BabyConvert;
import com.quavivex.pay.common.model.Baby;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes Card objects to the store, using property ids cached from Card_.
 */
public final class CardCursor extends Cursor<Card> {

    private final BabyConvert babyConverter = new BabyConvert();

    public CardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Card_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Card entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Card entity) {
        String card = entity.card;
        int __id2 = card != null ? CardCursor.__ID_card : 0;
        // baby goes through BabyConvert only when it is set; a null baby is left out of the write.
        Baby baby = entity.baby;
        int __id6 = baby != null ? CardCursor.__ID_baby : 0;

        // Both strings and the int fit in one call, so the flags are 3 (first and complete).
        long __assignedId = collect313311(
                this.cursor, entity.id,
                3, __id2, card,
                __id6, __id6 != 0 ? babyConverter.convertToDatabaseValue(baby) : null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_status, entity.status,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );

        entity.id = __assignedId;
        return __assignedId;
    }

    private final static Card_.CardIdGetter ID_GETTER = Card_.__ID_GETTER;

    private final static int __ID_card = Card_.card.id;
    private final static int __ID_status = Card_.status.id;
    private final static int __ID_baby = Card_.baby.id;

    static final class CardCursorFactory implements CursorFactory<Card> {
        @Override
        public Cursor<Card> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CardCursor(tx, cursor, boxStore);
        }
    }
}
