/*
 * Holds a static lookup from a type number to a status code and a helper that joins an int and a
 * string. It also has two interface methods: one reports through DebugHelper when asked, the other
 * supplies a fixed message string.
 */
package errors;

import com.facebook.internal.k_2;

import functions.Supplier;

import diagnostics.DebugHelper;

public final class StatusCodeMapper implements k_2.a_2, Supplier
{

    /**
     * Maps types 1 to 38 onto grouped codes. For example, 1 to 3 give 100 to 102, 4 to 10 give 200
     * to 206, and 36 to 38 give 900 to 902. Also, 19 gives 403 and 20 gives 405, skipping 404.
     */
    public static int toStatusCode(int type)
    {
        switch (type)
        {
        case 1:
            return 100;

        case 2:
            return 101;

        case 3:
            return 102;

        case 4:
            return 200;

        case 5:
            return 201;

        case 6:
            return 202;

        case 7:
            return 203;

        case 8:
            return 204;

        case 9:
            return 205;

        case 10:
            return 206;

        case 11:
            return 300;

        case 12:
            return 301;

        case 13:
            return 302;

        case 14:
            return 303;

        case 15:
            return 304;

        case 16:
            return 400;

        case 17:
            return 401;

        case 18:
            return 402;

        case 19:
            return 403;

        case 20:
            return 405;

        case 21:
            return 406;

        case 22:
            return 407;

        case 23:
            return 408;

        case 24:
            return 409;

        case 25:
            return 410;

        case 26:
            return 411;

        case 27:
            return 500;

        case 28:
            return 501;

        case 29:
            return 502;

        case 30:
            return 503;

        case 31:
            return 600;

        case 32:
            return 601;

        case 33:
            return 602;

        case 34:
            return 603;

        case 35:
            return 604;

        case 36:
            return 900;

        case 37:
            return 901;

        case 38:
            return 902;
        }
        // Any type outside 1 to 38, including 0 and negatives, ends here with a
        // NullPointerException rather than a default code.
        throw new NullPointerException();
    }

    /**
     * Puts the decimal int before the string: 3 and "x" give "3x".
     */
    public static String combine(int i, String s)
    {
        return (new StringBuilder(String.valueOf(i))).append(s).toString();
    }

    @Override
    public void d(boolean warn)
    {
        if (warn)
        {
            DebugHelper.report();
        }
    }

    @Override
    public Object get()
    {
        return "ColorSource don't found. Can't parse color";
    }
}
