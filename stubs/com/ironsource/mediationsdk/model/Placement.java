// Stand-in for the IronSource ad SDK's placement, which is not rebuilt here.
package com.ironsource.mediationsdk.model;

/**
 * Holds no reward name or amount, unlike the SDK's.
 */
public class Placement {
}
