/*
 * Binds each Product to a list row showing its title, price and cover image, marks the row
 * selected when the date picker already holds that product, and forwards row clicks to the
 * listener passed in.
 */
package com.quavivex.app.reserve.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quavivex.app.common.base.BaseViewHolder;
import com.quavivex.app.common.base.adapter.BaseRecyclerAdapter;
import com.quavivex.app.reserve.R;
import com.quavivex.pay.common.database.model.Product;
import com.quavivex.pay.common.views.datepick.DatePickWithoutTodayView;

import java.util.List;

/**
 * Product list; items already chosen in the date picker are shown as selected.
 */
public class ProductAdapter extends BaseRecyclerAdapter<Product> {

    private DatePickWithoutTodayView datePicker;

    public ProductAdapter(Context context, List<Product> mDatas, DatePickWithoutTodayView datePicker, OnItemClickListener<Product> listener) {
        super(context, mDatas);
        this.datePicker = datePicker;
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_product_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, Product product, int position) {
        holder.setText(R.id.txt_name, product.title);
        holder.setText(R.id.txt_price, String.valueOf(product.price));

        holder.loadImage(R.id.img_cover, product.imgUrl);

        View coverView = holder.getView(R.id.coverView);
        ImageView ivCheck = holder.getView(R.id.ivCheck);

        // Selection is read from the date picker on every bind, so the checks only change after
        // the rows are bound again.
        boolean productInCart = datePicker.containsProduct(product);
        coverView.setSelected(productInCart);
        ivCheck.setSelected(productInCart);

        // The position is the one captured at bind time; with a null listener the click does
        // nothing.
        holder.setOnClickListener(R.id.item_layout, v -> {
            if (listener != null) {
                listener.onItemClick(product, position);
            }
        });
    }


}
