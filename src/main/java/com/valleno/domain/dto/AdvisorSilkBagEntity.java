package com.valleno.domain.dto;

import java.io.Serializable;

/**
 * A silk bag of an advisor's page; its list is handed to the observers as it comes.
 */
public class AdvisorSilkBagEntity implements Serializable {
}
