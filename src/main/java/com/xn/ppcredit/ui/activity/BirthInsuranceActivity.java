/*
 * Shows birth-insurance information in two modes, men's and women's, switched by two tappable
 * rows. Each switch sets isSelectWomen, swaps which of rlMan and rlWomen is visible, changes the
 * gradient behind the header and loads the matching HTML string into webViewBottom. initView wires
 * the clicks, measures the title bar and attaches a scroll listener. On every scroll event that
 * listener reads isSelectWomen and titleHeight to fade the title background from transparent to
 * the current mode's colour. initData starts the screen in men's mode.
 */
package com.xn.ppcredit.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;

import com.a.a.e;
import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.GenderSelectBinding;
import com.xn.ppcredit.ui.BaseActivity;

public class BirthInsuranceActivity extends BaseActivity {

    /**
     * Generated binding for the activity layout, set in initView before any listener is
     * registered; every handler below reads views through it.
     */
    private GenderSelectBinding binding;

    /**
     * True while the women's panel is shown; the scroll listener reads it to choose red instead of
     * blue for the title.
     */
    boolean isSelectWomen;

    /**
     * Kept so the anonymous scroll listener can resolve colour resources.
     */
    private Context context;

    private e mImmersionBar;


    @Override
    public void initImmersionBar() {
        mImmersionBar = e.a(this);
        mImmersionBar.b(false).a(true, 0.2f).b();
    }

    @Override
    public void initView() {
        // Inflates the layout and installs it as content, so it must run before any binding field
        // is touched.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_birth_insurance);
        context = this;
        // These registrations on the activity are overwritten by the anonymous listeners in
        // addListeners, because a view keeps a single click listener.
        binding.ivBack.setOnClickListener(this);
        binding.llManSelectWomen.setOnClickListener(this);
        binding.llWomenSelectMen.setOnClickListener(this);
        addListeners();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Resets to men's mode with the blue gradient, the man panel and manDetail in the web
        // view, the same state the men's click handler produces.
        isSelectWomen = false;
        binding.rlMan.setVisibility(View.VISIBLE);
        binding.rlWomen.setVisibility(View.GONE);
        binding.viewBg.setBackgroundResource(R.drawable.img_bg_bulejianbian);
        // The encoding is passed separately so the Chinese text in manDetail is decoded as UTF-8.
        binding.webViewBottom.loadDataWithBaseURL(null, manDetail, "text/html", "UTF-8", null);

    }


    /**
     * Height of llTitle in pixels, the scroll distance over which the title fades in; it stays 0
     * until addListeners measures it.
     */
    float titleHeight = 0;

