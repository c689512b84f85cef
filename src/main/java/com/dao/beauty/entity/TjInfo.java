/*
 * Holds an effect group and a name; the one-argument constructor keeps the name's initializer.
 */
package com.dao.beauty.entity;

public class TjInfo {

    public int effectGroup;
    //effect名字
    public String effectName="";

    public TjInfo(int group){
        this.effectGroup = group;
    }

    public TjInfo(int group, String name){
        this.effectGroup = group;
        this.effectName = name;
    }
}
