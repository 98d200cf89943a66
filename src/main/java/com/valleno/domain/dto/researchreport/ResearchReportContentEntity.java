/*
 * Maps one research report item from JSON through Jackson 1.x annotations: several fields carry
 * @JsonProperty so underscore keys such as _id, attach_id, provider_organization and update_time
 * bind to camelCase Java names. It nests an AdvisorEntity and implements IRecyclerData, so it can
 * be passed where that interface is expected.
 */
package com.valleno.domain.dto.researchreport;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ResearchReportContentEntity implements Serializable, IRecyclerData {
    /**
     * The JSON key is _id while the Java field is id; without this annotation the field would no
     * longer match the _id key.
     */
    @JsonProperty("_id")
    private String id;
    private String title;
    private String description;
    private AdvisorEntity advisor;
    @JsonProperty("attach_id")
    private String attachId;
    @JsonProperty("provider_organization")
    private String providerOrganization;
    @JsonProperty("provider_organization_number")
    private String providerOrganizationNumber;
    /**
     * state_v2 has no annotation, so its key is taken from the name as it stands; it reads 0 when
     * the key is absent.
     */
    private int state_v2;
    /**
     * update_time is held in a long, so values beyond the int range fit; it stays 0 if the key is
     * missing.
     */
    @JsonProperty("update_time")
    private long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getProviderOrganization() {
        return providerOrganization;
    }

    public void setProviderOrganization(String providerOrganization) {
        this.providerOrganization = providerOrganization;
    }

    public String getProviderOrganizationNumber() {
        return providerOrganizationNumber;
    }

    public void setProviderOrganizationNumber(String providerOrganizationNumber) {
        this.providerOrganizationNumber = providerOrganizationNumber;
    }

    public int getState_v2() {
        return state_v2;
    }

    public void setState_v2(int state_v2) {
        this.state_v2 = state_v2;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
