package com.drasaVel.account;

/**
 * The logged-in user as the newer screens read it: id and role (1 parent, 2 teacher, 3
 * institution, 4 student).
 */
public class LoginUser {
    private final String userId;
    private final int userType;

    LoginUser(String userId, int userType) {
        this.userId = userId;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    /** The role as text: "1" to "4". */
    public String getRole() {
        return String.valueOf(userType);
    }
}
