/*
 * Holds a yes/no flag and a title, both set only by the constructor and afterwards only read.
 */
package com.evvonor.evvonor_system.Model.ReturnData;

public class CheckExit {

    private boolean isCheck;
    private String title;

    public boolean isCheck() {
        return isCheck;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The flag arrives as a boxed Boolean and is unboxed into the primitive field, so passing null
     * throws a NullPointerException.
     */
    public CheckExit(Boolean b,String title) {
        isCheck = b;
        this.title =title;
    }


}
