/*
 * Each public method scans the login reply's mobile function sections for one function code and
 * wraps the result. checkExit keeps the found function so its title can be read; the two modify
 * checks keep only whether it was found. The scan repeats on every call, and nothing is cached.
 * The login reply must carry payload data with a mobile_function collection whose entries are
 * MobileFunctionModel sections.
 */
package com.evvonor.evvonor_system.Custom;

import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.Authentication.MobileFunctionModel;

/**
 * What the signed-in user may do, read from the functions of the login's mobile_function. A
 * permission is a function with its function_code; it need not show on the home menu.
 */
public class ControllerHelper {

    /** The function that creates a customer, named by the add button of the lists. */
    public static final String CREATE_CUSTOMER = "202001102";
    public static final String MODIFY_BACK_DATE = "modify_back_date";
    public static final String MODIFY_CHARGEABLE_WEIGHT = "modify_chargeable_weight";

    public static CheckExit checkExit(LoginModel loginModel) {
        return new CheckExit(find(loginModel, CREATE_CUSTOMER));
    }

    public static ModifyBackDate modifyBackDate(LoginModel loginModel) {
        return new ModifyBackDate(find(loginModel, MODIFY_BACK_DATE) != null);
    }

    public static ModifyChargeableWeight modifyChargeableWeight(LoginModel loginModel) {
        return new ModifyChargeableWeight(find(loginModel, MODIFY_CHARGEABLE_WEIGHT) != null);
    }

    /**
     * Returns the first match in section order, then in function order within a section, or null
     * when no section has the code. code must not be null, since equals is called on it.
     */
    private static MobileFunctionModel.Data find(LoginModel loginModel, String code) {
        for (Object section : loginModel.getPayload().getData().getMobile_function()) {
            // The elements come back untyped and are cast, so an entry of another type would throw
            // ClassCastException.
            for (Object function : ((MobileFunctionModel) section).getData()) {
                if (code.equals(((MobileFunctionModel.Data) function).getFunction_code())) {
                    return (MobileFunctionModel.Data) function;
                }
            }
        }
        return null;
    }

    public static class CheckExit {
        private final MobileFunctionModel.Data function;

        CheckExit(MobileFunctionModel.Data function) {
            this.function = function;
        }

        public boolean isCheck() {
            return function != null;
        }

        public String getTitle() {
            // Null when the user lacks the function; isCheck tells the two cases apart.
            return function == null ? null : function.getFunction_title();
        }
    }

    public static class ModifyBackDate {
        private final boolean check;

        ModifyBackDate(boolean check) {
            this.check = check;
        }

        public boolean isCheck() {
            return check;
        }
    }

    public static class ModifyChargeableWeight {
        private final boolean check;

        ModifyChargeableWeight(boolean check) {
            this.check = check;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
