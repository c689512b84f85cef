/*
 * Lists the filters offered, each constant pairing the string handed on as the filter name with a
 * drawable id and a string id. getFiltersByFilterType turns every constant into a new FilterOption
 * in declaration order, so the order of constants here is the order of the returned list, with
 * origin first. Values are fixed at construction and only read afterwards through the accessor
 * methods.
 */
package com.dao.beauty.entity;

import com.dao.beauty.R;

import java.util.ArrayList;

import app.core.FilterOption;

public enum FilterEnum {

    /**
     * origin carries "origin", the engine name for applying no filter.
     */
    origin("origin", R.drawable.S9,R.string.m2),
    /**
     * The first argument is the exact filter name passed on, which drops the constant's
     * underscore: ziran_1 carries "ziran1".
     */
    ziran_1("ziran1",R.drawable.ba, R.string.u6),
    ziran_2("ziran2",R.drawable.ca, R.string.v6),
    ziran_3("ziran3",R.drawable.da, R.string.w6),
    ziran_4("ziran4",R.drawable.ea, R.string.x6),
    ziran_5("ziran5",R.drawable.fa, R.string.y6),
    ziran_6("ziran6",R.drawable.ga, R.string.z6),
    ziran_7("ziran7",R.drawable.ha, R.string.A6),
    ziran_8("ziran8",R.drawable.ia, R.string.B6),

    bailiang_1("bailiang1",R.drawable.H0, R.string.N0),
    bailiang_2("bailiang2",R.drawable.I0, R.string.O0),
    bailiang_3("bailiang3",R.drawable.J0, R.string.P0),
    bailiang_4("bailiang4",R.drawable.K0, R.string.Q0),
    bailiang_5("bailiang5",R.drawable.L0, R.string.R0),
    bailiang_6("bailiang6",R.drawable.M0, R.string.S0),
    bailiang_7("bailiang7",R.drawable.N0, R.string.T0),

    fennen_1("fennen1",R.drawable.l1, R.string.W),
    fennen_2("fennen2",R.drawable.m1, R.string.X),
    fennen_3("fennen3",R.drawable.n1, R.string.Y),
    fennen_5("fennen5",R.drawable.o1, R.string.Z),
    fennen_6("fennen6",R.drawable.p1, R.string.a0),
    fennen_7("fennen7",R.drawable.q1, R.string.b0),
    fennen_8("fennen8",R.drawable.r1, R.string.c0),

    xiaoqingxin_1("xiaoqingxin1",R.drawable.O9, R.string.m6),
    xiaoqingxin_3("xiaoqingxin3",R.drawable.P9, R.string.n6),
    xiaoqingxin_4("xiaoqingxin4",R.drawable.Q9, R.string.o6),
    xiaoqingxin_6("xiaoqingxin6",R.drawable.R9, R.string.p6),

    nuansediao_1("nuansediao1",R.drawable.W3, R.string.v2),
    nuansediao_2("nuansediao2",R.drawable.X3, R.string.w2),

    zhiganhui_1("zhiganhui1",R.drawable.T9, R.string.y0),
    zhiganhui_2("zhiganhui2",R.drawable.U9, R.string.z0),
    zhiganhui_3("zhiganhui3",R.drawable.V9, R.string.w0),
    zhiganhui_4("zhiganhui4",R.drawable.W9, R.string.x0),
    zhiganhui_5("zhiganhui5",R.drawable.X9, R.string.A0),
    zhiganhui_6("zhiganhui6",R.drawable.Y9, R.string.B0),
    zhiganhui_7("zhiganhui7",R.drawable.Z9, R.string.C0),
    zhiganhui_8("zhiganhui8",R.drawable.aa, R.string.D0),

    /**
     * These constants carry the same text for both the constant name and the filter name.
     */
    mitao1("mitao1",R.drawable.P2, R.string.t1),
    mitao2("mitao2",R.drawable.Q2, R.string.u1),
    mitao3("mitao3",R.drawable.R2, R.string.v1),
    mitao4("mitao4",R.drawable.S2, R.string.w1),
    mitao5("mitao5",R.drawable.T2, R.string.x1),
    mitao6("mitao6",R.drawable.U2, R.string.y1),
    mitao7("mitao7",R.drawable.V2, R.string.z1),
    mitao8("mitao8",R.drawable.W2, R.string.A1),

    lengsediao_1("lengsediao1",R.drawable.c3, R.string.V0),
    lengsediao_2("lengsediao2",R.drawable.d3, R.string.W0),
    lengsediao_3("lengsediao3",R.drawable.e3, R.string.X0),
    lengsediao_4("lengsediao4",R.drawable.f3, R.string.Y0),
    lengsediao_7("lengsediao7",R.drawable.g3, R.string.Z0),
    lengsediao_8("lengsediao8",R.drawable.h3, R.string.U0),
    lengsediao_11("lengsediao11",R.drawable.i3, R.string.a1),

    gexing_1("gexing1",R.drawable.t1,R.string.d0),
    gexing_2("gexing2",R.drawable.u1,R.string.e0),
    gexing_3("gexing3",R.drawable.v1,R.string.f0),
    gexing_4("gexing4",R.drawable.w1,R.string.g0),
    gexing_5("gexing5",R.drawable.x1,R.string.h0),
    gexing_7("gexing7",R.drawable.y1,R.string.i0),
    gexing_10("gexing10",R.drawable.z1,R.string.j0),
    gexing_11("gexing11",R.drawable.A1,R.string.k0),

    heibai_1("heibai1",R.drawable.B1,R.string.l0),
    heibai_2("heibai2",R.drawable.C1,R.string.m0),
    heibai_3("heibai3",R.drawable.D1,R.string.n0),
    heibai_4("heibai4",R.drawable.E1,R.string.o0);

    /**
     * Set only by the constructor; since enum constants are shared, any change here would be seen
     * everywhere.
     */
    private String filterName;

    private int description;

    private int resId;

    /**
     * The constant list gives the drawable before the string, matching resId then filterDesc here.
     */
    FilterEnum(String filterName, int resId, int filterDesc) {
        this.filterName = filterName;
        this.resId = resId;
        this.description = filterDesc;
    }

    /**
     * Sizes the list to the number of constants so adding them never resizes it; a new list is
     * built on each call, so callers may change it without touching other callers' lists.
     */
    public static ArrayList<FilterOption> getFiltersByFilterType() {
        FilterEnum[] filterTypes = FilterEnum.values();
        ArrayList<FilterOption> result = new ArrayList<>(filterTypes.length);
        for (FilterEnum filter : filterTypes) {
            result.add(filter.filter());
        }
        return result;
    }


    public int description() {
        return description;
    }

    /**
     * Builds a new FilterOption on each call, passing the name, the drawable id and the string id
     * in that order.
     */
    public FilterOption filter() {
        return new FilterOption(filterName, resId,description);
    }

    public String filterName() {
        return filterName;
    }

    public int resId() {
        return resId;
    }
}
