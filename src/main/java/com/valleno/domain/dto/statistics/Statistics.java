/*
 * Stores one event as a boxed Long id and four strings: event id, date, user id and a parameter
 * text. It can be built empty or with all five values in one constructor call.
 */
package com.valleno.domain.dto.statistics;

import java.io.Serializable;

/**
 * One tracked event, kept in valleno_statistics.db until it is uploaded.
 */
public class Statistics implements Serializable {
    /**
     * Being a Long, id may stay null, which a primitive long could not.
     */
    private Long id;
    private String eventId;
    /**
     * eventDate is a String, not a date type, so any format the caller writes is kept as is and
     * nothing here parses or checks it.
     */
    private String eventDate;
    private String userId;
    private String parameter;

    public Statistics() {
    }

    public Statistics(Long id, String eventId, String eventDate, String userId, String parameter) {
        this.id = id;
        this.eventId = eventId;
        this.eventDate = eventDate;
        this.userId = userId;
        this.parameter = parameter;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
