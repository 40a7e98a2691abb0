/*
 * Minimal DatabaseBean that stores the row id. The default id of 0 marks the bean as unsaved for
 * DAO.save.
 */
package de.miverix.android.common.db;

import org.codehaus.jackson.annotate.JsonIgnore;

public class BeanWithId implements DatabaseBean {

    private int id;

    public BeanWithId() {
    }

    public BeanWithId(final int id) {
        this.id = id;
    }

    @Override
    @JsonIgnore
    public int getId() {
        return id;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }
}
