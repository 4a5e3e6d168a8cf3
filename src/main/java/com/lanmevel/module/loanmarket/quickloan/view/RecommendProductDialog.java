/*
 * Shows a dialog that lists recommended products in a vertical RecyclerView, with an optional
 * apply button and a close area. Callers pass the products at construction, can call
 * setShowApplyButton and setActionListener before the dialog is first shown, and receive apply,
 * close and product events through ProductActionListener. The dialog never dismisses itself on any
 * of these clicks, so the listener has to close it.
 */
package com.lanmevel.module.loanmarket.quickloan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.adapter.ItemActionListener;
import com.lanmevel.module.loanmarket.fqd.adapter.RecommendProductAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;

import java.util.List;

/**
 * 已注册过的产品，为您推荐其它的产品。
 */
public class RecommendProductDialog extends Dialog {
    /**
     * Each of the three clicks is ignored when no listener is set.
     */
    public interface ProductActionListener {
        void onApplyClick();

        void onCloseClick();

        void onProductClick(ProductMsgDetail productMsgDetail);
    }

    private List<ProductMsgDetail> products;
    private Context context;
    private ProductActionListener actionListener;
    /**
     * Read only in onCreate, which runs when the dialog is first created, so changing it
     * afterwards has no visible effect.
     */
    private boolean showApplyButton = true;

    public RecommendProductDialog(@NonNull Context context, int themeResId, List<ProductMsgDetail> products) {
        super(context, themeResId);
        this.context = context;
        this.products = products;
        // Touches outside no longer dismiss the dialog; the back key is not affected by this
        // setting.
        setCanceledOnTouchOutside(false);
    }

    public void setShowApplyButton(boolean showApplyButton) {
        this.showApplyButton = showApplyButton;
    }

    public void setActionListener(ProductActionListener actionListener) {
        // The listener is read at click time, so one set after onCreate still receives events.
        this.actionListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.lm_dialog_recommend_product);
        TextView titleView = findViewById(ResourceIds.IdRes.dialog_tv_title);
        RecyclerView recyclerView = findViewById(ResourceIds.IdRes.dialog_rec_product);
        Button applyButton = findViewById(ResourceIds.IdRes.dialog_btn_toapply);
        RelativeLayout closeLayout = findViewById(ResourceIds.IdRes.dialog_rl_close);
        View lineView = findViewById(ResourceIds.IdRes.dialog_line);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        RecommendProductAdapter adapter = new RecommendProductAdapter(context);
        // The list passed to the constructor is handed straight to the adapter.
        adapter.setItems(products);
        recyclerView.setAdapter(adapter);
        if (showApplyButton) {
            applyButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            // The divider line is hidden along with the button, so no stray line remains above the
            // missing button.
            lineView.setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);
        }
        // The title text is fixed in code and spans two lines.
        titleView.setText("您已注册过此产品\n为您推荐了以下产品");
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCloseClick();
                }
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onApplyClick();
                }
            }
        });

        adapter.setItemActionListener(new ItemActionListener<ProductMsgDetail, RecommendProductAdapter.ProductViewHolder>() {
            @Override
            public void onItemAction(int action, ProductMsgDetail data, int position, RecommendProductAdapter.ProductViewHolder viewHolder) {
                // Every item action, whatever its action code, is forwarded as a product click.
                super.onItemAction(action, data, position, viewHolder);
                if (actionListener != null) {
                    actionListener.onProductClick(data);
                }
            }
        });
    }
}
