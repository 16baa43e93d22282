/* Stand-in for the AdColony SDK (an ad service, not rebuilt here): keeps the options it is given. */
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    private boolean gdprRequired;
    private String userId;
    private final Map<String, Boolean> privacyFrameworks = new HashMap<>();
    private final Map<String, String> privacyConsents = new HashMap<>();

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        gdprRequired = required;
        return this;
    }

    public boolean getGDPRRequired() {
        return gdprRequired;
    }

    public AdColonyAppOptions setUserID(String id) {
        userId = id;
        return this;
    }

    public String getUserID() {
        return userId;
    }

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        privacyFrameworks.put(framework, required);
        return this;
    }

    public boolean getPrivacyFrameworkRequired(String framework) {
        return Boolean.TRUE.equals(privacyFrameworks.get(framework));
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consent) {
        privacyConsents.put(framework, consent);
        return this;
    }

    public String getPrivacyConsentString(String framework) {
        return privacyConsents.get(framework);
    }
}
