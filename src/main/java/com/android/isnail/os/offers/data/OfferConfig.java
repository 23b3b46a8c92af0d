package com.android.isnail.os.offers.data;

import java.io.Serializable;

/**
 * Display settings a request carries to the offers wall screen; none are set yet.
 */
public class OfferConfig implements Serializable {
    private static final long serialVersionUID = 1L;
}
