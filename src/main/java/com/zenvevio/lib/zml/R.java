package com.zenvevio.lib.zml;

public final class R {
    public static final class string {
        public static final int app_name = 2131362041;
    }

    public static final class layout {
        public static final int fragment_zml_browse = 2130968795;
    }

    public static final class id {
        public static final int next = 2131755658;
        public static final int web_zml = 2131755403;
        public static final int pre = 2131755749;
        public static final int loadingView = 2131755750;
    }

    public static final class drawable {
        public static final int icon_next = 2130837994;
        public static final int icon_pre = 2130837997;
        public static final int progress_bar_states = 2130838115;
    }
}
