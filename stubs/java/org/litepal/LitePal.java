// Stands in for LitePal (org.litepal.LitePal), which no registry serves: a small replacement on
// Android's SQLite (see LitePalDb). Conditions are a selection followed by its bound values.
package org.litepal;

import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
        LitePalDb.init(context);
    }

    /** For example where("subject = ? and result = ?", "1", "正确"). */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows that match the conditions, or every row when there are none. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDb.delete(modelClass, conditions);
    }
}
