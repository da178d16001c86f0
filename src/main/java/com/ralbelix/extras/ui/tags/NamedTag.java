package com.ralbelix.extras.ui.tags;

/**
 * Class implementing BaseTag with custom name property
 */
public class NamedTag extends BaseTag {

    /**
     * Tag name
     */
    private String name;
    /**
     * Tag id
     */
    private long id;

    /**
     * @param id
     * @param name
     */
    public NamedTag(long id, String name) {
        // The name is stored as given. A null name makes BaseTag's equals, hashCode and
        // compareToTag throw NullPointerException.
        this.setName(name);
        this.setId(id);
    }

    /**
     * @return name of tag
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * set tag's name
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return id of tag
     */
    @Override
    public long getId() {
        return id;
    }

    /**
     * Only this class exposes an id setter.
     */
    public void setId(long id) {
        this.id = id;
    }
}
