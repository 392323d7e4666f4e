/*
 * Holds one branch's numeric id, code and title behind getters only. ChooseBranchActivity's filter
 * matches the code and title.
 */
package com.evvonor.evvonor_system.Model;

/**
 * One row of the branch list (BranchListModel).
 */
public class Branch {
    private int branch_id;
    private String branch_code;
    private String branch_title;

    public int getBranch_id() {
        return branch_id;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public String getBranch_title() {
        return branch_title;
    }
}
