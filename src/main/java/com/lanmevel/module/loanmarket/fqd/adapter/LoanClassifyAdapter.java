/*
 * Binds loan category entries to RecyclerView rows that show a logo in a GIF-capable image view
 * and a title. Tapping a row sends the position, the item, the action code 0 and the holder to the
 * item action listener from BaseViewTypeAdapter, if one is set.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.bean.ProConfig;
import com.lanmevel.module.loanmarket.fqd.util.ImageLoader2;
import com.galsanex.treefinancetools.StringUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Description : 贷款分类列适配器
 */
public class LoanClassifyAdapter extends BaseViewTypeAdapter<ProConfig.LexiconBOListBean, LoanClassifyAdapter.LoanClassifyViewHolder> {


    public LoanClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public LoanClassifyViewHolder newViewHolder(View view) {
        return new LoanClassifyViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lm_item_loan_classify;
    }


    @Override
    public void onBindViewHolder(final LoanClassifyViewHolder holder, final int position) {
        final ProConfig.LexiconBOListBean item = (ProConfig.LexiconBOListBean) items.get(position);

        // 图片加载
        ImageLoader2.loadImage(context, item.getLogo(), holder.icon);

        // A blank name sets the title to empty, so a recycled row does not keep its earlier text.
        if (StringUtils.isBlank(item.getName())) {
            holder.title.setText("");
        } else {
            holder.title.setText(item.getName());
        }

        // Item and holder are captured as final, so the handler reports the values from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                if (getItemActionListener() != null) {
                    // 0 is the only action code this adapter sends.
                    getItemActionListener().onItemAction(position, item, 0, holder);
                }
            }
        });
    }

    public class LoanClassifyViewHolder extends RecyclerView.ViewHolder {
        GifImageView icon;
        TextView title;

        public LoanClassifyViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
