/*
 * Describes a branch by numeric id, code, a plain title and en, kh and cn title variants, all
 * read-only through getters.
 */
package com.evvonor.evvonor_system.Model.Authentication;

public class BranchModel {
    /**
     * Primitive, so it reads 0 when absent, while every string field reads null.
     */
    private int branch_id;
    private String branch_title;
    private String branch_title_en;
    private String branch_title_kh;
    private String branch_title_cn;
    private String branch_code;

    public String getBranch_code() {
        return branch_code;
    }

    public String getBranch_title() {
        return branch_title;
    }

    public String getBranch_title_en() {
        return branch_title_en;
    }

    public String getBranch_title_kh() {
        return branch_title_kh;
    }

    public String getBranch_title_cn() {
        return branch_title_cn;
    }

    public int getBranch_id() {
        return branch_id;
    }
}
