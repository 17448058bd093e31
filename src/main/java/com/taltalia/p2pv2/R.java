package com.taltalia.p2pv2;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f10004c;
    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme = 0x7f110008;
    }
}
