/*
 * Maps names to fixed int ids through public static final int fields and no behaviour. The values
 * lie between 2131165184 and 2131165469 and no two fields share one, but unlike the string ids
 * they leave gaps, such as 2131165213 to 2131165215 and 2131165259 to 2131165297. Being constant
 * expressions, they are inlined into the classes that read them, which must be rebuilt to see a
 * change, and they can serve as switch case labels.
 */
package com.ralbelix.extras;

/**
 * View resource ids.
 */
public final class ViewIds {

    /**
     * buttonTags (2131165440), tag_item_tv_tv (439) and tagsLayout (441) are consecutive despite
     * the order shown, and buttonTags is a view id, separate from StringIds.button_tags.
     */
    public static final int buttonTags = 2131165440;
    public static final int tag_item_tv_tv = 2131165439;
    public static final int tagsLayout = 2131165441;
    /**
     * toast_layout_root and toast_text take 442 and 443; no field here holds 444 to 446, so
     * input_field at 447 starts the next run.
     */
    public static final int toast_layout_root = 2131165442;
    public static final int toast_text = 2131165443;
    /**
     * scroller_left and scroller_right (448, 449) come numerically before scroller (450) and
     * scroller_middle (451).
     */
    public static final int scroller_left = 2131165448;
    public static final int scroller_right = 2131165449;
    public static final int input_field = 2131165447;
    public static final int scroller = 2131165450;
    public static final int scroller_middle = 2131165451;
    public static final int value_scroller_separator = 2131165452;
    /**
     * decimal_title through fraction run 453 to 456, and decimal and fraction are view ids,
     * separate from StringIds.text_decimal and text_fraction.
     */
    public static final int decimal_title = 2131165453;
    public static final int decimal = 2131165454;
    public static final int seekbar_layout = 2131165455;
    public static final int fraction = 2131165456;
    /**
     * The seekBarPref ids run 2131165425 to 2131165428, with UnitsRight one below Value and
     * UnitsLeft one above it.
     */
    public static final int seekBarPrefUnitsRight = 2131165425;
    public static final int seekBarPrefValue = 2131165426;
    public static final int seekBarPrefUnitsLeft = 2131165427;
    public static final int seekBarPrefBarContainer = 2131165428;
    /**
     * Declared first but numerically last of the reminder_ block, which spans 2131165406
     * (reminder_list) to 2131165424.
     */
    public static final int reminder_picker_daysTitle = 2131165424;
    /**
     * The seven per-day ids run 412 to 418 from Sunday to Saturday, the same order as
     * StringIds.day_short_su to day_short_sa, so reminder_listitem_Su plus 3 is
     * reminder_listitem_We.
     */
    public static final int reminder_listitem_Su = 2131165412;
    public static final int reminder_listitem_Mo = 2131165413;
    public static final int reminder_listitem_Tu = 2131165414;
    public static final int reminder_listitem_We = 2131165415;
    public static final int reminder_listitem_Th = 2131165416;
    public static final int reminder_listitem_Fr = 2131165417;
    public static final int reminder_listitem_Sa = 2131165418;
    public static final int reminder_listitem_description = 2131165411;
    public static final int reminder_listitem_dowLayout = 2131165410;
    public static final int reminder_picker_descrTitle = 2131165420;
    public static final int reminder_listitem_contentLayout = 2131165407;
    public static final int reminder_listitem_checkbox = 2131165408;
    public static final int reminder_listitem_clock = 2131165409;
    public static final int reminder_picker_timePicker = 2131165419;
    public static final int reminder_picker_descrText = 2131165421;
    public static final int reminder_picker_repeat = 2131165422;
    public static final int reminder_picker_daysLabel = 2131165423;
    /**
     * The diagram, label and color panel ids fill 2131165298 to 2131165307, from label_image at
     * the bottom to new_color_panel at the top.
     */
    public static final int diagramDrawer = 2131165302;
    public static final int old_color_panel = 2131165306;
    public static final int new_color_panel = 2131165307;
    public static final int hex_val = 2131165305;
    public static final int text_hex_wrapper = 2131165304;
    public static final int diagram_label_layout_bottom = 2131165300;
    public static final int diagram_label_layout_left = 2131165301;
    public static final int label_image = 2131165298;
    public static final int label_text = 2131165299;
    public static final int color_picker_view = 2131165303;
    /**
     * adclosebutton (258) and action_bar_cose_button further down (257) are neighbouring but
     * distinct ids.
     */
    public static final int adclosebutton = 2131165258;
    public static final int data_main_layout = 2131165250;
    public static final int reminder_list = 2131165406;
    public static final int webview = 2131165379;
    /**
     * The action_list ids run 2131165251 to 2131165255, and action_list (252) is a view id, not
     * interchangeable with MenuIds.menu_action_list.
     */
    public static final int action_list = 2131165252;
    public static final int action_list_title = 2131165251;
    public static final int action_list_item_checkbox = 2131165255;
    public static final int action_list_item_more = 2131165254;
    public static final int action_list_item_layout = 2131165253;
    /**
     * These four take 2131165463 and 2131165467 to 2131165469, the highest values here, and differ
     * from the MenuIds constants of similar name.
     */
    public static final int menu_action_list_create = 2131165463;
    public static final int menu_mode_action_list_edit = 2131165467;
    public static final int menu_mode_action_list_delete = 2131165468;
    public static final int menu_mode_save = 2131165469;
    /**
     * tabMode and listMode (190, 189) and none through hybrid (184 to 188) hold the lowest values,
     * 2131165184 being the smallest id in the class.
     */
    public static final int tabMode = 2131165190;
    public static final int listMode = 2131165189;
    public static final int none = 2131165184;
    public static final int normal = 2131165185;
    public static final int satellite = 2131165186;
    public static final int terrain = 2131165187;
    public static final int hybrid = 2131165188;
    public static final int graph_legend_layout = 2131165332;
    public static final int legend_item_text = 2131165333;
    public static final int graph_plotter = 2131165331;
    public static final int action_bar_cose_button = 2131165257;
    /**
     * home (207) is apart from homeAsUp, showHome, useLogo, showTitle, showCustom and disableHome,
     * which take 191 to 196 in an order other than the one declared.
     */
    public static final int home = 2131165207;
    public static final int homeAsUp = 2131165193;
    public static final int showHome = 2131165192;
    public static final int useLogo = 2131165191;
    public static final int showTitle = 2131165194;
    public static final int showCustom = 2131165195;
    public static final int disableHome = 2131165196;
    /**
     * The action bar and menu ids from here cover 208 to 212 and then 216 to 249 without a break.
     */
    public static final int action_bar_activity_content = 2131165208;
    public static final int action_menu_divider = 2131165209;
    public static final int action_menu_presenter = 2131165210;
    public static final int progress_circular = 2131165211;
    public static final int progress_horizontal = 2131165212;
    public static final int action_bar_root = 2131165216;
    public static final int action_bar_container = 2131165217;
    public static final int action_bar = 2131165218;
    public static final int action_context_bar = 2131165219;
    public static final int split_action_bar = 2131165220;
    public static final int action_bar_overlay_layout = 2131165221;
    public static final int top_action_bar = 2131165222;
    public static final int up = 2131165223;
    public static final int action_bar_title = 2131165224;
    public static final int action_bar_subtitle = 2131165225;
    public static final int action_mode_close_button = 2131165226;
    public static final int activity_chooser_view_content = 2131165227;
    public static final int expand_activities_button = 2131165228;
    public static final int image = 2131165229;
    public static final int default_activity_button = 2131165230;
    public static final int list_item = 2131165231;
    public static final int icon = 2131165232;
    public static final int title = 2131165233;
    public static final int expanded_menu = 2131165234;
    /**
     * always, never, ifRoom, withText and collapseActionView occupy 197 to 201, with never lowest
     * and always in the middle.
     */
    public static final int always = 2131165199;
    public static final int collapseActionView = 2131165201;
    public static final int withText = 2131165200;
    public static final int ifRoom = 2131165198;
    public static final int never = 2131165197;
    /**
     * dialog, dropdown, beginning, middle and end follow at 202 to 206, right before home at 207.
     */
    public static final int dialog = 2131165202;
    public static final int dropdown = 2131165203;
    public static final int beginning = 2131165204;
    public static final int middle = 2131165205;
    public static final int end = 2131165206;
    /**
     * The dialog_ ids take 311 to 313, after a gap from new_color_panel at 307.
     */
    public static final int dialog_get_string_text = 2131165311;
    public static final int dialog_progress_bar = 2131165312;
    public static final int dialog_progress_text = 2131165313;
    /**
     * The search ids run 238 to 249, with search_badge (240) and search_bar (239) declared in
     * swapped order.
     */
    public static final int edit_query = 2131165238;
    public static final int search_badge = 2131165240;
    public static final int search_bar = 2131165239;
    public static final int search_button = 2131165241;
    public static final int search_edit_frame = 2131165242;
    public static final int search_mag_icon = 2131165243;
    public static final int search_plate = 2131165244;
    public static final int search_src_text = 2131165245;
    public static final int search_close_btn = 2131165246;
    public static final int submit_area = 2131165247;
    public static final int search_go_btn = 2131165248;
    public static final int search_voice_btn = 2131165249;
    /**
     * shortcut, checkbox and radio end the file but take 236, 235 and 237, inside the action bar
     * run and just below the search ids at 238.
     */
    public static final int shortcut = 2131165236;
    public static final int checkbox = 2131165235;
    public static final int radio = 2131165237;
}
