/*
 * Stand-in for JNA's com.sun.jna.platform.win32.WinError, used where Windows is absent (see
 * Advapi32 in this module): only the constant WinUtils of 004_common uses, with the real value.
 */
package com.sun.jna.platform.win32;

public interface WinError {

    int ERROR_SUCCESS = 0;
}
