/*
 * Holds the face-shape slider values of a beauty preset as public floats and passes them between
 * components as a Parcelable. The no-argument constructor keeps the field initializers, and the
 * boolean constructor applies a fuller default set. The Parcel constructor and readFromParcel
 * rebuild the values writeToParcel wrote. Gson also fills instances from preset JSON, where the
 * field names act as the JSON keys.
 */
package com.dao.beauty.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StyleInfo implements Parcelable {
    /**
     * These initializers stay in effect whenever a constructor, Gson or a caller leaves the field
     * untouched.
     */
    public float bigEye = 0.5f;// 大眼
    public float circleEye = 0.5f;// 圆眼
    public float distanceEye = 0.5f; // 间距
    public float angleEye = 0.5f; // 角度
    public float longNose = 0.5f; //长鼻
    public float shapeMouth = 0.5f; //嘴型
    public float coreShrinking = 0.5f;// 核心收缩
    public float chin = 0.5f; //下巴
    public float forehead = 0.5f; //额头

    //以下默认是百分比为0的
    public float thinFace;// 瘦脸
    public float vFave;// 大小v脸
    public float narrowFave;// 窄脸
    public float smallFace;// 小脸
    public float openEyes;// 开眼
    public float thinNose;// 瘦鼻
    public float smileMouth;// 微笑嘴角
    public float cheekBones; //显瘦颧骨
    public float lowerJaw; //显瘦下颌骨

    public StyleInfo(){

    }

    /**
     * The argument is not read, so any value selects this set. It overwrites every field except
     * circleEye, cheekBones and lowerJaw, which keep 0.5, 0 and 0.
     */
    public StyleInfo(boolean defaultAll) {
        thinFace = 0;// 瘦脸
        vFave = 0.2f;// 大小v脸
        narrowFave = 0.2f;// 窄脸
        smallFace = 0.2f;// 小脸
        bigEye = 0.4f;// 大眼
        openEyes = 0;// 开眼

        distanceEye = 0.5f; // 间距
        angleEye = 0.7f; // 角度

        thinNose = 0.2f;// 瘦鼻
        longNose = 0.3f; //长鼻
        shapeMouth = 0.2f; //嘴型
        smileMouth = 0.5f;// 微笑嘴角
        chin = 0.6f; //下巴
        forehead = 0.3f; //额头
        coreShrinking = 0.4f;// 核心收缩
    }


    /**
     * Reads the eighteen floats in exactly the order writeToParcel writes them. A new field must
     * go in the same position in all three methods, or every later value lands in the wrong field.
     */
    protected StyleInfo(Parcel in) {
        thinFace = in.readFloat();
        vFave = in.readFloat();
        narrowFave = in.readFloat();
        smallFace = in.readFloat();
        bigEye = in.readFloat();
        circleEye = in.readFloat();
        openEyes = in.readFloat();
        distanceEye = in.readFloat();
        angleEye = in.readFloat();
        thinNose = in.readFloat();
        longNose = in.readFloat();
        shapeMouth = in.readFloat();
        smileMouth = in.readFloat();
        coreShrinking = in.readFloat();
        chin = in.readFloat();
        forehead = in.readFloat();
        cheekBones = in.readFloat();
        lowerJaw = in.readFloat();
    }

    /**
     * Same read sequence as the Parcel constructor, but it fills an existing instance in place.
     */
    public void readFromParcel(Parcel in) {
        thinFace = in.readFloat();
        vFave = in.readFloat();
        narrowFave = in.readFloat();
        smallFace = in.readFloat();
        bigEye = in.readFloat();
        circleEye = in.readFloat();
        openEyes = in.readFloat();
        distanceEye = in.readFloat();
        angleEye = in.readFloat();
        thinNose = in.readFloat();
        longNose = in.readFloat();
        shapeMouth = in.readFloat();
        smileMouth = in.readFloat();
        coreShrinking = in.readFloat();
        chin = in.readFloat();
        forehead = in.readFloat();
        cheekBones = in.readFloat();
        lowerJaw = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel o, int flags) {
        o.writeFloat(thinFace);
        o.writeFloat(vFave);
        o.writeFloat(narrowFave);
        o.writeFloat(smallFace);
        o.writeFloat(bigEye);
        o.writeFloat(circleEye);
        o.writeFloat(openEyes);
        o.writeFloat(distanceEye);
        o.writeFloat(angleEye);
        o.writeFloat(thinNose);
        o.writeFloat(longNose);
        o.writeFloat(shapeMouth);
        o.writeFloat(smileMouth);
        o.writeFloat(coreShrinking);
        o.writeFloat(chin);
        o.writeFloat(forehead);
        o.writeFloat(cheekBones);
        o.writeFloat(lowerJaw);
    }


    /**
     * The Parcelable contract needs this so Android can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<StyleInfo> CREATOR = new Creator<StyleInfo>() {
        @Override
        public StyleInfo createFromParcel(Parcel in) {
            return new StyleInfo(in);
        }

        @Override
        public StyleInfo[] newArray(int size) {
            return new StyleInfo[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
