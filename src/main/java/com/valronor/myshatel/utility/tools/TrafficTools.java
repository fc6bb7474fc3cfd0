/*
 * Turns traffic figures, given as numeric text or float arrays, into a usage percentage and
 * display strings.
 */
package com.Valronor.myshatel.utility.tools;

import java.text.DecimalFormat;

public class TrafficTools {

    public static int getPercentTraffic(String usageKb, String creditKB) {
        // The result is truncated, not rounded: 512000 of 1024000 gives 50, and 1023 of 1024 gives
        // 99.
        return (int) ((Double.parseDouble(usageKb) / Double.parseDouble(creditKB)) * 100);
    }

    public static String getRemainTraffic(String usageKb, String creditKB) {
        DecimalFormat rounded = new DecimalFormat("##.##");
        // Dividing by 1024 twice scales the difference down by 1048576, so 3145728 left gives "3".
        // A negative result is shown as "0", and the pattern keeps at most two decimals.
        double result = ((Double.parseDouble(creditKB) - Double.parseDouble(usageKb))/1024/1024);

        if (result < 0)
            return String.valueOf(rounded.format(0));
        else
            return String.valueOf(rounded.format(result));
    }

    public static String getMaxUsage(float[] usage)
    {
        int max = 0 ;
        for (float value : usage)
        {
            if ((int)value > max)
            {
                max = (int)value;
            }
        }

        // Integer division decides the unit: 700 gives "700MB", and 1536 gives "1GB".
        int result = max / 1024;

        if (result == 0)
            return max+"MB";
        else
            return result+"GB";

    }

    public static String getSumTraffics(float[] usage)
    {
        float sum = 0 ;
        for (float value : usage)
        {
            sum+=value;
        }

        // Same threshold as getMaxUsage, but the floats are summed before truncating.
        int result = (int)(sum / 1024);

        if (result == 0)
            return (int)sum+" مگابایت ";
        else
            return result+" گیگابایت ";
    }

}
