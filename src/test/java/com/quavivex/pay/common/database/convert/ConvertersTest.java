/*
 * Round-trips the property converters that turn a Baby, a Goods list and a Product list into
 * strings and back. Each test converts values to the database form, converts the result back and
 * compares the fields. It covers how null and empty input are written and read, and which Product
 * fields the stored JSON keeps.
 */
package com.quavivex.pay.common.database.convert;

import com.quavivex.pay.common.database.model.Product;
import com.quavivex.pay.common.model.Baby;
import com.quavivex.pay.common.model.Goods;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConvertersTest {

    private final BabyConvert babyConvert = new BabyConvert();
    private final GoodsListConvert goodsConvert = new GoodsListConvert();
    private final ProductListConvert productConvert = new ProductListConvert();

    /**
     * A null Baby is stored as "" and reads back as null; a null list is stored as "[]" and an
     * empty value reads back as an empty list.
     */
    @Test
    public void nullAndEmptyValues() {
        assertEquals("", babyConvert.convertToDatabaseValue(null));
        assertNull(babyConvert.convertToEntityProperty(""));
        assertNull(babyConvert.convertToEntityProperty(null));

        assertEquals("[]", goodsConvert.convertToDatabaseValue(null));
        assertEquals("[]", productConvert.convertToDatabaseValue(null));
        // Empty and null strings both read back as empty lists, not null.
        assertTrue(goodsConvert.convertToEntityProperty("").isEmpty());
        assertTrue(goodsConvert.convertToEntityProperty(null).isEmpty());
        assertTrue(productConvert.convertToEntityProperty("").isEmpty());
        assertTrue(productConvert.convertToEntityProperty(null).isEmpty());
        // The product converter writes "[]" for null and reads it back as an empty list.
        assertTrue(productConvert.convertToEntityProperty("[]").isEmpty());
    }

    @Test
    public void babyRoundTrip() {
        Baby baby = new Baby();
        baby.name = "小明";
        baby.cname = "一班";
        baby.balance = 12.75;
        baby.head = "http://example.com/head.png";

        Baby read = babyConvert.convertToEntityProperty(babyConvert.convertToDatabaseValue(baby));

        assertEquals("小明", read.name);
        assertEquals("一班", read.cname);
        assertEquals(12.75, read.balance, 0);
        assertEquals("http://example.com/head.png", read.head);
    }

    @Test
    public void goodsListRoundTrip() {
        Goods goods = new Goods();
        goods.productId = 11;
        goods.number = 2;
        goods.isDraw = 1;
        goods.bookingDate = "20240105";

        List<Goods> read = goodsConvert.convertToEntityProperty(
                goodsConvert.convertToDatabaseValue(Arrays.asList(goods, new Goods())));

        assertEquals(2, read.size());
        assertEquals(11, read.get(0).productId);
        assertEquals(2, read.get(0).number);
        assertEquals(1, read.get(0).isDraw);
        assertEquals("20240105", read.get(0).bookingDate);
        // A null bookingDate stays null and does not become an empty string.
        assertNull(read.get(1).bookingDate);
    }

    @Test
    public void productListRoundTripKeepsStoredFieldsOnly() {
        Product product = new Product();
        product.id = 11;
        product.title = "可乐";
        product.pinyin = "kele";
        product.barcode = "6901";
        product.imgUrl = "http://example.com/cola.png";
        product.price = 2.5f;
        product.isBooking = true;
        product.count = 3;
        product.categoryId = 7;

        String json = productConvert.convertToDatabaseValue(Arrays.asList(product));
        List<Product> read = productConvert.convertToEntityProperty(json);

        // The barcode is written under the JSON key "bar_code", not its field name. The JSON
        // itself is the failure message.
        assertTrue(json, json.contains("\"bar_code\":\"6901\""));
        assertEquals(1, read.size());
        Product back = read.get(0);
        assertEquals(11, back.id);
        assertEquals("可乐", back.title);
        assertEquals("kele", back.pinyin);
        assertEquals("6901", back.barcode);
        assertEquals("http://example.com/cola.png", back.imgUrl);
        assertEquals(2.5f, back.price, 0f);
        assertTrue(back.isBooking);
        // count and categoryId are left out of the JSON and come back with their defaults.
        assertEquals(1, back.count);
        assertEquals(0, back.categoryId);
    }
}
