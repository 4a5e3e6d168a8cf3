/*
 * Shows one recommended card, with its name, logo and discount tags, as a page of the home screen
 * pager. Tapping any of its three apply views opens the card's detail web page. The card and its
 * page position arrive through the two-argument constructor. initView renders them, initListener
 * wires the taps, and onClick logs an event before opening the page, or the login screen for a
 * logged-out user. When the system recreates the fragment through the empty constructor, the card
 * is null, so nothing is rendered and taps are ignored.
 */
package com.xn.ppcredit.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.CardBinding;
import com.xn.ppcredit.model.HomeDataBean;
import com.xn.ppcredit.ui.BaseLazy4Fragment;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.ui.view.RobFlowLayout;
import com.xn.ppcredit.utils.FollowIosToast;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.List;

/**
 * @Description 类描述：申请卡片
 */
public class ApplyCardFragment extends BaseLazy4Fragment {

    private CardBinding binding;
    private Context context;
    private HomeDataBean.SuperCardBOListBean superCardBOList;
    /**
     * Zero-based index of this card among the pager pages, appended to the tracking event code.
     */
    private int position ;

    /**
     * Used when the system recreates the fragment. The card is then null.
     */
    public ApplyCardFragment() {
    }

    public ApplyCardFragment(HomeDataBean.SuperCardBOListBean superCardBOList,int position) {
        this.superCardBOList = superCardBOList;
        this.position = position;
    }

    @Override
    protected void initView(ViewDataBinding binding) {
        this.binding = (CardBinding) binding;
        // Stored for initFlowLayout, which builds tag views from it, so initView must run before
        // tags are added.
        context = getActivity();

        if (superCardBOList != null) {
            refreshView();
        } else {
            Log.e("ApplyCardFragment", "superCardBOList is null");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.tvApply.setOnClickListener(this);
        binding.llApply.setOnClickListener(this);
        binding.tvApplyNew.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_apply:
            case R.id.ll_apply:
            case R.id.tv_apply_new:
                // Guards the recreated-fragment case, where no card exists and taps must do
                // nothing.
                if (superCardBOList == null) return;
                // Builds the event code from the card id and position. For example, id 57 at
                // position 2 gives 4110100000000+57+2.
                UACountUtil.NewCountBtn("4110100000000" + "+" + superCardBOList.getId() +"+" + position, "", "推荐位");
                if (isUserLogin()) {
                    // getUrl only decides whether to navigate; the page actually opened is built
                    // from the card id.
                    if (!TextUtils.isEmpty(superCardBOList.getUrl())) {
                        //商城webView
                        Intent intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                        intent.putExtra("url", "https://h5.card-api.example/wxCreditCard/detail/" + superCardBOList.getId() + "?appChannel=ddxyk");
                        startActivity(intent);
                    } else {
                        FollowIosToast.myToast("跳转url为空");
                    }
                } else {
                    startMyActivity(LoginActivity.class);
                }
                break;
        }
    }


    private void refreshView() {
        binding.tvTitle.setText(superCardBOList.getName());

        Glide.with(getActivity()).load(superCardBOList.getLogo()).into(binding.ivCard);

        //标签
        if (superCardBOList.getDiscountList().size() > 0) {
            // A non-empty tag list shows the flow layout, while an empty one hides it instead of
            // leaving a blank row.
            binding.flowLayout.setVisibility(View.VISIBLE);
            initFlowLayout(binding.flowLayout, superCardBOList.getDiscountList());
        } else {
            binding.flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs API 16 because of View.setBackground. Old tags are removed first, so refreshing does
     * not duplicate them. One wrap-content TextView is then added per string, in list order, and
     * an empty list leaves the layout empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initFlowLayout(RobFlowLayout idFlowLayout, List<String> strList) {
        idFlowLayout.removeAllViews();

        idFlowLayout.setOneNumber(true);

        //有多少个标签就动态添加多少个TextView到FlowLayout中
        for (int i = 0; i < strList.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.grey_A1A6BE));
            textView.setBackground(context.getResources().getDrawable(R.drawable.radius_f8f8fb_2_shape));
            textView.setText(strList.get(i));
            // Padding values are raw pixels, not dp, and the text size of 11 below is in sp.
            textView.setPadding(10, 2, 10, 2);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(11);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            idFlowLayout.addView(textView);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_apply_card;
    }
}
