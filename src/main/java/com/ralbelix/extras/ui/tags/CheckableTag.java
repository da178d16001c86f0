/*
 * Wraps another tag and adds a checked flag so that a checkbox row can display it. Name and id are
 * read from and written to the wrapped tag, so renaming a row renames the wrapped object itself.
 */
package com.ralbelix.extras.ui.tags;

import android.widget.Checkable;

/**
 * Tag implementing Checkable interface
 */
public class CheckableTag extends BaseTag implements Checkable {
    boolean checked;
    BaseTag tag;

    public CheckableTag(BaseTag tag) {
        this(tag, false);
    }

    public CheckableTag(BaseTag tag, boolean checked) {
        this.setChecked(checked);
        this.tag = tag;
        // A null tag is rejected here with a NullPointerException, after the fields have been
        // assigned.
        requireTag(tag);
    }

    private void requireTag(BaseTag tag) {
        if (tag == null) {
            throw new NullPointerException("Tag must not be null!");
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
    }


    @Override
    public String getName() {
        return tag.getName();
    }

    @Override
    public void setName(String name) {
        tag.setName(name);
    }

    @Override
    public long getId() {
        return tag.getId();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For a checked
        // row named a (hash 97) wrapping a plain tag named a: 31*97+1231 = 4238, then 31*4238+97 =
        // 131475.
        result = prime * result + (checked ? 1231 : 1237);
        result = prime * result + ((tag == null) ? 0 : tag.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // Requires the exact same class, so a CheckableTag never equals an object of another
        // class, such as the plain tag it wraps.
        if (getClass() != obj.getClass())
            return false;
        CheckableTag other = (CheckableTag) obj;
        // Because the flag is part of equality, the same tag checked and unchecked compare
        // unequal.
        if (checked != other.checked)
            return false;
        if (tag == null) {
            if (other.tag != null)
                return false;
        } else if (!tag.equals(other.tag))
            return false;
        return true;
    }


}
