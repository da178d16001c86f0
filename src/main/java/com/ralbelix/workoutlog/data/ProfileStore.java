/*
 * Contract for storing user profiles: update, delete, find by name, list all, and get or set the
 * current one.
 */
package com.ralbelix.workoutlog.data;

import com.ralbelix.extras.core.user.User;

import java.util.List;

public interface ProfileStore {
    void updateProfile(User user);

    void deleteProfile(User user);

    User getProfileByName(String newProfileName);

    List getProfiles();

    void setCurrentProfile(User profile);

    User getCurrentProfile();
}
