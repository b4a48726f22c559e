package com.fenvatix.newframe.bean;

/**
 * Whether the user has a reservation that a card may be activated for, with a note to show.
 */
public class ReserveStatus {
    public String reservationId;
    public String message;
}
