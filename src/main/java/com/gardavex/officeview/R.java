package com.gardavex.officeview;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int translucent = 0x7f04005d;

        public static final int yi_office_blue = 0x7f040068;
        public static final int yi_office_dark_gray_bg = 0x7f040069;

        private color() {
        }
    }

    public static final class drawable {

        public static final int uz_icon = 0x7f0600e0;

        public static final int uz_splash_bg = 0x7f0600e1;


        public static final int yi_office_progressbar_color = 0x7f060112;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int yf_office_preview = 0x7f09006d;
        public static final int yi_office_title = 0x7f09006e;


        private layout() {
        }
    }

    public static final class id {


        public static final int yj_office_back_icon = 0x7f07014d;

        public static final int yj_office_progressBar_download = 0x7f07014e;

        public static final int yj_office_rl_tbsView = 0x7f07014f;

        public static final int yj_office_title = 0x7f070150;
        public static final int yj_office_top_bar = 0x7f070151;

        public static final int yj_office_tv_download = 0x7f070152;

        private id() {
        }
    }

    public static final class mipmap {


        public static final int yf_back = 0x7f0a0000;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int app_name = 0x7f0b001f;

        private string() {
        }
    }

    public static final class style {

        public static final int AppTheme = 0x7f0c0007;


        public static final int translucent = 0x7f0c0187;

        private style() {
        }
    }
}
