/*
 * Holds fixed integer identifiers for layouts, drawables and views, grouped into three static
 * nested classes so that other code can use a readable name instead of a bare number. Nothing is
 * computed and no state is shared. Every member is a public static final int literal, and the
 * groups are tied together only by sharing the outer class. Callers read a value directly, as in
 * ResourceIds.LayoutIds.custom_toast, and no call order applies. The three groups use separate
 * numeric ranges, so a value from one group never equals a value from another.
 */
package com.zenlenix.baselibrary;

/**
 * Each field initialised with a literal is a constant variable, so javac copies its value into
 * every class that reads it. A changed number therefore reaches other classes only once they are
 * recompiled. The values are also constant expressions, so they can serve as switch case labels,
 * where two equal values in one switch would not compile.
 */
public final class ResourceIds {

    /**
     * Layout identifiers, all between 2131427328 and 2131427564. Source order does not follow
     * value order, and blank lines do not mark gaps in the numbers. Each nested class is its own
     * namespace, so a name here may also appear in ViewIds with a different value.
     */
    public static final class LayoutIds {
        /**
         * Listed first, yet its value 2131427362 falls between abc_select_dialog_material
         * (2131427354) and custom_toast (2131427385). Only the number matters, not where the line
         * sits.
         */
        public static final int activity_main = 2131427362;
        /**
         * This abc_ run is consecutive: 27 constants from 2131427328 up to 2131427354, each one
         * greater than the previous.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_bar_view_list_nav_layout = 2131427330;
        public static final int abc_action_menu_item_layout = 2131427331;
        public static final int abc_action_menu_layout = 2131427332;
        public static final int abc_action_mode_bar = 2131427333;
        public static final int abc_action_mode_close_item_material = 2131427334;
        public static final int abc_activity_chooser_view = 2131427335;
        public static final int abc_activity_chooser_view_list_item = 2131427336;
        public static final int abc_alert_dialog_button_bar_material = 2131427337;
        public static final int abc_alert_dialog_material = 2131427338;
        public static final int abc_alert_dialog_title_material = 2131427339;
        public static final int abc_dialog_title_material = 2131427340;
        public static final int abc_expanded_menu_layout = 2131427341;
        public static final int abc_list_menu_item_checkbox = 2131427342;
        public static final int abc_list_menu_item_icon = 2131427343;
        public static final int abc_list_menu_item_layout = 2131427344;
        public static final int abc_list_menu_item_radio = 2131427345;
        public static final int abc_popup_menu_header_item_layout = 2131427346;
        public static final int abc_popup_menu_item_layout = 2131427347;
        public static final int abc_screen_content_include = 2131427348;
        public static final int abc_screen_simple = 2131427349;
        public static final int abc_screen_simple_overlay_action_mode = 2131427350;
        public static final int abc_screen_toolbar = 2131427351;
        public static final int abc_search_dropdown_item_icons_2line = 2131427352;
        public static final int abc_search_view = 2131427353;
        public static final int abc_select_dialog_material = 2131427354;

        /**
         * Jumps from 2131427354 to 2131427385, a step of 31. Values are not contiguous across
         * groups of names, so no identifier may be derived by adding an offset to another.
         */
        public static final int custom_toast = 2131427385;
        public static final int custom_toast_with_img = 2131427386;

        /**
         * The design_ constants continue straight on from custom_toast_with_img (2131427386):
         * fourteen values from 2131427387 to 2131427400 with no gaps, despite the blank lines
         * between them.
         */
        public static final int design_bottom_navigation_item = 2131427387;
        public static final int design_bottom_sheet_dialog = 2131427388;
        public static final int design_layout_snackbar = 2131427389;

        /**
         * The blank line above separates nothing numerically: 2131427390 directly follows
         * design_layout_snackbar at 2131427389.
         */
        public static final int design_layout_snackbar_include = 2131427390;
        public static final int design_layout_tab_icon = 2131427391;

        public static final int design_layout_tab_text = 2131427392;
        public static final int design_menu_item_action_area = 2131427393;

