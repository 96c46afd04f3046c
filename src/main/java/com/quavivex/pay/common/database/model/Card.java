package com.quavivex.pay.common.database.model;

import com.quavivex.pay.common.database.convert.BabyConvert;
import com.quavivex.pay.common.model.Baby;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;

/**
 * A card and the child it belongs to. MyObjectBox gives card a unique hash index, so two cards
 * cannot share a number.
 */
@Entity
public class Card {

    public long id;

    public String card;

    public int status;

    /**
     * Stored as a JSON string through BabyConvert; a null baby is written as "".
     */
    @Convert(converter = BabyConvert.class, dbType = String.class)
    public Baby baby;
}
