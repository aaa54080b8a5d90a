/*
 * Declares a flat table of named int constants and nothing else: no methods, no fields that
 * change, and no code that runs beyond assigning each literal. Callers read a constant by name and
 * pass the number wherever an identifier of this kind is expected. Every value is distinct and the
 * values rise strictly in declaration order, with gaps between some runs. Because each member is a
 * static final int set from a literal, it is a compile-time constant, so javac copies the number
 * into each class that uses it; editing a value here only reaches those classes once they are
 * recompiled too.
 */
package app.res2;

/**
 * The class is final and declares no constructor, so Java gives it an implicit public no-argument
 * one. An instance would carry no state, since every member is static.
 */
public final class DrawableIds {
  /**
   * This is the smallest value in the table. From here through the abc_vector_test entry, the
   * values rise by exactly one per line, from 2131230763 to 2131230841, which is 79 values for 79
   * names.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230763;
  public static final int abc_action_bar_item_background_material = 2131230764;
  public static final int abc_btn_borderless_material = 2131230765;
  public static final int abc_btn_check_material = 2131230766;
  public static final int abc_btn_check_material_anim = 2131230767;
  /**
   * Names that differ only in a numeric suffix, like the _000 and _015 pair here, are independent
   * constants that happen to sit one apart (2131230768 and 2131230769). Nothing in this class
   * links one constant to another, so deriving an ID by adding an offset to a neighbour is not
   * backed by the code. The gaps further down show that such arithmetic can land on an unassigned
   * value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230768;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230769;
  public static final int abc_btn_colored_material = 2131230770;
  public static final int abc_btn_default_mtrl_shape = 2131230771;
  public static final int abc_btn_radio_material = 2131230772;
  public static final int abc_btn_radio_material_anim = 2131230773;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
  public static final int abc_cab_background_internal_bg = 2131230778;
  public static final int abc_cab_background_top_material = 2131230779;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230780;
  public static final int abc_control_background_material = 2131230781;
  public static final int abc_dialog_material_background = 2131230782;
  public static final int abc_edit_text_material = 2131230783;
  public static final int abc_ic_ab_back_material = 2131230784;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230785;
  public static final int abc_ic_clear_material = 2131230786;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
  public static final int abc_ic_go_search_api_material = 2131230788;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230790;
  public static final int abc_ic_menu_overflow_material = 2131230791;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230794;
  public static final int abc_ic_search_api_material = 2131230795;
  public static final int abc_ic_voice_search_api_material = 2131230796;
  public static final int abc_item_background_holo_dark = 2131230797;
  public static final int abc_item_background_holo_light = 2131230798;
  public static final int abc_list_divider_material = 2131230799;
  public static final int abc_list_divider_mtrl_alpha = 2131230800;
  public static final int abc_list_focused_holo = 2131230801;
  public static final int abc_list_longpressed_holo = 2131230802;
  public static final int abc_list_pressed_holo_dark = 2131230803;
  public static final int abc_list_pressed_holo_light = 2131230804;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230805;
  public static final int abc_list_selector_background_transition_holo_light = 2131230806;
  public static final int abc_list_selector_disabled_holo_dark = 2131230807;
  public static final int abc_list_selector_disabled_holo_light = 2131230808;
  public static final int abc_list_selector_holo_dark = 2131230809;
  public static final int abc_list_selector_holo_light = 2131230810;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
  public static final int abc_popup_background_mtrl_mult = 2131230812;
  public static final int abc_ratingbar_indicator_material = 2131230813;
  public static final int abc_ratingbar_material = 2131230814;
  public static final int abc_ratingbar_small_material = 2131230815;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230816;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230819;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230820;
  public static final int abc_seekbar_thumb_material = 2131230821;
  public static final int abc_seekbar_tick_mark_material = 2131230822;
  public static final int abc_seekbar_track_material = 2131230823;
  public static final int abc_spinner_mtrl_am_alpha = 2131230824;
  public static final int abc_spinner_textfield_background_material = 2131230825;
  public static final int abc_star_black_48dp = 2131230826;
  public static final int abc_star_half_black_48dp = 2131230827;
  public static final int abc_switch_thumb_material = 2131230828;
  public static final int abc_switch_track_mtrl_alpha = 2131230829;
  public static final int abc_tab_indicator_material = 2131230830;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230831;
  public static final int abc_text_cursor_material = 2131230832;
  public static final int abc_text_select_handle_left_mtrl = 2131230833;
  public static final int abc_text_select_handle_middle_mtrl = 2131230834;
  public static final int abc_text_select_handle_right_mtrl = 2131230835;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230836;
  public static final int abc_textfield_default_mtrl_alpha = 2131230837;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230838;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230839;
  public static final int abc_textfield_search_material = 2131230840;
  /**
   * This is the last entry of the first unbroken run. The next value skips ahead, so the sequence
   * is not contiguous past this point.
   */
  public static final int abc_vector_test = 2131230841;
  /**
   * The value jumps from 2131230841 to 2131230846, so 2131230842 through 2131230845 have no name
   * in this class. A reverse lookup from one of those numbers to a name declared here would find
   * nothing.
   */
  public static final int avd_hide_password = 2131230846;
  public static final int avd_show_password = 2131230847;
  /**
   * 2131230848 is skipped between the show-password entry (2131230847) and this one. Values 849
   * through 856 then run consecutively across the eight checkbox and radio entries.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230849;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230850;
  public static final int btn_checkbox_unchecked_mtrl = 2131230851;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230852;
  public static final int btn_radio_off_mtrl = 2131230853;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230854;
  public static final int btn_radio_on_mtrl = 2131230855;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230856;
  /**
   * This is a larger jump, from 2131230856 straight to 2131230902, leaving 45 values unnamed. The
   * five entries that start here then run consecutively up to 2131230906.
   */
  public static final int design_fab_background = 2131230902;
  public static final int design_ic_visibility = 2131230903;
  public static final int design_ic_visibility_off = 2131230904;
  public static final int design_password_eye = 2131230905;
  public static final int design_snackbar_background = 2131230906;
  /**
   * The value jumps from 2131230906 to 2131230920. Within the entries that follow, single values
   * are also skipped, for example 2131230932 just before the clear icon.
   */
  public static final int ic_arrow_back_black_24 = 2131230920;
  public static final int ic_call_answer = 2131230926;
  public static final int ic_call_answer_low = 2131230927;
  public static final int ic_call_answer_video = 2131230928;
  public static final int ic_call_answer_video_low = 2131230929;
  public static final int ic_call_decline = 2131230930;
  public static final int ic_call_decline_low = 2131230931;
  public static final int ic_clear_black_24 = 2131230933;
  public static final int ic_clock_black_24dp = 2131230934;
  public static final int ic_keyboard_black_24dp = 2131230948;
  public static final int ic_m3_chip_check = 2131230952;
  public static final int ic_m3_chip_checked_circle = 2131230953;
  public static final int ic_m3_chip_close = 2131230954;
  public static final int ic_mtrl_checked_circle = 2131230959;
  public static final int ic_mtrl_chip_checked_black = 2131230960;
  public static final int ic_mtrl_chip_checked_circle = 2131230961;
  public static final int ic_mtrl_chip_close_circle = 2131230962;
  public static final int ic_search_black_24 = 2131230982;
  public static final int indeterminate_static = 2131230995;
  /**
   * From here the values run consecutively again, from 2131230998 through 2131231018 at the last
   * material arrow icon. That makes 21 names for 21 values with no holes.
   */
  public static final int m3_avd_hide_password = 2131230998;
  public static final int m3_avd_show_password = 2131230999;
  public static final int m3_bottom_sheet_drag_handle = 2131231000;
  public static final int m3_password_eye = 2131231001;
  public static final int m3_popupmenu_background_overlay = 2131231002;
  public static final int m3_radiobutton_ripple = 2131231003;
  public static final int m3_selection_control_ripple = 2131231004;
  public static final int m3_tabs_background = 2131231005;
  public static final int m3_tabs_line_indicator = 2131231006;
  public static final int m3_tabs_rounded_line_indicator = 2131231007;
  public static final int m3_tabs_transparent_background = 2131231008;
  public static final int material_cursor_drawable = 2131231009;
  public static final int material_ic_calendar_black_24dp = 2131231010;
  public static final int material_ic_clear_black_24dp = 2131231011;
  public static final int material_ic_edit_black_24dp = 2131231012;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231013;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231014;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231015;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231016;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231017;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231018;
  /**
   * The value jumps from 2131231018 to 2131231042. From here through the default tab indicator,
   * the values rise by one per line, from 2131231042 to 2131231078, which is 37 consecutive
   * entries.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231042;
  public static final int mtrl_checkbox_button = 2131231043;
  public static final int mtrl_checkbox_button_checked_unchecked = 2131231044;
  public static final int mtrl_checkbox_button_icon = 2131231045;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231046;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231047;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231048;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231049;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231050;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231051;
  public static final int mtrl_checkbox_button_unchecked_checked = 2131231052;
  public static final int mtrl_dialog_background = 2131231053;
  public static final int mtrl_dropdown_arrow = 2131231054;
  public static final int mtrl_ic_arrow_drop_down = 2131231055;
  public static final int mtrl_ic_arrow_drop_up = 2131231056;
  public static final int mtrl_ic_cancel = 2131231057;
  public static final int mtrl_ic_check_mark = 2131231058;
  public static final int mtrl_ic_checkbox_checked = 2131231059;
  public static final int mtrl_ic_checkbox_unchecked = 2131231060;
  public static final int mtrl_ic_error = 2131231061;
  public static final int mtrl_ic_indeterminate = 2131231062;
  public static final int mtrl_navigation_bar_item_background = 2131231063;
  public static final int mtrl_popupmenu_background = 2131231064;
  public static final int mtrl_popupmenu_background_overlay = 2131231065;
  /**
   * Each pressed, checked and unchecked combination below is its own constant with its own value.
   * A caller choosing among states must therefore reference the exact name, as no state can be
   * composed from two others.
   */
  public static final int mtrl_switch_thumb = 2131231066;
  public static final int mtrl_switch_thumb_checked = 2131231067;
  public static final int mtrl_switch_thumb_checked_pressed = 2131231068;
  public static final int mtrl_switch_thumb_checked_unchecked = 2131231069;
  public static final int mtrl_switch_thumb_pressed = 2131231070;
  public static final int mtrl_switch_thumb_pressed_checked = 2131231071;
  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231072;
  public static final int mtrl_switch_thumb_unchecked = 2131231073;
  public static final int mtrl_switch_thumb_unchecked_checked = 2131231074;
  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231075;
  public static final int mtrl_switch_track = 2131231076;
  public static final int mtrl_switch_track_decoration = 2131231077;
  public static final int mtrl_tabs_default_indicator = 2131231078;
  /**
   * The values skip from 2131231078 to 2131231093 and then run consecutively for eight entries to
   * 2131231100.
   */
  public static final int navigation_empty_icon = 2131231093;
  public static final int notification_action_background = 2131231094;
  public static final int notification_bg = 2131231095;
  public static final int notification_bg_low = 2131231096;
  public static final int notification_bg_low_normal = 2131231097;
  public static final int notification_bg_low_pressed = 2131231098;
  public static final int notification_bg_normal = 2131231099;
  public static final int notification_bg_normal_pressed = 2131231100;
  /**
   * 2131231101 is skipped before this entry, and 2131231104 and 2131231105 are skipped before the
   * template icon background two lines down. The gaps are small, but they still break any
   * assumption that neighbouring names differ by one.
   */
  public static final int notification_icon_background = 2131231102;
  public static final int notification_oversize_large_icon_bg = 2131231103;
  public static final int notification_template_icon_bg = 2131231106;
  public static final int notification_template_icon_low_bg = 2131231107;
  public static final int notification_tile_bg = 2131231108;
  public static final int notify_panel_notification_icon_bg = 2131231109;
  /**
   * This is the widest gap in the table, from 2131231109 to 2131231735, so 625 values lie unnamed
   * between these two constants. The remaining three entries are still in ascending order.
   */
  public static final int test_level_drawable = 2131231735;
  public static final int tooltip_frame_dark = 2131231749;
  /**
   * This is the largest value in the table, 2131231750. It stays below Integer.MAX_VALUE
   * (2147483647), so every constant here is a positive int, and a check such as value > 0 holds
   * for all of them. Since all values are distinct, a map built from value to name over this class
   * has no collisions.
   */
  public static final int tooltip_frame_light = 2131231750;
}
