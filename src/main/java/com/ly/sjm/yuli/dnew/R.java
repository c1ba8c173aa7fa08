package com.ly.sjm.yuli.dnew;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int activity_web_layout = 2131427364;
        public static final int activity_feed = 2131427357;
        public static final int activity_video_ad = 2131427363;
        public static final int activity_base_web = 2131427356;
        public static final int activity_main = 2131427359;
        public static final int activity_splash = 2131427362;
        public static final int fragment_twk_web = 2131427391;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131492865;
        public static final int ic_launcher_round = 2131492866;

        private mipmap() {
        }
    }


    public static final class drawable {
        public static final int arr_right = 2131165274;
        public static final int arr_left = 2131165273;
        public static final int background = 2131165277;
        public static final int bottom = 2131165296;
        public static final int center = 2131165308;
        public static final int icon = 2131165357;
        public static final int ic_launcher_background = 2131165349;
        public static final int ic_launcher_foreground = 2131165350;
        public static final int splash = 2131166013;

        private drawable() {
        }
    }


    public static final class style {
        public static final int Theme_ManHua = 2131755467;
        public static final int Theme_ManHua_AppBarOverlay = 2131755468;
        public static final int Theme_ManHua_NoActionBar = 2131755469;
        public static final int Theme_ManHua_PopupOverlay = 2131755470;

        private style() {
        }
    }


    public static final class string {
        public static final int next = 2131689871;
        public static final int app_name = 2131689538;
        public static final int title_activity_video_ad = 2131689966;
        public static final int first_fragment_label = 2131689600;
        public static final int previous = 2131689901;
        public static final int hello_second_fragment = 2131689627;
        public static final int second_fragment_label = 2131689918;
        public static final int hello_first_fragment = 2131689626;

        private string() {
        }
    }


    public static final class color {
        public static final int purple_700 = 2131034442;
        public static final int primary = 2131034431;
        public static final int purple_500 = 2131034441;
        public static final int purple_200 = 2131034440;
        public static final int teal_200 = 2131034464;
        public static final int white = 2131034479;
        public static final int teal_700 = 2131034465;
        public static final int shilv = 2131034451;
        public static final int black = 2131034149;
        public static final int feed_bg = 2131034209;
        public static final int feed_color = 2131034210;

        private color() {
        }
    }


    public static final class dimen {
        public static final int fab_margin = 2131099793;

        private dimen() {
        }
    }


    public static final class id {
        public static final int refreshLayout = 2131232333;
        public static final int feedAdContainer = 2131230949;
        public static final int webView = 2131232664;
        public static final int adContainer = 2131230789;
        public static final int container = 2131230882;
        public static final int adText = 2131230791;
        public static final int videoAdContainer = 2131232653;

        private id() {
        }
    }


    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886083;

        private xml() {
        }
    }
}