        public static final int design_navigation_item = 2131427394;
        public static final int design_navigation_item_header = 2131427395;

        public static final int design_navigation_item_separator = 2131427396;
        public static final int design_navigation_item_subheader = 2131427397;

        public static final int design_navigation_menu = 2131427398;
        public static final int design_navigation_menu_item = 2131427399;

        public static final int design_text_input_password_icon = 2131427400;

        /**
         * After design_text_input_password_icon (2131427400) the values jump to 2131427483. From
         * here the notification_ run is consecutive: fifteen values up to 2131427497.
         */
        public static final int notification_action = 2131427483;
        public static final int notification_action_tombstone = 2131427484;

        public static final int notification_media_action = 2131427485;
        public static final int notification_media_cancel_action = 2131427486;
        public static final int notification_template_big_media = 2131427487;
        public static final int notification_template_big_media_custom = 2131427488;
        public static final int notification_template_big_media_narrow = 2131427489;
        public static final int notification_template_big_media_narrow_custom = 2131427490;
        public static final int notification_template_custom_big = 2131427491;
        public static final int notification_template_icon_group = 2131427492;
        public static final int notification_template_lines_media = 2131427493;
        public static final int notification_template_media = 2131427494;
        public static final int notification_template_media_custom = 2131427495;
        public static final int notification_template_part_chronometer = 2131427496;
        public static final int notification_template_part_time = 2131427497;

        /**
         * Three consecutive values, 2131427509 to 2131427511, after a step of 12 from the last
         * notification template.
         */
        public static final int select_dialog_item_material = 2131427509;
        public static final int select_dialog_multichoice_material = 2131427510;
        public static final int select_dialog_singlechoice_material = 2131427511;
        /**
         * The largest layout value, 2131427564, which is 53 above the select_dialog group. It is
         * still far below the smallest drawable value, 2131492888, so the layout and drawable
         * ranges stay apart.
         */
        public static final int support_simple_spinner_dropdown_item = 2131427564;
    }

    /**
     * Drawable identifiers, all between 2131492888 and 2131492916, above both other groups. The
     * two launcher values are adjacent, and the four toast icons form a separate consecutive run.
     */
    public static final class DrawableIds{
        public static final int ic_launcher = 2131492888;
        public static final int ic_launcher_round = 2131492889;

        /**
         * The four ic_toast_ values run from 2131492913 to 2131492916, one apart each, 24 above
         * ic_launcher_round.
         */
        public static final int ic_toast_alarm = 2131492913;
        public static final int ic_toast_fail = 2131492914;
        public static final int ic_toast_net = 2131492915;
        public static final int ic_toast_success = 2131492916;
    }

