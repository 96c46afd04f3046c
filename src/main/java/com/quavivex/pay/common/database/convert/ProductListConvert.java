/*
 * Turns Category.products into the fastjson array text that Category_ declares as its stored
 * String value and back again. A null list is written as "[]" and empty text reads back as a new
 * ArrayList, so an empty column yields an empty, modifiable list instead of null.
 */
package com.quavivex.pay.common.database.convert;

import lib.core.common.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.quavivex.pay.common.database.model.Product;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class ProductListConvert implements PropertyConverter<List<Product>, String> {


    @Override
    public List<Product> convertToEntityProperty(String databaseValue) {
        if (StringUtil.isEmpty(databaseValue)) {
            return new ArrayList<>();
        } else {
            return JSON.parseArray(databaseValue, Product.class);
        }
    }

    @Override
    public String convertToDatabaseValue(List<Product> entityProperty) {
        if (entityProperty == null) {
            return "[]";
        }else {
            return JSON.toJSONString(entityProperty);
        }
    }
}
