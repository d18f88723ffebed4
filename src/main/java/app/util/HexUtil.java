/*
 * Converts between byte arrays and hexadecimal text. toHexString writes uppercase digits, while
 * hexToBytes parses pairs of characters in either case through charToHexValue. A character that is
 * not a hex digit makes hexToBytes log a warning and rethrow the NumberFormatException.
 */
package app.util;

public final class HexUtil {
    public static final common.Logger2 log = new common.Logger2(common.Logger2.createTag(""));

    public static String toHexString(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            // The & 15 drops sign extension from the shift. For example, byte -1 shifts to -1 and
            // masks to 15, so both digits are "F".
            sb.append("0123456789ABCDEF".charAt((b >> 4) & 15));
            sb.append("0123456789ABCDEF".charAt(b & 15));
        }
        return sb.toString();
    }

    public static byte charToHexValue(char c) {
        if (c >= '0' && c <= '9') {
            return (byte) (c - '0');
        }
        if (c >= 'a' && c <= 'f') {
            // 'W' is 87 and 'a' is 97, so 'a' maps to 10 and 'f' to 15.
            return (byte) (c - 'W');
        }
        if (c >= 'A' && c <= 'F') {
            // '7' is 55 and 'A' is 65, so 'A' maps to 10.
            return (byte) (c - '7');
        }
        throw new NumberFormatException("Wrong hex number: " + c);
    }

    public static byte[] hexToBytes(String str) {
        // An odd-length string drops its last character; "ABC" yields the single byte 0xAB.
        int length = str.length() / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            char charAt = str.charAt(i2);
            char charAt2 = str.charAt(i2 + 1);
            try {
                // For example, "FF" gives 15 * 16 = 240, cast to byte -16, plus 15 = -1, which is
                // the byte 0xFF.
                bArr[i] = (byte) ((byte) (charToHexValue(charAt) * 16) + charToHexValue(charAt2));
            } catch (Exception e) {
                log.warn("hexToByte str:".concat(str), null);
                throw e;
            }
        }
        return bArr;
    }
}
