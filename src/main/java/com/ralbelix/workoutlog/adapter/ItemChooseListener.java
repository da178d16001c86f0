/*
 * Callback that receives the user picked from a list.
 */
package com.ralbelix.workoutlog.adapter;

import com.ralbelix.extras.core.user.User;

public interface ItemChooseListener {
    void onItemChosen(User user);
}
