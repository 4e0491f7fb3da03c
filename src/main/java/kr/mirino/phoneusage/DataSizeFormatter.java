/*
 * Turns byte counts into number and unit pairs using binary (1024) steps. A cached preference
 * decides whether the largest unit is MB or GB. The MB and GB constants serve both as exponents of
 * 1024 and as indexes into the suffix table. The array forms return the number and the suffix
 * apart so they can be laid out separately. The NO_LIMIT plan value is shown as the infinity sign.
 */
package kr.mirino.phoneusage;

import android.content.Context;

import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class DataSizeFormatter {
    /**
     * Index i holds the suffix for 1024^i bytes, so index 2 is MB and index 3 is GB. Each suffix
     * carries its own leading space.
     */
    private static final String[] unitSuffixes = {"", " KB", " MB", " GB", " TB", " PB", " EB"};
    public static final int MB = 2;
    public static final int GB = 3;
    public static final String NO_LIMIT_STRING = "∞";

    /**
     * Null means the preference has not been read yet. clearGbSetting must be called after
     * "gb_unit" changes, or the old choice stays in use.
     */
    private static Boolean gbUnitCache;

    public static void clearGbSetting() {
        gbUnitCache = null;
    }

    /**
     * Returns the exponent of the largest unit to show. The preference is read once and then
     * served from the cache until it is cleared.
     */
    public static int useGB(Context context) {
        if (gbUnitCache == null) {
            gbUnitCache = AppUtils.getSharedPreferences(context).getBoolean("gb_unit", false);
        }

        if (gbUnitCache) {
            return GB;
        } else {
            return MB;
        }
    }


    /**
     * Tries MB and then KB, and the first power of 1024 strictly below bytes wins. For example,
     * 3,145,728 bytes exceeds 1,048,576 and gives "3.00  MB", with two spaces because the suffix
     * has its own. Values of 1024 or less come back as plain digits.
     */
    public static String getReadableDataSize(final long bytes) {
        String finalString;
        for (int i = MB; i > 0; i--) {
            double dummy = Math.pow(1024, i);

            if (bytes > dummy) {
                finalString = String.format("%3.2f %s", (bytes / dummy), unitSuffixes[i]);
                return finalString;
            }
        }
        return Long.toString(bytes);
    }

    /**
     * Gives whole numbers, because %3.0f rounds and pads to width 3. With unit GB, 1.5 GB of bytes
     * gives {"  2"," GB"}. Negative values pass the first loop unmatched, then get one decimal
     * with ".0" removed and a minus sign added. Zero and values up to 1024 give {"  0"," B"}.
     */
    private static String[] getReadableDataSizeArray(final long bytes, int unit) {
        AppUtils.log("getReadableDataSizeArray " + bytes);

        if (bytes == PlanAdapter.NO_LIMIT) {
            return new String[]{NO_LIMIT_STRING, ""};
        }

        String[] commaString = new String[2];

        for (int i = unit; i > 0; i--) {
            double dummy = Math.pow(1024, i);
            if (bytes > dummy) {
                commaString[0] = String.format("%3.0f", (bytes / dummy));
                commaString[1] = unitSuffixes[i];

                return commaString;
            }
        }

        if (bytes < 0) {

            long positiveBytes = -bytes;

            for (int i = unit; i > 0; i--) {
                double dummy = Math.pow(1024, i);
                AppUtils.log("readd " + dummy + " i " + i);
                if (positiveBytes > dummy) {
                    commaString[0] = String.format("%3.1f",
                            positiveBytes / dummy);
                    commaString[1] = unitSuffixes[i];

                    commaString[0] = commaString[0].replace(".0", "");
                    commaString[0] = "-" + commaString[0];
                    return commaString;
                }
            }
        }

        return new String[]{String.format("%3.0f", (float) 0), " B"};
    }

    public static String[] getSimpleButDetailDataSizeArray(final long bytes, int unit) {
        String[] commaArray = getReadableDataSizeArray(bytes, unit);

        // A leading space means the rounded figure has fewer than three digits. For GB such a
        // coarse value is redone with one decimal, so {"  2"," GB"} becomes {"1.5"," GB"}.
        if (commaArray[0].charAt(0) == ' ' && commaArray[1].equals(" GB")) {
            return getDetailedDataSizeArray(bytes, unit);
        }

        return commaArray;
    }

    /**
     * Same walk as getReadableDataSizeArray but with one decimal, and ".0" removed so 2.0 shows as
     * "2". The fallback is an unpadded {"0"," B"}.
     */
    private static String[] getDetailedDataSizeArray(final long bytes, int unit) {
        AppUtils.log("readd getReadableDataDetailSizeArray " + bytes);

        if (bytes == PlanAdapter.NO_LIMIT) {
            return new String[]{NO_LIMIT_STRING, ""};
        }

        String[] commaString = new String[2];

        for (int i = unit; i > 0; i--) {
            double dummy = Math.pow(1024, i);
            AppUtils.log("readd " + dummy + " i " + i);
            if (bytes > dummy) {
                commaString[0] = String.format("%3.1f", (bytes / dummy));
                commaString[1] = unitSuffixes[i];

                commaString[0] = commaString[0].replace(".0", "");

                return commaString;
            }
        }


        if (bytes < 0) {

            long positiveBytes = -bytes;

            for (int i = unit; i > 0; i--) {
                double dummy = Math.pow(1024, i);
                AppUtils.log("readd " + dummy + " i " + i);
                if (positiveBytes > dummy) {
                    commaString[0] = String.format("%3.1f",
                            positiveBytes / dummy);
                    commaString[1] = unitSuffixes[i];

                    commaString[0] = commaString[0].replace(".0", "");
                    commaString[0] = "-" + commaString[0];
                    return commaString;
                }
            }
        }
        AppUtils.log("readd String");

        return new String[]{"0", " B"};
    }

    /**
     * Returns only the padding, not src itself. For example, "12" gives three spaces to
     * right-align it to five characters. Strings of five or more characters get "".
     */
    public static String addPreSpace(String src) {
        String space = "";

        if(src.length() < 5) {
            for(int i=0;i<5-src.length();i++) {
                space += " ";
            }
        }


        return space;
    }

}
