package com.mobvista.sdk;

public final class R {
	public static final class color {
		public static final int mobvista_bg_color=0x7f04000a;
	}
	public static final class drawable {
		public static final int btn=0x7f020001;
		public static final int btn_assistive=0x7f020002;
		public static final int btn_assistivetouch=0x7f020003;
		public static final int btn_assistivetouch_pressed=0x7f020004;
		public static final int btn_n=0x7f020005;
		public static final int btn_p=0x7f020006;
		public static final int close=0x7f020008;
		public static final int mobvista_bg_dialog=0x7f02002c;
	}
	public static final class id {
		public static final int mobvista_btn=0x7f050007;
		public static final int mobvista_img=0x7f050008;
		public static final int mobvista_progressbar=0x7f050006;
		public static final int mobvista_text1=0x7f050009;
		public static final int mobvista_text2=0x7f05000a;
		public static final int mobvista_webview=0x7f050005;
	}
	public static final class layout {
		public static final int mobvista_addialog=0x7f030006;
		public static final int mobvista_floatadview=0x7f030007;
		public static final int mobvista_install_view=0x7f030008;
		public static final int mobvista_rmadview=0x7f030009;
	}
	public static final class string {
		public static final int app_name=0x7f06001a;
		public static final int hello_world=0x7f06001b;
		public static final int menu_settings=0x7f06001c;
	}
	public static final class style {
		public static final int mobvista_custom_dialog=0x7f080000;
	}
}
