package com.dao.beauty.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Skin parameters, parcelled as eight floats in declaration order; the eight-float constructor
 * takes them in the same order.
 */
public class SkinInfo implements Parcelable {
    public float grind;// 磨皮
    public float whiten;// 美白
    public float ruddy;// 红润
    public float sharpen;// 锐化
    public float brightEye;// 亮眼
    public float tooth;// 美牙
    public float microPouch;// 去黑眼圈
    public float microNasolabialFolds;// 去法令纹

    /**
     * All zero; Gson uses this constructor when parsing UpdateBeauty.
     */
    public SkinInfo() {

    }

    /**
     * Like StyleInfo(boolean), the flag's value is not read: these are the default beauty values.
     */
    public SkinInfo(boolean defaultAll) {
        grind = 0.7f;
        whiten = 0.3f;
        ruddy = 0.3f;
        sharpen = 0.2f;
        brightEye = 0.3f;
        tooth = 0.3f;
        microPouch = 0;
        microNasolabialFolds = 0;
    }

    public SkinInfo(float grind, float whiten, float ruddy, float sharpen, float brightEye, float tooth,
                    float microPouch, float microNasolabialFolds) {
        this.grind = grind;
        this.whiten = whiten;
        this.ruddy = ruddy;
        this.sharpen = sharpen;
        this.brightEye = brightEye;
        this.tooth = tooth;
        this.microPouch = microPouch;
        this.microNasolabialFolds = microNasolabialFolds;
    }

    protected SkinInfo(Parcel in) {
        grind = in.readFloat();
        whiten = in.readFloat();
        ruddy = in.readFloat();
        sharpen = in.readFloat();
        brightEye = in.readFloat();
        tooth = in.readFloat();
        microPouch = in.readFloat();
        microNasolabialFolds = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel o, int flags) {
        o.writeFloat(grind);
        o.writeFloat(whiten);
        o.writeFloat(ruddy);
        o.writeFloat(sharpen);
        o.writeFloat(brightEye);
        o.writeFloat(tooth);
        o.writeFloat(microPouch);
        o.writeFloat(microNasolabialFolds);
    }

    public static final Creator<SkinInfo> CREATOR = new Creator<SkinInfo>() {
        @Override
        public SkinInfo createFromParcel(Parcel in) {
            return new SkinInfo(in);
        }

        @Override
        public SkinInfo[] newArray(int size) {
            return new SkinInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
