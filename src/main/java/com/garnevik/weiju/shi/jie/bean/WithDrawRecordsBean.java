package com.garnevik.weiju.shi.jie.bean;

import java.io.Serializable;

/**
 * One withdrawal record: amount, time of application and status (0 to 4).
 */
public class WithDrawRecordsBean implements Serializable {
    private String amount;
    private String applyTime;
    private int status;

    public String getAmount() {
        return amount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getStatus() {
        return status;
    }
}
