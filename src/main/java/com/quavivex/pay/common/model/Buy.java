package com.quavivex.pay.common.model;

import java.util.List;

/**
 * One purchase sent to the server: the card, a client-made buy id and the goods.
 */
public class Buy {
    public String card;
    public String buy_id;
    public List<Goods> goods;
}
