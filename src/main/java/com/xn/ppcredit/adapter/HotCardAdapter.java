/*
 * Binds hot credit-card entries into card rows for a RecyclerView through BaseListAdapter, and
 * each row carries its own nested vertical list of introduction lines. Tapping the card, or
 * touching the nested list, records a count event. A logged-in user is then taken to the card's
 * page in JSBridgeWebActivity, and any other user is sent to LoginActivity.
 */
package com.xn.ppcredit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xn.ppcredit.R;
import com.xn.ppcredit.item.BaseListAdapter;
import com.xn.ppcredit.item.SparseViewHolder;
import com.xn.ppcredit.model.HomeDataBean;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.FollowIosToast;
import com.xn.ppcredit.utils.Utility;
import com.lanmevel.uamodule.util.UACountUtil;

public class HotCardAdapter extends BaseListAdapter<HomeDataBean.HotCardBOListBean> {

    /**
     * Holds the same Context that BaseListAdapter keeps in context; the code below uses both.
     */
    private Context context6;
    public HotCardAdapter(Context context) {
        super(context);
        this.context6 = context;
    }

    @Override
    public int getLayoutMode() {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_item_card;
    }

    @Override public void bindItem(SparseViewHolder holder, final int position) {
        final HomeDataBean.HotCardBOListBean hotCardBOListBean = data.get(position);
        LinearLayout cardItemLayout = (LinearLayout) holder.findView(R.id.llayout_card_item);
        final LinearLayout cardLayout = (LinearLayout) holder.findView(R.id.llayout_card);
        TextView amount = (TextView) holder.findView(R.id.tv_amount_apply);
        TextView title = (TextView) holder.findView(R.id.tv_title_card);
        ImageView icon = (ImageView) holder.findView(R.id.iv_logo);
        RecyclerView introduceRv = (RecyclerView) holder.findView(R.id.rv_introduce);

        // Appending an empty string turns a null value into the text "null" instead of failing.
        title.setText(hotCardBOListBean.getName() + "");
        amount.setText(hotCardBOListBean.getApplyNumber() + "");
        Glide.with(context6).load(hotCardBOListBean.getLogo()).into(icon);
        // A new layout manager and a new IntroduceAdapter are made on every bind, so a recycled
        // row never keeps the previous card's introduction lines.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context6);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        introduceRv.setLayoutManager(linearLayoutManager);
        IntroduceAdapter introduceAdapter = new IntroduceAdapter(context6);
        introduceRv.setAdapter(introduceAdapter);
        introduceAdapter.setData(hotCardBOListBean.getIntroduceList());


        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardClicked(hotCardBOListBean, position);
            }
        });

        // Touches on the nested list are handed to the card layout, so tapping an introduction
        // line acts as a card tap; the card's return value decides whether the touch is consumed.
        introduceRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return cardLayout.onTouchEvent(event);
            }
        });
    }

    private void onCardClicked(HomeDataBean.HotCardBOListBean hotCardBOListBean, int position) {
        // The count event key joins a fixed prefix, the card id and the list position with '+'
        // separators, and it is sent before the logged-in check.
        UACountUtil.NewCountBtn("4110130000000+" + hotCardBOListBean.getId() + "+" + position, "", "首页-热门信用卡-信用卡");
        //跳转到h5
        if (Utility.isUserLogin()) {
            //已登录，跳转到h5
            if (TextUtils.isEmpty(hotCardBOListBean.getUrl())){
                FollowIosToast.myToast("跳转url不能为空");
                return;
            }
            Intent h5Intent = new Intent(context, JSBridgeWebActivity.class);
            h5Intent.putExtra("url", hotCardBOListBean.getUrl());
            context.startActivity(h5Intent);
        } else {
            //跳转到登录
            Intent intent = new Intent(context6, LoginActivity.class);
            context6.startActivity(intent);
        }
    }
}
