package com.valtavik.basketball;

public final class R {
    public static final class anim {
        public static final int appear_dialog_pause=0x7f040000;
        public static final int disappear_dialog_pause=0x7f040001;
        public static final int logo=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int background01=0x7f020000;
        public static final int background02=0x7f020001;
        public static final int ball_01=0x7f020002;
        public static final int base_msg=0x7f020003;
        public static final int btn_exitgame=0x7f020004;
        public static final int btn_pause_c=0x7f020005;
        public static final int btn_pause_n=0x7f020006;
        public static final int btn_start_c=0x7f020007;
        public static final int btn_start_n=0x7f020008;
        public static final int btn_startgame=0x7f020009;
        public static final int goal=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int logo=0x7f02000c;
        public static final int pause=0x7f02000d;
        public static final int retry=0x7f02000e;
        public static final int select_image_03=0x7f02000f;
        public static final int ui_gameover_back=0x7f020010;
        public static final int ui_gameover_btn_exit_c=0x7f020011;
        public static final int ui_gameover_btn_exit_n=0x7f020012;
        public static final int ui_gameover_label_champion=0x7f020013;
        public static final int ui_gameover_label_yourscore=0x7f020014;
    }
    public static final class id {
        public static final int btn_dialog_pause_resume=0x7f070007;
        public static final int btn_exit=0x7f07000b;
        public static final int btn_pause=0x7f070004;
        public static final int btn_retry=0x7f07000a;
        public static final int dialog_pause=0x7f070006;
        public static final int gameview=0x7f070000;
        public static final int img_exitgame=0x7f07000d;
        public static final int img_logo=0x7f07000e;
        public static final int img_startgame=0x7f07000c;
        public static final int scores=0x7f070001;
        public static final int text_futurscore=0x7f070002;
        public static final int text_gameover_champion=0x7f070008;
        public static final int text_gameover_yourscore=0x7f070009;
        public static final int text_score=0x7f070003;
        public static final int text_timer=0x7f070005;
    }
    public static final class layout {
        public static final int activity_game=0x7f030000;
        public static final int activity_gameover=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int intro=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int title_activity_main=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
