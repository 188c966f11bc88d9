// Stands in for LitePal's org.litepal.crud.LitePalSupport: the base of a stored model.
package org.litepal.crud;

import org.litepal.LitePalDb;

public class LitePalSupport {
    /** The row id, 0 until saved. Transient, so Gson neither reads nor writes it. */
    private transient long id;

    public long getId() {
        return id;
    }

    /** Inserts this object, or updates its row when it has been saved before. */
    public boolean save() {
        return LitePalDb.save(this);
    }
}