    /**
     * View identifiers, all between 2131296310 (action0) and 2131297205 (wrap_content), below
     * every layout and drawable value. The order is mostly ascending, with the two toast entries
     * at the top as the exceptions.
     */
    public static final class ViewIds {
        /**
         * img_toast (2131296601) and tv_toast (2131297150) come before action0 even though both
         * are larger. tv_toast falls between transition_scene_layoutid_cache (2131297008) and up
         * (2131297171), so a search that assumes sorted order would miss it.
         */
        public static final int img_toast = 2131296601;
        public static final int tv_toast = 2131297150;
        /**
         * From here the entries rise in value, though not always by one. For example, action_text
         * is 2131296327 and actions is 2131296329.
         */
        public static final int action0 = 2131296310;
        public static final int action_bar = 2131296311;
        public static final int action_bar_activity_content = 2131296312;
        public static final int action_bar_container = 2131296313;
        public static final int action_bar_root = 2131296314;
        public static final int action_bar_spinner = 2131296315;
        public static final int action_bar_subtitle = 2131296316;
        public static final int action_bar_title = 2131296317;
        public static final int action_container = 2131296318;
        public static final int action_context_bar = 2131296319;
        public static final int action_divider = 2131296320;
        public static final int action_image = 2131296321;
        public static final int action_menu_divider = 2131296322;
        public static final int action_menu_presenter = 2131296323;
        public static final int action_mode_bar = 2131296324;
        public static final int action_mode_bar_stub = 2131296325;
        public static final int action_mode_close_button = 2131296326;
        public static final int action_text = 2131296327;
        public static final int actions = 2131296329;
        public static final int activity_chooser_view_content = 2131296330;
        public static final int add = 2131296331;
        public static final int alertTitle = 2131296332;
        public static final int all = 2131296333;
        public static final int always = 2131296335;
        public static final int auto = 2131296344;
        public static final int barrier = 2131296353;
        public static final int beginning = 2131296355;
        public static final int bottom = 2131296360;
        public static final int buttonPanel = 2131296384;
        public static final int cancel_action = 2131296388;
        public static final int center = 2131296395;
        public static final int center_horizontal = 2131296397;
        public static final int center_vertical = 2131296399;
        public static final int chains = 2131296400;
        public static final int checkbox = 2131296402;
        public static final int chronometer = 2131296405;
        public static final int clip_horizontal = 2131296410;
        public static final int clip_vertical = 2131296411;
        public static final int collapseActionView = 2131296414;
        public static final int contentPanel = 2131296417;
        public static final int custom = 2131296423;
        public static final int customPanel = 2131296424;
        public static final int decor_content_parent = 2131296428;
        public static final int default_activity_button = 2131296430;
        public static final int design_bottom_sheet = 2131296432;

        /**
         * The same simple name exists in LayoutIds with 2131427393; this view value is 2131296433.
         * Importing the members of both nested classes on demand makes the bare name ambiguous
         * where it is used, so refer to it through its nested class.
         */
        public static final int design_menu_item_action_area = 2131296433;
        public static final int design_menu_item_action_area_stub = 2131296434;
        public static final int design_menu_item_text = 2131296435;
        public static final int design_navigation_view = 2131296436;

        public static final int dimensions = 2131296447;
        public static final int direct = 2131296448;
        public static final int disableHome = 2131296449;
        public static final int edit_query = 2131296454;
        public static final int end = 2131296455;
        public static final int end_padder = 2131296456;
        public static final int enterAlways = 2131296457;
        public static final int enterAlwaysCollapsed = 2131296458;
        public static final int exitUntilCollapsed = 2131296490;
        public static final int expand_activities_button = 2131296491;
        public static final int expanded_menu = 2131296492;
        public static final int fill = 2131296494;
        public static final int fill_horizontal = 2131296495;
        public static final int fill_vertical = 2131296496;
        public static final int fixed = 2131296503;
        public static final int gone = 2131296521;
        public static final int groups = 2131296522;
        public static final int home = 2131296531;
        public static final int homeAsUp = 2131296532;
        public static final int icon = 2131296536;
        public static final int icon_group = 2131296540;
        public static final int ifRoom = 2131296556;
        public static final int image = 2131296557;
        public static final int info = 2131296606;
        public static final int invisible = 2131296607;
        public static final int item_touch_helper_previous_elevation = 2131296609;
        public static final int largeLabel = 2131296649;
        public static final int left = 2131296662;
        /**
         * line1 and line3 hold adjacent values, 2131296666 and 2131296667. The digit in a name
         * says nothing about its number.
         */
        public static final int line1 = 2131296666;

