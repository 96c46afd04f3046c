/*
 * Holds one product category stored by ObjectBox, whose product list is kept as JSON text through
 * ProductListConvert, plus an in-memory selection of checked products per date. The selection
 * methods all read or change mDateCheckedProductMap, keyed by CalendarDate, where a date's list is
 * created on its first add. Equality and hash use the id alone.
 */
package com.quavivex.pay.common.database.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavivex.pay.common.views.datepick.CalendarDate;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * 本地缓存数据库实体类
 */
@Entity
public class Category {

    public long id;
    public String name;
    public boolean onlyOne;

    public List<Product> products;


    private Logger mLogger = Logger.getLogger(Category.class);

    /**
     * Excluded from fastjson and not among the properties Category_ declares, so it is neither in
     * JSON nor in the stored fields; it starts empty for each instance.
     */
    @JSONField(deserialize = false, serialize = false)
    public Map<CalendarDate, List<Product>> mDateCheckedProductMap = new HashMap<>();


    public int getCheckedProductCount(CalendarDate date) {
        List<Product> goods = mDateCheckedProductMap.get(date);
        if (goods == null) {
            return 0;
        } else {
            return goods.size();
        }
    }

    public void addProduct(Product product, CalendarDate checkDate) {
        List<Product> goods = mDateCheckedProductMap.get(checkDate);
        if (goods == null) {
            goods = new ArrayList<>();
            mDateCheckedProductMap.put(checkDate, goods);
        }
        // contains uses Product.equals, which compares ids only, so a second Product with the same
        // id but another count is not added.
        if (!goods.contains(product)) {
            goods.add(product);
        }
    }

    public void removeProduct(Product product, CalendarDate currentCheckedDate) {
        List<Product> goods = mDateCheckedProductMap.get(currentCheckedDate);
        if (goods == null || goods.isEmpty()) {
            mLogger.error(">>>>>Category removeProduct 逻辑有问题");
        } else {
            // remove also matches by id and drops only the first equal entry; an emptied list
            // stays in the map, and hasProductChecked then reports nothing checked for that date.
            goods.remove(product);
        }
    }

    public boolean hasProductChecked(CalendarDate checkedDate) {
        List<Product> goods = mDateCheckedProductMap.get(checkedDate);
        return goods != null && !goods.isEmpty();
    }

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", products=" + products +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Category.class != o.getClass()) return false;
        Category category = (Category) o;
        return id == category.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
