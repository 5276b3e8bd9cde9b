package jp.ac.prilevik.gamesoft.s_tanaka13;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int r1=0x7f020001;
        public static final int r10=0x7f020002;
        public static final int r11=0x7f020003;
        public static final int r12=0x7f020004;
        public static final int r13=0x7f020005;
        public static final int r14=0x7f020006;
        public static final int r15=0x7f020007;
        public static final int r16=0x7f020008;
        public static final int r17=0x7f020009;
        public static final int r18=0x7f02000a;
        public static final int r19=0x7f02000b;
        public static final int r2=0x7f02000c;
        public static final int r20=0x7f02000d;
        public static final int r21=0x7f02000e;
        public static final int r22=0x7f02000f;
        public static final int r23=0x7f020010;
        public static final int r24=0x7f020011;
        public static final int r25=0x7f020012;
        public static final int r26=0x7f020013;
        public static final int r27=0x7f020014;
        public static final int r28=0x7f020015;
        public static final int r29=0x7f020016;
        public static final int r3=0x7f020017;
        public static final int r30=0x7f020018;
        public static final int r31=0x7f020019;
        public static final int r32=0x7f02001a;
        public static final int r33=0x7f02001b;
        public static final int r34=0x7f02001c;
        public static final int r35=0x7f02001d;
        public static final int r36=0x7f02001e;
        public static final int r37=0x7f02001f;
        public static final int r38=0x7f020020;
        public static final int r39=0x7f020021;
        public static final int r4=0x7f020022;
        public static final int r40=0x7f020023;
        public static final int r41=0x7f020024;
        public static final int r42=0x7f020025;
        public static final int r43=0x7f020026;
        public static final int r44=0x7f020027;
        public static final int r45=0x7f020028;
        public static final int r46=0x7f020029;
        public static final int r47=0x7f02002a;
        public static final int r48=0x7f02002b;
        public static final int r5=0x7f02002c;
        public static final int r6=0x7f02002d;
        public static final int r7=0x7f02002e;
        public static final int r8=0x7f02002f;
        public static final int r9=0x7f020030;
    }
    public static final class id {
        public static final int action_settings=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
