/*
 * Copies integer resource identifiers from the library's generated R class into public static int
 * fields, grouped into three nested classes: one for view IDs, one for drawables and one for
 * layouts. Nothing is computed here. Each field gets its value from the static initializer of its
 * nested class, which the JVM runs the first time code reads a field of that class. The nested
 * classes share no state and initialize separately, so reading a layout ID never loads the view-ID
 * class. Callers read a field and pass the int wherever the platform expects a resource ID.
 */
package com.zenlenix.resources;

import com.zenlenix.baselibrary.R;

/**
 * Mirrors resource IDs from the library's R class under the same names, so code can reach them
 * through this class instead of importing com.zenlenix.baselibrary.R. Each field name must match
 * the R entry exactly, so renaming or removing a resource in the library stops this file from
 * compiling until the matching field is changed here too.
 */
public final class Resources2 {
    /**
     * Holds one copy of each listed R.id entry, under the same name. These fields are not final,
     * so they are not constant expressions. A switch on a view ID therefore cannot use
     * Resources2.Id.title as a case label and must compare with if/else or equals checks instead.
     * Each value is read from R.id once, when Id is first initialized, and stays in the field
     * after that.
     */
    public static final class Id {
        /**
         * Each line pairs a caller-facing name on the left with an R.id entry on the right. Only
         * the right-hand side has to exist in R. A wrong left-hand name still compiles but gives
         * callers a misleading alias, so both sides are kept identical.
         */
        public static int action0 = R.id.action0;
        public static int action_bar = R.id.action_bar;
        public static int action_bar_activity_content = R.id.action_bar_activity_content;
        public static int action_bar_container = R.id.action_bar_container;
        public static int action_bar_root = R.id.action_bar_root;
        public static int action_bar_spinner = R.id.action_bar_spinner;
        public static int action_bar_subtitle = R.id.action_bar_subtitle;
        public static int action_bar_title = R.id.action_bar_title;
        public static int action_container = R.id.action_container;
        public static int action_context_bar = R.id.action_context_bar;
        public static int action_divider = R.id.action_divider;
        public static int action_image = R.id.action_image;
        public static int action_menu_divider = R.id.action_menu_divider;
        public static int action_menu_presenter = R.id.action_menu_presenter;
        public static int action_mode_bar = R.id.action_mode_bar;
        public static int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static int action_mode_close_button = R.id.action_mode_close_button;
        public static int action_text = R.id.action_text;
        public static int actions = R.id.actions;
        public static int activity_chooser_view_content = R.id.activity_chooser_view_content;
        public static int add = R.id.add;
        /**
         * Names keep R's own casing, so camelCase entries such as alertTitle sit beside snake_case
         * ones such as action_text. Changing the case on either side breaks the match with R.
         */
        public static int alertTitle = R.id.alertTitle;
        public static int all = R.id.all;
        public static int always = R.id.always;
        public static int auto = R.id.auto;
        public static int barrier = R.id.barrier;
        public static int beginning = R.id.beginning;
        public static int bottom = R.id.bottom;
        public static int buttonPanel = R.id.buttonPanel;
        public static int cancel_action = R.id.cancel_action;
        public static int center = R.id.center;
        public static int center_horizontal = R.id.center_horizontal;
        public static int center_vertical = R.id.center_vertical;
        public static int chains = R.id.chains;
        public static int checkbox = R.id.checkbox;
        public static int chronometer = R.id.chronometer;
        public static int clip_horizontal = R.id.clip_horizontal;
        public static int clip_vertical = R.id.clip_vertical;
        public static int collapseActionView = R.id.collapseActionView;
        public static int contentPanel = R.id.contentPanel;
        public static int custom = R.id.custom;
        public static int customPanel = R.id.customPanel;
        public static int decor_content_parent = R.id.decor_content_parent;
        public static int default_activity_button = R.id.default_activity_button;
        public static int design_bottom_sheet = R.id.design_bottom_sheet;
        /**
         * The name design_menu_item_action_area is also a field in Layout2, but that one reads
         * R.layout while this one reads R.id. The two fields can hold different ints, so callers
         * must pick the nested class that matches the API they call.
         */
        public static int design_menu_item_action_area = R.id.design_menu_item_action_area;
        /**
         * A separate R.id entry from design_menu_item_action_area above. The _stub suffix is part
         * of the R name and gives a different field, not an alias.
         */
        public static int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
        public static int design_menu_item_text = R.id.design_menu_item_text;
        public static int design_navigation_view = R.id.design_navigation_view;
        public static int dimensions = R.id.dimensions;
        public static int direct = R.id.direct;
        public static int disableHome = R.id.disableHome;
        public static int edit_query = R.id.edit_query;
        public static int end = R.id.end;
        public static int end_padder = R.id.end_padder;
        public static int enterAlways = R.id.enterAlways;
        public static int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
        public static int exitUntilCollapsed = R.id.exitUntilCollapsed;
        public static int expand_activities_button = R.id.expand_activities_button;
        public static int expanded_menu = R.id.expanded_menu;
        public static int fill = R.id.fill;
        public static int fill_horizontal = R.id.fill_horizontal;
        public static int fill_vertical = R.id.fill_vertical;
        public static int fixed = R.id.fixed;
        public static int gone = R.id.gone;
        public static int groups = R.id.groups;
        public static int home = R.id.home;
        public static int homeAsUp = R.id.homeAsUp;
        public static int icon = R.id.icon;
        public static int icon_group = R.id.icon_group;
        public static int ifRoom = R.id.ifRoom;
        public static int image = R.id.image;
        /**
         * img_toast and tv_toast (further down) are plain view IDs. They pair with nothing in
         * Drawable2 or Layout2 except through their R names, and nothing here links them to a
         * layout.
         */
        public static int img_toast = R.id.img_toast;
        public static int info = R.id.info;
        public static int invisible = R.id.invisible;
        /**
         * Long R names are copied in full. Field names have no length limit that applies here, so
         * no shortening is needed or allowed if the match with R is to hold.
         */
        public static int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        public static int largeLabel = R.id.largeLabel;
        public static int left = R.id.left;
        /**
         * line1 and line3 are both copied, but no line2 field exists in this class. Callers can
         * only reach the entries listed here, even if R holds more.
         */
        public static int line1 = R.id.line1;
        public static int line3 = R.id.line3;
        public static int listMode = R.id.listMode;
        public static int list_item = R.id.list_item;
        public static int masked = R.id.masked;
        public static int media_actions = R.id.media_actions;
        public static int middle = R.id.middle;
        public static int mini = R.id.mini;
        public static int multiply = R.id.multiply;
        public static int navigation_header_container = R.id.navigation_header_container;
        public static int never = R.id.never;
        public static int none = R.id.none;
        public static int normal = R.id.normal;
        public static int notification_background = R.id.notification_background;
        public static int notification_main_column = R.id.notification_main_column;
        public static int notification_main_column_container = R.id.notification_main_column_container;
        public static int packed = R.id.packed;
        public static int parallax = R.id.parallax;
        public static int parent = R.id.parent;
        public static int parentPanel = R.id.parentPanel;
        /**
         * Values are read at class initialization, not at each access. If R were changed to hold
         * different numbers without recompiling this class, these fields would still carry
         * whatever R held when Id loaded.
         */
        public static int percent = R.id.percent;
        public static int pin = R.id.pin;
        public static int progress_circular = R.id.progress_circular;
        public static int progress_horizontal = R.id.progress_horizontal;
        public static int radio = R.id.radio;
        public static int right = R.id.right;
        public static int right_icon = R.id.right_icon;
        public static int right_side = R.id.right_side;
        public static int screen = R.id.screen;
        public static int scroll = R.id.scroll;
        public static int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static int scrollView = R.id.scrollView;
        public static int scrollable = R.id.scrollable;
        public static int search_badge = R.id.search_badge;
        public static int search_bar = R.id.search_bar;
        public static int search_button = R.id.search_button;
        public static int search_close_btn = R.id.search_close_btn;
        public static int search_edit_frame = R.id.search_edit_frame;
        public static int search_go_btn = R.id.search_go_btn;
        public static int search_mag_icon = R.id.search_mag_icon;
        public static int search_plate = R.id.search_plate;
        public static int search_src_text = R.id.search_src_text;
        public static int search_voice_btn = R.id.search_voice_btn;
        public static int select_dialog_listview = R.id.select_dialog_listview;
        public static int shortcut = R.id.shortcut;
        public static int showCustom = R.id.showCustom;
        public static int showHome = R.id.showHome;
        public static int showTitle = R.id.showTitle;
        public static int smallLabel = R.id.smallLabel;
        public static int snackbar_action = R.id.snackbar_action;
        public static int snackbar_text = R.id.snackbar_text;
        public static int snap = R.id.snap;
        public static int spacer = R.id.spacer;
        public static int split_action_bar = R.id.split_action_bar;
        public static int spread = R.id.spread;
        public static int spread_inside = R.id.spread_inside;
        public static int src_atop = R.id.src_atop;
        public static int src_in = R.id.src_in;
        public static int src_over = R.id.src_over;
        public static int standard = R.id.standard;
        public static int start = R.id.start;
        public static int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static int submenuarrow = R.id.submenuarrow;
        public static int submit_area = R.id.submit_area;
        public static int tabMode = R.id.tabMode;
        /**
         * text, text2 and textView are three distinct R.id entries. Each gets its own field, and
         * none is derived from another.
         */
        public static int text = R.id.text;
        public static int text2 = R.id.text2;
        public static int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static int textView = R.id.textView;
        public static int text_input_password_toggle = R.id.text_input_password_toggle;
        public static int textinput_counter = R.id.textinput_counter;
        public static int textinput_error = R.id.textinput_error;
        public static int time = R.id.time;
        public static int title = R.id.title;
        public static int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static int title_template = R.id.title_template;
        public static int top = R.id.top;
        public static int topPanel = R.id.topPanel;
        public static int touch_outside = R.id.touch_outside;
        public static int transition_current_scene = R.id.transition_current_scene;
        /**
         * As with every field in Id, a missing R.id entry of this name is a compile error here,
         * not a runtime failure. Removing the resource from the library forces this line to be
         * deleted or renamed too.
         */
        public static int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        public static int tv_toast = R.id.tv_toast;
        public static int up = R.id.up;
        public static int useLogo = R.id.useLogo;
        public static int view_offset_helper = R.id.view_offset_helper;
        public static int visible = R.id.visible;
        public static int withText = R.id.withText;
        public static int wrap = R.id.wrap;
        /**
         * Last R.id copy. A new view ID becomes reachable through Id only after a matching line is
         * added inside this class, since nothing enumerates R at runtime.
         */
        public static int wrap_content = R.id.wrap_content;
    }

