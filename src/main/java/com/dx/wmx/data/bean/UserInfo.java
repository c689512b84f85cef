/*
 * User account data from the server, covering identity, VIP status, withdrawal totals, token and
 * offer details. It also derives a display name and a device id. Visitor accounts store their
 * device id in phoneNum behind a "visitor_" prefix; both helpers read that form.
 */
package com.dx.wmx.data.bean;

import android.text.TextUtils;

import com.dx.wmx.tool.common.CommonUtils;

public class UserInfo {

    public int userId;
    public String openid;
    public String showUid;
    public String phoneNum;
    public String deviceId;
    public long vipExpireTime;
    public boolean isFirstOrder;
    public Detention detentionInfo;
    public boolean haveFirstOrderGoods;
    public int remainTrialSecond;
    public String nickname;//微信昵称
    public boolean isVip;
    public String alipayUid;//支付宝账号
    public boolean isCurDayWithdraw;//本自然日是否提现
    public boolean isBindPhone;//是否绑定手机号
    public double curYearTotalWithdraw;//本自然年累计提现
    public double returnCash;//累计返现金额
    public int finishTaskCount;//是否完成过赚钱任务
    public int userType;
    public String token;
    public long tokenExpireTime;
    public boolean isVisitor;//是否是游客
    public String lastLoginDeviceId;
    public ExtUserInfoVo extUserInfoVo;

    /**
     * Checks in this order: a non-empty nickname is returned as is; an 11-character phoneNum is
     * masked; a phoneNum starting with "visitor_" is stripped of the prefix and formatted as a
     * device id; otherwise an empty string is returned. For example, phoneNum "visitor_ab12" gives
     * formatDeviceId("ab12").
     */
    public String getShowName() {
//        微信有昵称显示昵称
//        没有昵称显示手机号，游客显示设备id，都没有显示"";
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        } else if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            return CommonUtils.maskPhone(phoneNum);
        } else if (phoneNum != null && phoneNum.startsWith("visitor_")) {
            return CommonUtils.formatDeviceId(phoneNum.replace("visitor_", ""));
        } else {
            return "";
        }
    }

    /**
     * Falls back to the visitor form of phoneNum when deviceId is empty; for example, "visitor_x9"
     * gives "x9". Returns null when neither field has a device id. replace removes every
     * "visitor_" in the string, not only the prefix.
     */
    public String getDeviceId(){
        if(!TextUtils.isEmpty(deviceId)){
            return deviceId;
        }
        if(!TextUtils.isEmpty(phoneNum)){
            if(phoneNum.startsWith("visitor_")){
                return phoneNum.replace("visitor_","");
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "isVip=" + isVip +
                ", haveFirstOrderGoods=" + haveFirstOrderGoods +
                ", userType=" + userType +
                ", userId=" + userId +
                ", openid='" + openid + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", vipExpireTime=" + vipExpireTime +
                ", isFirstOrder=" + isFirstOrder +
                ", remainTrialSecond=" + remainTrialSecond +
                ", nickname='" + nickname + '\'' +
                ", alipayUid='" + alipayUid + '\'' +
                ", isCurDayWithdraw=" + isCurDayWithdraw +
                ", curYearTotalWithdraw=" + curYearTotalWithdraw +
                ", returnCash=" + returnCash +
                ", finishTaskCount=" + finishTaskCount +
                ", token='" + token + '\'' +
                ", tokenExpireTime=" + tokenExpireTime +
                ", isVisitor=" + isVisitor +
                ", lastLoginDeviceId='" + lastLoginDeviceId + '\'' +
                ", detentionInfo=" + detentionInfo +
                ", extUserInfoVo=" + extUserInfoVo +
                ", isBindPhone=" + isBindPhone +
                ", showUid='" + showUid + '\'' +
                '}';
    }

    /**
     * Extra server data; it currently holds only the retention countdown in seconds.
     */
    public static final class ExtUserInfoVo {
        public long detentionRemainSecond;//挽留剩余秒数
    }

    /**
     * Retention-offer texts from the server for the VIP page, the popup and the home screen, plus
     * the deduction amount as a string.
     */
    public static final class Detention {
        public String deductionAmount;
        public String vipPageTips;
        public String vipPagePopup;
        public String home;

    }

    /**
     * True only when the user has a first order and first-order goods are offered.
     */
    public boolean isShowTip(){
        return isFirstOrder &&haveFirstOrderGoods;
    }

}
