/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evvonor.evvonor_system.Model.Customer;

public class BranchModel {
}
