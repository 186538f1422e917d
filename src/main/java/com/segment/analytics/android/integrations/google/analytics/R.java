package com.segment.analytics.android.integrations.google.analytics;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130772084;
        public static final int circleCrop = 2130772059;
        public static final int colorScheme = 2130772085;
        public static final int imageAspectRatio = 2130772058;
        public static final int imageAspectRatioAdjust = 2130772057;
        public static final int scopeUris = 2130772086;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131492965;
        public static final int common_google_signin_btn_text_dark_default = 2131492905;
        public static final int common_google_signin_btn_text_dark_disabled = 2131492906;
        public static final int common_google_signin_btn_text_dark_focused = 2131492907;
        public static final int common_google_signin_btn_text_dark_pressed = 2131492908;
        public static final int common_google_signin_btn_text_light = 2131492966;
        public static final int common_google_signin_btn_text_light_default = 2131492909;
        public static final int common_google_signin_btn_text_light_disabled = 2131492910;
        public static final int common_google_signin_btn_text_light_focused = 2131492911;
        public static final int common_google_signin_btn_text_light_pressed = 2131492912;
        public static final int common_google_signin_btn_tint = 2131492967;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837592;
        public static final int common_google_signin_btn_icon_dark = 2130837593;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837594;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837595;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837596;
        public static final int common_google_signin_btn_icon_disabled = 2130837597;
        public static final int common_google_signin_btn_icon_light = 2130837598;
        public static final int common_google_signin_btn_icon_light_focused = 2130837599;
        public static final int common_google_signin_btn_icon_light_normal = 2130837600;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837601;
        public static final int common_google_signin_btn_text_dark = 2130837602;
        public static final int common_google_signin_btn_text_dark_focused = 2130837603;
        public static final int common_google_signin_btn_text_dark_normal = 2130837604;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837605;
        public static final int common_google_signin_btn_text_disabled = 2130837606;
        public static final int common_google_signin_btn_text_light = 2130837607;
        public static final int common_google_signin_btn_text_light_focused = 2130837608;
        public static final int common_google_signin_btn_text_light_normal = 2130837609;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837610;
        public static final int googleg_disabled_color_18 = 2130837613;
        public static final int googleg_standard_color_18 = 2130837614;
    }

    public static final class id {
        public static final int adjust_height = 2131558436;
        public static final int adjust_width = 2131558437;
        public static final int auto = 2131558446;
        public static final int dark = 2131558447;
        public static final int icon_only = 2131558443;
        public static final int light = 2131558448;
        public static final int none = 2131558415;
        public static final int standard = 2131558444;
        public static final int wide = 2131558445;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427332;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131165219;
        public static final int common_google_play_services_enable_text = 2131165220;
        public static final int common_google_play_services_enable_title = 2131165221;
        public static final int common_google_play_services_install_button = 2131165222;
        public static final int common_google_play_services_install_text = 2131165223;
        public static final int common_google_play_services_install_title = 2131165224;
        public static final int common_google_play_services_notification_ticker = 2131165225;
        public static final int common_google_play_services_unknown_issue = 2131165226;
        public static final int common_google_play_services_unsupported_text = 2131165227;
        public static final int common_google_play_services_update_button = 2131165228;
        public static final int common_google_play_services_update_text = 2131165229;
        public static final int common_google_play_services_update_title = 2131165230;
        public static final int common_google_play_services_updating_text = 2131165231;
        public static final int common_google_play_services_wear_update_text = 2131165232;
        public static final int common_open_on_phone = 2131165233;
        public static final int common_signin_button_text = 2131165234;
        public static final int common_signin_button_text_long = 2131165235;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130772057, 2130772058, 2130772059};
        public static final int[] SignInButton = {2130772084, 2130772085, 2130772086};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
