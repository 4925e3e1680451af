/*
 * Wraps a UserAccountBean so it travels as one object, held by reference rather than copied.
 * Serializing this wrapper also serializes the bean, which must then be Serializable itself.
 */
package com.garnevik.weiju.shi.jie.bean;

import com.garnevik.weiju.shi.jie.bean.hgBean.UserAccountBean;

import java.io.Serializable;

public class RefreshUserAccount implements Serializable {

    private UserAccountBean accountBean;

    public UserAccountBean getAccountBean() {
        return accountBean;
    }

    public void setAccountBean(UserAccountBean accountBean) {
        this.accountBean = accountBean;
    }

    public RefreshUserAccount(UserAccountBean accountBean) {
        this.accountBean = accountBean;
    }
}
