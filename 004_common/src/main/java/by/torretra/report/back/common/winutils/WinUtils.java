/*
 * Reads the DataPath string value from a settings key under HKEY_LOCAL_MACHINE using JNA calls
 * into Advapi32, returning an empty string when it can't be read.
 */
package by.torretra.report.back.common.winutils;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.Advapi32;
import com.sun.jna.platform.win32.WinError;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.platform.win32.WinReg;
import com.sun.jna.ptr.IntByReference;

import org.apache.commons.lang3.StringUtils;

public class WinUtils {

    private static String receiveOsArch() {
        return System.getProperty("os.arch").toLowerCase();
    }

    private static boolean is32() {
        String osArch = receiveOsArch();
        // The test is a substring check on os.arch for "36", after lower-casing it.
        return StringUtils.isNotBlank(osArch) && osArch.contains("36");
    }

    public static String receiveDataPath() {
        String dataPath = StringUtils.EMPTY;
        WinReg.HKEYByReference phKey = new WinReg.HKEYByReference();
        String keyPath32 = "SOFTWARE\\Todes LTD\\Report Designer\\Settings";
        String keyPath64 = "SOFTWARE\\Wow6432Node\\Todes LTD\\Report Designer\\Settings";
        // When the test is false, the path under Wow6432Node is opened.
        String regKey = is32() ? keyPath32 : keyPath64;
        if (WinError.ERROR_SUCCESS == Advapi32.INSTANCE.RegOpenKeyEx(WinReg.HKEY_LOCAL_MACHINE,
                regKey, 0, WinNT.KEY_READ, phKey)) {
            try {
                IntByReference lpType = new IntByReference();
                IntByReference lpcbData = new IntByReference();
                // first query only determines the type and size of the value
                char[] buffer = null;
                // The value is used only if the query succeeds, its type is REG_SZ and the
                // reported size is positive.
                if (WinError.ERROR_SUCCESS == Advapi32.INSTANCE.RegQueryValueEx(phKey.getValue(), "DataPath", 0, lpType, buffer, lpcbData)
                        && WinNT.REG_SZ == lpType.getValue() && 0 < lpcbData.getValue()) {
                    buffer = new char[lpcbData.getValue()];
                    if (WinError.ERROR_SUCCESS == Advapi32.INSTANCE.RegQueryValueEx(phKey.getValue(), "DataPath", 0, lpType, buffer, lpcbData)) {
                        // Native.toString stops at the first NUL char, so trailing terminators and
                        // unused buffer space are dropped.
                        dataPath = Native.toString(buffer);
                    }
                }
            } finally {
                // The key is closed in finally, so it is released even if a query throws; it is
                // closed only when opening succeeded.
                Advapi32.INSTANCE.RegCloseKey(phKey.getValue());
            }
        }
        return dataPath;
    }

    private WinUtils() {
    }
}
