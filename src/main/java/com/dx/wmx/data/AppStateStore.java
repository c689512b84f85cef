/*
 * Holds app-wide state in one shared instance. Order, version and install state live only in
 * memory. User data is not cached: every user read goes through AccountUtils, and every write is
 * saved back through it, so callers always see the stored copy. Install state starts as CHECKING
 * until a caller sets it.
 */
package com.dx.wmx.data;

import com.dx.wmx.data.bean.InstallState;
import com.dx.wmx.data.bean.OrderInfo;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.data.bean.VersionInfo;

import app.core.AccountUtils;

/**
 * app数据
 * 配置数据和用户数据读取
 */
public class AppStateStore {

    private static AppStateStore instance;
    private static final Object lock = new Object();
    private OrderInfo orderInfo;
    private InstallState installState = InstallState.CHECKING;
    public VersionInfo versionInfo;

    public AppStateStore() {
    }

    /**
     * Creates the instance lazily. The lock makes sure that concurrent first calls all get the
     * same object.
     */
    public static AppStateStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AppStateStore();
            }
            return instance;
        }
    }

    /**
     * Loads the user, changes only the VIP flag and saves the whole object back. The other fields
     * keep their stored values.
     */
    public void setVip(boolean isVip) {
        UserInfo userInfo = getUserInfo();
        userInfo.isVip = isVip;
        saveUserInfo(userInfo);
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Never returns null. When AccountUtils has no user, a blank UserInfo is returned, and it is
     * not saved unless the caller passes it to saveUserInfo.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = AccountUtils.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }


    public long getVipExpireTime() {
        return getUserInfo().vipExpireTime;
    }

    public InstallState getInstallState() {
        return installState;
    }

    /**
     * 是否会员
     */
    public boolean isVip() {
        // Each getUserInfo call reads the stored user again, so this returns the stored VIP flag,
        // or false for the blank default user.
        return getUserInfo() != null && getUserInfo().isVip;
    }


    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        AccountUtils.saveUserInfo(userInfo);
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setInstallState(InstallState wxInstallState) {
        this.installState = wxInstallState;
    }

}
