/*
 * Builds the ObjectBox model as a byte array and returns a BoxStoreBuilder carrying it along with
 * each entity's info object. getModel records the highest entity, index and relation ids, then
 * adds Card, Category, PayRecordBean and Product in turn; each builder method declares an entity,
 * its highest property id, and each stored property with its name, numeric type code, id pair and
 * flags. These ids must agree with the Property declarations in the underscore classes.
 */
package com.quavivex.pay.common.database.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    private static void buildEntityCard(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Card");
        entityBuilder.id(5, 5521638968515216384L);
        // lastPropertyId names the highest property id in the entity, here 6 with the same long
        // value as baby, even though the properties use ids 1, 2, 3 and 6.
        entityBuilder.lastPropertyId(6, 2108328086682445219L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4639955041255278576L);
        propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("card", 9);
        propertyBuilder.id(2, 976676866105875067L);
        propertyBuilder.flags(2080);
        // card gets index id 3; lastIndexId in getModel names the highest index id across
        // entities, which is Product's barcode index 4.
        propertyBuilder.indexId(3, 2437947407106539607L);

        propertyBuilder = entityBuilder.property("status", 5);
        propertyBuilder.id(3, 2886751224479642882L);
        propertyBuilder.flags(4);


        propertyBuilder = entityBuilder.property("baby", 9);
        propertyBuilder.id(6, 2108328086682445219L);


        entityBuilder.entityDone();
    }

    private static void buildEntityCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Category");
        entityBuilder.id(2, 211774307116447810L);
        entityBuilder.lastPropertyId(6, 2927902445116833144L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 6826508889107432847L);
        propertyBuilder.flags(129);

        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(2, 6609319648480878649L);


        propertyBuilder = entityBuilder.property("onlyOne", 1);
        // onlyOne uses id 6 while products below uses 3: ids need not follow declaration order,
        // and they must match Category_, where onlyOne is 6 and products is 3.
        propertyBuilder.id(6, 2927902445116833144L);
        propertyBuilder.flags(4);

        // Declared with the same type code as name, matching Category_, where products is stored
        // as a String through ProductListConvert.
        propertyBuilder = entityBuilder.property("products", 9);
        propertyBuilder.id(3, 3591049256691803976L);


        entityBuilder.entityDone();
    }

    private static void buildEntityPayRecordBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PayRecordBean");
        entityBuilder.id(9, 3286063831146461629L);
        entityBuilder.lastPropertyId(5, 8767179420604764782L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 1269661929495709635L);
        propertyBuilder.flags(129);

        propertyBuilder = entityBuilder.property("userName", 9);
        propertyBuilder.id(2, 8688395243111934041L);


        propertyBuilder = entityBuilder.property("className", 9);
        propertyBuilder.id(3, 6535222468996661581L);


        propertyBuilder = entityBuilder.property("amount", 9);
        propertyBuilder.id(4, 3385310519054661170L);


        // time takes the same type code as every id property, matching its long type in
        // PayRecordBean_.
        propertyBuilder = entityBuilder.property("time", 6);
        propertyBuilder.id(5, 8767179420604764782L);
        propertyBuilder.flags(4);


        entityBuilder.entityDone();
    }

    private static void buildEntityProduct(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Product");
        entityBuilder.id(8, 3788140967070299396L);
        // The highest id is 7, belonging to pinyin although it is declared third; lastPropertyId
        // follows the largest id, not the position.
        entityBuilder.lastPropertyId(7, 120786940516794276L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder;

        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 7046732765344554023L);
        propertyBuilder.flags(129);


        propertyBuilder = entityBuilder.property("title", 9);
        propertyBuilder.id(2, 6050047399152303799L);


        propertyBuilder = entityBuilder.property("pinyin", 9);
        propertyBuilder.id(7, 120786940516794276L);


        propertyBuilder = entityBuilder.property("barcode", 9);
        propertyBuilder.id(3, 4014821422488667542L);
        // barcode carries index id 4, the pair repeated by lastIndexId in getModel.
        propertyBuilder.flags(2080);
        propertyBuilder.indexId(4, 1268884192409790272L);


        propertyBuilder = entityBuilder.property("imgUrl", 9);
        propertyBuilder.id(4, 9012566737512183701L);


        propertyBuilder = entityBuilder.property("price", 7);
        propertyBuilder.id(5, 2779267993041948473L);
        propertyBuilder.flags(4);


        propertyBuilder = entityBuilder.property("isBooking", 1);
        propertyBuilder.id(6, 2127932618353037183L);
        propertyBuilder.flags(4);


        entityBuilder.entityDone();
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // lastEntityId repeats PayRecordBean's pair, 9 being the largest of the four entity ids
        // (5, 2, 9 and 8).
        modelBuilder.lastEntityId(9, 3286063831146461629L);
        modelBuilder.lastIndexId(4, 1268884192409790272L);
        modelBuilder.lastRelationId(3, 3125422481441267300L);
        buildEntityCard(modelBuilder);
        buildEntityCategory(modelBuilder);
        buildEntityPayRecordBean(modelBuilder);
        buildEntityProduct(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Creates a store builder for the generated model and registers all entities.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes go into the builder first; each entity call then adds that entity's
        // info, whose ids must agree with the model, such as Category_ with entity id 2.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Card_.__INSTANCE);
        builder.entity(Category_.__INSTANCE);
        builder.entity(PayRecordBean_.__INSTANCE);
        builder.entity(Product_.__INSTANCE);
        return builder;
    }



}
