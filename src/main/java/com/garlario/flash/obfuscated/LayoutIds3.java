/*
 * Holds integer identifiers for layout resources as public static constants, grouped by name
 * prefix and sorted by name, with values rising in the same order. The class has no methods and
 * cannot be instantiated, so it serves only to hold these values. Other code refers to a layout by
 * one of these names instead of a literal number.
 */
package com.garlario.flash.obfuscated;

/**
 * Values are not contiguous: they rise by one within a run and jump where a name is absent.
 * abc_tooltip and custom_dialog, for example, differ by 25, so an entry cannot be found by adding
 * an offset to another one.
 */
public abstract class LayoutIds3 {
    /**
     * The underscore-prefixed names come first because underscore sorts before lowercase letters.
     * These seventeen entries take the first seventeen values of the range, from 2131558400 to
     * 2131558416.
     */
    public static final int _xpopup_adapter_text = 2131558400;
    public static final int _xpopup_adapter_text_match = 2131558401;
    public static final int _xpopup_attach_impl_list = 2131558402;
    public static final int _xpopup_attach_popup_view = 2131558403;
    public static final int _xpopup_bottom_impl_list = 2131558404;
    public static final int _xpopup_bottom_popup_view = 2131558405;
    public static final int _xpopup_bubble_attach_popup_view = 2131558406;
    public static final int _xpopup_center_impl_confirm = 2131558407;
    public static final int _xpopup_center_impl_list = 2131558408;
    public static final int _xpopup_center_impl_loading = 2131558409;
    public static final int _xpopup_center_popup_view = 2131558410;
    public static final int _xpopup_divider = 2131558411;
    public static final int _xpopup_drawer_popup_view = 2131558412;
    public static final int _xpopup_fullscreen_popup_view = 2131558413;
    public static final int _xpopup_image_viewer_popup_view = 2131558414;
    public static final int _xpopup_partshadow_popup_view = 2131558415;
    public static final int _xpopup_position_popup_view = 2131558416;
    /**
     * The abc run follows without a gap, one above the last underscore entry, and runs through
     * abc_tooltip at 2131558444.
     */
    public static final int abc_action_bar_title_item = 2131558417;
    public static final int abc_action_bar_up_container = 2131558418;
    public static final int abc_action_menu_item_layout = 2131558419;
    public static final int abc_action_menu_layout = 2131558420;
    public static final int abc_action_mode_bar = 2131558421;
    public static final int abc_action_mode_close_item_material = 2131558422;
    public static final int abc_activity_chooser_view = 2131558423;
    public static final int abc_activity_chooser_view_list_item = 2131558424;
    public static final int abc_alert_dialog_button_bar_material = 2131558425;
    public static final int abc_alert_dialog_material = 2131558426;
    public static final int abc_alert_dialog_title_material = 2131558427;
    public static final int abc_cascading_menu_item_layout = 2131558428;
    public static final int abc_dialog_title_material = 2131558429;
    public static final int abc_expanded_menu_layout = 2131558430;
    public static final int abc_list_menu_item_checkbox = 2131558431;
    public static final int abc_list_menu_item_icon = 2131558432;
    public static final int abc_list_menu_item_layout = 2131558433;
    public static final int abc_list_menu_item_radio = 2131558434;
    public static final int abc_popup_menu_header_item_layout = 2131558435;
    public static final int abc_popup_menu_item_layout = 2131558436;
    public static final int abc_screen_content_include = 2131558437;
    public static final int abc_screen_simple = 2131558438;
    public static final int abc_screen_simple_overlay_action_mode = 2131558439;
    public static final int abc_screen_toolbar = 2131558440;
    public static final int abc_search_dropdown_item_icons_2line = 2131558441;
    public static final int abc_search_view = 2131558442;
    public static final int abc_select_dialog_material = 2131558443;
    public static final int abc_tooltip = 2131558444;
    /**
     * custom_dialog stands alone between the abc and design runs, with gaps on both sides; the
     * next name, design_bottom_navigation_item, is two higher.
     */
    public static final int custom_dialog = 2131558469;
    public static final int design_bottom_navigation_item = 2131558471;
    public static final int design_bottom_sheet_dialog = 2131558472;
    public static final int design_layout_snackbar = 2131558473;
    public static final int design_layout_snackbar_include = 2131558474;
    public static final int design_layout_tab_icon = 2131558475;
    public static final int design_layout_tab_text = 2131558476;
    public static final int design_menu_item_action_area = 2131558477;
    public static final int design_navigation_item = 2131558478;
    public static final int design_navigation_item_header = 2131558479;
    public static final int design_navigation_item_separator = 2131558480;
    public static final int design_navigation_item_subheader = 2131558481;
    public static final int design_navigation_menu = 2131558482;
    public static final int design_navigation_menu_item = 2131558483;
    public static final int design_text_input_end_icon = 2131558484;
    public static final int design_text_input_start_icon = 2131558485;
    /**
     * The material run begins after a gap of 65 following design_text_input_start_icon.
     */
    public static final int material_chip_input_combo = 2131558550;
    public static final int material_clock_display = 2131558551;
    public static final int material_clock_display_divider = 2131558552;
    public static final int material_clock_period_toggle = 2131558553;
    public static final int material_clock_period_toggle_land = 2131558554;
    public static final int material_clockface_textview = 2131558555;
    public static final int material_clockface_view = 2131558556;
    public static final int material_radial_view_group = 2131558557;
    public static final int material_textinput_timepicker = 2131558558;
    public static final int material_time_chip = 2131558559;
    public static final int material_time_input = 2131558560;
    public static final int material_timepicker = 2131558561;
    public static final int material_timepicker_dialog = 2131558562;
    public static final int material_timepicker_textinput_display = 2131558563;
    public static final int mtrl_alert_dialog = 2131558564;
    public static final int mtrl_alert_dialog_actions = 2131558565;
    public static final int mtrl_alert_dialog_title = 2131558566;
    public static final int mtrl_alert_select_dialog_item = 2131558567;
    public static final int mtrl_alert_select_dialog_multichoice = 2131558568;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131558569;
    /**
     * mtrl_calendar_day skips one value after mtrl_alert_select_dialog_singlechoice, so the mtrl
     * entries are not one unbroken run.
     */
    public static final int mtrl_calendar_day = 2131558571;
    public static final int mtrl_calendar_day_of_week = 2131558572;
    public static final int mtrl_calendar_days_of_week = 2131558573;
    public static final int mtrl_calendar_horizontal = 2131558574;
    public static final int mtrl_calendar_month = 2131558575;
    public static final int mtrl_calendar_month_labeled = 2131558576;
    public static final int mtrl_calendar_month_navigation = 2131558577;
    public static final int mtrl_calendar_months = 2131558578;
    public static final int mtrl_calendar_vertical = 2131558579;
    public static final int mtrl_calendar_year = 2131558580;
    public static final int mtrl_layout_snackbar = 2131558581;
    public static final int mtrl_layout_snackbar_include = 2131558582;
    public static final int mtrl_navigation_rail_item = 2131558583;
    public static final int mtrl_picker_actions = 2131558584;
    public static final int mtrl_picker_dialog = 2131558585;
    public static final int mtrl_picker_fullscreen = 2131558586;
    public static final int mtrl_picker_header_dialog = 2131558587;
    public static final int mtrl_picker_header_fullscreen = 2131558588;
    public static final int mtrl_picker_header_selection_text = 2131558589;
    public static final int mtrl_picker_header_title_text = 2131558590;
    public static final int mtrl_picker_header_toggle = 2131558591;
    public static final int mtrl_picker_text_input_date = 2131558592;
    public static final int mtrl_picker_text_input_date_range = 2131558593;
    /**
     * The notification entries are sparse: the pairs jump, for example from 2131558598 to
     * 2131558605 and from 2131558606 to 2131558610.
     */
    public static final int notification_action = 2131558597;
    public static final int notification_action_tombstone = 2131558598;
    public static final int notification_template_custom_big = 2131558605;
    public static final int notification_template_icon_group = 2131558606;
    public static final int notification_template_part_chronometer = 2131558610;
    public static final int notification_template_part_time = 2131558611;
    public static final int select_dialog_item_material = 2131558614;
    public static final int select_dialog_multichoice_material = 2131558615;
    public static final int select_dialog_singlechoice_material = 2131558616;
    /**
     * This is the largest value in the class and the last name in sort order.
     */
    public static final int support_simple_spinner_dropdown_item = 2131558633;
}