    /**
     * Holds copies of four R.drawable entries. Like Id, its fields are non-final ints filled once
     * when this class is first initialized. Reading one of them triggers only that initialization,
     * not the one for Id or Layout2.
     */
    public static final class Drawable2 {
        /**
         * Each value is whatever R.drawable assigns. Pass it to any API that takes a drawable
         * resource ID, not to one expecting a view or layout ID. An int of the wrong resource type
         * compiles but fails at lookup time.
         */
        public static int ic_toast_alarm = R.drawable.ic_toast_alarm;
        public static int ic_toast_fail = R.drawable.ic_toast_fail;
        public static int ic_toast_net = R.drawable.ic_toast_net;
        /**
         * Last drawable copy. Adding a drawable means adding a line here whose right-hand side
         * names an existing R.drawable entry.
         */
        public static int ic_toast_success = R.drawable.ic_toast_success;
    }

    /**
     * Holds copies of R.layout entries, used where an API takes a layout resource ID, such as
     * layout inflation. Its fields follow the same non-final, copy-on-initialization rules as Id
     * and Drawable2. Layout IDs and view IDs are separate kinds, so an Id value passed to an
     * inflater fails at runtime even though both are ints.
     */
    public static final class Layout2 {
        /**
         * Entries prefixed abc_, design_, notification_ and select_dialog_ are copied one by one,
         * just like the rest. Each still depends on the matching R.layout name, so a layout
         * removed from the library breaks compilation on its own line.
         */
        public static int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
        public static int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
        public static int abc_action_bar_view_list_nav_layout = R.layout.abc_action_bar_view_list_nav_layout;
        public static int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
        public static int abc_action_menu_layout = R.layout.abc_action_menu_layout;
        public static int abc_action_mode_bar = R.layout.abc_action_mode_bar;
        public static int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
        public static int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
        public static int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
        public static int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;
        public static int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
        public static int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;
        public static int abc_dialog_title_material = R.layout.abc_dialog_title_material;
        public static int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
        public static int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
        public static int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
        public static int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
        public static int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
        public static int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
        public static int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
        public static int abc_screen_content_include = R.layout.abc_screen_content_include;
        public static int abc_screen_simple = R.layout.abc_screen_simple;
        public static int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
        public static int abc_screen_toolbar = R.layout.abc_screen_toolbar;
        public static int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
        public static int abc_search_view = R.layout.abc_search_view;
        public static int abc_select_dialog_material = R.layout.abc_select_dialog_material;
        /**
         * custom_toast and custom_toast_with_img are two separate R.layout entries with
         * independent IDs. Picking one does not imply the other, and neither field refers to the
         * other.
         */
        public static int custom_toast = R.layout.custom_toast;
        public static int custom_toast_with_img = R.layout.custom_toast_with_img;
        public static int design_bottom_navigation_item = R.layout.design_bottom_navigation_item;
        public static int design_bottom_sheet_dialog = R.layout.design_bottom_sheet_dialog;
        public static int design_layout_snackbar = R.layout.design_layout_snackbar;
        public static int design_layout_snackbar_include = R.layout.design_layout_snackbar_include;
        public static int design_layout_tab_icon = R.layout.design_layout_tab_icon;
        public static int design_layout_tab_text = R.layout.design_layout_tab_text;
        /**
         * Same name as the field in Id, but read from R.layout. Inside Layout2 the name resolves
         * only to this layout ID.
         */
        public static int design_menu_item_action_area = R.layout.design_menu_item_action_area;
        public static int design_navigation_item = R.layout.design_navigation_item;
        public static int design_navigation_item_header = R.layout.design_navigation_item_header;
        public static int design_navigation_item_separator = R.layout.design_navigation_item_separator;
        public static int design_navigation_item_subheader = R.layout.design_navigation_item_subheader;
        public static int design_navigation_menu = R.layout.design_navigation_menu;
        public static int design_navigation_menu_item = R.layout.design_navigation_menu_item;
        public static int design_text_input_password_icon = R.layout.design_text_input_password_icon;
        /**
         * notification_action and notification_action_tombstone are copied separately. The suffix
         * is part of the R name, so they are different resources with their own IDs.
         */
        public static int notification_action = R.layout.notification_action;
        public static int notification_action_tombstone = R.layout.notification_action_tombstone;
        public static int notification_media_action = R.layout.notification_media_action;
        public static int notification_media_cancel_action = R.layout.notification_media_cancel_action;
        /**
         * The notification_template_ fields each mirror their own R.layout entry. Field names
         * differ from one another only by suffix, so a typo in the suffix can pick a different but
         * still existing layout without any compile error.
         */
        public static int notification_template_big_media = R.layout.notification_template_big_media;
        public static int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
        public static int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
        public static int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
        public static int notification_template_custom_big = R.layout.notification_template_custom_big;
        public static int notification_template_icon_group = R.layout.notification_template_icon_group;
        public static int notification_template_lines_media = R.layout.notification_template_lines_media;
        public static int notification_template_media = R.layout.notification_template_media;
        public static int notification_template_media_custom = R.layout.notification_template_media_custom;
        public static int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
        public static int notification_template_part_time = R.layout.notification_template_part_time;
        public static int select_dialog_item_material = R.layout.select_dialog_item_material;
        public static int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
        public static int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
        /**
         * Last layout copy. A new layout becomes reachable through Layout2 only after a matching
         * line is added inside this class, and the right-hand name must exist in R.layout for the
         * file to compile.
         */
        public static int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
    }
}
