/*
 * Holds a fixed table of named int values, one per dimension entry, with no methods and no state
 * beyond these fields. Every field is a public static final int. Most get their value in the
 * declaration, which makes them constant variables that Java copies into any class that uses them.
 * Four fields are declared without a value and get one only when the static block below runs
 * during class initialization. Callers read the fields by name through the class, and no call
 * order is needed beyond that initialization.
 */
package com.cytatia.navigation;

/**
 * Being final, the class cannot be subclassed. Every member is static, so values are read as
 * DimenIds.name rather than through an instance.
 */
public final class DimenIds {

    /**
     * Fields are ordered by name, not by value. Here the content-inset entry holds 2131230763
     * while the next line, default height, holds 2131230762, so neighbouring lines do not mean
     * neighbouring or increasing numbers.
     */
    public static final int abc_action_bar_content_inset_material = 2131230763;
    public static final int abc_action_bar_default_height_material = 2131230762;
    public static final int abc_action_bar_default_padding_end_material = 2131230765;
    public static final int abc_action_bar_default_padding_start_material = 2131230764;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230766;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230771;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230770;
    /**
     * A field's value here is fixed at compile time. If one is changed, classes already compiled
     * against the old value keep the old number until they are rebuilt too, because Java inlines
     * constant variables at each use.
     */
    public static final int abc_action_bar_progress_bar_size = 2131230728;
    public static final int abc_action_bar_stacked_max_height = 2131230727;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230726;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230768;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230767;
    public static final int abc_action_button_min_height_material = 2131230774;
    public static final int abc_action_button_min_width_material = 2131230773;
    public static final int abc_action_button_min_width_overflow_material = 2131230772;
    public static final int abc_alert_dialog_button_bar_height = 2131230752;
    public static final int abc_button_inset_horizontal_material = 2131230740;
    public static final int abc_button_inset_vertical_material = 2131230739;
    public static final int abc_button_padding_horizontal_material = 2131230742;
    public static final int abc_button_padding_vertical_material = 2131230741;
    public static final int abc_config_prefDialogWidth = 2131230725;
    public static final int abc_control_corner_material = 2131230745;
    public static final int abc_control_inset_material = 2131230743;
    public static final int abc_control_padding_material = 2131230744;
    public static final int abc_dialog_fixed_height_major = 2131230737;
    public static final int abc_dialog_fixed_height_minor = 2131230738;
    public static final int abc_dialog_fixed_width_major = 2131230735;
    public static final int abc_dialog_fixed_width_minor = 2131230736;
    public static final int abc_dialog_list_padding_vertical_material = 2131230753;
    public static final int abc_dialog_min_width_major = 2131230755;
    public static final int abc_dialog_min_width_minor = 2131230756;
    public static final int abc_dialog_padding_material = 2131230750;
    public static final int abc_dialog_padding_top_material = 2131230751;
    /**
     * The dark and light variants are separate fields with separate values. Code picking between
     * them must name the right field; nothing in this class links the two.
     */
    public static final int abc_disabled_alpha_material_dark = 2131230792;
    public static final int abc_disabled_alpha_material_light = 2131230791;
    public static final int abc_dropdownitem_icon_width = 2131230734;
    public static final int abc_dropdownitem_text_padding_left = 2131230732;
    public static final int abc_dropdownitem_text_padding_right = 2131230733;
    public static final int abc_edit_text_inset_bottom_material = 2131230748;
    public static final int abc_edit_text_inset_horizontal_material = 2131230746;
    public static final int abc_edit_text_inset_top_material = 2131230747;
    public static final int abc_floating_window_z = 2131230790;
    public static final int abc_list_item_padding_horizontal_material = 2131230769;
    public static final int abc_panel_menu_list_width = 2131230729;
    public static final int abc_search_view_preferred_width = 2131230731;
    public static final int abc_search_view_text_min_width = 2131230730;
    public static final int abc_seekbar_track_background_height_material = 2131230793;
    public static final int abc_seekbar_track_progress_height_material = 2131230794;
    public static final int abc_select_dialog_padding_start_material = 2131230754;
    public static final int abc_switch_padding = 2131230749;
    public static final int abc_text_size_body_1_material = 2131230784;
    public static final int abc_text_size_body_2_material = 2131230783;
    public static final int abc_text_size_button_material = 2131230786;
    public static final int abc_text_size_caption_material = 2131230785;
    public static final int abc_text_size_display_1_material = 2131230778;
    public static final int abc_text_size_display_2_material = 2131230777;
    public static final int abc_text_size_display_3_material = 2131230776;
    public static final int abc_text_size_display_4_material = 2131230775;
    public static final int abc_text_size_headline_material = 2131230779;
    public static final int abc_text_size_large_material = 2131230787;
    public static final int abc_text_size_medium_material = 2131230788;
    public static final int abc_text_size_menu_material = 2131230782;
    public static final int abc_text_size_small_material = 2131230789;
    public static final int abc_text_size_subhead_material = 2131230781;
    public static final int abc_text_size_subtitle_material_toolbar = 2131230761;
    public static final int abc_text_size_title_material = 2131230780;
    public static final int abc_text_size_title_material_toolbar = 2131230760;
    /**
     * Entries without the abc_ prefix follow the same rules as those above. Each is an independent
     * constant, and none is computed from another.
     */
    public static final int app_left_menu_width = 2131230796;
    public static final int app_title_height = 2131230795;
    public static final int bar_back_left_margin = 2131230853;
    public static final int bar_navi_right_margin = 2131230854;
    public static final int bar_navi_search_left_margin = 2131230856;
    public static final int bar_navi_search_right_margin = 2131230857;
    public static final int bar_navi_text_hint_size = 2131230855;
    public static final int bar_routeplan_left_margin = 2131230858;
    public static final int bar_routeplan_right_margin = 2131230859;
    public static final int button_bar_height = 2131230800;
    public static final int detail_padding = 2131230883;
    /**
     * No initializer here, so this is a blank final. Java requires the static block to assign it
     * exactly once before class initialization finishes. Because it is not a constant variable, it
     * cannot serve as a switch case label or annotation value, and every read fetches the field at
     * run time.
     */
    public static final int detail_title_height;
    public static final int dialog_button_edge_width = 2131230810;
    public static final int dialog_button_layout_height = 2131230822;
    public static final int dialog_button_margin = 2131230809;
    public static final int dialog_button_text_size = 2131230821;
    public static final int dialog_content_text_size = 2131230819;
    public static final int dialog_height = 2131230812;
    public static final int dialog_item_margin = 2131230820;
    public static final int dialog_listview_divider_height = 2131230813;
    public static final int dialog_listview_item_second_text_size = 2131230815;
    public static final int dialog_listview_item_text_size = 2131230814;
    public static final int dialog_title_divider_size = 2131230817;
    public static final int dialog_title_padding_left = 2131230818;
    public static final int dialog_title_text_size = 2131230816;
    public static final int dialog_width = 2131230811;
    public static final int disabled_alpha_material_dark = 2131230721;
    public static final int disabled_alpha_material_light = 2131230720;
    public static final int download_list_item_right_text_size = 2131230873;
    public static final int download_ok_list_item_padding = 2131230874;
    public static final int highlight_alpha_material_colored = 2131230724;
    public static final int highlight_alpha_material_dark = 2131230723;
    public static final int highlight_alpha_material_light = 2131230722;
    public static final int list_footer_text_size = 2131230866;
    /**
     * Another blank final, set in the static block. Unlike its list_item_* neighbours, which are
     * constant variables, this one cannot be used where Java demands a compile-time constant, and
     * reading it triggers class initialization.
     */
    public static final int list_item_height;
    public static final int list_item_icon_height = 2131230803;
    public static final int list_item_icon_width = 2131230802;
    public static final int list_item_left_padding = 2131230806;
    public static final int list_item_main_bottom_margin = 2131230865;
    public static final int list_item_order_right_margin = 2131230864;
    public static final int list_item_right_padding = 2131230807;
    public static final int list_item_text_main_size = 2131230862;
    public static final int list_item_text_primary = 2131230804;
    public static final int list_item_text_second_size = 2131230863;
    public static final int list_item_text_secondary = 2131230805;
    public static final int list_lr_margin = 2131230861;
    public static final int list_lr_padding = 2131230860;
    public static final int main_margin_left = 2131230797;
    public static final int main_margin_right = 2131230798;
    public static final int main_text_drawable_padding = 2131230867;
    public static final int main_text_size = 2131230868;
    public static final int map_bottom_margin_right = 2131230880;
    public static final int map_bottom_right_btn_width = 2131230881;
    public static final int navi_main_margin = 2131230885;
    /**
     * Blank final assigned in the static block. Adding an initializer here would turn it into a
     * constant variable, and Java would then reject the matching assignment in the block as a
     * second assignment.
     */
    public static final int nearby_search_more_item_btn_height;
    public static final int notification_large_icon_height = 2131230758;
    public static final int notification_large_icon_width = 2131230757;
    public static final int notification_subtext_size = 2131230759;
    public static final int overall_standard_wh = 2131230852;
    public static final int pager_indicator_margin = 2131230808;
    public static final int routeplan_add_left_margin = 2131230875;
    public static final int routeplan_btn_lr_margin = 2131230879;
    /**
     * Blank final like the three above. Its routeplan_* neighbours at the lines around it are
     * ordinary constants, so only this routeplan entry depends on the static block having run.
     */
    public static final int routeplan_list_item_height;
    public static final int routeplan_list_item_textsize = 2131230877;
    public static final int routeplan_list_right_margin = 2131230878;
    /**
     * A plain constant despite sitting among the blank finals' neighbours. Changing its number
     * affects callers only after they are recompiled.
     */
    public static final int separator_line_height = 2131230799;
    public static final int set_dest_item_drawable_padding = 2131230871;
    public static final int set_dest_item_padding_bottom = 2131230870;
    public static final int set_dest_item_padding_top = 2131230869;
    public static final int set_dest_item_text_size = 2131230872;
    public static final int vr_dialog_button_width = 2131230824;
    public static final int vr_dialog_title_margin_top = 2131230823;

    static {
        // The block runs once, when the class is first initialized. It is the only place the four
        // blank finals receive values. Java flags a compile error if any of them is left
        // unassigned here or assigned twice. None of the four reads another, so the order of these
        // lines does not matter.
        detail_title_height = 2131230882;
        list_item_height = 2131230801;
        nearby_search_more_item_btn_height = 2131230884;
        routeplan_list_item_height = 2131230876;
    }
}
