/*
 * Pairs a boolean success flag with an ErrorResponeModel carrying error details.
 */
package com.evvonor.evvonor_system.API.ResponeModel.PrinterModel;

import com.evvonor.evvonor_system.API.ResponeModel.ErrorResponeModel;

public class PrinterResponeModel {
    private boolean success;
    private ErrorResponeModel errors;
}