    /**
     * Replaces the click handlers set in initView, measures the title, then attaches the scroll
     * fade; it is called once, from initView.
     */
    public void addListeners() {

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.llManSelectWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set so the scroll listener picks red on its next event; the title
                // itself is not repainted here, so it keeps its old tint until the user scrolls.
                isSelectWomen = true;
                binding.rlWomen.setVisibility(View.VISIBLE);
                binding.rlMan.setVisibility(View.GONE);
                binding.viewBg.setBackgroundResource(R.drawable.img_bg_redjianbian);
                // Here the charset travels inside the MIME type instead of a separate encoding
                // argument.
                binding.webViewBottom.loadData(womanDetail, "text/html; charset=UTF-8", null);
            }
        });
        binding.llWomenSelectMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the same men's state that initData sets up.
                isSelectWomen = false;
                binding.rlMan.setVisibility(View.VISIBLE);
                binding.rlWomen.setVisibility(View.GONE);
                binding.viewBg.setBackgroundResource(R.drawable.img_bg_bulejianbian);
                binding.webViewBottom.loadDataWithBaseURL(null, manDetail, "text/html", "UTF-8", null);

            }
        });

        //测量title的高度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measured before the first layout pass, when getHeight would still return 0; UNSPECIFIED
        // specs let the title report its natural size.
        binding.llTitle.measure(widthMeasureSpec, heightMeasureSpec);
        titleHeight = binding.llTitle.getMeasuredHeight();


        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // Last alpha applied to the title; it starts at 0, so the first event past the title
            // height paints.
            int alpha = 0;

            // Counts full-colour repaints, used only in the log line.
            int i = 0;

            private float f = 0;

            // Both colours are resolved once, when the listener is created, instead of on every
            // scroll event.
            private int blueColor = ContextCompat.getColor(context, R.color.cl_2692FF);

            private int redColor = ContextCompat.getColor(context, R.color.cl_F62F42);

            // Colour last painted at full alpha; comparing it with the current mode's colour makes
            // a mode switch while scrolled past the title cause one repaint.
            private int paintedColor;


            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int color = isSelectWomen ? redColor : blueColor;

                // Fade zone: with titleHeight 120 and scrollY 60, f = 0.5 and alpha = (int) 127.5
                // = 127, so the title is about half opaque. With titleHeight 0, scrollY 0 gives
                // 0/0 = NaN, which casts to alpha 0.
                if (scrollY <= titleHeight) {
                    f = (float) scrollY / titleHeight;
                    alpha = (int) (f * 255);
                    // Keeps the mode colour's red, green and blue parts and replaces only its
                    // alpha.
                    binding.llTitle.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    // Past the title height the colour is set once per tint, not on every event.
                    // Scrolling back within range lowers alpha again, so the next crossing repaints.
                    if (alpha < 255 || paintedColor != color) {
                        // The running count in the log shows how seldom the full colour is
                        // reapplied.
                        Log.e("执行次数", "=" + (++i));
                        alpha = 255;
                        paintedColor = color;
                        binding.llTitle.setBackgroundColor(color);
                    }
                }

            }
        });
    }

    /**
     * 生育保险女业主
     */
    String womanDetail = "<div style=\"padding: 0px 14px;\">\r\n" +
            "    <p style=\"margin-top: 0px; margin-bottom: 0px; padding: 0px; -webkit-tap-highlight-color: transparent; font-family: PingFangSC-Medium; -webkit-appearance: none; font-size: 0.7rem; color: rgb(250, 74, 91); line-height: 6em;\">\r\n" +
            "        <span style=\"font-size: 38px;\">条件</span>\r\n" +
            "    </p>\r\n" +
            "    <p style=\"margin-top: 0.6rem; margin-bottom: 0px; padding: 0px; -webkit-tap-highlight-color: transparent; font-family: PingFangSC-Regular; -webkit-appearance: none; font-size: 0.65rem; color: rgb(51, 51, 51); line-height: 6em;\">\r\n" +
            "        <span style=\"font-size: 38px;\">职工享受生育保险待遇，应当同时具备下列条件：<br/>1、用人单位已为职工缴纳一定时间的社保；各地政策不同，如北京市要求连续缴纳社保9个月，广州市要求累计缴纳社保1年，上海市要求生产当月在缴纳社保即可；</span><br/><span style=\"font-size: 38px;\">2、已办理参保备案，并在当地生育；</span><br/><span style=\"font-size: 38px;\">3、当地人社局要求的其他条件。</span></span>\r\n" +
            "    </p>\r\n" +
            "    <p class=\"text\" style=\"margin-top: 0.6rem; margin-bottom: 0px; padding: 0px; -webkit-tap-highlight-color: transparent; font-family: PingFangSC-Regular; -webkit-appearance: none; line-height: 1rem; font-size: 0.65rem; color: rgb(51, 51, 51);\">\r\n" +
            "        <br/>\r\n" +
            "    </p>\r\n" +
            "    <p style=\"margin-top: 0px; margin-bottom: 0px; padding: 0px; -webkit-tap-highlight-color: transparent; font-family: PingFangSC-Medium; -webkit-appearance: none; font-size: 0.7rem; color: rgb(250, 74, 91); line-height: 6em;\">\r\n" +
            "        <span style=\"font-size: 38px;\">报销流程</span>\r\n" +
            "    </p>\r\n" +
            "    <p style=\"margin-top: 0.6rem; margin-bottom: 0px; padding: 0px; -webkit-tap-highlight-color: transparent; font-family: PingFangSC-Regular; -webkit-appearance: none; font-size: 0.65rem; color: rgb(51, 51, 51); line-height: 6em;\">\r\n" +
            "        <span style=\"font-size: 38px;\">参保职工在同时具备下列条件时，可按规定享受生育保险待遇：<br/>1、符合国家、省、市计划生育政策规定；<br/>2、分娩或实施计划生育手术时，用人单位已为其参加生育保险且连续足额缴纳生育保险费满12个月。<br/>3、产前检查费和生产费用，当事人携带结婚证、社保卡（市民卡）及街道开具的计生证明到生育保险定点医院直接刷卡结算。<br/>4、申报生育津贴和一次性营养补贴，需填写《生育保险待遇申报表》并加盖单位公章，提供结婚证、独生子女证（孩子的）、出院小结等材料，于每月1-10日之间的工作日前往市医保中心生育科办理申报手续。 （相关手续应在分娩后一年内办理）</span>\r\n" +
            "    </p>\r\n" +
            "</div>";

    /**
     * 生育保险男业主
     */
    String manDetail = "<div style=\"list-style-type: none; padding: 0px 20px;\"><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #2692FF;margin-top:3rem;\"></div><p style=\"flex: 1; line-height: 6rem; margin-top: 5px;\"><span style=\"font-size: 38px;\">职工未就业配偶按照国家规定享受生育医疗费用待遇。职工未就业配偶按照国家规定享受生育医疗费用待遇。</span></p></div><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #2692FF;margin-top:4rem;\"></div><p style=\"flex:1;line-height:6rem\"><span style=\"font-size: 38px;\">领取《独生子女优待证》的男配偶享受 10 天假期，以孩子出生当月本单位人平缴费工资计发。</span></p></div><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #2692FF;margin-top:4rem;\"></div><p style=\"flex:1;line-height:6rem\"><span style=\"font-size: 38px;\">男配偶假期工资 = 当月单位人平缴费工资÷ 30 （天）× 10 （天）。</span></p></div></div>";

    /**
     * 生育高金额女业主
     */
    String womanPower = "<div style=\"list-style-type: none; padding: 0px 20px;\"><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #FA4A5B;margin-top:3rem;\"></div><p style=\"flex:1;line-height:1.5rem\">生育津贴、生育医疗费用、计划生育手术费用、国家和本市规定的其他费用；</p></div><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #FA4A5B;margin-top:1.4rem;\"></div><p style=\"flex:1;line-height:6rem\">生育津贴：生育津贴为女职工产假期间的工资，生育津贴低于本人工资标准的，差额部分由企业补足。生育津贴按照女职工本人生育当月的缴费基数除以30再乘以产假天数计算。</p></div><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #FA4A5B;margin-top:1.4rem;\"></div><p style=\"flex:1;line-height:1.5rem\">参加生育保险累计满一年的职工，在生育（流产）时仍在参保的，按有关规定享受生育保险待遇。</p></div><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #FA4A5B;margin-top:1.4rem;\"></div><p style=\"flex:1;line-height:1.5rem\">生育保险待遇生育津贴发放标准，以职工所在用人单位上年度职工月平均工资为基数按规定假期计发。</p></div></div>";

    /**
     * 生育高金额男业主
     */
    String manPower = "<div style=\"list-style-type: none; padding: 0px 20px;\"><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #2692FF;margin-top:6rem;\"></div><p style=\"flex: 1; line-height: 1.5rem; margin-top: 5px;\">职工未就业配偶按照国家规定享受生育医疗费用待遇。职工未就业配偶按照国家规定享受生育医疗费用待遇。</p></div><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #2692FF;margin-top:1.4rem;\"></div><p style=\"flex:1;line-height:1.5rem\">领取《独生子女优待证》的男配偶享受 10 天假期，以孩子出生当月本单位人平缴费工资计发。</p></div><div style=\"display: flex;align-items: flex-start;justify-content: flex-start;\"><div style=\"margin-right: 1rem;width: .35rem;height: .35rem;background: #2692FF;margin-top:1.4rem;\"></div><p style=\"flex:1;line-height:1.5rem\">男配偶假期工资 = 当月单位人平缴费工资÷ 30 （天）× 10 （天）。</p></div></div>";

}
