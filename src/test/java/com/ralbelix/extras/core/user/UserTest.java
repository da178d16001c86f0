package com.ralbelix.extras.core.user;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** User identity: the id alone, and anything that is not a User is simply unequal. */
public class UserTest {

    @Test
    public void mixedListFindsUserById() {
        assertTrue(Arrays.<Object>asList("x", new User(1, "b")).contains(new User(1, "a")));
    }
}
