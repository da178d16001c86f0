package com.ralbelix.extras.core.user;

public class User {
    // ------------------------------ FIELDS ------------------------------
    
    private long id;
    private String title;

    // --------------------------- CONSTRUCTORS ---------------------------

    public User(long id, String title) {
        setId(id);
        setName(title);
    }

    // --------------------- GETTER / SETTER METHODS ---------------------

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    // ------------------------ CANONICAL METHODS ------------------------

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits, so ids 1 and 4294967297 share a hash. equals still tells
        // them apart.
        return (int) id;
    }

    @Override
    public boolean equals(Object that) {
        User thatUser = that instanceof User ? (User) that : null;
        // A null argument, or one that is not a User, gives false. Identity is the id alone, and
        // the title is ignored.
        return thatUser != null && id == thatUser.id;
    }

    @Override
    public String toString() {
        return getId()+":"+getName();
    }
}
