package com.lanmevel.module.loanmarket.fqd.activity.wealth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebViewActivity;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.sybetro.pubmodle.config.ProductLauncher;
import com.sybetro.pubmodle.newdetail.LibProductDetailActivity;

/**
 * Opens a product past its detail page: a product with open mode URL opens its url; every other
 * product goes into the product flow of com.sybetro.pubmodle.
 */
public class ProductJumper {

    public static void openProduct(Context context, ProductMsgDetail product) {
        if ("URL".equals(product.getOpenMode()) && !TextUtils.isEmpty(product.getUrl())) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", product.getUrl());
            intent.putExtra("title", product.getName());
            context.startActivity(intent);
        } else {
            launchSdk(product.getName(), product.getProductOriented(), context, product.getId());
        }
    }

    /**
     * Hands the product to the product flow: a product of the new detail page (productOriented is
     * its id there) opens LibProductDetailActivity; any other binds the user and opens the product
     * (pubmodle's ProductLauncher), which shows its order, its native page or its H5 page.
     */
    public static void launchSdk(String name, String productOriented, Context context, String id) {
        if (TextUtils.isEmpty(productOriented)) {
            ProductLauncher.bindProductAndOpen(name, id, context);
        } else {
            context.startActivity(new Intent(context, LibProductDetailActivity.class)
                    .putExtra("APP_PRODUCTID_KEY", id).putExtra("LIB_PRODUCTID_KEY", productOriented));
        }
    }
}
