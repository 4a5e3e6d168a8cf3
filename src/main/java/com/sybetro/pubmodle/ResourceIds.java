package com.sybetro.pubmodle;

/**
 * Mirrors the product module's resource ids from R under the nested names its callers use, in the
 * style of com.zenlenix.resources.Resources2. Each field names an R entry exactly, so a resource that
 * goes missing stops this file from compiling.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * Layouts (R.layout).
     */
    public static final class LayoutRes {
        public static int lib_detatil_period_chose_view = R.layout.lib_detatil_period_chose_view;
        public static int ocr_creditcard_bottom_dialog = R.layout.ocr_creditcard_bottom_dialog;
        public static int ssd_activity_lib_productdetail = R.layout.ssd_activity_lib_productdetail;
        public static int ssd_activity_ocr_credit_card = R.layout.ssd_activity_ocr_credit_card;
        public static int ssd_activity_ocr_idcrad = R.layout.ssd_activity_ocr_idcrad;
        public static int ssd_activity_product_basic_info = R.layout.ssd_activity_product_basic_info;
        public static int ssd_activity_shebao_city = R.layout.ssd_activity_shebao_city;
        public static int ssd_activity_switch_shebao = R.layout.ssd_activity_switch_shebao;
        public static int ssd_add_card_bank = R.layout.ssd_add_card_bank;
        public static int ssd_custom_dialog = R.layout.ssd_custom_dialog;
        public static int ssd_dialog_recommend_product = R.layout.ssd_dialog_recommend_product;
        public static int ssd_item_product_contact = R.layout.ssd_item_product_contact;
        public static int ssd_item_product_info = R.layout.ssd_item_product_info;
        public static int ssd_layout_call_phone = R.layout.ssd_layout_call_phone;
        public static int ssd_listview_dialog = R.layout.ssd_listview_dialog;
        public static int ssd_mt_city_frist_list_item = R.layout.ssd_mt_city_frist_list_item;
        public static int ssd_mt_city_list_item = R.layout.ssd_mt_city_list_item;
        public static int ssd_mt_city_overlay = R.layout.ssd_mt_city_overlay;
        public static int ssd_ocr_confirm_layout = R.layout.ssd_ocr_confirm_layout;
        public static int ssd_photo_dialog = R.layout.ssd_photo_dialog;
        public static int ssd_popup_window = R.layout.ssd_popup_window;
        public static int ssd_product_bank_activity = R.layout.ssd_product_bank_activity;
        public static int ssd_product_contact_activity = R.layout.ssd_product_contact_activity;
        public static int ssd_product_details_activity = R.layout.ssd_product_details_activity;
        public static int ssd_product_loan_activity = R.layout.ssd_product_loan_activity;
        public static int ssd_product_photo_activity = R.layout.ssd_product_photo_activity;
        public static int ssd_refresh_shebao_dialog = R.layout.ssd_refresh_shebao_dialog;
        public static int ssd_shebao_switch_item = R.layout.ssd_shebao_switch_item;
        public static int ssd_view_find_camera = R.layout.ssd_view_find_camera;
        public static int ssd_wheel_basic = R.layout.ssd_wheel_basic;
        public static int ssd_wheel_custom_dialog = R.layout.ssd_wheel_custom_dialog;
    }

    /**
     * Layouts (R.layout), under the lower-case name some callers use.
     */
    public static final class layout {
        public static int ssd_activity_web = R.layout.ssd_activity_web;
        public static int ssd_popup_window = R.layout.ssd_popup_window;
        public static int ssd_product_basic_work_activity = R.layout.ssd_product_basic_work_activity;
    }

    /**
     * View ids (R.id).
     */
    public static final class IdRes {
        public static int MyLetterListView01 = R.id.MyLetterListView01;
        public static int acb_product_xieyi = R.id.acb_product_xieyi;
        public static int alpha = R.id.alpha;
        public static int back = R.id.back;
        public static int basic_wheel = R.id.basic_wheel;
        public static int bnCapture = R.id.bnCapture;
        public static int bnToggleCamera = R.id.bnToggleCamera;
        public static int bottomSheetLayout = R.id.bottomSheetLayout;
        public static int camera = R.id.camera;
        public static int cancel = R.id.cancel;
        public static int cb_product_details = R.id.cb_product_details;
        public static int center = R.id.center;
        public static int child_wheelview = R.id.child_wheelview;
        public static int city_letter = R.id.city_letter;
        public static int dialog_rec_product = R.id.dialog_rec_product;
        public static int dialog_rl_close = R.id.dialog_rl_close;
        public static int dialog_tv_title = R.id.dialog_tv_title;
        public static int ed_product_photo_id_card_number = R.id.ed_product_photo_id_card_number;
        public static int et_credit_card_num = R.id.et_credit_card_num;
        public static int et_ocr_back_name = R.id.et_ocr_back_name;
        public static int et_ocr_back_number = R.id.et_ocr_back_number;
        public static int et_ocr_name = R.id.et_ocr_name;
        public static int et_ocr_number = R.id.et_ocr_number;
        public static int et_product_bank_id_card = R.id.et_product_bank_id_card;
        public static int et_product_bank_num = R.id.et_product_bank_num;
        public static int et_product_bank_phone = R.id.et_product_bank_phone;
        public static int et_product_bank_real_name = R.id.et_product_bank_real_name;
        public static int et_product_input = R.id.et_product_input;
        public static int et_product_loan_money = R.id.et_product_loan_money;
        public static int et_product_photo_real_name = R.id.et_product_photo_real_name;
        public static int et_sb_validecode = R.id.et_sb_validecode;
        public static int img_camera_back = R.id.img_camera_back;
        public static int img_camera_flash = R.id.img_camera_flash;
        public static int img_chose_shebao = R.id.img_chose_shebao;
        public static int img_liveness_face = R.id.img_liveness_face;
        public static int img_liveness_tag = R.id.img_liveness_tag;
        public static int img_photo_dialog = R.id.img_photo_dialog;
        public static int img_product_photo_fm = R.id.img_product_photo_fm;
        public static int img_product_photo_fm_close = R.id.img_product_photo_fm_close;
        public static int img_product_photo_sc = R.id.img_product_photo_sc;
        public static int img_product_photo_sc_close = R.id.img_product_photo_sc_close;
        public static int img_product_photo_zm = R.id.img_product_photo_zm;
        public static int img_product_photo_zm_close = R.id.img_product_photo_zm_close;
        public static int img_refresh_shebao = R.id.img_refresh_shebao;
        public static int img_shebao_valicode = R.id.img_shebao_valicode;
        public static int iv_1 = R.id.iv_1;
        public static int iv_2 = R.id.iv_2;
        public static int iv_arrow = R.id.iv_arrow;
        public static int iv_img_credit_card = R.id.iv_img_credit_card;
        public static int iv_period_img = R.id.iv_period_img;
        public static int keyboard_view = R.id.keyboard_view;
        public static int linearLayout_line = R.id.linearLayout_line;
        public static int list_product_details_condition = R.id.list_product_details_condition;
        public static int list_view = R.id.list_view;
        public static int ll_agreement = R.id.ll_agreement;
        public static int ll_agreement_show = R.id.ll_agreement_show;
        public static int ll_chose_shebao = R.id.ll_chose_shebao;
        public static int ll_compensate = R.id.ll_compensate;
        public static int ll_contact = R.id.ll_contact;
        public static int ll_delete_shebao = R.id.ll_delete_shebao;
        public static int ll_iv = R.id.ll_iv;
        public static int ll_ocr_main = R.id.ll_ocr_main;
        public static int ll_period = R.id.ll_period;
        public static int ll_period_above = R.id.ll_period_above;
        public static int ll_period_above_root = R.id.ll_period_above_root;
        public static int ll_photo = R.id.ll_photo;
        public static int ll_product_loan = R.id.ll_product_loan;
        public static int ll_product_photo_fm = R.id.ll_product_photo_fm;
        public static int ll_product_photo_sc = R.id.ll_product_photo_sc;
        public static int ll_product_photo_zm = R.id.ll_product_photo_zm;
        public static int ll_refresh_shebao = R.id.ll_refresh_shebao;
        public static int ll_seekbar_bottom = R.id.ll_seekbar_bottom;
        public static int ll_warm = R.id.ll_warm;
        public static int lng_city = R.id.lng_city;
        public static int locateHint = R.id.locateHint;
        public static int lv_base_info = R.id.lv_base_info;
        public static int lv_city = R.id.lv_city;
        public static int lv_dialog = R.id.lv_dialog;
        public static int lv_search = R.id.lv_search;
        public static int lv_switch = R.id.lv_switch;
        public static int main_wheelview = R.id.main_wheelview;
        public static int message = R.id.message;
        public static int month_wheel = R.id.month_wheel;
        public static int name = R.id.name;
        public static int negativeButton = R.id.negativeButton;
        public static int nestedScrollView = R.id.nestedScrollView;
        public static int pbLocate = R.id.pbLocate;
        public static int positiveButton = R.id.positiveButton;
        public static int right = R.id.right;
        public static int rl_keyboard = R.id.rl_keyboard;
        public static int rl_liveness = R.id.rl_liveness;
        public static int rl_ocr_back_chose = R.id.rl_ocr_back_chose;
        public static int rl_ocr_back_success = R.id.rl_ocr_back_success;
        public static int rl_ocr_chose = R.id.rl_ocr_chose;
        public static int rl_ocr_success = R.id.rl_ocr_success;
        public static int rl_root = R.id.rl_root;
        public static int rl_total = R.id.rl_total;
        public static int rv = R.id.rv;
        public static int search_result = R.id.search_result;
        public static int seekbar = R.id.seekbar;
        public static int sh = R.id.sh;
        public static int sl_ocr = R.id.sl_ocr;
        public static int sub_wheelview = R.id.sub_wheelview;
        public static int surface_view = R.id.surface_view;
        public static int title = R.id.title;
        public static int top_title_view = R.id.top_title_view;
        public static int tv_add_card_next = R.id.tv_add_card_next;
        public static int tv_agreement_title = R.id.tv_agreement_title;
        public static int tv_amount_above = R.id.tv_amount_above;
        public static int tv_amount_e = R.id.tv_amount_e;
        public static int tv_amount_title = R.id.tv_amount_title;
        public static int tv_amount_title_above = R.id.tv_amount_title_above;
        public static int tv_amount_unit = R.id.tv_amount_unit;
        public static int tv_amount_unit_a = R.id.tv_amount_unit_a;
        public static int tv_base_info = R.id.tv_base_info;
        public static int tv_cancel = R.id.tv_cancel;
        public static int tv_chose_shebao = R.id.tv_chose_shebao;
        public static int tv_comfirm = R.id.tv_comfirm;
        public static int tv_condition = R.id.tv_condition;
        public static int tv_condition_title = R.id.tv_condition_title;
        public static int tv_confirm_idcard = R.id.tv_confirm_idcard;
        public static int tv_confirm_name = R.id.tv_confirm_name;
        public static int tv_confirm_ocr = R.id.tv_confirm_ocr;
        public static int tv_dismiss = R.id.tv_dismiss;
        public static int tv_horizontal = R.id.tv_horizontal;
        public static int tv_max = R.id.tv_max;
        public static int tv_min = R.id.tv_min;
        public static int tv_month_pay = R.id.tv_month_pay;
        public static int tv_month_pay_above = R.id.tv_month_pay_above;
        public static int tv_name = R.id.tv_name;
        public static int tv_noresult = R.id.tv_noresult;
        public static int tv_period_title = R.id.tv_period_title;
        public static int tv_period_title_above = R.id.tv_period_title_above;
        public static int tv_period_value = R.id.tv_period_value;
        public static int tv_periodvalue_end = R.id.tv_periodvalue_end;
        public static int tv_periodvalue_end_unit = R.id.tv_periodvalue_end_unit;
        public static int tv_photo_dialog = R.id.tv_photo_dialog;
        public static int tv_photo_dialog_detail = R.id.tv_photo_dialog_detail;
        public static int tv_photo_dialog_go = R.id.tv_photo_dialog_go;
        public static int tv_product_bank = R.id.tv_product_bank;
        public static int tv_product_bank_area = R.id.tv_product_bank_area;
        public static int tv_product_details_sub = R.id.tv_product_details_sub;
        public static int tv_product_loan_get_money = R.id.tv_product_loan_get_money;
        public static int tv_product_loan_pay = R.id.tv_product_loan_pay;
        public static int tv_product_loan_rate = R.id.tv_product_loan_rate;
        public static int tv_product_loan_term = R.id.tv_product_loan_term;
        public static int tv_product_loan_tip = R.id.tv_product_loan_tip;
        public static int tv_product_next = R.id.tv_product_next;
        public static int tv_product_text = R.id.tv_product_text;
        public static int tv_product_title = R.id.tv_product_title;
        public static int tv_product_xieyi = R.id.tv_product_xieyi;
        public static int tv_report_no = R.id.tv_report_no;
        public static int tv_right = R.id.tv_right;
        public static int tv_rz_title = R.id.tv_rz_title;
        public static int tv_show_content = R.id.tv_show_content;
        public static int tv_state_shebao = R.id.tv_state_shebao;
        public static int tv_submit = R.id.tv_submit;
        public static int tv_tail_num = R.id.tv_tail_num;
        public static int tv_top_title = R.id.tv_top_title;
        public static int tv_update_ocr = R.id.tv_update_ocr;
        public static int tv_update_time = R.id.tv_update_time;
        public static int tv_user_idcard = R.id.tv_user_idcard;
        public static int tv_vertical = R.id.tv_vertical;
        public static int tv_vip_desc = R.id.tv_vip_desc;
        public static int tv_vip_desc2 = R.id.tv_vip_desc2;
        public static int viewFocuse = R.id.viewFocuse;
        public static int view_1 = R.id.view_1;
        public static int view_line = R.id.view_line;
        public static int view_month_pay_line_above = R.id.view_month_pay_line_above;
    }

    /**
     * View ids (R.id), under the lower-case name some callers use.
     */
    public static final class id {
        public static int back = R.id.back;
        public static int bridge_web_view = R.id.bridge_web_view;
        public static int center = R.id.center;
        public static int child_wheelview = R.id.child_wheelview;
        public static int et_product_basic_work = R.id.et_product_basic_work;
        public static int et_product_basic_work_area_detail = R.id.et_product_basic_work_area_detail;
        public static int et_product_basic_work_do = R.id.et_product_basic_work_do;
        public static int et_product_basic_work_name = R.id.et_product_basic_work_name;
        public static int et_product_basic_work_num = R.id.et_product_basic_work_num;
        public static int et_product_basic_work_num_other = R.id.et_product_basic_work_num_other;
        public static int et_product_basic_work_num_qu = R.id.et_product_basic_work_num_qu;
        public static int ll_work_basic = R.id.ll_work_basic;
        public static int main_wheelview = R.id.main_wheelview;
        public static int rl_title = R.id.rl_title;
        public static int sub_wheelview = R.id.sub_wheelview;
        public static int tv_product_basic_work_area = R.id.tv_product_basic_work_area;
        public static int tv_product_basic_work_year = R.id.tv_product_basic_work_year;
        public static int tv_product_next = R.id.tv_product_next;
    }

    /**
     * Drawables (R.drawable).
     */
    public static final class DrawableIds {
        public static int add = R.drawable.add;
        public static int bitmap_f = R.drawable.bitmap_f;
        public static int bitmap_s = R.drawable.bitmap_s;
        public static int bitmap_z = R.drawable.bitmap_z;
        public static int camera_back = R.drawable.camera_back;
        public static int camera_flash_off = R.drawable.camera_flash_off;
        public static int camera_flash_on = R.drawable.camera_flash_on;
        public static int chose_blue = R.drawable.chose_blue;
        public static int daiwancheng = R.drawable.daiwancheng;
        public static int id_card_f = R.drawable.id_card_f;
        public static int id_card_hard = R.drawable.id_card_hard;
        public static int id_card_z = R.drawable.id_card_z;
        public static int img_pa_facepass = R.drawable.img_pa_facepass;
        public static int img_xykbg = R.drawable.img_xykbg;
        public static int pa_face = R.drawable.pa_face;
        public static int pa_facecolour = R.drawable.pa_facecolour;
        public static int yiwancheng = R.drawable.yiwancheng;
    }

    /**
     * Colours (R.color).
     */
    public static final class ColorRes {
        public static int main_blue = R.color.main_blue;
        public static int text_bbs = R.color.text_bbs;
    }

    /**
     * Colours (R.color), under a second name.
     */
    public static final class Color2 {
        public static int text_bbs = R.color.text_bbs;
        public static int text_bbs_black = R.color.text_bbs_black;
        public static int text_bbs_light_gray = R.color.text_bbs_light_gray;
    }

    /**
     * Strings (R.string).
     */
    public static final class Strings {
        public static int cancel_btn = R.string.cancel_btn;
        public static int credit_card_tail_num = R.string.credit_card_tail_num;
        public static int ok_btn = R.string.ok_btn;
    }

    /**
     * Styles (R.style).
     */
    public static final class Style {
        public static int Dialog = R.style.Dialog;
        public static int MyDialog = R.style.MyDialog;
        public static int NoBackGroundDialog = R.style.NoBackGroundDialog;
    }

    /**
     * XML resources (R.xml).
     */
    public static final class XmlRes {
        public static int symbols = R.xml.symbols;
    }

    /**
     * Animations (R.anim).
     */
    public static final class Anim {
        public static int ssd_page_left_in = R.anim.ssd_page_left_in;
        public static int ssd_page_left_out = R.anim.ssd_page_left_out;
        public static int ssd_page_right_in = R.anim.ssd_page_right_in;
        public static int ssd_page_right_out = R.anim.ssd_page_right_out;
    }
}
