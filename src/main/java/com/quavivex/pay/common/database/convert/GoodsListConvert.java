/*
 * Stores a list of Goods as a fastjson array string for ObjectBox. A null list is written as "[]"
 * and empty stored text is read as a new empty ArrayList, so after a round trip a null list comes
 * back as an empty list rather than null.
 */
package com.quavivex.pay.common.database.convert;

import lib.core.common.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.quavivex.pay.common.model.Goods;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class GoodsListConvert implements PropertyConverter<List<Goods>,String> {
    @Override
    public List<Goods> convertToEntityProperty(String databaseValue) {

        if (StringUtil.isEmpty(databaseValue)){
            return new ArrayList<>();
        }else {
            return JSON.parseArray(databaseValue,Goods.class);
        }

    }

    @Override
    public String convertToDatabaseValue(List<Goods> entityProperty) {
        if (entityProperty == null){
            return "[]";
        }else {
            return JSON.toJSONString(entityProperty);
        }
    }
}
