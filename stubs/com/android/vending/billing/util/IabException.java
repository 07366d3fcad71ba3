/* Stand-in for the in-app billing helper's IabException: a failed store call and its result. */
package com.android.vending.billing.util;

public class IabException extends Exception {
    private final IabResult result;

    public IabException(IabResult result) {
        super(result.getMessage());
        this.result = result;
    }

    public IabResult getResult() {
        return result;
    }
}
