/*
 * Holds two Strings, a provider and its number, set through the two-argument constructor or the
 * setters. The explicit no-argument constructor keeps default construction available, since
 * declaring any constructor removes Java's implicit one.
 */
package com.valleno.domain.dto;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class ProductContentProviderEntity implements Serializable,IRecyclerData {

    /**
     * 内容提供者
     */
    private String providerOrganization;

    /**
     * 内容提供者号码
     */
    private String providerOrganizationNumber;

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

    public ProductContentProviderEntity(String providerOrganization, String providerOrganizationNumber) {
        this.providerOrganization = providerOrganization;
        this.providerOrganizationNumber = providerOrganizationNumber;
    }

    public ProductContentProviderEntity() {
    }

}
