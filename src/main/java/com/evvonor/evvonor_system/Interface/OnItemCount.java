/*
 * Callback contract that hands a single integer count to its implementer.
 */
package com.evvonor.evvonor_system.Interface;

public interface OnItemCount {
    void OnItem(int count);
}
