/*
 * Checks that each entity round-trips through a real ObjectBox store opened in a fresh temporary
 * directory per test. Each test builds its objects, puts them into their box and compares the
 * object read back by id field by field. This includes embedded values such as a category's
 * product list and a card's baby, their null case, fields that are not kept, and that a second put
 * with the same id updates in place.
 */
package com.quavivex.pay.common.database;

import com.quavivex.pay.common.database.model.Card;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.database.model.MyObjectBox;
import com.quavivex.pay.common.database.model.PayRecordBean;
import com.quavivex.pay.common.database.model.Product;
import com.quavivex.pay.common.model.Baby;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Puts each entity into a real store and reads it back through ObjectBox's native reader. The
 * native library ships only for some platforms (here x86 Linux through objectbox-linux), so the
 * name keeps this class out of surefire's default includes; run it with mvn -q test -Dtest=StoreRun.
 */
public class StoreRun {

    /**
     * JUnit creates and deletes a new folder for every test, so stores never share files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BoxStore store;

    @Before
    public void open() throws Exception {
        // The generated MyObjectBox builder knows every entity's model. The directory keeps the
        // store inside the test's folder.
        store = MyObjectBox.builder().directory(folder.newFolder("objectbox")).build();
    }

    @After
    public void close() {
        // A failed open leaves store null. The store is closed first, and deleteAllFiles must then
        // succeed so no files are left behind.
        if (store != null) {
            store.close();
            assertTrue(store.deleteAllFiles());
        }
    }

    @Test
    public void categoryWithProducts() {
        Category category = new Category();
        category.name = "饮料";
        category.onlyOne = true;
        category.products = new ArrayList<>();
        category.products.add(product(11, "可乐", "6901"));
        category.products.add(product(12, "雪碧", "6902"));

        Box<Category> box = store.boxFor(Category.class);
        // Putting a new object returns its assigned id, which is above 0, and also writes that id
        // into the object.
        long id = box.put(category);
        assertTrue(id > 0);
        assertEquals(id, category.id);

        Category read = box.get(id);
        assertEquals("饮料", read.name);
        assertTrue(read.onlyOne);
        // The product list comes back whole, in order, with each product's fields.
        assertEquals(2, read.products.size());
        Product first = read.products.get(0);
        assertEquals(11, first.id);
        assertEquals("可乐", first.title);
        assertEquals("6901", first.barcode);
        // 2.5f and isBooking come from the product helper.
        assertEquals(2.5f, first.price, 0f);
        assertTrue(first.isBooking);
        assertEquals("雪碧", read.products.get(1).title);
    }

    @Test
    public void cardWithBaby() {
        Baby baby = new Baby();
        baby.name = "小明";
        baby.cname = "一班";
        baby.balance = 12.75;
        baby.head = "http://example.com/head.png";
        Card card = new Card();
        card.card = "A0001";
        card.status = 2;
        card.baby = baby;
        Card withoutBaby = new Card();
        withoutBaby.card = "A0002";

        Box<Card> box = store.boxFor(Card.class);
        long id = box.put(card);
        long otherId = box.put(withoutBaby);

        Card read = box.get(id);
        assertEquals("A0001", read.card);
        assertEquals(2, read.status);
        assertNotNull(read.baby);
        assertEquals("小明", read.baby.name);
        assertEquals("一班", read.baby.cname);
        assertEquals(12.75, read.baby.balance, 0);
        assertEquals("http://example.com/head.png", read.baby.head);
        // A card saved without a baby reads back with a null baby.
        assertEquals(null, box.get(otherId).baby);
    }

    @Test
    public void payRecordAndProduct() {
        PayRecordBean record = new PayRecordBean();
        record.userName = "小红";
        record.className = "二班";
        record.amount = "30.5";
        record.time = 1700000000000L;
        Box<PayRecordBean> records = store.boxFor(PayRecordBean.class);
        PayRecordBean readRecord = records.get(records.put(record));
        assertEquals("小红", readRecord.userName);
        assertEquals("二班", readRecord.className);
        assertEquals("30.5", readRecord.amount);
        assertEquals(1700000000000L, readRecord.time);

        Product product = product(0, "面包", "6903");
        product.pinyin = "mianbao";
        product.imgUrl = "http://example.com/bread.png";
        product.count = 3;
        product.categoryId = 7;
        Box<Product> products = store.boxFor(Product.class);
        // Id 0 makes this a new object, so the store assigns the id used to read it back.
        Product read = products.get(products.put(product));
        assertEquals("面包", read.title);
        assertEquals("mianbao", read.pinyin);
        assertEquals("6903", read.barcode);
        assertEquals("http://example.com/bread.png", read.imgUrl);
        assertEquals(2.5f, read.price, 0f);
        assertTrue(read.isBooking);
        // count and categoryId are not stored and come back with their defaults.
        assertEquals(1, read.count);
        assertEquals(0, read.categoryId);

        product.isBooking = false;
        // The object now carries its id, so a second put replaces the stored object instead of
        // adding one, and the count stays 1.
        products.put(product);
        assertFalse(products.get(product.id).isBooking);
        assertEquals(1, products.count());
    }

    /**
     * Every product gets the same price, 2.5f, and isBooking true, which the reads check.
     */
    private static Product product(long id, String title, String barcode) {
        Product product = new Product();
        product.id = id;
        product.title = title;
        product.barcode = barcode;
        product.price = 2.5f;
        product.isBooking = true;
        return product;
    }
}
