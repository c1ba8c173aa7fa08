package com.ly.sjm.yuli.dnew.models;

/**
 * The ad network that the config names.
 */
public class AdSupplier {
    /**
     * Filled from the config JSON; null when the JSON lacks it.
     */
    public String name;
    public String adId;
}
