/*
 * Maps names to fixed int ids through 123 public static final int fields and no behaviour. The
 * values fill every integer from 2131230720 to 2131230842 exactly once, so no two names share an
 * id, though the order of declaration does not follow numeric order. Java inlines constant fields
 * into the classes that read them, so a changed value here reaches those classes only when they
 * are rebuilt.
 */
package com.ralbelix.extras;

/**
 * Every field is a constant expression, so each can serve as a case label in a switch over an int
 * id, and because all values differ, any mix of these names can share one switch.
 */
public final class StringIds {
    /**
     * Declared first, yet its value 2131230808 lies mid-range, between preference_analytics_title
     * (807) and button_tags (809); position in the file has no bearing on the id.
     */
    public static final int tags = 2131230808;
    /**
     * OK and Cancel hold the adjacent values 2131230782 and 2131230783, and callers must use the
     * names with this exact case.
     */
    public static final int OK = 2131230782;
    public static final int Cancel = 2131230783;
    /**
     * edit is declared before delete but has the higher value (2131230785 against 2131230784);
     * both are separate ids from action_edit and action_delete below, which hold 2131230763 and
     * 2131230764.
     */
    public static final int edit = 2131230785;
    public static final int delete = 2131230784;
    public static final int action_create = 2131230762;
    public static final int e_mail_chooser_title = 2131230831;
    /**
     * dialog_color_picker through text_fraction hold the top four values, 2131230839 to
     * 2131230842, so 2131230842 is the largest id here.
     */
    public static final int dialog_color_picker = 2131230839;
    public static final int press_color_to_apply = 2131230840;
    public static final int text_decimal = 2131230841;
    public static final int text_fraction = 2131230842;
    /**
     * reminders (2131230774) and reminder_repeat (2131230827) are distinct from reminder
     * (2131230766) below, so the singular and plural names are not interchangeable.
     */
    public static final int reminders = 2131230774;
    public static final int reminder_repeat = 2131230827;
    /**
     * The abc_ entries fill 2131230747 to 2131230759 with no gaps, but are declared out of numeric
     * order, beginning at 748 and 749.
     */
    public static final int abc_action_bar_home_description = 2131230748;
    public static final int abc_action_bar_up_description = 2131230749;
    public static final int abc_searchview_description_search = 2131230751;
    public static final int abc_searchview_description_query = 2131230752;
    public static final int abc_searchview_description_clear = 2131230753;
    public static final int abc_searchview_description_submit = 2131230754;
    public static final int abc_searchview_description_voice = 2131230755;
    public static final int abc_action_mode_done = 2131230747;
    public static final int abc_action_menu_overflow_description = 2131230750;
    public static final int abc_activitychooserview_choose_application = 2131230756;
    public static final int abc_activity_chooser_view_see_all = 2131230757;
    public static final int abc_shareactionprovider_share_with_application = 2131230758;
    public static final int abc_shareactionprovider_share_with = 2131230759;
    /**
     * From here through common_signin_button_text_long the values cover 2131230720 to 2131230739,
     * and 2131230720 is the smallest id in the class.
     */
    public static final int common_google_play_services_install_title = 2131230720;
    public static final int common_google_play_services_install_text_phone = 2131230721;
    public static final int common_google_play_services_install_text_tablet = 2131230722;
    public static final int common_google_play_services_install_button = 2131230723;
    /**
     * enable_text precedes enable_title although its value is one higher (725 against 724);
     * likewise update_title and update_text (727, 728) precede enable_button (726).
     */
    public static final int common_google_play_services_enable_text = 2131230725;
    public static final int common_google_play_services_enable_title = 2131230724;
    public static final int common_google_play_services_update_title = 2131230727;
    public static final int common_google_play_services_update_text = 2131230728;
    public static final int common_google_play_services_enable_button = 2131230726;
    public static final int common_google_play_services_invalid_account_title = 2131230731;
    public static final int common_google_play_services_invalid_account_text = 2131230732;
    public static final int common_google_play_services_network_error_title = 2131230729;
    public static final int common_google_play_services_network_error_text = 2131230730;
    public static final int common_google_play_services_unknown_issue = 2131230733;
    public static final int common_google_play_services_unsupported_title = 2131230734;
    public static final int common_google_play_services_unsupported_text = 2131230735;
    public static final int common_google_play_services_unsupported_date_text = 2131230736;
    public static final int common_google_play_services_update_button = 2131230737;
    public static final int common_signin_button_text = 2131230738;
    public static final int common_signin_button_text_long = 2131230739;
    /**
     * The auth_client entries run consecutively from 2131230740 to 2131230745, and
     * location_client_powered_by_google takes the next value, 2131230746.
     */
    public static final int auth_client_using_bad_version_title = 2131230740;
    public static final int auth_client_needs_enabling_title = 2131230741;
    public static final int auth_client_needs_installation_title = 2131230742;
    public static final int auth_client_needs_update_title = 2131230743;
    public static final int auth_client_play_services_err_notification_msg = 2131230744;
    public static final int auth_client_requested_by_msg = 2131230745;
    public static final int location_client_powered_by_google = 2131230746;
    /**
     * google_analytics_tite and google_analytics_message take 2131230760 and 2131230761, just
     * below action_create at 2131230762.
     */
    public static final int google_analytics_tite = 2131230760;
    public static final int google_analytics_message = 2131230761;
    /**
     * Declared ahead of the day names, but numerically it follows time_label: 2131230777 against
     * 2131230776.
     */
    public static final int date_label = 2131230777;
    /**
     * The seven full day names run 2131230767 to 2131230773 in Monday-to-Sunday order, so day_Mon
     * plus 6 equals day_Sun.
     */
    public static final int day_Mon = 2131230767;
    public static final int day_Tue = 2131230768;
    public static final int day_Wed = 2131230769;
    public static final int day_Thu = 2131230770;
    public static final int day_Fri = 2131230771;
    public static final int day_Sat = 2131230772;
    public static final int day_Sun = 2131230773;
    /**
     * The short day names run 2131230820 to 2131230826 starting from Sunday, so the same offset
     * picks a different day than in the block above: offset 1 gives day_Tue there but day_short_mo
     * here.
     */
    public static final int day_short_su = 2131230820;
    public static final int day_short_mo = 2131230821;
    public static final int day_short_tu = 2131230822;
    public static final int day_short_we = 2131230823;
    public static final int day_short_th = 2131230824;
    public static final int day_short_fr = 2131230825;
    public static final int day_short_sa = 2131230826;
    /**
     * close (2131230816) and close_big (2131230819) are not adjacent, since warning and save take
     * 817 and 818.
     */
    public static final int close = 2131230816;
    public static final int close_big = 2131230819;
    /**
     * action_edit, action_delete and action_accept take 2131230763 to 2131230765, directly after
     * action_create at 2131230762.
     */
    public static final int action_edit = 2131230763;
    public static final int action_delete = 2131230764;
    public static final int action_accept = 2131230765;
    public static final int action_remove_advertisements = 2131230838;
    /**
     * At 2131230766 it sits just below day_Mon at 2131230767.
     */
    public static final int reminder = 2131230766;
    public static final int description_label = 2131230775;
    public static final int time_label = 2131230776;
    public static final int add_data_button = 2131230778;
    public static final int list_item_icon_description = 2131230779;
    public static final int loading = 2131230780;
    public static final int descrInfoIconDescr = 2131230781;
    /**
     * The facebook and googlePlus alert pairs use 2131230786 to 2131230789, each title one below
     * its message.
     */
    public static final int alert_facebook_title = 2131230786;
    public static final int alert_facebook_message = 2131230787;
    public static final int alert_googlePlus_title = 2131230788;
    public static final int alert_googlePlus_message = 2131230789;
    public static final int dialog_rate_message = 2131230790;
    /**
     * Like every field here it holds only an int id, so any text it names is not stored in this
     * class.
     */
    public static final int url_facebook = 2131230791;
    public static final int create_tag = 2131230792;
    public static final int modify_tag = 2131230793;
    public static final int delete_tag = 2131230794;
    /**
     * The settings_ titles and summaries alternate from 2131230795 to 2131230804, each summary
     * taking the value after its title.
     */
    public static final int settings_title_tags = 2131230795;
    public static final int settings_summary_tags = 2131230796;
    public static final int settings_title_facebook = 2131230797;
    public static final int settings_title_facebook_summary = 2131230798;
    public static final int settings_title_googleplus = 2131230799;
    public static final int settings_title_googleplussummary = 2131230800;
    public static final int settings_title_contact = 2131230801;
    public static final int settings_title_contact_summary = 2131230802;
    public static final int settings_title_about = 2131230803;
    public static final int settings_title_about_summary = 2131230804;
    public static final int preference_title_more_apps = 2131230805;
    /**
     * This summary (806) has a lower value than the title below (807), the reverse of the
     * settings_ pairs above.
     */
    public static final int preference_analytics_summary = 2131230806;
    public static final int preference_analytics_title = 2131230807;
    public static final int button_tags = 2131230809;
    public static final int label_info_tags = 2131230810;
    public static final int button_create_tag = 2131230811;
    public static final int tag_short = 2131230812;
    public static final int description_short = 2131230813;
    public static final int type_in_description_here_ = 2131230814;
    public static final int scrollers_sensitivity = 2131230815;
    public static final int warning = 2131230817;
    public static final int save = 2131230818;
    public static final int preferences_summary_more_apps = 2131230828;
    public static final int empty_string = 2131230829;
    public static final int e_mail = 2131230830;
    public static final int best = 2131230832;
    public static final int worst = 2131230833;
    public static final int defaultUserName = 2131230834;
    /**
     * billing_error_message (835) sits one below billing_error_title (836), and message_removeAds
     * at 837 leads into action_remove_advertisements at 838.
     */
    public static final int billing_error_message = 2131230835;
    public static final int billing_error_title = 2131230836;
    public static final int message_removeAds = 2131230837;

}
