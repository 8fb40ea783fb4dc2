/*
 * Stand-in for JNA's com.sun.jna.platform.win32.WinNT, used where Windows is absent (see Advapi32
 * in this module): only the constants WinUtils of 004_common uses, with the real values.
 */
package com.sun.jna.platform.win32;

public interface WinNT {

    int KEY_READ = 0x20019;

    int REG_SZ = 1;
}
