/*
 * Holds integer constants, one for each layout named in the identifiers. They are grouped by
 * prefix: abc_ entries for action bars, menus, dialogs and search, then a custom dialog,
 * notification templates, select dialog items, a spinner dropdown item and video entries.
 */
package com.garlario.flash.obfuscated;

/**
 * The class is abstract and has only static members. Each field is a compile-time constant that
 * javac copies into every class that reads it, so changing a value means recompiling those users,
 * not just this class.
 */
public abstract class LayoutIds2 {
    /**
     * From abc_action_bar_title_item through abc_tooltip the values run without gaps, each one
     * greater by one than the entry before it.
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
     * From custom_dialog on, the values jump between groups, so a new entry's value cannot be
     * inferred from its neighbours.
     */
    public static final int custom_dialog = 2131558469;
    public static final int notification_action = 2131558597;
    public static final int notification_action_tombstone = 2131558598;
    public static final int notification_template_custom_big = 2131558605;
    public static final int notification_template_icon_group = 2131558606;
    public static final int notification_template_part_chronometer = 2131558610;
    public static final int notification_template_part_time = 2131558611;
    /**
     * The three select_dialog entries are consecutive again, as are the eight video entries that
     * close the class.
     */
    public static final int select_dialog_item_material = 2131558614;
    public static final int select_dialog_multichoice_material = 2131558615;
    public static final int select_dialog_singlechoice_material = 2131558616;
    public static final int support_simple_spinner_dropdown_item = 2131558633;
    public static final int video_brightness = 2131558636;
    public static final int video_layout_ad = 2131558637;
    public static final int video_layout_custom = 2131558638;
    public static final int video_layout_normal = 2131558639;
    public static final int video_layout_sample_ad = 2131558640;
    public static final int video_layout_standard = 2131558641;
    public static final int video_progress_dialog = 2131558642;
    public static final int video_volume_dialog = 2131558643;
}
