/*
 * Holds int constants for dimension resource names, all inside the nested class dimen. They are
 * read as h.dimen.name. Every field is static final and set by a constant expression, so Java
 * copies each value into any class that uses it at compile time. A changed value reaches that
 * class only when it is recompiled.
 */
package android.support.b;

public final class h {

    /**
     * No two constants in this class share a value. Each field is a public static final int, so it
     * can be read without creating any instance.
     */
    public static final class dimen {
        public static final int browser_actions_context_menu_max_width = 0x7f05004d;
        public static final int browser_actions_context_menu_min_padding = 0x7f05004e;
        public static final int compat_button_inset_horizontal_material = 0x7f05004f;
        public static final int compat_button_inset_vertical_material = 0x7f050050;
        public static final int compat_button_padding_horizontal_material = 0x7f050051;
        public static final int compat_button_padding_vertical_material = 0x7f050052;
        public static final int compat_control_corner_material = 0x7f050053;
        public static final int compat_notification_large_icon_max_height = 0x7f050054;
        public static final int compat_notification_large_icon_max_width = 0x7f050055;
        /**
         * The notification constants continue in ascending order from here, but not directly after
         * the compat values before them.
         */
        public static final int notification_action_icon_size = 0x7f050066;
        public static final int notification_action_text_size = 0x7f050067;
        public static final int notification_big_circle_margin = 0x7f050068;
        public static final int notification_content_margin_start = 0x7f050069;
        public static final int notification_large_icon_height = 0x7f05006a;
        public static final int notification_large_icon_width = 0x7f05006b;
        public static final int notification_main_column_padding_top = 0x7f05006c;
        public static final int notification_media_narrow_margin = 0x7f05006d;
        public static final int notification_right_icon_size = 0x7f05006e;
        public static final int notification_right_side_padding_top = 0x7f05006f;
        public static final int notification_small_icon_background_padding = 0x7f050070;
        public static final int notification_small_icon_size_as_large = 0x7f050071;
        public static final int notification_subtext_size = 0x7f050072;
        public static final int notification_top_pad = 0x7f050073;
        public static final int notification_top_pad_large_text = 0x7f050074;
    }

}
