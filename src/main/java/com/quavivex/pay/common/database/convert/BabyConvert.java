/*
 * Lets ObjectBox store a Baby as fastjson text: a null Baby is written as an empty string, and
 * stored text that StringUtil.isEmpty reports as empty is read back as null.
 */
package com.quavivex.pay.common.database.convert;

import lib.core.common.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.quavivex.pay.common.model.Baby;

import io.objectbox.converter.PropertyConverter;

public class BabyConvert implements PropertyConverter<Baby,String> {
    @Override
    public Baby convertToEntityProperty(String databaseValue) {
        if (StringUtil.isEmpty(databaseValue)){
            return null;
        }else {
            return JSON.parseObject(databaseValue,Baby.class);
        }

    }

    @Override
    public String convertToDatabaseValue(Baby entityProperty) {
        if (entityProperty == null){
            return "";
        }else {
            return JSON.toJSONString(entityProperty);
        }
    }
}
