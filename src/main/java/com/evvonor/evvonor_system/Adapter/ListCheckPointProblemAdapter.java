package com.evvonor.evvonor_system.Adapter;

/**
 * Adapter slot for ConfirmActivity's check point problem list. ConfirmActivity only declares the
 * field; nothing fills or shows it.
 */
public class ListCheckPointProblemAdapter {
}
