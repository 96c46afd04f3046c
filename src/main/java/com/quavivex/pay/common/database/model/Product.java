/*
 * A product that ObjectBox stores and fastjson parses, where barcode, imgUrl and isBooking use the
 * JSON names bar_code, img and is_booking. count and categoryId are left out of JSON and of the
 * stored model in MyObjectBox; equality and hash use id alone, which Category relies on when it
 * adds and removes checked products.
 */
package com.quavivex.pay.common.database.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;

import java.util.Locale;
import java.util.Objects;

@Entity
public class Product {
    public long id;

    public String title;

    public String pinyin;

    /**
     * 对应条形码
     */
    @JSONField(name = "bar_code")
    public String barcode;

    /**
     * 图片的网络地址
     */
    @JSONField(name = "img")
    public String imgUrl;


    /**
     * 商品售价
     */
    public float price;

    /**
     * 是否可预约
     */
    @JSONField(name = "is_booking")
    public boolean isBooking;

    /**
     * 数量，默认为1
     */
    @JSONField(deserialize = false, serialize = false)
    public int count = 1;

    @JSONField(deserialize = false, serialize = false)
    public long categoryId;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;
        Product product = (Product) o;
        return id == product.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", price='" + price + '\'' +
                ", isBooking=" + isBooking +
                ", count=" + count +
                ", categoryId=" + categoryId +
                '}';
    }

    /**
     * 复制部分属性，数量重置为1
     */
    public Product copy() {
        // pinyin, barcode and categoryId are not copied, so on the copy they keep their defaults
        // of null or 0.
        Product product = new Product();
        product.id = this.id;
        product.title = this.title;
        product.imgUrl = this.imgUrl;
        product.price = this.price;
        product.isBooking = this.isBooking;
        product.count = 1;
        return product;
    }

    public String totalStr() {
        // price * count is computed in float and rounded to one decimal, e.g. price 2.5 and count
        // 3 give "7.5".
        return String.format(Locale.CHINESE, "%.1f", price * count);
    }

    public String priceStr() {
        return String.format(Locale.CHINESE, "%.1f", price);
    }
}
