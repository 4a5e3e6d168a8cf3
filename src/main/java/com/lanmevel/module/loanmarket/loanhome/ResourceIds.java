package com.lanmevel.module.loanmarket.loanhome;

/**
 * Mirrors the loan market's resource ids from R under the nested names its callers use, in the style
 * of com.zenlenix.resources.Resources2. Each field names an R entry exactly, so a resource that goes
 * missing stops this file from compiling.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * View ids (R.id).
     */
    public static final class IdRes {
        public static int appbar_layout = R.id.appbar_layout;
        public static int back = R.id.back;
        public static int banner_bottom = R.id.banner_bottom;
        public static int btn_alert_cancel = R.id.btn_alert_cancel;
        public static int btn_tosee = R.id.btn_tosee;
        public static int center = R.id.center;
        public static int close = R.id.close;
        public static int coordinator_layout = R.id.coordinator_layout;
        public static int dialog_btn_toapply = R.id.dialog_btn_toapply;
        public static int dialog_line = R.id.dialog_line;
        public static int dialog_rec_product = R.id.dialog_rec_product;
        public static int dialog_rl_close = R.id.dialog_rl_close;
        public static int dialog_tv_title = R.id.dialog_tv_title;
        public static int fillter_list = R.id.fillter_list;
        public static int fl_select = R.id.fl_select;
        public static int goNext = R.id.goNext;
        public static int goback = R.id.goback;
        public static int img_gone = R.id.img_gone;
        public static int iv_edym_tag = R.id.iv_edym_tag;
        public static int iv_gif = R.id.iv_gif;
        public static int iv_high_pass = R.id.iv_high_pass;
        public static int iv_icon = R.id.iv_icon;
        public static int iv_icon_1 = R.id.iv_icon_1;
        public static int iv_tag = R.id.iv_tag;
        public static int iv_tag_apply = R.id.iv_tag_apply;
        public static int iv_text_pic = R.id.iv_text_pic;
        public static int iv_top = R.id.iv_top;
        public static int iv_top_bg = R.id.iv_top_bg;
        public static int line = R.id.line;
        public static int line_emptydata = R.id.line_emptydata;
        public static int line_fillter_info = R.id.line_fillter_info;
        public static int listview_loanrecord = R.id.listview_loanrecord;
        public static int ll_hide = R.id.ll_hide;
        public static int ll_position_new_home = R.id.ll_position_new_home;
        public static int ll_select = R.id.ll_select;
        public static int ll_sort = R.id.ll_sort;
        public static int ly_no_datas = R.id.ly_no_datas;
        public static int nodata_helploan = R.id.nodata_helploan;
        public static int nodata_img_logo = R.id.nodata_img_logo;
        public static int nodata_text_name = R.id.nodata_text_name;
        public static int refresh_layout = R.id.refresh_layout;
        public static int rl_img = R.id.rl_img;
        public static int rl_total = R.id.rl_total;
        public static int rv_classify = R.id.rv_classify;
        public static int rv_loan_list = R.id.rv_loan_list;
        public static int scrollview = R.id.scrollview;
        public static int tab_layout = R.id.tab_layout;
        public static int text_clear = R.id.text_clear;
        public static int text_name = R.id.text_name;
        public static int tv_apply = R.id.tv_apply;
        public static int tv_apply_time = R.id.tv_apply_time;
        public static int tv_back = R.id.tv_back;
        public static int tv_condition = R.id.tv_condition;
        public static int tv_loan_limit = R.id.tv_loan_limit;
        public static int tv_loan_tag = R.id.tv_loan_tag;
        public static int tv_loan_title = R.id.tv_loan_title;
        public static int tv_look_more = R.id.tv_look_more;
        public static int tv_money = R.id.tv_money;
        public static int tv_name = R.id.tv_name;
        public static int tv_position_new_home = R.id.tv_position_new_home;
        public static int tv_product_name = R.id.tv_product_name;
        public static int tv_rate = R.id.tv_rate;
        public static int tv_record_back = R.id.tv_record_back;
        public static int tv_right_text = R.id.tv_right_text;
        public static int tv_select = R.id.tv_select;
        public static int tv_state = R.id.tv_state;
        public static int tv_subtitle = R.id.tv_subtitle;
        public static int tv_tag = R.id.tv_tag;
        public static int tv_tag_1 = R.id.tv_tag_1;
        public static int tv_tag_2 = R.id.tv_tag_2;
        public static int tv_tag_3 = R.id.tv_tag_3;
        public static int tv_tag_text = R.id.tv_tag_text;
        public static int tv_term = R.id.tv_term;
        public static int tv_title = R.id.tv_title;
        public static int view_camera = R.id.view_camera;
        public static int view_gallery = R.id.view_gallery;
        public static int view_pager = R.id.view_pager;
        public static int view_temp = R.id.view_temp;
        public static int view_top = R.id.view_top;
        public static int vp_adv = R.id.vp_adv;
        public static int web_view = R.id.web_view;
        public static int xlistview_header_content = R.id.xlistview_header_content;
        public static int xlistview_header_hint = R.id.xlistview_header_hint;
        public static int xlistview_header_time = R.id.xlistview_header_time;
    }

    /**
     * Layouts (R.layout).
     */
    public static final class LayoutRes {
        public static int lm_activity_loan_record = R.layout.lm_activity_loan_record;
        public static int lm_activity_my_order = R.layout.lm_activity_my_order;
        public static int lm_activity_new_wealth_loan_detail = R.layout.lm_activity_new_wealth_loan_detail;
        public static int lm_dialog_recommend_product = R.layout.lm_dialog_recommend_product;
        public static int lm_fragment_fqd_loan = R.layout.lm_fragment_fqd_loan;
        public static int lm_griditem_loanfillter = R.layout.lm_griditem_loanfillter;
        public static int lm_item_mian_loan_market = R.layout.lm_item_mian_loan_market;
        public static int lm_item_mian_loan_market_footview = R.layout.lm_item_mian_loan_market_footview;
        public static int lm_item_myorder_list = R.layout.lm_item_myorder_list;
        public static int lm_item_recommend_product = R.layout.lm_item_recommend_product;
        public static int lm_order_item_recommend_loan = R.layout.lm_order_item_recommend_loan;
        public static int lm_view_loan_head = R.layout.lm_view_loan_head;
        public static int lm_wealth_fragment_tag_item = R.layout.lm_wealth_fragment_tag_item;
        public static int lm_web_imgagepicker = R.layout.lm_web_imgagepicker;
        public static int lm_web_view_activity = R.layout.lm_web_view_activity;
        public static int lm_xlistview_header = R.layout.lm_xlistview_header;
    }

    /**
     * Drawables (R.drawable).
     */
    public static final class DrawableRes {
        public static int lm_bg_order_state_text_rectangle_9aa5b8 = R.drawable.lm_bg_order_state_text_rectangle_9aa5b8;
        public static int lm_bg_order_state_text_rectangle_blue = R.drawable.lm_bg_order_state_text_rectangle_blue;
        public static int lm_gif_loan_refresh = R.drawable.lm_gif_loan_refresh;
        public static int lm_ic_continue_apply = R.drawable.lm_ic_continue_apply;
        public static int lm_ic_funline_shaixuan_sel = R.drawable.lm_ic_funline_shaixuan_sel;
        public static int lm_ic_loan_refresh = R.drawable.lm_ic_loan_refresh;
        public static int lm_ic_quickly_apply = R.drawable.lm_ic_quickly_apply;
        public static int lm_icon_hyzx = R.drawable.lm_icon_hyzx;
        public static int lm_icon_xjp = R.drawable.lm_icon_xjp;
        public static int lm_loanfillterbg = R.drawable.lm_loanfillterbg;
        public static int lm_loanfillterbg_sel = R.drawable.lm_loanfillterbg_sel;
        public static int lm_shape_solid_f2f4f6_coner_15 = R.drawable.lm_shape_solid_f2f4f6_coner_15;
        public static int lm_shape_stroke_287dff_corner_15dp_solid_0a417eff = R.drawable.lm_shape_stroke_287dff_corner_15dp_solid_0a417eff;
    }

    /**
     * Colours (R.color).
     */
    public static final class ColorRes {
        public static int black = R.color.black;
        public static int red = R.color.red;
        public static int text_bbs = R.color.text_bbs;
        public static int text_item = R.color.text_item;
        public static int text_item_dark = R.color.text_item_dark;
        public static int text_item_red = R.color.text_item_red;
        public static int theme_color = R.color.theme_color;
        public static int white = R.color.white;
    }

    /**
     * Styles (R.style).
     */
    public static final class StyleRes {
        public static int h5_popwindow_anim_style = R.style.h5_popwindow_anim_style;
    }

    /**
     * View ids (R.id), under the lower-case name some callers use.
     */
    public static final class id {
        public static int back = R.id.back;
        public static int center = R.id.center;
        public static int iv_bind_info = R.id.iv_bind_info;
        public static int loan_classify_listview = R.id.loan_classify_listview;
        public static int rl_binding_info = R.id.rl_binding_info;
        public static int view_banner = R.id.view_banner;
    }

    /**
     * Layouts (R.layout), under the lower-case name some callers use.
     */
    public static final class layout {
        public static int lm_activity_loan_classify = R.layout.lm_activity_loan_classify;
        public static int lm_item_loan_view = R.layout.lm_item_loan_view;
    }

    /**
     * Colours (R.color), under the lower-case name some callers use.
     */
    public static final class color {
        public static int white = R.color.white;
    }

    /**
     * Page transition animations (R.anim).
     */
    public static final class anim {
        public static int ssd_page_left_in = R.anim.ssd_page_left_in;
        public static int ssd_page_left_out = R.anim.ssd_page_left_out;
        public static int ssd_page_right_in = R.anim.ssd_page_right_in;
        public static int ssd_page_right_out = R.anim.ssd_page_right_out;
    }
}
