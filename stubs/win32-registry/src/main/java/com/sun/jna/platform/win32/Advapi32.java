/*
 * Stand-in for JNA's com.sun.jna.platform.win32.Advapi32 registry calls, for builds where Windows
 * (and so the registry) is absent; on Windows the build takes the real jna-platform instead.
 *
 * The "registry" is read from Java system properties: a value is the property named
 * ROOT\KEY PATH\VALUE NAME, with HKLM as the root of HKEY_LOCAL_MACHINE, e.g.
 *   -D"HKLM\SOFTWARE\Vendor\Product\Settings\DataPath=/var/data"
 * A key opens when at least one such property lies under it; values are strings (REG_SZ).
 * Anything else answers "not found" (ERROR_FILE_NOT_FOUND), as the real registry would.
 */
package com.sun.jna.platform.win32;

import com.sun.jna.ptr.IntByReference;

import java.util.Locale;

public final class Advapi32 {

    public static final Advapi32 INSTANCE = new Advapi32();

    private static final int ERROR_FILE_NOT_FOUND = 2;
    private static final int ERROR_MORE_DATA = 234;

    private Advapi32() {
    }

    /**
     * ulOptions and samDesired are ignored here, so the access asked for is never checked, unlike
     * the real call.
     */
    public int RegOpenKeyEx(WinReg.HKEY hKey, String lpSubKey, int ulOptions, int samDesired,
                            WinReg.HKEYByReference phkResult) {
        String path = hKey.getPath() + "\\" + lpSubKey;
        String prefix = (path + "\\").toLowerCase(Locale.ROOT);
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                phkResult.setValue(new WinReg.HKEY(path));
                return WinError.ERROR_SUCCESS;
            }
        }
        return ERROR_FILE_NOT_FOUND;
    }

    /**
     * As the wide-character call: with no buffer it reports the type and the size in bytes
     * (UTF-16, terminating NUL included); with a large enough buffer it also copies the value.
     */
    public int RegQueryValueEx(WinReg.HKEY hKey, String lpValueName, int lpReserved,
                               IntByReference lpType, char[] lpData, IntByReference lpcbData) {
        String value = find(hKey.getPath() + "\\" + lpValueName);
        if (value == null) {
            return ERROR_FILE_NOT_FOUND;
        }
        int size = (value.length() + 1) * Character.BYTES;
        lpType.setValue(WinNT.REG_SZ);
        if (lpData == null) {
            lpcbData.setValue(size);
            return WinError.ERROR_SUCCESS;
        }
        if (lpcbData.getValue() < size || lpData.length <= value.length()) {
            lpcbData.setValue(size);
            return ERROR_MORE_DATA;
        }
        value.getChars(0, value.length(), lpData, 0);
        lpData[value.length()] = '\0';
        lpcbData.setValue(size);
        return WinError.ERROR_SUCCESS;
    }

    /**
     * This does nothing and always answers ERROR_SUCCESS, where the real call releases the handle
     * RegOpenKeyEx gave.
     */
    public int RegCloseKey(WinReg.HKEY hKey) {
        return WinError.ERROR_SUCCESS;
    }

    private static String find(String name) {
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.equalsIgnoreCase(name)) {
                return System.getProperty(key);
            }
        }
        return null;
    }
}
