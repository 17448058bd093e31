/*
 * Stands in for an unknown outside library that the app starts from App.onCreate through
 * a_2.l(Context) (an obfuscated name; nothing else of it is used). Plain: there is nothing
 * behind it to start.
 */
package n0;

import android.content.Context;

public class a_2 {
    public static void l(Context context) {
    }
}
