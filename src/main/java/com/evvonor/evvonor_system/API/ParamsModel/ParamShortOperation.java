package com.evvonor.evvonor_system.API.ParamsModel;

/**
 * Body of the domestic short operation: the branch whose booking defaults are asked for.
 */
public class ParamShortOperation {
    private int branch_id;

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }
}
