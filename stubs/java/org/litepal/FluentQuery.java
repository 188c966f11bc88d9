// Stands in for LitePal's org.litepal.FluentQuery: the query that LitePal.where starts.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.find(modelClass, conditions);
    }
}
