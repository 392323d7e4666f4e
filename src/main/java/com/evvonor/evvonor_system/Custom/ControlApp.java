package com.evvonor.evvonor_system.Custom;

import android.app.Application;

/**
 * The application. controller_printer chooses the label printer path: 2 is the bound
 * PosprinterService, any other value the CPCL Printer.
 */
public class ControlApp extends Application {

    public static int controller_printer = 1;
}