        public static final int line3 = 2131296667;
        public static final int listMode = 2131296676;
        public static final int list_item = 2131296678;
        public static final int masked = 2131296762;
        public static final int media_actions = 2131296764;
        public static final int middle = 2131296766;
        public static final int mini = 2131296769;
        public static final int multiply = 2131296773;
        public static final int navigation_header_container = 2131296777;
        public static final int never = 2131296780;
        public static final int none = 2131296784;
        public static final int normal = 2131296785;
        public static final int notification_background = 2131296788;
        public static final int notification_main_column = 2131296789;
        public static final int notification_main_column_container = 2131296790;
        public static final int packed = 2131296806;
        public static final int parallax = 2131296807;
        public static final int parent = 2131296808;
        public static final int parentPanel = 2131296809;
        public static final int percent = 2131296814;
        public static final int pin = 2131296816;
        /**
         * The two progress_ values are adjacent, 2131296823 and 2131296824, and keep to the
         * alphabetical order used across most of this group.
         */
        public static final int progress_circular = 2131296823;
        public static final int progress_horizontal = 2131296824;
        public static final int radio = 2131296837;
        public static final int right = 2131296845;
        public static final int right_icon = 2131296847;
        public static final int right_side = 2131296848;
        public static final int screen = 2131296898;
        public static final int scroll = 2131296899;
        public static final int scrollIndicatorDown = 2131296900;
        public static final int scrollIndicatorUp = 2131296901;
        public static final int scrollView = 2131296902;
        public static final int scrollable = 2131296903;
        public static final int search_badge = 2131296905;
        public static final int search_bar = 2131296906;
        public static final int search_button = 2131296907;
        public static final int search_close_btn = 2131296908;
        public static final int search_edit_frame = 2131296909;
        public static final int search_go_btn = 2131296910;
        public static final int search_mag_icon = 2131296911;
        public static final int search_plate = 2131296912;
        public static final int search_src_text = 2131296914;
        public static final int search_voice_btn = 2131296915;
        public static final int select_dialog_listview = 2131296918;
        public static final int shortcut = 2131296921;
        public static final int showCustom = 2131296922;
        public static final int showHome = 2131296923;
        public static final int showTitle = 2131296924;
        public static final int smallLabel = 2131296929;
        public static final int snackbar_action = 2131296932;
        public static final int snackbar_text = 2131296933;
        public static final int snap = 2131296934;
        public static final int spacer = 2131296935;
        public static final int split_action_bar = 2131296937;
        public static final int spread = 2131296938;
        public static final int spread_inside = 2131296939;
        public static final int src_atop = 2131296940;
        public static final int src_in = 2131296941;
        public static final int src_over = 2131296942;
        public static final int standard = 2131296943;
        public static final int start = 2131296944;
        /**
         * The search, snackbar and status-bar entries above rise steadily to 2131296945. Gaps of
         * one or two are normal here and carry no meaning.
         */
        public static final int status_bar_latest_event_content = 2131296945;

        public static final int submenuarrow = 2131296947;
        public static final int submit_area = 2131296948;
        public static final int tabMode = 2131296954;
        public static final int text = 2131296959;
        public static final int text2 = 2131296960;
        public static final int textSpacerNoButtons = 2131296961;
        public static final int textSpacerNoTitle = 2131296962;
        public static final int textView = 2131296963;
        public static final int text_input_password_toggle = 2131296972;
        public static final int textinput_counter = 2131296984;
        public static final int textinput_error = 2131296985;
        public static final int time = 2131296987;
        /**
         * title is 2131296991, and the title_template and top entries follow with small steps. The
         * run ends at transition_scene_layoutid_cache, 2131297008.
         */
        public static final int title = 2131296991;
        public static final int titleDividerNoCustom = 2131296992;
        public static final int title_template = 2131296996;
        public static final int top = 2131296997;
        public static final int topPanel = 2131296999;
        public static final int touch_outside = 2131297004;
        public static final int transition_current_scene = 2131297005;
        public static final int transition_scene_layoutid_cache = 2131297008;
        /**
         * Jumps from 2131297008 to 2131297171, a gap of 163 that contains tv_toast (2131297150),
         * the only out-of-place view value shown.
         */
        public static final int up = 2131297171;
        public static final int useLogo = 2131297172;
        public static final int view_offset_helper = 2131297188;
        public static final int visible = 2131297192;
        public static final int withText = 2131297203;
        public static final int wrap = 2131297204;
        /**
         * The largest view value, 2131297205. It stays below the smallest layout value,
         * 2131427328, which keeps the view and layout ranges from overlapping.
         */
        public static final int wrap_content = 2131297205;
    }
}
