/*
 * Builds the home screen from data supplied by HomeDataLoader: a pager of card pages with a dot
 * indicator, a hot-card list, an auto-playing banner and an optional floating button. initView
 * creates the loader, the pager adapter over fragmentList and the list adapter, then requests
 * data. Results come back through callBack and onFloatAdverUrl, which this class implements. A
 * pull to refresh repeats the same two requests. Each tap that leads to a web page first logs an
 * event, and a logged-out user is sent to the login screen instead.
 */
package com.xn.ppcredit.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.g.d;
import com.xn.ppcredit.R;
import com.xn.ppcredit.adapter.FragmentAdapter;
import com.xn.ppcredit.adapter.HotCardAdapter;
import com.xn.ppcredit.databinding.HomeBinding;
import com.xn.ppcredit.item.BaseListAdapter;
import com.xn.ppcredit.item.RecyclerViewHolder;
import com.xn.ppcredit.presenter.HomeDataLoader;
import com.xn.ppcredit.model.FloatAdverBean;
import com.xn.ppcredit.model.HomeDataBean;
import com.xn.ppcredit.ui.BaseLazy4Fragment;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.FollowIosToast;
import com.lanmevel.uamodule.util.UACountUtil;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:类描述：首页页面
 */
public class HomeFragment extends BaseLazy4Fragment implements HomeDataLoader.HomeDataCallback,
        HomeDataLoader.FloatAdverListener {

    private Context context;

    private HomeBinding binding;
    private HomeDataLoader presenter;

    /**
     * Pages shown by the pager. The list is handed to FragmentAdapter once, then cleared and
     * refilled in place by callBack, so this same list object must be kept.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter cardFragment;
    private HotCardAdapter cardListAdapter;
    /**
     * Kept as a field so the banner click handler can look up the tapped item by position after
     * initBanner has filled it.
     */
    private List<HomeDataBean.ToolAdveBOListBean> bannerList = new ArrayList<>();


    @Override
    protected void initView(ViewDataBinding binding) {
        this.binding = (HomeBinding) binding;

        context = getActivity();
        // Created before setupRecycler and sendData, since both go through it.
        presenter = new HomeDataLoader(context, this.binding);

        //滑动卡片
        cardFragment = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        this.binding.pageView.setAdapter(cardFragment);
        // Binds the dot indicator to the pager, so its dots follow page swipes.
        this.binding.waterDropIndicator.setViewPager(this.binding.pageView);

        //刷新控件
        initRefreshLayout();
        //卡片list列表适配
        cardListAdapter = presenter.setupRecycler(this.binding.cardListView);

        //轮播图高度
        this.binding.banner.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        //申请卡片金额：设置字体fontpath，assets下的文件
        Typeface fromAsset = Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf");
        // The amount text uses a font file loaded from assets, which must exist there or loading
        // fails.
        this.binding.amountText.setTypeface(fromAsset);

        // Runs last, so the presenter and both adapters exist before any result arrives.
        initData();
    }

    private void initData() {
        sendData();
    }


    /**
     * 加载数据
     */
    private void sendData() {
        // Starts two independent requests: home data returns through callBack and the floating ad
        // returns through onFloatAdverUrl.
        presenter.loadHomeData(true, cardListAdapter, this);
        presenter.loadFloatAdver(this);
    }

    @Override
    protected void requestResumeData() {
        super.requestResumeData();
        // Logs a page-load event after the base class behavior, each time this hook is invoked.
        UACountUtil.NewCountBtn("4110000000000", "", "首页页面加载");
    }

    /*
     * 初始化刷新控件
     * */
    private void initRefreshLayout() {
        binding.smartRefreshLayout.c(true);
        binding.smartRefreshLayout.f(false);
        binding.smartRefreshLayout.j(false);
        binding.smartRefreshLayout.b(true);
        binding.smartRefreshLayout.d(false);
        binding.smartRefreshLayout.d(1f);
        binding.smartRefreshLayout.e(true);
        binding.smartRefreshLayout.i(true);
        binding.smartRefreshLayout.h(true);
        binding.smartRefreshLayout.a(false);
        // Leaves scrolling to the outer container, so the list scrolls together with the rest of
        // the page.
        binding.cardListView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.applyCardLayout.setOnClickListener(this);
        binding.lookMoreText.setOnClickListener(this);

        // Of the two callbacks, only a_ acts, and it reloads both requests through sendData.
        binding.smartRefreshLayout.a(new d() {
            @Override
            public void a(j refreshLayout) {

            }

            @Override
            public void a_(j refreshLayout) {
                sendData();
            }
        });
        // Both item callbacks are empty, so taps on list rows do nothing here.
        cardListAdapter.setItemListener(new BaseListAdapter.ItemListener() {
            @Override
            public void onItemClick(RecyclerViewHolder holder, int position, List list) {

            }

            @Override
            public void onItemLongClick(RecyclerViewHolder holder, int position, List list) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This layout is registered for clicks, but this case takes no action.
            case R.id.ll_apply_card:
                break;
            case R.id.text_look_more:
                UACountUtil.NewCountBtn("4110140000000", "", "首页-热门信用卡-查看更多");
                // Logged-in users get the filter-list web page, while others are sent to login.
                if (isUserLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), JSBridgeWebActivity.class);
                    intent.putExtra("url", "https://h5.card-api.example/wxCreditCard/filterList?appChannel=ddxyk");
                    startActivity(intent);
                } else {
                    startMyActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 请求数据回调
     */
    @Override
    public void callBack(HomeDataBean bean) {
        // getSuperCardBOList must not be null. For an empty list, fragmentList is cleared and the
        // adapter notified, but the banner is left as it was.
        fragmentList.clear();
        List<HomeDataBean.SuperCardBOListBean> superCardBOList = bean.getSuperCardBOList();
        if (superCardBOList.size() > 0) {
            int cardNum = superCardBOList.size();
            // cardNum is at least 1 here. With one card the indicator is hidden, and with 3 cards
            // it is shown with 3 dots.
            if (cardNum <= 1) {
                binding.waterDropIndicator.setVisibility(View.GONE);
            } else {
                binding.waterDropIndicator.setVisibility(View.VISIBLE);
            }
            binding.waterDropIndicator.setItemNum(cardNum); //此处初始化指示点的数量
            binding.waterDropIndicator.requestLayout();

            for (int i = 0; i < superCardBOList.size(); i++) {
                // Each page gets its card and zero-based index, and fresh fragments are created on
                // every callback.
                fragmentList.add(new ApplyCardFragment(superCardBOList.get(i), i));
            }
            //轮播图
            initBanner(bean.getToolAdveBOList());
            cardFragment.notifyDataSetChanged(); //刷新
        } else {
            cardFragment.notifyDataSetChanged();
        }
    }


    /**
     * @param banners 初始化显示banner的数据
     */
    private void initBanner(List<HomeDataBean.ToolAdveBOListBean> banners) {
        // Cleared and refilled, so repeated callbacks replace the banner items rather than append
        // to them.
        bannerList.clear();
        bannerList.addAll(banners);
        if (bannerList.size() > 0) {
            binding.bannerLayout.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            // Image paths are collected in bannerList order, so banner position i matches
            // bannerList item i in the click handler.
            for (int i = 0; i < bannerList.size(); i++) {
                images.add(bannerList.get(i).getLogo());
            }
            binding.banner.setBannerStyle(BannerConfig.NOT_INDICATOR);  //不显示指示器
            binding.banner.setImages(images)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, View imageView) {
                            //此处进行了自定义gif动图加载，加载网络gif时传过来的是个路径
                            //显示图片的方法也进行了重新实现
                            showImage(context, path, (ImageView) imageView);
                        }

                        public void showImage(Context context, Object path, ImageView imageView) {
                            Log.e("displayImage", "path:" + path);
                            String str = path + "";
                            // This suffix check is case-sensitive, so a path ending in .GIF takes
                            // the plain-image branch.
                            if (str.endsWith(".gif")) {
                                binding.bannerLayout.getLayoutParams();
                                //使用Glide加载
                                Glide.with(context).load(path).asGif().dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(imageView);
                            } else {
                                //使用Glide加载
                                Glide.with(context).load(path).into(imageView);
                            }
                        }
                    });
            binding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Event code example: an item with id 8 at position 0 gives 4110120000000+8+0.
                    UACountUtil.NewCountBtn("4110120000000" + "+" + bannerList.get(position).getId() + "+" + position, "", "模拟下卡工具");

                    if (isUserLogin()) {
                        Intent intent = new Intent(context, JSBridgeWebActivity.class);
                        intent.putExtra("url", bannerList.get(position).getUrl());
                        startActivity(intent);
                    } else {
                        startMyActivity(LoginActivity.class);
                    }
                }
            });
            // Slides change every 3000 ms. start() comes after the style, images, loader and
            // listener are all set.
            binding.banner.isAutoPlay(true).setDelayTime(3000).start();
        } else {
            binding.bannerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Picks GIF decoding by a case-insensitive .gif suffix. A null or empty url loads nothing,
     * since TextUtils.isEmpty is true for both.
     */
    public void loadImageSupportGif(Context context, String url, final ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            if (url.toUpperCase().endsWith(".GIF")) {
                //GIF图片使用asGif加载
                Glide.with(context).load(url).asGif().dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new SimpleTarget() {

                            @Override
                            public void onResourceReady(Object resource, GlideAnimation animation) {
                                // The cast holds because the request was built with asGif.
                                setGifDrawable((GifDrawable) resource, animation);
                            }

                            public void setGifDrawable(final GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
                                final GifDrawable gifDrawable = resource;
                                imageView.setImageDrawable(gifDrawable);
                                // start() is needed because a plain target sets the drawable by
                                // hand, so nothing else starts the animation.
                                resource.start();
                            }
                        });

            } else {
                //非GIF图片
                Glide.with(context).load(url).crossFade(500).into(
                        new GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(final GlideDrawable resource,
                                                        GlideAnimation<? super GlideDrawable>
                                                                animation) {
                                // super sets the drawable with the 500 ms cross-fade, and the next
                                // line sets the same drawable again directly.
                                super.onResourceReady(resource, animation);
                                imageView.setImageDrawable(resource);
                            }
                        });
            }

        }
    }

    @Override
    public void onFloatAdverUrl(FloatAdverBean.FloatBean bean) {
        // A null bean hides the floating button. Otherwise the logo is shown, and a tap opens the
        // bean's url or shows a toast when that url is empty.
        if (bean != null) {
            binding.homeFloatImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(bean.getLogo()).into(binding.homeFloatImage);
            // The listener is replaced on each call, so the latest bean decides where a tap goes.
            binding.homeFloatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UACountUtil.NewCountBtn("4110150000000", "", "首页-悬浮按钮");
                    if (isUserLogin()) {
                        if (TextUtils.isEmpty(bean.getUrl())) {
                            FollowIosToast.myToast("跳转url为空");
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), JSBridgeWebActivity.class);
                            intent.putExtra("url", bean.getUrl());
                            startActivity(intent);
                        }
                    } else {
                        startMyActivity(LoginActivity.class);
                    }
                }
            });
        } else {
            binding.homeFloatImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }
}
