package com.fentalix.sdk.middle;

public final class R {

    public static final class drawable {
        public static final int drawableResA = 2131230888;
        public static final int drawableResB = 2131230889;
        public static final int drawableResC = 2131230890;
        public static final int drawableResD = 2131230891;
        public static final int drawableResE = 2131230892;
        public static final int drawableResF = 2131230893;
        public static final int drawableResG = 2131230894;
        public static final int drawableResH = 2131230895;
        public static final int drawableResI = 2131230896;
        public static final int drawableResJ = 2131230897;
        public static final int drawableResK = 2131230898;
        public static final int drawableResL = 2131230899;
        public static final int drawableResM = 2131230900;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int layoutResA = 2131558493;
        public static final int layoutResB = 2131558494;
        public static final int layoutResC = 2131558495;
        public static final int layoutResD = 2131558496;
        public static final int layoutResE = 2131558497;
        public static final int layoutResF = 2131558498;
        public static final int layoutResG = 2131558499;
        public static final int layoutResH = 2131558500;
        public static final int layoutResI = 2131558501;
        public static final int layoutResJ = 2131558502;
        public static final int layoutResK = 2131558503;
        public static final int layoutResL = 2131558504;
        public static final int layoutResM = 2131558505;
        public static final int layoutResN = 2131558506;
        public static final int layoutResO = 2131558507;
        public static final int layoutResP = 2131558508;
        public static final int layoutResQ = 2131558509;

        private layout() {
        }
    }

    public static final class id {
        public static final int idResLowerA = 2131361903;
        public static final int idResLowerB = 2131362008;
        public static final int idResLowerC = 2131362151;
        public static final int idResLowerD = 2131362152;
        public static final int idResLowerE = 2131362153;
        public static final int idResLowerF = 2131362154;
        public static final int idResLowerG = 2131362155;
        public static final int idResLowerH = 2131362156;
        public static final int idResLowerI = 2131362157;
        public static final int idResLowerJ = 2131362158;
        public static final int idResLowerK = 2131362159;
        public static final int idResLowerL = 2131362160;
        public static final int idResLowerM = 2131362161;
        public static final int idResLowerN = 2131362162;
        public static final int idResLowerO = 2131362163;
        public static final int idResLowerP = 2131362164;
        public static final int idResLowerQ = 2131362165;
        public static final int idResLowerR = 2131362168;
        public static final int idResLowerS = 2131362169;
        public static final int idResLowerT = 2131362170;
        public static final int idResLowerU = 2131362172;
        public static final int idResLowerV = 2131362173;
        public static final int idResLowerW = 2131362174;
        public static final int idResLowerX = 2131362175;
        public static final int idResLowerY = 2131362182;
        public static final int idResLowerZ = 2131362183;

        public static final int idResLowerA0 = 2131363120;
        public static final int idResLowerB0 = 2131363127;
        public static final int idResLowerC0 = 2131363128;
        public static final int idResLowerD0 = 2131363129;
        public static final int idResLowerE0 = 2131363132;
        public static final int idResLowerF0 = 2131363173;
        public static final int idResLowerG0 = 2131363219;
        public static final int idResUpperA = 2131362184;
        public static final int idResUpperB = 2131362186;
        public static final int idResUpperC = 2131362190;
        public static final int idResUpperD = 2131362191;
        public static final int idResUpperE = 2131362192;
        public static final int idResUpperF = 2131362193;
        public static final int idResUpperG = 2131362194;
        public static final int idResUpperH = 2131362196;
        public static final int idResUpperI = 2131362197;
        public static final int idResUpperJ = 2131362199;
        public static final int idResUpperK = 2131362203;
        public static final int idResUpperL = 2131362204;
        public static final int idResUpperM = 2131362207;
        public static final int idResUpperN = 2131362208;
        public static final int idResUpperO = 2131362209;
        public static final int idResUpperP = 2131362213;
        public static final int idResUpperQ = 2131362214;
        public static final int idResUpperR = 2131362215;
        public static final int idResUpperS = 2131362217;
        public static final int idResUpperT = 2131362291;
        public static final int idResUpperU = 2131362322;
        public static final int idResUpperV = 2131362325;
        public static final int idResUpperW = 2131362431;
        public static final int idResUpperX = 2131362442;
        public static final int idResUpperY = 2131362462;
        public static final int idResUpperZ = 2131363105;

        private id() {
        }
    }

    public static final class anim {
        public static final int animResA = 2130772003;
        public static final int animResB = 2130772004;

        private anim() {
        }
    }

    public static final class string {
        public static final int stringResA = 2131820678;
        public static final int stringResB = 2131820679;
        public static final int stringResC = 2131820680;
        public static final int stringResD = 2131820681;

        private string() {
        }
    }

    public static final class style {
        public static final int styleResA = 2131886824;
        public static final int styleResB = 2131886825;
        public static final int styleResC = 2131886826;

        private style() {
        }
    }

    public static final class xml {
        public static final int xmlResA = 2132017154;
        public static final int xmlResB = 2132017155;

        private xml() {
        }
    }

    private R() {
    }
}
