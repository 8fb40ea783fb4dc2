/*
 * Stand-in for JNA's com.sun.jna.platform.win32.WinReg, used where Windows is absent (see Advapi32
 * in this module). A key handle here only carries the key's path, e.g. "HKLM\SOFTWARE\Vendor".
 */
package com.sun.jna.platform.win32;

public interface WinReg {

    HKEY HKEY_LOCAL_MACHINE = new HKEY("HKLM");

    class HKEY {

        private final String path;

        public HKEY(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * A plain field here, not native memory as in JNA.
     */
    class HKEYByReference {

        private HKEY value;

        public HKEY getValue() {
            return value;
        }

        public void setValue(HKEY value) {
            this.value = value;
        }
    }
}
