/*
 * Wraps one Location object under the field name location; a null location is stored as given.
 */
package com.valleno.domain.dto.user.update;

import com.valleno.domain.dto.user.signin.Location;

import java.io.Serializable;

public class LocationRequestEntity implements Serializable {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
