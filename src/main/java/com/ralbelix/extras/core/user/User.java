package com.ralbelix.extras.core.user;

public class User {
    // ------------------------------ FIELDS ------------------------------
    
    private long id;
    private String name;

    // --------------------------- CONSTRUCTORS ---------------------------

    public User(long id, String name) {
        setId(id);
        setName(name);
    }

    // --------------------- GETTER / SETTER METHODS ---------------------

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        // the name is ignored.
        return thatUser != null && id == thatUser.id;
    }

    @Override
    public String toString() {
        return getId()+":"+getName();
    }
}
