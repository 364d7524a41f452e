// Stand-in for the IronSource ad SDK's error, which is not rebuilt here.
package com.ironsource.mediationsdk.logger;

/**
 * No error code here, unlike the SDK.
 */
public class IronSourceError {
    private final String message;

    public IronSourceError(String message){
        this.message = message;
    }

    public String getErrorMessage(){
        return message;
    }
}
